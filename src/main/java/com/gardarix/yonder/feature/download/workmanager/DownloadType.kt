/*
 * The kinds of report and the progress record that an episode download emits. bytesToMegabytes
 * divides by 1048576 and truncates, so 1572864 bytes give 1 and anything under a megabyte gives 0.
 */
package com.gardarix.yonder.feature.download.workmanager

/**
 * What one step of an episode download reports: bytes of the episode file, bytes of its images,
 * a failure, or the end of every part of the download.
 */
enum class DownloadType {
    FILE_DOWNLOAD,
    IMAGE_DOWNLOAD,
    ERROR,
    ALL_DOWNLOADS_COMPLETED,
}

/**
 * One progress report of an episode download: what it is about, the bytes read so far, the total
 * bytes expected and the percentage done.
 */
data class DownloadProgress(
    val type: DownloadType,
    val bytesRead: Long,
    val totalBytes: Long,
    val progress: Int,
)

/** Whole megabytes in this many bytes, so progress is reported once per megabyte read. */
fun Long.bytesToMegabytes(): Long = this / (1024L * 1024L)
