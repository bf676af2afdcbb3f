package pushsettings

import com.gardarix.yonder.data.entity.setting.DevicePushSettingEntity
import com.gardarix.yonder.data.mapper.Mapper
import app.notification.model.DevicePushSetting
import app.notification.model.NotificationConfig
import paymentdi.DecimalRounder

class DevicePushSettingMapper(
    val converter: DecimalRounder
) : Mapper<DevicePushSettingEntity, DevicePushSetting> {

    /**
     * Each device setting maps one-to-one. Its code and value are kept. An empty list gives an
     * empty deviceSettings.
     */
    override fun map(source: DevicePushSettingEntity): DevicePushSetting {
        return DevicePushSetting(
            deviceId = source.deviceId,
            pushToken = source.pushToken,
            deviceSettings = source.deviceSettings.map {
                NotificationConfig(
                    code = it.code,
                    value = it.value
                )
            }
        )
    }
}
