/*
 * Bundles one log event as sixteen required string fields about the app, device, WebView, window,
 * session and error, for encoding with kotlinx.serialization.
 */
package com.cymenix.android.epubreader.internal.core.log.model

import kotlinx.serialization.Serializable

/**
 * Other code cannot read the private properties, but the generated serializer still writes each
 * one, keyed by its property name.
 */
@Serializable
internal data class Nelo2Log(
    private val projectName: String,
    private val projectVersion: String,
    private val platform: String,
    private val locale: String,
    private val deviceModel: String,
    private val webviewPackage: String,
    private val webviewVersion: String,
    private val windowSize: String,
    private val appId: String,
    private val logLevel: String,
    private val body: String,
    private val sessionId: String,
    private val errorCode: String,
    private val location: String,
    private val deviceScreenSize: String,
    private val domSize: String,
)
