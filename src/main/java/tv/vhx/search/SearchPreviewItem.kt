package tv.vhx.search

import tv.vhx.ui.compose.CardItemState

/** The previews' search result at [index]. */
internal fun searchPreviewItem(index: Int) = CardItemState.Video(
    itemId = index.toLong(),
    title = "Video ${index + 1}",
    showLock = false,
    thumbUrl = null,
    overlayUrl = null,
    isFullTakeover = false,
    duration = "12:34",
    progress = null,
)
