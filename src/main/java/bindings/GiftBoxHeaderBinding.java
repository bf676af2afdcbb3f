/*
 * Data binding that pushes one string into the header's count view: setCount stores the text,
 * marks the binding dirty and requests a rebind, and executeBindings writes it. Because there is
 * only one value, a single boolean takes the place of bit flags.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gardarix.yonder.feature.rewards.R;
import com.gardarix.yonder.feature.rewards.RewardsLayout;

/**
 * Binding of item_gift_box_header: the number of gift boxes above the list. The count is text, so
 * the adapter can cap it ("999+").
 */
public class GiftBoxHeaderBinding extends ViewDataBinding {

    public final TextView countText;

    private String count;

    /**
     * Starts true so the first pass writes the count, which is null until setCount is called.
     */
    private boolean dirty = true;

    protected GiftBoxHeaderBinding(View root) {
        // Passes a null component and zero observed fields; the count view is found by id rather
        // than through mapBindings.
        super((Object) null, root, 0);
        this.countText = root.findViewById(R.id.item_gift_box_number_of_tickets_text_view);
    }

    /**
     * The component argument is ignored; both constructors end in the same view lookup.
     */
    public GiftBoxHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(root);
    }

    /**
     * Inflates the header layout under root, attaching it only when attachToRoot is true, and
     * wraps the result.
     */
    public static GiftBoxHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return new GiftBoxHeaderBinding(inflater.inflate(RewardsLayout.item_gift_box_header, root, attachToRoot));
    }

    public void setCount(String count) {
        this.count = count;
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        // A null count leaves the view with empty text.
        countText.setText(count);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
