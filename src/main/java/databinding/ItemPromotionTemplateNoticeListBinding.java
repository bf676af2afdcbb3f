/*
 * Shows a promotion notice in a RecyclerView, the layout's only bound view. setVariable stores the
 * notice and sets dirty bit 0x1, and invalidateAll sets bit 0x2. executeBindings takes and clears
 * the flags under the lock, then reapplies the background and the rows when either bit is set. The
 * constructor calls invalidateAll, so the first pass runs before any notice arrives, with null
 * values.
 */
package databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.promotion.LayoutRes;

import com.gardarix.yonder.feature.common.databinding.RecyclerViewBindingAdapterKt;
import com.gardarix.yonder.feature.common.databinding.ToolbarBinding;
import com.gardarix.yonder.feature.common.uistate.FontColorReplaceDataUiState;
import com.gardarix.yonder.feature.promotion.template.normal.model.PromotionComponentUiState;

import binding.BindingTags;

import java.util.List;

/**
 * Binds a promotion page's notice to a single RecyclerView: its background colour and one styled
 * text row per description.
 */
public final class ItemPromotionTemplateNoticeListBinding extends ToolbarBinding {
    public final RecyclerView recyclerView;

    /**
     * The -1 lasts only until the constructor's invalidateAll replaces it with 0x2.
     */
    public long dirtyFlags = -1L;

    public ItemPromotionTemplateNoticeListBinding(DataBindingComponent bindingComponent, View root) {
        super(root, bindingComponent);
        // One slot and no id table: index 0 is the single tagged view, the RecyclerView.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
        this.recyclerView = (RecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        // Lets the binding be found again from its root view.
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // The notice is kept in the inherited toolbar field.
        this.toolbar = (PromotionComponentUiState.Notice) variable;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setVariable that runs during this pass
            // sets its bit again for the next pass and is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final PromotionComponentUiState.Notice notice = (PromotionComponentUiState.Notice) this.toolbar;
        if ((dirtyFlags & 0x3L) != 0) {
            final List<FontColorReplaceDataUiState> descriptions = notice == null ? null : notice.getStyledDescription();
            // A null notice gives a ColorDrawable of colour 0, which is fully transparent.
            this.recyclerView.setBackground(new ColorDrawable(notice == null ? 0 : notice.getBackground()));
            RecyclerViewBindingAdapterKt.setListAdapterItems(this.recyclerView, descriptions, LayoutRes.item_promotion_template_notice);
        }
    }
}
