/*
 * A sealed answer, so a when over it is exhaustive with just Pay and LaunchShop.
 */
package payment

/** The coin payment popup's answer: pay for [amount] bundles, or go to the coin shop first. */
sealed class DialogChoice {
    data class Pay(val amount: Int) : DialogChoice()

    /** The coin shop, for the [waitTime] coins still missing. */
    data class LaunchShop(val waitTime: Long) : DialogChoice()
}
