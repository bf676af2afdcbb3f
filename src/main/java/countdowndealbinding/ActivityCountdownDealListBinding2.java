/*
 * A binding with no variables. Construction maps two views, tags the root with this binding and
 * marks everything dirty, so the one rebind that follows only clears the flags. hasPendingBindings
 * stays true until executeBindings runs.
 */
package countdowndealbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import binding.BindingTags;
import databinding.ActivityCountdownDealListBinding;

/** Binds activity_countdown_deal_list: the root at slot 0 and the toolbar at slot 1; nothing is bound to data. */
public final class ActivityCountdownDealListBinding2 extends ActivityCountdownDealListBinding {
    /**
     * Starts with every bit set; invalidateAll at once sets it to 1, and executeBindings resets it
     * to 0.
     */
    public long dirtyFlags = -1L;

    public ActivityCountdownDealListBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the layout's two tagged views into an array indexed by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ActivityCountdownDealListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 has to be a MaterialToolbar, or the cast throws.
        super(bindingComponent, root, (MaterialToolbar) bindings[1]);
        ((View) bindings[0]).setTag(null);
        // Tags the root so that the binding can be found again from its view.
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Every read and write of dirtyFlags takes this lock, so a check and a clear on different
        // threads cannot interleave.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, clearing the flags is the whole rebind.
            dirtyFlags = 0;
        }
    }
}
