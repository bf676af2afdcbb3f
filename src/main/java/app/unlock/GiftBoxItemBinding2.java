/*
 * Binds one gift-box item to a row holding an icon, two text views and a button. setItem stores
 * the item, sets bit 0 of mDirtyFlags and schedules a rebind, while invalidateAll sets bit 1.
 * executeBindings takes and clears the flags under the object's lock, derives every shown value
 * from the item, then writes them to the views; the icon's corner radius is applied only on a full
 * rebind. A received item gets a disabled button with a check icon and no text, and any other item
 * gets an enabled button with get-tickets text and no icon.
 */
package app.unlock;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class GiftBoxItemBinding2 extends GiftBoxItemBinding {
    // bit 0: item changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;
    public giftbox.GiftBoxItem mItem;

    public GiftBoxItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects five views: the root at index 0 and the four children at indexes 1
        // to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private GiftBoxItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find these views.
        this.button.setTag(null);
        this.primaryText.setTag(null);
        this.iconImage.setTag(null);
        this.secondaryText.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the data-binding tag key, so it can be found from
        // the view.
        root.setTag(binding.BindingTags.dataBinding, this);
        // Sets bit 1, so the first executeBindings writes every value, including the corner
        // radius.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setItem call made during binding sets fresh
        // bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        giftbox.GiftBoxItem item = mItem;
        app.model.GiftBox value = null;
        android.graphics.drawable.Drawable itemIsReceivedItemDrawableVectorIC = null;
        boolean itemIsReceivedButtonIsEnabled = false;
        app.model.Title title = null;
        app.model.Thumbnail itemTitleThumbnail = null;
        java.lang.String stringValueItemTitleName = null;
        boolean itemIsReceived = false;
        java.lang.String itemIsReceivedButtonGetTicketsButtonTextString = null;
        java.lang.String integerValuePrimaryTextResourcesGetQuantityStringItemTitle = null;
        java.lang.String stringValuePrimaryTextResourcesGetQuantityStringItemTitle = null;

        // Either bit means every item-derived value is recomputed.
        long dirtyFlagsAny2 = dirtyFlags & 0x3L;
        if (dirtyFlagsAny2 != 0) {

            // With a null item, title stays null and received stays false, so the row shows the
            // not-received state: enabled button, get-tickets text, null name and thumbnail, and a
            // pass count of 0.
            if (item != null) {
                // read item.title
                title = item.title;
                itemIsReceived = item.received;
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemIsReceived) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
            if (title != null) {
                // read item.title.thumbnail
                itemTitleThumbnail = title.getThumbnail();
                // read item.title.giftBox
                value = title.getGiftBox();
                // read item.title.name
                stringValueItemTitleName = title.getName();
            }

                // The button is enabled only while the item is not yet received.
                itemIsReceivedButtonIsEnabled = !itemIsReceived;
                // Only the received state gets the check icon; otherwise the drawable stays null,
                // so setIcon below clears any earlier icon.
                if(itemIsReceived) {
                    itemIsReceivedItemDrawableVectorIC = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.button.getContext(), com.gardarix.yonder.feature.common.DrawableRes.ic_rewards_check);                }
                if(itemIsReceived) {
                }
                else {
                    // Button text is loaded only for the not-received state; a received item
                    // leaves it null.
                    itemIsReceivedButtonGetTicketsButtonTextString = this.button.getResources().getString(com.gardarix.yonder.feature.common.StringResources.rewards_gift_box_get_tickets);
                }
            // Stays 0 when the title or its gift box is null.
            int valuePassCount = 0;
            if (value != null) {
                // read item.title.giftBox.passCount
                valuePassCount = value.passCount;
            }

            int giftBoxPassCount = ViewDataBinding.safeUnbox(valuePassCount);
            // getQuantityString picks the plural form for the count and also fills the count in as
            // the format argument, so a count of 1 and a count of 3 can select different wordings.
            integerValuePrimaryTextResourcesGetQuantityStringItemTitle = this.primaryText.getResources().getQuantityString(com.gardarix.yonder.feature.common.StringIds.gift_box_item_free_pass_count, giftBoxPassCount, giftBoxPassCount);
            stringValuePrimaryTextResourcesGetQuantityStringItemTitle = this.primaryText.getResources().getQuantityString(com.gardarix.yonder.feature.common.StringIds.gift_box_item_free_pass_count, giftBoxPassCount, giftBoxPassCount);
        }
        // Both bits lead to the same writes, so a rebind after setItem alone refreshes every item
        // view.
        if ((dirtyFlags & 0x3L) != 0) {

                this.button.setEnabled(itemIsReceivedButtonIsEnabled);
                adapters.TextBindingAdapter.setText(this.button, itemIsReceivedButtonGetTicketsButtonTextString);
                this.button.setIcon(itemIsReceivedItemDrawableVectorIC);
                com.gardarix.yonder.feature.common.databinding.TextViewBindingAdapters.setHtmlText(this.primaryText, stringValuePrimaryTextResourcesGetQuantityStringItemTitle);
                com.gardarix.yonder.feature.common.databinding.ImageViewBindingAdapters.loadImageFromItem(this.iconImage, itemTitleThumbnail);
                adapters.TextBindingAdapter.setText(this.secondaryText, stringValueItemTitleName);
        }
        // The radius does not depend on the item, so it is set only on bit 1, as after
        // construction or invalidateAll, and not after setItem alone.
        if ((dirtyFlags & 0x2L) != 0) {

                com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters.setCornerRadius(this.iconImage, this.iconImage.getResources().getDimension(com.gardarix.yonder.feature.common.DimenRes.default_round_radius));
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is treated as the item; the value must be a GiftBoxItem or null, or
        // the cast throws.
        setItem((giftbox.GiftBoxItem) variable);
        return true;
    }

    @Override
    public final void setItem(giftbox.GiftBoxItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Stays true from any setter or invalidateAll call until the next executeBindings clears
        // the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, but a pending bit 0 loses nothing, because bit 1
                // triggers the same item writes.
                mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int i, Object o, int i1) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }

}
