/*
 * Waits, on its own thread, for one DownloadManager download to end: it checks the download's
 * status once a second until it has succeeded or failed, or its row is gone (removed or
 * cancelled), and logs how it ended.
 */
package app.download

import android.app.DownloadManager

class DownloadCompleteTask(val downloadId: Long, val downloadManager: DownloadManager) : Runnable {

    override fun run() {
        while (true) {
            val cursor = downloadManager.query(DownloadManager.Query().setFilterById(downloadId))
            val status = cursor.use {
                if (it.moveToFirst()) it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) else null
            }
            when (status) {
                null -> {
                    println("DownloadCompleteTask.run download $downloadId is gone")
                    return
                }
                DownloadManager.STATUS_SUCCESSFUL, DownloadManager.STATUS_FAILED -> {
                    println("DownloadCompleteTask.run download $downloadId ended with status $status")
                    return
                }
            }
            try {
                Thread.sleep(1000)
            } catch (e: InterruptedException) {
                return
            }
        }
    }
}
