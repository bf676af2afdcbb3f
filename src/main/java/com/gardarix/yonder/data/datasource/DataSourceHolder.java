/*
 * Declares a final class with no fields, constructors or methods of its own.
 */
package com.gardarix.yonder.data.datasource;

public final class DataSourceHolder {
}
