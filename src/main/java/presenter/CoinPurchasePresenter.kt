package presenter

import com.gardarix.yonder.domain.usecase.account.eldelin.CoinPurchaseResult
import failure.PurchaseFailure

/** The coin shop's side of a coin purchase: the store's purchase sheet and the questions it asks the user. */
interface CoinPurchasePresenter {
    /** True when the store holds no unfinished in-app purchase. */
    suspend fun isPurchasesEmpty(): Boolean

    /** Waits for the result of refreshing the store's unfinished purchases. */
    suspend fun awaitPurchaseResult(): CoinPurchaseResult

    /** Buys [productId] in the store under the order [payload] and waits for how it ends. */
    suspend fun launchPurchase(productId: String, payload: String): CoinPurchaseResult

    /** Shows why a purchase failed; true when the user asks to try again. */
    suspend fun confirmPurchaseFailure(exception: PurchaseFailure): Boolean
}
