/*
 * Renders the search filter button on its own, with a click callback that does nothing.
 */
package tv.vhx.search

import androidx.compose.runtime.Composable

internal object FilterButtonPreview {

    @Suppress("detekt:TrimMultilineRawString")
    @Composable
    operator fun invoke() {
        SearchDefaults.FilterButton(onClick = {})
    }
}
