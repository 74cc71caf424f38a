/*
 * Draws a pill-shaped row of text tabs inside a rounded track, and fills only the tab whose index
 * equals selectedPage. The row holds no selection state: the caller owns selectedPage and must
 * update it from onTabSelected, or the highlight will not move.
 */
package tv.vhx.lists

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** One rounded tab per title; the selected one is filled, and a tap hands on its index. */
@Composable
fun RoundedCornersTabRow(
    list: List<String>,
    selectedPage: Int,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clipping comes before background and padding, so the track's color stays inside the circle
    // shape and the tabs sit 4dp in from its edge.
    Row(modifier.clip(CircleShape).background(MaterialTheme.colorScheme.surfaceVariant).padding(4.dp)) {
        // If selectedPage is outside the list's indices, no tab is filled.
        list.forEachIndexed { index, title ->
            val selected = index == selectedPage
            Text(
                text = title,
                modifier =
                    Modifier
                        .clip(CircleShape)
                        .background(if (selected) MaterialTheme.colorScheme.primary else Color.Transparent)
                        .selectable(selected) { onTabSelected(index) }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                color = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
