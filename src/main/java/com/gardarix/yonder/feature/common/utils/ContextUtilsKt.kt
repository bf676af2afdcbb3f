/*
 * Builds and shows the app's Compose dialogs, the loading overlay and deep-link navigation as
 * extensions on an Android Context. Each dialog call goes through createDialog, which wraps
 * CommonDialog in a ComposeView from createComposeView, and attachComposeView adds that view to
 * the window of the Activity that findActivity finds. The suspend variants park the caller in
 * suspendCancellableCoroutine until a button or dismiss callback resumes it with a DialogState.
 * The loading overlay is one ComposeView per window, tagged with the LoadingDialog class name so
 * that showLoading and dismissLoading can find it again.
 */
package com.gardarix.yonder.feature.common.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.gardarix.yonder.feature.common.theme.YonderTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.gardarix.yonder.feature.common.ColorRes
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.dialog.CommonDialog
import com.gardarix.yonder.feature.common.dialog.DialogState
import com.gardarix.yonder.feature.common.dialog.LoadingDialog
import com.gardarix.yonder.feature.common.uistate.FontWeight
import com.gardarix.yonder.feature.common.webview.WebViewActivity
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Resumes the caller at most once: every callback checks isActive, so a second tap or a dismiss
 * after a click has no effect. The value returned comes from the caller's lambda for the button
 * pressed, or from onDismissRequest, which gives Negative unless it is overridden.
 */
suspend fun Context.suspendShowCommonDialog(
    title: CharSequence,
    description: CharSequence? = null,
    descriptionColor: Int = ColorRes.T_02,
    descriptionPadding: Rect = Rect(0, 9, 0, 0),
    descriptionWeight: FontWeight = FontWeight.SEMI_BOLD,
    subDescription: String? = null,
    startButtonText: String,
    startButtonColor: Int = ColorRes.T_01,
    endButtonText: String? = null,
    endButtonColor: Int = ColorRes.T_01,
    onClickStartButton: () -> DialogState<Unit>,
    onClickEndButton: (() -> DialogState<Unit>)? = null,
    cancelable: Boolean = true,
    onDismissRequest: () -> DialogState<Unit> = { DialogState.Negative() },
): DialogState<Unit> = suspendCancellableCoroutine { continuation ->
    val composeView = createDialog(
        descriptionColor,
        startButtonColor,
        endButtonColor,
        descriptionPadding,
        descriptionWeight,
        title,
        description,
        subDescription,
        startButtonText,
        endButtonText,
        onClickStartButton = {
            if (continuation.isActive) continuation.resume(onClickStartButton())
        },
        onClickEndButton = {
            onClickEndButton?.let { if (continuation.isActive) continuation.resume(it()) }
        },
        onDismissRequest = {
            if (continuation.isActive) continuation.resume(onDismissRequest())
        },
        cancelable = cancelable
    )
    // The dialog is shown only when an Activity window is found; the view is added on top of the
    // existing content rather than replacing it.
    attachComposeView(composeView, findActivity()?.window)
}

/**
 * The single button sits in the start slot of the common dialog but takes its label from
 * endButtonText, which defaults to the common OK string.
 */
@Suppress("unused")
suspend fun Context.suspendShowConfirmDialog(
    title: CharSequence,
    description: String? = null,
    endButtonText: String = getString(StringResources.common_ok),
    onClickStartButton: () -> DialogState<Unit> = { DialogState.Negative() },
    cancelable: Boolean = true,
    onDismissRequest: () -> DialogState<Unit> = { DialogState.Negative() },
): DialogState<Unit> = suspendShowCommonDialog(
    title = title,
    description = description,
    startButtonText = endButtonText,
    onClickStartButton = onClickStartButton,
    cancelable = cancelable,
    onDismissRequest = onDismissRequest
)

/**
 * Shows two buttons without suspending, with start defaulting to Cancel and end to OK. The
 * callbacks return nothing, so the caller gets no result value.
 */
