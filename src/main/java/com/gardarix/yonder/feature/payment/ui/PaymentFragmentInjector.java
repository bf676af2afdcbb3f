/*
 * Implemented by the component that BasePaymentFragment casts a() to; it injects the given
 * PaymentFragment.
 */
package com.gardarix.yonder.feature.payment.ui;

public interface PaymentFragmentInjector {
  void inject(PaymentFragment fragment);
}
