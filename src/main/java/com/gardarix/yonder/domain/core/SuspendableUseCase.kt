package com.gardarix.yonder.domain.core

import app.paging.LogWriter
import auth.model.AuthUser
import auth.repository.AuthRepository
import com.gardarix.yonder.domain.model.DataResult
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * 비동기 작업을 수행하는 UseCase의 기본 베이스 클래스입니다.
 *
 * 사용자 정보([AuthUser])를 조회하고 접근 권한을 검사하는 로직을 내장하고 있으며,
 * 예외 처리 및 로깅을 자동화합니다.
 */
abstract class SuspendableUseCase<in P, R> : DomainMarker {
	@Inject
	lateinit var logger: LogWriter

	@Inject
	lateinit var accessController: AccessController

	@Inject
	internal lateinit var authRepository: AuthRepository

	lateinit var exceptionHandler: ExceptionHandler

	/**
	 * 비즈니스 로직을 구현하는 메서드입니다.
	 *
	 * @param user 현재 사용자 정보
	 * @param param 입력 파라미터
	 * @return 처리 결과
	 */
	protected abstract suspend fun execute(user: AuthUser, param: P): R

	/**
	 * 외부에서 호출되는 진입점입니다.
	 *
	 * 1. 현재 사용자 정보를 가져옵니다.
	 * 2. [AccessController]를 통해 접근 권한을 확인합니다.
	 * 3. [execute]를 실행하고 [DataResult.Success]를 반환합니다.
	 * 4. 예외 발생 시 [DataResult.Error]로 변환합니다.
	 *
	 * @param param 입력 파라미터
	 * @return [DataResult] 래핑된 결과
	 */
	open suspend operator fun invoke(param: P): DataResult<R> = try {
		// Only the first emitted user is used, so a later login or logout does not affect a call
		// that is already running.
		val user = authRepository.observeUser().first()
		// This throws SignUpRequiredException before execute runs. The catch below turns it into a
		// DataResult.Error, so callers never see the exception itself.
		accessController.checkAccess(this, user)

		execute(user, param).asSuccess()
	} catch (e: Exception) {
		// Critical errors are logged with their throwable. All other errors go through logError.
		if (e.isCriticalError()) {
			logger.logErrorThrowable(e)
		} else {
			logger.logError(e)
		}
		e.asError()
	}
}
