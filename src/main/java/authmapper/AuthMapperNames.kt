/*
 * Gives six auth user mappers the names the component code uses; a typealias creates no new type,
 * so each name and its target are fully interchangeable.
 */
package authmapper

/*
 * The component code names the user mappers of com.gardarix.yonder.data.mapper.auth by these names,
 * in the order AuthManager and AuthRepositoryImpl take them; each is the same mapper.
 */
typealias TokenMapper = com.gardarix.yonder.data.mapper.auth.SnsUserMapper
typealias UserMapper = com.gardarix.yonder.data.mapper.auth.EmailUserMapper
typealias GuestTokenMapper = com.gardarix.yonder.data.mapper.auth.GuestUserMapper
typealias ProfileMapper = com.gardarix.yonder.data.mapper.auth.SnsUserEntityMapper
typealias AccountMapper = com.gardarix.yonder.data.mapper.auth.EmailUserEntityMapper
typealias LoginResultMapper = com.gardarix.yonder.data.mapper.auth.GuestUserEntityMapper
