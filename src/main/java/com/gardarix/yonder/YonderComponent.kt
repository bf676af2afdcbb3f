/*
 * Builds and hands out the application's object graph. The constructor keeps the module objects it
 * is given, and each binding is reached through a provider field tied to an integer id.
 * SwitchingProvider.get turns an id into a new object and pulls that object's dependencies back
 * through the owner's provider fields and helper methods, so one request can walk a long chain:
 * the auth repository needs the account API, which needs the Retrofit services, which need the
 * token store and header interceptors. Member and companion methods construct repositories and use
 * cases afresh on each call, and most inject overrides assign fields on the application and its
 * startup initializers. Most use cases get their logger, access controller and auth repository
 * through apply after construction.
 */
package com.gardarix.yonder

import android.app.NotificationManager
import android.os.Build
import com.gardarix.yonder.data.datasource.common.remote.UserAgentProvider
import com.gardarix.yonder.eventlog.core.EventLogObserver
import android.content.Context
import androidx.activity.v_2
import androidx.compose.animation.core.p0_2
import androidx.compose.foundation.e_2
import androidx.compose.foundation.text.l_2
import androidx.compose.material3.r3
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.c_2
import androidx.compose.runtime.l1_2
import androidx.compose.ui.node.c0_2
import androidx.room.RoomDatabase
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import api.AccountApi
import api.ContentApi
import api.MemberApi
import api.ReadHistoryApi
import auth.repository.AuthRepository
import authmapper.AccountMapper
import authmapper.GuestTokenMapper
import authmapper.LoginResultMapper
import authmapper.ProfileMapper
import authmapper.TokenMapper
import authmapper.UserMapper
import usecases.DelegatingUseCase as RefreshAuthTokenUseCase
import app.refresh.BrazeInAppMessageController as BrazeConfigurator
import com.google.firebase.analytics.FirebaseAnalytics
import com.gardarix.yonder.data.datasource.common.DefaultJsonProvider
import com.gardarix.yonder.data.datasource.common.database.YonderDatabase
import com.gardarix.yonder.data.datasource.common.database.YonderInMemoryDatabase
import com.gardarix.yonder.data.datasource.common.datastore.AppConfigurationStore
import com.gardarix.yonder.data.datasource.common.datastore.GlobalUserPreferences
import com.gardarix.yonder.data.datasource.common.datastore.PersonalUserPreferences
import com.gardarix.yonder.data.datasource.common.datastore.PromotionPreferences
import com.gardarix.yonder.data.datasource.common.remote.AuthManager
import com.gardarix.yonder.data.datasource.common.remote.AuthTokenStore
import com.gardarix.yonder.data.datasource.common.remote.CountryCodeInterceptor
import com.gardarix.yonder.data.datasource.common.remote.DefaultCountryCodeInterceptor
import com.gardarix.yonder.data.datasource.common.remote.DefaultHeaderInterceptor
import com.gardarix.yonder.data.datasource.common.remote.OAuthHeaderInterceptor
import com.gardarix.yonder.data.datasource.common.remote.RetrofitApiServices
import com.gardarix.yonder.data.datasource.download.db.DownloadDao
import com.gardarix.yonder.data.datasource.library.recent.RecentTitleDao as RecentReadDao
import com.gardarix.yonder.data.datasource.viewer.InkaDataSource
import com.gardarix.yonder.data.datasource.viewer.ViewHistoryDataSource as TempViewerReadHistoryDao
import com.gardarix.yonder.data.datasource.viewer.ViewerCookieDataSource
import com.gardarix.yonder.data.datasource.viewer.ReadHistoryDao as ViewerReadHistoryDao
import com.gardarix.yonder.data.mapper.account.AccountBalanceMapper
import com.gardarix.yonder.data.mapper.account.AccountHistoryMapper
import com.gardarix.yonder.data.mapper.account.AccountInfoMapper
import com.gardarix.yonder.data.mapper.account.EldeLinMapper
import com.gardarix.yonder.data.repository.account.AccountRepositoryImpl
import com.gardarix.yonder.data.repository.account.EldeLinRepositoryImpl
import com.gardarix.yonder.data.repository.auth.AuthRepositoryImpl
import com.gardarix.yonder.data.repository.common.AppConfigurationRepositoryImpl
import com.gardarix.yonder.data.repository.conversion.DeepLinkHintRepositoryImpl
import com.gardarix.yonder.data.repository.conversion.ConversionDataRepositoryImpl
import com.gardarix.yonder.domain.usecase.conversion.UpdateConversionUseCase
import com.gardarix.yonder.initializer.AppsFlyerInitializer
import com.gardarix.yonder.navigation.AppLocaleHelper
import com.appsflyer.AppsFlyerLib
import com.gardarix.yonder.data.repository.device.DeviceManagementRepositoryImpl
import com.gardarix.yonder.data.repository.device.DeviceRepository
import com.gardarix.yonder.data.repository.download.DownloadRepositoryImpl
import com.gardarix.yonder.data.repository.download.DownloadRequestRepositoryImpl
import com.gardarix.yonder.data.repository.home.FirstRunningRepositoryImpl
import com.gardarix.yonder.data.repository.library.download.DownloadListRepositoryImpl
import com.gardarix.yonder.data.repository.library.recent.RecentReadRepositoryImpl
import com.gardarix.yonder.data.repository.log.remoteconfig.RemoteConfigRepositoryImpl
import com.gardarix.yonder.data.repository.search.word.SearchWordRepositoryImpl
import com.gardarix.yonder.data.repository.setting.PushSettingRepositoryImpl
import com.gardarix.yonder.data.repository.setting.SettingRepositoryImpl
import com.gardarix.yonder.data.repository.time.CurrentTimeRepositoryImpl
import com.gardarix.yonder.data.repository.time.RemoteCurrentTimeRepositoryImpl
import com.gardarix.yonder.data.repository.viewer.GuestUserMigrationRepositoryImpl
import com.gardarix.yonder.data.repository.viewer.InkaRepositoryImpl
import com.gardarix.yonder.data.repository.viewer.LocalViewerReadHistoryRepositoryImpl
import com.gardarix.yonder.data.repository.viewer.RemoteViewerReadHistoryRepositoryImpl
import com.gardarix.yonder.data.repository.viewer.TempViewerReadHistoryRepositoryImpl
import com.gardarix.yonder.data.repository.viewer.ViewerEndViewLocalDataRepositoryImpl
import com.gardarix.yonder.data.repository.viewer.ViewerRepositoryImpl
import com.gardarix.yonder.domain.core.AccessController
import com.gardarix.yonder.domain.core.ExceptionHandler
import com.gardarix.yonder.domain.core.ExceptionMapper
import com.gardarix.yonder.domain.core.ValidationCache
import com.gardarix.yonder.domain.usecase.config.FetchAppConfigurationUseCase as GetAppConfigurationUseCase
import com.gardarix.yonder.domain.usecase.deeplink.UpdateAppsFlyerDeepLinkUseCase
import com.gardarix.yonder.domain.usecase.deeplink.UpdateFacebookDeepLinkUseCase
import com.gardarix.yonder.domain.usecase.device.BindPushDeviceUseCase
import com.gardarix.yonder.domain.usecase.download.AddDownloadRequestUseCase
import com.gardarix.yonder.domain.usecase.download.AddDownloadUseCase as CheckDownloadValidityUseCase
import com.gardarix.yonder.domain.usecase.download.ClearDownloadRequestUseCase
import com.gardarix.yonder.domain.usecase.download.DownloadTitleUseCase as DownloadEpisodeUseCase
import com.gardarix.yonder.domain.usecase.download.GetDownloadRequestUseCase
import com.gardarix.yonder.domain.usecase.download.DeleteDownloadRequestUseCase as RemoveDownloadRequestUseCase
import com.gardarix.yonder.domain.usecase.download.GetDownloadFileUseCase as SaveDownloadResultUseCase
import com.gardarix.yonder.domain.usecase.download.UpdateDownloadRequestUseCase
import com.gardarix.yonder.domain.usecase.log.LogUseCaseFactory.IsDebuggableUserUseCase as GetLogConfigUseCase
import com.gardarix.yonder.domain.usecase.log.remoteconfig.FetchRemoteConfigUseCase
import com.gardarix.yonder.domain.usecase.log.remoteconfig.InitRemoteConfigUseCase
import com.gardarix.yonder.domain.usecase.login.AuthTokenExtensionUseCase
import com.gardarix.yonder.domain.usecase.login.ObserveAuthStateUseCase as GetLoginStatusUseCase
import com.gardarix.yonder.domain.usecase.login.MigrateGuestUserDataUseCase as GuestUserMigrationUseCase
import com.gardarix.yonder.domain.usecase.payment.PaymentDispatchUseCase as SyncPurchaseUseCase
import com.gardarix.yonder.domain.usecase.promotion.ClaimPromotionRewardUseCase
import com.gardarix.yonder.domain.usecase.viewer.FailureOfSaveViewerReadHistoryUseCase
import com.gardarix.yonder.domain.usecase.viewer.RemoveViewerRecordTimeUseCase
import com.gardarix.yonder.domain.usecase.viewer.ViewerUseCaseHolder
import com.gardarix.yonder.eventlog.wstat.remote.WStatRetrofit as WStatApiClient
import com.gardarix.yonder.feature.download.DownloadWorkerSafeCanceler
import com.gardarix.yonder.feature.download.workmanager.DownloadWorkManager
import com.gardarix.yonder.feature.download.workmanager.DownloadWorker
import com.gardarix.yonder.feature.login.worker.AuthTokenExtensionWorker
import com.gardarix.yonder.feature.login.worker.GuestUserDataMigrationWorker
import com.gardarix.yonder.feature.viewer.UploadSavedReadHistoryWorker
import com.gardarix.yonder.initializer.AppLifecycleObserverInitializer
import com.gardarix.yonder.initializer.BrazeInitializer
import com.gardarix.yonder.initializer.EventLoggerInitializer
import com.gardarix.yonder.initializer.LoggerInitializer
import com.gardarix.yonder.initializer.NeoIdSessionInitializer
import com.gardarix.yonder.initializer.RemoteConfigInitializer
import com.gardarix.yonder.initializer.observer.AppLifecycleObserver
import com.gardarix.yonder.initializer.observer.LoginPaymentObserver as PurchaseSyncHandler
import com.gardarix.yonder.navigation.AppNavigator
import com.gardarix.yonder.navigation.LanguageState
import com.gardarix.yonder.data.repository.setting.PushSettingLocalDataSourceImpl
import com.gardarix.yonder.util.log.AppLogger as Logger
import com.gardarix.yonder.util.log.Nelo2LogTree
import common.AppConfigurationMapper
import common.ScopedModule
import config.SdkConfig
import module.AppModule
import module.ComponentModule
import module.SingletonModule
import paymentdi.DecimalRounder
import util.FlowCollectKt
import contentmapping.ContentMapper
import converter.ContentConverter
import converter.ModelConverter
import converter.ViewerConverter
import di.ServerConfigProvider
import app.datastore.appConfigurationDataStore
import app.datastore.globalUserDataStore
import downloadnotification.DownloadWorkNotifier
import app.eventlog.receiver.EventReceiverHolder as DefaultEventLogInterceptor
import app.eventlog.receiver.EventLogRepository as EventLogInterceptor
import app.eventlog.receiver.EventRepositories as EventLogInterceptorRegistry
import app.braze.BrazeAttributeLogger as ExternalConversionLogger
import app.braze.BrazeEventLogger as ExternalEventLogger
import app.analytics2.AppsFlyerEventLogger as AppEventLogger
import app.analytics3.GA4EventLogSender as FirebaseEventLogger
import flipper.NetworkPlugin
import java.util.Collections
import javax.inject.Provider
import common.ScopedModule as n_2
import kotlin.jvm.internal.s_2
import kotlinx.coroutines.e0_2
import kotlinx.serialization.json.Json
import com.gardarix.yonder.data.mapper.Mapper
import memorycache.MemoryCacheReader
import memorycache.MemoryCacheStore
import memorycache.MemoryCacheWriter
import modelmapper.CommentMapper
import app.mapper.EpisodeMapper
import modelmapper.ImageMapper
import modelmapper.ProductMapper
import modelmapper.TitleMapper
import okhttp3.logging.HttpLoggingInterceptor
import app.preferences.UserPreferencesHolder as UserPreferenceRepository
import app.preferences.UserPreferencesHolder
import datastore.DataStoreHandle as PromotionRepository
import pushconfig.PushSettingDefaults
import pushmapper.PushSettingMapper
import domain.RecentRepository as RecentReadRepository
import app.contract.IdProvider as CurrentTimeRepository
import app.contract.SuspendFlagProvider as FirstRunningRepository
import app.mapper.ServiceStateMapper as ServiceResponseMapper
import state.AppStateHolder
import worker.WorkerCreator
import worker.YonderWorkerFactory
import eventlog.wstat.WStatEventLogger
import comment.mapper.CommentCountResultMapper
import comment.mapper.CommentDeleteResultMapper
import comment.mapper.CommentEmptyResultMapper
import comment.mapper.CommentListResultMapper
import comment.mapper.CommentVoteResultMapper
import data.genre.mapper.MainGenreMapper
import data.genre.mapper.MainGenreWrappingMapper
import data.genre.mapper.SubGenreMapper

