package tv.vhx.util.download

/** A video downloaded by the legacy downloader, kept until [DLManager.remove] drops it. */
data class LegacyDownload(val id: Long, val isCompleted: Boolean)

class OfflineContentApi {
    val legacyDownloads: MutableList<LegacyDownload> = mutableListOf()

    fun completedLegacyDownloads(): List<LegacyDownload> = legacyDownloads.filter { it.isCompleted }
}

val offlineContentApi = OfflineContentApi()
