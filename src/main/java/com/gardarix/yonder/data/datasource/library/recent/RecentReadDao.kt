package com.gardarix.yonder.data.datasource.library.recent

/** The component code names the recent-titles DAO of YonderDatabase by this name. */
typealias RecentReadDao = RecentTitleDao
