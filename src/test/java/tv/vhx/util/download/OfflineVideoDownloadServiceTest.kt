/*
 * Tests OfflineVideoDownloadService, which looks up offline videos on the site API and drops those
 * answered with 404. The service reaches a MockWebServer through BrandInteractor.siteApiUrl. serve
 * picks a status for each video id and records every requested path. Downloads come from two
 * shared places, the legacy list and the DownloadUtil tracker map, and reset clears both together
 * with the URL. The pass finishes after startCommand returns, so the checks poll with await until
 * the state is reached or 10 s pass.
 */
package tv.vhx.util.download

import com.vimeo.player.offline.DownloadUtil
import okhttp3.mockwebserver.*
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import tv.vhx.interactors.brand.BrandInteractor
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class OfflineVideoDownloadServiceTest {
    private val server = MockWebServer()
    /**
     * Synchronized because the dispatcher appends on the server's threads while the test reads the
     * list.
     */
    private val paths = Collections.synchronizedList(mutableListOf<String>())
    private val legacy = offlineContentApi.legacyDownloads
    private val tracked = DownloadUtil.getInstance().getDownloadTracker().downloads
    private val service = Robolectric.buildService(OfflineVideoDownloadService::class.java).create()

    private fun serve(vararg codes: Pair<Long, Int>) {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                paths += request.path!!
                // The id is the last path segment. An id not listed gets 200, and a negative code
                // drops the connection after the request instead of answering.
                val code = codes.toMap()[request.path!!.substringAfterLast('/').toLong()] ?: 200
                return if (code < 0) MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)
                else MockResponse().setResponseCode(code)
            }
        }
        BrandInteractor.siteApiUrl = server.url("/").toString()
    }

    private fun track(id: Long) {
        tracked["$id"] = DownloadUtil.Download(DownloadUtil.DownloadRequest("$id"))
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    private fun logs() = ShadowLog.getLogsForTag("VHX")

    @After
    fun reset() {
        service.destroy()
        server.shutdown()
        legacy.clear()
        tracked.clear()
        BrandInteractor.siteApiUrl = null
    }

    @Test
    fun removesOnly404VideosFromBothPlaces() {
        legacy += listOf(LegacyDownload(1, true), LegacyDownload(2, true), LegacyDownload(3, false))
        listOf(2L, 4, 5).forEach(::track) // 2 is in both lists, so it is fetched twice
        serve(2L to 404, 4L to 500, 5L to 404)
        service.startCommand(0, 1)
        // Waits for all five requests and for the removal of id 5 from the tracker.
        await { paths.size == 5 && "5" !in tracked }
        // Legacy ids are requested first and tracked ids after, each in insertion order.
        assertEquals(listOf(1, 2, 2, 4, 5).map { "/videos/$it" }, paths)
        // Only 404 answers remove an entry: id 4's 500 keeps it, and id 3, whose flag is false, is
        // never requested and stays.
        assertEquals(listOf(LegacyDownload(1, true), LegacyDownload(3, false)), legacy)
        assertEquals(setOf("4"), tracked.keys)
        // Neither the 404 nor the 500 answers write a log entry.
        assertEquals(0, logs().size)
    }

    @Test
    fun nonHttpFailureEndsPassAndIsLogged() {
        legacy += listOf(LegacyDownload(1, true), LegacyDownload(2, true))
        service.startCommand(0, 1) // no site URL set
        await { logs().size == 1 }
        // Without a URL the pass fails with IllegalStateException, logged once under the VHX tag.
        assertEquals(IllegalStateException::class.java, logs()[0].throwable.javaClass)

        serve(1L to -1, 2L to 404)
        service.startCommand(0, 2) // the same service still runs a pass after the failure
        await { logs().size == 2 }
        // The dropped connection for id 1 ends the pass with an IOException before id 2 is
        // requested, so its 404 removes nothing.
        assertTrue(logs()[1].throwable is java.io.IOException)
        assertTrue("/videos/2" !in paths)
        assertEquals(2, legacy.size)
    }
}
