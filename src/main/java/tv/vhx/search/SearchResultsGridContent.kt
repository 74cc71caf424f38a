/*
 * Shows one tab of paged search results as a fixed-column grid, and holds helpers that react once
 * both result sources finish loading. A tap reports the item with its index, and a full-width
 * loading row is added while a refresh or append runs. dismissKeyboardOnSearch and
 * selectTabWithContent act only when the refresh state of both lists is NotLoading.
 * trackPageChange keeps the last reported tab in a caller-owned int state, so only changes are
 * sent.
 */
package tv.vhx.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import coil3.compose.AsyncImage
import tv.vhx.api.analytics.bigpicture.BigPictureEvent
import tv.vhx.collection.viewholders.VHXListItemHolder
import tv.vhx.lists.Listable

/** Where an item stands in its list. */
data class PositionInfo(val index: Int)

/** One tab's results in [numColumns] columns, with the loading indicator while the list loads. */
@Composable
internal fun SearchResultsGridContent(
    numColumns: Int,
    searchList: LazyPagingItems<Listable.Item>,
    sizeCache: HashMap<Any, Any>,
    onItemActionCallback: (VHXListItemHolder.ListItemAction, PositionInfo) -> Unit,
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(numColumns),
        contentPadding = PaddingValues(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Indexing searchList also tells paging which items are being read, which drives further
        // page loads; a null placeholder renders nothing.
        items(searchList.itemCount) { index ->
            searchList[index]?.let { item ->
                Column(
                    Modifier.clickable {
                        // The index passed is the item's position in the whole paged list.
                        onItemActionCallback(VHXListItemHolder.ListItemAction.Click(item), PositionInfo(index))
                    },
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The same dark grey fills the slot while loading and on failure; Crop fills
                    // the 16:9 box without distortion.
                    AsyncImage(
                        model = item.state.thumbUrl,
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().aspectRatio(16 / 9f),
                        placeholder = ColorPainter(Color(0xFF262626)),
                        error = ColorPainter(Color(0xFF262626)),
                        contentScale = ContentScale.Crop,
                    )
                    Text(
                        text = item.state.title.orEmpty(),
                        modifier = Modifier.padding(horizontal = 4.dp),
                        color = MaterialTheme.colorScheme.onBackground,
                    )
                }
            }
        }
        // Either loading state adds the indicator after the items, spanning every column so it
        // sits alone on its row.
        if (searchList.loadState.refresh is LoadState.Loading || searchList.loadState.append is LoadState.Loading) {
            item(span = { GridItemSpan(maxLineSpan) }) { SearchDefaults.LoadingIndicator() }
        }
    }
}

/**
 * True only when the initial load has finished without error; Loading and Error both count as not
 * loaded.
 */
private fun LazyPagingItems<*>.isLoaded() = loadState.refresh is LoadState.NotLoading

/** Once both sources have loaded a search, the field loses focus, so the keyboard hides. */
internal fun dismissKeyboardOnSearch(
    videos: LazyPagingItems<*>,
    collections: LazyPagingItems<*>,
    focusManager: FocusManager,
) {
    if (videos.isLoaded() && collections.isLoaded()) {
        focusManager.clearFocus()
    }
}

/** Once both sources have loaded, moves from a tab without results to the other if it has some. */
internal suspend fun selectTabWithContent(
    videos: LazyPagingItems<*>,
    collections: LazyPagingItems<*>,
    pagerState: PagerState,
) {
    // Waiting for both sources keeps the pager from jumping away while the other tab's count is
    // still unknown.
    if (!videos.isLoaded() || !collections.isLoaded()) return
    val results = listOf(videos, collections)
    // Assumes a two-page pager whose page order matches results, page 0 videos and page 1
    // collections, so 1 minus the current page picks the other: 0 gives 1.
    val otherPage = 1 - pagerState.currentPage
    // Moves only when the current tab is empty and the other has results; if both are empty, the
    // pager stays.
    if (results[pagerState.currentPage].itemCount == 0 && results[otherPage].itemCount > 0) {
        pagerState.animateScrollToPage(otherPage)
    }
}

/** Sends one event when the settled page differs from the last recorded tab, then records it. */
internal fun trackPageChange(
    pagerState: PagerState,
    currentTabState: MutableIntState,
    analyticsEventHandler: (BigPictureEvent) -> Unit,
) {
    // settledPage changes only once a scroll ends, so a swipe across tabs sends a single event.
    val page = pagerState.settledPage
    if (page == currentTabState.intValue) return
    currentTabState.intValue = page
    analyticsEventHandler(BigPictureEvent("search_results_tab_selected", mapOf("tab" to page)))
}
