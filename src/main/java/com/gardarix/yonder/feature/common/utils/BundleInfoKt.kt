package com.gardarix.yonder.feature.common.utils

import android.os.Bundle

/**
 * The bundle's entries as key=value pairs, for logs.
 */
@Suppress("DEPRECATION")
fun Bundle.toBundleInfo(): String = keySet().joinToString(prefix = "{", postfix = "}") { key -> "$key=${get(key)}" }
