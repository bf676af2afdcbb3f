/*
 * Streams a title's episode page sorted as requested, handing the repository's flow back
 * unchanged.
 */
package com.gardarix.yonder.domain.usecase.titledetail

import auth.model.AuthUser
import domain.TitleDetailRepository
import com.gardarix.yonder.domain.core.FlowUseCase
import kotlinx.coroutines.flow.Flow

class GetTitleEpisodeListUseCase(
    private val repository: TitleDetailRepository,
) : FlowUseCase<GetTitleEpisodeListUseCase.Parameters, TitleEpisodePage>() {

    data class Parameters(
        val titleId: Long,
        val sorting: String,
    )

    /**
     * The idNo comes from the caller's AuthUser, not from Parameters, so the list is fetched per
     * user.
     */
    override fun executeFlow(
        user: AuthUser,
        parameters: Parameters,
    ): Flow<TitleEpisodePage> =
        repository.getEpisodeList(parameters.titleId, user.idNo, parameters.sorting)
}
