package failure

/** Why a coin purchase did not go through (one of the purchase pipeline's cancel exceptions). */
typealias PurchaseFailure = Throwable