/**
 * applicationContextModule supplies every Context used below. Its applicationContext is
 * force-unwrapped each time, so a null context throws NullPointerException on the first binding
 * that needs one. serverConfigModule is read only through ServerConfigProvider.provide, for the
 * Retrofit services and the default header interceptor.
 */
class YonderComponent(
    val accountModule: s_2,
    val networkModule: AppModule,
    val pushSettingModule: SdkConfig,
    val applicationContextModule: ii.a_2,
    val dataStoreModule: n_2,
    val interceptorModule: ScopedModule,
    val deviceModule: ScopedModule,
    val downloadModule: SdkConfig,
    val downloadListModule: e_2,
    val downloadRepositoryModule: e0_2,
    val inkaRepositoryModule: s_2,
    val analyticsModule: e0_2,
    val flipperModule: DecimalRounder,
    val promotionModule: e_2,
    val serializationModule: FlowCollectKt,
    val notificationModule: l_2,
    val recentReadModule: n_2,
    val searchWordModule: e0_2,
    val timeModule: e_2,
    val serverConfigModule: SingletonModule,
    val logModule: DecimalRounder,
    val viewerEndViewModule: n_2,
    val viewerModule: r3,
    val viewerRepositoryModule: e_2,
    val wStatApiModule: r3,
    val wStatClientModule: e0_2,
    val workManagerModule: r3,
    val databaseModule: ComponentModule,
) : ApplicationComponent(), p0_2.SwitchingSource {

    /**
     * This self reference is what the activity-retained and service component builders receive, in
     * activityRetainedComponentBuilder and serviceComponentBuilder.
     */
    val component: YonderComponent = this

    /**
     * Each number here lines up with the SwitchingProvider.get case that builds the field's type,
     * for example 3 with AuthTokenStore and 2 with RetrofitApiServices. The numbers follow
     * dependency need rather than declaration order. If a number and its case drift apart, the
     * unchecked cast in get hands back the wrong type, and that only surfaces as a
     * ClassCastException where the caller uses the value.
     */
    var authTokenStoreProvider: Provider<AuthTokenStore> = p0_2.k(this, 3)
    var oAuthHeaderInterceptorProvider: Provider<OAuthHeaderInterceptor> = p0_2.k(this, 4)
    var defaultHeaderInterceptorProvider: Provider<DefaultHeaderInterceptor> = p0_2.k(this, 5)
    var countryCodeInterceptorProvider: Provider<CountryCodeInterceptor> = p0_2.k(this, 6)
    var networkFlipperPluginProvider: Provider<NetworkPlugin> = p0_2.k(this, 7)
    @JvmField var jsonProvider: Provider<Json> = p0_2.k(this, 8)
    /**
     * Every API accessor (accountApi, contentApi, memberApi, readHistoryApi) and the download and
     * push repositories read their service objects from what this field returns.
     */
    var retrofitApiServicesProvider: Provider<RetrofitApiServices> = p0_2.k(this, 2)
    /**
     * This current time binding feeds the token extension worker, the download validity check and
     * the download list repository.
     */
    var currentTimeRepositoryProvider: Provider<CurrentTimeRepository> = p0_2.k(this, 1)
    @JvmField var loggerProvider: Provider<Logger> = p0_2.k(this, 9)
    var exceptionMapperProvider: Provider<ExceptionMapper> = p0_2.k(this, 11)
    /**
     * Case 10 builds the handler from the mapper of case 11, so this field depends on the one
     * declared just above it.
     */
    var exceptionHandlerProvider: Provider<ExceptionHandler> = p0_2.k(this, 10)
    var globalUserPreferencesProvider: Provider<GlobalUserPreferences> = p0_2.k(this, 14)
    var tokenMapperProvider: Provider<TokenMapper> = p0_2.k(this, 15)
    var userMapperProvider: Provider<UserMapper> = p0_2.k(this, 16)
    var guestTokenMapperProvider: Provider<GuestTokenMapper> = p0_2.k(this, 17)
    /**
     * Case 13 builds the AuthManager from the global preferences, three mappers, the account API
     * and the token store. The auth repository and every authSession() call reach it through this
     * field.
     */
    var authManagerProvider: Provider<AuthManager> = p0_2.k(this, 13)
    var profileMapperProvider: Provider<ProfileMapper> = p0_2.k(this, 18)
    var accountMapperProvider: Provider<AccountMapper> = p0_2.k(this, 19)
    var loginResultMapperProvider: Provider<LoginResultMapper> = p0_2.k(this, 20)
    var databaseProvider: Provider<YonderDatabase> = p0_2.k(this, 21)
    /**
     * Unlike the plain fields above, the switching provider for case 12 goes through
     * dagger.internal.a_2.a. A bare SwitchingProvider would build a new AuthRepositoryImpl on
     * every get, repeating its AuthManager, account API and four DAO lookups, and nearly every use
     * case here asks for the auth repository.
     */
    @JvmField var authRepositoryProvider: Provider<AuthRepository> = dagger.internal.a_2.a(SwitchingProvider(this, 12))
    /**
     * The four worker creator fields are typed Provider<Any> because workerFactory puts them in
     * one Map<String, Provider<Any>>. Each one passes its switching case (0, 22, 25 or 26) through
     * dagger.internal.b.a.
     */
    var authTokenExtensionWorkerFactoryProvider: Provider<Any> = dagger.internal.b.a(SwitchingProvider(this, 0))
    /**
     * The in-memory database of case 23 holds only the download request table used by
     * downloadRequestRepository.
     */
    var inMemoryDatabaseProvider: Provider<YonderInMemoryDatabase> = p0_2.k(this, 23)
    var workManagerProvider: Provider<WorkManager> = p0_2.k(this, 24)
    var downloadWorkerFactoryProvider: Provider<Any> = dagger.internal.b.a(SwitchingProvider(this, 22))
    var guestUserDataMigrationWorkerFactoryProvider: Provider<Any> = dagger.internal.b.a(SwitchingProvider(this, 25))
    var uploadSavedReadHistoryWorkerFactoryProvider: Provider<Any> = dagger.internal.b.a(SwitchingProvider(this, 26))
    /**
     * Both deep link use cases set in inject(YonderApplication) read this repository: the Facebook
     * one and the AppsFlyer one.
     */
    var deepLinkHintRepositoryProvider: Provider<DeepLinkHintRepositoryImpl> = p0_2.k(this, 27)
    var promotionRepositoryProvider: Provider<PromotionRepository> = p0_2.k(this, 28)
    /**
     * The remote config repository is shared by the lifecycle fetch use case, the init use case in
     * RemoteConfigInitializer and the log config use case inside the Nelo2 log tree.
     */
    var remoteConfigRepositoryProvider: Provider<RemoteConfigRepositoryImpl> = p0_2.k(this, 30)
    var nelo2LogTreeProvider: Provider<Nelo2LogTree> = p0_2.k(this, 29)

    /** The app's one billing client (the coin shop buys through it); it connects when first used. */
    val billingClientWrapper: com.gardarix.yonder.feature.common.billing.BillingClientWrapper by lazy {
        // Kotlin's default lazy is synchronized, so the wrapper is built once per component even
        // if two threads read it first at the same time. Building it resolves the auth repository
        // and casts the application context to Application, which throws ClassCastException if the
        // module's context is some other kind of Context.
        com.gardarix.yonder.feature.common.billing.BillingClientWrapper(
            authRepositoryProvider.get(),
            com.linecorp.billing.google.api.internal.LineBillingClientImpl(
                applicationContextModule.applicationContext!!.applicationContext as android.app.Application,
                com.linecorp.billing.google.api.LineBillingServerType.REAL,
                "LineBilling",
            ),
        )
    }
    /**
     * The store is passed to every AppConfigurationRepositoryImpl that appConfigurationRepository
     * builds.
     */
    var appConfigurationStoreProvider: Provider<AppConfigurationStore> = p0_2.k(this, 31)

    // Every event log interceptor provider below wraps this one switching provider.
    var eventLogInterceptorSwitchingProvider: SwitchingProvider<EventLogInterceptor> = SwitchingProvider(this, 33)
    /**
     * This interceptor goes to the GA4 logger built in case 32 and to the registry's ga4Repository
     * field in case 39.
     */
    var firebaseEventLogInterceptorProvider: Provider<EventLogInterceptor> =
        dagger.internal.a_2.a(eventLogInterceptorSwitchingProvider)
    /**
     * This field is kept as a bare SwitchingProvider, not wrapped, so each get builds a new
     * FirebaseEventLogger. inject(EventLoggerInitializer) hands this provider object itself to the
     * initializer, and the next four logger fields follow the same pattern.
     */
    var firebaseEventLoggerProvider: SwitchingProvider<FirebaseEventLogger> = SwitchingProvider(this, 32)
    /**
     * Case 34 reads this wrapper twice, once for the WStat API client and once for the WStat
     * logger, and the registry reads it once more.
     */
    var wStatEventLogInterceptorProvider: Provider<EventLogInterceptor> =
        dagger.internal.a_2.a(eventLogInterceptorSwitchingProvider)
    var wStatEventLoggerProvider: SwitchingProvider<WStatEventLogger> = SwitchingProvider(this, 34)
    var appEventLoggerProvider: SwitchingProvider<AppEventLogger> = SwitchingProvider(this, 35)
    var externalEventLoggerProvider: SwitchingProvider<ExternalEventLogger> = SwitchingProvider(this, 36)
    var externalConversionLoggerProvider: SwitchingProvider<ExternalConversionLogger> = SwitchingProvider(this, 37)
    /**
     * inject(BrazeInitializer) assigns what this field returns to the initializer's in-app message
     * handler.
     */
    var brazeConfiguratorProvider: Provider<BrazeConfigurator> = p0_2.k(this, 38)
    /**
     * This wrapper and the two below are read by the registry in case 39. Like the GA4 and WStat
     * ones, each wraps the shared switching provider separately rather than reusing another
     * wrapper.
     */
    var appEventLogInterceptorProvider: Provider<EventLogInterceptor> =
        dagger.internal.a_2.a(eventLogInterceptorSwitchingProvider)
    var externalEventLogInterceptorProvider: Provider<EventLogInterceptor> =
        dagger.internal.a_2.a(eventLogInterceptorSwitchingProvider)
    var externalConversionLogInterceptorProvider: Provider<EventLogInterceptor> =
        dagger.internal.a_2.a(eventLogInterceptorSwitchingProvider)
    /**
     * eventLogInterceptorRegistry() returns this field's value, and case 39 fills all five of its
     * repository slots.
     */
    var eventLogInterceptorRegistryProvider: Provider<EventLogInterceptorRegistry> = p0_2.k(this, 39)
    var navigatorProvider: Provider<AppNavigator> = p0_2.k(this, 40)
    /**
     * The content mapper of case 41 is also exposed under the settingMapperProvider alias.
     */
    var contentMapperProvider: Provider<ContentMapper> = p0_2.k(this, 41)
    var eldeLinMapperProvider: Provider<EldeLinMapper> = p0_2.k(this, 42)
    var episodeMapperProvider: Provider<EpisodeMapper> = p0_2.k(this, 43)
    var titleMapperProvider: Provider<TitleMapper> = p0_2.k(this, 44)
    var imageMapperProvider: Provider<ImageMapper> = p0_2.k(this, 45)
    var productMapperProvider: Provider<ProductMapper> = p0_2.k(this, 46)
    var commentMapperProvider: Provider<CommentMapper> = p0_2.k(this, 47)
    /**
     * The writer (case 48) and the reader (case 57) both get their store from this field. They
     * work on one shared store only if this provider returns the same instance each time.
     */
    var memoryCacheStoreProvider: Provider<MemoryCacheStore> = p0_2.k(this, 49)
    var memoryCacheWriterProvider: Provider<MemoryCacheWriter> = p0_2.k(this, 48)
    /**
     * Case 51 builds the canceler, and case 50 needs it to build the download work manager, so the
     * manager's provider depends on this one.
     */
    var downloadWorkerSafeCancelerProvider: Provider<DownloadWorkerSafeCanceler> = p0_2.k(this, 51)
    var downloadWorkManagerProvider: Provider<DownloadWorkManager> = p0_2.k(this, 50)
    /**
     * Case 52 builds the recent read repository over the content API, the read history API and the
     * recent read DAO.
     */
    var recentReadRepositoryProvider: Provider<RecentReadRepository> = p0_2.k(this, 52)
    var accountInfoMapperProvider: Provider<AccountInfoMapper> = p0_2.k(this, 53)
    var accountBalanceMapperProvider: Provider<AccountBalanceMapper> = p0_2.k(this, 54)
    var accountHistoryMapperProvider: Provider<AccountHistoryMapper> = p0_2.k(this, 55)
    /**
     * The first running repository goes through dagger.internal.a_2.a like the auth repository.
     * The wrapped case 56 reads the global user preferences.
     */
    var firstRunningRepositoryProvider: Provider<FirstRunningRepository> =
        dagger.internal.a_2.a(SwitchingProvider(this, 56))
    var memoryCacheReaderProvider: Provider<MemoryCacheReader> = p0_2.k(this, 57)
    var appStateHolderProvider: Provider<AppStateHolder> = p0_2.k(this, 58)
    /**
     * Case 59 builds personal preferences from the app context and the global preferences, so
     * global preferences are resolved first.
     */
    var personalUserPreferencesProvider: Provider<PersonalUserPreferences> = p0_2.k(this, 59)

    /**
     * These are static entry points for code that holds a component. The create names are aliases
     * for the builders below. Every builder constructs a new object on each call and reaches
     * shared objects only through the component's provider fields.
     */
    companion object {

        // This delegates to the instance method, so it yields a new DownloadRepositoryImpl each
        // time, just like component.downloadRepository().
        @JvmStatic
        fun createDownloadRepository(component: YonderComponent) = component.downloadRepository()

        @JvmStatic
        fun createRetrofitApi(component: YonderComponent) = remoteServiceRepository(component)

        @JvmStatic
        fun createWordSearchRepository(component: YonderComponent) = searchWordRepository(component)

        @JvmStatic
        fun createAccountRepository(component: YonderComponent) = accountRepository(component)

        @JvmStatic
        fun createViewerRepositoryImpl(component: YonderComponent) = viewerRepository(component)

        @JvmStatic
        fun createViewerEndLocalDataRepository(component: YonderComponent) =
            viewerEndViewLocalDataRepository(component)

        @JvmStatic
        fun createLocalViewerReadHistoryRepository(component: YonderComponent) =
            localViewerReadHistoryRepository(component)

        @JvmStatic
        fun createEldeLinRepository(component: YonderComponent) = eldeLinRepository(component)

        // The create names here do not match the built types. createDownloadFileUseCase returns
        // the CheckDownloadValidityUseCase alias, createDownloadProgressUseCase the
        // SaveDownloadResultUseCase alias, and createDownloadResultUseCase the
        // GetDownloadRequestUseCase.
        @JvmStatic
        fun createDownloadFileUseCase(component: YonderComponent) = checkDownloadValidityUseCase(component)

        @JvmStatic
        fun createDownloadProgressUseCase(component: YonderComponent) = saveDownloadResultUseCase(component)

        @JvmStatic
        fun createDownloadResultUseCase(component: YonderComponent) = getDownloadRequestUseCase(component)

        @JvmStatic
        fun checkDownloadValidityUseCase(component: YonderComponent): CheckDownloadValidityUseCase {
            // The validity check reads the current time repository and a fresh download
            // repository. The three shared collaborators are then set in apply, before the caller
            // receives the object.
            val currentTimeRepository = component.currentTimeRepositoryProvider.get()
            val downloadRepository = component.downloadRepository()
            return CheckDownloadValidityUseCase(currentTimeRepository, downloadRepository).apply {
                logger = component.loggerProvider.get()
                accessController = component.domainCoreHolder.get()
                authRepository = component.authRepositoryProvider.get()
            }
        }

        @JvmStatic
        fun userPreferenceRepository(component: YonderComponent): UserPreferenceRepository {
            // The second argument is 0 here, while inject(YonderApplication) builds its holders
            // with 1 over the same global preferences.
            return UserPreferenceRepository(component.globalUserPreferencesProvider.get(), 0)
        }

        @JvmStatic
        fun eldeLinRepository(component: YonderComponent): EldeLinRepositoryImpl {
            // The eldeLin repository pairs the member API with the mapper from case 42.
            return EldeLinRepositoryImpl(component.memberApi(), component.eldeLinMapperProvider.get())
        }

        @JvmStatic
        fun downloadListRepository(component: YonderComponent): DownloadListRepositoryImpl {
            // The list repository combines the app context, the content API, the persistent
            // download DAO and the current time repository. It is built afresh, like the other
            // companion builders.
            return DownloadListRepositoryImpl(
                component.applicationContextModule.applicationContext!!,
                component.contentApi(),
                component.downloadDao(),
                component.currentTimeRepositoryProvider.get(),
            )
        }

        @JvmStatic
        fun saveDownloadResultUseCase(component: YonderComponent): SaveDownloadResultUseCase {
            // Saving results goes through its own new download repository, separate from the one
            // inside checkDownloadValidityUseCase.
            return SaveDownloadResultUseCase(component.downloadRepository()).apply {
                logger = component.loggerProvider.get()
                accessController = component.domainCoreHolder.get()
                authRepository = component.authRepositoryProvider.get()
            }
        }

        @JvmStatic
        fun getDownloadRequestUseCase(component: YonderComponent): GetDownloadRequestUseCase {
            // Request reads go through downloadRequestRepository, which sits on the in-memory
            // database of case 23.
            return GetDownloadRequestUseCase(component.downloadRequestRepository()).apply {
                authRepository = component.authRepositoryProvider.get()
                accessController = component.domainCoreHolder.get()
                logger = component.loggerProvider.get()
            }
        }

        @JvmStatic
        fun accountRepository(component: YonderComponent): AccountRepositoryImpl {
            // The account repository takes the member API plus the three account mappers from
            // cases 53, 54 and 55.
            return AccountRepositoryImpl(
                component.memberApi(),
                component.accountInfoMapperProvider.get(),
                component.accountBalanceMapperProvider.get(),
                component.accountHistoryMapperProvider.get(),
            )
        }

        @JvmStatic
        fun localViewerReadHistoryRepository(component: YonderComponent): LocalViewerReadHistoryRepositoryImpl {
            // The local read history repository pairs the persistent read history DAO with the
            // auth repository.
            return LocalViewerReadHistoryRepositoryImpl(
                component.viewerReadHistoryDao(),
                component.authRepositoryProvider.get(),
            )
        }

        @JvmStatic
        fun searchWordRepository(component: YonderComponent): SearchWordRepositoryImpl {
            // Each build calls databaseProvider.get() and takes the search word DAO from the
            // result.
            return SearchWordRepositoryImpl(
                component.databaseProvider.get().searchWordDao(),
            )
        }

        @JvmStatic
        fun removeDownloadRequestUseCase(component: YonderComponent): RemoveDownloadRequestUseCase {
            // Removal works on the same in-memory request table as the get and update request use
            // cases, through a new repository object each time.
            return RemoveDownloadRequestUseCase(component.downloadRequestRepository()).apply {
                logger = component.loggerProvider.get()
                accessController = component.domainCoreHolder.get()
                authRepository = component.authRepositoryProvider.get()
            }
        }

        @JvmStatic
        fun viewerEndViewLocalDataRepository(component: YonderComponent): ViewerEndViewLocalDataRepositoryImpl {
            // The end-of-view repository is backed by the persistent database's viewerEndViewDao.
            return ViewerEndViewLocalDataRepositoryImpl(
                component.databaseProvider.get().viewerEndViewDao()
            )
        }

        @JvmStatic
        fun viewerRepository(component: YonderComponent): ViewerRepositoryImpl {
            // This builds its own InkaDataSource. inkaRepository builds another, so the viewer
            // repository and the Inka repository never share one data source object.
            val inkaDataSource = InkaDataSource(
                component.applicationContextModule.applicationContext!!,
                component.memberApi(),
            )
            // The repository mixes remote content, the persistent download DAO and the Inka data
            // source, plus two converters given the integer arguments 2 and 1.
            return ViewerRepositoryImpl(
                inkaDataSource,
                component.downloadDao(),
                component.contentApi(),
                ModelConverter(2),
                ViewerConverter(1),
            )
        }

        @JvmStatic
        fun remoteServiceRepository(component: YonderComponent): c0_2 {
            // The service API comes from the Retrofit services and is paired with a new
            // ServiceResponseMapper. The result type is c0_2, which createRetrofitApi also
            // returns.
            val serviceApi = component.retrofitApiServicesProvider.get().serviceApi
            return c0_2(serviceApi, ServiceResponseMapper())
        }

        @JvmStatic
        fun createGlobalPreferencesHolder(component: YonderComponent) = UserPreferencesHolder(component.globalPreferencesProvider.get())
    }

    fun accountApi(): AccountApi {
        // Each API accessor resolves the Retrofit services again and reads one service property
        // from them. Whether the services object is reused therefore depends on
        // retrofitApiServicesProvider.
        return retrofitApiServicesProvider.get().accountApi
    }

    fun deviceRepository(): DeviceRepository {
        // Each call makes a new DeviceRepository. The token store in case 3 gets one too, and so
        // does inject(EventLoggerInitializer).
        return DeviceRepository(applicationContextModule.applicationContext!!)
    }

    /**
     * Push binding in inject(AppLifecycleObserverInitializer) uses this pairing of the account API
     * with a fresh device repository.
     */
    fun deviceManagementRepository(): DeviceManagementRepositoryImpl =
        DeviceManagementRepositoryImpl(accountApi(), deviceRepository())

    fun contentApi(): ContentApi {
        return retrofitApiServicesProvider.get().contentApi
    }

    fun downloadDao(): DownloadDao {
        return databaseProvider.get().downloadDao()
    }

    fun downloadRepository(): DownloadRepositoryImpl {
        // The force-unwrap throws if the context module holds no context, before the DAO or
        // download API is touched.
        val appContext = applicationContextModule.applicationContext!!
        val downloadDao = downloadDao()
        val downloadApi = retrofitApiServicesProvider.get().downloadApi
        return DownloadRepositoryImpl(appContext, downloadDao, downloadApi)
    }

    fun downloadRequestRepository(): DownloadRequestRepositoryImpl {
        // Backed by the Room in-memory database of case 23, so stored download requests exist only
        // while the process lives.
        return DownloadRequestRepositoryImpl(
            inMemoryDatabaseProvider.get().downloadRequestDao()
        )
    }

    fun inkaRepository(): InkaRepositoryImpl {
        // The Inka repository feeds the purchase sync use case and is also exposed as
        // createLicenseRepository.
        return InkaRepositoryImpl(
            InkaDataSource(applicationContextModule.applicationContext!!, memberApi())
        )
    }

    fun getAppConfigurationUseCase(): GetAppConfigurationUseCase {
        // Each call builds a new AppConfigurationRepositoryImpl under the use case, through the
        // override appConfigurationRepository.
        return GetAppConfigurationUseCase(appConfigurationRepository()).apply {
            logger = loggerProvider.get()
            accessController = domainCoreHolder.get()
            authRepository = authRepositoryProvider.get()
        }
    }

    fun getLoginStatusUseCase(): GetLoginStatusUseCase {
        // The constructor takes no arguments, so the three properties set in apply are its only
        // inputs from this graph.
        return GetLoginStatusUseCase().apply {
            authRepository = authRepositoryProvider.get()
            accessController = domainCoreHolder.get()
            logger = loggerProvider.get()
        }
    }

    fun memberApi(): MemberApi {
        return retrofitApiServicesProvider.get().memberApi
    }

    fun pushSettingRepository(): PushSettingRepositoryImpl {
        // Push settings combine stored global preferences, the remote push API, a defaults object
        // and a mapper built over a new DecimalRounder.
        val preferences = globalUserPreferencesProvider.get()
        val pushApi = retrofitApiServicesProvider.get().pushApi
        return PushSettingRepositoryImpl(
            preferences,
            pushApi,
            PushSettingDefaults(),
            PushSettingMapper(DecimalRounder()),
        )
    }

    fun viewerReadHistoryDao(): ViewerReadHistoryDao {
        // All DAO accessors call databaseProvider.get() each time, so the DAOs come from whatever
        // database object that provider returns.
        return databaseProvider.get().viewerReadHistoryDao()
    }

    fun recentReadDao(): RecentReadDao {
        return databaseProvider.get().recentReadDao()
    }

    fun tempViewerReadHistoryDao(): TempViewerReadHistoryDao {
        return databaseProvider.get().tempViewerReadHistoryDao()
    }

    fun readHistoryApi(): ReadHistoryApi {
        return retrofitApiServicesProvider.get().readHistoryApi
    }

    @Suppress("UNCHECKED_CAST")
    override fun workerFactory(): YonderWorkerFactory {
        val mapBuilder = c_2(4)
        // The keys are the fully qualified names of the four worker classes created by switching
        // cases 0, 22, 25 and 26. A new worker needs both an entry here and a case there, or the
        // map has nothing under its name.
        mapBuilder.a("com.gardarix.yonder.feature.login.worker.AuthTokenExtensionWorker", authTokenExtensionWorkerFactoryProvider)
        mapBuilder.a("com.gardarix.yonder.feature.download.workmanager.DownloadWorker", downloadWorkerFactoryProvider)
        mapBuilder.a("com.gardarix.yonder.feature.login.worker.GuestUserDataMigrationWorker", guestUserDataMigrationWorkerFactoryProvider)
        mapBuilder.a("com.gardarix.yonder.feature.viewer.UploadSavedReadHistoryWorker", uploadSavedReadHistoryWorkerFactoryProvider)
        val builtMap = mapBuilder.a as Map<String, Provider<Any>>
        // An empty build becomes Collections.emptyMap(). Otherwise the map is wrapped read-only,
        // so YonderWorkerFactory cannot add or remove entries through it.
        val map: Map<String, Provider<Any>> =
            if (builtMap.isEmpty()) Collections.emptyMap() else Collections.unmodifiableMap(builtMap)
        return YonderWorkerFactory(map)
    }

    /**
     * Every dependency of AppLifecycleObserver is built fresh, and the initializer's field is
     * assigned only once all seven are ready.
     */
    override fun inject(initializer: AppLifecycleObserverInitializer) {
        val appContext = applicationContextModule.applicationContext!!
        val appConfigurationUseCase = getAppConfigurationUseCase()
        val loginStatusUseCase = getLoginStatusUseCase()
        // authSession() makes a new session object here, and again for push binding below. Both
        // use the same global preferences and auth manager providers.
        val refreshAuthTokenUseCase = RefreshAuthTokenUseCase(authSession()).apply {
            authRepository = authRepositoryProvider.get()
            accessController = domainCoreHolder.get()
            logger = loggerProvider.get()
        }
        // This second login status use case is separate from loginStatusUseCase and goes only to
        // the purchase sync handler.
        val purchaseLoginStatusUseCase = getLoginStatusUseCase()
        // Purchase sync works through a new Inka repository, and therefore a new InkaDataSource.
        val syncPurchaseUseCase = SyncPurchaseUseCase(inkaRepository()).apply {
            logger = loggerProvider.get()
            accessController = domainCoreHolder.get()
            authRepository = authRepositoryProvider.get()
        }
        val purchaseSyncHandler = PurchaseSyncHandler(purchaseLoginStatusUseCase, syncPurchaseUseCase)
        val deviceManagement = deviceManagementRepository()
        val pushAuthSession = authSession()
        val pushSetting = pushSettingRepository()
        // Push binding needs three things: a session for the logged-in user, the device management
        // repository (account API plus device data) and the push setting repository.
        val bindPushDeviceUseCase = BindPushDeviceUseCase(pushAuthSession, deviceManagement, pushSetting).apply {
            logger = loggerProvider.get()
            accessController = domainCoreHolder.get()
            authRepository = authRepositoryProvider.get()
        }
        val fetchRemoteConfigUseCase = FetchRemoteConfigUseCase(remoteConfigRepositoryProvider.get()).apply {
            logger = loggerProvider.get()
            accessController = domainCoreHolder.get()
            authRepository = authRepositoryProvider.get()
        }
        initializer.appLifecycleObserver = AppLifecycleObserver(
            appContext,
            appConfigurationUseCase,
            loginStatusUseCase,
            refreshAuthTokenUseCase,
            purchaseSyncHandler,
            bindPushDeviceUseCase,
            fetchRemoteConfigUseCase,
        )
    }

    override fun inject(initializer: NeoIdSessionInitializer) {
        // This only requests the OAuth header interceptor, whose case 4 requests the token store.
        // Nothing is assigned to the initializer.
        oAuthHeaderInterceptorProvider.get()
    }

    override fun inject(initializer: BrazeInitializer) {
        initializer.brazeInAppMessageManagerHandler = brazeConfiguratorProvider.get()
    }

    override fun inject(application: YonderApplication) {
        // Both deep link use cases wrap the same deepLinkHintRepositoryProvider field. Each is a
        // separate use case object with its own copies of the three collaborators.
        application.updateFacebookDeepLinkUseCase = UpdateFacebookDeepLinkUseCase(deepLinkHintRepositoryProvider.get()).apply {
            logger = loggerProvider.get()
            accessController = domainCoreHolder.get()
            authRepository = authRepositoryProvider.get()
        }
        application.updateAppsFlyerUseCase = UpdateAppsFlyerDeepLinkUseCase(deepLinkHintRepositoryProvider.get()).apply {
            logger = loggerProvider.get()
            accessController = domainCoreHolder.get()
            authRepository = authRepositoryProvider.get()
        }
        val cookieDataSource = ViewerCookieDataSource()
        // The field personalToGlobalSettingsMigrationUseCase receives a
        // ClaimPromotionRewardUseCase built from a new ViewerCookieDataSource and the promotion
        // repository.
        application.personalToGlobalSettingsMigrationUseCase = ClaimPromotionRewardUseCase(
            cookieDataSource,
            promotionRepositoryProvider.get(),
        ).apply {
            logger = loggerProvider.get()
            accessController = domainCoreHolder.get()
            authRepository = authRepositoryProvider.get()
        }
        // The record-time getter and remover each get their own UserPreferencesHolder with the
        // argument 1, both over the same global preferences.
        application.getViewerRecordTimeUseCase = ViewerUseCaseHolder(
            UserPreferencesHolder(globalUserPreferencesProvider.get(), 1)
        )
        application.removeViewerRecordTimeUseCase = RemoveViewerRecordTimeUseCase(
            UserPreferencesHolder(globalUserPreferencesProvider.get(), 1)
        )
        getLoginStatusUseCase()
    }

    override fun inject(initializer: RemoteConfigInitializer) {
        initializer.initRemoteConfigUseCase = InitRemoteConfigUseCase(remoteConfigRepositoryProvider.get()).apply {
            logger = loggerProvider.get()
            accessController = domainCoreHolder.get()
            authRepository = authRepositoryProvider.get()
        }
    }

    override fun inject(initializer: EventLoggerInitializer) {
        // The bare switching providers are passed through unchecked casts to
        // li.a_2<EventLogObserver>. The generic argument is erased at runtime, so a logger type
        // that does not fit would fail only where the initializer uses it.
        initializer.gA4ReceiverProvider = firebaseEventLoggerProvider as li.a_2<EventLogObserver>
        initializer.wStatReceiverProvider = wStatEventLoggerProvider as li.a_2<EventLogObserver>
        initializer.appsFlyerReceiverProvider = appEventLoggerProvider as li.a_2<EventLogObserver>
        initializer.brazeEventReceiverProvider = externalEventLoggerProvider as li.a_2<EventLogObserver>
        initializer.brazeAttributeReceiverProvider = externalConversionLoggerProvider as li.a_2<EventLogObserver>
        deviceRepository()
        // The user agent is built from the Android release string, the device manufacturer and the
        // device model.
        initializer.userAgentProvider = UserAgentProvider(Build.VERSION.RELEASE, Build.MANUFACTURER, Build.MODEL)
    }

    override fun inject(initializer: LoggerInitializer) {
        // Building the log tree (case 29) resolves a login status use case and the remote config
        // repository.
        initializer.nelo2LogTree = nelo2LogTreeProvider.get()
    }

    /** The app's one conversion store: AppsFlyer's conversion result is kept here. */
    val conversionDataRepository: ConversionDataRepositoryImpl by lazy { ConversionDataRepositoryImpl() }

    override fun inject(initializer: AppsFlyerInitializer) {
        // AppsFlyerLib.getInstance() returns the SDK's own process-wide instance, so this graph
        // does not construct it.
        initializer.appsFlyerLib = AppsFlyerLib.getInstance()
        initializer.updateConversionUseCase = UpdateConversionUseCase(conversionDataRepository).apply {
            logger = loggerProvider.get()
            accessController = domainCoreHolder.get()
            authRepository = authRepositoryProvider.get()
        }
    }

    override fun appConfigurationRepository(): AppConfigurationRepositoryImpl {
        // Configuration is fetched with the content API and stored in the AppConfigurationStore,
        // with an AppConfigurationMapper created fresh per call.
        return AppConfigurationRepositoryImpl(contentApi(), appConfigurationStoreProvider.get(), AppConfigurationMapper())
    }

    fun authSession(): l1_2 {
        // Every call builds a new l1_2 from the global preferences and the auth manager. Callers
        // that call it twice hold two separate objects.
        return l1_2(globalUserPreferencesProvider.get(), authManagerProvider.get())
    }

    fun remoteViewerReadHistoryRepository(): RemoteViewerReadHistoryRepositoryImpl {
        // The remote read history repository parses with the Json from case 8, through
        // jsonProvider.
        return RemoteViewerReadHistoryRepositoryImpl(readHistoryApi(), jsonProvider.get())
    }

    override fun activityRetainedComponentBuilder(): ActivityRetainedComponentBuilder {
        // Each call returns a new builder over this component.
        return ActivityRetainedComponentBuilder(component)
    }

    override fun eventLogInterceptorRegistry(): EventLogInterceptorRegistry {
        return eventLogInterceptorRegistryProvider.get()
    }

    override fun navigator(): AppNavigator {
        return navigatorProvider.get()
    }

    /**
     * An empty set is returned on every call.
     */
    override fun disableFragmentGetContextFix(): Set<Boolean> {
        return Collections.emptySet()
    }

    /**
     * Both locale readers build their own PushSettingLocalDataSourceImpl over the same global
     * preferences provider.
     */
    override fun getLanguageState(): LanguageState =
        LanguageState(PushSettingLocalDataSourceImpl(globalUserPreferencesProvider.get()))

    override fun getAppLocaleHelper(): AppLocaleHelper =
        AppLocaleHelper(PushSettingLocalDataSourceImpl(globalUserPreferencesProvider.get()))

    override fun serviceComponentBuilder(): ServiceComponentBuilder {
        return ServiceComponentBuilder(component)
    }

    // The names the other graph classes read these bindings and factories under.
    @JvmField var domainCoreHolder: Provider<AccessController> =
        dagger.internal.a_2.a(Provider { AccessController(ValidationCache()) })
    /**
     * These getters return the very provider objects stored in the fields they name. Reading
     * through either name behaves identically, and reassigning the field also changes what the
     * alias returns.
     */
    val globalPreferencesProvider: Provider<GlobalUserPreferences> get() = globalUserPreferencesProvider
    val retrofitProvider: Provider<RetrofitApiServices> get() = retrofitApiServicesProvider
    val firstRunProvider: Provider<FirstRunningRepository> get() = firstRunningRepositoryProvider
    val personalPreferencesProvider: Provider<PersonalUserPreferences> get() = personalUserPreferencesProvider
    val promotionProvider: Provider<PromotionRepository> get() = promotionRepositoryProvider
    val deepLinkProvider: Provider<DeepLinkHintRepositoryImpl> get() = deepLinkHintRepositoryProvider
    val recentReadProvider: Provider<RecentReadRepository> get() = recentReadRepositoryProvider
    val serverTimeProvider: Provider<CurrentTimeRepository> get() = currentTimeRepositoryProvider
    val downloadManagerProvider: Provider<DownloadWorkManager> get() = downloadWorkManagerProvider
    /**
     * The create functions are thin aliases. Each call still builds a new repository, use case or
     * session through the method it names.
     */
    fun createDeviceManagementRepository() = deviceManagementRepository()
    fun createDownloadRepository() = downloadRepository()
    fun createAppConfigurationRepository() = appConfigurationRepository()
    fun createPushSettingRepository() = pushSettingRepository()
    fun createRemoteViewerReadHistoryRepository() = remoteViewerReadHistoryRepository()
    /**
     * The temp read history repository is built here directly over the temp DAO, the same way the
     * upload worker of case 26 builds it.
     */
    fun createTempViewerReadHistoryRepository() = TempViewerReadHistoryRepositoryImpl(tempViewerReadHistoryDao())
    fun createViewerRepository() = viewerRepository(this)
    fun createRecentReadDao() = recentReadDao()
    fun createUserDataApi() = readHistoryApi()
    fun createLifecycleOwner() = authSession()
    fun createLoginUseCase() = getLoginStatusUseCase()
    fun createConfigUseCase() = getAppConfigurationUseCase()
    fun createDownloadApiService() = contentApi()
    fun createDisplayApi() = contentApi()
    val settingMapperProvider: Provider<ContentMapper> get() = contentMapperProvider
    /**
     * Any id yields a new SwitchingProvider here. An unknown id fails only when get is called,
     * with AssertionError.
     */
    override fun switchingProvider(id: Int): Provider<*> = SwitchingProvider<Any>(this, id)
    fun createLicenseRepository() = inkaRepository()
    val settingsStoreProvider: Provider<GlobalUserPreferences> get() = globalUserPreferencesProvider
    fun createPaymentApiService() = memberApi()
    val readingRecordProvider: Provider<CurrentTimeRepository> get() = currentTimeRepositoryProvider
    fun createInkaApiService() = memberApi()
    fun createSubscriptionApiService() = readHistoryApi()
    // The comment repository's five result mappers, and the genre and title detail mappers the
    // application component's repositories take.
    val ticketProvider: Provider<CommentCountResultMapper> = Provider { CommentCountResultMapper() }
    val couponProvider: Provider<CommentListResultMapper> = Provider { CommentListResultMapper() }
    val pointProvider: Provider<CommentDeleteResultMapper> = Provider { CommentDeleteResultMapper() }
    val rewardProvider: Provider<CommentVoteResultMapper> = Provider { CommentVoteResultMapper() }
    val bonusProvider: Provider<CommentEmptyResultMapper> = Provider { CommentEmptyResultMapper() }
    /**
     * Both genre providers build their own SubGenreMapper on each get. The wrapping mapper and the
     * plain main genre mapper therefore never share one.
     */
    val downloadStateHolder: Provider<MainGenreWrappingMapper> = Provider { MainGenreWrappingMapper(SubGenreMapper()) }
    val downloadTaskProvider: Provider<MainGenreMapper> = Provider { MainGenreMapper(SubGenreMapper()) }

    /** Creates the binding identified by [providerId] on every call. */
    class SwitchingProvider<T>(
        val owner: YonderComponent,
        val providerId: Int,
    ) : li.a_2<T> {
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            // The result is cast to T unchecked. For example,
            // SwitchingProvider<WStatEventLogger>(owner, 34) returns the logger from case 34,
            // while an id with no case, such as 60, throws AssertionError carrying that id.
            return when (providerId) {

                // This worker creator builds its use case inside create, so every worker run gets
                // a new AuthTokenExtensionUseCase over the shared current time repository.
                0 -> object : WorkerCreator {
                    override fun create(
                        context: Context,
                        parameters: WorkerParameters,
                    ): ListenableWorker {
                        val authTokenExtensionUseCase = AuthTokenExtensionUseCase(
                            owner.currentTimeRepositoryProvider.get()
                        ).apply {
                            logger = owner.loggerProvider.get()
                            accessController = owner.domainCoreHolder.get()
                            authRepository = owner.authRepositoryProvider.get()
                        }

                        return AuthTokenExtensionWorker(context, parameters, authTokenExtensionUseCase)
                    }
                }

                // Current time is wrapped around a remote implementation that reads the content
                // API. Resolving it therefore needs the Retrofit services from case 2.
                1 -> CurrentTimeRepositoryImpl(
                    RemoteCurrentTimeRepositoryImpl(owner.contentApi())
                )

                2 -> {
                    // The token store and the OAuth interceptor built on it are resolved first,
                    // then the logging and header interceptors, and the services receive all of
                    // them along with the server config and Json.
                    val authTokenStore = owner.authTokenStoreProvider.get()
                    val oAuthHeaderInterceptor = owner.oAuthHeaderInterceptorProvider.get()
                    val loggingInterceptor = HttpLoggingInterceptor().apply {
                        // OkHttp's Level.NONE logs nothing, so no request or response lines are
                        // printed through this interceptor.
                        level = HttpLoggingInterceptor.Level.NONE
                    }
                    val defaultHeaderInterceptor = owner.defaultHeaderInterceptorProvider.get()
                    // Both are requested here but not handed to the services.
                    owner.countryCodeInterceptorProvider.get()
                    owner.networkFlipperPluginProvider.get()
                    // The server config is produced here and again in case 5 by calling
                    // ServerConfigProvider.provide on the same module.
                    val serverConfig = ServerConfigProvider.provide(owner.serverConfigModule)
                    val json = owner.jsonProvider.get()
                    RetrofitApiServices(
                        authTokenStore,
                        oAuthHeaderInterceptor,
                        loggingInterceptor,
                        defaultHeaderInterceptor,
                        serverConfig,
                        json,
                    )
                }

                // The token store gets its own new DeviceRepository built from the app context.
                3 -> AuthTokenStore(owner.deviceRepository())

                // The interceptor receives the token store through the provider field, so it
                // shares whatever the Retrofit services in case 2 received from that field.
                4 -> OAuthHeaderInterceptor(owner.authTokenStoreProvider.get())

                5 -> DefaultHeaderInterceptor(ServerConfigProvider.provide(owner.serverConfigModule))

                6 -> DefaultCountryCodeInterceptor()

                7 -> NetworkPlugin()

                // Json comes from DefaultJsonProvider.json. GlobalUserPreferences,
                // AppConfigurationStore, the Retrofit services and the remote read history
                // repository all read it through jsonProvider.
                8 -> DefaultJsonProvider.json

                9 -> Logger()

                10 -> ExceptionHandler(owner.exceptionMapperProvider.get())

                11 -> ExceptionMapper()

                // The auth repository is given the recent read, download, read history and temp
                // read history DAOs alongside the auth manager, account API, preferences and five
                // mappers. Building it opens the persistent database through databaseProvider.
                12 -> AuthRepositoryImpl(
                    owner.authManagerProvider.get(),
                    owner.accountApi(),
                    owner.globalUserPreferencesProvider.get(),
                    owner.tokenMapperProvider.get(),
                    owner.userMapperProvider.get(),
                    owner.profileMapperProvider.get(),
                    owner.accountMapperProvider.get(),
                    owner.loginResultMapperProvider.get(),
                    owner.recentReadDao(),
                    owner.downloadDao(),
                    owner.viewerReadHistoryDao(),
                    owner.tempViewerReadHistoryDao(),
                )

                // The AuthManager and the token store provider both reach AuthTokenStore, so the
                // header interceptor and the auth manager see the same store only if
                // authTokenStoreProvider reuses it.
                13 -> AuthManager(
                    owner.globalUserPreferencesProvider.get(),
                    owner.tokenMapperProvider.get(),
                    owner.userMapperProvider.get(),
                    owner.guestTokenMapperProvider.get(),
                    owner.accountApi(),
                    owner.authTokenStoreProvider.get(),
                )

                14 -> {
                    val appContext = owner.applicationContextModule.applicationContext!!
                    val json = owner.jsonProvider.get()
                    // The DataStore comes from the globalUserDataStore extension on the app
                    // context, and GlobalUserPreferences serializes through the shared Json.
                    val dataStore = appContext.globalUserDataStore
                    GlobalUserPreferences(dataStore, json)
                }

                15 -> TokenMapper()

                16 -> UserMapper()

                17 -> GuestTokenMapper()

                18 -> ProfileMapper()

                19 -> AccountMapper()

                20 -> LoginResultMapper()

                // This case builds a Room database file named yonder_database.db whenever it is
                // reached. Whether one instance is reused depends on the databaseProvider field.
                21 -> androidx.room.Room.databaseBuilder(
                    owner.applicationContextModule.applicationContext!!,
                    YonderDatabase::class.java, "yonder_database.db"
                ).build()

                22 -> object : WorkerCreator {
                    override fun create(
                        context: Context,
                        parameters: WorkerParameters,
                    ): ListenableWorker {
                        // The download worker's episode use case gets its own new download
                        // repository, separate from those inside the validity and save-result use
                        // cases built below.
                        val downloadEpisodeUseCase = DownloadEpisodeUseCase(owner.downloadRepository()).apply {
                            authRepository = owner.authRepositoryProvider.get()
                            accessController = owner.domainCoreHolder.get()
                            logger = owner.loggerProvider.get()
                        }
                        val downloadRequestUseCase = getDownloadRequestUseCase(owner)
                        // The get, update and remove request use cases each build a separate
                        // DownloadRequestRepositoryImpl, but all of them sit on the in-memory
                        // request DAO.
                        val updateDownloadRequestUseCase = UpdateDownloadRequestUseCase(owner.downloadRequestRepository()).apply {
                            logger = owner.loggerProvider.get()
                            accessController = owner.domainCoreHolder.get()
                            authRepository = owner.authRepositoryProvider.get()
                        }
                        val removeRequestUseCase = removeDownloadRequestUseCase(owner)
                        val validityUseCase = checkDownloadValidityUseCase(owner)
                        val appContext = owner.applicationContextModule.applicationContext!!
                        // The notifier is given the app context and the WorkManager from case 24.
                        val notifier = DownloadWorkNotifier(appContext, owner.workManagerProvider.get())
                        val saveResultUseCase = saveDownloadResultUseCase(owner)
                        // The argument order must match DownloadWorker's constructor. Several
                        // arguments share the use case base shape, so a swap may still compile.
                        return DownloadWorker(
                            context,
                            parameters,
                            downloadEpisodeUseCase,
                            downloadRequestUseCase,
                            updateDownloadRequestUseCase,
                            removeRequestUseCase,
                            validityUseCase,
                            notifier,
                            saveResultUseCase,
                        )
                    }
                }

                // Room's in-memory builder keeps the data only in memory, so its tables start
                // empty in each new process.
                23 -> androidx.room.Room.inMemoryDatabaseBuilder(
                    owner.applicationContextModule.applicationContext!!,
                    YonderInMemoryDatabase::class.java,
                ).build()

                // WorkManagerImpl.getInstance returns the process-wide WorkManager for this
                // context.
                24 -> WorkManagerImpl.getInstance(owner.applicationContextModule.applicationContext!!)

                25 -> object : WorkerCreator {
                    override fun create(
                        context: Context,
                        parameters: WorkerParameters,
                    ): ListenableWorker {
                        // The migration repository touches all four local DAOs, the database
                        // object itself and the read history API, so that it can move guest
                        // reading and download data.
                        val migrationRepository = GuestUserMigrationRepositoryImpl(
                            owner.applicationContextModule.applicationContext!!,
                            owner.viewerReadHistoryDao(),
                            owner.recentReadDao(),
                            owner.downloadDao(),
                            owner.tempViewerReadHistoryDao(),
                            owner.databaseProvider.get(),
                            owner.readHistoryApi(),
                        )
                        val migrationUseCase = GuestUserMigrationUseCase(migrationRepository).apply {
                            logger = owner.loggerProvider.get()
                            accessController = owner.domainCoreHolder.get()
                            authRepository = owner.authRepositoryProvider.get()
                        }
                        val appContext = owner.applicationContextModule.applicationContext!!
                        // The as cast throws if getSystemService returns null, so this creator
                        // requires the notification service to be available.
                        val notificationManager =
                            appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                        return GuestUserDataMigrationWorker(context, parameters, migrationUseCase, notificationManager)
                    }
                }

                26 -> object : WorkerCreator {
                    override fun create(
                        context: Context,
                        parameters: WorkerParameters,
                    ): ListenableWorker {
                        // The upload worker's use case combines the remote read history repository
                        // with a new temp read history repository over the temp DAO.
                        val failureOfSaveViewerReadHistoryUseCase =
                            FailureOfSaveViewerReadHistoryUseCase(
                                owner.remoteViewerReadHistoryRepository(),
                                TempViewerReadHistoryRepositoryImpl(owner.tempViewerReadHistoryDao()),
                            ).apply {
                                logger = owner.loggerProvider.get()
                                accessController = owner.domainCoreHolder.get()
                                authRepository = owner.authRepositoryProvider.get()
                            }

                        return UploadSavedReadHistoryWorker(context, parameters, failureOfSaveViewerReadHistoryUseCase)
                    }
                }

                27 -> DeepLinkHintRepositoryImpl()

                28 -> PromotionPreferences(owner.applicationContextModule.applicationContext!!)

                29 -> {
                    // The log tree gets its own new login status use case and a log config use
                    // case that reads the remote config repository.
                    val loginStatusUseCase = owner.getLoginStatusUseCase()
                    val logConfigUseCase = GetLogConfigUseCase(owner.remoteConfigRepositoryProvider.get()).apply {
                        authRepository = owner.authRepositoryProvider.get()
                        accessController = owner.domainCoreHolder.get()
                        logger = owner.loggerProvider.get()
                    }
                    Nelo2LogTree(loginStatusUseCase, logConfigUseCase)
                }

                30 -> RemoteConfigRepositoryImpl()

                31 -> {
                    val appContext = owner.applicationContextModule.applicationContext!!
                    val json = owner.jsonProvider.get()
                    // The configuration store mirrors case 14 but uses the
                    // appConfigurationDataStore extension.
                    val dataStore = appContext.appConfigurationDataStore
                    AppConfigurationStore(dataStore, json)
                }

                32 -> {
                    val appContext = owner.applicationContextModule.applicationContext!!
                    // FirebaseAnalytics.getInstance returns the SDK's shared instance for this
                    // context. Each FirebaseEventLogger built here wraps it together with the GA4
                    // interceptor.
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(appContext)
                    FirebaseEventLogger(firebaseAnalytics, owner.firebaseEventLogInterceptorProvider.get())
                }

                // All five interceptor wrapper fields resolve to this case, so each wrapper's
                // value is a DefaultEventLogInterceptor.
                33 -> DefaultEventLogInterceptor()

                34 -> {
                    val authTokenStore = owner.authTokenStoreProvider.get()
                    // The force-unwrap requires the token store to already hold an HTTP client.
                    // Otherwise this case throws NullPointerException.
                    val httpClient = authTokenStore.httpClient!!
                    // The WStat client uses the cookie jar of the token store's HTTP client, so
                    // its requests carry the same cookies as the main client.
                    val wStatApiClient = WStatApiClient(httpClient.cookieJar, owner.wStatEventLogInterceptorProvider.get())
                    val wStatApiService = wStatApiClient.wStatApiService
                    WStatEventLogger(wStatApiService, owner.wStatEventLogInterceptorProvider.get())
                }

                35 -> AppEventLogger(owner.applicationContextModule.applicationContext!!)

                36 -> ExternalEventLogger(owner.applicationContextModule.applicationContext!!)

                37 -> ExternalConversionLogger(owner.applicationContextModule.applicationContext!!)

                38 -> BrazeConfigurator()

                // The registry's five slots are filled from five separate wrapper fields that all
                // reach case 33. The GA4 and WStat slots share their wrappers with the loggers of
                // cases 32 and 34.
                39 -> EventLogInterceptorRegistry().apply {
                    ga4Repository = owner.firebaseEventLogInterceptorProvider.get()
                    wstatRepository = owner.wStatEventLogInterceptorProvider.get()
                    appsflyerRepository = owner.appEventLogInterceptorProvider.get()
                    brazeEventRepository = owner.externalEventLogInterceptorProvider.get()
                    brazeAttributeRepository = owner.externalConversionLogInterceptorProvider.get()
                }

                // The navigator reads settings through a new SettingRepositoryImpl over the global
                // preferences.
                40 -> AppNavigator(SettingRepositoryImpl(owner.globalUserPreferencesProvider.get()))

                // The content mapper is assembled from six parts, including two ModelConverter
                // objects given different integer arguments and a ContentConverter.
                41 -> ContentMapper(
                    kotlin.reflect.q_2(),
                    app.genre.GenreMapper(),
                    ContentConverter(1),
                    ModelConverter(1),
                    ModelConverter(0),
                    s_2(),
                )

                42 -> EldeLinMapper()

                43 -> EpisodeMapper(0)

                44 -> TitleMapper()

                45 -> ImageMapper()

                46 -> ProductMapper()

                47 -> CommentMapper()

                // The writer and the reader (case 57) receive the store through
                // memoryCacheStoreProvider, never through a store built inside this case.
                48 -> MemoryCacheWriter(owner.memoryCacheStoreProvider.get())

                49 -> MemoryCacheStore()

                50 -> {
                    // The download manager enqueues through WorkManager, records requests with a
                    // new add request use case on the in-memory table, and is given the canceler
                    // from case 51.
                    val workManager = owner.workManagerProvider.get()
                    val addDownloadRequestUseCase = AddDownloadRequestUseCase(owner.downloadRequestRepository()).apply {
                        logger = owner.loggerProvider.get()
                        accessController = owner.domainCoreHolder.get()
                        authRepository = owner.authRepositoryProvider.get()
                    }
                    DownloadWorkManager(workManager, addDownloadRequestUseCase, owner.downloadWorkerSafeCancelerProvider.get())
                }

                51 -> {
                    val workManager = owner.workManagerProvider.get()
                    val appContext = owner.applicationContextModule.applicationContext!!
                    // The notifier makes a separate workManagerProvider.get() call from the local
                    // workManager. Both go through the same provider field.
                    val notifier = DownloadWorkNotifier(appContext, owner.workManagerProvider.get())
                    val removeRequestUseCase = removeDownloadRequestUseCase(owner)
                    // Cancelling involves both removing single requests and clearing all of them,
                    // each through its own repository object on the in-memory request table.
                    val clearRequestUseCase = ClearDownloadRequestUseCase(owner.downloadRequestRepository()).apply {
                        authRepository = owner.authRepositoryProvider.get()
                        accessController = owner.domainCoreHolder.get()
                        logger = owner.loggerProvider.get()
                    }
                    DownloadWorkerSafeCanceler(workManager, notifier, removeRequestUseCase, clearRequestUseCase)
                }

                // The recent read repository joins remote content and read history APIs with the
                // local recent read DAO, plus three mapper objects built here.
                52 -> RecentReadRepositoryImpl(
                    owner.contentApi(),
                    owner.readHistoryApi(),
                    owner.recentReadDao(),
                    s_2(),
                    app.mapper.EntityMapper(1),
                    e_2(),
                )

                53 -> AccountInfoMapper()

                54 -> AccountBalanceMapper()

                55 -> AccountHistoryMapper()

                // First run state is read from and written to the global user preferences.
                56 -> FirstRunningRepositoryImpl(owner.globalUserPreferencesProvider.get())

                57 -> MemoryCacheReader(owner.memoryCacheStoreProvider.get())

                // A new AppStateHolder is built whenever this case is reached. Sharing it depends
                // on the appStateHolderProvider field.
                58 -> AppStateHolder()

                59 -> {
                    val appContext = owner.applicationContextModule.applicationContext!!
                    // Personal preferences are built after the global preferences they are handed,
                    // and each build also uses the force-unwrapped app context.
                    PersonalUserPreferences(appContext, owner.globalUserPreferencesProvider.get())
                }

                else -> throw AssertionError(providerId)
            } as T
        }
    }
}
