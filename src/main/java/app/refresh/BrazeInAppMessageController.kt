/*
 * Controls how Braze in-app messages appear through the RefreshView calls. show() installs a
 * view-wrapper factory that lifts slideup messages above the bottom edge, and hide() installs a
 * manager listener that picks the display timing. setRefreshing() records that timing flag and
 * then asks the manager to display a message. Once hide() has registered the listener, it reads
 * displayNow at every display decision, so the value set just before requestDisplayInAppMessage
 * applies to that request.
 */
package app.refresh

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import com.braze.configuration.BrazeConfigurationProvider
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.inappmessage.InAppMessageSlideup
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.IInAppMessageViewWrapper
import com.braze.ui.inappmessage.InAppMessageOperation
import com.braze.ui.inappmessage.factories.DefaultInAppMessageViewWrapperFactory
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener
import com.braze.ui.inappmessage.listeners.IInAppMessageViewLifecycleListener
import com.gardarix.yonder.feature.common.extension.dpToPx

class BrazeInAppMessageController : RefreshView {
    /**
     * Read by managerListener each time a message is about to show: true shows it immediately, and
     * false returns DISPLAY_LATER instead.
     */
    var displayNow = true

    override fun show() {
        // The manager comes from getInstance(), so this factory replaces the wrapper used for
        // every later message, not just for messages requested through this controller.
        manager.setCustomInAppMessageViewWrapperFactory(viewWrapperFactory)
    }

    override fun setRefreshing(displayNow: Boolean) {
        this.displayNow = displayNow
        // The flag is assigned before the request so that the listener, if registered, sees the
        // new value when the manager asks whether to display.
        manager.requestDisplayInAppMessage()
    }

    override fun hide() {
        // Until this runs, the manager does not consult managerListener, and displayNow has no
        // effect on timing.
        manager.setCustomInAppMessageManagerListener(managerListener)
    }

    val manager = BrazeInAppMessageManager.getInstance()

    val managerListener = object : IInAppMessageManagerListener {
        override fun beforeInAppMessageDisplayed(inAppMessage: IInAppMessage): InAppMessageOperation {
            // The flag is read at call time rather than captured, so later setRefreshing calls
            // change the outcome for subsequent messages.
            if (displayNow) {
                return InAppMessageOperation.DISPLAY_NOW
            }
            return InAppMessageOperation.DISPLAY_LATER
        }
    }

    val viewWrapperFactory = object : DefaultInAppMessageViewWrapperFactory() {
        override fun createInAppMessageViewWrapper(
            inAppMessageView: View,
            inAppMessage: IInAppMessage,
            inAppMessageViewLifecycleListener: IInAppMessageViewLifecycleListener,
            configurationProvider: BrazeConfigurationProvider,
            animationIn: Animation?,
            animationOut: Animation?,
            clickableInAppMessageView: View?,
        ): IInAppMessageViewWrapper {
            // Only slideups get the custom wrapper; every other message type goes through the
            // default factory unchanged.
            return if (inAppMessage is InAppMessageSlideup) {
                SlideupViewWrapper(
                    inAppMessageView,
                    inAppMessage,
                    inAppMessageViewLifecycleListener,
                    configurationProvider,
                    animationIn,
                    animationOut,
                    clickableInAppMessageView,
                )
            } else {
                super.createInAppMessageViewWrapper(
                    inAppMessageView,
                    inAppMessage,
                    inAppMessageViewLifecycleListener,
                    configurationProvider,
                    animationIn,
                    animationOut,
                    clickableInAppMessageView,
                )
            }
        }
    }

    /**
     * Behaves as the default wrapper except for the layout params it reports.
     */
    inner class SlideupViewWrapper(
        inAppMessageView: View,
        inAppMessage: IInAppMessage,
        inAppMessageViewLifecycleListener: IInAppMessageViewLifecycleListener,
        configurationProvider: BrazeConfigurationProvider,
        animationIn: Animation?,
        animationOut: Animation?,
        clickableInAppMessageView: View?,
    ) : DefaultInAppMessageViewWrapper(
        inAppMessageView,
        inAppMessage,
        inAppMessageViewLifecycleListener,
        configurationProvider,
        animationIn,
        animationOut,
        clickableInAppMessageView,
    ) {
        override fun getLayoutParams(inAppMessage: IInAppMessage?): ViewGroup.LayoutParams {
            // The cast assumes the default wrapper returns FrameLayout params; any other type
            // throws here. Because += adds to whatever bottom margin the default set, the lift
            // stacks on top of it instead of replacing it.
            val layoutParams = super.getLayoutParams(inAppMessage) as FrameLayout.LayoutParams
            // Raises slideup messages by 62dp from the bottom.
            layoutParams.bottomMargin += 62.dpToPx().toInt()
            return layoutParams
        }
    }
}
