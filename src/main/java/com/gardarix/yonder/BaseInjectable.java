/*
 * Abstract type with no body that joins the activity-level injector interfaces of the feature
 * packages (account, comment, device, web view, login, main, notification launch, settings, title
 * detail, viewer and promotion) with Hilt's ActivityComponent. A single class implementing it can
 * then inject each of those activities through whichever interface the activity asks for.
 */
package com.gardarix.yonder;

import com.gardarix.yonder.feature.account.AccountActivityInjector;
import com.gardarix.yonder.feature.comment.CommentActivityInjector;
import com.gardarix.yonder.feature.common.device.DeviceInjector;
import com.gardarix.yonder.feature.common.webview.WebViewInjectable;
import com.gardarix.yonder.feature.login.LoginActivityInjector;
import com.gardarix.yonder.feature.main.MainActivityEntryPoint;
import com.gardarix.yonder.feature.notification.NotificationLaunchInjector;
import com.gardarix.yonder.feature.setting.SettingActivityInjector;
import com.gardarix.yonder.feature.titledetail.Refreshable;
import com.gardarix.yonder.feature.viewer.ActivityInjector;

public abstract class BaseInjectable implements AccountActivityInjector, CommentActivityInjector, DeviceInjector, WebViewInjectable, LoginActivityInjector, MainActivityEntryPoint, NotificationLaunchInjector, og.c_2, SettingActivityInjector, Refreshable, ActivityInjector, app.promotion.ActivityInjector, hi.a_2.a_3, hi.e_2, dagger.hilt.android.internal.managers.f_2.a_2, dagger.hilt.android.components.ActivityComponent, ki.a_2 {
}
