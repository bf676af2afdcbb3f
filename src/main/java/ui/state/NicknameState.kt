/*
 * Models a nickname flow as sealed states: idle, initialised, success or failure results, errors,
 * too-long input and a server message. The base class holds an optional nickname, error message,
 * throwable and message resource id, and each state fills only the ones it needs, leaving the rest
 * null.
 */
package ui.state

import com.gardarix.yonder.feature.common.StringResources

sealed class NicknameState(open val nickname: String? = null, open val errorMessage: String? = null, open val throwable: Throwable? = null, val messageResId: Int? = null) {
    /**
     * 최초 상태
     */
    object Idle : NicknameState()
    /**
     * 초기화된 상태
     */
    data class Init(override val nickname: String) : NicknameState(nickname = nickname)
    /**
     * 결과 상태
     */
    sealed class NicknameResult(override val nickname: String? = null, override val throwable: Throwable? = null) : NicknameState(nickname = nickname, throwable = throwable) {

        data class Success(override val nickname: String) : NicknameResult(nickname = nickname)

        class Failure(override val throwable: Throwable) : NicknameResult(throwable = throwable)

    }

    sealed class Error(override val throwable: Throwable?) : NicknameState(throwable = throwable) {
        object Empty: Error(null)

        class ExceptionError(override val throwable: Throwable) : Error(throwable)
    }

    /**
     * This is the only state that sets messageResId, because that base field is not open and no
     * other subclass passes it.
     */
    object NicknameTooLong : NicknameState(messageResId = StringResources.nickname_maximum_length_error_message)

    data class ServerError(override val errorMessage: String) : NicknameState()
}
