/*
 * Declares a final class with no members, holding no keys or values.
 */
package com.gardarix.yonder.data.datasource.common.datastore;

public final class DataStoreKeys {
}
