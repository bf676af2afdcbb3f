/*
 * This is the component method that PurchasedEditBaseFragment calls once on first attach, with no
 * argument.
 */
package com.gardarix.yonder.feature.library.purchased;

public interface PurchasedEditInjector {
	 void injectPurchasedEditFragment();
}
