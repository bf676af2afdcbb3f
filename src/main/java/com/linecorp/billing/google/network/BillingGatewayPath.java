/*
 * Pairs each product type string with a confirm path template containing one %s placeholder, both
 * fixed per constant.
 */
package com.linecorp.billing.google.network;

public enum BillingGatewayPath{
  INAPP("inapp", "/purchase/%s/confirm"),
  SUBS("subs", "/subscription/%s/confirm");
  
  public static final Companion Companion = new Companion();
  
  public final static class Companion {}
  
  /**
   * Arguments are positional: INAPP gets productType "inapp" and confirm "/purchase/%s/confirm".
   */
  BillingGatewayPath(String productType, String confirm) {
    this.confirm = confirm;
    this.productType = productType;
  }
  
  private final String confirm;
  private final String productType;
  /**
   * @return the confirm
   */
  public final String getConfirm() {
    return confirm;
  }
  public final String getProductType() {
    return productType;
  }
  
}
