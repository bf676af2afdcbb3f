/*
 * Runs as an androidx.startup initializer: create fills the use case through a Hilt entry point on
 * the application context, then launches it on AppScope.INSTANCE without waiting for it to finish.
 */
package com.gardarix.yonder.initializer

import android.content.Context
import androidx.startup.Initializer
import com.gardarix.yonder.domain.usecase.log.remoteconfig.InitRemoteConfigUseCase
import dagger.hilt.android.EntryPointAccessors
import app.datastore.AppComponent as RemoteConfigEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.google.firebase.FirebaseApp

/**
 * Initializes remote configuration.
 */
@Suppress("UNUSED")
public class RemoteConfigInitializer : Initializer<Unit> {
    @Inject
    internal lateinit var initRemoteConfigUseCase: InitRemoteConfigUseCase

    /**
     * Injection must come first, since reading the lateinit use case before inject would throw.
     */
    override fun create(context: Context) {
        (context.applicationContext?.let {
            EntryPointAccessors.fromApplication(it, RemoteConfigEntryPoint::class.java)
        } ?: throw IllegalStateException()).inject(this)

        // Remote configuration is only initialized when Firebase has an app for this context.
        if (FirebaseApp.initializeApp(context) != null) {
            AppScope.INSTANCE.launch {
                initRemoteConfigUseCase(Unit)
            }
        }
    }

    /**
     * With no dependencies, startup does not order this initializer after any other.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
