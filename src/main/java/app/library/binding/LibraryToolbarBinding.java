/*
 * Binds the library toolbar layout without any variables or observed fields. The static table maps
 * seven view ids to slots 1 to 7, and the constructor resolves them into an array of eight with
 * the root at slot 0. It passes the account button, coin button, tab layout and view pager to the
 * parent. The dirty bits only record whether a rebind is pending: invalidateAll raises them and
 * requests a rebind, and executeBindings clears them without touching any view.
 */
package app.library.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.view.PaddingScalableTabLayout;
import com.gardarix.yonder.feature.library.LibraryViewIds;



public final class LibraryToolbarBinding extends LibraryTabBinding {
    /**
     * Slot indices read by mapBindings; the array size 8 passed in the constructor must stay above
     * the highest index here (7), and slot 0 holds the root.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    // Pending binding update bits
    public long dirtyFlags;

    static {
        viewIdToIndex.put(LibraryViewIds.toolbar_layout, 1);
        viewIdToIndex.put(LibraryViewIds.toolbar_title_text_view, 2);
        viewIdToIndex.put(LibraryViewIds.account_navi_button, 3);
        viewIdToIndex.put(LibraryViewIds.coin_navi_button, 4);
        viewIdToIndex.put(LibraryViewIds.tab_layout, 5);
        viewIdToIndex.put(LibraryViewIds.border, 6);
        viewIdToIndex.put(LibraryViewIds.view_pager, 7);
    }

    public LibraryToolbarBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, viewIdToIndex));
    }

    private LibraryToolbarBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, (AppCompatImageButton) views[3], (AppCompatImageButton) views[4], (PaddingScalableTabLayout) views[5], (ViewPager2) views[7]);
        AppCompatImageButton accountButton = (AppCompatImageButton) views[3];
        View border = (View) views[6];
        AppCompatImageButton coinButton = (AppCompatImageButton) views[4];
        PaddingScalableTabLayout tabLayout = (PaddingScalableTabLayout) views[5];
        ConstraintLayout toolbarLayout = (ConstraintLayout) views[1];
        MaterialTextView toolbarTitleText = (MaterialTextView) views[2];
        // Views cast into locals but not passed here (border, toolbar layout, title text) are kept
        // only for the lookup and are not stored as fields.
        // Starts with every bit set so the first executeBindings treats everything as pending.
        this.dirtyFlags = -1;
        ((ConstraintLayout) views[0]).setTag(null);
        // Stores this binding on the root under the data binding tag, so a later lookup on the
        // same view returns this instance instead of building another.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object var) {
        return true;
    }

    @Override
    public final void executeBindings() {
        // Writes under the same monitor that invalidateAll and hasPendingBindings use, so a flag
        // raised during a pass is not lost.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        // Any nonzero value makes hasPendingBindings report true until the next executeBindings
        // zeroes it.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
