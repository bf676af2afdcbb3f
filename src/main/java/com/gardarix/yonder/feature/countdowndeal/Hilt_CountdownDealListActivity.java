/*
 * Creates one ActivityComponentManager per activity on first request, with double-checked locking,
 * and returns its generated component from a(). The default ViewModel factory is passed, along
 * with the activity, through hi.a_2.a. componentLock guards only that first creation.
 */
package com.gardarix.yonder.feature.countdowndeal;

import androidx.lifecycle.ViewModelProvider;
import com.gardarix.yonder.navigation.BaseActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Hilt base of the countdown deal list: holds the activity component that the list fragment it hosts
 * is injected from. The activity itself takes no injected fields.
 */
public abstract class Hilt_CountdownDealListActivity extends BaseActivity implements ki.b {
  /**
   * volatile, so the unlocked read sees a fully built manager.
   */
  public volatile ActivityComponentManager componentManager;
  public final Object componentLock = new Object();

  @Override
  public final Object a() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Checked again inside the lock, so two threads racing here never create two managers.
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return hi.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
