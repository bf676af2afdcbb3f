/*
 * Binds one special coin tier to a single image view: setItem stores the tier, sets the only dirty
 * bit and requests a rebind. executeBindings then paints the tier's background colour behind the
 * view and loads the tier's banner into it.
 */
package bindings;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardarix.yonder.feature.common.databinding.ImageViewBindingAdapters;

import app.databinding.ImageItemBinding;
import app.eldelin.SpecialCoinTier;
import binding.BindingTags;

/**
 * Binding of item_special_coin_tier: the special offer's banner image over its background colour.
 */
public final class SpecialCoinTierBindingImpl extends ImageItemBinding {
    public long dirtyFlags = -1L;

    public SpecialCoinTierBindingImpl(DataBindingComponent component, View view) {
        // One slot and no id map: slot 0 receives the root, which the constructor treats as the
        // image view.
        this(component, view, ViewDataBinding.mapBindings(component, view, 1, null, null));
    }

    private SpecialCoinTierBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (ImageView) bindings[0]);
        // Clears the layout's tag on the image view before the binding registers itself on the
        // root.
        imageView.setTag(null);
        view.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setItem(SpecialCoinTier item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        SpecialCoinTier tier = item;
        // With no tier the view keeps its current colour and image.
        if (tier == null) {
            return;
        }
        try {
            // Color.parseColor reads forms such as "#RRGGBB" and "#AARRGGBB"; for example
            // "#FF8800" parses to an opaque colour, while a value it cannot read throws
            // IllegalArgumentException and is caught just below.
            imageView.setBackgroundColor(Color.parseColor(tier.getBackgroundColor()));
        } catch (IllegalArgumentException ignored) {
            // A colour the parser does not read leaves the default background.
        }
        // Runs even when the colour failed to parse, so a bad colour never blocks the banner.
        ImageViewBindingAdapters.loadImageUrl(imageView, tier.getBannerUrl());
    }
}
