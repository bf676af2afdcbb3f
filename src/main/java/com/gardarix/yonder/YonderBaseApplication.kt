/*
 * Holds a component manager whose factory builds the root YonderComponent from the application
 * context and a set of newly created modules. onCreate takes the component through a(), casts it
 * to AppInjector and injects the application once, before the platform's onCreate runs.
 */
package com.gardarix.yonder

import android.app.Application
import androidx.compose.foundation.e_2
import androidx.compose.foundation.text.l_2
import androidx.compose.material3.r3
import common.ScopedModule
import config.SdkConfig
import common.ScopedModule as n_2
import kotlin.jvm.internal.s_2
import kotlinx.coroutines.e0_2
import module.AppModule
import module.ComponentModule
import module.SingletonModule
import paymentdi.DecimalRounder
import util.FlowCollectKt

abstract class YonderBaseApplication : Application(), ki.b {
  @JvmField
  var isInjected: Boolean = false

  @JvmField
  val componentManager = dagger.hilt.android.internal.managers.d_2(object : dagger.hilt.android.internal.managers.e_2 {
    override fun a(): YonderComponent {
      // this@YonderBaseApplication is needed here because a plain this would be the anonymous
      // factory object, not the application.
      val applicationContextModule = ii.a_2(this@YonderBaseApplication)
      return YonderComponent(
          s_2(),
          AppModule(),
          SdkConfig(),
          applicationContextModule,
          n_2(),
          ScopedModule(),
          ScopedModule(),
          SdkConfig(),
          e_2(),
          e0_2(),
          s_2(),
          e0_2(),
          DecimalRounder(),
          e_2(),
          FlowCollectKt(),
          l_2(),
          n_2(),
          e0_2(),
          e_2(),
          SingletonModule(),
          DecimalRounder(),
          n_2(),
          r3(),
          e_2(),
          r3(),
          e0_2(),
          r3(),
          ComponentModule(),
      )
    }
  })

  /**
   * isInjected prevents a second injection. The cast to YonderApplication throws
   * ClassCastException for any other subclass.
   */
  override fun onCreate() {
    if (!isInjected) {
      isInjected = true
      (a() as AppInjector).inject(this as YonderApplication)
    }
    super.onCreate()
  }

  final override fun a(): Any = componentManager.a()
}
