package params

/** Whether AppsFlyer reported this launch as the first one, opened from a deep link. */
data class UpdateConversionParams(val isFirstLaunchWithDeepLink: Boolean)
