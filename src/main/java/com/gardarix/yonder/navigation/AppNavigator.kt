package com.gardarix.yonder.navigation

import com.gardarix.yonder.data.repository.setting.SettingRepositoryImpl

/** The app-wide navigator the application component provides; it reads the user's settings. */
class AppNavigator(val settingRepository: SettingRepositoryImpl)
