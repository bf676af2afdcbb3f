/*
 * No-argument injection hook that the privacy-rights fragment base calls once per instance.
 */
package com.gardarix.yonder.feature.setting;

public interface PrivacyRightsEntryPoint {
   void inject();
}
