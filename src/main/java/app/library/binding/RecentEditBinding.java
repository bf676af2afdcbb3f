/*
 * Declares the view references and the view-model slot of the recent-edit screen's binding; a
 * concrete subclass supplies the views through this constructor and implements setViewModel to
 * schedule a rebind.
 */
package app.library.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.library.recent.RecentEditViewModel;

public abstract class RecentEditBinding extends ViewDataBinding {

    public static final int DEFAULT_ID = 0;

    /**
     * Not final: it is replaced through setViewModel and read back at each binding pass.
     */
    public RecentEditViewModel viewModel;
    public final ConstraintLayout constraintLayoutSelectAll;
    public final ImageView selectAllCheck;
    public final RecyclerView recyclerViewRecentEdit;
    public final MaterialTextView textViewDeleteCount;
    public final MaterialTextView textViewSelectedCount;
    public final MaterialTextView textViewToolbarCancel;
    public RecentEditBinding(Object bindingComponent, View root, ConstraintLayout constraintLayoutSelectAll, ImageView selectAllCheck, RecyclerView recyclerViewRecentEdit, MaterialTextView textViewDeleteCount, MaterialTextView textViewSelectedCount, MaterialTextView textViewToolbarCancel) {
        // Three local observable slots are reserved; RecentEditBindingImpl registers its flows in
        // slots 0, 1 and 2.
        super(bindingComponent, root, 3);
        this.constraintLayoutSelectAll = constraintLayoutSelectAll;
        this.selectAllCheck = selectAllCheck;
        this.recyclerViewRecentEdit = recyclerViewRecentEdit;
        this.textViewDeleteCount = textViewDeleteCount;
        this.textViewSelectedCount = textViewSelectedCount;
        this.textViewToolbarCancel = textViewToolbarCancel;
    }

    /**
     * Implementations store the model and request a rebind so that its flows are registered on the
     * next pass.
     */
    public abstract void setViewModel(RecentEditViewModel viewModel);
}
