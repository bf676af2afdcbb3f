/*
 * Base activity that lazily creates its dependency component and injects itself once. The
 * constructor registers a CommentActivityContextListener, which calls a() for the component when
 * the context becomes available and injects through it, guarded by the injected flag.
 * getDefaultViewModelProviderFactory passes this activity and the superclass factory to hi.a_2.a.
 */
package com.gardarix.yonder.feature.comment;

import androidx.lifecycle.ViewModelProvider;

import com.gardarix.yonder.navigation.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class HiltCommentActivity extends BaseActivity implements ki.b {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Read and set by CommentActivityContextListener; once true, later context callbacks skip
   * injection.
   */
  public boolean injected;

  public HiltCommentActivity() {
      super();
      injected = false;

    addOnContextAvailableListener(new CommentActivityContextListener(
        HiltCommentActivity.this));
  }

  @Override
  public final Object a() {
    // Double-checked locking: the volatile field plus the lock give one ActivityComponentManager
    // even under concurrent first calls, and later calls skip the lock.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return hi.a_2.a(this,
        super.getDefaultViewModelProviderFactory());

  }
}
