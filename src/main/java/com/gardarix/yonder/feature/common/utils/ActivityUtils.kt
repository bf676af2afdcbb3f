/*
 * Activity helpers that run a coroutine block tied to the lifecycle, show short snackbars on the
 * content view, and read an optional long intent extra. Both showSnackBar overloads and
 * makeSnackBar build their snackbar through createSnackBar, differing only in the click callback
 * they pass.
 */
package com.gardarix.yonder.feature.common.utils

import android.content.Intent
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The block is relaunched each time the lifecycle reaches minActiveState and cancelled when it
 * drops below it; lifecycleScope ends the whole loop on destroy.
 */
inline fun FragmentActivity.launchAndRepeatWithViewLifecycle(
    minActiveState: Lifecycle.State,
    crossinline block: suspend CoroutineScope.() -> Unit,
) {
    lifecycleScope.launch {
        lifecycle.repeatOnLifecycle(minActiveState) {
            block()
        }
    }
}

/**
 * Shows a [Snackbar] on view using the given [stringRes].
 */
fun FragmentActivity.showSnackBar(@StringRes stringRes: Int) {
    createSnackBar(getString(stringRes), ::showSnackBarOnClick)?.show()
}

/**
 * Shows a [Snackbar] on view using the given [string] as the message
 */
fun FragmentActivity.showSnackBar(string: String) {
    createSnackBar(string, ::showSnackBarOnClickAlt)?.show()
}

internal fun FragmentActivity.createSnackBar(string: String, onClick: () -> Unit): Snackbar? {
    // Yields null when the content view is not found, so the callers' ?.show() shows nothing.
    return findViewById<View?>(android.R.id.content)?.let { view ->
        val snackbar = Snackbar.make(view, string, Snackbar.LENGTH_SHORT)
        // Tapping the snackbar's own view runs the given onClick.
        snackbar.view.setOnClickListener {
            onClick()
        }
        snackbar
    }
}

fun FragmentActivity.makeSnackBar(string: String): Snackbar? {
    return createSnackBar(string, makeSnackBarOnClick)
}

internal val makeSnackBarOnClick: () -> Unit = {}

fun Intent.longExtraOrNull(key: String): Long? {
    return if (this.hasExtra(key)) {
        // The -1 default comes back only when the key exists but its value cannot be read as a
        // long.
        this.getLongExtra(key, -1)
    } else {
        null
    }
}

private fun showSnackBarOnClick() = Unit
private fun showSnackBarOnClickAlt() = Unit
