package pushmapper

/** The component code names the device push setting mapper by this name. */
typealias PushSettingMapper = pushsettings.DevicePushSettingMapper
