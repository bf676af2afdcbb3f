/*
 * Names three billing server stages: BETA, RC and REAL.
 */
package com.linecorp.billing.google.api;

public enum LineBillingServerType {
  BETA,
  RC,
  REAL,
}
