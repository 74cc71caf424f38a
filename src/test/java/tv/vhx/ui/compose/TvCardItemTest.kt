/*
 * Tests TvCardItem, the featured cards and the preview provider by swapping card states within one
 * composition and counting semantics nodes. st and sc are snapshot state: set assigns a new state
 * and waits for recomposition while the card stays shown. n counts matching nodes in the unmerged
 * tree. Images are matched by an empty content description, texts by a defined Text key and the
 * progress bar by its range info. The focus test reads the title's modifiers to find a marquee and
 * runs the graphics layer block to read its alpha.
 */
package tv.vhx.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.platform.InspectableValue
import androidx.compose.ui.semantics.SemanticsProperties.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties.Text
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsMatcher.Companion.keyIsDefined
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.hasContentDescription
import tv.vhx.ContentRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.requestFocus
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.vhx.api.models.collection.Collection
import tv.vhx.api.models.collection.ThumbnailType.*
import tv.vhx.showContent
import tv.vhx.tv.home.explore.ui.CategoryRowScopeImpl
import tv.vhx.ui.live.LiveBadgeState
import tv.vhx.ui.live.ThumbLiveBadgeState.Live
import tv.vhx.ui.live.ThumbLiveBadgeState.Offline

private const val T = "Title"
private const val U = "https://x/t.png"
/**
 * By default a video has a duration text and half progress; d and p can be blank or null to test
 * what is hidden.
 */
private fun video(d: String? = "12:34", p: Float? = .5f, lock: Boolean = false) =
    CardItemState.Video(1, T, showLock = lock, thumbUrl = U, overlayUrl = null, isFullTakeover = false, duration = d, progress = p)
private fun live(s: LiveBadgeState?) =
    CardItemState.Live(1, T, showLock = false, thumbUrl = U, overlayUrl = null, isFullTakeover = false, state = s)
private fun extra(u: String?) =
    CardItemState.ExtraFile(1, T, showLock = false, thumbUrl = u, overlayUrl = null, isFullTakeover = false, fileExtension = "pdf")
/**
 * scope(true) makes the card draw no title text, as the last step of missingPartsAreNotDrawn
 * checks.
 */
private fun scope(hide: Boolean = false) = CategoryRowScopeImpl(0, Collection(hide), FocusRequester())

@RunWith(RobolectricTestRunner::class)
class TvCardItemTest {
    @get:Rule
    val rule = ContentRule()
    // Snapshot state, so assigning st or sc recomposes the card that show already put on screen.
    private var st by mutableStateOf<CardItemState?>(video())
    private var sc by mutableStateOf(scope())
    private val img = hasContentDescription("")
    private val txt = keyIsDefined(Text)
    private val bar = keyIsDefined(ProgressBarRangeInfo)

    private fun show(click: () -> Unit = {}) =
        showContent { sc.TvCardItem(st, 16 / 9f, Modifier.width(200.dp), click) }
    private fun set(s: CardItemState?) { st = s; rule.waitForIdle() }
    // true selects the unmerged tree, so each text and image inside the clickable card counts
    // separately.
    private fun n(m: SemanticsMatcher, c: Int) = rule.onAllNodes(m, true).assertCountEquals(c)
    private fun t(s: String) = rule.onNodeWithText(s, useUnmergedTree = true)
    private fun mods() = t(T).fetchSemanticsNode().layoutInfo.getModifierInfo().map { it.modifier }
    private fun marquee() = mods().any { "Marquee" in it.toString() }
    @Suppress("UNCHECKED_CAST")
    private fun alpha() = mods().first { it.javaClass.simpleName == "BlockGraphicsLayerElement" }.let {
        GraphicsLayerScope().apply((it as InspectableValue).inspectableElements.first().value as GraphicsLayerScope.() -> Unit).alpha
    }

