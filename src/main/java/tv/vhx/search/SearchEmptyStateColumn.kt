/*
 * Draws the search empty state inside a ColumnScope; other previews reach it through with().
 */
package tv.vhx.search

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object SearchEmptyStateColumn {

    @Composable
    operator fun ColumnScope.invoke() {
        SearchDefaults.EmptyState()
    }
}
