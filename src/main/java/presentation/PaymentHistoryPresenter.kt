package presentation

import com.gardarix.yonder.domain.usecase.common.DialogResult

/** The screen side of the payment history check: tells the user the episode was bought before. */
interface PaymentHistoryPresenter {
    /** Shows the earlier purchase of the episode on [historyDate]; Confirm buys it again. */
    suspend fun showPurchaseHistory(titleId: Long, episodeId: Long, subtitle: String, historyDate: String): DialogResult<Unit>
}
