/*
 * Abstract type with no body that joins the message service injector with Hilt's ServiceComponent.
 */
package com.gardarix.yonder;

import com.gardarix.yonder.feature.notification.AppMessageServiceInjector;

public abstract class BaseMessageService implements AppMessageServiceInjector, dagger.hilt.android.components.ServiceComponent, ki.a_2 {
}
