package com.linecorp.billing.google.api;

/**
 * Selects which billing server tier calls target.
 */
public enum LineBillingTestServerType {
    BETA,
    RC,
    REAL
}
