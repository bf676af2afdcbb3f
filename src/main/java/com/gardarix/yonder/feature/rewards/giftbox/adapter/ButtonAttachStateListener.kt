/*
 * Lets a button's click handler be set later, when the button is not yet attached at bind time,
 * with the attach callback doing the work once.
 */
package com.gardarix.yonder.feature.rewards.giftbox.adapter

import android.view.View
import com.google.android.material.button.MaterialButton
import com.gardarix.yonder.feature.common.extension.onThrottleClicked
import giftbox.GiftBoxItem

/**
 * Sets the throttled "get tickets" click once the button is attached, then stops listening.
 */
class ButtonAttachStateListener(
    button: MaterialButton,
    val adapter: GiftBoxAdapter,
    val item: GiftBoxItem,
) : View.OnAttachStateChangeListener {

    val button: View = button

    override fun onViewAttachedToWindow(view: View) {
        // The listener is removed before the click is set, so later attaches of a recycled button
        // do not add it again.
        button.removeOnAttachStateChangeListener(this)

        // The click goes on the attached view, which is the button itself when the adapter
        // registers this listener on it.
        view.onThrottleClicked {
            adapter.onGetTicketsClick(item.title)
        }
    }

    override fun onViewDetachedFromWindow(view: View) = Unit
}
