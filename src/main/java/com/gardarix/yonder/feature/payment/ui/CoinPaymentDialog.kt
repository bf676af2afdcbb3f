/*
 * Shows a coin payment dialog whose constructor values are packed into one DialogInfo and bound to
 * the inflated layout. The dialog registers itself as an observer of the supplied host Lifecycle
 * at construction, so that lifecycle's callbacks reach it whether or not the dialog is shown.
 * onCreate must run before anything touches binding: it inflates the layout, attaches the click
 * listeners and starts collecting the configuration flow to set the terms and privacy links. When
 * the host lifecycle is destroyed, onDestroy passes the dialog to release.
 */
package com.gardarix.yonder.feature.payment.ui

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import resource.R
import common.R as commonR
import com.gardarix.yonder.feature.comment.BonusClickListener
import com.gardarix.yonder.feature.comment.EldeLinButtonClickListener
import com.gardarix.yonder.feature.common.device.CommonDialogEndClickListener
import com.gardarix.yonder.feature.common.device.CommonDialogStartClickListener
import com.gardarix.yonder.feature.common.dialog.SuspendableDialog
import payment.DialogChoice
import payment.DialogInfo
import databinding.DialogCoinPaymentBinding
import text.setLinkText
import payment.PaymentValidation.PurchaseBundle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import viewbinding.inflate
import viewbinding.release
import app.model.AppConfiguration

class CoinPaymentDialog(
    context: Context,
    private val lifecycle: Lifecycle,
    subtitle: String,
    amount: Long,
    bonusAmount: Long,
    purchaseBundles: List<PurchaseBundle>,
    internal val onClickPurchaseButton: (SuspendableDialog<DialogChoice>, requiredPoint: Int) -> Unit,
    internal val onClickEldeLinButton: (SuspendableDialog<DialogChoice>, Long) -> Unit,
    private val appConfigurationFlow: Flow<AppConfiguration>
) : SuspendableDialog<DialogChoice>(context),
    DefaultLifecycleObserver {
    /**
     * Assigned only in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogCoinPaymentBinding
    internal val dialogInfo = DialogInfo(
        subtitle,
        amount,
        bonusAmount,
        purchaseBundles
    )

    init {
        // Observing the host lifecycle rather than the dialog means onDestroy follows the host,
        // not dismissal.
        lifecycle.addObserver(this)
    }

    override fun onCreate(bundle: Bundle?) {
        super<SuspendableDialog>.onCreate(bundle)
        // window can be null before the dialog is attached, so the safe call skips the background
        // change in that case.
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        binding =
            inflate<DialogCoinPaymentBinding>(this, R.layout.dialog_coin_payment).apply {
                this.dialogInfo = this@CoinPaymentDialog.dialogInfo
                this.endClickListener = CommonDialogEndClickListener(this@CoinPaymentDialog, 6)
                this.startClickListener = CommonDialogStartClickListener(this@CoinPaymentDialog, 5)
                this.bonusClickListener = BonusClickListener(this@CoinPaymentDialog, 3)
                // Unlike the other three listeners, this one is set directly on the view rather
                // than through a binding variable.
                this.eldeLinButton.setOnClickListener(EldeLinButtonClickListener(this@CoinPaymentDialog, 7))
            }

        // Runs in the host lifecycle's scope, so collection continues until that lifecycle is
        // destroyed. collectLatest cancels an unfinished block when a newer configuration is
        // emitted.
        lifecycle.coroutineScope.launch {
            appConfigurationFlow.collectLatest { config ->
                binding.paymentInfoMessage.setLinkText(
                    resourceText = context.getString(commonR.string.terms_agreement_link_terms_of_use),
                    linkUrl = config.termsOfUsePageUrl,
                )
                // Both links are set from the same emitted config, so each new value updates them
                // together.
                binding.paymentInfoMessage.setLinkText(
                    resourceText = context.getString(commonR.string.terms_agreement_link_privacy_policy),
                    linkUrl = config.privacyPolicyPageUrl,
                )
            }
        }
    }

    /**
     * Only onDestroy does any work; these other lifecycle callbacks are empty.
     */
    override fun onStart(owner: LifecycleOwner) = Unit

    override fun onResume(owner: LifecycleOwner) = Unit

    override fun onPause(owner: LifecycleOwner) = Unit

    override fun onStop(owner: LifecycleOwner) = Unit

    override fun onDestroy(owner: LifecycleOwner) {
        release(this)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
