/*
 * Describes one registered device, with a flag that marks the current device.
 */
package device.model

data class Device(
    val deviceSeq: Int,
    val deviceKey: String,
    val deviceName: String,
    val createdAt: Long,
    val isCurrentDevice: Boolean,
)
