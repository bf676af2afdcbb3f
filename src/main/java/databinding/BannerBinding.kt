/*
 * Binds a promotion banner state to a layout: the image view loads the banner image through Glide
 * with a thumbnail placeholder, the root ConstraintLayout gets the banner background as a solid
 * colour, and a tap on the image runs the banner's click listener. setVariable stores the banner
 * and sets dirty bit 0, then executeBindings takes and clears the dirty bits under the lock and
 * refreshes the views when bit 0 or bit 1 is set. The constructor tags the root view with this
 * binding and calls invalidateAll, so the first pass also attaches the click callback.
 */
package databinding

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import binding.BindingTags
import callback.ClickCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.gardarix.yonder.feature.common.databinding.createThumbnailPlaceholder
import com.gardarix.yonder.feature.common.databinding.ScaledImageViewTarget
import com.gardarix.yonder.feature.promotion.template.normal.model.PromotionComponentUiState
import app.model.Image

public class BannerBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>,
) : BannerBindingBase(component, view, bindings[1] as ImageView), ClickCallback.Listener {
    // bit 0: banner changed, bit 1: initial binding
    private var mDirtyFlags: Long = -1L
    /**
     * Root layout from binding slot 0; every refresh replaces its background.
     */
    private val mboundView0: ConstraintLayout
    private val mCallback5: ClickCallback

    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, null))

    init {
        imageView.setTag(null)
        mboundView0 = bindings[0] as ConstraintLayout
        mboundView0.setTag(null)
        view.setTag(BindingTags.dataBinding, this)
        // A single callback is created here and reused; it sends taps back to _onClick.
        mCallback5 = ClickCallback(this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // variableId is not checked, so any value is cast to the banner type, and a value of
        // another type throws ClassCastException.
        mBanner = variable as PromotionComponentUiState.Banner?
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(73)
        requestRebind()
        return true
    }

    /**
     * Reads the banner at tap time, so the newest state's listener runs; a null banner or a null
     * listener makes the tap do nothing.
     */
    override fun _onClick(sourceId: Int) {
        val banner: PromotionComponentUiState.Banner? = mBanner
        if (banner != null) {
            val bannerOnClickListener: (() -> Unit)? = banner.clickListener
            if (bannerOnClickListener != null) {
                bannerOnClickListener.invoke()
            }
        }
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            // Because the flags are reset to 0 under the lock, a setVariable that lands during
            // this pass sets its bit again and gets another pass.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val banner: PromotionComponentUiState.Banner? = mBanner
        // Bit 0 or bit 1 triggers a refresh; a null banner then gives a null image and a
        // background of 0.
        val changed = 0x3L and dirtyFlags
        val bannerImage: Image?
        val bannerBackground: Int
        if (changed != 0L && banner != null) {
            bannerImage = banner.image
            bannerBackground = banner.background
        } else {
            bannerImage = null
            bannerBackground = 0
        }
        if ((dirtyFlags and 0x2L) != 0L) {
            imageView.setOnClickListener(mCallback5)
        }
        if (changed != 0L) {
            val imageView = this.imageView
            // a null image loads a null model, which leaves the placeholder in the view
            val image: Image? = bannerImage
            val request = Glide.with(imageView.context).asBitmap()
            val resources = imageView.resources
            val builder = request.placeholder(resources.createThumbnailPlaceholder())
                .load(image?.url)
            builder.into(ScaledImageViewTarget(imageView))
            // ColorDrawable(0) is fully transparent, so a null banner clears the root background.
            mboundView0.setBackground(ColorDrawable(bannerBackground))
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
}
