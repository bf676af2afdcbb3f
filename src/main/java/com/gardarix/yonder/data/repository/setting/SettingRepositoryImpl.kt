package com.gardarix.yonder.data.repository.setting

/** The component code names the settings data source over the user preferences by this name. */
typealias SettingRepositoryImpl = PushSettingLocalDataSourceImpl
