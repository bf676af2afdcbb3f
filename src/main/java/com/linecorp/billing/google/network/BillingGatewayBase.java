package com.linecorp.billing.google.network;

/**
 * The system property yonder.billing.gatewayUrl, when set, points every stage at that address.
 * Each gateway lists its base URLs as beta, rc, real, matching LineBillingServerType; the
 * constructor takes them positionally, so swapping arguments silently points a stage elsewhere.
 */
public enum BillingGatewayBase {
  THIRD_PARTY("https://tx-beta.paygate.example", "https://tx-rc.paygate.example", "https://tx.paygate.example"),
  LINE("https://gw-beta.shopgate.example", "https://gw-rc.shopgate.example", "https://gw.shopgate.example");
  
  public static final Companion Companion = new Companion();
  
  public final static class Companion {}
  
  BillingGatewayBase(String beta, String rc, String real) {
    this.beta = beta;
    this.rc = rc;
    this.real = real;
  }
  
  private final String beta;
  private final String rc;
  private final String real;

  public final String getBeta() {
    return System.getProperty("yonder.billing.gatewayUrl", beta);
  }

  public final String getRc() {
    return System.getProperty("yonder.billing.gatewayUrl", rc);
  }

  public final String getReal() {
    return System.getProperty("yonder.billing.gatewayUrl", real);
  }
}
