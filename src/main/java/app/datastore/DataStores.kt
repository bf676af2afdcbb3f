package app.datastore

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/*
 * DataStore 설정을 정의합니다.
 * 사용자 정보, 앱 설정과 뷰어 설정을 DataStore로 관리합니다.
 * key-value 쌍으로 구성되어 있습니다.
 */
val Context.globalUserDataStore by preferencesDataStore(
    name = "globalUserPreference",
)
/**
 * Each name is a separate preferences file; renaming one starts from empty data.
 */
val Context.appConfigurationDataStore by preferencesDataStore(
    name = "appConfiguration",
)

val Context.viewerSettingsDataStore by preferencesDataStore(
    name = "viewerSettings",
)