    @Test
    fun cardShowsEachKind() {
        var clicks = 0
        show { clicks++ }
        set(video(lock = true))
        // A locked video gives the duration text, one progress bar and three image nodes.
        t("12:34").assertExists(); n(bar, 1); n(img, 3)
        rule.onNodeWithText(T).performClick()
        assertEquals(1, clicks)
        set(live(Live())); t("LIVE").assertExists()
        set(live(Offline())); t("OFFLINE").assertExists()
        set(CardItemState.Collection(1, T, thumbUrl = U, overlayUrl = null, isFullTakeover = false)); n(img, 2); n(txt, 1)
        set(CardItemState.Product(1, T, showLock = false, thumbUrl = U, overlayUrl = U, isFullTakeover = false, itemCount = 2))
        // A product with an overlay URL draws three images and one text; a collection without one
        // draws two.
        n(img, 3); n(txt, 1)
        set(extra(null)); t("pdf").assertExists(); n(img, 1)
        set(null); n(img, 1); n(txt, 1); t("").assertExists()
    }

    @Test
    fun missingPartsAreNotDrawn() {
        // Blank or null durations and zero or null progress leave only the title text and no bar.
        // A null live state shows no badge, and an extra file with a thumbnail draws two images.
        show()
        set(video(" ", 0f)); n(txt, 1); n(bar, 0)
        set(video(null, null)); n(txt, 1); n(bar, 0)
        set(live(null)); n(txt, 1)
        set(extra(U)); n(txt, 1); n(img, 2)
        // The scope with the hide flag removes the title, leaving a single text node.
        sc = scope(true); set(video()); n(txt, 1); t(T).assertDoesNotExist()
    }

    @Test
    fun focusGrowsCardAndRunsTitle() {
        show()
        // The width before focus is the base for the growth ratio checked at the end.
        val w = t(T).fetchSemanticsNode().boundsInRoot.width
        assertFalse(sc.hasFocus || marquee())
        // Unfocused, the title layer sits at half alpha and the title does not scroll.
        assertEquals(.5f, alpha())
        rule.onNodeWithText(T).requestFocus().assertIsFocused()
        assertTrue(sc.hasFocus && marquee())
        assertEquals(1f, alpha())
        // Focus scales the title's bounds by 1.07, so 100 px becomes 107, checked within 0.001.
        assertEquals(1.07f, t(T).fetchSemanticsNode().boundsInRoot.width / w, .001f)
    }

    @Test
    fun featuredCardsShowTextsAndClick() {
        var clicks = 0
        showContent {
            Column {
                TvFeaturedCardItem(scope(), extra(null), 16 / 9f, { clicks++ }, Modifier.width(300.dp))
                TvFeaturedCardItemLivePreview.liveCardPreview()
                TvFeaturedCardItemVideoPreview.videoCardPreview()
            }
        }
        rule.onAllNodesWithText("Subtitle", useUnmergedTree = true).assertCountEquals(2)
        rule.onAllNodesWithText("Description", useUnmergedTree = true).assertCountEquals(2)
        t("LIVE").assertExists(); t("12:34").assertExists()
        // onNodeWithText needs a single match, so only the first card shows "Title", and this
        // click reaches its counter.
        rule.onNodeWithText(T).performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun viewAllImageComposes() {
        showContent { ViewAllImage() }
        n(img, 1)
    }

    @Test
    fun previewsCoverEveryKindAtEachRatio() {
        val v = CardItemStatePreviewParameterProvider().values.toList()
        // The provider yields 20 states: 8 with DEFAULT thumbnails, then 6 SQUARE and 6 PORTRAIT.
        assertEquals(List(8) { DEFAULT } + List(6) { SQUARE } + List(6) { PORTRAIT }, v.map { it.thumbnailType })
        assertEquals(
            "Video Collection Product ExtraFile Live Live Video Collection",
            v.take(8).joinToString(" ") { it.state::class.simpleName!! }
        )
        // One composition is reused: each value is swapped in, and the preview must show its class
        // and thumbnail type, such as "Video - DEFAULT".
        var p by mutableStateOf(v[0])
        showContent { TvCardItemPreview(p) }
        v.forEach {
            p = it; rule.waitForIdle()
            t("${it.state::class.simpleName} - ${it.thumbnailType.name}").assertExists()
        }
    }
}
