/*
 * Injects the settings activity once its context is available; the activity's injectionDone flag,
 * set before the injector call, keeps this to a single run if the callback fires again.
 */
package com.gardarix.yonder.feature.setting;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class SettingActivityContextListener implements OnContextAvailableListener {
   public final SettingActivityBase activity;

   public SettingActivityContextListener(SettingActivityBase activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      SettingActivityBase activity = this.activity;
      if (!activity.injectionDone) {
         activity.injectionDone = true;
         ((SettingActivityInjector) activity.generatedComponent()).inject((SettingActivity) activity);
      }

   }
}
