/*
 * Bundles the service API and its response mapper as public final fields, fixed at construction.
 */
package androidx.compose.ui.node;

import network.api.ServiceApi;

/** The remote service repository: {@code a} is the service API, {@code b} maps its responses. */
public final class c0_2 {
    public final ServiceApi a;
    public final Object b;

    public c0_2(ServiceApi serviceApi, Object responseMapper) {
        this.a = serviceApi;
        this.b = responseMapper;
    }
}
