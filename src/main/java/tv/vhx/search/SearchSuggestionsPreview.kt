/*
 * Shows three fixed search suggestions as a ColumnScope extension, so a caller must bring it into
 * scope from a column receiver.
 */
package tv.vhx.search

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object SearchSuggestionsPreview {

    @Suppress("detekt:UnusedPrivateMember", "detekt:TrimMultilineRawString")
    @Composable
    operator fun ColumnScope.invoke() {
        // SearchSuggestions receives the suggestions in the order they are listed here.
        val suggestions = listOf(
            "Suggestion 1",
            "Suggestion 2",
            "Suggestion 3"
        )

        // Three fixed suggestions, with no-op select and delete callbacks.
        SearchDefaults.SearchSuggestions(
            suggestions = suggestions,
            onSelected = {},
            onDeleteSuggestion = {},
        )
    }
}
