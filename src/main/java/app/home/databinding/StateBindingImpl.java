/*
 * Binds a HomeRankingUiState to a ranking row. setState and invalidateAll only set a dirty bit and
 * request a rebind. executeBindings later writes the rank and name into the text views and hands
 * the state to the included badge binding, whose pending work also counts as this row's.
 */
package app.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home.uistate.HomeRankingUiState;

import com.gardarix.yonder.feature.common.LayoutIds;
import com.gardarix.yonder.feature.common.databinding.BadgeImageBinding;

/**
 * Binding of item_home_ranking: the title's thumbnail with its badges (the included layout at
 * slot 1), its rank at slot 2 and its name at slot 3.
 */
public final class StateBindingImpl extends StateBindingBase {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        // The include sits under the root at slot 0, and its binding fills slot 1 of the four
        // slots.
        includedLayouts.setIncludes(0, new String[]{"layout_only_thumbnail_item_type"}, new int[]{1}, new int[]{LayoutIds.layout_only_thumbnail_item_type});
    }

    public final TextView rankText;
    public final TextView nameText;
    /**
     * Bit 1 means a new state and bit 2 a full invalidate. Starting with all bits set keeps the
     * binding pending until its first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public StateBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, includedLayouts, null));
    }

    private StateBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (BadgeImageBinding) bindings[1]);
        this.rankText = (TextView) bindings[2];
        this.nameText = (TextView) bindings[3];
        setContainedBinding(includedBinding);
        ((View) bindings[0]).setTag(null);
        rankText.setTag(null);
        nameText.setTag(null);
        // Tags the root with this binding so the data binding library can find it from the view
        // later.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setState(HomeRankingUiState state) {
        this.state = state;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared under the lock, so a setState during the pass sets a bit
            // again and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        HomeRankingUiState state = this.state;
        // Only a changed state is handed on: setting the badge asks this binding to rebind again.
        if ((dirtyFlags & 3L) != 0L) {
            includedBinding.setBadgeState(state);
            // A null state blanks both texts; a ranking of 3 shows as 3.
            rankText.setText(state == null ? null : String.valueOf(state.getRanking()));
            nameText.setText(state == null ? null : state.getTitleName());
        }
        // Runs even when nothing here changed, so pending badge work still executes.
        executeBindingsOn(includedBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return includedBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any variable id is taken as the state, and the method returns true. The value must be a
        // HomeRankingUiState or null, or the cast throws.
        setState((HomeRankingUiState) value);
        return true;
    }
}
