/*
 * Activity-scoped injector that fills the fields of the app's activities from the root
 * YonderComponent and the ApplicationComponentImpl. It also lists the view model class names that
 * may be created for an activity. Four providers, each backed by a SwitchingProvider with a fixed
 * id, supply a scoped module, the subscription view model factory, the viewer time recorder and
 * the activity cast to FragmentActivity. Use cases are built in the companion by taking a
 * repository from ApplicationComponentImpl, then setting their logger, access controller and auth
 * repository from the root component. The lifecycle callbacks and several injectors do nothing.
 */
package com.gardarix.yonder

import android.app.Activity
import androidx.appcompat.app.d0_2
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.gardarix.yonder.data.repository.viewer.SubscriptionRepositoryImpl
import com.gardarix.yonder.domain.usecase.explore.ExploreSourceUseCase
import com.gardarix.yonder.domain.usecase.titledetail.SetTitleSubscriptionUseCase
import com.gardarix.yonder.domain.usecase.viewer.EndViewUseCase
import com.gardarix.yonder.domain.usecase.viewer.RemoveViewerRecordTimeUseCase
import com.gardarix.yonder.domain.usecase.viewer.SaveViewerRecordTimeUseCase
import com.gardarix.yonder.domain.usecase.viewer.SubscriptionUseCase
import com.gardarix.yonder.feature.account.AccountActivity
import com.gardarix.yonder.feature.login.LoginStringIds
import com.gardarix.yonder.feature.main.MainActivity
import com.gardarix.yonder.feature.setting.SettingActivity
import com.gardarix.yonder.feature.viewer.NovelViewerActivity
import com.gardarix.yonder.feature.viewer.ViewerTimeRecorder
import com.gardarix.yonder.feature.viewer.viewmodel.SubscriptionViewModel
import com.gardarix.yonder.navigation.ActivityStarter
import common.ScopedModule
import java.util.Collections
import java.util.HashSet
import app.preferences.UserPreferencesHolder
import signin.GoogleSignInModule
import util.FlowCollectKt

/**
 * The activity passed in is the one that every ActivityStarter, the time recorder and the
 * FragmentActivity provider work on.
 */
