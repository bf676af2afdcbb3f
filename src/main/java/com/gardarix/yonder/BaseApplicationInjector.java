/*
 * Abstract type with no body that only combines the listed application-level interfaces, among
 * them AppInjector, the worker factory entry point and Hilt's SingletonComponent.
 */
package com.gardarix.yonder;

import com.gardarix.yonder.navigation.LanguageState;

public abstract class BaseApplicationInjector implements YonderApplication.WorkerFactoryEntryPoint, AppInjector, xb.d_2, we.e_2, LanguageState.LanguageStateProvider, fi.a_2.a_3, dagger.hilt.android.internal.managers.c_2.a_2, dagger.hilt.android.internal.managers.g_2.a_2, dagger.hilt.components.SingletonComponent, ki.a_2 {
}
