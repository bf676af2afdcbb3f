/*
 * Builds the app's feature ViewModels, plus one redeem repository, from the singleton and
 * activity-retained components. Each provider field is a SwitchingProvider that stores only an
 * integer id. On get(), its when-block builds fresh repositories and use cases for that id, sets
 * each use case's logger, access controller and auth repository from the singleton component, and
 * passes them into the ViewModel constructor. getViewModelProviders exposes the ViewModel
 * providers in a read-only map keyed by fully qualified class name, so a caller can find the
 * provider for a class. The companion functions and createViewerSettingUseCase hold recipes shared
 * by several branches, and each call constructs a new use case.
 */
package com.gardarix.yonder

import android.content.Context
import androidx.compose.foundation.lazy.staggeredgrid.n_2
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.c_2
import androidx.compose.ui.graphics.y_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.contract.SuspendFlagProvider
import app.main.EldeLinUseCase
import app.coinhistory.usecase.CoinHistoryUseCase
import com.gardarix.yonder.data.datasource.countdowndeal.RemoteCountdownDealListRepositoryImpl
import com.gardarix.yonder.data.datasource.viewer.SpeedStepProvider
import com.gardarix.yonder.data.datasource.viewer.ViewerSettingPersonalPreference
import com.gardarix.yonder.data.datasource.viewer.ViewerSettingsDataStore
import com.gardarix.yonder.data.datasource.viewer.ViewerSettingsKey
import com.gardarix.yonder.data.repository.common.TitleListRepositoryImpl
import com.gardarix.yonder.data.repository.countdowndeal.CountdownDealPagingDataRepositoryImpl
import com.gardarix.yonder.data.repository.home.HomeRepositoryImpl
import com.gardarix.yonder.data.repository.library.purchased.PurchasedRepositoryImpl
import com.gardarix.yonder.data.repository.redeem.RedeemRepositoryImpl
import com.gardarix.yonder.data.repository.search.result.SearchResultRepositoryImpl
import com.gardarix.yonder.data.repository.setting.PushSettingLocalDataSourceImpl
import com.gardarix.yonder.data.repository.terms.TermsRepositoryImpl
import com.gardarix.yonder.data.repository.viewer.RemoteEndViewRepositoryImpl
import com.gardarix.yonder.data.repository.viewer.RemoteStarScoreRepositoryImpl
import com.gardarix.yonder.data.repository.viewer.TempViewerReadHistoryRepositoryImpl
import com.gardarix.yonder.data.repository.viewer.ViewerPreferencesHolder
import com.gardarix.yonder.data.repository.viewer.ViewerSettingRepositoryImpl
import com.gardarix.yonder.domain.usecase.account.eldelin.EldeLinUseCase as GetEldeLinUseCase
import com.gardarix.yonder.domain.usecase.deleteaccount.DeleteAccountUseCase
import com.gardarix.yonder.domain.usecase.device.FetchPushSettingUseCase
import com.gardarix.yonder.domain.usecase.device.ObserveDeviceInfoUseCase
import com.gardarix.yonder.domain.usecase.device.ObserveDeviceTokenUseCase
import com.gardarix.yonder.domain.usecase.device.ObserveDevicesUseCase
import com.gardarix.yonder.domain.usecase.device.UpdatePushSettingUseCase
import com.gardarix.yonder.domain.usecase.explore.ExploreSourceUseCase
import com.gardarix.yonder.domain.usecase.explore.GetExploreMainTabUseCase
import com.gardarix.yonder.domain.usecase.home.FetchRecentTitleUseCase
import com.gardarix.yonder.domain.usecase.home.GetHomeDataUseCase
import com.gardarix.yonder.domain.usecase.home.GetHomeFrontBannerUseCase
import com.gardarix.yonder.domain.usecase.home.SetHomeFrontBannerUseCase
import com.gardarix.yonder.domain.usecase.library.download.DownloadNotificationUseCase
import com.gardarix.yonder.domain.usecase.library.download.GetExpiredDownloadTitleIdsUseCase as ExpiredDownloadTitleIdsUseCase
import com.gardarix.yonder.domain.usecase.library.purchased.DeletePurchasedTitleUseCase
import com.gardarix.yonder.domain.usecase.library.purchased.PurchasedTitlesUseCase
import com.gardarix.yonder.domain.usecase.library.recent.CookieAllowanceUseCase
import com.gardarix.yonder.domain.usecase.library.recent.DeleteRecentTitleUseCase
import com.gardarix.yonder.domain.usecase.library.recent.RecentTitleUseCase
import com.gardarix.yonder.domain.usecase.library.subscribed.GetSubscribedTitlesUseCase
import com.gardarix.yonder.domain.usecase.library.subscribed.TurnOffAlarmTitleUseCase
import com.gardarix.yonder.domain.usecase.library.subscribed.TurnOnAlarmTitleUseCase
import com.gardarix.yonder.domain.usecase.log.LogUseCaseFactory
import com.gardarix.yonder.domain.usecase.log.SetEldeLinPurchaseCompleteFirstUseCase
import com.gardarix.yonder.domain.usecase.log.SetCookieAllowanceUseCase
import com.gardarix.yonder.domain.usecase.log.SetScreenViewViewerFirstUseCase
import com.gardarix.yonder.domain.usecase.log.SetTitleDetailSubscribeCompleteFirstUseCase
import com.gardarix.yonder.domain.usecase.login.EmailChangePasswordUseCase
import com.gardarix.yonder.domain.usecase.login.EmailLoginUseCase
import com.gardarix.yonder.domain.usecase.login.EmailResetPasswordUseCase
import com.gardarix.yonder.domain.usecase.login.FetchNicknameUseCase
import com.gardarix.yonder.domain.usecase.login.RegisterAuthTokenUseCase
import com.gardarix.yonder.domain.usecase.login.UpdateUserProfileUseCase
import com.gardarix.yonder.domain.usecase.login.email.EmailSignUpUseCase
import com.gardarix.yonder.domain.usecase.logout.LogoutUseCase
import com.gardarix.yonder.domain.usecase.main.GetAppStartStateUseCase
import com.gardarix.yonder.domain.usecase.message.SendMessageLogUseCase
import com.gardarix.yonder.domain.usecase.permission.AddNotificationPermissionRequestCountUseCase
import com.gardarix.yonder.domain.usecase.permission.SetPermissionRequiredNotifiedUseCase
import com.gardarix.yonder.domain.usecase.promotion.GetPromotionMissionStatusDelayedUseCase
import com.gardarix.yonder.domain.usecase.promotion.SetPromotionMissionExposedUseCase
import com.gardarix.yonder.domain.usecase.setting.GetNotificationPreferenceUseCase
import com.gardarix.yonder.domain.usecase.terms.AgreeTermsOfUseUseCase
import com.gardarix.yonder.domain.usecase.viewer.DeleteExceedRecentTitleUseCase
import com.gardarix.yonder.domain.usecase.viewer.EndViewUseCase
import com.gardarix.yonder.domain.usecase.viewer.GetEPubFileUseCase
import com.gardarix.yonder.domain.usecase.viewer.GetEpisodeListUseCase
import com.gardarix.yonder.domain.usecase.viewer.GetNextEpisodeGiftBoxUseCase
import com.gardarix.yonder.domain.usecase.viewer.GetValidEpisodeInfoUseCase
import com.gardarix.yonder.domain.usecase.viewer.GetViewerReadHistoryUseCase
import com.gardarix.yonder.domain.usecase.viewer.LocalEndViewUseCase
import com.gardarix.yonder.domain.usecase.viewer.PutViewerOpenSuccessUseCase
import com.gardarix.yonder.domain.usecase.viewer.RemoteStarScoreUseCase
import com.gardarix.yonder.domain.usecase.viewer.SaveRecentTitleUseCase
import com.gardarix.yonder.domain.usecase.viewer.SaveViewerEndViewDataUseCase
import com.gardarix.yonder.domain.usecase.viewer.SaveViewerReadHistoryUseCase
import com.gardarix.yonder.domain.usecase.viewer.SetCoachMarkUseCase
import com.gardarix.yonder.domain.usecase.viewer.setting.GetCurrentSettingsUseCase
import com.gardarix.yonder.domain.usecase.viewer.setting.SetViewerBrightnessAutoUseCase
import com.gardarix.yonder.domain.usecase.viewer.setting.SetViewerBrightnessUseCase
import com.gardarix.yonder.domain.usecase.viewer.setting.SetViewerDisplayStatsBarUseCase
import com.gardarix.yonder.domain.usecase.viewer.setting.SetViewerFontFamilyUseCase
import com.gardarix.yonder.domain.usecase.viewer.setting.SetViewerFontScaleUseCase
import com.gardarix.yonder.domain.usecase.viewer.setting.SetViewerLineHeightScaleUseCase
import com.gardarix.yonder.domain.usecase.viewer.setting.SetViewerPagingByVolumeButtonUseCase
import com.gardarix.yonder.domain.usecase.viewer.setting.SetViewerThemeUseCase
import com.gardarix.yonder.domain.usecase.viewer.setting.SetViewerViewTypeUseCase
import com.gardarix.yonder.domain.usecase.viewer.setting.ViewerSettingRepositorySelector
import com.gardarix.yonder.feature.account.AccountViewModel
import com.gardarix.yonder.feature.account.TitleInfoViewModel
import com.gardarix.yonder.feature.account.chapterhistory.ChapterMeldeNexViewModel
import com.gardarix.yonder.feature.account.coinhistory.CoinPurchaseHistoryViewModel
import com.gardarix.yonder.feature.account.eldelin.EldeLinEventLogViewModel
import com.gardarix.yonder.feature.account.eldelin.EldeLinViewModel
import com.gardarix.yonder.feature.account.freepasshistory.PelsaTroHistoryViewModel
import com.gardarix.yonder.feature.common.account.InvalidAccountViewModel
import com.gardarix.yonder.feature.common.device.DeviceManagementViewModel
import com.gardarix.yonder.feature.common.webview.WebViewViewModel
import com.gardarix.yonder.feature.explore.ExploreHomeViewModel
import com.gardarix.yonder.feature.explore.RankingTitleListViewModel
import com.gardarix.yonder.feature.home.HomeViewModel
import com.gardarix.yonder.feature.home.viewholder.HomeFrontBannerViewModel
import com.gardarix.yonder.feature.library.download.title.DownloadTitleViewModel
import com.gardarix.yonder.feature.library.purchased.PurchasedEditViewModel
import com.gardarix.yonder.feature.library.purchased.PurchasedViewModel
import com.gardarix.yonder.feature.library.recent.RecentEditViewModel
import com.gardarix.yonder.feature.library.recent.RecentViewModel
import com.gardarix.yonder.feature.library.subscribed.SubscribedViewModel
import com.gardarix.yonder.feature.login.viewmodel.DeleteAccountViewModel
import com.gardarix.yonder.feature.login.viewmodel.EmailResetPasswordViewModel
import com.gardarix.yonder.feature.login.viewmodel.LoginViewModel
import com.gardarix.yonder.feature.login.viewmodel.LogoutViewModel
import com.gardarix.yonder.feature.login.viewmodel.SignUpViewModel
import com.gardarix.yonder.feature.main.viewmodel.MainViewModel
import com.gardarix.yonder.feature.notification.viewmodel.NotificationLaunchViewModel
import com.gardarix.yonder.feature.onboarding.viewmodel.OnBoardingViewModel
import com.gardarix.yonder.feature.payment.ui.PaymentViewModel
import com.gardarix.yonder.feature.promotion.countdowndeal.ui.CountdownDealListViewModel
import com.gardarix.yonder.feature.promotion.redeem.ui.RedeemViewModel
import com.gardarix.yonder.feature.rewards.giftbox.GiftBoxViewModel
import com.gardarix.yonder.feature.rewards.readforfree.ReadForFreeViewModel
import com.gardarix.yonder.feature.search.result.SearchResultViewModel
import com.gardarix.yonder.feature.search.word.SearchWordViewModel
import com.gardarix.yonder.feature.setting.EmailChangePasswordViewModel
import com.gardarix.yonder.feature.setting.SettingViewModel
import com.gardarix.yonder.feature.titledetail.viewmodel.TitleDetailEventLogViewModel
import com.gardarix.yonder.feature.viewer.viewmodel.CoachMarkViewModel
import com.gardarix.yonder.feature.viewer.viewmodel.ToolbarViewModel
import com.gardarix.yonder.feature.viewer.viewmodel.ViewerEndViewViewModel
import com.gardarix.yonder.feature.viewer.viewmodel.ViewerEventLogViewModel
import com.gardarix.yonder.feature.viewer.viewmodel.ViewerReadHistoryViewModel
import com.gardarix.yonder.feature.viewer.viewmodel.ViewerSettingViewModel
import com.gardarix.yonder.feature.viewer.viewmodel.ViewerViewModel
import comment.CommentUseCase
import usecases.DelegatingUseCase
import usecases.TitleAccessUseCase as FreePassHistoryUseCase
import app.preferences.UserPreferencesHolder
import app.countdown.CountdownDealPagingProvider as CountdownDealListUseCase
import app.datastore.viewerSettingsDataStore
import giftbox.JoinGiftBoxUseCase
import javax.inject.Provider
import module.FeatureModule
import onboarding2.SaveOnBoardingGenresUseCase as OnBoardingStatusUseCase
import onboarding.OnBoardingUseCase
import preference.DataStoreHolder
import readforfree.ReadForFreeUseCase
import redeem.RedeemRepository
import redeem.RedeemCodeUseCase
import search.SearchModule
import usecase.SearchUseCase as SearchResultUseCase
import usecase.SwitchingUseCase
import dagger.internal.Preconditions
import app.preferences.UserPreferencesHolder as HeaderBinding
import java.util.Collections

