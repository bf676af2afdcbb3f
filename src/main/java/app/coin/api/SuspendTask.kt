package app.coin.api

/**
 * A no-argument suspending action that can be called like a function.
 */
interface SuspendTask {
    suspend operator fun invoke()
}
