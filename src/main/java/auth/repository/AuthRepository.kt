/*
 * Declares the suspend operations for logging in, signing up, logging out, withdrawing, token
 * handling and nickname management. It also declares two Flow observers of the stored user. Email
 * login and SNS registration return the resulting user type; most other calls return Unit.
 */
package auth.repository

import app.model.Nickname
import auth.model.AuthUser
import auth.model.SnsAuthRegistration
import kotlinx.coroutines.flow.Flow

interface AuthRepository {

    suspend fun logout()

    suspend fun withdraw()

    suspend fun saveUser(user: AuthUser)

    suspend fun registerSnsUser(request: SnsAuthRegistration): AuthUser.RegisteredUser.SnsUser

    fun observeUser(): Flow<AuthUser>

    fun getGuestUser(): Flow<AuthUser.GuestUser>

    /**
     * Takes no expireTime, although GuestUser has one, so the implementation must supply that
     * value itself.
     */
    suspend fun saveGuestUser(id: String, idNo: String, token: String)

    /**
     * Returns Unit, so a rejected nickname cannot be reported through a return value.
     */
    suspend fun checkNickname(nickname: String)

    suspend fun refreshToken()

    suspend fun updateNickname(newNickname: String)

    suspend fun updateUser(user: AuthUser)

    suspend fun loginWithEmail(email: String, password: String): AuthUser.RegisteredUser.EmailUser

    suspend fun updateToken(token: String)

    suspend fun getProfile(no: String?): Nickname

    suspend fun updateUserSession(user: AuthUser)

    suspend fun emailSignUp(email: String, password: String, nickname: String)

    /**
     * Unlike updateNickname, this returns the resulting Nickname.
     */
    suspend fun changeNickname(nickname: String): Nickname

    suspend fun resetEmailPassword(email: String)

    suspend fun changeEmailPassword()
}
