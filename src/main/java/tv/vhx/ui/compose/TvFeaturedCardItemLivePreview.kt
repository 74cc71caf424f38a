/*
 * Previews a featured card for a locked live item with a long title at 16:9, inside a remembered
 * row scope.
 */
package tv.vhx.ui.compose

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import tv.vhx.api.models.collection.Collection
import tv.vhx.api.models.collection.ThumbnailType
import tv.vhx.tv.home.explore.ui.CategoryRowScopeImpl
import tv.vhx.ui.live.ThumbLiveBadgeState

internal object TvFeaturedCardItemLivePreview {
  /**
   * Featured card showing a live item.
   */
  @JvmField
  val liveCardPreview: @Composable () -> Unit = {
      val scope = remember {
        // remember keeps one scope and its FocusRequester across recompositions instead of
        // building new ones on each pass.
        CategoryRowScopeImpl(0, Collection(), FocusRequester())
      }
      TvFeaturedCardItem(
        scope = scope,
        cardItemState = CardItemState.Live(
          itemId = 0L,
          title = "Very Long Title With A Lot Of Characters To Be displayed Under The Thumb",
          subtitle = "Subtitle",
          description = "Description",
          showLock = true,
          thumbUrl =
              "https://cdn.example/assets/thumbnail.png?auto=format%2Ccompress&fit=crop&h=360&q=70&w=640",
          overlayUrl = null,
          isFullTakeover = false,
          state = ThumbLiveBadgeState.Live(),
        ),
        aspectRatio = ThumbnailType.DEFAULT.aspectRatio,
        onCardClick = {
        },
        modifier = Modifier.width(872.dp),
      )
  }
}