/**
 * Holds the two components and the SavedStateHandle that every branch of SwitchingProvider.get()
 * reads from. All provider fields are created while this constructor runs, but none of them builds
 * anything until get() is called. The branches reach the activity-retained component, the handle,
 * redeemRepositoryProvider and createViewerSettingUseCase through the factory reference each
 * provider keeps.
 */
class ViewModelFactory(
    val singletonCImpl: YonderComponent,
    val activityRetainedCImpl: ApplicationComponentImpl,
    val moduleProvider: FeatureModule,
    val searchModule: SearchModule,
    val viewerModule: FeatureModule,
    val savedStateHandle: SavedStateHandle,
) : BaseViewModelInjector() {
  /**
   * Each provider receives `this` while the factory is still being initialised. This works because
   * SwitchingProvider only stores the reference and reads factory members inside get(). Calling
   * get() from a property initialiser here could therefore find later fields still unset. The
   * integer is the only thing that selects the branch, so each id must appear in exactly one field
   * and match the ViewModel built by that branch in get().
   */
  var accountViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 0)

  var chapterMeldeNexViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 1)

  var coachMarkViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 2)

  var coinPurchaseHistoryViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 3)

  var eldeLinEventLogViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 4)

  var eldeLinViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 5)

  var countdownDealListViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 6)

  var deleteAccountViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 7)

  var deviceManagementViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 8)

  var downloadTitleViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 9)

  var emailChangePasswordViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 10)

  var emailResetPasswordViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 11)

  var exploreHomeViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 12)

  var pelsaTroHistoryViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 13)

  var giftBoxViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 14)

  var homeFrontBannerViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 15)

  var homeViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 16)

  var invalidAccountViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 17)

  var loginViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 18)

  var logoutViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 19)

  var mainViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 20)

  var notificationLaunchViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 21)

  var onBoardingViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 22)

  var paymentViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 23)

  var purchasedEditViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 24)

  var purchasedViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 25)

  var rankingTitleListViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 26)

  var readForFreeViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 27)

  var recentEditViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 28)

  var recentViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 29)

  /**
   * Id 31 is the one provider that yields a repository instead of a ViewModel, so it is typed
   * Provider<RedeemRepository> and has no entry in the name map. Unlike the ViewModel providers,
   * it is passed through dagger.internal.a_2.a before being stored. Branch 30 reads it through
   * this field instead of building RedeemRepositoryImpl itself.
   */
  var redeemRepositoryProvider: Provider<RedeemRepository> =
      dagger.internal.a_2.a(SwitchingProvider(singletonCImpl, this, 31))

  /**
   * Id 30 is declared after id 31's field, but declaration order does not affect which branch
   * runs. Only the number passed here selects the branch.
   */
  var redeemViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 30)

  var searchResultViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 32)

  var searchWordViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 33)

  var settingViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 34)

  var signUpViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 35)

  var subscribedViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 36)

  var titleDetailEventLogViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 37)

  var titleInfoViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 38)

  var toolbarViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 39)

  var viewerEndViewViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 40)

  var viewerEventLogViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 41)

  var viewerReadHistoryViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 42)

  var viewerSettingViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 43)

  var viewerViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 44)

  /**
   * 45 is the highest id handled in get(). A new provider needs a new id and a matching
   * when-branch, because any other number reaches the else branch and throws AssertionError when
   * get() is called.
   */
  var webViewViewModelProvider = SwitchingProvider<ViewModel>(singletonCImpl, this, 45)

  /**
   * Builds a fresh map on every call but reuses the same provider fields, so providers keep their
   * identity across calls. Looking up a ViewModel means taking its class's fully qualified name,
   * finding the provider under that key, and calling get() to receive a new instance.
   */
  override fun getViewModelProviders(): Map<String, Provider<ViewModel>> {
      // 45 entries are registered below, one for each ViewModel provider field.
      // redeemRepositoryProvider is left out because it does not yield a ViewModel.
      val builder = c_2(45).apply {
          // Each key is the ViewModel's fully qualified class name written as a literal string, so
          // it matches the imports above only while the class keeps that exact package and name. A
          // moved or renamed class must have its key edited too, or a lookup by name finds
          // nothing. A key repeated with a different provider would leave only one of the two
          // providers reachable.
          a("com.gardarix.yonder.feature.account.AccountViewModel", accountViewModelProvider)
          a("com.gardarix.yonder.feature.account.chapterhistory.ChapterMeldeNexViewModel", chapterMeldeNexViewModelProvider)
          a("com.gardarix.yonder.feature.viewer.viewmodel.CoachMarkViewModel", coachMarkViewModelProvider)
          a("com.gardarix.yonder.feature.account.coinhistory.CoinPurchaseHistoryViewModel", coinPurchaseHistoryViewModelProvider)
          a("com.gardarix.yonder.feature.account.eldelin.EldeLinEventLogViewModel", eldeLinEventLogViewModelProvider)
          a("com.gardarix.yonder.feature.account.eldelin.EldeLinViewModel", eldeLinViewModelProvider)
          a("com.gardarix.yonder.feature.promotion.countdowndeal.ui.CountdownDealListViewModel",
              countdownDealListViewModelProvider)
          a("com.gardarix.yonder.feature.login.viewmodel.DeleteAccountViewModel", deleteAccountViewModelProvider)
          a("com.gardarix.yonder.feature.common.device.DeviceManagementViewModel",
              deviceManagementViewModelProvider)
          a("com.gardarix.yonder.feature.library.download.title.DownloadTitleViewModel",
              downloadTitleViewModelProvider)
          a("com.gardarix.yonder.feature.setting.EmailChangePasswordViewModel",
              emailChangePasswordViewModelProvider)
          a("com.gardarix.yonder.feature.login.viewmodel.EmailResetPasswordViewModel",
              emailResetPasswordViewModelProvider)
          a("com.gardarix.yonder.feature.explore.ExploreHomeViewModel", exploreHomeViewModelProvider)
          // The key follows the class's real package, freepasshistory, not the PelsaTro name of
          // the class itself.
          a("com.gardarix.yonder.feature.account.freepasshistory.PelsaTroHistoryViewModel",
              pelsaTroHistoryViewModelProvider)
          a("com.gardarix.yonder.feature.rewards.giftbox.GiftBoxViewModel", giftBoxViewModelProvider)
          a("com.gardarix.yonder.feature.home.viewholder.HomeFrontBannerViewModel",
              homeFrontBannerViewModelProvider)
          a("com.gardarix.yonder.feature.home.HomeViewModel", homeViewModelProvider)
          a("com.gardarix.yonder.feature.common.account.InvalidAccountViewModel",
              invalidAccountViewModelProvider)
          a("com.gardarix.yonder.feature.login.viewmodel.LoginViewModel", loginViewModelProvider)
          a("com.gardarix.yonder.feature.login.viewmodel.LogoutViewModel", logoutViewModelProvider)
          a("com.gardarix.yonder.feature.main.viewmodel.MainViewModel", mainViewModelProvider)
          a("com.gardarix.yonder.feature.notification.viewmodel.NotificationLaunchViewModel",
              notificationLaunchViewModelProvider)
          a("com.gardarix.yonder.feature.onboarding.viewmodel.OnBoardingViewModel",
              onBoardingViewModelProvider)
          a("com.gardarix.yonder.feature.payment.ui.PaymentViewModel", paymentViewModelProvider)
          a("com.gardarix.yonder.feature.library.purchased.PurchasedEditViewModel",
              purchasedEditViewModelProvider)
          a("com.gardarix.yonder.feature.library.purchased.PurchasedViewModel",
              purchasedViewModelProvider)
          a("com.gardarix.yonder.feature.explore.RankingTitleListViewModel",
              rankingTitleListViewModelProvider)
          a("com.gardarix.yonder.feature.rewards.readforfree.ReadForFreeViewModel",
              readForFreeViewModelProvider)
          a("com.gardarix.yonder.feature.library.recent.RecentEditViewModel",
              recentEditViewModelProvider)
          a("com.gardarix.yonder.feature.library.recent.RecentViewModel", recentViewModelProvider)
          a("com.gardarix.yonder.feature.promotion.redeem.ui.RedeemViewModel",
              redeemViewModelProvider)
          a("com.gardarix.yonder.feature.search.result.SearchResultViewModel",
              searchResultViewModelProvider)
          a("com.gardarix.yonder.feature.search.word.SearchWordViewModel",
              searchWordViewModelProvider)
          a("com.gardarix.yonder.feature.setting.SettingViewModel", settingViewModelProvider)
          a("com.gardarix.yonder.feature.login.viewmodel.SignUpViewModel", signUpViewModelProvider)
          a("com.gardarix.yonder.feature.library.subscribed.SubscribedViewModel",
              subscribedViewModelProvider)
          a("com.gardarix.yonder.feature.titledetail.viewmodel.TitleDetailEventLogViewModel",
              titleDetailEventLogViewModelProvider)
          a("com.gardarix.yonder.feature.account.TitleInfoViewModel", titleInfoViewModelProvider)
          a("com.gardarix.yonder.feature.viewer.viewmodel.ToolbarViewModel", toolbarViewModelProvider)
          a("com.gardarix.yonder.feature.viewer.viewmodel.ViewerEndViewViewModel",
              viewerEndViewViewModelProvider)
          a("com.gardarix.yonder.feature.viewer.viewmodel.ViewerEventLogViewModel",
              viewerEventLogViewModelProvider)
          a("com.gardarix.yonder.feature.viewer.viewmodel.ViewerReadHistoryViewModel",
              viewerReadHistoryViewModelProvider)
          a("com.gardarix.yonder.feature.viewer.viewmodel.ViewerSettingViewModel",
              viewerSettingViewModelProvider)
          a("com.gardarix.yonder.feature.viewer.viewmodel.ViewerViewModel", viewerViewModelProvider)
          a("com.gardarix.yonder.feature.common.webview.WebViewViewModel", webViewViewModelProvider)
      }
      // The collected entries are read back from the builder's `a` member and cast without a type
      // check to the map type this method declares.
      val providers = builder.a as Map<String, Provider<ViewModel>>
      // Returns the shared empty map when nothing was added; otherwise returns
      // Collections.unmodifiableMap, a read-only view. Through that view, put or remove throws
      // UnsupportedOperationException. With the 45 entries above, the second branch is the one
      // taken.
      return if (providers.isEmpty()) Collections.emptyMap() else Collections.unmodifiableMap(providers)
  }

  /**
   * Builds a new ViewerSettingRepositorySelector with all of its parts on every call. Ten
   * companion functions call it, so branch 43 creates ten separate selectors, one inside each
   * setting use case, rather than one selector shared by all of them.
   */
  fun createViewerSettingUseCase(): ViewerSettingRepositorySelector {
      // The personal-preferences source comes from the application component reached through the
      // activity-retained component, not from singletonCImpl.
      val viewerSettingPersonalPreference =
          ViewerSettingPersonalPreference(activityRetainedCImpl.applicationComponent.personalPreferencesProvider.get())
      val viewerSettingRepositoryImpl =
          ViewerSettingRepositoryImpl(viewerSettingPersonalPreference)
      // The application context is needed only to reach the viewerSettingsDataStore extension
      // property imported from app.datastore.
      val context: Context = activityRetainedCImpl.applicationComponent.applicationContextModule.applicationContext
      // Dagger's Preconditions.checkNotNull throws NullPointerException on null, so a missing
      // context fails here, before the data store wrapper is built.
      Preconditions.checkNotNull(context)
      val viewerSettingsDataStore =
          ViewerSettingsDataStore(context.viewerSettingsDataStore)
      val viewerSettingsKey = ViewerSettingsKey()
      // The selector is built from four parts: the repository over personal preferences, the
      // data-store wrapper, a fresh key set, and the promotion provider's current value from the
      // singleton component.
      return ViewerSettingRepositorySelector(viewerSettingRepositoryImpl, viewerSettingsDataStore, viewerSettingsKey, singletonCImpl.promotionProvider.get())
  }

  // Builds a new instance of the binding registered under [id] on every get().
  class SwitchingProvider<T>(
    val singletonCImpl: YonderComponent,
    val viewModelFactory: ViewModelFactory,
    val id: Int,
  ) : Provider<T> {
    /**
     * Runs the branch matching id and returns its object through an unchecked `as T` cast. A field
     * whose id points at the wrong kind of object therefore fails only later, with
     * ClassCastException where the caller uses the result. Any id without a branch, that is
     * outside 0 to 45, throws AssertionError carrying the id. No branch caches, so each call
     * builds a fresh object graph.
     */
    override fun get(): T {
        when(id) {
            // Shows the pattern that most inline use cases below repeat: construct the use case
            // over its data source, then use apply to set logger, accessController and
            // authRepository from the singleton providers before the use case reaches the
            // ViewModel. A use case added without this block reaches its ViewModel without these
            // three properties being assigned here.
            0  -> {
                // EldeLinUseCase here is app.main.EldeLinUseCase. Branch 5 uses the domain class
                // of the same simple name, imported under the alias GetEldeLinUseCase.
                val useCase =
                    EldeLinUseCase(YonderComponent.createEldeLinRepository(singletonCImpl)).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                return AccountViewModel(useCase) as T
            }

            // SwitchingUseCase is also built in branches 14, 22 and 26, each time over a different
            // repository. The account repository here comes from a fresh createAccountRepository
            // call.
            1  -> {
                val useCase =
                    SwitchingUseCase(YonderComponent.createAccountRepository(singletonCImpl)).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                return ChapterMeldeNexViewModel(useCase) as T
            }

            // The two use cases get separate ViewerPreferencesHolder instances, each wrapping
            // whatever globalPreferencesProvider returns at that moment. CoachMarkViewModel
            // receives the DelegatingUseCase first and SetCoachMarkUseCase second.
            2  -> {
                val useCase =
                    DelegatingUseCase(ViewerPreferencesHolder(singletonCImpl.globalPreferencesProvider.get())).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                val useCase2 =
                    SetCoachMarkUseCase(ViewerPreferencesHolder(singletonCImpl.globalPreferencesProvider.get())).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                return CoachMarkViewModel(useCase, useCase2) as T
            }

            // Reads from its own account repository, created separately from the ones in branches
            // 1 and 13.
            3  -> {
                val useCase =
                    CoinHistoryUseCase(YonderComponent.createAccountRepository(singletonCImpl)).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                return CoinPurchaseHistoryViewModel(useCase) as T
            }

            // Here RecentTitleUseCase is built over the global-preferences holder, while branch 29
            // builds the same class over the recent-read provider. Both use cases in this branch
            // get their own holder from separate createGlobalPreferencesHolder calls.
            4  -> {
                val useCase =
                    RecentTitleUseCase(YonderComponent.createGlobalPreferencesHolder(singletonCImpl)).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                val useCase2 =
                    SetEldeLinPurchaseCompleteFirstUseCase(YonderComponent.createGlobalPreferencesHolder(singletonCImpl)).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                return EldeLinEventLogViewModel(useCase, useCase2) as T
            }

            // GetEldeLinUseCase is the alias for the domain-layer EldeLinUseCase, which differs
            // from the app.main class used in branches 0 and 20.
            5  -> {
                val useCase =
                    GetEldeLinUseCase(YonderComponent.createEldeLinRepository(singletonCImpl)).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                return EldeLinViewModel(useCase) as T
            }

            // Builds one chain inside out: a display API feeds the remote countdown-deal list
            // repository, which feeds the paging-data repository. That repository feeds
            // CountdownDealListUseCase, the alias of app.countdown.CountdownDealPagingProvider.
            // This branch uses no apply block.
            6  -> {
                return CountdownDealListViewModel(CountdownDealListUseCase(CountdownDealPagingDataRepositoryImpl(RemoteCountdownDealListRepositoryImpl(singletonCImpl.createDisplayApi())))) as T
            }

            // DeleteAccountViewModel takes, in order, the app-configuration use case,
            // DeleteAccountUseCase and the login use case from createLoginUseCase.
            7  -> {
                val useCase = provideAppConfigurationUseCase(viewModelFactory)
                // DeleteAccountUseCase takes no constructor arguments, so the three properties set
                // in apply are the only values this branch gives it.
                val useCase2 = DeleteAccountUseCase().apply{
                    logger = singletonCImpl.loggerProvider.get()
                    accessController = singletonCImpl.domainCoreHolder.get()
                    authRepository = singletonCImpl.authRepositoryProvider.get()
                }
                val useCase3 = singletonCImpl.createLoginUseCase()
                return DeleteAccountViewModel(useCase, useCase2, useCase3) as T
            }

            // Each of the three observe use cases gets its own device-management repository from a
            // separate call. The login use case is passed fourth.
            8  -> {
                val useCase =
                    ObserveDeviceTokenUseCase(singletonCImpl.createDeviceManagementRepository()).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                val useCase2 =
                    ObserveDeviceInfoUseCase(singletonCImpl.createDeviceManagementRepository()).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                val useCase3 =
                    ObserveDevicesUseCase(singletonCImpl.createDeviceManagementRepository()).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                val useCase4 = singletonCImpl.createLoginUseCase()
                return DeviceManagementViewModel(useCase, useCase2, useCase3, useCase4) as T
            }

            // The download list repository is created once for each of the two use cases rather
            // than shared between them.
            9  -> {
                val useCase =
                    DownloadNotificationUseCase(YonderComponent.downloadListRepository(singletonCImpl)).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                val useCase2 =
                    ExpiredDownloadTitleIdsUseCase(YonderComponent.downloadListRepository(singletonCImpl), 0).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                val useCase3 = singletonCImpl.createLoginUseCase()
                return DownloadTitleViewModel(useCase, useCase2, useCase3) as T
            }

            // Like the reset-password use case in branch 11, this one is built without constructor
            // arguments, so only the three apply-set properties come from this factory.
            10 -> {
                val useCase =
                    EmailChangePasswordUseCase().apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                return EmailChangePasswordViewModel(useCase) as T
            }

            11 -> {
                val useCase =
                    EmailResetPasswordUseCase().apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                return EmailResetPasswordViewModel(useCase) as T
            }

            // Calls provideRemoteExploreHomeRepository three times through the factory's
            // activity-retained component, once for each argument of ExploreHomeViewModel. The
            // middle argument is not a use case: it is an n_2 built over the second repository.
            12 -> {
                val useCase =
                    GetExploreMainTabUseCase(ApplicationComponentImpl.provideRemoteExploreHomeRepository(viewModelFactory.activityRetainedCImpl)).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                val exploreHomeSource =
                    n_2(ApplicationComponentImpl.provideRemoteExploreHomeRepository(viewModelFactory.activityRetainedCImpl))
                val useCase3 =
                    ExploreSourceUseCase(ApplicationComponentImpl.provideRemoteExploreHomeRepository(viewModelFactory.activityRetainedCImpl)).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                return ExploreHomeViewModel(useCase, exploreHomeSource, useCase3) as T
            }

            // FreePassHistoryUseCase is the alias for usecases.TitleAccessUseCase. The
            // DelegatingUseCase passed second is a separate object with its own account
            // repository.
            13 -> {
                val useCase =
                    FreePassHistoryUseCase(YonderComponent.createAccountRepository(singletonCImpl)).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                val useCase2 =
                    DelegatingUseCase(YonderComponent.createAccountRepository(singletonCImpl)).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                return PelsaTroHistoryViewModel(useCase, useCase2) as T
            }

            // GiftBoxViewModel gets SwitchingUseCase and JoinGiftBoxUseCase, each over its own
            // remote gift-box repository, plus the login use case. Branch 40 also uses
            // provideRemoteGiftBoxUseCase.
            14 -> {
                val useCase =
                    SwitchingUseCase(ApplicationComponentImpl.provideRemoteGiftBoxRepository(viewModelFactory.activityRetainedCImpl)).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                val useCase2 = provideRemoteGiftBoxUseCase(viewModelFactory)
                val useCase3 = singletonCImpl.createLoginUseCase()
                return GiftBoxViewModel(useCase, useCase2, useCase3) as T
            }

            // The front-banner setter writes through a preferences.DataSource wrapping the global
            // preferences. Branch 16's banner getter builds its own DataSource over the same
            // provider.
            15 -> {
                val useCase =
                    SetHomeFrontBannerUseCase(preferences.DataSource(singletonCImpl.globalPreferencesProvider.get())).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                return HomeFrontBannerViewModel(useCase) as T
            }

            // HomeViewModel receives three use cases. The first two each get their own
            // HomeRepositoryImpl over a separate createDisplayApi call and the first-run
            // provider's value. The third lists titles through TitleListRepositoryImpl. The first
            // and third also take the recent-read provider's value.
            16 -> {
                val useCase =
                    GetHomeDataUseCase(HomeRepositoryImpl(singletonCImpl.createDisplayApi(),
                            singletonCImpl.firstRunProvider.get()), singletonCImpl.recentReadProvider.get()).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                val useCase2 =
                    GetHomeFrontBannerUseCase(HomeRepositoryImpl(singletonCImpl.createDisplayApi(),
                            singletonCImpl.firstRunProvider.get()), preferences.DataSource(singletonCImpl.globalPreferencesProvider.get())).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                val useCase3 =
                    FetchRecentTitleUseCase(TitleListRepositoryImpl(singletonCImpl.createDisplayApi(),
                            ApplicationComponentImpl.provideNetworkModule()), singletonCImpl.recentReadProvider.get()).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                return HomeViewModel(useCase, useCase2, useCase3) as T
            }

            // Combines the login use case with a logout use case from the companion, which branch
            // 19 also uses.
            17 -> {
                val useCase = singletonCImpl.createLoginUseCase()
                val useCase2 = provideLogoutUseCase(viewModelFactory)
                return InvalidAccountViewModel(useCase, useCase2) as T
            }

            // LoginViewModel takes seven arguments whose order must match its constructor. The
            // savedStateHandle sits sixth, between the app-configuration use case and the
            // push-setting use case.
            18 -> {
                val useCase =
                    RegisterAuthTokenUseCase().apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                val useCase2 =
                    EmailLoginUseCase().apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                // The terms API is read from the `termsApi.value` member of the Retrofit services
                // object. Preconditions.checkNotNull then throws NullPointerException if that
                // value is null, so the terms repository is never built over a null API.
                val retrofitApiServices = singletonCImpl.retrofitProvider.get()
                val termsApi = retrofitApiServices.termsApi.value
                Preconditions.checkNotNull(termsApi)
                val useCase3 =
                    AgreeTermsOfUseUseCase(TermsRepositoryImpl(termsApi)).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                val useCase4 =
                    UpdateUserProfileUseCase().apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                val useCase5 = provideAppConfigurationUseCase(viewModelFactory)
                // The handle is the one passed to the factory, so every ViewModel this factory
                // builds with a handle, here and in branch 45, receives that same instance.
                val savedStateHandle = viewModelFactory.savedStateHandle
                val useCase6 = providePushSettingUseCase(viewModelFactory)
                return LoginViewModel(useCase, useCase2, useCase3, useCase4, useCase5, savedStateHandle,
                    useCase6) as T
            }

            // Shares two companion recipes with other branches: app configuration, used by seven
            // branches, and logout, also used by branch 17.
            19 -> {
                val useCase = singletonCImpl.createLoginUseCase()
                val useCase2 = provideAppConfigurationUseCase(viewModelFactory)
                val useCase3 = provideLogoutUseCase(viewModelFactory)
                return LogoutViewModel(useCase, useCase2, useCase3) as T
            }

            // HeaderBinding is an alias for app.preferences.UserPreferencesHolder, the same class
            // branch 34 calls by its own name. Here it is built with one argument; branch 34
            // builds it with two.
            20 -> {
                val useCase =
                    EldeLinUseCase(HeaderBinding(singletonCImpl.globalPreferencesProvider.get())).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                val useCase2 =
                    SetPermissionRequiredNotifiedUseCase(HeaderBinding(singletonCImpl.globalPreferencesProvider.get())).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                // The notification-permission counter is built over a y_2 wrapping the global
                // preferences, unlike the two HeaderBinding sources above it.
                val useCase3 =
                    AddNotificationPermissionRequestCountUseCase(y_2(singletonCImpl.globalPreferencesProvider.get())).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                // The app-start-state use case reads the first-run and deep-link providers'
                // current values rather than a repository.
                val useCase4 =
                    GetAppStartStateUseCase(singletonCImpl.firstRunProvider.get(),
                            singletonCImpl.deepLinkProvider.get()).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                return MainViewModel(useCase, useCase2, useCase3, useCase4) as T
            }

            // Message logging takes both a Retrofit API from the singleton component and a
            // push-setting local data source over the global preferences.
            21 -> {
                val useCase =
                    SendMessageLogUseCase(YonderComponent.createRetrofitApi(singletonCImpl),
                            PushSettingLocalDataSourceImpl(singletonCImpl.globalPreferencesProvider.get())).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                return NotificationLaunchViewModel(useCase) as T
            }

            // Each of the three onboarding use cases gets its own onboarding repository from a
            // separate call. OnBoardingStatusUseCase is the alias for
            // onboarding2.SaveOnBoardingGenresUseCase.
            22 -> {
                val useCase =
                    SwitchingUseCase(ApplicationComponentImpl.provideOnBoardingRepository(viewModelFactory.activityRetainedCImpl)).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                val useCase2 =
                    OnBoardingUseCase(ApplicationComponentImpl.provideOnBoardingRepository(viewModelFactory.activityRetainedCImpl)).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                val useCase3 =
                    OnBoardingStatusUseCase(ApplicationComponentImpl.provideOnBoardingRepository(viewModelFactory.activityRetainedCImpl)).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                return OnBoardingViewModel(useCase, useCase2, useCase3) as T
            }

            // PaymentViewModel is built with no dependencies from either component.
            23 -> {
                return PaymentViewModel() as T
            }

            // Two purchased repositories are built here, one inside providePurchasedUseCase and
            // one below. Each takes its own display API, user-data API and network module.
            24 -> {
                val useCase = providePurchasedUseCase(viewModelFactory)
                val useCase2 =
                    DeletePurchasedTitleUseCase(PurchasedRepositoryImpl(singletonCImpl.createDisplayApi(),
                            singletonCImpl.createUserDataApi(),
                            ApplicationComponentImpl.provideNetworkModule())).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                return PurchasedEditViewModel(useCase, useCase2) as T
            }

            // Uses the same companion recipe as branch 24, but this ViewModel takes only the
            // listing use case.
            25 -> {
                val useCase = providePurchasedUseCase(viewModelFactory)
                return PurchasedViewModel(useCase) as T
            }

            // The explore-home repository from branch 12 is used here too, fetched again through
            // the activity-retained component and wrapped in SwitchingUseCase.
            26 -> {
                val useCase =
                    SwitchingUseCase(ApplicationComponentImpl.provideRemoteExploreHomeRepository(viewModelFactory.activityRetainedCImpl)).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                return RankingTitleListViewModel(useCase) as T
            }

            // All three use cases run over separate read-for-free repositories. The first is
            // OnBoardingStatusUseCase, the alias of SaveOnBoardingGenresUseCase, here built over
            // the read-for-free repository rather than the onboarding one.
            27 -> {
                val useCase =
                    OnBoardingStatusUseCase(ApplicationComponentImpl.provideReadForFreeRepository(viewModelFactory.activityRetainedCImpl)).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                val useCase2 =
                    DelegatingUseCase(ApplicationComponentImpl.provideReadForFreeRepository(viewModelFactory.activityRetainedCImpl)).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                val useCase3 =
                    ReadForFreeUseCase(ApplicationComponentImpl.provideReadForFreeRepository(viewModelFactory.activityRetainedCImpl)).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                return ReadForFreeViewModel(useCase, useCase2, useCase3) as T
            }

            28 -> {
                // provideRecentReadUseCase wraps the recent-read provider. Branches 28 and 29 use
                // it for the recent-titles screens.
                val useCase = provideRecentReadUseCase(viewModelFactory)
                // Deleting recent titles goes straight through the recent-read provider's value,
                // with no repository in between.
                val useCase2 =
                    DeleteRecentTitleUseCase(singletonCImpl.recentReadProvider.get()).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                return RecentEditViewModel(useCase, useCase2) as T
            }

            // RecentViewModel takes, in order, the recent-read use case, the login use case,
            // CookieAllowanceUseCase and RecentTitleUseCase. The last two both use the recent-read
            // provider's value.
            29 -> {
                val useCase = provideRecentReadUseCase(viewModelFactory)
                val useCase2 = singletonCImpl.createLoginUseCase()
                val useCase3 =
                    CookieAllowanceUseCase(singletonCImpl.recentReadProvider.get()).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                val useCase4 =
                    RecentTitleUseCase(singletonCImpl.recentReadProvider.get()).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                return RecentViewModel(useCase, useCase2, useCase3, useCase4) as T
            }

            // The redeem repository is read through the factory's redeemRepositoryProvider field,
            // that is through id 31 via the dagger.internal.a_2.a wrapper, rather than being
            // constructed inline.
            30 -> {
                val useCase =
                    RedeemCodeUseCase(viewModelFactory.redeemRepositoryProvider.get()).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                val useCase2 = provideAppConfigurationUseCase(viewModelFactory)
                return RedeemViewModel(useCase, useCase2) as T
            }

            // The only branch whose result is not a ViewModel. T is RedeemRepository for the one
            // provider that reaches it, and the repository is built over the payment API service.
            31 -> {
                return RedeemRepositoryImpl(singletonCImpl.createPaymentApiService()) as T
            }

            // SearchResultUseCase is the alias for usecase.SearchUseCase, built over a
            // search-result repository using a fresh display API.
            32 -> {
                val useCase =
                    SearchResultUseCase(SearchResultRepositoryImpl(singletonCImpl.createDisplayApi())).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                return SearchResultViewModel(useCase) as T
            }

            // Three separate word-search repositories are created. One backs
            // LogUseCaseFactory.CloseAppUseCase, one is wrapped by y_2, and one by
            // DataStoreHolder. SearchWordViewModel receives them in that order.
            33 -> {
                val useCase =
                    LogUseCaseFactory.CloseAppUseCase(YonderComponent.createWordSearchRepository(singletonCImpl)).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                val searchWordSource =
                    y_2(YonderComponent.createWordSearchRepository(singletonCImpl))
                val dataStoreHolder =
                    DataStoreHolder(YonderComponent.createWordSearchRepository(singletonCImpl))
                return SearchWordViewModel(useCase, searchWordSource, dataStoreHolder) as T
            }

            // SettingViewModel takes nine arguments in a fixed order. The push-setting getter and
            // updater come first and second, the login use case third, and the fetch-push-setting
            // use case, built over the push-setting and device repositories, fourth.
            34 -> {
                val useCase = providePushSettingUseCase(viewModelFactory)
                val useCase2 = provideUpdatePushSettingUseCase(viewModelFactory)
                val useCase3 = singletonCImpl.createLoginUseCase()
                val useCase4 =
                    FetchPushSettingUseCase(singletonCImpl.createPushSettingRepository(),
                            singletonCImpl.createDeviceManagementRepository()).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                val useCase5 = provideAppConfigurationUseCase(viewModelFactory)
                val useCase6 =
                    FetchNicknameUseCase().apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                // The config use case comes straight from the singleton component's
                // createConfigUseCase, with no apply block here.
                val useCase7 = singletonCImpl.createConfigUseCase()
                // The cookie-allowance reader and setter each get their own UserPreferencesHolder
                // over the global preferences. The second constructor argument, 0, is passed
                // through as written.
                val useCase8 =
                    CookieAllowanceUseCase(UserPreferencesHolder(singletonCImpl.globalPreferencesProvider.get(), 0)).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                val useCase9 =
                    SetCookieAllowanceUseCase(UserPreferencesHolder(singletonCImpl.globalPreferencesProvider.get(), 0)).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                return SettingViewModel(useCase, useCase2, useCase3, useCase4, useCase5, useCase6, useCase7, useCase8, useCase9) as T
            }

            // SignUpViewModel pairs the no-argument EmailSignUpUseCase with the shared
            // app-configuration use case.
            35 -> {
                val useCase =
                    EmailSignUpUseCase().apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                val useCase2 = provideAppConfigurationUseCase(viewModelFactory)
                return SignUpViewModel(useCase, useCase2) as T
            }

            // The get, turn-on and turn-off use cases each get their own subscribed repository.
            // The push-setting getter and updater come from the same companion recipes that branch
            // 34 uses.
            36 -> {
                val useCase =
                    GetSubscribedTitlesUseCase(ApplicationComponentImpl.provideSubscribedRepository(viewModelFactory.activityRetainedCImpl)).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                val useCase2 =
                    TurnOnAlarmTitleUseCase(ApplicationComponentImpl.provideSubscribedRepository(viewModelFactory.activityRetainedCImpl)).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                val useCase3 =
                    TurnOffAlarmTitleUseCase(ApplicationComponentImpl.provideSubscribedRepository(viewModelFactory.activityRetainedCImpl)).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                val useCase4 = providePushSettingUseCase(viewModelFactory)
                val useCase5 = provideUpdatePushSettingUseCase(viewModelFactory)
                return SubscribedViewModel(useCase, useCase2, useCase3, useCase4, useCase5) as T
            }

            // ExploreSourceUseCase is built here over the global-preferences holder, while branch
            // 12 builds it over the explore-home repository.
            37 -> {
                val useCase =
                    ExploreSourceUseCase(YonderComponent.createGlobalPreferencesHolder(singletonCImpl)).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                val useCase2 =
                    SetTitleDetailSubscribeCompleteFirstUseCase(YonderComponent.createGlobalPreferencesHolder(singletonCImpl)).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                return TitleDetailEventLogViewModel(useCase, useCase2) as T
            }

            // TitleInfoViewModel receives LogUseCaseFactory.BackPressedUseCase, the nested class
            // here built over the title-detail repository from the activity-retained component.
            38 -> {
                val useCase =
                    LogUseCaseFactory.BackPressedUseCase(ApplicationComponentImpl.provideTitleDetailRepository(viewModelFactory.activityRetainedCImpl)).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                return TitleInfoViewModel(useCase) as T
            }

            // Builds the episode-list use case inline inside the constructor call, with the same
            // apply block as the other branches.
            39 -> {
                return ToolbarViewModel(GetEpisodeListUseCase(YonderComponent.createViewerRepositoryImpl(singletonCImpl)).apply{
                    logger = singletonCImpl.loggerProvider.get()
                    accessController = singletonCImpl.domainCoreHolder.get()
                    authRepository = singletonCImpl.authRepositoryProvider.get()
                }) as T
            }

            // EndViewUseCase does not reach the ViewModel directly. It is wrapped below by
            // LocalEndViewUseCase, and only the wrapper is passed.
            40 -> {
                val useCase =
                    EndViewUseCase(RemoteEndViewRepositoryImpl(singletonCImpl.createDisplayApi())).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                // LocalEndViewUseCase combines the remote end-view use case with a fresh local
                // end-view repository. It has no apply block of its own.
                val useCase2 =
                    LocalEndViewUseCase(useCase, YonderComponent.createViewerEndLocalDataRepository(singletonCImpl))
                val useCase3 =
                    CommentUseCase(ApplicationComponentImpl.provideCommentRepository(viewModelFactory.activityRetainedCImpl)).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                val useCase4 =
                    RemoteStarScoreUseCase(RemoteStarScoreRepositoryImpl(singletonCImpl.createUserDataApi())).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                val useCase5 = singletonCImpl.createLoginUseCase()
                // The next-episode gift box and the join use case below each get their own remote
                // gift-box repository.
                val useCase6 =
                    GetNextEpisodeGiftBoxUseCase(ApplicationComponentImpl.provideRemoteGiftBoxRepository(viewModelFactory.activityRetainedCImpl)).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                val useCase7 = provideRemoteGiftBoxUseCase(viewModelFactory)
                // The delayed mission-status use case reads from both the promotion repository and
                // a device-management repository.
                val useCase8 =
                    GetPromotionMissionStatusDelayedUseCase(ApplicationComponentImpl.providePromotionRepository(viewModelFactory.activityRetainedCImpl),
                            singletonCImpl.createDeviceManagementRepository()).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                val useCase9 = providePromotionUseCase(viewModelFactory)
                // The eight arguments start at useCase2, since useCase reaches the ViewModel only
                // inside it. Their order must follow the ViewModel's constructor.
                return ViewerEndViewViewModel(useCase2, useCase3, useCase4, useCase5, useCase6, useCase7,
                    useCase8, useCase9) as T
            }

            // LogUseCaseFactory.ScreenViewOnceUseCase and the companion's first-viewer-screen
            // setter each get their own global-preferences holder.
            41 -> {
                val useCase =
                    LogUseCaseFactory.ScreenViewOnceUseCase(YonderComponent.createGlobalPreferencesHolder(singletonCImpl)).apply{
                        logger = singletonCImpl.loggerProvider.get()
                        accessController = singletonCImpl.domainCoreHolder.get()
                        authRepository = singletonCImpl.authRepositoryProvider.get()
                    }
                val useCase2 = provideSetScreenViewViewerFirstUseCase(viewModelFactory)
                return ViewerEventLogViewModel(useCase, useCase2) as T
            }

            // All six read-history use cases come from companion recipes, so each is built over
            // its own fresh repositories.
            42 -> {
                val useCase = provideViewerReadHistoryUseCase(viewModelFactory)
                val useCase2 = provideSaveViewerReadHistoryUseCase(viewModelFactory)
                val useCase3 = provideSaveRecentTitleUseCase(viewModelFactory)
                val useCase4 = provideDeleteExceedRecentTitleUseCase(viewModelFactory)
                val useCase5 = provideViewerEndViewUseCase(viewModelFactory)
                val useCase6 = providePutViewerOpenSuccessUseCase(viewModelFactory)
                return ViewerReadHistoryViewModel(useCase, useCase2, useCase3, useCase4, useCase5, useCase6) as T
            }

            // Each of these ten calls runs createViewerSettingUseCase on its own, so this
            // ViewModel holds ten separate selectors and ten ViewerSettingsDataStore wrappers.
            43 -> {
                val useCase = provideViewerSettingUseCase(viewModelFactory)
                val useCase2 = provideSetViewerThemeUseCase(viewModelFactory)
                val useCase3 = provideSetViewerBrightnessUseCase(viewModelFactory)
                val useCase4 = provideSetViewerBrightnessAutoUseCase(viewModelFactory)
                val useCase5 = provideSetViewerFontFamilyUseCase(viewModelFactory)
                val useCase6 = provideSetViewerFontScaleUseCase(viewModelFactory)
                val useCase7 = provideSetViewerLineHeightScaleUseCase(viewModelFactory)
                val useCase8 = provideSetViewerViewTypeUseCase(viewModelFactory)
                val useCase9 = provideSetViewerPagingByVolumeButtonUseCase(viewModelFactory)
                val useCase10 = provideSetViewerDisplayStatsBarUseCase(viewModelFactory)
                return ViewerSettingViewModel(useCase, useCase2, useCase3, useCase4, useCase5, useCase6,
                    useCase7, useCase8, useCase9, useCase10) as T
            }

            // ViewerViewModel gets the EPUB-file and valid-episode use cases. Each builds its own
            // viewer repository.
            44 -> {
                val useCase = provideGetEPubFileUseCase(viewModelFactory)
                val useCase2 = provideGetValidEpisodeInfoUseCase(viewModelFactory)
                return ViewerViewModel(useCase, useCase2) as T
            }

            // WebViewViewModel takes the savedStateHandle first and the app-configuration use case
            // second.
            45 -> {
                val savedStateHandle = viewModelFactory.savedStateHandle
                val useCase = provideAppConfigurationUseCase(viewModelFactory)
                return WebViewViewModel(savedStateHandle, useCase) as T
            }

            else -> throw AssertionError(id)
        }
    }
  }

  companion object {
    /**
     * Used only by branch 43. The view-type setter writes through its own selector from
     * createViewerSettingUseCase.
     */
    @JvmStatic
    fun provideSetViewerViewTypeUseCase(viewModelFactory: ViewModelFactory):
        SetViewerViewTypeUseCase {
        val viewerSettingRepositorySelector = viewModelFactory.createViewerSettingUseCase()
        return SetViewerViewTypeUseCase(viewerSettingRepositorySelector).apply {
            logger = viewModelFactory.singletonCImpl.loggerProvider.get()
            accessController = viewModelFactory.singletonCImpl.domainCoreHolder.get()
            authRepository = viewModelFactory.singletonCImpl.authRepositoryProvider.get()
        }
    }

    /**
     * Builds the UpdatePushSettingUseCase over both the push-setting repository and the device
     * repository.
     */
    @JvmStatic
    fun provideUpdatePushSettingUseCase(viewModelFactory: ViewModelFactory):
        UpdatePushSettingUseCase {
        // Each call creates new push-setting and device-management repositories. Branches 34 and
        // 36 call it.
        return UpdatePushSettingUseCase(viewModelFactory.singletonCImpl.createPushSettingRepository(),
        viewModelFactory.singletonCImpl.createDeviceManagementRepository()).apply {
            logger = viewModelFactory.singletonCImpl.loggerProvider.get()
            accessController = viewModelFactory.singletonCImpl.domainCoreHolder.get()
            authRepository = viewModelFactory.singletonCImpl.authRepositoryProvider.get()
        }
    }

    /**
     * Builds the DeleteExceedRecentTitleUseCase over the recent-read provider.
     */
    @JvmStatic
    fun provideDeleteExceedRecentTitleUseCase(viewModelFactory: ViewModelFactory):
        DeleteExceedRecentTitleUseCase {
        // Supplies the fourth argument of ViewerReadHistoryViewModel in branch 42.
        return DeleteExceedRecentTitleUseCase(viewModelFactory.singletonCImpl.recentReadProvider.get()).apply {
            logger = viewModelFactory.singletonCImpl.loggerProvider.get()
            accessController = viewModelFactory.singletonCImpl.domainCoreHolder.get()
            authRepository = viewModelFactory.singletonCImpl.authRepositoryProvider.get()
        }
    }

    /**
     * Used by branches 7, 18, 19, 30, 34, 35 and 45. It returns a DelegatingUseCase over a new
     * app-configuration repository, the same class that provideRecentReadUseCase returns over a
     * different source.
     */
    @JvmStatic
    fun provideAppConfigurationUseCase(viewModelFactory: ViewModelFactory):
        DelegatingUseCase {
        return DelegatingUseCase(viewModelFactory.singletonCImpl.createAppConfigurationRepository()).apply {
            logger = viewModelFactory.singletonCImpl.loggerProvider.get()
            accessController = viewModelFactory.singletonCImpl.domainCoreHolder.get()
            authRepository = viewModelFactory.singletonCImpl.authRepositoryProvider.get()
        }
    }

    /**
     * The current-settings reader gets its own selector and a new SpeedStepProvider. The
     * font-scale and line-height setters also get their own.
     */
    @JvmStatic
    fun provideViewerSettingUseCase(viewModelFactory: ViewModelFactory):
        GetCurrentSettingsUseCase {
        val viewerSettingRepositorySelector = viewModelFactory.createViewerSettingUseCase()
        val speedStepProvider = SpeedStepProvider()
        return GetCurrentSettingsUseCase(viewerSettingRepositorySelector, speedStepProvider).apply {
            logger = viewModelFactory.singletonCImpl.loggerProvider.get()
            accessController = viewModelFactory.singletonCImpl.domainCoreHolder.get()
            authRepository = viewModelFactory.singletonCImpl.authRepositoryProvider.get()
        }
    }

    /**
     * Used only by branch 44. Each call builds a new viewer repository.
     */
    @JvmStatic
    fun provideGetEPubFileUseCase(viewModelFactory: ViewModelFactory): GetEPubFileUseCase {
        // The viewer repository and the Inka licence repository are passed in.
        return GetEPubFileUseCase(YonderComponent.createViewerRepositoryImpl(viewModelFactory.singletonCImpl),
        viewModelFactory.singletonCImpl.inkaRepository()).apply {
            logger = viewModelFactory.singletonCImpl.loggerProvider.get()
            accessController = viewModelFactory.singletonCImpl.domainCoreHolder.get()
            authRepository = viewModelFactory.singletonCImpl.authRepositoryProvider.get()
        }
    }

    /**
     * Builds the push-setting getter over a new push-setting repository. Branches 18, 34 and 36
     * each get their own instance.
     */
    @JvmStatic
    fun providePushSettingUseCase(viewModelFactory: ViewModelFactory):
        GetNotificationPreferenceUseCase {
        return GetNotificationPreferenceUseCase(viewModelFactory.singletonCImpl.createPushSettingRepository()).apply {
            logger = viewModelFactory.singletonCImpl.loggerProvider.get()
            accessController = viewModelFactory.singletonCImpl.domainCoreHolder.get()
            authRepository = viewModelFactory.singletonCImpl.authRepositoryProvider.get()
        }
    }

    /**
     * Returns the same DelegatingUseCase class as provideAppConfigurationUseCase, so the two can
     * only be told apart by which recipe produced them and which constructor slot receives them.
     */
    @JvmStatic
    fun provideRecentReadUseCase(viewModelFactory: ViewModelFactory):
        DelegatingUseCase {
        return DelegatingUseCase(viewModelFactory.singletonCImpl.recentReadProvider.get()).apply {
            logger = viewModelFactory.singletonCImpl.loggerProvider.get()
            accessController = viewModelFactory.singletonCImpl.domainCoreHolder.get()
            authRepository = viewModelFactory.singletonCImpl.authRepositoryProvider.get()
        }
    }

    /**
     * Builds the purchased-titles use case over a new PurchasedRepositoryImpl made from a display
     * API, a user-data API and the network module. Used by branches 24 and 25.
     */
    @JvmStatic
    fun providePurchasedUseCase(viewModelFactory: ViewModelFactory):
        PurchasedTitlesUseCase {
        return PurchasedTitlesUseCase(PurchasedRepositoryImpl(viewModelFactory.singletonCImpl.createDisplayApi(),
        viewModelFactory.singletonCImpl.createUserDataApi(),
        ApplicationComponentImpl.provideNetworkModule())).apply {
            logger = viewModelFactory.singletonCImpl.loggerProvider.get()
            accessController = viewModelFactory.singletonCImpl.domainCoreHolder.get()
            authRepository = viewModelFactory.singletonCImpl.authRepositoryProvider.get()
        }
    }

    /**
     * Checks episodes against a fresh viewer repository together with the recent-read provider's
     * current value.
     */
    @JvmStatic
    fun provideGetValidEpisodeInfoUseCase(viewModelFactory: ViewModelFactory):
        GetValidEpisodeInfoUseCase {
        return GetValidEpisodeInfoUseCase(YonderComponent.createViewerRepositoryImpl(viewModelFactory.singletonCImpl),
        viewModelFactory.singletonCImpl.recentReadProvider.get()).apply {
            logger = viewModelFactory.singletonCImpl.loggerProvider.get()
            accessController = viewModelFactory.singletonCImpl.domainCoreHolder.get()
            authRepository = viewModelFactory.singletonCImpl.authRepositoryProvider.get()
        }
    }

    /**
     * Reads history from a local repository and a remote one, each created fresh on every call.
     * This is the first argument in branch 42.
     */
    @JvmStatic
    fun provideViewerReadHistoryUseCase(viewModelFactory: ViewModelFactory):
        GetViewerReadHistoryUseCase {
        return GetViewerReadHistoryUseCase(YonderComponent.createLocalViewerReadHistoryRepository(viewModelFactory.singletonCImpl),
        viewModelFactory.singletonCImpl.createRemoteViewerReadHistoryRepository()).apply {
            logger = viewModelFactory.singletonCImpl.loggerProvider.get()
            accessController = viewModelFactory.singletonCImpl.domainCoreHolder.get()
            authRepository = viewModelFactory.singletonCImpl.authRepositoryProvider.get()
        }
    }

    /**
     * The gift-box join use case, used by branches 14 and 40.
     */
    @JvmStatic
    fun provideRemoteGiftBoxUseCase(viewModelFactory: ViewModelFactory): JoinGiftBoxUseCase {
        return JoinGiftBoxUseCase(ApplicationComponentImpl.provideRemoteGiftBoxRepository(viewModelFactory.activityRetainedCImpl)).apply {
            logger = viewModelFactory.singletonCImpl.loggerProvider.get()
            accessController = viewModelFactory.singletonCImpl.domainCoreHolder.get()
            authRepository = viewModelFactory.singletonCImpl.authRepositoryProvider.get()
        }
    }

    /**
     * LogoutUseCase takes no constructor arguments; only the three apply-set properties come from
     * the singleton component.
     */
    @JvmStatic
    fun provideLogoutUseCase(viewModelFactory: ViewModelFactory): LogoutUseCase {
        return LogoutUseCase().apply {
            logger = viewModelFactory.singletonCImpl.loggerProvider.get()
            accessController = viewModelFactory.singletonCImpl.domainCoreHolder.get()
            authRepository = viewModelFactory.singletonCImpl.authRepositoryProvider.get()
        }
    }

    /**
     * Builds the PutViewerOpenSuccessUseCase, backed only by the remote read-history repository.
     */
    @JvmStatic
    fun providePutViewerOpenSuccessUseCase(viewModelFactory: ViewModelFactory):
        PutViewerOpenSuccessUseCase {
        // Supplies the sixth and last argument of ViewerReadHistoryViewModel in branch 42.
        return PutViewerOpenSuccessUseCase(viewModelFactory.singletonCImpl.createRemoteViewerReadHistoryRepository()).apply {
            logger = viewModelFactory.singletonCImpl.loggerProvider.get()
            accessController = viewModelFactory.singletonCImpl.domainCoreHolder.get()
            authRepository = viewModelFactory.singletonCImpl.authRepositoryProvider.get()
        }
    }

    /**
     * Saving a recent title uses both the recent-read and the reading-record providers' current
     * values.
     */
    @JvmStatic
    fun provideSaveRecentTitleUseCase(viewModelFactory: ViewModelFactory):
        SaveRecentTitleUseCase {
        return SaveRecentTitleUseCase(viewModelFactory.singletonCImpl.recentReadProvider.get(),
        viewModelFactory.singletonCImpl.readingRecordProvider.get()).apply {
            logger = viewModelFactory.singletonCImpl.loggerProvider.get()
            accessController = viewModelFactory.singletonCImpl.domainCoreHolder.get()
            authRepository = viewModelFactory.singletonCImpl.authRepositoryProvider.get()
        }
    }

    /**
     * Builds its own local end-view repository, separate from the one inside branch 40's
     * LocalEndViewUseCase. Its internal visibility keeps it out of reach of other modules.
     */
    @JvmStatic
    internal fun provideViewerEndViewUseCase(viewModelFactory: ViewModelFactory):
        SaveViewerEndViewDataUseCase {
        return SaveViewerEndViewDataUseCase(YonderComponent.createViewerEndLocalDataRepository(viewModelFactory.singletonCImpl)).apply {
            logger = viewModelFactory.singletonCImpl.loggerProvider.get()
            accessController = viewModelFactory.singletonCImpl.domainCoreHolder.get()
            authRepository = viewModelFactory.singletonCImpl.authRepositoryProvider.get()
        }
    }

    /**
     * Writes read history through four sources in a fixed constructor order: the local repository,
     * the remote repository, a temporary repository built over tempViewerReadHistoryDao, and the
     * reading-record provider.
     */
    @JvmStatic
    fun provideSaveViewerReadHistoryUseCase(viewModelFactory: ViewModelFactory):
        SaveViewerReadHistoryUseCase {
        return SaveViewerReadHistoryUseCase(YonderComponent.createLocalViewerReadHistoryRepository(viewModelFactory.singletonCImpl),
        viewModelFactory.singletonCImpl.createRemoteViewerReadHistoryRepository(),
        TempViewerReadHistoryRepositoryImpl(viewModelFactory.singletonCImpl.tempViewerReadHistoryDao()),
        viewModelFactory.singletonCImpl.readingRecordProvider.get()).apply {
            logger = viewModelFactory.singletonCImpl.loggerProvider.get()
            accessController = viewModelFactory.singletonCImpl.domainCoreHolder.get()
            authRepository = viewModelFactory.singletonCImpl.authRepositoryProvider.get()
        }
    }

    /**
     * Used only as the last argument in branch 40, over a fresh promotion repository from the
     * activity-retained component.
     */
    @JvmStatic
    fun providePromotionUseCase(viewModelFactory: ViewModelFactory):
        SetPromotionMissionExposedUseCase {
        return SetPromotionMissionExposedUseCase(ApplicationComponentImpl.providePromotionRepository(viewModelFactory.activityRetainedCImpl)).apply {
            logger = viewModelFactory.singletonCImpl.loggerProvider.get()
            accessController = viewModelFactory.singletonCImpl.domainCoreHolder.get()
            authRepository = viewModelFactory.singletonCImpl.authRepositoryProvider.get()
        }
    }

    /**
     * The first-viewer-screen setter over a new global-preferences holder, passed second in branch
     * 41.
     */
    @JvmStatic
    fun provideSetScreenViewViewerFirstUseCase(viewModelFactory: ViewModelFactory):
        SetScreenViewViewerFirstUseCase {
        return SetScreenViewViewerFirstUseCase(YonderComponent.createGlobalPreferencesHolder(viewModelFactory.singletonCImpl)).apply {
            logger = viewModelFactory.singletonCImpl.loggerProvider.get()
            accessController = viewModelFactory.singletonCImpl.domainCoreHolder.get()
            authRepository = viewModelFactory.singletonCImpl.authRepositoryProvider.get()
        }
    }

    /**
     * Like the other viewer setters, it gets its own selector. This one and the next three are
     * internal.
     */
    @JvmStatic
    internal fun provideSetViewerBrightnessAutoUseCase(viewModelFactory: ViewModelFactory):
        SetViewerBrightnessAutoUseCase {
        val viewerSettingRepositorySelector = viewModelFactory.createViewerSettingUseCase()
        return SetViewerBrightnessAutoUseCase(viewerSettingRepositorySelector).apply {
            logger = viewModelFactory.singletonCImpl.loggerProvider.get()
            accessController = viewModelFactory.singletonCImpl.domainCoreHolder.get()
            authRepository = viewModelFactory.singletonCImpl.authRepositoryProvider.get()
        }
    }

    /**
     * The brightness setter has its own selector, separate from the one in the
     * automatic-brightness setter.
     */
    @JvmStatic
    internal fun provideSetViewerBrightnessUseCase(viewModelFactory: ViewModelFactory):
        SetViewerBrightnessUseCase {
        val viewerSettingRepositorySelector = viewModelFactory.createViewerSettingUseCase()
        return SetViewerBrightnessUseCase(viewerSettingRepositorySelector).apply {
            logger = viewModelFactory.singletonCImpl.loggerProvider.get()
            accessController = viewModelFactory.singletonCImpl.domainCoreHolder.get()
            authRepository = viewModelFactory.singletonCImpl.authRepositoryProvider.get()
        }
    }

    /**
     * Supplies the tenth and last argument of ViewerSettingViewModel.
     */
    @JvmStatic
    internal fun provideSetViewerDisplayStatsBarUseCase(viewModelFactory: ViewModelFactory):
        SetViewerDisplayStatsBarUseCase {
        val viewerSettingRepositorySelector = viewModelFactory.createViewerSettingUseCase()
        return SetViewerDisplayStatsBarUseCase(viewerSettingRepositorySelector).apply {
            logger = viewModelFactory.singletonCImpl.loggerProvider.get()
            accessController = viewModelFactory.singletonCImpl.domainCoreHolder.get()
            authRepository = viewModelFactory.singletonCImpl.authRepositoryProvider.get()
        }
    }

    /**
     * Supplies the fifth argument of ViewerSettingViewModel, with its own selector.
     */
    @JvmStatic
    internal fun provideSetViewerFontFamilyUseCase(viewModelFactory: ViewModelFactory):
        SetViewerFontFamilyUseCase {
        val viewerSettingRepositorySelector = viewModelFactory.createViewerSettingUseCase()
        return SetViewerFontFamilyUseCase(viewerSettingRepositorySelector).apply {
            logger = viewModelFactory.singletonCImpl.loggerProvider.get()
            accessController = viewModelFactory.singletonCImpl.domainCoreHolder.get()
            authRepository = viewModelFactory.singletonCImpl.authRepositoryProvider.get()
        }
    }

    /**
     * Besides its selector, the font-scale setter gets its own SpeedStepProvider.
     */
    @JvmStatic
    fun provideSetViewerFontScaleUseCase(viewModelFactory: ViewModelFactory):
        SetViewerFontScaleUseCase {
        val viewerSettingRepositorySelector = viewModelFactory.createViewerSettingUseCase()
        val speedStepProvider = SpeedStepProvider()
        return SetViewerFontScaleUseCase(viewerSettingRepositorySelector, speedStepProvider).apply {
            logger = viewModelFactory.singletonCImpl.loggerProvider.get()
            accessController = viewModelFactory.singletonCImpl.domainCoreHolder.get()
            authRepository = viewModelFactory.singletonCImpl.authRepositoryProvider.get()
        }
    }

    /**
     * The line-height setter also gets its own selector and its own SpeedStepProvider.
     */
    @JvmStatic
    fun provideSetViewerLineHeightScaleUseCase(viewModelFactory: ViewModelFactory):
        SetViewerLineHeightScaleUseCase {
        val viewerSettingRepositorySelector = viewModelFactory.createViewerSettingUseCase()
        val speedStepProvider = SpeedStepProvider()
        return SetViewerLineHeightScaleUseCase(viewerSettingRepositorySelector, speedStepProvider).apply {
            logger = viewModelFactory.singletonCImpl.loggerProvider.get()
            accessController = viewModelFactory.singletonCImpl.domainCoreHolder.get()
            authRepository = viewModelFactory.singletonCImpl.authRepositoryProvider.get()
        }
    }

    /**
     * Supplies the ninth argument of ViewerSettingViewModel.
     */
    @JvmStatic
    fun provideSetViewerPagingByVolumeButtonUseCase(viewModelFactory: ViewModelFactory):
        SetViewerPagingByVolumeButtonUseCase {
        val viewerSettingRepositorySelector = viewModelFactory.createViewerSettingUseCase()
        return SetViewerPagingByVolumeButtonUseCase(viewerSettingRepositorySelector).apply {
            logger = viewModelFactory.singletonCImpl.loggerProvider.get()
            accessController = viewModelFactory.singletonCImpl.domainCoreHolder.get()
            authRepository = viewModelFactory.singletonCImpl.authRepositoryProvider.get()
        }
    }

    /**
     * Supplies the second argument of ViewerSettingViewModel, directly after the current-settings
     * reader.
     */
    @JvmStatic
    fun provideSetViewerThemeUseCase(viewModelFactory: ViewModelFactory):
        SetViewerThemeUseCase {
        val viewerSettingRepositorySelector = viewModelFactory.createViewerSettingUseCase()
        return SetViewerThemeUseCase(viewerSettingRepositorySelector).apply {
            logger = viewModelFactory.singletonCImpl.loggerProvider.get()
            accessController = viewModelFactory.singletonCImpl.domainCoreHolder.get()
            authRepository = viewModelFactory.singletonCImpl.authRepositoryProvider.get()
        }
    }
  }
}
