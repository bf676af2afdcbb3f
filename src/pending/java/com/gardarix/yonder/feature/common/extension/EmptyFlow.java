/*
 * Generic class declared to implement f_2, with no members of its own.
 */
package com.gardarix.yonder.feature.common.extension;

public final class EmptyFlow<T> implements kotlinx.coroutines.flow.f_2 {
}
