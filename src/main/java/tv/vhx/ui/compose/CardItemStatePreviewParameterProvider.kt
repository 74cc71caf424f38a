/*
 * Builds the preview parameter set for card rendering. Five shared sample states, one per card
 * kind, are paired with each thumbnail type that has a distinct aspect ratio. Two full-takeover
 * variants are then appended, and the list is ordered by thumbnail type before it goes to the
 * preview tooling as a sequence. Variants are made with copy from the shared samples, so a change
 * to a sample field reaches every preview built from it.
 */
package tv.vhx.ui.compose

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import tv.vhx.api.models.collection.ThumbnailType
import tv.vhx.ui.live.ThumbLiveBadgeState

/**
 * Supplies card previews: every card kind at each distinct thumbnail aspect ratio, plus full-takeover
 * variants at the default type.
 */
class CardItemStatePreviewParameterProvider :
    PreviewParameterProvider<CardItemStatePreview> {

    /**
     * Base video sample with duration and half progress. The full-takeover preview near the end is
     * a copy of it that changes only isFullTakeover.
     */
    private val video = CardItemState.Video(
        itemId = 0L,
        title = "Very Long Title With A Lot Of Characters To Be displayed Under The Thumb",
        subtitle = "Subtitle that is very very long and it will continue to grow until you cannot see it anymore or if something else happens",
        description = "Subtitle that is very very long and it will continue to grow until you cannot see it anymore or if something else happens",
        showLock = true,
        thumbUrl = "https://cdn.example/assets/thumbnail.png?auto=format%2Ccompress&fit=crop&h=360&q=70&w=640",
        overlayUrl = CardItemPreviewValues.overlayUrl,
        isFullTakeover = false,
        duration = "12:34",
        progress = 0.5f
    )

    /**
     * Base live sample in the Live badge state. The loop also derives an Offline copy from it, so
     * each previewed thumbnail type shows both badge states with otherwise identical fields.
     */
    private val live = CardItemState.Live(
        itemId = 0L,
        title = "Very Long Title With A Lot Of Characters To Be displayed Under The Thumb",
        subtitle = "Subtitle that is very very long and it will continue to grow until you cannot see it anymore or if something else happens",
        description = "Subtitle that is very very long and it will continue to grow until you cannot see it anymore or if something else happens",
        showLock = true,
        thumbUrl = "https://cdn.example/assets/thumbnail.png?auto=format%2Ccompress&fit=crop&h=360&q=70&w=640",
        overlayUrl = CardItemPreviewValues.overlayUrl,
        isFullTakeover = false,
        state = ThumbLiveBadgeState.Live(),
    )

    /**
     * Collection takes no showLock argument, unlike the other kinds.
     */
    private val collection = CardItemState.Collection(
        itemId = 0L,
        title = "Very Long Title With A Lot Of Characters To Be displayed Under The Thumb",
        subtitle = "Subtitle that is very very long and it will continue to grow until you cannot see it anymore or if something else happens",
        description = "Subtitle that is very very long and it will continue to grow until you cannot see it anymore or if something else happens",
        thumbUrl = "https://cdn.example/assets/thumbnail.png?auto=format%2Ccompress&fit=crop&h=360&q=70&w=640",
        overlayUrl = CardItemPreviewValues.overlayUrl,
        isFullTakeover = false
    )

    /**
     * Product sample whose itemCount of 999 is the only field the other kinds lack.
     */
    private val product = CardItemState.Product(
        itemId = 0L,
        title = "Very Long Title With A Lot Of Characters To Be displayed Under The Thumb",
        subtitle = "Subtitle that is very very long and it will continue to grow until you cannot see it anymore or if something else happens",
        description = "Subtitle that is very very long and it will continue to grow until you cannot see it anymore or if something else happens",
        showLock = true,
        thumbUrl = "https://cdn.example/assets/thumbnail.png?auto=format%2Ccompress&fit=crop&h=360&q=70&w=640",
        overlayUrl = CardItemPreviewValues.overlayUrl,
        isFullTakeover = false,
        itemCount = 999
    )

    /**
     * Extra-file sample set apart by its fileExtension of "pdf".
     */
    private val extraFile = CardItemState.ExtraFile(
        itemId = 0L,
        title = "Very Long Title With A Lot Of Characters To Be displayed Under The Thumb",
        subtitle = "Subtitle that is very very long and it will continue to grow until you cannot see it anymore or if something else happens",
        description = "Subtitle that is very very long and it will continue to grow until you cannot see it anymore or if something else happens",
        showLock = true,
        thumbUrl = "https://cdn.example/assets/thumbnail.png?auto=format%2Ccompress&fit=crop&h=360&q=70&w=640",
        overlayUrl = CardItemPreviewValues.overlayUrl,
        isFullTakeover = false,
        fileExtension = "pdf"
    )

    /**
     * Each kept thumbnail type adds six entries, and two more follow the loop, so N distinct
     * aspect ratios give 6N + 2 previews; three distinct ratios, for example, give 20.
     */
    override val values = buildList {
        // distinctBy keeps the first entry in enum declaration order for each aspect ratio. Later
        // entries that share a ratio are never previewed, so reordering the enum can change which
        // type name labels a ratio.
        ThumbnailType.entries
            .distinctBy { it.aspectRatio }
            .forEach { thumbnailType ->
                add(CardItemStatePreview(video, thumbnailType))
                add(CardItemStatePreview(collection, thumbnailType))
                add(CardItemStatePreview(product, thumbnailType))
                add(CardItemStatePreview(extraFile, thumbnailType))
                add(CardItemStatePreview(live, thumbnailType))
                // Offline badge variant made by copying the live sample with only its state
                // replaced, so it differs from the preceding entry in nothing else.
                add(CardItemStatePreview(
                    cardItemState = live.copy(state = ThumbLiveBadgeState.Offline()),
                    thumbnailType = thumbnailType
                ))
            }
        // The full-takeover flag is previewed only for video and collection, and only at DEFAULT. These are
        // added even when distinctBy dropped DEFAULT from the loop.
        add(CardItemStatePreview(
            cardItemState = video.copy(isFullTakeover = true),
            thumbnailType = ThumbnailType.DEFAULT
        ))
        // sortedBy compares enum entries in declaration order and is stable. These two
        // full-takeover entries therefore land after the loop's six DEFAULT entries rather than at
        // the very end of the list.
        add(CardItemStatePreview(
            cardItemState = collection.copy(isFullTakeover = true),
            thumbnailType = ThumbnailType.DEFAULT
        ))
    }.sortedBy { it.thumbnailType }.asSequence()
}
