/*
 * Declares the views of the purchased edit screen: the delete and select-all rows, the select-all
 * check box, the edit list and three text views. It also holds the PurchasedEditViewModel that a
 * subclass binds, and reserves three observed-field slots for its flows.
 */
package app.library.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.library.purchased.PurchasedEditViewModel;

public abstract class PurchasedEditBaseBinding extends ViewDataBinding {
    public static final int layoutVersion = 0;
    public final MaterialTextView cancelText;
    public final ConstraintLayout deleteLayout;
    public final RecyclerView editList;
    public final MaterialCheckBox selectAllCheckBox;
    public final ConstraintLayout selectAllLayout;
    public final MaterialTextView selectedCountText;
    public final MaterialTextView totalCountText;
    public PurchasedEditViewModel viewModel;

    /**
     * Arguments map positionally: the first layout goes to deleteLayout and the second to
     * selectAllLayout, and the three text views go to selectedCountText, totalCountText and
     * cancelText in that order.
     */
    public PurchasedEditBaseBinding(Object obj, View view, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, MaterialCheckBox materialCheckBox, RecyclerView recyclerView, MaterialTextView materialTextView, MaterialTextView materialTextView2, MaterialTextView materialTextView3) {
        super(obj, view, 3);
        this.deleteLayout = constraintLayout;
        this.selectAllLayout = constraintLayout2;
        this.selectAllCheckBox = materialCheckBox;
        this.editList = recyclerView;
        this.selectedCountText = materialTextView;
        this.totalCountText = materialTextView2;
        this.cancelText = materialTextView3;
    }

    public abstract void setViewModel(PurchasedEditViewModel purchasedEditViewModel);

    /**
     * Returns the binding for an already inflated fragment_purchased_edit view using the default
     * component; the cast assumes that layout id yields this type.
     */
    public static PurchasedEditBaseBinding bind(View view) {
        return (PurchasedEditBaseBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.gardarix.yonder.feature.library.LibraryLayouts.fragment_purchased_edit);
    }
}
