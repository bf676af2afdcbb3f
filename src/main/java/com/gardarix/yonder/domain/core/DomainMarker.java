/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package com.gardarix.yonder.domain.core;

public interface DomainMarker {
}
