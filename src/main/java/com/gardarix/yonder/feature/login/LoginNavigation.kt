/*
 * Two StarterProvider extensions close the current activity after sign-in or sign-out. Both set
 * RESULT_OK before finish(), because a result set after finishing does not reach the opener.
 */
package com.gardarix.yonder.feature.login

import android.app.Activity
import com.gardarix.yonder.navigation.StarterProvider

/**
 * Ends the login flow once the user is signed in: the opener gets RESULT_OK and the login
 * activity closes.
 */
fun StarterProvider.loginAfterProcess(activity: Activity) {
    activity.setResult(Activity.RESULT_OK)
    activity.finish()
}

/**
 * Ends the logout flow once the user is signed out: the opener gets RESULT_OK and the activity
 * closes.
 */
fun StarterProvider.logoutAfterProcess(activity: Activity) {
    activity.setResult(Activity.RESULT_OK)
    activity.finish()
}
