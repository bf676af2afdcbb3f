/*
 * Holds the views of the search bar layout: the query field, the clear icon, the cancel label and
 * a container that hosts a fragment. It binds no variables and watches no observable fields, so it
 * is only a typed set of view references that the subclass constructor fills in.
 */
package search.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.textview.MaterialTextView;

public abstract class SearchBarBinding extends ViewDataBinding {
  public static final int DEFAULT;

  public final EditText editTextSearch;

  public final FragmentContainerView fragmentContainerViewSearch;

  public final ImageView imageViewClear;

  public final MaterialTextView textViewSearchCancel;

  static {
    DEFAULT = 0;
  }

  public SearchBarBinding(Object _bindingComponent, View _root, EditText editTextSearch,
      FragmentContainerView fragmentContainerViewSearch, ImageView imageViewClear,
      MaterialTextView textViewSearchCancel) {
    super(_bindingComponent, _root, 0);
    this.editTextSearch = editTextSearch;
    this.fragmentContainerViewSearch = fragmentContainerViewSearch;
    this.imageViewClear = imageViewClear;
    this.textViewSearchCancel = textViewSearchCancel;
  }
}