@Suppress("unused")
fun ContextWrapper.showChooserDialog(
    title: CharSequence,
    description: String? = null,
    startButtonText: String = getString(StringResources.common_cancel),
    endButtonText: String = getString(StringResources.common_ok),
    startButtonColor: Int = ColorRes.T_01,
    endButtonColor: Int = ColorRes.T_01,
    onClickStartButton: () -> Unit = {},
    onClickEndButton: () -> Unit = {},
    cancelable: Boolean = true,
    onDismissRequest: () -> Unit = {},
) = showCommonDialog(
    title,
    description,
    startButtonText = startButtonText,
    endButtonText = endButtonText,
    startButtonColor = startButtonColor,
    endButtonColor = endButtonColor,
    onClickStartButton = onClickStartButton,
    onClickEndButton = onClickEndButton,
    cancelable = cancelable,
    onDismissRequest = onDismissRequest
)

/**
 * Parses the string and opens it with clearTop off, in the same task and with the error dialog
 * allowed.
 */
fun Context.openDeepLink(deepLink: String) {
    val uri = Uri.parse(deepLink)
    handleDeepLink(uri, false)
}

fun Context.handleDeepLink(
    deepLink: Uri,
    clearTop: Boolean,
    newTask: Boolean = false,
    suppressError: Boolean = false,
) {
    // Any failure is caught here, so a bad link never crashes the caller. Only a missing activity
    // can lead to a dialog.
    try {
        // A link with host web and path /browser opens inside the app: the value of its url query
        // parameter goes to WebViewActivity as the url extra, or null if the parameter is absent.
        // Every other link is handed to the system as ACTION_VIEW.
        val intent = if (deepLink.host == "web" && deepLink.path == "/browser") {
            Intent(this, WebViewActivity::class.java).apply {
                putExtra("url", deepLink.getQueryParameter("url"))
            }
        } else {
            Intent(Intent.ACTION_VIEW, deepLink)
        }
        if (clearTop) {
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        if (newTask) {
            // This is an assignment, not an or, so when newTask is true the flags hold only
            // FLAG_ACTIVITY_NEW_TASK.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        lj.a_2.a.l("activity not found($deepLink)", e)
        // Raised when no installed activity can handle the link. The user sees an unknown-scheme
        // message unless suppressError is set.
        if (!suppressError) {
            val message = getString(StringResources.unknown_scheme_error_message)
            showConfirmDialog(message)
        }
    } catch (e: Exception) {
        lj.a_2.a.l("deeplink error($deepLink)", e)
    }
}

/**
 * Does nothing when the window is null. The view is sized by its own content.
 */
fun attachComposeView(composeView: ComposeView, window: Window?) {
    window?.addContentView(
        composeView,
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    )
}

/**
 * Each path element is appended as its own encoded segment, so buildYonderUri("home", "a", "b")
 * gives the app scheme with authority home and path /a/b.
 */
fun Context.buildYonderUri(host: String, vararg path: String): Uri =
    Uri.Builder()
        .scheme(getString(StringResources.scheme_yonder))
        .authority(host)
        .apply { path.forEach { appendPath(it) } }
        .build()

/**
 * The content is composed only while showDialog is true. Setting it to false removes the dialog
 * from composition, but the ComposeView stays attached to the window.
 */
fun Context.createComposeView(content: @Composable (showDialog: MutableState<Boolean>) -> Unit): ComposeView =
    ComposeView(this).apply {
        setContent {
            // The app's theme around the dialog host, as ComposeViewThemeContent (this lambda's compiled form) has it.
            YonderTheme {
                // remember keeps the flag across recompositions, so the dialog stays hidden once
                // it has been closed.
                val showDialog = remember { mutableStateOf(true) }
                if (showDialog.value) {
                    content(showDialog)
                }
            }
        }
    }

/**
 * Every callback first sets showDialog to false and then calls the caller's handler, so the dialog
 * is already closed when that code runs. The returned view is not attached; callers attach it
 * themselves.
 */
@Suppress("LongParameterList")
fun Context.createDialog(
    descriptionColor: Int,
    startButtonColor: Int,
    endButtonColor: Int,
    descriptionPadding: Rect,
    descriptionWeight: FontWeight,
    title: CharSequence,
    description: CharSequence?,
    subDescription: String?,
    startButtonText: String,
    endButtonText: String?,
    onClickStartButton: () -> Unit,
    onClickEndButton: () -> Unit = {},
    onDismissRequest: () -> Unit,
    cancelable: Boolean,
) = createComposeView { showDialog ->
    CommonDialog(
        title = title,
        description = description,
        descriptionTextColor = colorResource(descriptionColor),
        descriptionPadding = descriptionPadding.toPaddingValues(),
        descriptionWeight = descriptionWeight.toComposeFontWeight(),
        subDescription = subDescription,
        startButtonText = startButtonText,
        startButtonTextColor = colorResource(startButtonColor),
        endButtonText = endButtonText,
        endButtonTextColor = colorResource(endButtonColor),
        onClickStartButton = {
            showDialog.value = false
            onClickStartButton()
        },
        onClickEndButton = {
            showDialog.value = false
            onClickEndButton()
        },
        cancelable = cancelable,
        onDismissRequest = {
            showDialog.value = false
            onDismissRequest()
        }
    )
}

/**
 * A single-button dialog with the common default styling. Because it is not cancelable, it can be
 * closed only through its button or its dismiss callback.
 */
@Suppress("unused")
fun FragmentContextWrapper.createSimpleDialog(
    title: String,
    startButtonName: String,
    onClickStartButton: () -> Unit,
    onDismissRequest: () -> Unit,
): ComposeView = createDialog(
    ColorRes.T_02,
    ColorRes.T_01,
    ColorRes.T_01,
    Rect(0, 9, 0, 0),
    FontWeight.SEMI_BOLD,
    title,
    description = null,
    subDescription = null,
    startButtonText = startButtonName,
    endButtonText = null,
    onClickStartButton = onClickStartButton,
    onDismissRequest = onDismissRequest,
    cancelable = false
)

/**
 * Follows the baseContext chain until it reaches an Activity. It returns null when it reaches a
 * context that is not a ContextWrapper, such as an application context.
 */
fun Context.findActivity(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

/**
 * Resolves attr against the given style, not the context's current theme, and follows references
 * to their final value. Only the raw data word is returned, so the caller must know whether it is
 * a colour, a dimension or a resource id.
 */
fun Context.getThemeAttributeValue(
    @StyleRes style: Int,
    @AttrRes attr: Int,
): Int {
    val typedValue = TypedValue()
    val contextThemeWrapper = ContextThemeWrapper(this, style)
    contextThemeWrapper.theme.resolveAttribute(attr, typedValue, true)
    return typedValue.data
}

/**
 * LoadingDialog.dismiss is called only when showLoading has already attached a tagged overlay to
 * this Activity's window.
 */
fun Context.dismissLoading() {
    val window = findActivity()?.window
    val composeView = window?.decorView?.findViewWithTag<ComposeView>(LoadingDialog::class.java.name)
    if (composeView != null) {
        LoadingDialog.dismiss()
    }
}

/**
 * The non-suspending form of the common dialog. It builds the view and attaches it right away, and
 * results reach the caller only through the callbacks.
 */
fun Context.showCommonDialog(
    title: CharSequence,
    description: CharSequence? = null,
    descriptionColor: Int = ColorRes.T_02,
    descriptionPadding: Rect = Rect(0, 9, 0, 0),
    descriptionWeight: FontWeight = FontWeight.SEMI_BOLD,
    subDescription: String? = null,
    startButtonText: String,
    startButtonColor: Int = ColorRes.T_01,
    endButtonText: String? = null,
    endButtonColor: Int = ColorRes.T_01,
    onClickStartButton: () -> Unit = {},
    onClickEndButton: () -> Unit = {},
    cancelable: Boolean = true,
    onDismissRequest: () -> Unit = {},
) {
    createDialog(
        descriptionColor,
        startButtonColor,
        endButtonColor,
        descriptionPadding,
        descriptionWeight,
        title,
        description,
        subDescription,
        startButtonText,
        endButtonText,
        onClickStartButton,
        onClickEndButton,
        onDismissRequest,
        cancelable
    ).also { attachComposeView(it, findActivity()?.window) }
}

/**
 * Shows the generic API error title and description with one OK button. Tapping or dismissing
 * resolves to Negative.
 */
suspend fun Context.suspendShowApiErrorDialog(): DialogState<Unit> = suspendShowConfirmDialog(
    title = getString(StringResources.api_error_title),
    description = getString(StringResources.api_error_description)
)

/**
 * One button, placed in the start slot, with the common OK label by default.
 */
fun Context.showConfirmDialog(
    title: CharSequence,
    description: CharSequence? = null,
    buttonText: String = getString(StringResources.common_ok),
    onClickButton: () -> Unit = {},
    cancelable: Boolean = true,
    onDismissRequest: () -> Unit = {},
) = showCommonDialog(
    title,
    description,
    startButtonText = buttonText,
    onClickStartButton = onClickButton,
    cancelable = cancelable,
    onDismissRequest = onDismissRequest
)

/**
 * The start button is Help: it opens the help web view and resolves to Negative. The end button is
 * Close and uses the chooser default, so it resolves to Positive.
 */
suspend fun Context.showDeviceRegistrationUnavailableDialog(
    openHelpWebView: () -> Unit,
): DialogState<Unit> = suspendShowChooserDialog(
    title = getString(StringResources.payment_dialog_device_registration_unavailable_title),
    description = getString(StringResources.payment_dialog_device_registration_unavailable_message),
    startButtonText = getString(StringResources.common_help),
    endButtonText = getString(StringResources.common_close),
    onClickStartButton = {
        openHelpWebView()
        DialogState.Negative()
    }
)

/**
 * Reuses the tagged overlay when one exists. Otherwise it creates one that is tagged and attached
 * once, and whose own dismiss callback calls dismissLoading.
 */
fun Context.showLoading() {
    val composeView: ComposeView? = findActivity()?.window?.decorView?.findViewWithTag(LoadingDialog::class.java.name)
    if (composeView != null) {
        LoadingDialog.show()
    } else {
        createComposeView {
            LoadingDialog { dismissLoading() }
        }.apply {
            // The tag has to be the same string that findViewWithTag uses in showLoading and
            // dismissLoading, or later calls would attach a second overlay.
            tag = LoadingDialog::class.java.name
            attachComposeView(this, findActivity()?.window)
        }
    }
}

/**
 * Shows the no-connection title and a check-network message with one OK button.
 */
fun FragmentContextWrapper.showNoInternetDialog() = showConfirmDialog(
    title = getString(StringResources.comment_no_internet_connection),
    description = getString(StringResources.comment_check_network_connection)
)

/**
 * With the defaults, the start button (Cancel) and a dismiss resolve to Negative, and the end
 * button (OK) resolves to Positive(Unit).
 */
suspend fun Context.suspendShowChooserDialog(
    title: String,
    description: String? = null,
    startButtonText: String = getString(StringResources.common_cancel),
    endButtonText: String = getString(StringResources.common_ok),
    startButtonColor: Int = ColorRes.T_01,
    endButtonColor: Int = ColorRes.T_01,
    onClickStartButton: () -> DialogState<Unit> = { DialogState.Negative() },
    onClickEndButton: () -> DialogState<Unit> = { DialogState.Positive(Unit) },
    cancelable: Boolean = true,
    onDismissRequest: () -> DialogState<Unit> = { DialogState.Negative() },
): DialogState<Unit> = suspendShowCommonDialog(
    title,
    description,
    startButtonText = startButtonText,
    startButtonColor = startButtonColor,
    endButtonText = endButtonText,
    endButtonColor = endButtonColor,
    onClickStartButton = onClickStartButton,
    onClickEndButton = onClickEndButton,
    cancelable = cancelable,
    onDismissRequest = onDismissRequest
)

/** The dialog padding, given in dp per side as a [Rect], for the Compose dialog. */
private fun Rect.toPaddingValues() = PaddingValues(left.dp, top.dp, right.dp, bottom.dp)

/** The Compose weight matching the app font of this [FontWeight]. */
private fun FontWeight.toComposeFontWeight() = when (this) {
    // The when covers every FontWeight value, so adding a value without a branch here stops the
    // build.
    FontWeight.MEDIUM -> androidx.compose.ui.text.font.FontWeight.Medium
    FontWeight.BOLD -> androidx.compose.ui.text.font.FontWeight.Bold
    FontWeight.SEMI_BOLD -> androidx.compose.ui.text.font.FontWeight.SemiBold
}
