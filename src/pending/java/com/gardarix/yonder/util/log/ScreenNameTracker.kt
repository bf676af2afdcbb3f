package com.gardarix.yonder.util.log

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Keeps the last two screen names, fed by both activity creation and fragment attachment, for log
 * attributes.
 */
class ScreenNameTracker: Application.ActivityLifecycleCallbacks {
    val fragmentCallbacks =
        object: FragmentManager.FragmentLifecycleCallbacks() {
            // Fires on fragment attach; the true flag at registration also covers nested child
            // fragments.
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                val fragmentName = f.javaClass.name
                previousScreen = currentScreen
                currentScreen = fragmentName
            }
        }

    var previousScreen: String? = null
    var currentScreen: String? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Activities record their local class name while fragments record the full class name.
        val activityName = activity.localClassName
        previousScreen = currentScreen
        currentScreen = activityName
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity is FragmentActivity) {
            // Registered on start and removed on stop so only visible activities report fragment
            // changes and the callback is not registered twice.
            activity.supportFragmentManager?.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity is FragmentActivity) {
            activity.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
        }
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
