/*
 * Summarizes registered devices and their limits, and derives two flags from them when the object
 * is built.
 */
package device.model

data class RegisteredDeviceInfo(
    val possibleTotalCount: Int,
    val registeredCount: Int,
    val possibleDeleteCount: Int,
    val isAddable: Boolean,
    val deviceList: List<Device>,
) {
    /**
     * False for an empty device list.
     */
    val hasCurrentDevice = deviceList.any { it.isCurrentDevice }
    val canDelete = possibleDeleteCount > 0
}
