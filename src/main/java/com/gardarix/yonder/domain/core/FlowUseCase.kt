package com.gardarix.yonder.domain.core

import app.paging.LogWriter
import auth.model.AuthUser
import auth.repository.AuthRepository
import com.gardarix.yonder.domain.model.DataResult
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * Flow 스트림을 반환하는 UseCase의 기본 베이스 클래스입니다.
 *
 * 재실행([updateTimestamp]) 및 로깅 로직이 포함되어 있으며, 데이터 스트림을 처리하는 데 사용됩니다.
 */
abstract class FlowUseCase<in P, out R> : DomainMarker {
	@Inject
	internal lateinit var authRepository: AuthRepository

	@Inject
	internal lateinit var accessController: AccessController

	@Inject
	internal lateinit var logger: LogWriter

	lateinit var exceptionHandler: ExceptionHandler

	/**
	 * The initial null lets combine emit as soon as the first user arrives, without waiting for
	 * updateTimestamp.
	 */
	private val lastRequestTime = MutableStateFlow<Long?>(null)

	/**
	 * 비즈니스 로직을 구현하는 메서드입니다.
	 *
	 * @param user 현재 사용자 정보
	 * @param param 입력 파라미터
	 * @return 결과 데이터의 Flow
	 */
	protected abstract fun executeFlow(user: AuthUser, param: P): Flow<R>

	@OptIn(ExperimentalCoroutinesApi::class)
	operator fun invoke(param: P): Flow<R> {
		val userFlow = authRepository.observeUser()

		// This re-runs whenever the user changes or the timestamp changes. flatMapLatest cancels
		// the previous executeFlow before starting a new one.
		return combine(lastRequestTime, userFlow) { _, user -> user }
			.flatMapLatest { user ->
				accessController.checkAccess(this, user)
				executeFlow(user, param)
			}
			.catch { symbol ->
				logger.logError(symbol)
			}
	}

	/**
	 * The same stream as [invoke], each value wrapped as [DataResult.Success]; the access check runs for
	 * every user, and a failure ends the stream with a [DataResult.Error] instead of being swallowed.
	 */
	@OptIn(ExperimentalCoroutinesApi::class)
	fun createFlow(param: P): Flow<DataResult<R>> =
		combine(lastRequestTime, authRepository.observeUser()) { _, user -> user }
			.flatMapLatest { user ->
				accessController.checkAccess(this, user)
				executeFlow(user, param).map<R, DataResult<R>> { DataResult.Success(it) }
			}
			.catch { symbol ->
				logger.logError(symbol)
				emit(DataResult.Error(symbol))
			}

	/**
	 * 요청 시각을 갱신하여 [invoke]가 반환한 Flow가 다시 실행되도록 합니다.
	 */
	fun updateTimestamp() {
		lastRequestTime.update {
			// The value is in milliseconds. StateFlow ignores an equal value, so two calls within
			// the same millisecond trigger only one re-run.
			Date().time
		}
	}
}
