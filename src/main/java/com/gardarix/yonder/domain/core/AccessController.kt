package com.gardarix.yonder.domain.core

import auth.model.AuthUser
import auth.model.RequiresLogin
import com.gardarix.yonder.domain.exception.auth.SignUpRequiredException
import javax.inject.Inject

/**
 * UseCase에 대한 접근 권한을 확인하고 제어하는 컨트롤러입니다.
 *
 * Annotation을 기반으로 로그인 필수 여부를 검사하며, 결과는 [ValidationCache]에 캐싱하여 성능을 최적화합니다.
 */
class AccessController @Inject constructor(
	private val cache: ValidationCache,
) {
	fun checkAccess(target: DomainMarker, user: AuthUser) {
		// Results are cached by canonical name. Anonymous and local classes have none, so they are
		// checked by reflection on every call.
		val isRequired = target.javaClass.canonicalName?.let { cache.results[it] } ?: run {
			val annotation = target.javaClass.getAnnotation(RequiresLogin::class.java)
			// A missing annotation means login is not required.
			val required = annotation?.required ?: false
			target.javaClass.canonicalName?.let {
				cache.results[it] = required
			}
			required
		}

		// Only GuestUser is rejected; every other user type passes.
		if (isRequired && user is AuthUser.GuestUser) {
			throw SignUpRequiredException()
		}
	}
}
