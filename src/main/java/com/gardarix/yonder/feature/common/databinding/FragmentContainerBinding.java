/*
 * Plain holder for a fragment container view and a toolbar under a constraint layout root, with no
 * dirty tracking or rebind logic.
 */
package com.gardarix.yonder.feature.common.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentContainerBinding {

   public final FragmentContainerView fragmentContainer;
   public final MaterialToolbar toolbar;

   public FragmentContainerBinding(ConstraintLayout rootLayout, FragmentContainerView fragmentContainer, MaterialToolbar toolbar, int flags) {

      this.fragmentContainer = fragmentContainer;
      this.toolbar = toolbar;
   }
}
