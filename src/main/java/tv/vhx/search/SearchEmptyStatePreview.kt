/*
 * Renders the Search screen with an empty query, suggestions turned off, no-op callbacks and the
 * empty state in its content slot.
 */
package tv.vhx.search

import androidx.compose.runtime.Composable

internal object SearchEmptyStatePreview {

    @Suppress("detekt:UnusedPrivateMember", "detekt:TrimMultilineRawString")
    @Composable
    operator fun invoke() {
        // The content lambda supplies the ColumnScope receiver that the extension invoke needs.
        Search(
            query = "",
            showSuggestions = false,
            onQueryChange = {},
            onClearQuery = {},
            onCloseClick = {},
            content = {
                with(SearchEmptyStateColumn) { invoke() }
            },
        )
    }
}
