package pushconfig

/** The component code names the app version info that push settings send by this name. */
typealias PushSettingDefaults = app.model.AppVersionInfo
