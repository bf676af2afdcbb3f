/*
 * Binds a layout of a text view and an action button, with no variables to set: setVariable
 * accepts no id and no observable fields are tracked. invalidateAll sets dirty bit 4, and
 * executeBindings takes and clears the bits under the lock and, when bit 1 or 4 is set, clears the
 * button's click listener.
 */
package com.gardarix.yonder.feature.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BindingTags;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.R;

public final class TextButtonBinding extends ActionButtonBindingBase {
   /**
    * Maps the text_view id to slot 2, so mapBindings stores that view in the third of three slots.
    */
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();

   static {
      VIEW_IDS.put(R.id.text_view, 2);
   }

   public long mDirtyFlags = -1L;

   public TextButtonBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
   }

   private TextButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 1 is the action button and slot 0 the root layout.
      super(bindingComponent, root, (MaterialButton) bindings[1]);

      MaterialTextView textView = (MaterialTextView) bindings[2];
      this.actionButton.setTag(null);
      ((ConstraintLayout) bindings[0]).setTag(null);
      root.setTag(BindingTags.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 4L;
      }

      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      return false;
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized(this) {
         dirty = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      // Mask 5 is bit 1 or bit 4; after invalidateAll the dirty value 4 gives 4 & 5 = 4, so the
      // first bind sets the listener to null.
      if ((dirty & 5L) != 0L) {
         this.actionButton.setOnClickListener(null);
      }
   }
}
