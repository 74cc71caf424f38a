/*
 * Renders the Search screen in its results state from five fixed items wrapped as paged data. The
 * items are built into one static PagingData held in a MutableStateFlow, and both result lists
 * collect that flow into lazy paging items. AnimatedContent passes its own scope to the results
 * composable, and the filter button slot shows the standalone filter button.
 */
package tv.vhx.search

import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.flow.MutableStateFlow
import tv.vhx.lists.Listable

internal object SearchResultsPreview {

    @Suppress("detekt:UnusedPrivateMember")
    @Composable
    operator fun invoke() {
        // PagingData.from gives static data with no loading. For example, indices 0 to 4 pass
        // through searchPreviewItem and become five Listable.Item entries.
        val listableItems = MutableStateFlow(
            value = PagingData.from(
                data = List(5) { searchPreviewItem(it) }
                    .map { Listable.Item(it) }
            )
        )

        Search(
            query = "",
            showSuggestions = true,
            onQueryChange = {},
            onClearQuery = {},
            onCloseClick = {},
            content = {
                AnimatedContent(
                    targetState = true,
                ) { shouldShowResults ->
                    if (shouldShowResults) {
                        // Both lists collect the same flow, so videos and collections show
                        // identical items.
                        SearchDefaults.Results(
                            videos = listableItems.collectAsLazyPagingItems(),
                            collections = listableItems.collectAsLazyPagingItems(),
                            onItemActionCallback = { _, _ -> },
                            animatedContentScope = this,
                        )
                    }
                }
            },
            filterButton = { FilterButtonPreview() },
        )
    }
}
