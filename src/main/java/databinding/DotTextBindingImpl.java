/*
 * Binds a single string variable into the text view of a dot-and-text row. setVariable stores the
 * value, sets dirty bit 1 and requests a rebind, while invalidateAll sets bit 2. executeBindings
 * clears the flags and writes the string whenever either bit was set. The dot view carries no
 * binding expression and is located through viewIdMap.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.promotion.IdRes;
import adapters.TextBindingAdapter;
import binding.BindingTags;

public final class DotTextBindingImpl extends DotTextBinding {

    /**
     * Shared by every instance and filled once in the static block; it tells mapBindings which
     * array slot receives a view that is found only by its id.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    public DotTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    /**
     * Slot 2 is the dot found by id and slot 1 is the bound text view. The dot is cast to TextView
     * even though the superclass takes it as a View.
     */
    private DotTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                (TextView) bindings[2],
                (TextView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.textView.setTag(null);

        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    // Views without binding expressions, found by id
    static {
        viewIdMap.put(IdRes.dot, 2);
    }

    @Override
    public final void executeBindings() {
        long dirty;
        String content = null;

        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        content = (String) text;
        long flags = dirty & 3L;

        if (flags != 0L) {
            TextBindingAdapter.setText(textView, content);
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
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int id, Object object, int index) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // variableId is ignored, so any variable id sets the text. A non-String value throws
        // ClassCastException here, while null is accepted and later bound as null text.
        text = (String) value;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(73);
        requestRebind();
        return true;
    }
}
