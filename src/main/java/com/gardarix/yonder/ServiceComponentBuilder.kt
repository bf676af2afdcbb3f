/*
 * Hilt's service component builder: service() stores the service and returns the builder for
 * chaining, and each build returns a new MessageServiceInjector over the shared application
 * component.
 */
package com.gardarix.yonder

import android.app.Service
import dagger.hilt.android.components.ServiceComponent

/** Builds the service component (MessageServiceInjector) over the application component. */
class ServiceComponentBuilder(
    private val component: YonderComponent,
) : dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    private var service: Service? = null

    override fun service(service: Service): ServiceComponentBuilder = apply { this.service = service }

    override fun build(): ServiceComponent = MessageServiceInjector(component)
}
