/*
 * Passes the activity's context-available callback on to BaseNotificationActivity.inject(), so
 * injection runs once the activity first has a Context; it holds only the activity it was built
 * for.
 */
package com.gardarix.yonder.feature.notification;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;

public final class LaunchActivityContextListener implements OnContextAvailableListener {
  public final BaseNotificationActivity activity;
  public LaunchActivityContextListener(BaseNotificationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(@NonNull Context context) {
    // inject() guards itself with a flag, so a repeated callback does not inject twice.
    activity.inject();
  }
}
