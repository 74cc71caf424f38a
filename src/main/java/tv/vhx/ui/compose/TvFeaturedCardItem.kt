/*
 * Lays out a featured card as two equal-width halves: the card drawn by the scope's TvCardItem on
 * the left, and its subtitle and description stacked on the right.
 */
package tv.vhx.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import tv.vhx.tv.home.explore.ui.CategoryRowScope

/** A row's featured card: the card with its title, and its subtitle and description beside it. */
@Composable
fun TvFeaturedCardItem(
    scope: CategoryRowScope,
    cardItemState: CardItemState,
    aspectRatio: Float,
    onCardClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(24.dp)) {
        // weight(1f) on both children splits the row's width evenly after the 24dp gap; a width of
        // 872dp gives each half 424dp.
        scope.TvCardItem(cardItemState, aspectRatio, Modifier.weight(1f), onCardClick)
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // A null subtitle or description is left out.
            cardItemState.subtitle?.let { Text(it, color = Color.White.copy(alpha = .7f), fontSize = 14.sp) }
            cardItemState.description?.let {
                Text(it, color = Color.White, fontSize = 16.sp, overflow = TextOverflow.Ellipsis, maxLines = 4)
            }
        }
    }
}
