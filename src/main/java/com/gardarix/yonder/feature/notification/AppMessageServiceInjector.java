/*
 * Declares the callback that BaseAppMessagingService casts its component to, in order to inject an
 * AppMessageService.
 */
package com.gardarix.yonder.feature.notification;

public interface AppMessageServiceInjector {
  void inject(AppMessageService service);
}
