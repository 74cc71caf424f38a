/*
 * Places the results-state search screen inside a Material 3 Surface for themed background and
 * content colors.
 */
package tv.vhx.search

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

private object SearchResultsSurfacePreview {

    @Suppress("detekt:UnusedPrivateMember")
    @Composable
    operator fun invoke() {
        Surface {
            SearchResultsPreview()
        }
    }
}
