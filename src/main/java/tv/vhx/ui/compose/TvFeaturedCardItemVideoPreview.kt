/*
 * Holds a preview of the featured TV card for a video item. The card is rendered inside a category
 * row scope built around an empty Collection and a remembered focus requester.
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

internal object TvFeaturedCardItemVideoPreview {
  /**
   * Featured card showing a video item in a focused row.
   */
  @JvmField
  val videoCardPreview: @Composable () -> Unit = {
      val collection = Collection()
      val focusRequester = remember { FocusRequester() }
      TvFeaturedCardItem(
        scope = CategoryRowScopeImpl(0, collection, focusRequester, true, LayoutModifiers(collection)),
        cardItemState = CardItemState.Video(
          itemId = 0L,
          title = "Very Long Title With A Lot Of Characters To Be displayed Under The Thumb",
          subtitle = "Subtitle",
          description = "Description",
          showLock = true,
          thumbUrl =
              "https://cdn.example/assets/thumbnail.png?auto=format%2Ccompress&fit=crop&h=360&q=70&w=640",
          overlayUrl = null,
          isFullTakeover = false,
          duration = "12:34",
          progress = 0.5f,
        ),
        aspectRatio = ThumbnailType.DEFAULT.aspectRatio,
        onCardClick = {
        },
        modifier = Modifier.width(872.dp),
      )
  }
}
