package tv.vhx.util.download

import com.vimeo.player.offline.DownloadUtil

object DLManager {

    /** Removes the video's download from the legacy downloads and from the player's tracker. */
    fun remove(videoId: Long) {
        offlineContentApi.legacyDownloads.removeAll { it.id == videoId }
        DownloadUtil.getInstance().getDownloadTracker().removeDownload(videoId.toString())
    }
}
