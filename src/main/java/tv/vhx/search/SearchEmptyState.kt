/*
 * Shows the search empty state; it can only be called with a ColumnScope receiver.
 */
package tv.vhx.search

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

private object SearchEmptyState {

    @Composable
    operator fun ColumnScope.invoke() = SearchDefaults.EmptyState()
}