class LifecycleHandler(
    @JvmField val component: YonderComponent,
    @JvmField val applicationComponentImpl: ApplicationComponentImpl,
    @JvmField val googleSignInModule: GoogleSignInModule,
    @JvmField val activity: Activity,
) : BaseInjectable() {
    /**
     * Reference to this same instance, passed into each HandlerHolder.
     */
    @JvmField
    val handler: LifecycleHandler = this

    /**
     * The id selects the branch of SwitchingProvider.get; id 0 builds a ScopedModule for this
     * field.
     */
    @JvmField
    var starterProvider: li.a_2<ScopedModule> =
        dagger.internal.a_2.a(SwitchingProvider<ScopedModule>(component, this, 0))

    /**
     * Id 1 yields a factory that builds a SubscriptionViewModel on each create call.
     */
    @JvmField
    var subscriptionViewModelFactoryProvider: li.a_2<SubscriptionViewModel.SubscriptionViewModelFactory> =
        dagger.internal.b.a(SwitchingProvider<SubscriptionViewModel.SubscriptionViewModelFactory>(component, this, 1))

    /**
     * Id 2 yields a ViewerTimeRecorder over this handler's activity.
     */
    @JvmField
    var viewerTimeRecorderProvider: li.a_2<ViewerTimeRecorder> =
        dagger.internal.a_2.a(SwitchingProvider<ViewerTimeRecorder>(component, this, 2))

    /**
     * Id 3 yields this activity cast to FragmentActivity, or throws IllegalStateException if it is
     * not one.
     */
    @JvmField
    var activityProvider: li.a_2<FragmentActivity> =
        dagger.internal.b.a(SwitchingProvider<FragmentActivity>(component, this, 3))

    /**
     * Pairs the view model key set with a new view model component builder; the key set is rebuilt
     * on every call.
     */
    override fun hiltInternalFactoryFactory(): hi.a_2.c_2 =
        hi.a_2.c_2(viewModelKeys(), ActivityRetainedCViewModelCBuilder(component, applicationComponentImpl))

    override fun inject(activity: MainActivity) {
        // Each activityStarter call wraps the activity in a new ActivityStarter, so the main,
        // account and viewer activities each get their own instance.
        activity.activityNavigation = activityStarter()
    }

    override fun injectAccountActivity(activity: AccountActivity) {
        activity.navigator = activityStarter()
    }

    // Class names of the Hilt view models that can be created for this activity.
    @Suppress("UNCHECKED_CAST")
    override fun viewModelKeys(): Set<String> {
        // The names go into a list that is then copied into a set, so their order here does not
        // matter and a repeated name would appear only once.
        val builder = d0_2(45, 3)
        builder.a("com.gardarix.yonder.feature.account.AccountViewModel")
        builder.a("com.gardarix.yonder.feature.account.chapterhistory.ChapterMeldeNexViewModel")
        builder.a("com.gardarix.yonder.feature.viewer.viewmodel.CoachMarkViewModel")
        builder.a("com.gardarix.yonder.feature.account.coinhistory.CoinPurchaseHistoryViewModel")
        builder.a("com.gardarix.yonder.feature.account.eldelin.EldeLinEventLogViewModel")
        builder.a("com.gardarix.yonder.feature.account.eldelin.EldeLinViewModel")
        builder.a("com.gardarix.yonder.feature.promotion.countdowndeal.ui.CountdownDealListViewModel")
        builder.a("com.gardarix.yonder.feature.login.viewmodel.DeleteAccountViewModel")
        builder.a("com.gardarix.yonder.feature.common.device.DeviceManagementViewModel")
        builder.a("com.gardarix.yonder.feature.library.download.title.DownloadTitleViewModel")
        builder.a("com.gardarix.yonder.feature.setting.EmailChangePasswordViewModel")
        builder.a("com.gardarix.yonder.feature.login.viewmodel.EmailResetPasswordViewModel")
        builder.a("com.gardarix.yonder.feature.explore.ExploreHomeViewModel")
        builder.a("com.gardarix.yonder.feature.account.freepasshistory.PelsaTroHistoryViewModel")
        builder.a("com.gardarix.yonder.feature.rewards.giftbox.GiftBoxViewModel")
        builder.a("com.gardarix.yonder.feature.home.viewholder.HomeFrontBannerViewModel")
        builder.a("com.gardarix.yonder.feature.home.HomeViewModel")
        builder.a("com.gardarix.yonder.feature.common.account.InvalidAccountViewModel")
        builder.a("com.gardarix.yonder.feature.login.viewmodel.LoginViewModel")
        builder.a("com.gardarix.yonder.feature.login.viewmodel.LogoutViewModel")
        builder.a("com.gardarix.yonder.feature.main.viewmodel.MainViewModel")
        builder.a("com.gardarix.yonder.feature.notification.viewmodel.NotificationLaunchViewModel")
        builder.a("com.gardarix.yonder.feature.onboarding.viewmodel.OnBoardingViewModel")
        builder.a("com.gardarix.yonder.feature.payment.ui.PaymentViewModel")
        builder.a("com.gardarix.yonder.feature.library.purchased.PurchasedEditViewModel")
        builder.a("com.gardarix.yonder.feature.library.purchased.PurchasedViewModel")
        builder.a("com.gardarix.yonder.feature.explore.RankingTitleListViewModel")
        builder.a("com.gardarix.yonder.feature.rewards.readforfree.ReadForFreeViewModel")
        builder.a("com.gardarix.yonder.feature.library.recent.RecentEditViewModel")
        builder.a("com.gardarix.yonder.feature.library.recent.RecentViewModel")
        builder.a("com.gardarix.yonder.feature.promotion.redeem.ui.RedeemViewModel")
        builder.a("com.gardarix.yonder.feature.search.result.SearchResultViewModel")
        builder.a("com.gardarix.yonder.feature.search.word.SearchWordViewModel")
        builder.a("com.gardarix.yonder.feature.setting.SettingViewModel")
        builder.a("com.gardarix.yonder.feature.login.viewmodel.SignUpViewModel")
        builder.a("com.gardarix.yonder.feature.library.subscribed.SubscribedViewModel")
        builder.a("com.gardarix.yonder.feature.titledetail.viewmodel.TitleDetailEventLogViewModel")
        builder.a("com.gardarix.yonder.feature.account.TitleInfoViewModel")
        builder.a("com.gardarix.yonder.feature.viewer.viewmodel.ToolbarViewModel")
        builder.a("com.gardarix.yonder.feature.viewer.viewmodel.ViewerEndViewViewModel")
        builder.a("com.gardarix.yonder.feature.viewer.viewmodel.ViewerEventLogViewModel")
        builder.a("com.gardarix.yonder.feature.viewer.viewmodel.ViewerReadHistoryViewModel")
        builder.a("com.gardarix.yonder.feature.viewer.viewmodel.ViewerSettingViewModel")
        builder.a("com.gardarix.yonder.feature.viewer.viewmodel.ViewerViewModel")
        builder.a("com.gardarix.yonder.feature.common.webview.WebViewViewModel")
        // With the 45 names above, the last branch runs and returns a read-only wrapper over a
        // HashSet copy; the empty and single-name branches also return read-only sets.
        val keys = builder.a as List<String>
        return if (keys.isEmpty()) Collections.emptySet()
        else if (keys.size == 1) Collections.singleton(keys[0])
        else Collections.unmodifiableSet(HashSet(keys))
    }

    override fun inject(activity: NovelViewerActivity) {
        // The factory comes from the provider with id 1 and the recorder from id 2; the logger is
        // read straight from the root component.
        activity.subscriptionViewModelFactory = subscriptionViewModelFactoryProvider.get()
        activity.logger = component.loggerProvider.get()
        activity.viewerTimeRecorder = viewerTimeRecorderProvider.get()
        activity.navigationHelper = activityStarter()
    }

    /**
     * These lifecycle callbacks return Unit without doing any work, so nothing is set up or
     * released over the activity's life.
     */
    override fun onCreate(): Unit = Unit

    override fun onStart(): Unit = Unit

    override fun inject(activity: SettingActivity) {
        activityStarter()
    }

    override fun onResume(): Unit = Unit

    override fun onPause(): Unit = Unit

    override fun onStop(): Unit = Unit

    override fun onDestroy(): Unit = Unit

    override fun onSaveState(): Unit = Unit

    /**
     * The comment, notification launch, device management, web view, login and title detail
     * activities have no fields for this component to fill; their injectors are called without the
     * activity.
     */
    override fun inject(): Unit = Unit

    override fun injectDeviceManagementActivity(): Unit = Unit

    override fun injectMembers(): Unit = Unit

    override fun injectLoginActivity(): Unit = Unit

    override fun refresh(): Unit = Unit

    /**
     * Builds a new builder on each call from the same two components that
     * hiltInternalFactoryFactory uses.
     */
    override fun viewModelComponentBuilder(): ActivityRetainedCViewModelCBuilder =
        ActivityRetainedCViewModelCBuilder(component, applicationComponentImpl)

    /**
     * Passes handler, which is this same instance, along with both components.
     */
    override fun handlerHolder(): HandlerHolder =
        HandlerHolder(component, applicationComponentImpl, handler)

    fun activityStarter(): ActivityStarter =
        ActivityStarter(activity)

    /** The fragments' name for the activity's starter. */
    fun navigator(): ActivityStarter = activityStarter()

    companion object {
        @JvmStatic
        fun provideGoogleSignInClient(handler: LifecycleHandler): GoogleSignInClient {
            // Reading through activityProvider means a non-FragmentActivity fails here with
            // IllegalStateException before any sign-in client is built.
            val activity = handler.activityProvider.get()
            // Starts from the default sign-in options and requests an email and a server auth code
            // for the client id string in LoginStringIds.
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestServerAuthCode(activity.getString(LoginStringIds.google_server_client_id))
                .requestEmail()
                .build()
            // A new client bound to this activity is built on each call.
            return GoogleSignIn.getClient(activity, options)
        }

        // The names the fragment injector reads these bindings under.
        @JvmStatic
        fun accountClient(handler: LifecycleHandler) = provideGoogleSignInClient(handler)

        // Forwards unchanged, so each call builds a new use case over a new title detail
        // repository.
        @JvmStatic
        fun titleDetailUseCase(handler: LifecycleHandler) = provideSetTitleSubscriptionUseCase(handler)

        // Forwards unchanged, so each call builds a new use case over a new promotion repository.
        @JvmStatic
        fun titleRecommendationUseCase(handler: LifecycleHandler) = provideExploreSourceUseCase(handler)

        @JvmStatic
        fun provideExploreSourceUseCase(handler: LifecycleHandler): ExploreSourceUseCase {
            val useCase = ExploreSourceUseCase(
                ApplicationComponentImpl.providePromotionRepository(handler.applicationComponentImpl)
            )
            val component = handler.component
            // The use case receives its auth repository, access controller and logger as fields
            // assigned after construction, so it is complete only once all three lines have run;
            // every use case built in this class gets these same three fields.
            useCase.authRepository = component.authRepositoryProvider.get()
            useCase.accessController = component.domainCoreHolder.get()
            useCase.logger = component.loggerProvider.get()
            return useCase
        }

        @JvmStatic
        fun provideSetTitleSubscriptionUseCase(handler: LifecycleHandler): SetTitleSubscriptionUseCase {
            // Builds the use case over a new title detail repository taken from
            // ApplicationComponentImpl.
            val useCase = SetTitleSubscriptionUseCase(
                ApplicationComponentImpl.provideTitleDetailRepository(handler.applicationComponentImpl)
            )
            val component = handler.component
            useCase.logger = component.loggerProvider.get()
            useCase.accessController = component.domainCoreHolder.get()
            useCase.authRepository = component.authRepositoryProvider.get()
            return useCase
        }
    }

    // Creates the binding selected by id.
    class SwitchingProvider<T>(
        @JvmField val component: YonderComponent,
        @JvmField val handler: LifecycleHandler,
        @JvmField val id: Int,
    ) : li.a_2<T> {
        /**
         * component is the same object as handler.component, because the handler builds each
         * SwitchingProvider with its own component.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T = when (id) {
            // A new ScopedModule is built on every get.
            0 -> ScopedModule() as T
            1 -> object : SubscriptionViewModel.SubscriptionViewModelFactory {
                // The id inside create is create's own parameter, which shadows this provider's
                // id; it goes to the SubscriptionViewModel and plays no part in the when.
                override fun create(id: Long): SubscriptionViewModel {
                    // EndViewUseCase and SubscriptionUseCase each get their own
                    // SubscriptionRepositoryImpl over a separately requested subscription API
                    // service.
                    val endViewUseCase = EndViewUseCase(
                        SubscriptionRepositoryImpl(
                            handler.applicationComponentImpl.applicationComponent.createSubscriptionApiService()
                        )
                    )
                    endViewUseCase.logger = handler.component.loggerProvider.get()
                    endViewUseCase.accessController = handler.component.domainCoreHolder.get()
                    endViewUseCase.authRepository = handler.component.authRepositoryProvider.get()
                    val subscriptionUseCase = SubscriptionUseCase(
                        SubscriptionRepositoryImpl(
                            handler.applicationComponentImpl.applicationComponent.createSubscriptionApiService()
                        )
                    )
                    subscriptionUseCase.logger = handler.component.loggerProvider.get()
                    subscriptionUseCase.accessController = handler.component.domainCoreHolder.get()
                    subscriptionUseCase.authRepository = handler.component.authRepositoryProvider.get()
                    // Every create call builds all four use cases anew, including the title
                    // subscription and explore source use cases from the companion.
                    return SubscriptionViewModel(
                        id,
                        endViewUseCase,
                        subscriptionUseCase,
                        provideSetTitleSubscriptionUseCase(handler),
                        provideExploreSourceUseCase(handler)
                    )
                }
            } as T

            // The save and remove use cases each wrap a separate UserPreferencesHolder over the
            // same global preferences, both built with 1.
            2 -> ViewerTimeRecorder(
                handler.activity,
                SaveViewerRecordTimeUseCase(UserPreferencesHolder(handler.component.globalPreferencesProvider.get(), 1)),
                RemoveViewerRecordTimeUseCase(UserPreferencesHolder(component.globalPreferencesProvider.get(), 1))
            ) as T

            3 -> {
                // A failed cast is rethrown as IllegalStateException naming the activity, with the
                // ClassCastException kept as its cause.
                val activity = try {
                    handler.activity as FragmentActivity
                } catch (e: ClassCastException) {
                    throw IllegalStateException("Expected activity to be a FragmentActivity: ${handler.activity}", e)
                }
                FlowCollectKt.checkNotNull(activity)
                activity as T
            }

            else -> throw AssertionError(id)
        }
    }
}
