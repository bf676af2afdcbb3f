/*
 * One-to-one mappers from entity to AuthUser and back, for SNS, email and guest users. Every pair
 * copies id, idNo, token and expireTime. SNS users also carry the provider, which the entity
 * stores as its code, and the SNS names. Email users add the nickname and the terms time.
 */
package com.gardarix.yonder.data.mapper.auth

import auth.model.AuthUser
import com.gardarix.yonder.data.entity.auth.UserEntity
import com.gardarix.yonder.data.mapper.Mapper
import com.gardarix.yonder.domain.model.auth.OAuthProvider

/**
 * The stored user entities and the domain's AuthUser, both ways. AuthManager calls map(), the auth
 * repository calls the mappers as functions; both do the same.
 */
class SnsUserMapper : Mapper<UserEntity.SignUpUserEntity.SnsUserEntity, AuthUser.RegisteredUser.SnsUser> {
    /**
     * A provider code with no matching OAuthProvider becomes UNDEFINED instead of failing, so a
     * stored unknown code still loads the user.
     */
    override fun map(source: UserEntity.SignUpUserEntity.SnsUserEntity) = AuthUser.RegisteredUser.SnsUser(
        id = source.id,
        idNo = source.idNo,
        token = source.token,
        expireTime = source.expireTime,
        snsCd = OAuthProvider.values().firstOrNull { it.code == source.snsCd } ?: OAuthProvider.UNDEFINED,
        snsId = source.snsId,
        nickname = source.nickname,
        snsNickname = source.snsNickname,
        termsAgreedAt = source.termsAgreedAt,
    )

    operator fun invoke(source: UserEntity.SignUpUserEntity.SnsUserEntity) = map(source)
}

/**
 * Email users have no provider or SNS fields; besides the shared ones, only the nickname and terms
 * time are copied.
 */
class EmailUserMapper : Mapper<UserEntity.SignUpUserEntity.EmailUserEntity, AuthUser.RegisteredUser.EmailUser> {
    override fun map(source: UserEntity.SignUpUserEntity.EmailUserEntity) = AuthUser.RegisteredUser.EmailUser(
        id = source.id,
        idNo = source.idNo,
        token = source.token,
        expireTime = source.expireTime,
        nickname = source.nickname,
        termsAgreedAt = source.termsAgreedAt,
    )

    operator fun invoke(source: UserEntity.SignUpUserEntity.EmailUserEntity) = map(source)
}

/**
 * Guests carry only the four shared fields.
 */
class GuestUserMapper : Mapper<UserEntity.GuestUserEntity, AuthUser.GuestUser> {
    override fun map(source: UserEntity.GuestUserEntity) =
        AuthUser.GuestUser(id = source.id, idNo = source.idNo, token = source.token, expireTime = source.expireTime)

    operator fun invoke(source: UserEntity.GuestUserEntity) = map(source)
}

/**
 * This is the reverse of SnsUserMapper, and the provider is written as its code. A user whose code
 * was read as UNDEFINED is stored back with UNDEFINED's code, not the code it was read with.
 */
class SnsUserEntityMapper : Mapper<AuthUser.RegisteredUser.SnsUser, UserEntity.SignUpUserEntity.SnsUserEntity> {
    override fun map(source: AuthUser.RegisteredUser.SnsUser) = UserEntity.SignUpUserEntity.SnsUserEntity(
        id = source.id,
        idNo = source.idNo,
        token = source.token,
        expireTime = source.expireTime,
        snsCd = source.snsCd.code,
        snsId = source.snsId,
        nickname = source.nickname,
        snsNickname = source.snsNickname,
        termsAgreedAt = source.termsAgreedAt,
    )

    operator fun invoke(source: AuthUser.RegisteredUser.SnsUser) = map(source)
}

/**
 * This is the reverse of EmailUserMapper, and each field maps back to the field of the same name.
 */
class EmailUserEntityMapper : Mapper<AuthUser.RegisteredUser.EmailUser, UserEntity.SignUpUserEntity.EmailUserEntity> {
    override fun map(source: AuthUser.RegisteredUser.EmailUser) = UserEntity.SignUpUserEntity.EmailUserEntity(
        id = source.id,
        idNo = source.idNo,
        token = source.token,
        expireTime = source.expireTime,
        nickname = source.nickname,
        termsAgreedAt = source.termsAgreedAt,
    )

    operator fun invoke(source: AuthUser.RegisteredUser.EmailUser) = map(source)
}

/**
 * This is the reverse of GuestUserMapper and copies the four shared fields back.
 */
class GuestUserEntityMapper : Mapper<AuthUser.GuestUser, UserEntity.GuestUserEntity> {
    override fun map(source: AuthUser.GuestUser) =
        UserEntity.GuestUserEntity(id = source.id, idNo = source.idNo, token = source.token, expireTime = source.expireTime)

    operator fun invoke(source: AuthUser.GuestUser) = map(source)
}
