/*
 * Starts the AppsFlyer SDK and turns its conversion callbacks into one Boolean that is passed to
 * UpdateConversionUseCase. b first injects the two fields through InitializerEntryPoint and only
 * then initializes and starts the SDK with the listener, so the injected fields are set before any
 * callback can use them. The success and failure callbacks both run the use case in the process
 * lifecycle scope.
 */
package com.gardarix.yonder.initializer

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.gardarix.yonder.domain.usecase.conversion.UpdateConversionUseCase
import di.InitializerEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger as AppLogger
import params.UpdateConversionParams
import q1.b_2
import q3.m_2

class AppsFlyerInitializer : b_2<Unit> {
    @Inject
    lateinit var appsFlyerLib: AppsFlyerLib

    @Inject
    lateinit var updateConversionUseCase: UpdateConversionUseCase

    override fun a(): List<Class<b_2<*>>> = emptyList()

    override fun b(context: Context) {
        // Throws when no application context is available, because injection is done against it.
        val applicationContext = context.applicationContext ?: throw IllegalStateException()
        // Injects the fields above through the application-level entry point
        m_2.g(applicationContext, InitializerEntryPoint::class.java).inject(this)
        appsFlyerLib.init(
            "YOUR_APPSFLYER_DEV_KEY",
            conversionListener,
            context
        ).setDebugLog(false)
        appsFlyerLib.start(context)
    }

    private val conversionListener =
        object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
                ProcessLifecycleOwner.get().lifecycleScope.launch {
                    // A missing or non-Boolean is_first_launch counts as false, so only a first
                    // launch with any deep_link_value gives true; a later launch gives false.
                    val initialLaunch = data?.get("is_first_launch") as? Boolean ?: false
                    val deeplink: Any? = data?.get("deep_link_value")

                    updateConversionUseCase(UpdateConversionParams(initialLaunch && deeplink != null))
                }
            }

            override fun onConversionDataFail(errorMessage: String?) {
                AppLogger.e("onConversionDataFail. $errorMessage")
                // On failure the use case still runs, with false, so the conversion flag is always
                // updated.
                ProcessLifecycleOwner.get().lifecycleScope.launch {
                    updateConversionUseCase(UpdateConversionParams(false))
                }
            }

            override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) { }

            override fun onAttributionFailure(attributionData: String?) { }
        }
}
