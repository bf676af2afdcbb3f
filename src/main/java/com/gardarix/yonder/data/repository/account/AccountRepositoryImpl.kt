package com.gardarix.yonder.data.repository.account

/** The component code names the coin, chapter and free-pass history repository by this name. */
typealias AccountRepositoryImpl = HistoryRepositoryImpl
