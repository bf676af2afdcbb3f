/*
 * Sets a Country-Code header from the default locale's country on every request, replacing any
 * existing value; for example, a US locale sends "US".
 */
package com.gardarix.yonder.data.datasource.common.remote

import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

/** Adds the device's country to API requests. */
interface CountryCodeInterceptor : Interceptor

class DefaultCountryCodeInterceptor : CountryCodeInterceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Country-Code", Locale.getDefault().country).build())
}
