/*
 * Declares the auth input failures. Each extends ServiceError, so isCriticalError treats it as
 * expected, and a handler catching ServiceError receives all seven, each with its optional
 * message.
 */
package com.gardarix.yonder.domain.exception.auth

import com.gardarix.yonder.domain.exception.common.ServiceError

// Refusals of the sign-up, login and nickname requests, each carrying the server's message.

class EmailPasswordException(message: String? = null) : ServiceError(message)

class EmailRegisterException(message: String? = null) : ServiceError(message)

class EmailVerifyException(message: String? = null) : ServiceError(message)

class NicknameEmptyException(message: String? = null) : ServiceError(message)

class NicknameDuplicateException(message: String? = null) : ServiceError(message)

class NicknameBannedException(message: String? = null) : ServiceError(message)

class NicknameLengthOverException(message: String? = null) : ServiceError(message)
