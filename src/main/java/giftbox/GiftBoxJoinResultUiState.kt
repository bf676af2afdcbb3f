package giftbox

import app.model.Title
import pelsatro.PelsaTroResult

/**
 * Only the constructor fields count in equals and hashCode; passCount and rightEndDate do
 * not.
 */
data class GiftBoxJoinResultUiState(val title: Title, val joinResult: PelsaTroResult) {
    val passCount = joinResult.passCount
    val rightEndDate = joinResult.rightEndDate
}
