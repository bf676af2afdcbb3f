package com.gardarix.yonder.data.repository.time

/** The component code names the server-time repository by this name. */
typealias CurrentTimeRepositoryImpl = ServerTimeRepositoryImpl
