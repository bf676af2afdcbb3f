/*
 * Wraps four data sources in nested FlowUseCase subclasses. One passes a stored preference flag
 * through unchanged. One checks the user's idNo against a remotely configured list. One turns
 * stored search words into SearchWordData. One fetches title info by a Long id together with the
 * user's idNo. The classes share no state; each one holds only the dependency passed to its
 * constructor.
 */
package com.gardarix.yonder.domain.usecase.log

import auth.model.AuthUser
import com.gardarix.yonder.data.repository.search.word.SearchWordRepositoryImpl
import domain.TitleDetailRepository
import com.gardarix.yonder.domain.core.FlowUseCase
import config.RemoteConfigRepository
import app.preferences.UserPreferencesHolder as DataStoreHolder
import app.search.SearchWordData
import com.gardarix.yonder.data.entity.search.word.SearchWordEntity
import app.titledetail.TitleDetailInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LogUseCaseFactory {

    class ScreenViewOnceUseCase(
        private val dataStoreHolder: DataStoreHolder,
    ) : FlowUseCase<Unit, Boolean>() {

        override fun executeFlow(
            user: AuthUser,
            parameters: Unit,
        ): Flow<Boolean> {
            // The preference flow is handed back as-is, so every value it emits reaches the caller
            // unchanged.
            return dataStoreHolder.globalUserPreferences.screenViewViewerFirstFlow
        }
    }

    class IsDebuggableUserUseCase(
        private val remoteConfigRepository: RemoteConfigRepository
    ) : FlowUseCase<Unit, Boolean>() {
        /**
         * A null list emits false, and so does an empty list, because any returns false when there
         * are no elements.
         */
        override fun executeFlow(
            user: AuthUser,
            parameters: Unit
        ): Flow<Boolean> {
            // True when the user's id appears in the remotely configured list
            return remoteConfigRepository.getDebuggableUsersId()
                .map { debuggableUsers ->
                    debuggableUsers?.any { it.id == user.idNo } ?: false
                }
        }
    }

    class CloseAppUseCase(
        private val searchWordRepository: SearchWordRepositoryImpl,
    ) : FlowUseCase<Unit, List<SearchWordData>>() {

        override fun executeFlow(
            user: AuthUser,
            parameters: Unit,
        ): Flow<List<SearchWordData>> {
            // Each emitted list is converted element by element into a list of the same size,
            // keeping only recentSearchWord, so an empty list emits an empty list.
            @Suppress("UNCHECKED_CAST")
            return (searchWordRepository.observe() as Flow<List<SearchWordEntity>>)
                .map { words -> words.map { SearchWordData(it.recentSearchWord) } }
        }
    }

    class BackPressedUseCase(
        private val titleDetailRepository: TitleDetailRepository,
    ) : FlowUseCase<Long, TitleDetailInfo>() {

        override fun executeFlow(
            user: AuthUser,
            parameters: Long,
        ): Flow<TitleDetailInfo> {
            // The Long parameter goes in as the first argument and the user's idNo as the second;
            // the repository's flow is returned without mapping.
            return titleDetailRepository.getTitleInfo(parameters, user.idNo)
        }
    }
}
