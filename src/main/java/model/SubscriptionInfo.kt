package model

/** A subscription the app asks the billing gateway about. */
data class SubscriptionInfo(val orderId: String?)
