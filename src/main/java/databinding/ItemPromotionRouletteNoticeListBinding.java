/*
 * Data binding that shows a roulette notice UI state as a RecyclerView. setVariable stores the
 * state and marks it dirty, and executeBindings later pushes the state's background colour and
 * notice strings to the list. Bit 0x1 means the variable changed and bit 0x2 means a full
 * invalidate, and either one triggers the same rebind.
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
import com.gardarix.yonder.feature.promotion.template.roulette.model.PromotionTemplateRouletteNoticeUiState;

import binding.BindingTags;

import java.util.List;

public final class ItemPromotionRouletteNoticeListBinding extends ToolbarBinding {

    public final RecyclerView recyclerView;
    public long dirtyFlags;

    public ItemPromotionRouletteNoticeListBinding(DataBindingComponent bindingComponent, android.view.View root) {
        super(root, bindingComponent);
        // Starts with every bit set; invalidateAll at the end of the constructor then narrows it
        // to 0x2.
        this.dirtyFlags = -1L;
        // mapBindings collects one view from root, and index 0 is the RecyclerView.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root,1,null,null);
        this.recyclerView = (RecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        // Tagging root with this binding lets binding lookups find this instance from the view.
        root.setTag(BindingTags.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Every variableId is accepted and cast, so a value of another type throws
        // ClassCastException, and any other value gives true.
        this.toolbar = (PromotionTemplateRouletteNoticeUiState) variable;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(73);
        this.requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means a setVariable after this point stays
        // pending for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        List<String> componentUiState_promotion_list_rouletteNotice_notices = null;
        int uiStateBackground = 0;
        com.gardarix.yonder.feature.promotion.template.roulette.model.PromotionTemplateRouletteNoticeUiState uiState = (PromotionTemplateRouletteNoticeUiState) this.toolbar;

        // Mask 0x3 covers both the variable bit and the invalidate bit. A null state gives a null
        // list and background colour 0.
        if ((dirtyFlags & 0x3L) != 0) {



                // read uiState.notices
                componentUiState_promotion_list_rouletteNotice_notices = (uiState) == null ? null : uiState.getNotices();
                // read uiState.background
                uiStateBackground = (uiState != null) ? uiState.getBackground() : 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // ColorDrawable(0) is fully transparent, so a null state clears the background.
            this.recyclerView.setBackground(new ColorDrawable(uiStateBackground));
            RecyclerViewBindingAdapterKt.setListAdapterItems(this.recyclerView, componentUiState_promotion_list_rouletteNotice_notices, LayoutRes.item_promotion_roulette_notice);
        }
    }
}
