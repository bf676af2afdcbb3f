package app.coin.api

import com.gardarix.yonder.domain.usecase.common.DialogResult
import com.gardarix.yonder.domain.usecase.download.AddDownloadRequestUseCase

/** The screen side of the payment pipeline: permissions, the unlock dialogs and download requests. */
interface HistoryPresenter {
    suspend fun hasPermission(): Boolean

    /** Whether the app should explain the permission before asking for it. */
    suspend fun shouldRequestPermission(): Boolean

    /** Asks the system for the permission; true when it was granted. */
    suspend fun requestPermission(): Boolean

    suspend fun showPermissionDialog(): DialogResult<Unit>

    /** Asks for the permission after the explanation was confirmed; true when it was granted. */
    suspend fun grantPermission(): Boolean

    suspend fun showDailyUnlockDialog(titleId: Long, episodeId: Long, subtitle: String, rentDays: Int): DialogResult<Unit>

    /** Asks to confirm renting the episode with a pass for [rentDays] days. */
    suspend fun showConfirmDialog(titleId: Long, episodeId: Long, subtitle: String, rentDays: Int): DialogResult<Unit>

    /** Hands the episode's download request to the download manager. */
    fun requestDownload(request: AddDownloadRequestUseCase.Params)
}
