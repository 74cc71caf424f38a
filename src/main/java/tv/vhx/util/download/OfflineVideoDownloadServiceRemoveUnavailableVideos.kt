/*
 * Checks every completed legacy download and every download known to the download tracker against
 * the site API, and removes the local copy of any video whose lookup fails with HTTP 404. The two
 * id lists are joined without removing duplicates, so an id present in both is checked twice.
 */
package tv.vhx.util.download

import com.vimeo.player.offline.DownloadUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.reactive.awaitFirst
import retrofit2.HttpException
import tv.vhx.api.client.VimeoOTTApiClient
import tv.vhx.extension.debugLog
import tv.vhx.interactors.brand.BrandInteractor

internal suspend fun CoroutineScope.removeUnavailableVideos() {
    try {
        val videoIds = offlineContentApi.completedLegacyDownloads().map { it.id }
        // The tracker stores request ids as strings; a non-numeric id makes toLong throw, which
        // the outer catch takes, so no video is checked on that pass.
        val downloadIds = DownloadUtil.getInstance().getDownloadTracker().downloads.values.map { it.request.id.toLong() }

        videoIds
            .plus(downloadIds)
            .forEach { videoId ->
                try {
                    // Only an HttpException with code 404 removes a download; other HTTP codes
                    // leave it in place, and any other exception reaches the outer catch and skips
                    // all remaining ids.
                    BrandInteractor.getSiteApiClient()
                        .video(videoId)
                        .get(VimeoOTTApiClient.FetchPriorityStrategy.REMOTE)
                        .awaitFirst()
                } catch (e: HttpException) {
                    // The video no longer exists remotely, so its download is removed
                    if (e.code() == 404) {
                        DLManager.remove(videoId)
                    }
                }
            }
    } catch (e: Exception) {
        // Failures are logged and swallowed, so the caller always sees a normal return.
        debugLog("Exception", e)
    }
}
