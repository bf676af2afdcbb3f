package app.coin.api

/**
 * A no-argument suspending action.
 */
interface SuspendTask {
    suspend fun execute()
}
