/*
 * Runs the data layer's real Retrofit services, DAOs and repositories against a test server and
 * in-memory Room databases under Robolectric. services() points the base-URL system property at a
 * server started from a catalog file, then builds the API services around one token store that the
 * OAuth interceptor reads. Setting api.authTokenStore.token therefore authorizes every later call,
 * and tearDown puts the property back. Each database test builds its own in-memory database and
 * closes it at the end. Together the tests cover status codes and error bodies, the auth manager's
 * guest join and stored session, offset paging keys, DAO queries and the move of a guest's
 * downloaded file to a logged-in user.
 */
package com.gardarix.yonder.data

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.gardarix.yonder.data.datasource.common.database.YonderDatabase
import com.gardarix.yonder.data.datasource.common.database.YonderInMemoryDatabase
import com.gardarix.yonder.data.datasource.download.db.DownloadPathUtils
import com.gardarix.yonder.data.repository.download.DownloadRepositoryImpl
import com.gardarix.yonder.data.repository.viewer.GuestUserMigrationRepositoryImpl
import com.gardarix.yonder.domain.model.common.RightType
import app.model.EpisodeUserRight
import app.recentread.RecentReadTitleUpsertData
import download.model.Download
import com.gardarix.yonder.data.repository.download.DownloadRequestRepositoryImpl
import com.gardarix.yonder.domain.model.download.DownloadState
import com.gardarix.yonder.domain.model.library.download.Authority
import download.model.DownloadRequest
import org.junit.Assert.assertNull
import androidx.paging.PagingSource
import com.gardarix.yonder.data.datasource.search.result.SearchResultPagingSource
import com.gardarix.yonder.data.mapper.onboarding.UserOnBoardingDataMapper
import com.gardarix.yonder.data.repository.onboarding.OnBoardingRepositoryImpl
import com.gardarix.yonder.domain.exception.userdata.NotExistPreferredGenreException
import data.genre.mapper.MainGenreMapper
import data.genre.mapper.SubGenreMapper
import auth.model.AuthUser
import com.gardarix.yonder.data.datasource.common.DefaultJsonProvider
import com.gardarix.yonder.data.datasource.common.datastore.GlobalUserPreferences
import com.gardarix.yonder.data.datasource.common.remote.AuthManager
import com.gardarix.yonder.data.datasource.common.remote.AuthTokenStore
import com.gardarix.yonder.data.datasource.common.remote.DefaultHeaderInterceptor
import com.gardarix.yonder.data.datasource.common.remote.OAuthHeaderInterceptor
import com.gardarix.yonder.data.datasource.common.remote.RetrofitApiServices
import com.gardarix.yonder.data.entity.auth.UserEntity
import com.gardarix.yonder.data.mapper.auth.EmailUserMapper
import com.gardarix.yonder.data.mapper.auth.GuestUserMapper
import com.gardarix.yonder.data.mapper.auth.SnsUserMapper
import com.gardarix.yonder.data.repository.auth.EmailLoginBody
import com.gardarix.yonder.data.repository.device.DeviceRepository
import com.gardarix.yonder.data.repository.library.subscribed.SubscribedRequestBody
import com.gardarix.yonder.data.repository.library.subscribed.TitleSubscribedRequest
import com.gardarix.yonder.data.repository.login.email.EmailSignUpRequestBody
import di.ServerConfigModule
import di.ServerConfigProvider
import kotlinx.coroutines.flow.first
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
import java.io.File

