/*
 * Implements the authentication repository on top of AuthApi, unwrapping each response and turning
 * ApiError codes into domain exceptions. Login and SNS registration only return mapped domain
 * users. Session persistence goes through updateUserSession, which maps a domain user back to a
 * storage entity and writes it to GlobalUserPreferences, while observeUser reads the current user
 * through AuthManager. Logout and account deletion both end by removing the stored current user,
 * and deletion first clears the per-user local data. The nickname operations share
 * throwNicknameError to translate server error codes.
 */
package com.gardarix.yonder.data.repository.auth

import com.gardarix.yonder.data.datasource.common.datastore.GlobalUserPreferences
import network.api.AuthApi
import com.gardarix.yonder.data.datasource.common.remote.AuthManager
import com.gardarix.yonder.data.datasource.common.remote.unwrapResponse
import com.gardarix.yonder.data.datasource.download.db.DownloadDao
import com.gardarix.yonder.data.datasource.library.recent.RecentTitleDao
import com.gardarix.yonder.data.datasource.viewer.ReadHistoryDao
import com.gardarix.yonder.data.datasource.viewer.ViewHistoryDataSource
import com.gardarix.yonder.data.entity.auth.AuthTokenExtensionEntity
import com.gardarix.yonder.data.entity.auth.GoogleAccessToken
import com.gardarix.yonder.data.entity.auth.NicknameEntity
import com.gardarix.yonder.data.entity.auth.NicknameRequestBody
import com.gardarix.yonder.data.entity.auth.UserEntity.SignUpUserEntity.EmailUserEntity
import com.gardarix.yonder.data.entity.auth.UserEntity.SignUpUserEntity.SnsUserEntity
import com.gardarix.yonder.data.entity.auth.UserProfileEntity
import com.gardarix.yonder.data.mapper.auth.EmailUserEntityMapper
import com.gardarix.yonder.data.mapper.auth.EmailUserMapper
import com.gardarix.yonder.data.mapper.auth.GuestUserEntityMapper
import com.gardarix.yonder.data.mapper.auth.SnsUserEntityMapper
import com.gardarix.yonder.data.mapper.auth.SnsUserMapper
import com.gardarix.yonder.data.repository.login.email.EmailSignUpRequestBody
import com.gardarix.yonder.domain.exception.auth.AlreadyUsedEmailException
import com.gardarix.yonder.domain.exception.auth.EmailPasswordException
import com.gardarix.yonder.domain.exception.auth.EmailRegisterException
import com.gardarix.yonder.domain.exception.auth.EmailVerifyException
import com.gardarix.yonder.domain.exception.auth.InvalidAuthRegistrationException
import com.gardarix.yonder.domain.exception.auth.NicknameBannedException
import com.gardarix.yonder.domain.exception.auth.NicknameDuplicateException
import com.gardarix.yonder.domain.exception.auth.NicknameEmptyException
import com.gardarix.yonder.domain.exception.auth.NicknameLengthOverException
import com.gardarix.yonder.domain.exception.common.ApiError
import com.gardarix.yonder.domain.exception.common.TermsAgreementRequiredException
import com.gardarix.yonder.domain.exception.common.UnauthorizedException
import app.model.Nickname
import auth.model.AuthUser
import com.gardarix.yonder.domain.model.auth.OAuthProvider
import auth.model.SnsAuthRegistration
import auth.repository.AuthRepository
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import com.gardarix.yonder.data.datasource.common.remote.GuestUserFlow
import com.gardarix.yonder.data.entity.auth.UserEntity
import timber.log.Timber

/**
 * snsUserMapper and emailUserMapper turn response entities into domain users, while the three
 * *EntityMapper dependencies go the other way for storage; the DAOs and ViewHistoryDataSource are
 * touched only when an account is deleted.
 */
