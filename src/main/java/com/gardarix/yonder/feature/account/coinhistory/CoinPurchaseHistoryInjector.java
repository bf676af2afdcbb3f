/*
 * Type the Hilt base fragment casts its component to before injecting.
 */
package com.gardarix.yonder.feature.account.coinhistory;

public interface CoinPurchaseHistoryInjector {
  void injectCoinPurchaseHistory();
}
