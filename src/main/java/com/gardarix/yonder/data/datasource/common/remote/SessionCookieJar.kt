/*
 * Keeps two cookie lists for OkHttp, one set from outside and one filled from responses, and sends
 * the cookies from both that match a request's URL.
 */
package com.gardarix.yonder.data.datasource.common.remote

import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * The HTTP client's cookies: the session cookies AuthManager builds from the current user's token,
 * and the cookies the server sets. [domain] holds the token the session cookies were last built from.
 */
open class SessionCookieJar : CookieJar {
    @Volatile
    var domain: String? = null

    val persistentCookies: MutableList<Cookie> = CopyOnWriteArrayList()

    @Volatile
    var sessionCookies: MutableList<Cookie> = CopyOnWriteArrayList()

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // A new cookie with the same name and domain replaces the old one, so repeated responses
        // don't pile up duplicates.
        persistentCookies.removeAll { old -> cookies.any { it.name == old.name && it.domain == old.domain } }
        persistentCookies.addAll(cookies)
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> =
        (sessionCookies + persistentCookies).filter { it.matches(url) }
}
