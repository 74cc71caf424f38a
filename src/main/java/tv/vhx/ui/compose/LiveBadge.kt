/*
 * Renders a small text badge for a live state: LIVE on red for ThumbLiveBadgeState.Live, and
 * OFFLINE on grey for anything else. small shrinks both the vertical padding and the font.
 */
package tv.vhx.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import tv.vhx.ui.live.LiveBadgeState
import tv.vhx.ui.live.ThumbLiveBadgeState

/** The Live (red) or Offline (grey) badge; [small] draws it at thumbnail size. */
@Composable
fun LiveBadge(state: LiveBadgeState, small: Boolean) {
    // Any other LiveBadgeState, including Offline, falls to the OFFLINE branch.
    val isLive = state is ThumbLiveBadgeState.Live
    // Background comes before padding, so the colored rounded box includes the padding.
    Text(
        text = if (isLive) "LIVE" else "OFFLINE",
        modifier = Modifier
            .background(if (isLive) Color(0xFFE53935) else Color(0xFF616161), RoundedCornerShape(4.dp))
            .padding(horizontal = 4.dp, vertical = if (small) 2.dp else 4.dp),
        color = Color.White,
        fontSize = if (small) 11.sp else 14.sp,
        fontWeight = FontWeight.Bold
    )
}
