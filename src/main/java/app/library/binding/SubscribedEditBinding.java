/*
 * Declares the views of the subscribed-items edit screen (select-all row and icon, list, delete
 * label, toolbar title and cancel) and the view model that drives them. Subclasses store the model
 * in mViewModel through setViewModel, and getViewModel only reads that field back. bind attaches a
 * binding to an already inflated view of the edit layout instead of inflating a new one.
 */
package app.library.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.library.subscribed.SubscribedEditViewModel;

public abstract class SubscribedEditBinding extends ViewDataBinding {
  public static final int DEFAULT;

  public final ConstraintLayout constraintLayoutSelectAll;

  public final ImageView imageViewSelectAll;

  public final RecyclerView recyclerViewSubscribedEdit;

  public final MaterialTextView textViewDelete;

  public final MaterialTextView textViewToolbarTitle;

  public final MaterialTextView textViewToolbarTitleCancel;

  /**
   * Null until setViewModel is called; the implementation then reads empty values (size 0, false,
   * count 0) instead of failing.
   */
  public SubscribedEditViewModel mViewModel;

  static {
    DEFAULT = 0;
  }

  public SubscribedEditBinding(Object _bindingComponent, View _root,
      ConstraintLayout constraintLayoutSelectAll, ImageView imageViewSelectAll,
      RecyclerView recyclerViewSubscribedEdit, MaterialTextView textViewDelete,
      MaterialTextView textViewToolbarTitle, MaterialTextView textViewToolbarTitleCancel) {
    // Three observable local ids are reserved; the implementation uses ids 0 to 2 for the
    // selected-ids, all-selected and selected-count flows.
    super(_bindingComponent, _root, 3);
    this.constraintLayoutSelectAll = constraintLayoutSelectAll;
    this.imageViewSelectAll = imageViewSelectAll;
    this.recyclerViewSubscribedEdit = recyclerViewSubscribedEdit;
    this.textViewDelete = textViewDelete;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.textViewToolbarTitleCancel = textViewToolbarTitleCancel;
  }

  public abstract void setViewModel(SubscribedEditViewModel viewModel);

    public com.gardarix.yonder.feature.library.subscribed.SubscribedEditViewModel getViewModel() {
        return mViewModel;
    }

    public static SubscribedEditBinding bind(android.view.View view) {
        return (SubscribedEditBinding) ViewDataBinding.bind(null, view, com.gardarix.yonder.feature.library.LibraryLayouts.fragment_subscribed_edit);
    }
}
