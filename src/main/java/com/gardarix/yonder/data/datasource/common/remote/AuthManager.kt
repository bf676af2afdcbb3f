/*
 * Turns the stored current user into an active session and a stream of mapped users.
 * currentUserFlow watches stored user changes and, when the token changes, replaces the session
 * cookies in authTokenStore before passing the user on. getCurrentUser reads that flow under a
 * mutex, joins as a guest when no user is stored, then follows later changes and maps each entity
 * by its subtype. Cookies are rebuilt only while something collects currentUserFlow.
 */
package com.gardarix.yonder.data.datasource.common.remote

import network.api.AuthApi
import auth.model.AuthUser
import com.gardarix.yonder.data.datasource.common.datastore.GlobalUserPreferences
import com.gardarix.yonder.data.entity.auth.UserEntity
import com.gardarix.yonder.domain.exception.auth.AuthenticationException
import com.gardarix.yonder.domain.exception.auth.FailedGuestJoinException
import com.gardarix.yonder.domain.exception.common.ApiError
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.gardarix.yonder.data.mapper.auth.EmailUserMapper
import com.gardarix.yonder.data.mapper.auth.GuestUserMapper
import com.gardarix.yonder.data.mapper.auth.SnsUserMapper
import okhttp3.Cookie
import timber.log.Timber
import device.model.UserMessageToken

class AuthManager(
    private val userPreferences: GlobalUserPreferences,
    private val snsUserMapper: SnsUserMapper,
    private val emailUserMapper: EmailUserMapper,
    internal val guestUserMapper: GuestUserMapper,
    private val authApi: AuthApi,
    private val authTokenStore: SessionCookieJar,
) {
    /**
     * Lets only one getCurrentUser collector at a time run the stored-user read and guest join.
     */
    private val currentUserMutex = Mutex()

    // 사용자가 바뀌면 저장된 쿠키를 비우고 새 토큰으로 세션 쿠키를 다시 만듭니다.
    val currentUserFlow: Flow<UserEntity?> = userPreferences.currentUserFlow.onEach { user ->
        if (user != null) {
            // authTokenStore.domain holds the last token applied, so an unchanged token leaves the
            // cookies alone.
            if (authTokenStore.domain != user.token) {
                Timber.d("onUserChanged : $user")
                // Clears cookies left from the previous user before the new token is set.
                authTokenStore.persistentCookies.clear()
                // Assigns a new list instead of changing the old one; all three cookies carry the
                // same token.
                authTokenStore.sessionCookies = CopyOnWriteArrayList<Cookie>().apply {
                    val cookieValue = user.token
                    add(Cookie.Builder().domain("first-site.example").name("NEO_SES").value(cookieValue).build())
                    add(Cookie.Builder().domain("second-site.example").name("NEO_SES").value(cookieValue).build())
                    add(Cookie.Builder().domain("third-site.example").name("NEO_SES").value(cookieValue).build())
                }
                authTokenStore.domain = user.token
            }
        }
    }

    // 게스트 유저를 추가하고 현재 사용자로 저장합니다.
    private suspend fun joinGuestUser(): UserEntity.GuestUserEntity {
        // Only ApiError becomes FailedGuestJoinException; other exceptions pass through unchanged.
        return try {
            val user = authApi.joinAsGuest().unwrapResponse<UserEntity.GuestUserEntity>().also {
                userPreferences.saveCurrentUser(it)
                Timber.d("joined guest. $it")
            }
            user
        } catch (e: ApiError) {
            throw FailedGuestJoinException(e)
        }
    }

    fun getCurrentUser(): Flow<AuthUser> {
        val user = flow<UserEntity> {
            // The lock covers both the read and the join, so a second collector waits until the
            // first one's join has finished.
            emit(currentUserMutex.withLock {
                // 로컬에 사용자가 설정되지 않은 경우 게스트 사용자로 자동으로 로그인합니다.
                currentUserFlow.first() ?: joinGuestUser()
            })
        }
            .flatMapLatest {
                // flatMapLatest ignores the seed value and collects currentUserFlow again, which
                // supplies all later values; a null user reaches else and throws
                // AuthenticationException.
                currentUserFlow.map {
                    Timber.d("onChange currentUser = $it")
                    when (it) {
                        is UserEntity.SignUpUserEntity.SnsUserEntity -> snsUserMapper.map(it) // sns user
                        is UserEntity.GuestUserEntity -> guestUserMapper.map(it) // guest user
                        is UserEntity.SignUpUserEntity.EmailUserEntity -> emailUserMapper.map(it) // email user
                        else -> throw AuthenticationException("Illegal type of UserEntity. $it")
                    }
                }
            }
        // Users are equal when idNo and token match, and nickname too only if both are
        // RegisteredUser; a guest and a registered user with the same idNo and token are not
        // emitted again.
        return user.distinctUntilChanged { old, new ->
            old.idNo == new.idNo && old.token == new.token && if (old is AuthUser.RegisteredUser && new is AuthUser.RegisteredUser) {
                old.nickname == new.nickname
            } else {
                true
            }
        }
    }

    fun getUserMessageToken(): Flow<UserMessageToken> {
        // Reads preferences directly, so it triggers no cookie rebuild; a null user gives a null
        // idNo.
        return userPreferences.currentUserFlow.combine(userPreferences.lanNoticeLanguageFlow) { user, lanNoticeLanguage ->
            UserMessageToken(user?.idNo, lanNoticeLanguage)
        }
    }
}
