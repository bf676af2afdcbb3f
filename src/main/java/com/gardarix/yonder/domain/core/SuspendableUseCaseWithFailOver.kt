package com.gardarix.yonder.domain.core

import com.gardarix.yonder.domain.model.DataResult
import kotlinx.coroutines.flow.first

/**
 * 실패 시 복구 로직(Fail-Over)을 제공하는 UseCase입니다.
 *
 * 기본 UseCase 실행 실패 시 [recover] 메서드를 호출하여 대체 결과를 반환합니다.
 */
abstract class SuspendableUseCaseWithFailOver<P : Any, R : Any, out S : Any>(
	private val useCase: SuspendableUseCase<P, R>,
) : DomainMarker {

	/**
	 * 실패 시 수행할 복구 로직입니다.
	 *
	 * @param param 입력 파라미터
	 * @return 복구된 결과 데이터
	 */
	protected abstract suspend fun recover(param: P): S?

	/**
	 * UseCase를 실행하고 실패 시 [recover]를 통해 복구를 시도합니다.
	 *
	 * @param param 입력 파라미터
	 * @return 성공 시 원래 결과, 실패 시 복구 데이터를 포함한 [DataResult.ErrorWithFailData],
	 * 복구마저 실패하면 원래의 [DataResult.Error]
	 */
	open suspend operator fun invoke(param: P): DataResult<R> {
		val result = useCase.invoke(param)

		// Only an Error triggers recovery. Every other result is returned unchanged.
		return when (result) {
			is DataResult.Error -> {
				// If reading the user or running recover throws, the original Error is returned
				// after logging.
				runCatching {
					val user = useCase.authRepository.observeUser().first()
					val failOverResult = recover(param)
					useCase.logger.logInfo("failOverResult : $failOverResult")
					// failedData is null whenever recover returns null. The original throwable is
					// kept either way.
					DataResult.ErrorWithFailData(
						data = failOverResult,
						error = result.throwable,
					)
				}
					.getOrElse {
						useCase.logger.logError(it)
						result
					}
			}

			else -> {
				result
			}
		}
	}
}
