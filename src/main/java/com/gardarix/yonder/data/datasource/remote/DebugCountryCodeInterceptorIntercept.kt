/*
 * Adds the country header when a country is given; a null country returns null.
 */
package com.gardarix.yonder.data.datasource.remote

import okhttp3.Request

internal fun interceptCountryCode(
    newRequest: Request.Builder,
    country: String?,
): Request.Builder? = country?.let {
    newRequest.addHeader("X-YONDER-COUNTRY", it)
}
