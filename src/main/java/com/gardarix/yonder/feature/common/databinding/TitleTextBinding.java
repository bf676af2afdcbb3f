/*
 * Binds a single text view to a title string held in the inherited toolbar field. setVariable
 * stores the value whatever the variable id, sets dirty bit 1 and requests a rebind; invalidateAll
 * sets bit 2. executeBindings takes and clears the bits under the lock and sets the text when
 * either bit is set.
 */
package com.gardarix.yonder.feature.common.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import binding.BindingTags;

import com.google.android.material.textview.MaterialTextView;

public final class TitleTextBinding extends ToolbarBinding {
   public long mDirtyFlags = -1L;
   public final MaterialTextView titleText;

   public TitleTextBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
   }

   private TitleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Uses the ToolbarBinding constructor that leaves the toolbar field null until setVariable
      // stores the title.
      super(root, bindingComponent);

      // With one mapped slot, the title text view is both slot 0 and the root.
      this.titleText = (MaterialTextView) bindings[0];

      this.titleText.setTag(null);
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
         this.mDirtyFlags = 2L;
      }

      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      this.toolbar = (String) variable;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(73);
      this.requestRebind();
      return true;
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized(this) {
         dirty = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      String toolbar = (String) this.toolbar;

      // Mask 3 covers a new title (bit 1) and a full rebind (bit 2); a null title is passed to the
      // adapter unchanged.
      if ((dirty & 3L) != 0L) {
         TextBindingAdapter.setText(this.titleText, toolbar);
      }
   }
}
