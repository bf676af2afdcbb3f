package settings

/** The settings screen's navigator, injected into the settings fragment; it keeps no state. */
class SettingNavigator
