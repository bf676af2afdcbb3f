package conversionmodel

/** The install's conversion as AppsFlyer reported it: a first launch opened from a deep link, or not. */
data class ConversionData(val isFirstLaunchWithDeepLink: Boolean)
