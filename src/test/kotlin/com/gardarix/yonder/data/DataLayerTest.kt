package com.gardarix.yonder.data

import androidx.test.core.app.ApplicationProvider
import com.gardarix.yonder.data.datasource.common.remote.AuthTokenStore
import com.gardarix.yonder.data.datasource.common.remote.DefaultHeaderInterceptor
import com.gardarix.yonder.data.datasource.common.remote.OAuthHeaderInterceptor
import com.gardarix.yonder.data.datasource.common.remote.RetrofitApiServices
import com.gardarix.yonder.data.entity.auth.UserEntity
import com.gardarix.yonder.data.repository.auth.EmailLoginBody
import com.gardarix.yonder.data.repository.device.DeviceRepository
import com.gardarix.yonder.data.repository.library.subscribed.SubscribedRequestBody
import com.gardarix.yonder.data.repository.library.subscribed.TitleSubscribedRequest
import com.gardarix.yonder.data.repository.login.email.EmailSignUpRequestBody
import di.ServerConfigModule
import di.ServerConfigProvider
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.YonderServerStandIn

/** The data layer's network rules against the API server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DataLayerTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun tearDown() {
        System.clearProperty(ServerConfigModule.BASE_URL_PROPERTY)
    }

    private fun services(): RetrofitApiServices {
        System.setProperty(ServerConfigModule.BASE_URL_PROPERTY, YonderServerStandIn.start("stubs/server/catalog.json"))
        val config = ServerConfigProvider.provide(ServerConfigModule())
        val tokens = AuthTokenStore(DeviceRepository(context))
        return RetrofitApiServices(tokens, OAuthHeaderInterceptor(tokens), HttpLoggingInterceptor(),
            DefaultHeaderInterceptor(config), config,
            Json { explicitNulls = false; coerceInputValues = true; ignoreUnknownKeys = true })
    }

    @Test
    fun signUpLoginAndTokenRulesThroughTheServices() = runBlocking {
        val api = services()
        val signUp = EmailSignUpRequestBody("ann@example.org", "correct-horse", "Ann")
        assertTrue(api.accountApi.initEmailSignUp(signUp).isSuccessful)
        val again = api.accountApi.initEmailSignUp(signUp)
        assertEquals(409, again.code())
        val wrong = api.accountApi.loginWithEmail(EmailLoginBody("ann@example.org", "wrong-horse"))
        assertEquals(401, wrong.code())
        assertTrue(wrong.errorBody()!!.string().contains("\"code\":2101"))
        val user = api.accountApi.loginWithEmail(EmailLoginBody("ann@example.org", "correct-horse")).body()!!
        assertEquals("Ann", user.nickname)

        // Without the token the user's data is refused; the app's header interceptor sends it once stored.
        val subscribe = SubscribedRequestBody(listOf(TitleSubscribedRequest(102, true)))
        assertEquals(401, api.readHistoryApi.setSubscribed(subscribe).code())
        api.authTokenStore.token = user.token
        assertTrue(api.readHistoryApi.setSubscribed(subscribe).isSuccessful)
        // A title the catalog does not hold is refused with the server's error body.
        val unknown = api.readHistoryApi.setSubscribed(SubscribedRequestBody(listOf(TitleSubscribedRequest(999, true))))
        assertEquals(404, unknown.code())
    }
}
