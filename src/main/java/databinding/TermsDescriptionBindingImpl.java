/*
 * Binds a promotion terms block: a header string goes into textView and a list of styled
 * description lines goes into a RecyclerView. setVariable casts the value to
 * PromotionComponentUiState.Terms, stores it in the inherited state field and sets dirty bit 1,
 * while invalidateAll sets bit 2. executeBindings reads both values and passes the list, with the
 * row layout for each item, to setListAdapterItems. textView and state are declared in
 * PromotionTextBinding.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gardarix.yonder.feature.common.databinding.RecyclerViewBindingAdapterKt;
import com.gardarix.yonder.feature.common.uistate.FontColorReplaceDataUiState;
import com.gardarix.yonder.feature.promotion.template.normal.model.PromotionComponentUiState;

import java.util.List;

import adapters.TextBindingAdapter;
import app.promotion.LayoutRes;
import binding.BindingTags;

public final class TermsDescriptionBindingImpl extends PromotionTextBinding {

    public long dirtyFlags = -1L;

    public final RecyclerView termsList;

    public TermsDescriptionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    /**
     * Slot 0 is the ConstraintLayout root, slot 1 is the header text passed to the superclass, and
     * slot 2 is the list.
     */
    private TermsDescriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                (TextView) bindings[1]
        );

        this.textView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.termsList = (RecyclerView) bindings[2];
        this.termsList.setTag(null);

        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        String headerData = null;
        List<FontColorReplaceDataUiState> textData = null;
        PromotionComponentUiState.Terms state;

        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        // The state is read once, so the whole pass uses one value even if setVariable replaces it
        // in the meantime.
        state = this.state;
        long flags = dirty & 3L;

        if (flags != 0L) {
            // With no state, both the header and the list are passed as null.
            if (state != null) {
                textData = state.getStyledDescription();
                headerData = state.getHeader();
            }
        }

        if (flags != 0L) {
            TextBindingAdapter.setText(textView, headerData);
            // Each item is shown with the item_promotion_template_terms_description layout, and
            // the list is handed over again on every pass in which either dirty bit is set.
            RecyclerViewBindingAdapterKt.setListAdapterItems(
                    termsList,
                    textData,
                    LayoutRes.item_promotion_template_terms_description
            );
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int id, Object object, int index) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        this.state = (PromotionComponentUiState.Terms) value;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(73);
        requestRebind();
        return true;
    }

}
