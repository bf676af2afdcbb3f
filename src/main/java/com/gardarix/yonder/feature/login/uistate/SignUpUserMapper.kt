/*
 * Converts sign-up users between the UI state model and AuthUser.RegisteredUser, copying every
 * field unchanged in both directions. SNS users also carry their provider code, SNS id and SNS
 * nickname, while email users carry only the shared fields. JvmName exposes these top-level
 * functions to Java as members of SignUpUserMapper.
 */
@file:JvmName("SignUpUserMapper")

package com.gardarix.yonder.feature.login.uistate

import auth.model.AuthUser

/**
 * This when needs no else branch because SignUpUser is sealed, so adding a subtype stops
 * compilation here until it is mapped.
 */
fun toSignUpUserModel(user: UserState.SignUpUser): AuthUser.RegisteredUser = when (user) {
    is UserState.SignUpUser.SnsUser -> AuthUser.RegisteredUser.SnsUser(
        id = user.id,
        idNo = user.idNo,
        token = user.token,
        expireTime = user.expireTime,
        snsCd = user.snsCd,
        snsId = user.snsId,
        nickname = user.nickname,
        snsNickname = user.snsNickname,
        termsAgreedAt = user.termsAgreedAt,
    )
    is UserState.SignUpUser.EmailUser -> AuthUser.RegisteredUser.EmailUser(
        id = user.id,
        idNo = user.idNo,
        token = user.token,
        expireTime = user.expireTime,
        nickname = user.nickname,
        termsAgreedAt = user.termsAgreedAt,
    )
}

/**
 * A RegisteredUser that is neither SnsUser nor EmailUser falls to the else branch and throws
 * IllegalStateException.
 */
fun AuthUser.RegisteredUser.toUserState(): UserState.SignUpUser = when (this) {
    is AuthUser.RegisteredUser.SnsUser -> UserState.SignUpUser.SnsUser(
        id = this.id,
        idNo = this.idNo,
        token = this.token,
        expireTime = this.expireTime,
        snsCd = this.snsCd,
        snsId = this.snsId,
        nickname = this.nickname,
        snsNickname = this.snsNickname,
        termsAgreedAt = this.termsAgreedAt,
    )
    is AuthUser.RegisteredUser.EmailUser -> UserState.SignUpUser.EmailUser(
        id = this.id,
        idNo = this.idNo,
        token = this.token,
        expireTime = this.expireTime,
        nickname = this.nickname,
        termsAgreedAt = this.termsAgreedAt,
    )
    else -> throw IllegalStateException("Unknown registered user: $this")
}
