/*
 * Tests the search results, two paged tabs for videos and collections fed from flows of
 * PagingData, together with the loading, error, layout and analytics behaviour around them. items
 * builds an already loaded page from titles. showResults composes SearchDefaults.Results inside
 * AnimatedContent and hands it that scope. Tests vary the two flows to check which tab is
 * selected, what an item click reports, the message shown on a load error and how many columns
 * appear on each screen configuration. The last two tests drive the full Search screen, and then a
 * bare pager, to check focus, the progress indicator and the tab-change events.
 */
package tv.vhx.search

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.isFocused
import tv.vhx.ContentRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.paging.LoadState
import androidx.test.platform.app.InstrumentationRegistry.getInstrumentation
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.vhx.api.analytics.bigpicture.BigPictureEvent
import tv.vhx.collection.viewholders.VHXListItemHolder.ListItemAction
import tv.vhx.lists.Listable
import tv.vhx.showContent
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class SearchResultsTest {
    @get:Rule
    val rule = ContentRule()

    /**
     * NotLoading(true) marks the end as reached for refresh, prepend and append, so the items
     * count as fully loaded.
     */
    private val loaded = LoadState.NotLoading(true).let { LoadStates(it, it, it) }

    private fun items(vararg titles: String) =
        flowOf(PagingData.from(titles.mapIndexed { i, t -> Listable.Item(searchPreviewItem(i).copy(title = t)) }, loaded))

    private fun showResults(
        videos: Flow<PagingData<Listable.Item>>,
        collections: Flow<PagingData<Listable.Item>>,
        onAction: (ListItemAction, PositionInfo) -> Unit = { _, _ -> },
    ) = showContent {
        // Results needs an AnimatedContent scope, so it is composed inside one whose only target
        // state is true.
        AnimatedContent(true) {
            SearchDefaults.Results(videos.collectAsLazyPagingItems(), collections.collectAsLazyPagingItems(), onAction, this)
        }
    }

    @Test
    fun previewShowsBothTabsAndTapMovesToTheCollections() {
        showContent { SearchResultsPreview() }
        rule.onNodeWithText("Videos").assertIsSelected()
        rule.onAllNodesWithText("Video 1")[0].assertIsDisplayed()
        rule.onNodeWithText("Collections").performClick()
        rule.onNodeWithText("Collections").assertIsSelected()
        // Both tabs hold an item titled "Video 1": node 0 is on the videos page, now off screen,
        // and node 1 is on the collections page.
        rule.onAllNodesWithText("Video 1")[0].assertIsNotDisplayed()
        rule.onAllNodesWithText("Video 1")[1].assertIsDisplayed()
    }

    @Test
    fun itemClickAndMoveToTheTabWithResults() {
        val actions = mutableListOf<Pair<ListItemAction, PositionInfo>>()
        showResults(items(), items("A", "B")) { action, position -> actions += action to position }
        // With no videos but two collections, the results move to the collections tab.
        rule.onNodeWithText("Collections").assertIsSelected()
        rule.onNodeWithText("B").performClick()
        val (action, position) = actions.single()
        assertEquals("B", ((action as ListItemAction.Click).item.state.title))
        // B is the second item, so its position is PositionInfo(1), counting from zero.
        assertEquals(PositionInfo(1), position)
    }

    @Test
    fun staysOnTheShownTabWhenItHasResults() {
        // When both tabs have results, the first tab, videos, stays selected.
        showResults(items("A"), items("B"))
        rule.onNodeWithText("Videos").assertIsSelected()
        rule.onNodeWithText("A").assertIsDisplayed()
    }

    @Test
    fun aLoadErrorInEitherSourceShowsTheConnectionMessage() {
        // Refresh fails while prepend and append stay idle. An error in either source replaces the
        // tabs with the message, so no "Videos" node remains.
        val failed = LoadStates(LoadState.Error(IOException()), LoadState.NotLoading(false), LoadState.NotLoading(false))
        showResults(items("A"), flowOf(PagingData.from(emptyList(), failed)))
        rule.onNodeWithText("No connection\nCheck your internet connection and try again.").assertIsDisplayed()
        assertEquals(0, rule.onAllNodesWithText("Videos").fetchSemanticsNodes().size)
    }

    private fun topsOfTwoItems(): Pair<Float, Float> {
        // Two videos and no collections keep the videos tab shown, so A and B are laid out on the
        // same page.
        showResults(items("A", "B"), items())
        return rule.onNodeWithText("A").getUnclippedBoundsInRoot().top.value to
            rule.onNodeWithText("B").getUnclippedBoundsInRoot().top.value
    }

    @Test
    fun oneColumnOnAPhone() {
        val (a, b) = topsOfTwoItems()
        assertNotEquals(a, b)
    }

    /**
     * sw720dp-land gives a smallest width of 720 dp in landscape, the only configuration here that
     * yields two columns.
     */
    @Test
    @Config(qualifiers = "sw720dp-land")
    fun twoColumnsOnATabletInLandscape() {
        val (a, b) = topsOfTwoItems()
        assertEquals(a, b)
    }

    @Test
    @Config(qualifiers = "sw720dp-port")
    fun oneColumnOnATabletInPortrait() {
        val (a, b) = topsOfTwoItems()
        assertNotEquals(a, b)
    }

    @Test
    fun keyboardIsDismissedAndTheLoadingIndicatorGoneOnceTheSearchHasLoaded() {
        getInstrumentation().setInTouchMode(true)
        // replay = 1 lets tryEmit succeed with no collector waiting and keeps the page for the
        // collector that subscribes.
        val videos = MutableSharedFlow<PagingData<Listable.Item>>(replay = 1)
        val collections = items()
        showContent {
            Search("q", false, {}, {}, {}, content = {
                AnimatedContent(true) {
                    SearchDefaults.Results(videos.collectAsLazyPagingItems(), collections.collectAsLazyPagingItems(), { _, _ -> }, this)
                }
            })
        }
        // Until the videos flow emits, a node holds focus and an indeterminate progress indicator
        // is shown.
        rule.onNode(isFocused()).assertExists()
        rule.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertExists()
        // One loaded video ends loading; waitForIdle lets the recomposition land before focus and
        // progress are checked again.
        videos.tryEmit(PagingData.from(listOf(Listable.Item(searchPreviewItem(0))), loaded))
        rule.waitForIdle()
        rule.onNode(isFocused()).assertDoesNotExist()
        rule.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertDoesNotExist()
    }

    @Test
    fun analyticsSendsOneEventPerSettledTabChange() {
        val events = mutableListOf<BigPictureEvent>()
        // lateinit, since the pager and scope are created inside composition and used later from
        // runOnIdle.
        lateinit var pager: PagerState
        lateinit var scope: CoroutineScope
        showContent {
            pager = rememberPagerState { 2 }
            scope = rememberCoroutineScope()
            SearchDefaults.ResultsAnalyticsEffect(pager) { events += it }
            HorizontalPager(pager) { Text("page $it") }
        }
        rule.waitForIdle()
        // Settling on the first page at start sends no event.
        assertEquals(emptyList<BigPictureEvent>(), events)
        // An animated scroll and an instant jump each count once when settled; the events carry
        // the tab index, giving [1, 0].
        rule.runOnIdle { scope.launch { pager.animateScrollToPage(1) } }
        rule.waitForIdle()
        rule.runOnIdle { scope.launch { pager.scrollToPage(0) } }
        rule.waitForIdle()
        assertEquals(listOf(1, 0), events.map { it.properties["tab"] })
    }
}
