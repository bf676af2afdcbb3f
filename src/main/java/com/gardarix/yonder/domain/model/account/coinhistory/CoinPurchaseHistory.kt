package com.gardarix.yonder.domain.model.account.coinhistory

/** The coin repository names the coin history item by this name. */
typealias CoinPurchaseHistory = coin.CoinPurchaseHistoryData
