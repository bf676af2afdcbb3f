package com.gardarix.yonder.data.datasource.viewer

/** The component code names the viewer settings key by this name. */
typealias ViewerCookieDataSource = ViewerSettingsKey
