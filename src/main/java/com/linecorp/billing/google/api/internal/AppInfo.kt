/*
 * Process-wide mutable fields that start empty; appVersion alone starts null and may stay null.
 */
package com.linecorp.billing.google.api.internal

/** The app and device facts the billing client sends with its requests and error logs; set when the client is made and set up. */
internal object AppInfo {
    var appId: String = ""
    var appVersion: String? = null
    var sdkVersion: String = ""
    var device: String = ""
    var osVersion: String = ""
    var userAgent: String = ""
    var userHash: String = ""
}
