/*
 * These are type aliases only: each name is the same type as its target, not a wrapper or a
 * subclass.
 */
package com.gardarix.yonder.data.datasource.viewer

/*
 * The component code names YonderDatabase's read-history DAOs by these names: the read history
 * table, and the table of histories kept until their upload succeeds.
 */
typealias ViewerReadHistoryDao = ReadHistoryDao
typealias TempViewerReadHistoryDao = ViewHistoryDataSource
