// Stand-in for the player SDK's download utility, which no registry here serves: it keeps the
// tracked downloads in memory, keyed by request id, with what DLManager calls to remove one.
package com.vimeo.player.offline

class DownloadUtil private constructor() {

    private val downloadTracker = DownloadTracker()

    fun getDownloadTracker(): DownloadTracker = downloadTracker

    class DownloadRequest(val id: String)

    class Download(val request: DownloadRequest)

    class DownloadTracker {
        val downloads: MutableMap<String, Download> = LinkedHashMap()

        fun removeDownload(id: String) {
            downloads.remove(id)
        }
    }

    companion object {
        private val instance = DownloadUtil()

        @JvmStatic
        fun getInstance(): DownloadUtil = instance
    }
}
