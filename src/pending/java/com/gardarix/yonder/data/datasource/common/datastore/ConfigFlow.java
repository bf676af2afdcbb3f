/*
 * Declares a generic final class that implements kotlinx.coroutines.flow.f_2 and adds no members
 * of its own.
 */
package com.gardarix.yonder.data.datasource.common.datastore;

import kotlinx.coroutines.flow.f_2;

public final class ConfigFlow<T> implements f_2 {

}
