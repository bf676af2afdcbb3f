package v2

import com.gardarix.yonder.data.datasource.common.datastore.GlobalUserPreferences

/**
 * Holds the app-wide user preferences for the use cases the component builds around them.
 */
class HeaderBinding(val globalUserPreferences: GlobalUserPreferences)
