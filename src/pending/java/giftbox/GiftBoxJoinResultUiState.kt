package giftbox

import app.model.Title
import pelsatro.PelsaTroResult

/**
 * Only the constructor fields count in equals and hashCode; resultCode and resultTimeMillis do
 * not.
 */
data class GiftBoxJoinResultUiState(val title: Title, val joinResult: PelsaTroResult) {
    val resultCode = joinResult.resultCode
    val resultTimeMillis = joinResult.resultTimeMillis
}
