/*
 * Members injection of the AppsFlyer initializer through the application component.
 */
package di

import com.gardarix.yonder.initializer.AppsFlyerInitializer

/** Entry point of the application component that injects the AppsFlyer initializer. */
interface InitializerEntryPoint {
    fun inject(initializer: AppsFlyerInitializer)
}
