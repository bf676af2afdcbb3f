package com.gardarix.yonder.data.repository.home

/** The component code names the home repository over the display API by this name. */
typealias HomeRepositoryImpl = RemoteHomeRepositoryImpl
