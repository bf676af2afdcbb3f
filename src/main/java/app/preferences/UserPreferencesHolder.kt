package app.preferences

import com.gardarix.yonder.data.datasource.common.datastore.GlobalUserPreferences

// kind is not read; every value keeps the same preferences
class UserPreferencesHolder(val globalUserPreferences: GlobalUserPreferences, kind: Int = 0)
