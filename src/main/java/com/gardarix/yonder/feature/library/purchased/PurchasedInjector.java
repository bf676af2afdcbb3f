/*
 * This is the component contract that PurchasedBaseFragment casts to in order to inject
 * PurchasedFragment fields on first attach.
 */
package com.gardarix.yonder.feature.library.purchased;

public interface PurchasedInjector {
	 void injectPurchasedFragment(PurchasedFragment fragment);
}
