/*
 * Binds a library list item built from a SubscribedEditItem. The item's alarm flag picks the check
 * button icon, its subtype decides whether the check button or the layout root is shown, and its
 * item state is passed to the included thumbnail binding. Clicks on the root layout go through a
 * ClickCallbackAdapter back to onSelected, which reads the current item at click time and calls
 * its onClick function. Dirty bits 0x2 (new item) and 0x4 (full invalidate) control which views
 * executeBindings rewrites.
 */
package app.library.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import app.ui.callback.ClickCallbackAdapter;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;
import feature.library.item.LibraryItemState;
import subscription.SubscribedEditItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LibraryItemCheckBinding extends LibraryItemBinding implements ClickCallbackAdapter.IntCallback {

    public static final ViewDataBinding.IncludedLayouts NO_IDS;
    public static final SparseIntArray SPARSE_IDS;
    /**
     * Bits: 0x1 thumbnail change, 0x2 new item and 0x4 full invalidate. Guarded by
     * synchronized(this).
     */
    public long dirtyFlags = -1;
    /**
     * Routes clicks back to onSelected; one instance serves every item bound here.
     */
    public final ClickCallbackAdapter itemClickListener;
    public final ConstraintLayout rootLayout;

    static {
        NO_IDS = new IncludedLayouts(5);
        // Root slot 0 includes the common item layout, whose binding lands in slot 3 of the 5-slot
        // array.
        NO_IDS.setIncludes(0, new String[]{"layout_library_item_common"}, new int[]{3}, new int[]{com.gardarix.yonder.feature.library.LibraryLayouts.layout_library_item_common});
        SPARSE_IDS = new SparseIntArray();
        SPARSE_IDS.put(com.gardarix.yonder.feature.library.LibraryViewIds.image_view_check, 4);
    }

    public LibraryItemCheckBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, NO_IDS, SPARSE_IDS));
    }

    private LibraryItemCheckBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 is the check button, slot 1 the layout root, slot 4 the image found by id and
        // slot 3 the included thumbnail binding.
        super(bindingComponent, view, (AppCompatImageButton) bindings[2], (ConstraintLayout) bindings[1], (ImageView) bindings[4], (LibraryThumbnailBinding) bindings[3]);
        this.checkButton.setTag(null);
        this.layoutRoot.setTag(null);
        if (thumbnailBinding != null) {
            setContainedBinding(thumbnailBinding);
        }
        // The root is kept as its own field so the click listener can be attached to it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Created before invalidateAll schedules the first pass, which attaches it to rootLayout
        // under bit 0x4.
        this.itemClickListener = new ClickCallbackAdapter(this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean isChecked = false;
        Drawable checkButtonAndroidImageViewImageDrawable = null;
        boolean isChecked3 = false;
        LibraryItemState thumbnailModel = null;
        boolean isThumbnail = false;
        SubscribedEditItem item = this.item;

        // 0x6 covers a new item and a full invalidate; bit 0x1 alone triggers no re-read here. A
        // null item leaves the state null, the alarm flag false and both subtype tests false.
        if ((dirtyFlags & 0x6L) != 0) {


                if (item != null) {
                    // read item.getItemState()
                    thumbnailModel = item.getItemState();
                    // read item.isAlarmOn()
                    isChecked = item.isAlarmOn();
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (isChecked) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read item instanceof SubscribedEditItem.Selectable
                    isThumbnail = item instanceof SubscribedEditItem.Selectable;
                    // read item instanceof SubscribedEditItem.Alarm
                    isChecked3 = item instanceof SubscribedEditItem.Alarm;
                // Example: an item whose isAlarmOn is true gets the alarm-on drawable; a false
                // flag or a null item gets alarm-off.
                if(isChecked) {
                    checkButtonAndroidImageViewImageDrawable = AppCompatResources.getDrawable(this.checkButton.getContext(), com.gardarix.yonder.feature.common.DrawableRes.ic_library_alarm_on);
                } else {
                    checkButtonAndroidImageViewImageDrawable = AppCompatResources.getDrawable(this.checkButton.getContext(), com.gardarix.yonder.feature.common.DrawableRes.ic_library_alarm_off);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // The check button shows for Alarm items and the layout root for Selectable items;
                // an item of neither type hides both.
                this.checkButton.setImageDrawable(checkButtonAndroidImageViewImageDrawable);
                ViewBindingAdapters.setVisibility(this.checkButton, isChecked3);
                ViewBindingAdapters.setVisibility(this.layoutRoot, isThumbnail);
                this.thumbnailBinding.setThumbnailModel(thumbnailModel);
        }
        // Runs only on a full invalidate. The listener reads the item when clicked, so it does not
        // need reattaching when the item changes.
        if ((dirtyFlags & 0x4L) != 0) {

                this.rootLayout.setOnClickListener(this.itemClickListener);
        }
        // Runs the thumbnail binding's pending work after its model was set above.
        executeBindingsOn(thumbnailBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The included thumbnail binding is checked outside the lock.
        if (thumbnailBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x4, which lies inside 0x6, so a full invalidate also
            // rebinds the item views and reattaches the click listener.
            dirtyFlags = 0x4L;
        }
        thumbnailBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // thumbnailBinding changed
                if (fieldId == com.gardarix.yonder.feature.library.BR._all) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any variable id is taken as the item; the value must be a SubscribedEditItem or null,
        // because it is cast.
        setItem((SubscribedEditItem) variable);
        return true;
    }

    @Override
    public final void setItem(SubscribedEditItem Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read every item-derived value.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(73);
        requestRebind();
    }

    @Override
    public final void onSelected(int callbackArg_0) {
        // The click argument is ignored. Nothing happens if there is no item or if the item has no
        // onClick function.
        SubscribedEditItem item = this.item;
        boolean itemNull = (item) != null;
        if (itemNull) {

            Function1<SubscribedEditItem, Unit> itemA = item.getOnClick();
            boolean itemANull = (itemA) != null;
            if (itemANull) {

                        itemA.invoke(item);
            }
        }
    }
}
