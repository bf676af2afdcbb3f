/*
 * Concrete container binding that sets the title and subtitle text from one FreeBenefitItem. It
 * shows the subtitle only when one exists and the more button only when a scheme URL exists, and
 * it picks the container's top and bottom padding by whether there is a subtitle. Bit 0x1 marks a
 * new item and 0x2 marks a full invalidate, and both run the same update. The RecyclerView is
 * mapped by id and left untouched.
 */
package app.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import adapters.TextBindingAdapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;



import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.DimenRes;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;
import com.gardarix.yonder.feature.common.uistate.FreeBenefitItem;
import com.gardarix.yonder.feature.home.HomeIds;

public class HomeComponentContainerBindingImpl extends HomeComponentContainerBinding {

    public static final SparseIntArray viewIds;

    public long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        // The RecyclerView takes index 5, after the tagged views at 0 to 4.
        viewIds.put(HomeIds.home_component_recyclerview, 5);
    }

    public HomeComponentContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(
                bindingComponent, root, 6, null, viewIds
            ));
    }

    private HomeComponentContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index mapping: 1 is the container layout, 2 the title, 3 the subtitle, 4 the more button
        // and 5 the RecyclerView. Index 0 is the outer root layout.
        super(bindingComponent,
            root,
            (MaterialButton) bindings[4],
            (RecyclerView) bindings[5],
            (MaterialTextView) bindings[3],
            (MaterialTextView) bindings[2],
            (ConstraintLayout) bindings[1]);
        this.moreButton.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.containerLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FreeBenefitItem uiState = mUiState;
        String uiStateSubTitle = null;
        String uiStateSchemeUrl = null;
        boolean uiStateSubTitleNotNull = false;
        String uiStateTitle = null;
        boolean uiStateSchemeUrlNotNull = false;
        float paddingDimension = 0.0f;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves all three strings null. That hides the subtitle and the more
            // button and selects the zero-padding dimension.
            if (uiState != null) {
                uiStateSubTitle = uiState.getSubTitle();
                uiStateSchemeUrl = uiState.getSchemeUrl();
                uiStateTitle = uiState.getTitle();
            }
            uiStateSubTitleNotNull = (uiStateSubTitle) != (null);
            uiStateSchemeUrlNotNull = (uiStateSchemeUrl) != (null);
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= uiStateSubTitleNotNull ? 0x8L : 0x4L;
            }
            // A present subtitle selects the normal padding; an absent one selects the
            // zero-padding dimension.
            paddingDimension = this.containerLayout.getResources()
                    .getDimension(uiStateSubTitleNotNull ? DimenRes.home_component_container_padding : DimenRes.home_component_container_padding_none);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The more button follows whether a scheme URL exists, not the subtitle.
            ViewBindingAdapters.setVisibility(this.moreButton, uiStateSchemeUrlNotNull);
            TextBindingAdapter.setText(this.subtitleView, uiStateSubTitle);
            ViewBindingAdapters.setVisibility(this.subtitleView, uiStateSubTitleNotNull);
            TextBindingAdapter.setText(this.titleView, uiStateTitle);
            // Rounded to whole pixels; a non-zero size never rounds down to zero.
            int roundedPadding = (int) (0.5f + paddingDimension);
            // Examples: 15.6 becomes 16. 0.3 truncates to 0, so it becomes 1. Exactly 0 stays 0,
            // and -0.2 becomes -1.
            int paddingPx = roundedPadding != 0 ? roundedPadding
                    : paddingDimension == 0.0f ? 0 : paddingDimension > 0.0f ? 1 : -1;
            // The top is set first, and the second call reads that new top back, so both edges end
            // at paddingPx while left and right keep their values.
            this.containerLayout.setPadding(this.containerLayout.getPaddingLeft(),
                    paddingPx, this.containerLayout.getPaddingRight(), this.containerLayout.getPaddingBottom());
            this.containerLayout.setPadding(this.containerLayout.getPaddingLeft(),
                    this.containerLayout.getPaddingTop(), this.containerLayout.getPaddingRight(), paddingPx);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With 0x2 set, the first pass after construction runs the whole update.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
    }

    @Override
    public void setUiState(FreeBenefitItem ComponentUiState) {
        this.mUiState = ComponentUiState;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ignores variableId and casts the value. Null clears the item, and a value of another
        // type throws ClassCastException.
        setUiState((FreeBenefitItem) variable);
        return true;
    }


}
