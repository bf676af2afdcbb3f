/*
 * Suspending contract: send a float score for one title id, get back a PutStartScoreResult.
 */
package repository

import viewer.PutStartScoreResult

interface StarScoreRepository {
    suspend fun putScore(titleId: Long, score: Float): PutStartScoreResult
}