/** The data layer's network rules against the API server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DataLayerTest {
    /**
     * Robolectric's application context, used for Room, DataStore and file paths.
     */
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * The property's value from before any test changed it, kept so tearDown can restore it.
     */
    private val startUrl = System.getProperty(ServerConfigModule.BASE_URL_PROPERTY)

    @After
    fun tearDown() {
        System.setProperty(ServerConfigModule.BASE_URL_PROPERTY, startUrl)
    }

    private fun services(): RetrofitApiServices {
        // The property must be set before ServerConfigProvider reads it on the next line, so the
        // services talk to the server just started.
        System.setProperty(ServerConfigModule.BASE_URL_PROPERTY, YonderServerStandIn.start("stubs/server/catalog.json"))
        val config = ServerConfigProvider.provide(ServerConfigModule())
        // The same token store goes to the services and to the OAuth interceptor, which is how
        // storing a token later adds authorization to requests.
        val tokens = AuthTokenStore(DeviceRepository(context))
        // explicitNulls false leaves null properties out of request bodies; coerceInputValues
        // turns a null or unknown value into the property's default; ignoreUnknownKeys skips
        // fields the models lack.
        return RetrofitApiServices(tokens, OAuthHeaderInterceptor(tokens), HttpLoggingInterceptor(),
            DefaultHeaderInterceptor(config), config,
            Json { explicitNulls = false; coerceInputValues = true; ignoreUnknownKeys = true })
    }

    @Test
    fun signUpLoginAndTokenRulesThroughTheServices() = runBlocking {
        val api = services()
        val signUp = EmailSignUpRequestBody("ann@example.org", "correct-horse", "Ann")
        // The first sign-up succeeds, and the same email a second time gets 409.
        assertTrue(api.accountApi.initEmailSignUp(signUp).isSuccessful)
        val again = api.accountApi.initEmailSignUp(signUp)
        assertEquals(409, again.code())
        // A wrong password gets 401, and the test reads the raw error body text for the server's
        // code 9006.
        val wrong = api.accountApi.loginWithEmail(EmailLoginBody("ann@example.org", "wrong-horse"))
        assertEquals(401, wrong.code())
        assertTrue(wrong.errorBody()!!.string().contains("\"code\":9006"))
        // The login body carries the user's token, used further down, and the nickname given at
        // sign-up.
        val user = api.accountApi.loginWithEmail(EmailLoginBody("ann@example.org", "correct-horse")).body()!!
        assertEquals("Ann", user.nickname)

        // Without the token the user's data is refused; the app's header interceptor sends it once stored.
        val subscribe = SubscribedRequestBody(listOf(TitleSubscribedRequest(102, true)))
        // The token store is still empty, so no authorization is sent and the server refuses.
        assertEquals(401, api.readHistoryApi.setSubscribed(subscribe).code())
        api.authTokenStore.token = user.token
        assertTrue(api.readHistoryApi.setSubscribed(subscribe).isSuccessful)
        // A title the catalog does not hold is refused with the server's error body.
        val unknown = api.readHistoryApi.setSubscribed(SubscribedRequestBody(listOf(TitleSubscribedRequest(999, true))))
        // Title 999 is not in the catalog that services() loaded.
        assertEquals(404, unknown.code())
    }

    @Test
    fun firstUseJoinsAsGuestAndTheStoredSessionAuthorizesRequests() = runBlocking {
        val api = services()
        // A file-backed DataStore named for this test; PreferenceDataStoreFactory allows only one
        // active instance per file in a process.
        val preferences = GlobalUserPreferences(
            PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("guest-session-test") },
            DefaultJsonProvider.json,
        )
        // The manager shares the services' token store, so a session it stores also authorizes
        // calls made through api.
        val authManager = AuthManager(preferences, SnsUserMapper(), EmailUserMapper(), GuestUserMapper(), api.accountApi, api.authTokenStore)
        val subscribe = SubscribedRequestBody(listOf(TitleSubscribedRequest(102, true)))
        // No token has been stored yet, so the request is refused.
        assertEquals(401, api.readHistoryApi.setSubscribed(subscribe).code())

        // No stored user: the manager joins as a guest, stores it and sends its session from then on.
        val guest = authManager.getCurrentUser().first()
        assertTrue(guest is AuthUser.GuestUser)
        // The guest was written to the preferences, not only returned.
        assertEquals(guest.idNo, preferences.currentUserFlow.first()?.idNo)
        assertTrue(api.readHistoryApi.setSubscribed(subscribe).isSuccessful)
        // A second manager over the same preferences finds the stored guest instead of joining again.
        val again = AuthManager(preferences, SnsUserMapper(), EmailUserMapper(), GuestUserMapper(), api.accountApi, api.authTokenStore)
        // Equal ids show that the second manager read the stored user.
        assertEquals(guest.idNo, again.getCurrentUser().first().idNo)
    }

    @Test
    fun downloadRequestsAreStoredUpdatedAndRemovedInTheInMemoryDatabase() = runBlocking {
        // An in-memory Room database starts empty and is thrown away on close.
        val database = Room.inMemoryDatabaseBuilder(context, YonderInMemoryDatabase::class.java).build()
        val requests = DownloadRequestRepositoryImpl(database.downloadRequestDao())
        val request = DownloadRequest(
            userIdNo = "U1", title = "The Lighthouse", thumbnail = "", titleId = 101, episodeId = 1001,
            episodeNo = "1", episodeName = "Arrival", fileUrl = "files/1001.epub", fileSize = 2048, progress = 0,
            downloadState = DownloadState.NONE, downloadSize = 0, authority = Authority.NONE, expirationTime = 0,
            isFree = true,
        )
        requests.insertDownloadRequest(request)
        // Lookups are keyed by title, episode and user, so the same episode under U2 is absent.
        assertEquals(request, requests.getDownloadRequest(101, 1001, "U1").first())
        assertNull(requests.getDownloadRequest(101, 1001, "U2").first())

        // Moves the request to PROGRESS with 1024 of its 2048 bytes done, with retryCount left at
        // 0.
        requests.updateDownloadRequestState("U1", 101, 1001, downloadSize = 1024, retryCount = 0, state = DownloadState.PROGRESS)
        // single throws when the user has no request in progress or more than one, so it also
        // checks that exactly one is.
        val inProgress = requests.getProgressDownloadRequest("U1").first().single()
        assertEquals(1024L, inProgress.downloadSize)
        assertEquals(DownloadState.PROGRESS, inProgress.downloadState)

        // Removing by the same key makes getDownloadRequest emit null.
        requests.removeDownloadRequest(101, 1001, "U1")
        assertNull(requests.getDownloadRequest(101, 1001, "U1").first())
        database.close()
    }

    @Test
    fun searchPagesByOffsetAndOnboardingErrorsMapToTheAppsExceptions() = runBlocking {
        val api = services()
        // Search keys are offsets: the first page of one hit names the next offset and the total.
        val search = SearchResultPagingSource(api.contentApi, "the")
        // A Refresh with a null key starts at offset 0 with a load size of 1.
        val first = search.load(PagingSource.LoadParams.Refresh(null, 1, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf(101L), first.data.map { it.titleId })
        // One item loaded at offset 0 makes the next key 1, and the total of 2 matches is
        // published through totalCountFlow.
        assertEquals(1, first.nextKey)
        assertEquals(2L, search.totalCountFlow.value)
        // Appending at offset 1 returns the second and last match, so nextKey is null and paging
        // stops.
        val last = search.load(PagingSource.LoadParams.Append(1, 1, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf(103L), last.data.map { it.titleId })
        assertNull(last.nextKey)

        // Onboarding: no picks yet is the app's own exception; the saved picks are read back.
        api.authTokenStore.token = api.accountApi.joinAsGuest().body()!!.token
        val onboarding = OnBoardingRepositoryImpl(api.contentApi, api.readHistoryApi,
            MainGenreMapper(SubGenreMapper()), UserOnBoardingDataMapper())
        // Before any picks are submitted, the flow fails with NotExistPreferredGenreException
        // instead of emitting an empty list.
        assertTrue(runCatching { onboarding.getUserOnBoardingData().first() }.exceptionOrNull() is NotExistPreferredGenreException)
        // Submitting returns the saved sub-genre ids in the order given, and a later read returns
        // the same list.
        assertEquals(listOf(11L, 21L), onboarding.submitOnBoardingGenres(listOf(11L, 21L)).subGenreIds)
        assertEquals(listOf(11L, 21L), onboarding.getUserOnBoardingData().first().subGenreIds)
        // The first genre group's sub-genres come from the catalog, mapped through MainGenreMapper
        // and SubGenreMapper.
        assertEquals(listOf(11L, 12L), onboarding.getOnBoardingGenreGroup().first().first().subGenres.map { it.id })
    }

    @Test
    fun downloadsAndRecentReadsAreStoredAndReadBackInThePersistentDatabase() = runBlocking {
        // The persistent database class is built in memory here, so its DAOs run without files.
        val database = Room.inMemoryDatabaseBuilder(context, YonderDatabase::class.java).build()
        val dao = database.downloadDao()
        val downloads = DownloadRepositoryImpl(context, dao, services().downloadApi)
        val episode = Download("U1", "The Lighthouse", "", 101, 1001, "1", "Arrival", "files/1001.epub", null,
            2048, 2048, 5, Authority.LEND, 100, false, DownloadState.SUCCESS)
        downloads.insertDownload(episode)
        // A second episode of the same title with expiration time 900.
        downloads.insertDownload(episode.copy(episodeId = 1002, episodeNo = "2", expirationTime = 900))
        assertEquals(episode, downloads.getDownload(101, 1001, "U1").first())
        assertNull(downloads.getDownload(101, 1001, "U2").first())

        // The download list's counts: one title of 4096 bytes, one episode expired by time 500.
        assertEquals(1, dao.countAll("U1").first())
        // Two episodes of 2048 bytes each add up to 4096 for the title.
        assertEquals(4096L, dao.observeSize(101, "U1").first())
        // The copy's expiration of 900 lies after time 500, so the one episode counted is 1001.
        assertEquals(1, dao.getEpisodeStatus(101, 500, "U1").first())

        // A right update changes the authority only; a removed episode leaves the title's other one.
        downloads.updateDownloadUserRight("U1", 101, 1001, EpisodeUserRight(1001, null, null, 1000, RightType.BUY), false)
        assertEquals(Authority.BUY, downloads.getDownload(101, 1001, "U1").first()!!.authority)
        // Removes the second episode, so the title should keep only episode 1001.
        dao.removeEpisode(101, 1002, "U1")
        assertEquals(listOf(1001L), dao.getTitleDownloads("U1", 101).map { it.episodeId })

        // A second read of the same title replaces its recent-read row instead of adding one.
        val recent = database.recentReadDao()
        // U1's first read of title 101, at episode 1001 with time 10, not complete.
        recent.upsert(RecentReadTitleUpsertData("U1", 101, "The Lighthouse", null, 1001, "Arrival", "Storm", 10, false, 1002, "1", "2"))
        // Same user and title, now episode 1002 at time 20 and complete.
        recent.upsert(RecentReadTitleUpsertData("U1", 101, "The Lighthouse", null, 1002, "Storm", null, 20, true, null, "2", null))
        // single also checks that the title has exactly one row.
        val read = recent.observeRecentTitles(0, 10, "U1").first().single()
        assertEquals(1002L, read.episodeId)
        assertTrue(read.readComplete)
        assertEquals(1, recent.observeRecentTitleCount("U1").first())
        database.close()
    }

    @Test
    fun recentReadsPastTheHundredthAreOnlyTheUsersOwn() = runBlocking {
        val database = Room.inMemoryDatabaseBuilder(context, YonderDatabase::class.java).build()
        val recent = database.recentReadDao()
        // U1 read 101 titles, the newest last; U2 on the same device read title 101 long before.
        (1L..101L).forEach { recent.upsert(RecentReadTitleUpsertData("U1", it, "Title $it", null, it * 10, null, null, 100 + it, false, null, "1", null)) }
        // U2's row for title 101 has time 1, older than any of U1's rows, and must not be picked.
        recent.upsert(RecentReadTitleUpsertData("U2", 101, "Title 101", null, 1010, null, null, 1, false, null, "1", null))
        // Past the 100 kept, only U1's own oldest title is left to delete.
        assertEquals(listOf(1L), recent.getOlderTitleIds(100, "U1"))
        database.close()
    }

    @Test
    fun aGuestsDownloadKeepsAStoredPathToItsMovedFileAfterLogin() = runBlocking {
        val api = services()
        // A guest and an email user are made on the server; the email user's token is stored for
        // the migration's API calls.
        val guest = api.accountApi.joinAsGuest().body()!!
        assertTrue(api.accountApi.initEmailSignUp(EmailSignUpRequestBody("bea@example.org", "correct-horse", "Bea")).isSuccessful)
        val user = api.accountApi.loginWithEmail(EmailLoginBody("bea@example.org", "correct-horse")).body()!!
        api.authTokenStore.token = user.token
        val database = Room.inMemoryDatabaseBuilder(context, YonderDatabase::class.java).build()
        val dao = database.downloadDao()
        // Writes a small file at the guest's download path for title 101, episode 1001.
        val file = DownloadPathUtils.getDownloadFile(context, guest.idNo, 101, 1001).apply { writeText("epub") }
        // The stored row names the guest's file path.
        DownloadRepositoryImpl(context, dao, api.downloadApi).insertDownload(Download(guest.idNo, "The Lighthouse", "", 101, 1001,
            "1", "Arrival", "files/1001.epub", file.path, 4, 4, 5, Authority.LEND, 100, false, DownloadState.SUCCESS))

        // Moves all the guest's data to the user's id in a single call.
        GuestUserMigrationRepositoryImpl(context, database.viewerReadHistoryDao(), database.recentReadDao(), dao,
            database.tempViewerReadHistoryDao(), database, api.readHistoryApi).migrate(guest.idNo, user.idNo)
        // The file moved to the user's folder, and the user's row names it there.
        assertEquals("epub", File(dao.getFilePath(101, 1001, user.idNo)!!).readText())
        database.close()
    }
}