class AuthRepositoryImpl(
    private val authManager: AuthManager,
    private val authApi: AuthApi,
    private val globalUserPreferences: GlobalUserPreferences,
    private val snsUserMapper: SnsUserMapper,
    private val emailUserMapper: EmailUserMapper,
    private val snsUserEntityMapper: SnsUserEntityMapper,
    private val emailUserEntityMapper: EmailUserEntityMapper,
    private val guestUserEntityMapper: GuestUserEntityMapper,
    private val recentLibraryStore: RecentTitleDao,
    private val downloadDao: DownloadDao,
    private val viewerLocalStore: ReadHistoryDao,
    private val viewerDataStore: ViewHistoryDataSource,
) : AuthRepository {

    /**
     * Nothing is persisted here; the returned user becomes the session only if it is later passed
     * to updateUserSession or saveUser.
     */
    override suspend fun loginWithEmail(email: String, password: String): AuthUser.RegisteredUser.EmailUser {
        val result = try {
            authApi.loginWithEmail(EmailLoginBody(email, password)).unwrapResponse<EmailUserEntity>()
        } catch (error: ApiError) {
            // Only ApiError is caught, so other exceptions pass through untouched; any code not
            // listed rethrows the original ApiError.
            when (error.errorCode) {
                9006 -> throw EmailPasswordException(error.errorMessage)
                9003 -> throw EmailVerifyException(error.errorMessage)
                9004 -> throw EmailRegisterException(error.errorMessage)
                else -> throw error
            }
        }

        return emailUserMapper(result)
    }

    override suspend fun registerSnsUser(snsAuthRegistration: SnsAuthRegistration): AuthUser.RegisteredUser.SnsUser {
        val result = try {
            // Google tokens are exchanged first; the original token is used when no exchanged one comes back.
            val accessToken = snsAuthRegistration.takeIf { it.snsType == OAuthProvider.GOOGLE }
                ?.let {
                    authApi.exchangeGoogleToken(it.snsAccessToken).unwrapResponse<GoogleAccessToken>().accessToken
                }
                ?: snsAuthRegistration.snsAccessToken

            // orEmpty sends a null client id or token as an empty string, so the request is still
            // made.
            authApi.requestSnsToken(
                snsAuthRegistration.snsType.code,
                RegistrationBody(
                    snsAuthRegistration.snsClientId.orEmpty(),
                    accessToken.orEmpty(),
                    snsAuthRegistration.snsUserId,
                ),
            ).unwrapResponse<SnsUserEntity>()
        } catch (error: ApiError) {
            // Every ApiError from either the Google exchange or the SNS token request becomes
            // InvalidAuthRegistrationException, whatever its code.
            throw InvalidAuthRegistrationException(error.errorMessage)
        }

        return snsUserMapper(result)
    }

    /**
     * filterNotNull means collectors receive nothing until the combined flow emits a non-null
     * guest.
     */
    override fun getGuestUser() = GuestUserFlow(globalUserPreferences.userGuestFlow, authManager).filterNotNull()

    override suspend fun emailSignUp(email: String, password: String, nickname: String) {
        try {
            authApi.initEmailSignUp(EmailSignUpRequestBody(email, password, nickname)).unwrapResponse()
        } catch (error: Exception) {
            if (error !is ApiError) throw error
            // Codes 9005 and 9010 map to the same exceptions as throwNicknameError, but 9008 and
            // 9009 fall to the else branch and surface as the raw ApiError.
            throw when (error.errorCode) {
                9002 -> AlreadyUsedEmailException(error.errorMessage)
                9005 -> NicknameDuplicateException(error.errorMessage)
                9010 -> NicknameBannedException(error.errorMessage)
                9003 -> EmailVerifyException(error.errorMessage)
                else -> error
            }
        }
    }

    override suspend fun checkNickname(nickname: String) {
        // runCatching keeps the failure as a Result so throwNicknameError can translate it; on
        // success the method simply returns.
        val result = runCatching { authApi.validateNickname(NicknameRequestBody(nickname)).unwrapResponse() }
        result.throwNicknameError()
    }

    override suspend fun changeNickname(nickname: String): Nickname {
        val result = runCatching {
            Nickname(
                authApi.updateNickname(NicknameRequestBody(nickname)).unwrapResponse<NicknameEntity>().nickname,
            )
        }
        // On failure throwNicknameError always throws, so getOrThrow below only ever returns the
        // success value.
        result.throwNicknameError()

        return result.getOrThrow()
    }

    suspend fun updateProfile(nickname: String) {
        // The returned response is discarded without going through unwrapResponse.
        authApi.updateProfile(UpdateProfileRequestBody(nickname))
    }

    suspend fun fetchNickname() {
        // Returns early when there is no current user or it is a guest; only registered users get
        // their nickname refreshed.
        val currentUser = authManager.getCurrentUser().first() ?: return
        if (currentUser !is AuthUser.RegisteredUser) return

        val result = authApi.getProfile().unwrapResponse<UserProfileEntity>()

        // Any other RegisteredUser subtype is saved back unchanged.
        val updatedUser = when (currentUser) {
            is AuthUser.RegisteredUser.SnsUser -> currentUser.copy(nickname = result.nickname)
            is AuthUser.RegisteredUser.EmailUser -> currentUser.copy(nickname = result.nickname)
            else -> currentUser
        }

        updateUserSession(updatedUser)
    }

    /**
     * Failures of the server call are logged and never propagated: Unauthorized and
     * TermsAgreementRequired as warnings, anything else as errors.
     */
    override suspend fun logout() {
        try {
            authApi.logout().unwrapResponse()
        } catch (error: UnauthorizedException) {
            Timber.w(error)
        } catch (error: TermsAgreementRequiredException) {
            Timber.w(error)
        } catch (error: Exception) {
            Timber.e(error)
        }
        // Runs after the try block, so the local user is removed whether the server call succeeds
        // or throws an Exception.
        globalUserPreferences.removeCurrentUser()
    }

    suspend fun extendTokenExpiration(authUser: AuthUser) {
        try {
            val result = authApi.getSession().unwrapResponse<AuthTokenExtensionEntity>()
            // The new expiry is applied only when the server's idNo matches the given user; for
            // example, stored idNo "A" against returned "B" only logs a warning and saves nothing.
            if (result.idNo == authUser.idNo) {
                val updatedUser = when (authUser) {
                    is AuthUser.RegisteredUser.EmailUser -> authUser.copy(expireTime = result.expireTime)
                    is AuthUser.RegisteredUser.SnsUser -> authUser.copy(expireTime = result.expireTime)
                    is AuthUser.GuestUser -> authUser.copy(expireTime = result.expireTime)
                    else -> authUser
                }
                updateUserSession(updatedUser)
            } else {
                Timber.w("idNo is invalid. currentUser(${authUser.idNo}), result(${result.idNo})")
            }
        } catch (error: ApiError) {
            // ApiError is rethrown without logging; any other exception is logged first and then
            // rethrown.
            throw error
        } catch (error: Exception) {
            Timber.e(error)
            throw error
        }
    }

    override fun observeUser() = authManager.getCurrentUser()

    override suspend fun resetEmailPassword(email: String) {
        try {
            authApi.initPasswordReset(ResetEmailPasswordBody(email)).unwrapResponse()
        } catch (throwable: ApiError) {
            // Code 9004 becomes EmailRegisterException, the same mapping used by login and
            // changeEmailPassword; other codes rethrow the ApiError.
            if (throwable.errorCode == 9004) {
                throw EmailRegisterException(throwable.errorMessage)
            }
            throw throwable
        }
    }

    override suspend fun changeEmailPassword() {
        try {
            authApi.initPasswordChange().unwrapResponse()
        } catch (error: ApiError) {
            // Only code 9004 is translated; every other ApiError propagates as is.
            when (error.errorCode) {
                9004 -> throw EmailRegisterException(error.errorMessage)
                else -> throw error
            }
        }
    }

    /**
     * Server withdrawal runs first, so if it throws, no local data is touched; then downloads,
     * read history, recent titles and view history keyed by idNo are removed, and the stored
     * current user is cleared last.
     */
    suspend fun deleteAccount(authUser: AuthUser) {
        authApi.withdraw()
        downloadDao.deleteByUserId(userIdNo = authUser.idNo)
        viewerLocalStore.deleteByUserId(authUser.idNo)
        recentLibraryStore.deleteByUser(userIdNo = authUser.idNo)
        viewerDataStore.removeViewHistory(userId = authUser.idNo)
        globalUserPreferences.removeCurrentUser()
    }

    /**
     * Chooses the entity mapper by subtype; any other AuthUser returns early, leaving the stored
     * user unchanged.
     */
    override suspend fun updateUserSession(authUser: AuthUser) {
        val updatedUser = when (authUser) {
            is AuthUser.GuestUser -> {
                guestUserEntityMapper(authUser)
            }
            is AuthUser.RegisteredUser.SnsUser -> {
                snsUserEntityMapper(authUser)
            }
            is AuthUser.RegisteredUser.EmailUser -> {
                emailUserEntityMapper(authUser)
            }
            else -> return
        }

        globalUserPreferences.saveCurrentUser(updatedUser)
    }

    /**
     * Returns quietly on success; a non-ApiError failure is rethrown as is, and an unlisted code
     * rethrows the ApiError itself. For example, a failure with code 9009 is thrown as
     * NicknameLengthOverException.
     */
    private fun Result<*>.throwNicknameError() {
        val error = exceptionOrNull() ?: return
        val apiError = error as? ApiError ?: throw error

        throw when (apiError.errorCode) {
            9005 -> NicknameDuplicateException(message = apiError.errorMessage)
            9008 -> NicknameEmptyException(message = apiError.errorMessage)
            9009 -> NicknameLengthOverException(message = apiError.errorMessage)
            9010 -> NicknameBannedException(message = apiError.errorMessage)
            else -> apiError
        }
    }

    /**
     * The Nickname returned by changeNickname is discarded.
     */
    override suspend fun updateNickname(newNickname: String) {
        changeNickname(newNickname)
    }

    /**
     * A null nickname in the profile becomes an empty Nickname.
     */
    override suspend fun getProfile(no: String?): Nickname =
        Nickname(authApi.getProfile().unwrapResponse<UserProfileEntity>().nickname.orEmpty())

    /**
     * Uses the first user emitted by observeUser as the session to extend.
     */
    override suspend fun refreshToken() = extendTokenExpiration(observeUser().first())

    /**
     * Deletes the account of the first user emitted by observeUser.
     */
    override suspend fun withdraw() = deleteAccount(observeUser().first())

    /**
     * Delegates to updateUserSession, so non-guest, non-SNS, non-email users are not saved.
     */
    override suspend fun saveUser(user: AuthUser) = updateUserSession(user)

    override suspend fun updateUser(user: AuthUser) = deleteAccount(user)

    /**
     * Builds the guest entity directly and writes it, bypassing guestUserEntityMapper and
     * updateUserSession.
     */
    override suspend fun saveGuestUser(id: String, idNo: String, token: String) =
        globalUserPreferences.saveCurrentUser(UserEntity.GuestUserEntity(id = id, idNo = idNo, token = token))

    /** Stores [token] as the current user's session token. */
    override suspend fun updateToken(token: String) = updateUserSession(
        when (val user = observeUser().first()) {
            is AuthUser.GuestUser -> user.copy(token = token)
            is AuthUser.RegisteredUser.EmailUser -> user.copy(token = token)
            is AuthUser.RegisteredUser.SnsUser -> user.copy(token = token)
            else -> user
        },
    )
}
