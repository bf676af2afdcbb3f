/*
 * Generic final class implementing f_2, with no fields or methods.
 */
package com.gardarix.yonder.data.repository.viewer;

import kotlinx.coroutines.flow.f_2;

public final class ViewerPageFlow<T> implements f_2 {
}
