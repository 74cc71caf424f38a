package tv.vhx.ui.compose

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tv.vhx.api.models.collection.ThumbnailType
import tv.vhx.tv.home.explore.ui.CategoryRowScope

/** One card preview: a card state shown at a thumbnail type. */
class CardItemStatePreview(cardItemState: CardItemState, val thumbnailType: ThumbnailType) {
    val state = cardItemState
}

object CardItemPreviewValues {
    const val overlayUrl = "https://cdn.example/assets/overlay.png"
}

/** The card of the preview's state, at its thumbnail type's aspect ratio. */
@Composable
fun PreviewContent(scope: CategoryRowScope, state: CardItemStatePreview) {
    scope.TvCardItem(state.state, state.thumbnailType.aspectRatio, Modifier.width(320.dp))
}
