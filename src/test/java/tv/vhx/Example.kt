/*
 * Runs one Robolectric test that drives several parts of the app in turn and prints a line about
 * each, with no assertions. It inflates two view bindings on a bare FragmentActivity, composes the
 * search empty state and the card previews, then opens the language sheet under a host fragment
 * and picks a subtitle. Last, it starts the offline download service against a MockWebServer that
 * answers 200 and then 404. Every step reuses the one activity and the rule. The sheet step needs
 * the host fragment committed first, and the download step needs the site URL set before the
 * service starts.
 */
package tv.vhx

import android.os.Looper.getMainLooper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.vimeo.player.offline.DownloadUtil
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tv.vhx.databinding.FragmentBrowseBinding
import tv.vhx.databinding.PlayerViewBinding
import tv.vhx.interactors.brand.BrandInteractor
import tv.vhx.search.SearchEmptyStatePreview
import tv.vhx.ui.compose.CardItemStatePreviewParameterProvider
import tv.vhx.ui.compose.TvCardItemPreview
import tv.vhx.util.download.LegacyDownload
import tv.vhx.util.download.OfflineVideoDownloadService
import tv.vhx.util.download.offlineContentApi
import tv.vhx.video.VideoDetailsViewModel
import tv.vhx.video.playback.preferences.LanguageSelectionBottomSheet
import tv.vhx.video.playback.preferences.tracks.Track

/** Plays the host's part for the module's entry points and prints what each did: mvn test -Dtest=Example */
@RunWith(RobolectricTestRunner::class)
class Example {
    /**
     * Node queries in the steps below run against this rule.
     */
    @get:Rule
    val rule = ContentRule()

    @Test
    fun run() {
        // setup() takes the activity through create, start and resume, so fragments can be
        // committed to it later.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val inflater = LayoutInflater.from(activity)
        println("browse: toolbar ${FragmentBrowseBinding.inflate(inflater).browseToolbar.javaClass.simpleName}")
        val parent = FrameLayout(activity)
        // Given a parent, the binding inflates straight into it, so the printed count is the
        // parent's own children.
        PlayerViewBinding.inflate(inflater, parent)
        println("player: ${parent.childCount} views in the parent, play button ${parent.findViewById<android.view.View>(R.id.play_button) != null}")

        showContent { SearchEmptyStatePreview() }
        // substring = true matches the greeting by its first words; the line prints true only if
        // exactly one node matches.
        println("search: greeting shown ${rule.onAllNodesWithText("Search for", substring = true).fetchSemanticsNodes().size == 1}")
        val previews = CardItemStatePreviewParameterProvider().values.toList()
        // Only the first three previews are composed, while the printed count covers every value
        // the provider yields.
        showContent { previews.take(3).forEach { TvCardItemPreview(it) } }
        println("cards: ${previews.size} previews, first ${previews.first().state::class.simpleName}")

        val host = Fragment()
        // commitNow attaches the host at once, which ViewModelProvider(host) and
        // host.childFragmentManager below rely on.
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        val adapter = ViewModelProvider(host)[VideoDetailsViewModel::class.java].playbackControlGlue.playerAdapter
        // The tracks are set on the adapter of the host's VideoDetailsViewModel before the sheet
        // is shown, so the sheet can list them as rows.
        adapter.textTracks = listOf(Track("en", "English"), Track("fr", "French"))
        LanguageSelectionBottomSheet().show(host.childFragmentManager, LanguageSelectionBottomSheet.TAG)
        // Idling the main looper runs the pending show transaction, so the sheet's rows exist
        // before the click.
        shadowOf(getMainLooper()).idle()
        rule.onAllNodesWithText("French")[0].performClick()
        println("language sheet: subtitles now ${adapter.selectedTextTrackFlow.value?.label}")

        // Responses go out in request order: the first request gets 200 and the second 404,
        // matching ids 1 and 2 queued below.
        val server = MockWebServer().apply { enqueue(MockResponse()); enqueue(MockResponse().setResponseCode(404)); start() }
        BrandInteractor.siteApiUrl = server.url("/").toString()
        offlineContentApi.legacyDownloads += listOf(LegacyDownload(1, true), LegacyDownload(2, true))
        // With the tracker emptied, the pass fetches only the two legacy ids.
        DownloadUtil.getInstance().getDownloadTracker().downloads.clear()
        Robolectric.buildService(OfflineVideoDownloadService::class.java).create().startCommand(0, 1)
        // Sleeps 20 ms per round, at most 500 rounds (about 10 s), while both entries remain; once
        // the 404 entry is gone the remaining rounds return without sleeping.
        repeat(500) { if (offlineContentApi.legacyDownloads.size == 2) Thread.sleep(20) }
        println("downloads: kept ${offlineContentApi.legacyDownloads.map { it.id }} after 200 for 1 and 404 for 2")
        server.shutdown()
    }
}
