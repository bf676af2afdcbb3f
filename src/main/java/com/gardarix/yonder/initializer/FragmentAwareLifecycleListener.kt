package com.gardarix.yonder.initializer

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.braze.BrazeActivityLifecycleCallbackListener
import com.gardarix.yonder.feature.account.AccountActivity
import com.gardarix.yonder.feature.common.device.DeviceManagementActivity
import com.gardarix.yonder.feature.common.webview.WebViewActivity
import com.gardarix.yonder.feature.main.MainActivity
import com.gardarix.yonder.feature.setting.SettingActivity
import com.gardarix.yonder.feature.titledetail.TitleDetailActivity
import com.gardarix.yonder.navigation.BaseActivity
import kotlin.reflect.KClass
import app.refresh.RefreshView
import app.refresh.ScreenMarker

/**
 * Braze lifecycle listener that also reports to [refreshView] whether the current screen is marked.
 *
 * Resumed activities other than [mainActivities] are checked against [standaloneActivities];
 * fragments of [mainActivities] are checked for [ScreenMarker] through fragment lifecycle callbacks.
 *
 * @param [refreshView] target that receives the result for every resumed screen.
 */
public class FragmentAwareLifecycleListener(
    private val refreshView: RefreshView,
) : BrazeActivityLifecycleCallbackListener() {
    /**
     * Activities for which [refreshView] is set when they are resumed.
     */
    private val standaloneActivities: Set<KClass<out BaseActivity>> =
        setOf(
            TitleDetailActivity::class,
            AccountActivity::class,
            SettingActivity::class,
            WebViewActivity::class,
            DeviceManagementActivity::class,
        )

    /**
     * Activities whose fragments are tracked through [fragmentLifecycleCallback].
     */
    private val mainActivities: Set<KClass<MainActivity>> =
        setOf(
            MainActivity::class,
        )

    /**
     * Hiding and then showing puts refreshView into its shown state when the listener is
     * constructed.
     */
    init {
        with(refreshView) {
            hide()
            show()
        }
    }

    /**
     * Lifecycle listener of [fragments][Fragment] that reports whether the resumed fragment carries [ScreenMarker].
     */
    private val fragmentLifecycleCallback = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            // Only the fragment's own class is checked; an annotation on a superclass counts only
            // if ScreenMarker is declared inherited.
            refreshView.setRefreshing(f::class.java.getAnnotation(ScreenMarker::class.java) != null)
        }
    }

    /**
     * Stops tracking fragments when one of [mainActivities] is paused.
     */
    override fun onActivityPaused(activity: Activity) {
        // The Braze callback runs first so its session tracking is unaffected by the fragment
        // bookkeeping.
        super.onActivityPaused(activity)

        // The match is on the exact class, so a subclass of MainActivity is treated as a
        // standalone activity.
        if (activity::class in mainActivities) {
            (activity as FragmentActivity).supportFragmentManager.unregisterFragmentLifecycleCallbacks(
                fragmentLifecycleCallback,
            )
        }
    }

    /**
     * Starts tracking fragments of [mainActivities]; for other activities reports whether they are in [standaloneActivities].
     *
     * @param activity The target that was [resumed][onActivityResumed].
     */
    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)

        // Registration happens on every resume and removal on every pause, so the callback is
        // never attached twice to one manager.
        if (activity::class in mainActivities) {
            (activity as FragmentActivity).supportFragmentManager.registerFragmentLifecycleCallbacks(
                fragmentLifecycleCallback,
                true,
            )
        } else {
            // Any activity outside both sets reports false, which clears the state left by the
            // previous screen.
            refreshView.setRefreshing(activity::class in standaloneActivities)
        }
    }
}
