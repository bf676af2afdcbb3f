/*
 * Writes one warning line with the fragment's class name, the given method name, the arguments,
 * the intent and the intent's extras; a null intent logs null for both.
 */
package com.gardarix.yonder.feature.titledetail

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import timber.log.Timber

/**
 * Logs the arguments a fragment got and its activity's intent, to trace how a screen was opened
 * with a state it cannot show.
 */
internal fun Fragment.logFragmentState(methodName: String, arguments: Bundle?, intent: Intent?) {
    Timber.w("%s#%s arguments=%s intent=%s extras=%s", javaClass.simpleName, methodName, arguments, intent, intent?.extras)
}
