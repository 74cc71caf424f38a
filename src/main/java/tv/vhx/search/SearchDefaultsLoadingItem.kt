/*
 * Shows the shared search loading indicator; its receiver means it can only be called inside a
 * lazy grid item block.
 */
package tv.vhx.search

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

private object SearchDefaultsLoadingItem {

    @Composable
    operator fun LazyGridItemScope.invoke() = SearchDefaults.LoadingIndicator()
}
