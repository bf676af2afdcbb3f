/*
 * Binds a roulette template state to its layout: a title and description whose sizes and top
 * margin come from dimension resources, an idle image, a content image, and a spin button that
 * takes its label, enabled flag and click from the state. setModel stores the state, sets dirty
 * bit 0 and requests a rebind. executeBindings takes and clears the dirty bits under the lock,
 * derives the view values, and adds local bits that record the state's subtype; these bits then
 * decide the visibility. A null state hides the idle image, both texts and the content image, and
 * disables the button.
 */
package databinding

import android.util.SparseIntArray
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import binding.BindingTags
import callback.ClickCallback
import com.google.android.material.button.MaterialButton
import com.gardarix.yonder.feature.common.databinding.setVisibility
import com.gardarix.yonder.feature.common.promotion.RouletteView
import com.gardarix.yonder.feature.promotion.template.roulette.model.PromotionTemplateRouletteUiState as RouletteUiState
import promotion.R

public class RouletteBinding2 private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>,
) : RouletteBinding(
    component,
    view,
    bindings[7] as RouletteView,
    bindings[2] as ImageView,
    bindings[4] as TextView,
    bindings[3] as TextView,
    bindings[8] as ImageView,
    bindings[9] as ImageView,
    bindings[1] as ImageView,
    bindings[5] as MaterialButton,
), ClickCallback.Listener {
    // bit 0: ui state changed, bit 1: initial binding
    private var mDirtyFlags: Long = -1L
    private val mCallback8: ClickCallback
    /**
     * Aliases over the base class view properties: idleImage is badgeImage, titleText is
     * titleView, subtitleText is subtitleView, contentImage is imageView and spinButton is
     * actionButton.
     */
    private val idleImage get() = badgeImage
    private val titleText get() = titleView
    private val subtitleText get() = subtitleView
    private val contentImage get() = imageView
    private val spinButton get() = actionButton

    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 10, null, sViewsWithIds))

    init {
        // Only checks that slot 6 (roulette_copywriting) is an ImageView; the view is not kept.
        bindings[6] as ImageView
        (bindings[0] as ConstraintLayout).setTag(null)
        idleImage.setTag(null)
        titleText.setTag(null)
        subtitleText.setTag(null)
        contentImage.setTag(null)
        spinButton.setTag(null)
        view.setTag(BindingTags.dataBinding, this)
        mCallback8 = ClickCallback(this)
        // Sets only bit 1, so the first pass fills every view and attaches the spin button's click
        // callback.
        invalidateAll()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val uiState: RouletteUiState? = model
        var title: String?
        var subtitle: String?
        var titleTopMargin: Float
        var subtitleTextSize: Float
        var subtitleColor: Int
        var titleColor: Int
        var notLoading: Boolean
        var alreadyParticipated: Boolean
        var buttonTextRes: Int
        var titleTextSize: Float
        var buttonEnabled: Boolean
        if ((dirtyFlags and 0x3L) != 0L) {
            val resources = root.context.resources
            val titleTopMarginRes: Int
            val titleTextSizeRes: Int
            val subtitleColorValue: Int?
            val titleColorValue: Int?
            val subtitleTextSizeRes: Int
            if (uiState != null) {
                buttonTextRes = uiState.buttonTextRes
                titleTopMarginRes = uiState.descriptionTopMargin
                titleTextSizeRes = uiState.titleSize
                subtitleColorValue = null
                // The button's enabled flag comes directly from isDismissible.
                buttonEnabled = uiState.isDismissible
                titleColorValue = null
                // A literal title wins over a resource. For example, a null title with a titleRes
                // gives that resource's string, and if both are null the title is null.
                title = uiState.title ?: uiState.titleRes?.let(resources::getString)
                subtitleTextSizeRes = uiState.descriptionSize
                subtitle = uiState.description ?: uiState.descriptionRes?.let(resources::getString)
            } else {
                subtitleColorValue = null
                buttonEnabled = false
                titleColorValue = null
                title = null
                subtitle = null
                titleTopMarginRes = 0
                titleTextSizeRes = 0
                subtitleTextSizeRes = 0
                buttonTextRes = 0
            }
            // A null state counts as loading, which hides the content image and, through bit 0x10,
            // the idle image.
            val loading = uiState == null
            alreadyParticipated = uiState is RouletteUiState.AlreadyJoined
            // In this local copy only, bit 0x4 marks a state that is not AlreadyJoined; it gates
            // the result-text test below.
            dirtyFlags = dirtyFlags or if (alreadyParticipated) 0x8L else 0x4L
            // With a null state the resource ids are 0 and the sizes stay 0.
            if (uiState != null) {
                // getDimension returns pixels, which matches the COMPLEX_UNIT_PX text sizes set
                // further down.
                titleTopMargin = resources.getDimension(titleTopMarginRes)
                titleTextSize = resources.getDimension(titleTextSizeRes)
                subtitleTextSize = resources.getDimension(subtitleTextSizeRes)
            } else {
                titleTopMargin = 0.0f
                subtitleTextSize = 0.0f
                titleTextSize = 0.0f
            }
            // The state holds no colours: these stay 0 and the layout's text colours are kept.
            subtitleColor = subtitleColorValue ?: 0
            titleColor = titleColorValue ?: 0
            notLoading = !loading
            // In this local copy only, bit 0x20 marks a non-null state; it gates the idle-image
            // test below.
            dirtyFlags = dirtyFlags or if (notLoading) 0x20L else 0x10L
        } else {
            subtitleColor = 0
            buttonEnabled = false
            titleColor = 0
            title = null
            titleTopMargin = 0.0f
            subtitle = null
            notLoading = false
            buttonTextRes = 0
            subtitleTextSize = 0.0f
            alreadyParticipated = false
            titleTextSize = 0.0f
        }
        // The idle image shows for any non-null state except Spin. For example, NoPrize shows it
        // and Spin hides it.
        var showIdleImage = if ((dirtyFlags and 0x20L) != 0L) uiState !is RouletteUiState.Spin else false
        // For a state that is not AlreadyJoined, the texts show only for NoPrize or WinningPrize,
        // so Spin and null keep them hidden.
        var showResultTexts = if ((dirtyFlags and 0x4L) != 0L) (uiState is RouletteUiState.NoPrize || uiState is RouletteUiState.WinningPrize) else false
        val changed = dirtyFlags and 0x3L
        if (changed != 0L) {
            // An AlreadyJoined state always shows both texts, whatever the subtype test gave.
            if (alreadyParticipated) {
                showResultTexts = true
            }
            if (!notLoading) {
                showIdleImage = false
            }
        } else {
            showResultTexts = false
            showIdleImage = false
        }
        if (changed != 0L) {
            idleImage.setVisibility(showIdleImage)
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize)
            val layoutParams = subtitleText.layoutParams
            // The margin is applied only when the parent gives margin layout params; otherwise the
            // description top margin is silently dropped.
            val params = if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams else null
            if (params != null) {
                // The float pixel margin is truncated to an Int; for example, 12.7 becomes 12.
                params.topMargin = titleTopMargin.toInt()
            }
            titleText.text = title
            titleText.setVisibility(showResultTexts)
            subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleTextSize)
            subtitleText.text = subtitle
            subtitleText.setVisibility(showResultTexts)
            contentImage.setVisibility(notLoading)
            spinButton.setEnabled(buttonEnabled)
            // A resource id of 0 leaves the button's current label unchanged instead of clearing
            // it.
            if (buttonTextRes != 0) spinButton.setText(buttonTextRes)
        }
        if ((dirtyFlags and 0x2L) != 0L) {
            // Attached only on a pass with bit 1 set, so the callback is set once.
            spinButton.setOnClickListener(mCallback8)
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // variableId is ignored and the value is cast to the roulette state; setModel does the
        // dirty marking.
        setModel(variable as RouletteUiState?)
        return true
    }

    override fun setModel(uiState: RouletteUiState?) {
        this.model = uiState
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(73)
        requestRebind()
    }

    /**
     * Uses the state present at tap time; a null state or a null listener makes the tap do
     * nothing.
     */
    override fun _onClick(sourceId: Int) {
        val uiState: RouletteUiState? = model
        if (uiState != null) {
            val onClick: (() -> Unit)? = uiState.clickListener
            if (onClick != null) {
                onClick.invoke()
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // Slots 6 to 9 hold views that have no bound expressions; this map lets mapBindings
            // find them by id.
            sViewsWithIds.put(R.id.roulette_copywriting, 6)
            sViewsWithIds.put(R.id.roulette, 7)
            sViewsWithIds.put(R.id.roulette_result_winning_coin, 8)
            sViewsWithIds.put(R.id.roulette_result_winning_text, 9)
        }
    }
}
