/*
 * View helpers for clicks, deep links and layout. Click handlers build on a callback flow of
 * clicks, which is throttled and collected in the view tree's lifecycle scope so that collection
 * ends with that lifecycle. A button that is not yet attached hands this setup to an attach
 * listener. Other helpers open a deep link through navigation or the context, suspend until a
 * layout pass, and search ancestors or children.
 */
package com.gardarix.yonder.feature.common.extension

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.Group
import androidx.core.view.children
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.ChipGroup
import com.gardarix.yonder.feature.common.utils.openDeepLink
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.suspendCancellableCoroutine
import app.navigation2.Navigator
import kotlin.coroutines.resume

/**
 * Emits Unit for every click on this view; the click listener is removed when collection stops.
 */
fun View.click(doOnClicked: (() -> Unit)? = null): Flow<Unit> = callbackFlow {
    setOnClickListener {
        doOnClicked?.invoke()
        // trySend does not suspend, so a click that arrives while the buffer is full can be
        // dropped.
        trySend(Unit)
    }
    awaitClose { setOnClickListener(null) }
}

fun View.onThrottleClicked(doOnClicked: (View) -> Unit) {
    // With no lifecycle owner in the view tree, no listener is set.
    val lifecycleOwner = findViewTreeLifecycleOwner() ?: return
    click()
        .throttle()
        .onEach { doOnClicked(this) }
        .launchIn(lifecycleOwner.lifecycleScope)
}

inline fun Group.setReferencedViewsClickListener(
    crossinline doOnClicked: (View) -> Unit,
) {
    // Each referenced view is looked up in the group's parent, and ids not found there are
    // skipped.
    referencedIds.forEach { id ->
        (parent as? View)?.findViewById<View>(id)?.setOnClickListener { view ->
            doOnClicked(view)
        }
    }
}

fun MaterialButton.onThrottleClickedWhenAttached(doOnClicked: (View) -> Unit) {
    // An attached button is wired at once; otherwise wiring waits for attachment, and happens then
    // only if a lifecycle owner is found.
    if (this.isAttachedToWindow) {
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: return
        click()
            .throttle()
            .onEach { doOnClicked(this) }
            .launchIn(lifecycleOwner.lifecycleScope)
    } else {
        addOnAttachStateChangeListener(
            WhenAttachedClickListener(
                button = this,
                clickTarget = this,
                doOnClicked = doOnClicked,
            )
        )
    }
}

/**
 * Opens a deep link.
 * - If the view is part of a NavHost, uses Navigator for navigation.
 * - Otherwise, falls back to a general deep link.
 */
fun View.openDeepLink(deepLink: String) {
    // Any failure, whether finding no NavController, parsing the link or navigating, counts as not
    // navigated.
    val navigated = runCatching {
        runCatching { Navigation.findNavController(this) }
            .mapCatching { navController ->
                val uri = Uri.parse(deepLink)
                Navigator.navigateToDeepLink(navController, uri)
            }.getOrDefault(false)
    }.getOrDefault(false)

    if (!navigated) {
        context.openDeepLink(deepLink)
    }
}

/**
 * Suspends until the next global layout pass of this view's tree, then resumes once; cancellation
 * removes the listener.
 */
suspend fun View.waitForAttached() = suspendCancellableCoroutine<Unit> { cont ->
    val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Stop listening after the initial layout pass.
            viewTreeObserver.removeOnGlobalLayoutListener(this)

            if (cont.isActive) {
                cont.resume(Unit)
            }
        }
    }

    cont.invokeOnCancellation {
        viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }

    this.viewTreeObserver.addOnGlobalLayoutListener(listener)
}

fun ViewGroup.findViewPager(): ViewPager2? {
    var parentView = this.parent
    // Walks up the ancestors until it finds a ViewPager2 or the parent chain reaches a ViewParent
    // that is not a View, such as the root's.
    while (parentView is View) {
        if (parentView is ViewPager2) return parentView
        parentView = parentView.parent
    }
    return null
}

fun ChipGroup.hasPressedChip(): Boolean {
    return children.any { it.isPressed }
}
