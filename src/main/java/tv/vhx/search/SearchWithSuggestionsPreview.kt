/*
 * Renders the Search screen with an empty query, with the three fixed suggestions filling its
 * content slot.
 */
package tv.vhx.search

import androidx.compose.runtime.Composable

internal object SearchWithSuggestionsPreview {

    @Suppress("detekt:UnusedPrivateMember", "detekt:TrimMultilineRawString")
    @Composable
    operator fun invoke() {
        // with() brings SearchSuggestionsPreview into scope, so its ColumnScope extension invoke
        // resolves against the content receiver.
        Search(
            query = "",
            showSuggestions = false,
            onQueryChange = {},
            onClearQuery = {},
            onCloseClick = {},
            content = {
                with(SearchSuggestionsPreview) { invoke() }
            },
        )
    }
}
