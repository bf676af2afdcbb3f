/*
 * duration is computed and always equals activeDurationTime, so nothing extra is stored.
 */
package viewer

/**
 * The viewing time of one episode that the viewer saves while it is paused. The recorder fills
 * activeDurationTime; the save use case reads the same value as duration.
 */
data class ViewerRecordTimeRequest(
    val titleId: Long,
    val episodeId: Long,
    val activeDurationTime: Long,
) {
    val duration: Long get() = activeDurationTime
}
