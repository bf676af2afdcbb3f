/*
 * Declares the paged coin, pass and purchase histories and the usable pass count, each as a Flow.
 */
package repository

import androidx.paging.PagingData
import com.gardarix.yonder.domain.model.account.ChapterMeldeNex
import com.gardarix.yonder.domain.model.account.PelsaTroHistory
import com.gardarix.yonder.domain.model.account.coinhistory.CoinPurchaseHistory
import com.gardarix.yonder.domain.model.account.coinhistory.CoinType
import kotlinx.coroutines.flow.Flow

interface CoinRepository {
    /**
     * titleNo is nullable here and in getPelsaTroHistory, while getUsablePassCount needs one.
     */
    fun getChapterMeldeNex(titleNo: Long?): Flow<PagingData<ChapterMeldeNex>>
    /**
     * isAvailable chooses which passes the history lists.
     */
    fun getPelsaTroHistory(isAvailable: Boolean, titleNo: Long?): Flow<PagingData<PelsaTroHistory>>
    fun getCoinPurchaseHistory(coinType: CoinType): Flow<PagingData<CoinPurchaseHistory>>
    fun getUsablePassCount(titleNo: Long): Flow<Int>
}
