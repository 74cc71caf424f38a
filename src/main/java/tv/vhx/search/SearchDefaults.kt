/*
 * Builds the search screen's composables: a two-tab results view over paged videos and
 * collections, plus the greeting empty state, the recent-search list, a loading spinner and a
 * filter button. Results reads both paging sources and chooses between the tab row with its pager
 * and a no-connection message. It starts three effects keyed on the sources' load states or on the
 * pager, and they share one PagerState. Each pager page composes a one- or two-column grid for one
 * source, with its own size cache.
 */
package tv.vhx.search

import android.content.res.Configuration
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.launch
import tv.vhx.R
import tv.vhx.api.analytics.AnalyticsClient
import tv.vhx.api.analytics.bigpicture.BigPictureEvent
import tv.vhx.collection.viewholders.VHXListItemHolder
import tv.vhx.lists.Listable
import tv.vhx.lists.RoundedCornersTabRow
import tv.vhx.util.Device

object SearchDefaults {

    @Composable
    fun Results(
        videos: LazyPagingItems<Listable.Item>,
        collections: LazyPagingItems<Listable.Item>,
        onItemActionCallback: (VHXListItemHolder.ListItemAction, PositionInfo) -> Unit,
        animatedContentScope: AnimatedContentScope,
        modifier: Modifier = Modifier,
    ) {
        // Order must match titles: index 0 is videos and index 1 is collections, because the pager
        // picks a page's source by index from this list. Keying on both sources rebuilds the list
        // when either paging instance is replaced.
        val results = remember(videos, collections) { listOf(videos, collections) }
        val context = LocalContext.current
        val titles =
            remember(context) {
                listOf(
                    context.getString(R.string.general_item_detail_videos_section_title_text),
                    context.getString(R.string.general_item_detail_collections_section_title_text),
                )
            }

        // True when neither source reports an error, which shows the tabs and pager. If either one
        // fails, for example videos loaded but the collections refresh errored, the whole results
        // area becomes the no-connection message.
        val isMessageShown = !videos.loadState.hasError && !collections.loadState.hasError
        // Two pages, one for each entry in titles.
        val pagerState =
            rememberPagerState(
                pageCount = { titles.size },
            )

        val scope = rememberCoroutineScope()

        // These effects are started before the branch below, so they keep running while the error
        // message is showing.
        DismissKeyboardOnSearchEffect(videos, collections)
        SelectTabWithContentEffect(pagerState, videos, collections)
        // Skipped in previews and inspection so that rendering a preview sends no analytics
        // events.
        if (!LocalInspectionMode.current) {
            ResultsAnalyticsEffect(pagerState)
        }

        if (isMessageShown) {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Top),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // targetPage, not currentPage, so the highlight jumps to the destination tab as
                // soon as a swipe or an animated scroll starts.
                val selectedTabIndex = pagerState.targetPage
                // Remembered so the callback keeps the same identity across recompositions. Each
                // tap launches a scroll in the composition's scope, and that scroll is cancelled
                // if Results leaves composition.
                val onPageSelected: (Int) -> Unit =
                    remember(scope, pagerState) {
                        { page: Int ->
                            scope.launch { pagerState.animateScrollToPage(page) }
                        }
                    }

                RoundedCornersTabRow(
                    list = titles,
                    selectedPage = selectedTabIndex,
                    onTabSelected = onPageSelected,
                    modifier =
                        with(animatedContentScope) {
                            // clipToBounds comes before the slide, so the row, which starts one
                            // full height above its place (-it), stays hidden outside its own
                            // bounds while it slides down on a low-stiffness spring. Only the
                            // enter transition is specified.
                            Modifier
                                .clipToBounds()
                                .padding(top = 16.dp)
                                .animateEnterExit(
                                    enter =
                                        slideInVertically(
                                            animationSpec =
                                                spring(
                                                    stiffness = Spring.StiffnessLow,
                                                ),
                                        ) { -it },
                                )
                        },
                )

                // beyondViewportPageCount equals the page count (2), so both result lists stay
                // composed off-screen and keep their scroll positions when the user switches tabs.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize(),
                    beyondViewportPageCount = pagerState.pageCount,
                ) { pageIndex ->
                    SearchResultsLazyGrid(
                        results[pageIndex],
                        onItemActionCallback,
                    )
                }
            }
        } else {
            // The title and the message are joined with a newline, giving two centred lines.
            SearchDefaults.Message(
                message =
                    listOf(
                        stringResource(R.string.search_no_connection_title_error),
                        stringResource(R.string.search_no_connection_message_error),
                    )
                        .joinToString("\n"),
            )
        }
    }

    @Composable
    private fun Message(
        message: String,
        modifier: Modifier = Modifier,
    ) {
        // fillMaxSize followed by wrapContentSize centres the text in all the available space. The
        // padding comes after, so it pads the wrapped text itself.
        Text(
            text = message,
            modifier =
                modifier
                    .fillMaxSize()
                    .wrapContentSize()
                    .padding(horizontal = 16.dp),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            lineHeight = 1.2.em,
        )
    }

    @Composable
    private fun SearchResultsLazyGrid(
        videos: LazyPagingItems<Listable.Item>,
        onItemActionCallback: (VHXListItemHolder.ListItemAction, PositionInfo) -> Unit,
    ) {
        // Starts at 2 and is lowered to 1 below. A phone in landscape and a tablet in portrait
        // both get 1.
        var numColumns: Int = 2

        val configuration = LocalConfiguration.current
        val screenOrientation = configuration.orientation

        // Two columns only on tablets in landscape
        if (!Device.isTablet() || screenOrientation != Configuration.ORIENTATION_LANDSCAPE) {
            numColumns = 1
        }
        // One map per call, and each pager page calls this, so videos and collections keep
        // separate caches. A new map replaces it when the context instance changes.
        val sizeCache =
            remember(LocalContext.current) {
                HashMap<Any, Any>()
            }
        // Providing null turns off the overscroll effect for the grid content.
        CompositionLocalProvider(
            LocalOverscrollConfiguration provides null,
        ) {
            // Receives whichever single source its page was given, even though the parameter is
            // named videos.
            SearchResultsGridContent(
                numColumns = numColumns,
                searchList = videos,
                sizeCache = sizeCache,
                onItemActionCallback = onItemActionCallback,
            )
        }
    }

    /**
     * Restarts whenever either source's load state changes and passes the focus manager to
     * dismissKeyboardOnSearch.
     */
    @Composable
    private fun DismissKeyboardOnSearchEffect(
        videos: LazyPagingItems<*>,
        collections: LazyPagingItems<*>,
    ) {
        val focusManager = LocalFocusManager.current

        // Keyed on the load-state objects: a new state from either source cancels the running
        // block and starts a fresh one.
        LaunchedEffect(
            videos.loadState,
            collections.loadState,
        ) {
            dismissKeyboardOnSearch(videos, collections, focusManager)
        }
    }

    /**
     * Same keys as the keyboard effect. It hands the pager state to selectTabWithContent together
     * with both sources.
     */
    @Composable
    private fun SelectTabWithContentEffect(
        pagerState: PagerState,
        videos: LazyPagingItems<*>,
        collections: LazyPagingItems<*>,
    ) {
        LaunchedEffect(
            videos.loadState,
            collections.loadState,
        ) {
            selectTabWithContent(videos, collections, pagerState)
        }
    }

    /**
     * Public, with the event sink as a parameter that defaults to AnalyticsClient::track, so a
     * caller can pass a different handler.
     */
    @Composable
    fun ResultsAnalyticsEffect(
        pagerState: PagerState,
        analyticsEventHandler: (BigPictureEvent) -> Unit = AnalyticsClient::track,
    ) {
        // Seeded with the page that is current at first composition. It is remembered outside the
        // effect, so its value survives each restart of the effect and is passed to
        // trackPageChange.
        val currentTabState =
            remember(pagerState) {
                mutableIntStateOf(pagerState.currentPage)
            }

        // Keyed on settledPage, so it runs once at start and again only when the pager comes to
        // rest on a different page, not during a swipe.
        LaunchedEffect(
            pagerState.settledPage,
        ) {
            trackPageChange(pagerState, currentTabState, analyticsEventHandler)
        }
    }

    @Composable
    fun EmptyState(modifier: Modifier = Modifier) {
        // The caller's modifier comes first and the 40dp side padding is added after it; spacedBy
        // with CenterVertically centres the icon and text as a group.
        Column(
            modifier = modifier.padding(horizontal = 40.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // contentDescription is null, so screen readers skip the icon and only read the text.
            Icon(
                painter = painterResource(R.drawable.ic_empty_search),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onBackground,
            )

            Text(
                text = stringResource(R.string.search_greetings_message_text),
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center,
            )
        }
    }

    @Composable
    fun SearchSuggestions(
        suggestions: List<String>,
        onSelected: (String) -> Unit,
        onDeleteSuggestion: (String) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        Column(
            modifier = modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.search_history_title_text),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
            )

            LazyColumn(Modifier) {
                // Each string is its own key, so suggestions must be distinct: LazyColumn rejects
                // two items with the same key.
                items(suggestions, key = { it }) { item ->
                    SearchSuggestionItem(
                        item,
                        { onSelected(item) },
                        { onDeleteSuggestion(item) },
                    )
                }
            }
        }
    }

    @Composable
    private fun SearchSuggestionItem(
        text: String,
        onClick: () -> Unit,
        onDelete: () -> Unit,
    ) {
        // The clip bounds the text's click ripple to the small shape.
        Row(
            Modifier.clip(MaterialTheme.shapes.small),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // weight(1f) gives the text all width left over by the delete button, which pushes the
            // button to the end. clickable comes before the padding, so the 12dp vertical padding
            // is part of the tap area.
            Text(
                text = text,
                modifier =
                    Modifier
                        .weight(1f)
                        .clickable { onClick() }
                        .padding(vertical = 12.dp),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 14.sp,
            )

            // Clipping to a circle before clickable makes the ripple round, and the padding after
            // it adds 8dp of touch area on each side of the icon.
            Box(
                modifier =
                    Modifier
                        .clip(CircleShape)
                        .clickable { onDelete() }
                        .padding(8.dp),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_sync_remove),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onBackground,
                )
            }
        }
    }

    @Composable
    internal fun LoadingIndicator(modifier: Modifier = Modifier) {
        // The chain starts from a new Modifier and appends the caller's modifier last, so the
        // caller's modifier acts on the centred 32dp indicator and not on the full-size box.
        CircularProgressIndicator(
            modifier =
                Modifier
                    .fillMaxSize()
                    .wrapContentSize()
                    .size(32.dp)
                    .then(modifier),
            color = MaterialTheme.colorScheme.onBackground,
        )
    }

    @Composable
    fun FilterButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // Background and clip use the same circle, so the ripple stays inside the pill. Padding
        // after clickable keeps the padded area tappable.
        Row(
            modifier =
                modifier
                    .background(
                        color = MaterialTheme.colorScheme.surfaceVariant,
                        shape = CircleShape,
                    )
                    .clip(CircleShape)
                    .clickable { onClick() }
                    .padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_search_filters),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onBackground,
            )

            Text(
                text = stringResource(R.string.search_filter_button_title_text),
                modifier = Modifier.animateContentSize(),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
            )
        }

        // Emitted after the Row as a sibling, so it adds 40dp to the caller's layout below the
        // button rather than inside it.
        Spacer(modifier = Modifier.height(40.dp))
    }
}
