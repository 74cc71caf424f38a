/*
 * Wraps the suggestions-state search screen in a Material 3 Surface, which gives it themed
 * background and content colors.
 */
package tv.vhx.search

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

private object SearchWithSuggestionsSurfacePreview {

    @Suppress("detekt:UnusedPrivateMember", "detekt:TrimMultilineRawString")
    @Composable
    operator fun invoke() {
        Surface {
            SearchWithSuggestionsPreview()
        }
    }
}
