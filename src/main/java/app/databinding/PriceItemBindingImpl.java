/*
 * Concrete price item binding that formats a coin tier into the buy button label and the icon, and
 * shows a coin name in the price text. Its two setters mark bits 0x1 and 0x2 and request a rebind.
 * executeBindings reads and clears the bits under lock and updates the views those bits touch. The
 * 0x4 bit from invalidateAll covers both.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.R;
import com.gardarix.yonder.feature.common.databinding.ImageViewBindingAdapters;
import com.gardarix.yonder.feature.common.databinding.TextViewBindingAdapters;

import app.eldelin.CoinTier;
import binding.BindingIds;
import androidx.appcompat.content.res.AppCompatResources;

public final class PriceItemBindingImpl extends PriceItemBinding  {

    public PriceItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root LinearLayout, 1 the icon, 2 the price text and 3 the buy
        // button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private PriceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialButton) bindings[3]
            , (ImageView) bindings[1]
            , (MaterialTextView) bindings[2]
            );
        this.buyButton.setTag(null);
        this.coinIcon.setTag(null);
        this.priceText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(BindingIds.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int i1) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns false for every id, so these variables can be set only through setPriceInfo and
        // setCoinName.
        return false;
    }

    @Override
    public final void setCoinName(@Nullable java.lang.String CoinName) {
        this.coinName = CoinName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public final void setPriceInfo(@Nullable CoinTier PriceInfo) {
        this.priceInfo = PriceInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CoinTier priceInfo = this.priceInfo;
        java.lang.String coinName = this.coinName;
        String priceInfoThumbnailUrl;
        java.lang.String buyButtonText;

        // 0x5 covers a priceInfo change or a full rebind. A null tier gives a price of 0.0 and a
        // null currency and URL, and these still go into the format string.
        if ((dirtyFlags & 0x5L) != 0) {
            double priceInfoSalePrice;
            java.lang.String priceInfoCurrency;
            if(priceInfo != null) {
                // read priceInfo.salePrice
                priceInfoSalePrice = priceInfo.getSalePrice();
                // read priceInfo.currency
                priceInfoCurrency = priceInfo.getCurrency();
                // read priceInfo.thumbnailUrl
                priceInfoThumbnailUrl = priceInfo.getThumbnailUrl();
            }
            else {
                priceInfoSalePrice = 0.0;
                priceInfoThumbnailUrl = null;
                priceInfoCurrency = null;
            }

            // The currency and the price boxed as a Double are the format arguments of
            // eldelin_price_of_coins, e.g. a tier with sale price 4.99 supplies 4.99 as the second
            // argument.
            buyButtonText = buyButton.getResources().getString(R.string.eldelin_price_of_coins, priceInfoCurrency, Double.valueOf(priceInfoSalePrice));
        }
        else {
            priceInfoThumbnailUrl = null;
            buyButtonText = null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Both the label and the icon depend only on priceInfo, so they share the 0x5 mask.
            TextViewBindingAdapters.setHtmlText(this.buyButton, buyButtonText);
            // The thumbnail URL is loaded with ic_pricelist_placeholder as the placeholder
            // drawable, and the third argument is null.
            ImageViewBindingAdapters.loadImageWithPlaceholder(this.coinIcon, priceInfoThumbnailUrl, null,
                    AppCompatResources.getDrawable(coinIcon.getContext(), R.drawable.ic_pricelist_placeholder));
        }
        // Only a coinName change or a full rebind rewrites priceText, e.g. setCoinName alone gives
        // 0x2 and leaves the icon and button untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapters.setHtmlText(this.priceText, coinName);
        }
    }
    // dirty flags: 0x1 priceInfo, 0x2 coinName, 0x4 full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
