package com.gardarix.yonder.initializer

import javax.inject.Qualifier

/** The GA4 (Firebase Analytics) event receiver. */
@Qualifier
annotation class GA4EventReceiver

/** The WStat event receiver. */
@Qualifier
annotation class WSTATEventReceiver

/** The AppsFlyer event receiver. */
@Qualifier
annotation class AppsFlyerEventReceiver

/** The Braze user attribute receiver. */
@Qualifier
annotation class BrazeAttributeEventReceiver

/** The Braze custom event receiver. */
@Qualifier
annotation class BrazeEventEventReceiver

/** The app's User-Agent string. */
@Qualifier
annotation class UserAgent
