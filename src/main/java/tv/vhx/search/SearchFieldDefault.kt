/*
 * Renders the standalone search field with fixed text, initial focus requested and every callback
 * a no-op.
 */
package tv.vhx.search

import androidx.compose.runtime.Composable

private object SearchFieldDefault {

    @Suppress("detekt:TrimMultilineRawString")
    @Composable
    operator fun invoke() {
        SearchField(
            query = "Search query",
            keepInitialFocus = true,
            onQueryChange = {},
            onKeyboardSearch = {},
            onCloseClick = {},
        )
    }
}
