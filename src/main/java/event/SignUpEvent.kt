/*
 * Success and Error are singletons compared by identity; each refusal is a data class, so two
 * refusals of the same kind with the same message are equal.
 */
package event

/**
 * One-shot outcome of an e-mail sign-up; the refusals carry the server's message, which may be null.
 */
sealed class SignUpEvent {
    object Success : SignUpEvent()

    data class AlreadyUsedEmail(val message: String?) : SignUpEvent()

    data class EmailVerifyFailed(val message: String?) : SignUpEvent()

    data class NicknameDuplicate(val message: String?) : SignUpEvent()

    data class NicknameBanned(val message: String?) : SignUpEvent()

    object Error : SignUpEvent()
}
