/*
 * Wires each fragment's dependencies by hand: one FragmentInjectorImpl pulls repositories and
 * shared services from two components and a fragment-scoped module, builds use cases, pipelines
 * and presenters, and assigns them into the fields of whichever fragment an inject method
 * receives. Shared objects come from Provider fields that memoize a nested ProviderFactory, which
 * switches on an integer index to build each binding. View model factories are built once per
 * injector, but the view models and use cases they create are new on every call. Payment,
 * promotion and coin purchase screens get multi-stage Pipeline chains assembled from helper
 * methods that return pipes in fixed positions, so the inject methods and the helpers must agree
 * on that order. Presenters made by ProviderFactory wrap the constructor's fragment, not the
 * fragment passed to an inject method.
 */
package com.gardarix.yonder

import androidx.compose.ui.graphics.y_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle as l0_2
import usecases.DelegatingUseCase
import android.os.Build
import com.gardarix.yonder.data.datasource.common.remote.UserAgentProvider
import comment.CommentActionUseCase
import comment.usecase.CommentDependencies
import comment.usecase.CommentDetailUseCase
import comment.usecase.CommentPostUseCase
import comment.CommentRemoteUseCase
import comment.usecase.CommentRepliesUseCase
import comment.usecase.CommentReplyUseCase
import dagger.internal.DoubleCheck
import dagger.internal.SingleCheck
import di.AppConfigurationMapper
import di.LoginPipelineModule
import giftbox.JoinGiftBoxUseCase
import javax.inject.Provider
import app.collection.TorreTiaUseCase
import navigation.MoveToTopNavigation
import payment.InfoData
import payment.InitialData
import paymentdi.DecimalRounder
import paymentpipes.PaymentPipelines
import pipes.PipeGroup
import app.promotion.fragment.FragmentPromotionUi
import settings.SettingNavigator

import com.facebook.login.t_2
import com.gardarix.yonder.data.repository.account.EldeLinRepositoryImpl
import com.gardarix.yonder.data.repository.comment.CommentRepositoryImpl
import com.gardarix.yonder.data.repository.common.AppConfigurationRepositoryImpl
import com.gardarix.yonder.data.repository.device.DeviceManagementRepositoryImpl
import com.gardarix.yonder.data.repository.explore.RemoteExploreHomeRepositoryImpl
import com.gardarix.yonder.data.repository.library.download.DownloadListRepositoryImpl
import com.gardarix.yonder.data.repository.torretia.TorreTiaRepositoryImpl
import com.gardarix.yonder.data.repository.payment.PaymentRepositoryImpl
import com.gardarix.yonder.data.repository.promotion.PromotionRepositoryImpl
import com.gardarix.yonder.data.repository.rewards.giftbox.RemoteGiftBoxRepositoryImpl
import com.gardarix.yonder.data.repository.titledetail.TitleDetailRepositoryImpl
import com.gardarix.yonder.data.repository.viewer.LocalViewerReadHistoryRepositoryImpl
import com.gardarix.yonder.data.repository.viewer.ViewerRepositoryImpl
import com.gardarix.yonder.domain.usecase.account.eldelin.ReserveCoinSequenceUseCase
import com.gardarix.yonder.domain.usecase.account.eldelin.StartEldeLinRetryPipelineUseCase as ResumeCoinPurchasePipelineUseCase
import com.gardarix.yonder.domain.usecase.account.eldelin.StartEldeLinPipelineUseCase as StartCoinPurchasePipelineUseCase
import com.gardarix.yonder.domain.usecase.account.eldelin.pipeline.pipe.EldeLinNotifyPipe as EldeLinCompletePipe
import com.gardarix.yonder.domain.usecase.account.eldelin.pipeline.pipe.EldeLinValidatePipe as EldeLinPreparePipe
import com.gardarix.yonder.domain.usecase.account.eldelin.pipeline.pipe.EldeLinCommitPipe as EldeLinPurchasePipe
import com.gardarix.yonder.domain.usecase.account.eldelin.pipeline.pipe.ReserveCoinSequencePipe
import com.gardarix.yonder.domain.usecase.common.ServerTimeUseCase
import com.gardarix.yonder.domain.usecase.common.StartLoginPipelineUseCase
import com.gardarix.yonder.domain.usecase.common.pipeline.Pipeline
import com.gardarix.yonder.domain.usecase.common.pipeline.pipe.DeviceRegisterPipe
import com.gardarix.yonder.domain.usecase.common.pipeline.pipe.LoginPipe
import com.gardarix.yonder.domain.usecase.device.ObserveDeviceInfoUseCase
import com.gardarix.yonder.domain.usecase.device.ObserveDeviceTokenUseCase
import com.gardarix.yonder.domain.usecase.download.GetDownloadUseCase as CheckDownloadAvailabilityUseCase
import com.gardarix.yonder.domain.usecase.download.DownloadEpisodeUseCase as StartDownloadUseCase
import com.gardarix.yonder.domain.usecase.download.UpdateDownloadUserRightUseCase
import com.gardarix.yonder.domain.usecase.explore.ExploreHomeProvider as ExploreTitleListUseCase
import com.gardarix.yonder.domain.usecase.library.download.DeleteDownloadEpisodeUseCase
import com.gardarix.yonder.domain.usecase.library.download.DeleteDownloadTitleListUseCase
import com.gardarix.yonder.domain.usecase.library.download.DeleteExpiredDownloadEpisodeUseCase
import com.gardarix.yonder.domain.usecase.library.download.DownloadNotificationUseCase
import com.gardarix.yonder.domain.usecase.library.download.GetDownloadedEpisodesUseCase as DownloadSubtitlesUseCase
import com.gardarix.yonder.domain.usecase.library.download.GetSortedDownloadedEpisodesUseCase as DownloadTitleEpisodeListUseCase
import com.gardarix.yonder.domain.usecase.library.download.DownloadTitleStatusUseCase as DownloadTitleEpisodeUseCase
import com.gardarix.yonder.domain.usecase.library.download.DownloadTitleListUseCase as DownloadTitleUseCase
import com.gardarix.yonder.domain.usecase.library.download.GetExpiredDownloadTitleIdsUseCase as SortTitleUseCase
import com.gardarix.yonder.domain.usecase.library.download.RemoveDownloadTitleUseCase as ValidExpirationDateUseCase
import com.gardarix.yonder.domain.usecase.library.recent.RecentTitleUseCase as RecentPromotionUseCase
import com.gardarix.yonder.domain.usecase.library.subscribed.UnsubscribeTitleUseCase as SubscribedDeleteUseCase
import com.gardarix.yonder.domain.usecase.library.subscribed.GetSubscribedTitlesUseCase as SubscribedListUseCase
import com.gardarix.yonder.domain.usecase.log.LogUseCaseFactory.BackPressedUseCase as TitleDetailLogUseCase
import com.gardarix.yonder.domain.usecase.login.ChangeNicknameUseCase
import com.gardarix.yonder.domain.usecase.login.ValidateNicknameUseCase
import com.gardarix.yonder.domain.usecase.payment.PaymentDispatchUseCase as EpisodePaymentInfoUseCase
import com.gardarix.yonder.domain.usecase.payment.PaymentStatusUseCase as PaymentHistoryUseCase
import com.gardarix.yonder.domain.usecase.payment.StartExpiredPaymentPipelineUseCase as PaymentPipelineUseCase
import com.gardarix.yonder.domain.usecase.payment.PurchaseEpisodeUseCase as PaymentValidationUseCase
import com.gardarix.yonder.domain.usecase.payment.StartPaymentPipelineUseCase
import com.gardarix.yonder.domain.usecase.payment.PurchaseUseCase as UserPointInfoUseCase
import com.gardarix.yonder.domain.usecase.payment.pipeline.executor.DownloadPipeExecutor
import com.gardarix.yonder.domain.usecase.payment.pipeline.executor.PaymentDeviceRegisterPipeExecutor
import com.gardarix.yonder.domain.usecase.payment.pipeline.executor.PaymentHistoryCheckPipeExecutor
import com.gardarix.yonder.domain.usecase.payment.pipeline.executor.PaymentPipeExecutor
import com.gardarix.yonder.domain.usecase.payment.pipeline.executor.PaymentValidationPipeExecutor
import com.gardarix.yonder.domain.usecase.payment.pipeline.executor.PermissionPipeExecutor
import com.gardarix.yonder.domain.usecase.payment.pipeline.pipe.CoinPaymentPipe
import com.gardarix.yonder.domain.usecase.payment.pipeline.pipe.DailyUnlockPipe
import com.gardarix.yonder.domain.usecase.payment.pipeline.pipe.DownloadPipe
import com.gardarix.yonder.domain.usecase.payment.pipeline.pipe.EpisodeInfoPipe
import com.gardarix.yonder.domain.usecase.payment.pipeline.pipe.PaymentHistoryCheckPipe
import com.gardarix.yonder.domain.usecase.payment.pipeline.pipe.PaymentValidationPipe
import com.gardarix.yonder.domain.usecase.payment.pipeline.pipe.PermissionPipe
import com.gardarix.yonder.domain.usecase.payment.pipeline.pipe.PromotionPassPipe
import com.gardarix.yonder.domain.usecase.permission.AddNotificationPermissionRequestCountUseCase as NotificationPermissionRequestUseCase
import com.gardarix.yonder.domain.usecase.permission.ProcessNotificationPermissionUseCase
import com.gardarix.yonder.domain.usecase.promotion.GetPromotionMissionStatusDelayedUseCase as DailyFreeDealUseCase
import com.gardarix.yonder.domain.usecase.promotion.SetPromotionMissionExposedUseCase as TorreTiaInfoUseCase
import com.gardarix.yonder.domain.usecase.promotion.ClaimPromotionRewardUseCase as PromotionNormalJoinUseCase
import com.gardarix.yonder.domain.usecase.promotion.GetPromotionDetailUseCase as PromotionNormalUseCase
import com.gardarix.yonder.domain.usecase.promotion.ClaimPromotionRewardUseCase as PromotionRouletteJoinUseCase
import com.gardarix.yonder.domain.usecase.promotion.GetPromotionRouletteStatusUseCase as PromotionRouletteUseCase
import com.gardarix.yonder.domain.usecase.promotion.StartPromotionNormalPipelineUseCase
import app.viewer.benefit.PromotionPipeData
import com.gardarix.yonder.domain.usecase.promotion.StartPromotionRoulettePipelineUseCase
import com.gardarix.yonder.domain.usecase.promotion.pipeline.pipe.PromotionNormalJoinPipe
import com.gardarix.yonder.domain.usecase.promotion.pipeline.pipe.PromotionRouletteJoinPipe
import com.gardarix.yonder.domain.usecase.titledetail.TitleDetailUseCase as ExpiredTitleUseCase
import com.gardarix.yonder.domain.usecase.titledetail.SendRecommendedTitleInfoFeedbackUseCase as RenewCoinUseCase
import com.gardarix.yonder.domain.usecase.titledetail.TitleDetailProvider as TitleContentSeriesUseCase
import com.gardarix.yonder.domain.usecase.titledetail.SaveShareTooltipShownUseCase as TitleContentSuspendedUseCase
import com.gardarix.yonder.domain.usecase.titledetail.GetTitleEpisodeListUseCase as TitleScreenUseCase
import com.gardarix.yonder.domain.usecase.viewer.AcquireLicenseUseCase
import com.gardarix.yonder.domain.usecase.viewer.ObserveLocalViewerReadHistoryUseCase as LocalReadHistoryUseCase
import com.gardarix.yonder.domain.usecase.viewer.ObserveRecentTitleUseCase as RecentReadUseCase
import com.gardarix.yonder.eventlog.core.impression.ImpressionDuplicateChecker
import com.gardarix.yonder.eventlog.core.impression.VisibilityTrackerContainer
import com.gardarix.yonder.feature.account.account.AccountFragment
import com.gardarix.yonder.feature.account.eldelin.EldeLinFragment
import com.gardarix.yonder.feature.account.eldelin.EldeLinPresenterImpl
import presenter.CoinPurchasePresenter
import com.gardarix.yonder.feature.comment.CommentEditorFragment
import com.gardarix.yonder.feature.comment.CommentFragment
import com.gardarix.yonder.feature.comment.CommentPostViewModel
import com.gardarix.yonder.feature.comment.CommentViewModel
import com.gardarix.yonder.feature.common.account.InvalidAccountDialogFragment
import com.gardarix.yonder.feature.common.device.DeviceManagementFragment
import com.gardarix.yonder.feature.common.permission.NotificationPermissionPresenterImpl
import com.gardarix.yonder.feature.common.presenter.DeviceRegisterPresenterImpl
import com.gardarix.yonder.feature.common.presenter.LoginPresenterImpl
import com.gardarix.yonder.feature.common.webview.WebViewFragment
import com.gardarix.yonder.feature.explore.ExploreHomeFragment
import com.gardarix.yonder.feature.explore.ExploreTitleListFragment
import com.gardarix.yonder.feature.explore.ExploreTitleListViewModel
import com.gardarix.yonder.feature.explore.RankingTitleListFragment
import com.gardarix.yonder.feature.home.HomeFragment
import com.gardarix.yonder.feature.library.LibraryFragment
import com.gardarix.yonder.feature.library.download.episode.DownloadEpisodeFragment
import com.gardarix.yonder.feature.library.download.episode.DownloadEpisodeViewModel
import com.gardarix.yonder.feature.library.download.title.DownloadTitleEditFragment
import com.gardarix.yonder.feature.library.download.title.DownloadTitleEditViewModel
import com.gardarix.yonder.feature.library.download.title.DownloadTitleFragment
import com.gardarix.yonder.feature.library.download.title.DownloadTitleSortTypeUiState
import com.gardarix.yonder.feature.library.purchased.PurchasedFragment
import com.gardarix.yonder.feature.library.recent.RecentFragment
import com.gardarix.yonder.feature.library.subscribed.SubscribedEditFragment
import com.gardarix.yonder.feature.library.subscribed.SubscribedEditViewModel
import com.gardarix.yonder.feature.library.subscribed.SubscribedFragment
import com.gardarix.yonder.feature.library.subscribed.model.SubscribedSortType
import com.gardarix.yonder.feature.login.DeleteAccountFragment
import com.gardarix.yonder.feature.login.LoginFragment
import com.gardarix.yonder.feature.login.LogoutFragment
import com.gardarix.yonder.feature.login.email.EmailResetPasswordFragment
import com.gardarix.yonder.feature.login.email.EmailSignUpFragment
import com.gardarix.yonder.feature.payment.ui.PaymentFragment
import com.gardarix.yonder.feature.payment.ui.PaymentPresenterImpl
import com.gardarix.yonder.feature.promotion.countdowndeal.ui.CountdownDealListFragment
import com.gardarix.yonder.feature.promotion.torretia.ui.TorreTiaFragment
import com.gardarix.yonder.feature.promotion.torretia.ui.TorreTiaViewModel
import com.gardarix.yonder.feature.promotion.redeem.ui.RedeemFragment
import com.gardarix.yonder.feature.promotion.template.normal.model.PromotionType
import com.gardarix.yonder.feature.promotion.template.normal.ui.PromotionNormalFragment
import com.gardarix.yonder.feature.promotion.template.normal.ui.PromotionNormalViewModel
import com.gardarix.yonder.feature.promotion.template.roulette.ui.PromotionRouletteFragment
import com.gardarix.yonder.feature.promotion.template.roulette.ui.PromotionRouletteViewModel
import com.gardarix.yonder.feature.rewards.RewardsFragment
import com.gardarix.yonder.feature.rewards.giftbox.GiftBoxFragment
import com.gardarix.yonder.feature.rewards.readforfree.ReadForFreeFragment
import com.gardarix.yonder.feature.search.result.SearchResultFragment
import com.gardarix.yonder.feature.setting.EmailChangePasswordFragment
import com.gardarix.yonder.feature.setting.NicknameChangeFragment
import com.gardarix.yonder.feature.setting.NicknameChangeViewModel
import com.gardarix.yonder.feature.setting.SettingFragment
import com.gardarix.yonder.feature.titledetail.TitleDetailEpisodeListFragment
import com.gardarix.yonder.feature.titledetail.TitleDetailFragment
import com.gardarix.yonder.feature.titledetail.TitleDetailSuspendedListFragment
import com.gardarix.yonder.feature.titledetail.TitleRecommendationBottomSheetDialog
import com.gardarix.yonder.feature.titledetail.viewmodel.TitleDetailListViewModel
import com.gardarix.yonder.feature.titledetail.viewmodel.TitleDetailViewModel
import com.gardarix.yonder.feature.viewer.endview.ViewerEndViewFragment
import com.gardarix.yonder.feature.viewer.fragment.ViewerNavigationBarFragment

/**
 * Holds the component, the repository source (repositoryModule, read through static
 * ApplicationComponentImpl helpers) and the fragment-scoped LifecycleHandler it draws from, plus
 * the fragment that presenters and the promotion UI are bound to. The Provider fields are created
 * in the initializer but build nothing until their first get(), which is why ProviderFactory can
 * be handed this before construction finishes. Inside the inject methods the parameter named
 * fragment shadows this property, so fragment there is the one being filled, while ProviderFactory
 * reads injector.fragment, the constructor's.
 */
class FragmentInjectorImpl(
  val appComponent: YonderComponent,
  val repositoryModule: ApplicationComponentImpl,
  val fragmentModule: LifecycleHandler,
  val pipelineModule: common.ScopedModule,
  val promotionModule: LoginPipelineModule,
  val paymentModule: DecimalRounder,
  val uiModule: androidx.compose.foundation.text.l_2,
  val fragment: Fragment,
) : BaseInjectableFragment() {
  /**
   * DoubleCheck memoizes behind a lock, so every get() on this injector returns one
   * ImpressionDuplicateChecker, and getImpressionDuplicateChecker hands out that same instance.
   * Index 0 selects the plain constructor call in ProviderFactory.get.
   */
  var impressionDuplicateCheckerProvider: Provider<ImpressionDuplicateChecker> =
      DoubleCheck.provider(ProviderFactory<ImpressionDuplicateChecker>(appComponent, fragmentModule, this, 0))

  /**
   * Same pattern with index 1: one VisibilityTrackerContainer per injector, returned by
   * getVisibilityTrackerContainer on every call.
   */
  var visibilityTrackerContainerProvider: Provider<VisibilityTrackerContainer> =
      DoubleCheck.provider(ProviderFactory<VisibilityTrackerContainer>(appComponent, fragmentModule, this, 1))

  var readHistoryProvider: Provider<AppConfigurationMapper> =
      DoubleCheck.provider(ProviderFactory<AppConfigurationMapper>(appComponent, fragmentModule, this, 2))

  /**
   * SingleCheck memoizes without locking, so concurrent first calls could build the factory object
   * more than once; the object declares no fields of its own, and every create() still builds a
   * fresh CommentViewModel with new use cases. Index 3 in ProviderFactory.
   */
  var commentViewModelFactoryProvider: Provider<CommentViewModel.CommentViewModelFactory> =
      SingleCheck.provider(ProviderFactory<CommentViewModel.CommentViewModelFactory>(appComponent, fragmentModule, this, 3))

  /**
   * Index 4. CommentEditorFragment receives this factory together with the comment view model
   * factory; CommentFragment receives only the latter.
   */
  internal var commentPostViewModelFactoryProvider: Provider<CommentPostViewModel.CommentPostViewModelFactory> =
      SingleCheck.provider(ProviderFactory<CommentPostViewModel.CommentPostViewModelFactory>(appComponent, fragmentModule, this, 4))

  /**
   * Index 5. The single MoveToTopNavigation built here goes to every fragment whose
   * moveToTopNavigation is set by this injector and is also what getImpressionLogger returns, so
   * all of them share one object for the injector's lifetime.
   */
  var titleRewardProvider: Provider<MoveToTopNavigation> =
      DoubleCheck.provider(ProviderFactory<MoveToTopNavigation>(appComponent, fragmentModule, this, 5))

  /**
   * Index 6. The factory's create() takes only a category number, and the explore use case inside
   * is built over the explore home repository without the logger, access controller and auth
   * repository assignments most use cases here receive.
   */
  var exploreTitleListFactoryProvider: Provider<ExploreTitleListViewModel.Factory> =
      SingleCheck.provider(ProviderFactory<ExploreTitleListViewModel.Factory>(appComponent, fragmentModule, this, 6))

  /**
   * Index 7. Each create() builds six download-list use cases, each over its own repository
   * lookup, so two download episode view models never share a use case.
   */
  var downloadEpisodeFactoryProvider: Provider<DownloadEpisodeViewModel.Factory> =
      SingleCheck.provider(ProviderFactory<DownloadEpisodeViewModel.Factory>(appComponent, fragmentModule, this, 7))

  /**
   * Index 8. The edit view model receives the sort state it starts from plus three download-list
   * use cases built per create() call.
   */
  var downloadTitleEditFactoryProvider: Provider<DownloadTitleEditViewModel.DownloadTitleEditViewModelFactory> =
      SingleCheck.provider(ProviderFactory<DownloadTitleEditViewModel.DownloadTitleEditViewModelFactory>(appComponent, fragmentModule, this, 8))

  /**
   * Index 9. Builds a list use case and an unsubscribe use case over the subscribed repository for
   * the sort type passed to create().
   */
  var subscribedEditFactoryProvider: Provider<SubscribedEditViewModel.Factory> =
      SingleCheck.provider(ProviderFactory<SubscribedEditViewModel.Factory>(appComponent, fragmentModule, this, 9))

  /**
   * Index 10. One presenter per injector, bound to the constructor's fragment; every
   * ProcessNotificationPermissionUseCase this injector builds holds this same instance.
   */
  var notificationPermissionPresenterProvider: Provider<NotificationPermissionPresenterImpl> =
      DoubleCheck.provider(ProviderFactory<NotificationPermissionPresenterImpl>(appComponent, fragmentModule, this, 10))

  /**
   * Index 11 builds a LoginPresenterImpl. Because DoubleCheck memoizes it, the same presenter goes
   * into every LoginPipe and EpisodeInfoPipe this injector builds, whether for the payment,
   * promotion or plain login pipelines.
   */
  var paymentPipelinePresenterProvider: Provider<LoginPresenterImpl> =
      DoubleCheck.provider(ProviderFactory<LoginPresenterImpl>(appComponent, fragmentModule, this, 11))

  /**
   * Index 12. Likewise one DeviceRegisterPresenterImpl serves every DeviceRegisterPipe this
   * injector builds, across the payment, promotion and login chains.
   */
  var deviceRegisterPresenterProvider: Provider<DeviceRegisterPresenterImpl> =
      DoubleCheck.provider(ProviderFactory<DeviceRegisterPresenterImpl>(appComponent, fragmentModule, this, 12))

  /**
   * Index 13. createPaymentPipelines calls get() six times, yet the history check, daily unlock,
   * promotion pass, coin payment, permission and download pipes all hold this one instance, which
   * is also shared by every pipeline built from separate createPaymentPipelines calls.
   */
  var paymentPresenterProvider: Provider<PaymentPresenterImpl> =
      DoubleCheck.provider(ProviderFactory<PaymentPresenterImpl>(appComponent, fragmentModule, this, 13))

  /**
   * Index 14. Each create() builds a new TorreTiaRepositoryImpl directly from the content API
   * service and a network module, rather than taking a repository from the repository source as
   * the other factories do.
   */
  var torreTiaFactoryProvider: Provider<TorreTiaViewModel.TorreTiaViewModelAssistedFactory> =
      SingleCheck.provider(ProviderFactory<TorreTiaViewModel.TorreTiaViewModelAssistedFactory>(appComponent, fragmentModule, this, 14))

  /**
   * Index 15. The view model gets the event id and promotion type plus a promotion detail use case
   * over the promotion and device management repositories.
   */
  var promotionNormalFactoryProvider: Provider<PromotionNormalViewModel.PromotionNormalViewModelFactory> =
      SingleCheck.provider(ProviderFactory<PromotionNormalViewModel.PromotionNormalViewModelFactory>(appComponent, fragmentModule, this, 15))

  /**
   * Index 16. One FragmentPromotionUi per injector, bound to the constructor's fragment;
   * createPromotionPipes passes this same object to both the normal and roulette join pipes.
   */
  var promotionJoinSupportProvider: Provider<FragmentPromotionUi> =
      DoubleCheck.provider(ProviderFactory<FragmentPromotionUi>(appComponent, fragmentModule, this, 16))

  /**
   * Index 17, internal like the comment post factory; in this class only
   * injectPromotionRouletteFragment reads it.
   */
  internal var promotionRouletteFactoryProvider: Provider<PromotionRouletteViewModel.Factory> =
      SingleCheck.provider(ProviderFactory<PromotionRouletteViewModel.Factory>(appComponent, fragmentModule, this, 17))

  /**
   * Index 18. Besides the starting nickname, create() takes a state handle that is passed straight
   * to the view model along with two nickname use cases.
   */
  var nicknameChangeFactoryProvider: Provider<NicknameChangeViewModel.NicknameChangeViewModelFactory> =
      SingleCheck.provider(ProviderFactory<NicknameChangeViewModel.NicknameChangeViewModelFactory>(appComponent, fragmentModule, this, 18))

  /**
   * Index 19. The title detail, episode list and suspended list fragments all receive this one
   * factory object when served by the same injector.
   */
  var titleDetailListFactoryProvider: Provider<TitleDetailListViewModel.TitleDetailListViewModelFactory> =
      SingleCheck.provider(ProviderFactory<TitleDetailListViewModel.TitleDetailListViewModelFactory>(appComponent, fragmentModule, this, 19))

  /**
   * Index 20. Its create() assembles the largest view model here, fourteen constructor arguments
   * passed by position.
   */
  var titleDetailFactoryProvider: Provider<TitleDetailViewModel.TitleDetailViewModelFactory> =
      SingleCheck.provider(ProviderFactory<TitleDetailViewModel.TitleDetailViewModelFactory>(appComponent, fragmentModule, this, 20))

  // region inject 関数
  override fun inject(fragment: GiftBoxFragment) {
    // navigator() is called afresh for each injection; the inject methods only copy values into
    // the fragment's fields and keep nothing of their own in the injector.
    fragment.activityNavigation = fragmentModule.navigator()
    fragment.moveToTopNavigation = titleRewardProvider.get()
  }

  /**
   * The delete account, logout, login and invalid account fragments get the same three things: a
   * navigator, the account client from LifecycleHandler's static accountClient, and the value
   * returned by t_2.f.a().
   */
  override fun injectDeleteAccountFragment(fragment: DeleteAccountFragment) {
    fragment.navigator = fragmentModule.navigator()
    fragment.accountClient = LifecycleHandler.accountClient(fragmentModule)
    fragment.facebookLoginManager = t_2.f.a()
  }

  /**
   * Builds three independent pipe sets: createPaymentPipeline makes one for the full chain, a
   * direct createPaymentPipelines call supplies the permission and download stages, and a second
   * createPaymentPipeline call makes another full chain for PaymentPipelineUseCase. No pipe object
   * is shared between these chains, while the memoized presenters are.
   */
  override fun inject(fragment: PaymentFragment) {
    fragment.downloadManager = appComponent.downloadManagerProvider.get()
    val pipeline: Pipeline<InitialData, InfoData> = createPaymentPipeline()
    val paymentPipelines = createPaymentPipelines()
    // Only two stages of this set are chained, permission first and then download; episode info,
    // validation, device registration, history check and payment are left out of this chain.
    val pipeline1 = Pipeline(paymentPipelines.permissionExecutor).addPipe(paymentPipelines.downloadExecutor)
    // The download availability check gets its own download repository and is handed to
    // StartPaymentPipelineUseCase beside the two chains, with the same three standard assignments.
    val checkDownloadAvailabilityUseCase = CheckDownloadAvailabilityUseCase(appComponent.createDownloadRepository()).apply {
      authRepository = appComponent.authRepositoryProvider.get()
      accessController = appComponent.domainCoreHolder.get()
      logger = appComponent.loggerProvider.get()
    }
    // StartPaymentPipelineUseCase takes the full chain first and the two-stage chain second; both
    // have pipes of their own, so the download executor in one is not the download executor in the
    // other.
    val startPaymentPipelineUseCase = StartPaymentPipelineUseCase(pipeline, pipeline1, checkDownloadAvailabilityUseCase).apply {
      logger = appComponent.loggerProvider.get()
      accessController = appComponent.domainCoreHolder.get()
      authRepository = appComponent.authRepositoryProvider.get()
    }
    fragment.startPaymentPipelineUseCase = startPaymentPipelineUseCase
    // A second call, not a reuse of pipeline: this chain holds separate pipe objects from the one
    // above, though both reach the same presenters through the memoized providers.
    val pipeline2: Pipeline<InitialData, InfoData> = createPaymentPipeline()
    val paymentPipelineUseCase = PaymentPipelineUseCase(pipeline2).apply {
      logger = appComponent.loggerProvider.get()
      accessController = appComponent.domainCoreHolder.get()
      authRepository = appComponent.authRepositoryProvider.get()
    }
    fragment.paymentPipelineUseCase = paymentPipelineUseCase
  }

  override fun inject(fragment: ViewerNavigationBarFragment) {
    fragment.activityNavigation = fragmentModule.navigator()
  }

  override fun inject(fragment: EmailResetPasswordFragment) {
    fragment.navigator = fragmentModule.navigator()
  }

  /**
   * Builds two pipelines. The first, for plain login, chains a LoginPipe and a DeviceRegisterPipe
   * typed on NoPipeInput; the second takes positions first, second and third of
   * createPromotionPipes, so the normal join pipe runs after login and device registration. The
   * group's fourth pipe is not chained here.
   */
  override fun injectPromotionNormalFragment(fragment: PromotionNormalFragment) {
    fragment.promotionNormalViewModelFactory = promotionNormalFactoryProvider.get()
    fragment.navigator = fragmentModule.navigator()
    // The login pipe here takes a login use case straight from the component and the memoized
    // LoginPresenterImpl, the same presenter used in the promotion group below.
    val loginPipe = LoginPipe<com.gardarix.yonder.domain.usecase.common.pipeline.NoPipeInput>(appComponent.createLoginUseCase(), paymentPipelinePresenterProvider.get())
    // Fresh device token and device info use cases each time, but the presenter is the memoized
    // DeviceRegisterPresenterImpl.
    val deviceRegisterPipe = DeviceRegisterPipe<com.gardarix.yonder.domain.usecase.common.pipeline.NoPipeInput>(observeDeviceTokenUseCase(), observeDeviceInfoUseCase(), deviceRegisterPresenterProvider.get())
    val pipeline = Pipeline(loginPipe).addPipe(deviceRegisterPipe)
    val startLoginPipelineUseCase = StartLoginPipelineUseCase(pipeline).apply {
      logger = appComponent.loggerProvider.get()
      accessController = appComponent.domainCoreHolder.get()
      authRepository = appComponent.authRepositoryProvider.get()
    }
    fragment.startLoginPipelineUseCase = startLoginPipelineUseCase
    val pipes = createPromotionPipes()
    // The casts check only the class: type arguments are erased on the JVM, so a reordered
    // PipeGroup fails here with ClassCastException only when the class at a position differs, not
    // when just its type argument does.
    val pipeline1 = Pipeline(pipes.first as LoginPipe<PromotionPipeData>).addPipe(pipes.second as DeviceRegisterPipe<PromotionPipeData>)
        .addPipe(pipes.third as PromotionNormalJoinPipe)
    // Handed to the fragment as startPromotionJoinPipelineUseCase, the same field name the
    // roulette fragment uses for its own pipeline.
    val startPromotionNormalPipelineUseCase = StartPromotionNormalPipelineUseCase(pipeline1).apply {
      logger = appComponent.loggerProvider.get()
      accessController = appComponent.domainCoreHolder.get()
      authRepository = appComponent.authRepositoryProvider.get()
    }
    fragment.startPromotionJoinPipelineUseCase = startPromotionNormalPipelineUseCase
  }

  override fun injectDownloadTitleFragment(fragment: DownloadTitleFragment) {
    fragment.navigator = fragmentModule.navigator()
    fragment.moveToTopNavigation = titleRewardProvider.get()
  }

  /**
   * The download episode fragment gets the memoized factory; each view model it creates then gets
   * six new use cases.
   */
  override fun injectDownloadEpisodeFragment(fragment: DownloadEpisodeFragment) {
    fragment.downloadEpisodeViewModelFactory = downloadEpisodeFactoryProvider.get()
    fragment.navigator = fragmentModule.navigator()
  }

  /**
   * Explore list, ranking list, purchased, recent, library, home, download title and explore home
   * fragments all take a navigator and the shared MoveToTopNavigation in the same way.
   */
  override fun injectExploreTitleListFragment(fragment: ExploreTitleListFragment) {
    fragment.exploreTitleListViewModelFactory = exploreTitleListFactoryProvider.get()
    fragment.navigator = fragmentModule.navigator()
    fragment.moveToTopNavigation = titleRewardProvider.get()
  }

  override fun injectLogoutFragment(fragment: LogoutFragment) {
    fragment.navigator = fragmentModule.navigator()
    fragment.accountClient = LifecycleHandler.accountClient(fragmentModule)
    fragment.facebookLoginManager = t_2.f.a()
  }

  override fun injectNicknameChangeFragment(fragment: NicknameChangeFragment) {
    fragment.nicknameChangeViewModelFactory = nicknameChangeFactoryProvider.get()
  }

  /**
   * Mirrors the normal promotion wiring without a separate login pipeline and takes the fourth
   * position, the roulette join pipe, as the last stage; its cast spells out an output of nullable
   * JoinPromotion over PromotionPipeData input. The third pipe in this group is not chained.
   */
  override fun injectPromotionRouletteFragment(fragment: PromotionRouletteFragment) {
    fragment.promotionRouletteViewModelFactory = promotionRouletteFactoryProvider.get()
    // A fresh group per call, so this fragment's login and device register pipes are distinct from
    // those of any other promotion fragment served by the same injector.
    val pipes = createPromotionPipes()
    val pipeline = Pipeline(pipes.first as LoginPipe<PromotionPipeData>).addPipe(pipes.second as DeviceRegisterPipe<PromotionPipeData>)
        .addPipe(pipes.fourth as com.gardarix.yonder.domain.usecase.common.pipeline.Pipe<PromotionPipeData, app.viewer.benefit.JoinPromotion?>)
    val startPromotionRoulettePipelineUseCase = StartPromotionRoulettePipelineUseCase(pipeline).apply {
      logger = appComponent.loggerProvider.get()
      accessController = appComponent.domainCoreHolder.get()
      authRepository = appComponent.authRepositoryProvider.get()
    }
    fragment.startPromotionJoinPipelineUseCase = startPromotionRoulettePipelineUseCase
  }

  override fun inject(fragment: DeviceManagementFragment) {
    fragment.activityNavigation = fragmentModule.navigator()
  }

  /**
   * processNotificationPermissionUseCase() builds a new use case chain on each call, but the
   * presenter inside comes from the memoized provider, so TitleDetailFragment and
   * SubscribedFragment served by one injector share it.
   */
  override fun injectTitleDetail(fragment: TitleDetailFragment) {
    fragment.activityNavigation = fragmentModule.navigator()
    fragment.processNotificationPermissionUseCase = processNotificationPermissionUseCase()
    // Both title-detail factories are assigned, the same objects TitleDetailEpisodeListFragment
    // receives from this injector.
    fragment.titleDetailViewModelFactory = titleDetailFactoryProvider.get()
    fragment.titleDetailListViewModelFactory = titleDetailListFactoryProvider.get()
  }

  /**
   * Builds a purchase pipeline of all four coin pipes and a resume pipeline of the last three,
   * each from its own createEldeLinPipes call, and gives both purchase pipes the same lazy
   * presenter.
   */
  override fun injectEldeLin(fragment: EldeLinFragment) {
    fragment.navigator = fragmentModule.navigator()
    val pipes = createEldeLinPipes()
    // Positions map to prepare, reserve, purchase and complete, matching the order
    // createEldeLinPipes fills the group.
    val pipeline = Pipeline(pipes.first as EldeLinPreparePipe)
        .addPipe(pipes.second as ReserveCoinSequencePipe)
        .addPipe(pipes.third as EldeLinPurchasePipe)
        .addPipe(pipes.fourth as EldeLinCompletePipe)
    // The purchase stage buys through the coin shop's presenter, which needs the screen's view: it
    // is made once the view exists, so it collects the billing results before any purchase starts.
    val presenter = lazy<CoinPurchasePresenter> { EldeLinPresenterImpl(fragment, appComponent.billingClientWrapper) }
    // The observer is tied to the fragment's own lifecycle and reads presenter.value for each new
    // non-null view owner; Kotlin's lazy builds the presenter on the first such read and returns
    // that instance for later views, so one presenter lasts the fragment's life. Unlike
    // ProviderFactory's presenters, it wraps the fragment being injected and the component's
    // billing client wrapper.
    fragment.viewLifecycleOwnerLiveData.observe(fragment) { owner -> if (owner != null) presenter.value }
    (pipes.third as EldeLinPurchasePipe).presenter = presenter
    // The start use case gets the four-stage chain with the standard logger, access controller and
    // auth repository assignments.
    val startCoinPurchasePipelineUseCase = StartCoinPurchasePipelineUseCase(pipeline).apply {
      logger = appComponent.loggerProvider.get()
      accessController = appComponent.domainCoreHolder.get()
      authRepository = appComponent.authRepositoryProvider.get()
    }
    fragment.startCoinPurchasePipelineUseCase = startCoinPurchasePipelineUseCase
    // A second set, so the resume pipeline's reserve, purchase and complete pipes are different
    // objects from the first pipeline's; only the lazy presenter is shared between them.
    val pipes1 = createEldeLinPipes()
    // The resume pipeline starts at the reserve stage and skips EldeLinPreparePipe. Whatever the
    // prepare pipe would have produced must already be available when a purchase is resumed.
    val pipeline1 = Pipeline(pipes1.second as ReserveCoinSequencePipe)
        .addPipe(pipes1.third as EldeLinPurchasePipe)
        .addPipe(pipes1.fourth as EldeLinCompletePipe)
    (pipes1.third as EldeLinPurchasePipe).presenter = presenter
    // Assigned to resumeCoinPurchasePipelineUseCase, separate from the start use case above.
    val resumeCoinPurchasePipelineUseCase = ResumeCoinPurchasePipelineUseCase(pipeline1).apply {
      logger = appComponent.loggerProvider.get()
      accessController = appComponent.domainCoreHolder.get()
      authRepository = appComponent.authRepositoryProvider.get()
    }
    fragment.resumeCoinPurchasePipelineUseCase = resumeCoinPurchasePipelineUseCase
  }

  /**
   * Only the factory is set; the fragment gets no navigator from here.
   */
  override fun injectDownloadTitleEditFragment(fragment: DownloadTitleEditFragment) {
    fragment.downloadTitleEditViewModelFactory = downloadTitleEditFactoryProvider.get()
  }

  override fun injectRankingTitleListFragment(fragment: RankingTitleListFragment) {
    fragment.navigator = fragmentModule.navigator()
    fragment.moveToTopNavigation = titleRewardProvider.get()
  }

  /**
   * Like injectTitleDetail, this fragment gets both title-detail factories, plus the download
   * manager from the component's provider, the same source PaymentFragment and
   * PaymentPresenterImpl use.
   */
  override fun injectEpisodeList(fragment: TitleDetailEpisodeListFragment) {
    fragment.navigator = fragmentModule.navigator()
    fragment.titleDetailListViewModelFactory = titleDetailListFactoryProvider.get()
    fragment.titleDetailViewModelFactory = titleDetailFactoryProvider.get()
    fragment.downloadManager = appComponent.downloadManagerProvider.get()
  }

  override fun injectEmailChangePasswordFragment(fragment: EmailChangePasswordFragment) {
    fragment.navigator = fragmentModule.navigator()
  }

  override fun injectRewardsFragment(fragment: RewardsFragment) {
    fragment.moveToTopNavigation = titleRewardProvider.get()
  }

  override fun injectRedeemFragment(fragment: RedeemFragment) {
    fragment.activityNavigation = fragmentModule.navigator()
  }

  override fun injectPurchasedFragment(fragment: PurchasedFragment) {
    fragment.navigator = fragmentModule.navigator()
    fragment.moveToTopNavigation = titleRewardProvider.get()
  }

  /**
   * The subscribed edit fragment receives only its view model factory; its sort type reaches the
   * view model through create().
   */
  override fun injectSubscribedEdit(fragment: SubscribedEditFragment) {
    fragment.subscribedEditViewModelFactory = subscribedEditFactoryProvider.get()
  }

  override fun injectRecentFragment(fragment: RecentFragment) {
    fragment.navigator = fragmentModule.navigator()
    fragment.moveToTopNavigation = titleRewardProvider.get()
  }

  /**
   * Gets navigator and shared MoveToTopNavigation like the list fragments, plus a new notification
   * permission use case built around the memoized presenter.
   */
  override fun injectSubscribed(fragment: SubscribedFragment) {
    fragment.navigator = fragmentModule.navigator()
    fragment.moveToTopNavigation = titleRewardProvider.get()
    fragment.processNotificationPermissionUseCase = processNotificationPermissionUseCase()
  }

  override fun injectTorreTiaFragment(fragment: TorreTiaFragment) {
    fragment.torreTiaViewModelFactory = torreTiaFactoryProvider.get()
    fragment.activityNavigation = fragmentModule.navigator()
  }

  /**
   * SettingNavigator is constructed directly, a new one per injection, while activityNavigation
   * comes from the fragment module.
   */
  override fun injectSettingFragment(fragment: SettingFragment) {
    fragment.activityNavigation = fragmentModule.navigator()
    fragment.settingNavigator = SettingNavigator()
  }

  override fun inject(fragment: LibraryFragment) {
    fragment.navigator = fragmentModule.navigator()
    fragment.moveToTopNavigation = titleRewardProvider.get()
  }

  /**
   * The three values are read from android.os.Build at injection and passed in this order: the OS
   * release string, the device manufacturer and the device model.
   */
  override fun injectFragment(fragment: WebViewFragment) {
    // The web view's user agent names the app version and the device.
    fragment.userAgentProvider = UserAgentProvider(Build.VERSION.RELEASE, Build.MANUFACTURER, Build.MODEL)
  }

  override fun inject(dialog: TitleRecommendationBottomSheetDialog) {
    dialog.activityNavigation = fragmentModule.navigator()
  }

  override fun inject(fragment: CountdownDealListFragment) {
    fragment.activityNavigation = fragmentModule.navigator()
  }

  /**
   * Gets the list factory but not the title detail factory, unlike the episode list and title
   * detail fragments.
   */
  override fun inject(fragment: TitleDetailSuspendedListFragment) {
    fragment.navigator = fragmentModule.navigator()
    fragment.titleDetailListViewModelFactory = titleDetailListFactoryProvider.get()
  }

  /**
   * The editor takes both comment factories; each keeps building fresh view models on every
   * create() call.
   */
  override fun inject(fragment: CommentEditorFragment) {
    fragment.commentViewModelFactory = commentViewModelFactoryProvider.get()
    fragment.commentPostViewModelFactory = commentPostViewModelFactoryProvider.get()
    fragment.navigator = fragmentModule.navigator()
  }

  override fun inject(fragment: EmailSignUpFragment) {
    // The navigator is stored in a field named starterProvider on this fragment.
    fragment.starterProvider = fragmentModule.navigator()
  }

  /**
   * Same three values as the login fragments, with the account client going into a field named
   * googleSignInClient.
   */
  override fun inject(fragment: InvalidAccountDialogFragment) {
    fragment.activityNavigation = fragmentModule.navigator()
    fragment.googleSignInClient = LifecycleHandler.accountClient(fragmentModule)
    fragment.facebookLoginManager = t_2.f.a()
  }

  override fun injectExploreHomeFragment(fragment: ExploreHomeFragment) {
    fragment.navigator = fragmentModule.navigator()
    fragment.moveToTopNavigation = titleRewardProvider.get()
  }

  /**
   * Only the comment view model factory and a navigator; the post factory is left for the editor
   * fragment.
   */
  override fun inject(fragment: CommentFragment) {
    fragment.commentViewModelFactory = commentViewModelFactoryProvider.get()
    fragment.navigator = fragmentModule.navigator()
  }

  override fun inject(fragment: ReadForFreeFragment) {
    fragment.activityNavigation = fragmentModule.navigator()
    fragment.moveToTopNavigation = titleRewardProvider.get()
  }

  /**
   * Same wiring as the logout and delete account fragments.
   */
  override fun injectLoginFragment(fragment: LoginFragment) {
    fragment.navigator = fragmentModule.navigator()
    fragment.accountClient = LifecycleHandler.accountClient(fragmentModule)
    fragment.facebookLoginManager = t_2.f.a()
  }

  override fun inject(fragment: ViewerEndViewFragment) {
    fragment.activityNavigation = fragmentModule.navigator()
  }

  /**
   * Only the activity navigation is set for the account screen.
   */
  override fun injectAccount(fragment: AccountFragment) {
    fragment.activityNavigation = fragmentModule.navigator()
  }

  override fun injectHomeFragment(fragment: HomeFragment) {
    fragment.navigator = fragmentModule.navigator()
    fragment.moveToTopNavigation = titleRewardProvider.get()
  }

  /**
   * Search results take just a navigator, without the shared MoveToTopNavigation.
   */
  override fun injectSearchResultFragment(fragment: SearchResultFragment) {
    fragment.navigator = fragmentModule.navigator()
  }

  // endregion

  // region helper
  fun createEldeLinPipes(): PipeGroup {
    // The four pipes go into the group in a fixed order: prepare, reserve, purchase, complete.
    // injectEldeLinFragment casts by position, so keep this order.
    val eldeLinPreparePipe = EldeLinPreparePipe()
    // Only the reserve stage talks to a repository: it wraps ReserveCoinSequenceUseCase over the
    // coin repository and is the only one of the four pipes given a logger. The purchase pipe is
    // built with no presenter, so a caller must assign one before running it, as injectEldeLin
    // does for both sets.
    val impl: EldeLinRepositoryImpl = YonderComponent.eldeLinRepository(appComponent)
    val reserveCoinSequenceUseCase = ReserveCoinSequenceUseCase(impl).apply {
      logger = appComponent.loggerProvider.get()
      accessController = appComponent.domainCoreHolder.get()
      authRepository = appComponent.authRepositoryProvider.get()
    }
    val reserveCoinSequencePipe = ReserveCoinSequencePipe(reserveCoinSequenceUseCase)
    reserveCoinSequencePipe.logger = appComponent.loggerProvider.get()
    val eldeLinPurchasePipe = EldeLinPurchasePipe()
    val eldeLinCompletePipe = EldeLinCompletePipe()
    return PipeGroup(eldeLinPreparePipe, reserveCoinSequencePipe, eldeLinPurchasePipe, eldeLinCompletePipe)
  }

  /**
   * Returns a new DelegatingUseCase over the app configuration repository on each call;
   * CoinPaymentPipe and PromotionNormalJoinPipe each get their own.
   */
  fun appConfigurationUseCase(): DelegatingUseCase {
    val impl: AppConfigurationRepositoryImpl = appComponent.createAppConfigurationRepository()
    // Most use cases in this class get logger, accessController and authRepository assigned in an
    // apply block right after construction; the order of the three varies, and all three are set
    // before the object is returned.
    return DelegatingUseCase(impl).apply {
      authRepository = appComponent.authRepositoryProvider.get()
      accessController = appComponent.domainCoreHolder.get()
      logger = appComponent.loggerProvider.get()
    }
  }

  /**
   * A new use case per call over the payment repository; createPaymentPipelines calls this twice,
   * once for the validation pipe and once for CoinPaymentPipe.
   */
  fun paymentValidationUseCase(): PaymentValidationUseCase {
    val impl: PaymentRepositoryImpl = ApplicationComponentImpl.paymentRepository(repositoryModule)
    return PaymentValidationUseCase(impl).apply {
      logger = appComponent.loggerProvider.get()
      accessController = appComponent.domainCoreHolder.get()
      authRepository = appComponent.authRepositoryProvider.get()
    }
  }

  /**
   * Each pipeline builder that makes a DeviceRegisterPipe calls this together with
   * observeDeviceInfoUseCase, and both read the device management repository.
   */
  fun observeDeviceTokenUseCase(): ObserveDeviceTokenUseCase {
    val impl: DeviceManagementRepositoryImpl = appComponent.createDeviceManagementRepository()
    return ObserveDeviceTokenUseCase(impl).apply {
      authRepository = appComponent.authRepositoryProvider.get()
      accessController = appComponent.domainCoreHolder.get()
      logger = appComponent.loggerProvider.get()
    }
  }

  /**
   * Wraps what serverTimeProvider supplies, with none of the standard assignments;
   * createPaymentPipelines calls it four times, for the validation, history check and payment
   * executors and the download pipe, and the title detail list factory once.
   */
  fun serverTimeUseCase(): ServerTimeUseCase = ServerTimeUseCase(appComponent.serverTimeProvider.get())

  /**
   * Builds the seven stages of the payment chain from scratch with new use cases each time,
   * wrapping most pipes in executors; only the episode info pipe is returned bare. Worked case:
   * inject(PaymentFragment) calls this three times, once directly and twice through
   * createPaymentPipeline, yielding 21 stage objects but only one PaymentPresenterImpl, one
   * LoginPresenterImpl and one DeviceRegisterPresenterImpl.
   */
  fun createPaymentPipelines(): PaymentPipelines {
    val impl: PaymentRepositoryImpl = ApplicationComponentImpl.paymentRepository(repositoryModule)
    val episodePaymentInfoUseCase = EpisodePaymentInfoUseCase(impl).apply {
      logger = appComponent.loggerProvider.get()
      accessController = appComponent.domainCoreHolder.get()
      authRepository = appComponent.authRepositoryProvider.get()
    }
    val loginUseCase = appComponent.createLoginUseCase()
    val downloadRepository = appComponent.createDownloadRepository()
    val updateDownloadUserRightUseCase = UpdateDownloadUserRightUseCase(downloadRepository).apply {
      logger = appComponent.loggerProvider.get()
      accessController = appComponent.domainCoreHolder.get()
      authRepository = appComponent.authRepositoryProvider.get()
    }
    val loginPresenter = paymentPipelinePresenterProvider.get()
    // The first stage combines the payment info use case with a login use case and the
    // download-right update use case, and takes the memoized login presenter.
    val episodeInfoPipe = EpisodeInfoPipe(episodePaymentInfoUseCase, loginUseCase, updateDownloadUserRightUseCase, loginPresenter)
    val serverTimeUseCase = serverTimeUseCase()
    val paymentValidationUseCase = paymentValidationUseCase()
    val paymentValidationPipe = PaymentValidationPipe(paymentValidationUseCase)
    // Validation, history check and payment executors each take a server time use case before
    // their pipes; the device register, permission and download executors take only their pipe.
    val validationExecutor = PaymentValidationPipeExecutor(serverTimeUseCase, paymentValidationPipe)
    val observeDeviceTokenUseCase = observeDeviceTokenUseCase()
    val observeDeviceInfoUseCase = observeDeviceInfoUseCase()
    val deviceRegisterPresenter = deviceRegisterPresenterProvider.get()
    // Typed on InfoData, the chain's output type, where the promotion pipes use PromotionPipeData
    // and the plain login pipeline NoPipeInput.
    val deviceRegisterPipe = DeviceRegisterPipe<InfoData>(observeDeviceTokenUseCase, observeDeviceInfoUseCase, deviceRegisterPresenter)
    val deviceRegisterExecutor = PaymentDeviceRegisterPipeExecutor(deviceRegisterPipe)
    val serverTimeUseCase1 = serverTimeUseCase()
    // A separate payment repository lookup for the history use case, apart from the one used for
    // episode payment info.
    val impl1: PaymentRepositoryImpl = ApplicationComponentImpl.paymentRepository(repositoryModule)
    val paymentHistoryUseCase = PaymentHistoryUseCase(impl1).apply {
      logger = appComponent.loggerProvider.get()
      accessController = appComponent.domainCoreHolder.get()
      authRepository = appComponent.authRepositoryProvider.get()
    }
    val paymentPresenter = paymentPresenterProvider.get()
    val paymentHistoryCheckPipe = PaymentHistoryCheckPipe(paymentHistoryUseCase, paymentPresenter)
    val historyCheckExecutor = PaymentHistoryCheckPipeExecutor(serverTimeUseCase1, paymentHistoryCheckPipe)
    val serverTimeUseCase2 = serverTimeUseCase()
    val userPointInfoUseCase = userPointInfoUseCase()
    val paymentPresenter1 = paymentPresenterProvider.get()
    val dailyUnlockPipe = DailyUnlockPipe(userPointInfoUseCase, paymentPresenter1)
    val userPointInfoUseCase1 = userPointInfoUseCase()
    val paymentPresenter2 = paymentPresenterProvider.get()
    val promotionPassPipe = PromotionPassPipe(userPointInfoUseCase1, paymentPresenter2)
    val userPointInfoUseCase2 = userPointInfoUseCase()
    val paymentValidationUseCase1 = paymentValidationUseCase()
    val appConfigurationUseCase = appConfigurationUseCase()
    val paymentPresenter3 = paymentPresenterProvider.get()
    val coinPaymentPipe = CoinPaymentPipe(userPointInfoUseCase2, paymentValidationUseCase1, appConfigurationUseCase, paymentPresenter3)
    // PaymentPipeExecutor holds three payment pipes in the order daily unlock, promotion pass,
    // coin payment; each has its own UserPointInfoUseCase, and coin payment also gets validation
    // and app configuration use cases.
    val paymentExecutor = PaymentPipeExecutor(serverTimeUseCase2, dailyUnlockPipe, promotionPassPipe, coinPaymentPipe)
    val paymentPresenter4 = paymentPresenterProvider.get()
    val permissionPipe = PermissionPipe(paymentPresenter4)
    val permissionExecutor = PermissionPipeExecutor(permissionPipe)
    val downloadRepository1 = appComponent.createDownloadRepository()
    val startDownloadUseCase = StartDownloadUseCase(downloadRepository1).apply {
      logger = appComponent.loggerProvider.get()
      accessController = appComponent.domainCoreHolder.get()
      authRepository = appComponent.authRepositoryProvider.get()
    }
    // File download, progress and result use cases come from static YonderComponent helpers,
    // unlike the start download use case, which is built here.
    val downloadFileUseCase = YonderComponent.createDownloadFileUseCase(appComponent)
    val downloadProgressUseCase = YonderComponent.createDownloadProgressUseCase(appComponent)
    val impl2: ViewerRepositoryImpl = YonderComponent.viewerRepository(appComponent)
    val licenseRepository = appComponent.createLicenseRepository()
    // The license use case needs both the viewer repository and a license repository and gets the
    // standard assignments.
    val acquireLicenseUseCase = AcquireLicenseUseCase(impl2, licenseRepository).apply {
      logger = appComponent.loggerProvider.get()
      accessController = appComponent.domainCoreHolder.get()
      authRepository = appComponent.authRepositoryProvider.get()
    }
    val loginUseCase1 = appComponent.createLoginUseCase()
    val serverTimeUseCase3 = serverTimeUseCase()
    val downloadResultUseCase = YonderComponent.createDownloadResultUseCase(appComponent)
    val paymentPresenter5 = paymentPresenterProvider.get()
    // DownloadPipe's eight collaborators are positional: start, file, progress, license, login,
    // server time, result and presenter, in that order.
    val downloadPipe = DownloadPipe(
        startDownloadUseCase,
        downloadFileUseCase,
        downloadProgressUseCase,
        acquireLicenseUseCase,
        loginUseCase1,
        serverTimeUseCase3,
        downloadResultUseCase,
        paymentPresenter5,
    )
    val downloadExecutor = DownloadPipeExecutor(downloadPipe)
    // Callers read these values by property name, so the chain order is set in
    // createPaymentPipeline, not here; the arguments only have to follow PaymentPipelines'
    // parameter order.
    return PaymentPipelines(
        episodeInfoPipe,
        validationExecutor,
        deviceRegisterExecutor,
        historyCheckExecutor,
        paymentExecutor,
        permissionExecutor,
        downloadExecutor,
    )
  }

  /**
   * Fixed order: episode info, validation, device registration, history check, payment,
   * permission, download. Each call builds a fresh set through createPaymentPipelines, so two
   * chains from this method never share a pipe.
   */
  fun createPaymentPipeline(): Pipeline<InitialData, InfoData> {
    val paymentPipelines = createPaymentPipelines()
    return Pipeline(paymentPipelines.episodeInfoPipe)
        .addPipe(paymentPipelines.validationExecutor)
        .addPipe(paymentPipelines.deviceRegisterExecutor)
        .addPipe(paymentPipelines.historyCheckExecutor)
        .addPipe(paymentPipelines.paymentExecutor)
        .addPipe(paymentPipelines.permissionExecutor)
        .addPipe(paymentPipelines.downloadExecutor)
  }

  /**
   * Internal; returns a new use case over the payment repository per call, so the three payment
   * pipes never share one.
   */
  internal fun userPointInfoUseCase(): UserPointInfoUseCase {
    val impl: PaymentRepositoryImpl = ApplicationComponentImpl.paymentRepository(repositoryModule)
    return UserPointInfoUseCase(impl).apply {
      logger = appComponent.loggerProvider.get()
      accessController = appComponent.domainCoreHolder.get()
      authRepository = appComponent.authRepositoryProvider.get()
    }
  }

  /**
   * Builds two settings-store use cases, each around y_2 created from its own settings store
   * lookup, then combines them with the memoized notification presenter into a use case that also
   * gets the standard assignments.
   */
  fun processNotificationPermissionUseCase(): ProcessNotificationPermissionUseCase {
    val settingsStore = y_2(appComponent.settingsStoreProvider.get())
    val downloadNotificationUseCase = DownloadNotificationUseCase(settingsStore).apply {
      authRepository = appComponent.authRepositoryProvider.get()
      accessController = appComponent.domainCoreHolder.get()
      logger = appComponent.loggerProvider.get()
    }
    val settingsStore1 = y_2(appComponent.settingsStoreProvider.get())
    val notificationPermissionRequestUseCase = NotificationPermissionRequestUseCase(settingsStore1).apply {
      logger = appComponent.loggerProvider.get()
      accessController = appComponent.domainCoreHolder.get()
      authRepository = appComponent.authRepositoryProvider.get()
    }
    val notificationPermissionPresenter = notificationPermissionPresenterProvider.get()
    return ProcessNotificationPermissionUseCase(
        downloadNotificationUseCase,
        notificationPermissionRequestUseCase,
        notificationPermissionPresenter,
    ).apply {
      logger = appComponent.loggerProvider.get()
      accessController = appComponent.domainCoreHolder.get()
      authRepository = appComponent.authRepositoryProvider.get()
    }
  }

  /**
   * Returns the group in the position order login, device register, normal join, roulette join;
   * both promotion inject methods cast by these positions, so inserting or reordering pipes here
   * shifts what they pick up. Both join pipes share the memoized FragmentPromotionUi, and only the
   * normal join pipe also takes an app configuration use case.
   */
  fun createPromotionPipes(): PipeGroup {
    val loginUseCase = appComponent.createLoginUseCase()
    val loginPresenter = paymentPipelinePresenterProvider.get()
    val loginPipe = LoginPipe<PromotionPipeData>(loginUseCase, loginPresenter)
    val observeDeviceTokenUseCase = observeDeviceTokenUseCase()
    val observeDeviceInfoUseCase = observeDeviceInfoUseCase()
    val deviceRegisterPresenter = deviceRegisterPresenterProvider.get()
    val deviceRegisterPipe = DeviceRegisterPipe<PromotionPipeData>(observeDeviceTokenUseCase, observeDeviceInfoUseCase, deviceRegisterPresenter)
    val promotionUi = promotionJoinSupportProvider.get()
    val impl: PromotionRepositoryImpl = ApplicationComponentImpl.promotionRepository(repositoryModule)
    val impl1: DeviceManagementRepositoryImpl = appComponent.createDeviceManagementRepository()
    // Both join use cases are the same imported class, ClaimPromotionRewardUseCase, under two
    // aliases; each instance gets its own promotion and device management repository lookups.
    val promotionNormalJoinUseCase = PromotionNormalJoinUseCase(impl, impl1).apply {
      logger = appComponent.loggerProvider.get()
      accessController = appComponent.domainCoreHolder.get()
      authRepository = appComponent.authRepositoryProvider.get()
    }
    val appConfigurationUseCase = appConfigurationUseCase()
    val promotionNormalJoinPipe = PromotionNormalJoinPipe(promotionUi, promotionNormalJoinUseCase, appConfigurationUseCase)
    val promotionUi1 = promotionJoinSupportProvider.get()
    val impl2: PromotionRepositoryImpl = ApplicationComponentImpl.promotionRepository(repositoryModule)
    val impl3: DeviceManagementRepositoryImpl = appComponent.createDeviceManagementRepository()
    val promotionRouletteJoinUseCase = PromotionRouletteJoinUseCase(impl2, impl3).apply {
      logger = appComponent.loggerProvider.get()
      accessController = appComponent.domainCoreHolder.get()
      authRepository = appComponent.authRepositoryProvider.get()
    }
    val promotionRouletteJoinPipe = PromotionRouletteJoinPipe(promotionUi1, promotionRouletteJoinUseCase)
    return PipeGroup(loginPipe, deviceRegisterPipe, promotionNormalJoinPipe, promotionRouletteJoinPipe)
  }

  /**
   * A new use case per call over the device management repository, with the standard three
   * assignments.
   */
  fun observeDeviceInfoUseCase(): ObserveDeviceInfoUseCase {
    val impl: DeviceManagementRepositoryImpl = appComponent.createDeviceManagementRepository()
    return ObserveDeviceInfoUseCase(impl).apply {
      authRepository = appComponent.authRepositoryProvider.get()
      accessController = appComponent.domainCoreHolder.get()
      logger = appComponent.loggerProvider.get()
    }
  }
  // endregion

  override fun onFragmentStart() {}

  /**
   * All lifecycle callbacks here have empty bodies; the memoized providers keep their instances as
   * long as the injector itself is referenced.
   */
  override fun onFragmentResume() {}

  override fun onFragmentPause() {}

  override fun onFragmentStop() {}

  override fun onFragmentDestroyView() {}

  override fun onFragmentDestroy() {}

  override fun onFragmentDetach() {}

  override fun onFragmentCreated() {}

  // Entry points of the fragments that have nothing to inject.
  override fun inject() {}

  /**
   * These entry points take no fragment and assign nothing.
   */
  override fun injectChapterMeldeNex() {}

  override fun injectCoinPurchaseHistory() {}

  override fun injectPelsaTroHistory() {}

  override fun injectPurchasedEditFragment() {}

  override fun injectRecentEdit() {}

  /**
   * Returns the DoubleCheck-memoized checker, the same instance on every call.
   */
  override fun getImpressionDuplicateChecker(): ImpressionDuplicateChecker = impressionDuplicateCheckerProvider.get()

  /**
   * Delegates to fragmentModule.hiltInternalFactoryFactory() on each call; nothing is memoized
   * here.
   */
  override fun getLicenseComponent() = fragmentModule.hiltInternalFactoryFactory()

  override fun onFragmentActivityCreated() {}

  override fun onFragmentSaveState() {}

  override fun onFragmentViewStateRestored() {}

  override fun onFragmentVisible() {}

  override fun onFragmentHidden() {}

  override fun onFragmentRefresh() {}

  /**
   * Returns the MoveToTopNavigation from titleRewardProvider, the same instance the inject methods
   * assign to moveToTopNavigation.
   */
  override fun getImpressionLogger(): MoveToTopNavigation = titleRewardProvider.get()

  override fun onFragmentReady() {}

  override fun onFragmentPaused() {}

  override fun onFragmentTeardown() {}

  /**
   * The same memoized container on every call for this injector.
   */
  override fun getVisibilityTrackerContainer(): VisibilityTrackerContainer = visibilityTrackerContainerProvider.get()

  /** Builds the binding selected by [providerIndex]. */
  class ProviderFactory<T>(
    val appComponent: YonderComponent,
    val fragmentModule: LifecycleHandler,
    val injector: FragmentInjectorImpl,
    val providerIndex: Int,
  ) : Provider<T> {
    // Each branch casts its object to T unchecked, so the index a provider field passes must match
    // that field's declared type; a mismatch is not caught here and surfaces as ClassCastException
    // where the value is used. Unknown indices throw AssertionError carrying the index.
    // appComponent and fragmentModule here are the same objects the injector holds, since every
    // provider field passes its own.
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (providerIndex) {
      0 -> ImpressionDuplicateChecker() as T

      1 -> VisibilityTrackerContainer() as T

      2 -> AppConfigurationMapper() as T

      // Each create() builds five comment use cases, four over their own comment repository lookup
      // and one from the companion helper, plus CommentDependencies from the server time and
      // logger providers. sourceId and commentNo go in last, and a null commentNo is passed on as
      // is.
      3 -> object : CommentViewModel.CommentViewModelFactory {
            override fun create(
                sourceId: Long,
                commentNo: Long?
            ): CommentViewModel {
              val impl: CommentRepositoryImpl = ApplicationComponentImpl.commentRepository(injector.repositoryModule)
              val commentPostUseCase = CommentPostUseCase(impl).apply {
                logger = injector.appComponent.loggerProvider.get()
                accessController = injector.appComponent.domainCoreHolder.get()
                authRepository = injector.appComponent.authRepositoryProvider.get()
              }
              val commentRemoteUseCase = FragmentInjectorImpl.createCommentRemoteUseCase(injector)
              val impl1: CommentRepositoryImpl = ApplicationComponentImpl.commentRepository(injector.repositoryModule)
              val commentRepliesUseCase = CommentRepliesUseCase(impl1).apply {
                authRepository = injector.appComponent.authRepositoryProvider.get()
                accessController = injector.appComponent.domainCoreHolder.get()
                logger = injector.appComponent.loggerProvider.get()
              }
              val impl2: CommentRepositoryImpl = ApplicationComponentImpl.commentRepository(injector.repositoryModule)
              val commentDetailUseCase = CommentDetailUseCase(impl2).apply {
                authRepository = injector.appComponent.authRepositoryProvider.get()
                accessController = injector.appComponent.domainCoreHolder.get()
                logger = injector.appComponent.loggerProvider.get()
              }
              val impl3: CommentRepositoryImpl = ApplicationComponentImpl.commentRepository(injector.repositoryModule)
              val commentActionUseCase = CommentActionUseCase(impl3).apply {
                authRepository = injector.appComponent.authRepositoryProvider.get()
                accessController = injector.appComponent.domainCoreHolder.get()
                logger = injector.appComponent.loggerProvider.get()
              }
              // Server time comes first and the logger second, following CommentDependencies'
              // parameter order.
              val commentDependencies = CommentDependencies(
                  injector.appComponent.serverTimeProvider.get(),
                  injector.appComponent.loggerProvider.get(),
              )
              return CommentViewModel(
                  commentPostUseCase,
                  commentRemoteUseCase,
                  commentRepliesUseCase,
                  commentDetailUseCase,
                  commentActionUseCase,
                  commentDependencies,
                  sourceId,
                  commentNo,
              )
            }
          } as T

      // Like index 3, create() takes sourceId and a nullable commentNo and passes both through in
      // the last two positions.
      4 -> object : CommentPostViewModel.CommentPostViewModelFactory {
            override fun create(
                sourceId: Long,
                commentNo: Long?
            ): CommentPostViewModel {
              val impl: CommentRepositoryImpl = ApplicationComponentImpl.commentRepository(injector.repositoryModule)
              val commentReplyUseCase = CommentReplyUseCase(impl).apply {
                authRepository = injector.appComponent.authRepositoryProvider.get()
                accessController = injector.appComponent.domainCoreHolder.get()
                logger = injector.appComponent.loggerProvider.get()
              }
              // Reads appComponent from ProviderFactory itself rather than injector.appComponent;
              // both are the component passed in by the provider fields.
              val loginUseCase = appComponent.createLoginUseCase()
              return CommentPostViewModel(commentReplyUseCase, loginUseCase, sourceId, commentNo)
            }
          } as T

      5 -> MoveToTopNavigation() as T

      6 -> object : ExploreTitleListViewModel.Factory {
            override fun create(
                categoryNo: Long
            ): ExploreTitleListViewModel {
              // Unlike most use cases here, the explore use case receives no logger, access
              // controller or auth repository.
              val impl: RemoteExploreHomeRepositoryImpl = ApplicationComponentImpl.exploreHomeRepository(injector.repositoryModule)
              val exploreTitleListUseCase = ExploreTitleListUseCase(impl)
              return ExploreTitleListViewModel(exploreTitleListUseCase, categoryNo)
            }
          } as T

      7 -> object : DownloadEpisodeViewModel.Factory {
            override fun create(
                titleNo: Long
            ): DownloadEpisodeViewModel {
              // Six download-list use cases are passed after titleNo in constructor order, each
              // over a separate repository lookup from YonderComponent.
              val impl: DownloadListRepositoryImpl = YonderComponent.downloadListRepository(injector.appComponent)
              val downloadTitleEpisodeListUseCase = DownloadTitleEpisodeListUseCase(impl).apply {
                authRepository = injector.appComponent.authRepositoryProvider.get()
                accessController = injector.appComponent.domainCoreHolder.get()
                logger = injector.appComponent.loggerProvider.get()
              }
              val impl1: DownloadListRepositoryImpl = YonderComponent.downloadListRepository(injector.appComponent)
              val downloadTitleEpisodeUseCase = DownloadTitleEpisodeUseCase(impl1).apply {
                authRepository = injector.appComponent.authRepositoryProvider.get()
                accessController = injector.appComponent.domainCoreHolder.get()
                logger = injector.appComponent.loggerProvider.get()
              }
              val impl2: DownloadListRepositoryImpl = YonderComponent.downloadListRepository(injector.appComponent)
              val deleteDownloadEpisodeUseCase = DeleteDownloadEpisodeUseCase(impl2).apply {
                logger = injector.appComponent.loggerProvider.get()
                accessController = injector.appComponent.domainCoreHolder.get()
                authRepository = injector.appComponent.authRepositoryProvider.get()
              }
              val impl3: DownloadListRepositoryImpl = YonderComponent.downloadListRepository(injector.appComponent)
              val deleteExpiredDownloadEpisodeUseCase = DeleteExpiredDownloadEpisodeUseCase(impl3).apply {
                logger = injector.appComponent.loggerProvider.get()
                accessController = injector.appComponent.domainCoreHolder.get()
                authRepository = injector.appComponent.authRepositoryProvider.get()
              }
              val impl4: DownloadListRepositoryImpl = YonderComponent.downloadListRepository(injector.appComponent)
              val downloadSubtitlesUseCase = DownloadSubtitlesUseCase(impl4).apply {
                authRepository = injector.appComponent.authRepositoryProvider.get()
                accessController = injector.appComponent.domainCoreHolder.get()
                logger = injector.appComponent.loggerProvider.get()
              }
              val impl5: DownloadListRepositoryImpl = YonderComponent.downloadListRepository(injector.appComponent)
              val validExpirationDateUseCase = ValidExpirationDateUseCase(impl5).apply {
                authRepository = injector.appComponent.authRepositoryProvider.get()
                accessController = injector.appComponent.domainCoreHolder.get()
                logger = injector.appComponent.loggerProvider.get()
              }
              // titleNo comes first here, unlike most factories in this class, which pass their
              // create() arguments first or last depending on the view model's constructor.
              return DownloadEpisodeViewModel(
                  titleNo,
                  downloadTitleEpisodeListUseCase,
                  downloadTitleEpisodeUseCase,
                  deleteDownloadEpisodeUseCase,
                  deleteExpiredDownloadEpisodeUseCase,
                  downloadSubtitlesUseCase,
                  validExpirationDateUseCase,
              )
            }
          } as T

      8 -> object : DownloadTitleEditViewModel.DownloadTitleEditViewModelFactory {
            override fun create(
                state: DownloadTitleSortTypeUiState
            ): DownloadTitleEditViewModel {
              // The sort state from create() is passed first, followed by list, sort and delete
              // use cases.
              val impl: DownloadListRepositoryImpl = YonderComponent.downloadListRepository(injector.appComponent)
              val downloadTitleUseCase = DownloadTitleUseCase(impl).apply {
                authRepository = injector.appComponent.authRepositoryProvider.get()
                accessController = injector.appComponent.domainCoreHolder.get()
                logger = injector.appComponent.loggerProvider.get()
              }
              val impl1: DownloadListRepositoryImpl = YonderComponent.downloadListRepository(injector.appComponent)
              val sortTitleUseCase = SortTitleUseCase(impl1, 1).apply {
                authRepository = injector.appComponent.authRepositoryProvider.get()
                accessController = injector.appComponent.domainCoreHolder.get()
                logger = injector.appComponent.loggerProvider.get()
              }
              val impl2: DownloadListRepositoryImpl = YonderComponent.downloadListRepository(injector.appComponent)
              val deleteDownloadTitleList = DeleteDownloadTitleListUseCase(impl2).apply {
                logger = injector.appComponent.loggerProvider.get()
                accessController = injector.appComponent.domainCoreHolder.get()
                authRepository = injector.appComponent.authRepositoryProvider.get()
              }
              return DownloadTitleEditViewModel(state, downloadTitleUseCase, sortTitleUseCase, deleteDownloadTitleList)
            }
          } as T

      9 -> object : SubscribedEditViewModel.Factory {
            override fun create(
                type: SubscribedSortType
            ): SubscribedEditViewModel {
              // Two separate subscribed repository lookups, one for listing and one for
              // unsubscribing.
              val subscribedRepository = ApplicationComponentImpl.subscribedRepository(injector.repositoryModule)
              val subscribedUseCase = SubscribedListUseCase(subscribedRepository).apply {
                authRepository = injector.appComponent.authRepositoryProvider.get()
                accessController = injector.appComponent.domainCoreHolder.get()
                logger = injector.appComponent.loggerProvider.get()
              }
              val subscribedRepository1 = ApplicationComponentImpl.subscribedRepository(injector.repositoryModule)
              val subscribedDeleteUseCase = SubscribedDeleteUseCase(subscribedRepository1).apply {
                logger = injector.appComponent.loggerProvider.get()
                accessController = injector.appComponent.domainCoreHolder.get()
                authRepository = injector.appComponent.authRepositoryProvider.get()
              }
              return SubscribedEditViewModel(type, subscribedUseCase, subscribedDeleteUseCase)
            }
          } as T

      // Indices 10 to 13 and 16 build presenters and UI helpers around injector.fragment, the
      // fragment the injector was constructed with, not any fragment passed to an inject method.
      10 -> NotificationPermissionPresenterImpl(injector.fragment) as T

      // Login and device register presenters also take a navigator fetched when the presenter is
      // first built; memoization keeps that navigator for later uses.
      11 -> LoginPresenterImpl(injector.fragment, fragmentModule.navigator()) as T

      12 -> DeviceRegisterPresenterImpl(injector.fragment, fragmentModule.navigator()) as T

      // Takes the download manager from the component, the same provider the payment and episode
      // list fragments read.
      13 -> PaymentPresenterImpl(injector.fragment, appComponent.downloadManagerProvider.get()) as T

      14 -> object : TorreTiaViewModel.TorreTiaViewModelAssistedFactory {
            override fun create(
                assetFileName: String
            ): TorreTiaViewModel {
              val repositoryModule = injector.repositoryModule
              // The content API comes from the retrofit services held by repositoryModule's
              // application component; a new repository is built per create().
              val torreTiaService = repositoryModule.applicationComponent.retrofitApiServicesProvider.get().contentApi
              val torreTiaSource = ApplicationComponentImpl.provideNetworkModule()
              val torreTiaRepository = TorreTiaRepositoryImpl(torreTiaService, torreTiaSource)
              val readEpisodesUseCase = TorreTiaUseCase(torreTiaRepository).apply {
                authRepository = injector.appComponent.authRepositoryProvider.get()
                accessController = injector.appComponent.domainCoreHolder.get()
                logger = injector.appComponent.loggerProvider.get()
              }
              return TorreTiaViewModel(assetFileName, readEpisodesUseCase)
            }
          } as T

      // Event id and promotion type pass through to the view model unchanged, ahead of the detail
      // use case.
      15 -> object : PromotionNormalViewModel.PromotionNormalViewModelFactory {
            override fun create(
                eventId: String,
                eventType: PromotionType
            ): PromotionNormalViewModel {
              val impl: PromotionRepositoryImpl = ApplicationComponentImpl.promotionRepository(injector.repositoryModule)
              val impl1: DeviceManagementRepositoryImpl = injector.appComponent.createDeviceManagementRepository()
              val promotionUseCase = PromotionNormalUseCase(impl, impl1).apply {
                authRepository = injector.appComponent.authRepositoryProvider.get()
                accessController = injector.appComponent.domainCoreHolder.get()
                logger = injector.appComponent.loggerProvider.get()
              }
              return PromotionNormalViewModel(eventId, eventType, promotionUseCase)
            }
          } as T

      // Wraps the constructor's fragment; memoized, so both join pipes in a promotion group hold
      // the same object.
      16 -> FragmentPromotionUi(injector.fragment) as T

      // Only the event id reaches the roulette view model, with a status use case over the
      // promotion and device management repositories.
      17 -> object : PromotionRouletteViewModel.Factory {
            override fun create(
                eventId: String
            ): PromotionRouletteViewModel {
              val impl: PromotionRepositoryImpl = ApplicationComponentImpl.promotionRepository(injector.repositoryModule)
              val impl1: DeviceManagementRepositoryImpl = injector.appComponent.createDeviceManagementRepository()
              val promotionUseCase = PromotionRouletteUseCase(impl, impl1).apply {
                authRepository = injector.appComponent.authRepositoryProvider.get()
                accessController = injector.appComponent.domainCoreHolder.get()
                logger = injector.appComponent.loggerProvider.get()
              }
              return PromotionRouletteViewModel(eventId, promotionUseCase)
            }
          } as T

      18 -> object : NicknameChangeViewModel.NicknameChangeViewModelFactory {
            override fun create(
                initialNickname: String,
                stateHandle: l0_2
            ): NicknameChangeViewModel {
              // Neither nickname use case takes a repository; both get only the three standard
              // assignments.
              val changeNicknameUseCase = ChangeNicknameUseCase().apply {
                logger = injector.appComponent.loggerProvider.get()
                accessController = injector.appComponent.domainCoreHolder.get()
                authRepository = injector.appComponent.authRepositoryProvider.get()
              }
              val validateNicknameUseCase = ValidateNicknameUseCase().apply {
                logger = injector.appComponent.loggerProvider.get()
                accessController = injector.appComponent.domainCoreHolder.get()
                authRepository = injector.appComponent.authRepositoryProvider.get()
              }
              return NicknameChangeViewModel(initialNickname, stateHandle, changeNicknameUseCase, validateNicknameUseCase)
            }
          } as T

      // Builds episode list, local read history and recent read use cases, plus a server time use
      // case, all new per create().
      19 -> object : TitleDetailListViewModel.TitleDetailListViewModelFactory {
            override fun create(
                titleNo: Long
            ): TitleDetailListViewModel {
              val impl: TitleDetailRepositoryImpl = ApplicationComponentImpl.titleDetailRepository(injector.repositoryModule)
              val titleScreenUseCase = TitleScreenUseCase(impl).apply {
                authRepository = injector.appComponent.authRepositoryProvider.get()
                accessController = injector.appComponent.domainCoreHolder.get()
                logger = injector.appComponent.loggerProvider.get()
              }
              val impl1: LocalViewerReadHistoryRepositoryImpl = YonderComponent.localViewerReadHistoryRepository(injector.appComponent)
              val localReadHistoryUseCase = LocalReadHistoryUseCase(impl1).apply {
                authRepository = injector.appComponent.authRepositoryProvider.get()
                accessController = injector.appComponent.domainCoreHolder.get()
                logger = injector.appComponent.loggerProvider.get()
              }
              // The recent read use case wraps the component's recentReadProvider value instead of
              // a repository from repositoryModule.
              val recentRead = injector.appComponent.recentReadProvider.get()
              val recentReadUseCase = RecentReadUseCase(recentRead).apply {
                authRepository = injector.appComponent.authRepositoryProvider.get()
                accessController = injector.appComponent.domainCoreHolder.get()
                logger = injector.appComponent.loggerProvider.get()
              }
              // Uses the injector's serverTimeUseCase helper, the same kind of object the payment
              // executors receive.
              val serverTimeUseCase = injector.serverTimeUseCase()
              return TitleDetailListViewModel(titleNo, titleScreenUseCase, localReadHistoryUseCase, recentReadUseCase, serverTimeUseCase)
            }
          } as T

      20 -> object : TitleDetailViewModel.TitleDetailViewModelFactory {
            override fun create(
                titleNo: Long
            ): TitleDetailViewModel {
              val impl: TitleDetailRepositoryImpl = ApplicationComponentImpl.titleDetailRepository(injector.repositoryModule)
              val titleDetailLogUseCase = TitleDetailLogUseCase(impl).apply {
                authRepository = injector.appComponent.authRepositoryProvider.get()
                accessController = injector.appComponent.domainCoreHolder.get()
                logger = injector.appComponent.loggerProvider.get()
              }
              // Shares the companion helper with the comment view model factory, but each call
              // returns a new use case.
              val commentUseCase = FragmentInjectorImpl.createCommentRemoteUseCase(injector)
              val impl1: PromotionRepositoryImpl = ApplicationComponentImpl.promotionRepository(injector.repositoryModule)
              val recentPromotionUseCase = RecentPromotionUseCase(impl1).apply {
                authRepository = injector.appComponent.authRepositoryProvider.get()
                accessController = injector.appComponent.domainCoreHolder.get()
                logger = injector.appComponent.loggerProvider.get()
              }
              val impl2: RemoteGiftBoxRepositoryImpl = ApplicationComponentImpl.giftBoxRepository(injector.repositoryModule)
              val remoteGiftBoxJoinUseCase = JoinGiftBoxUseCase(impl2).apply {
                authRepository = injector.appComponent.authRepositoryProvider.get()
                accessController = injector.appComponent.domainCoreHolder.get()
                logger = injector.appComponent.loggerProvider.get()
              }
              // Two of these come from static LifecycleHandler helpers fed with fragmentModule,
              // and the login use case comes straight from the component.
              val titleDetailUseCase = LifecycleHandler.provideSetTitleSubscriptionUseCase(fragmentModule)
              val hasLoggedIn = appComponent.createLoginUseCase()
              val titleRecommendationUseCase = LifecycleHandler.provideExploreSourceUseCase(fragmentModule)
              val impl3: TitleDetailRepositoryImpl = ApplicationComponentImpl.titleDetailRepository(injector.repositoryModule)
              // The content series and suspended use cases are built without the logger, access
              // controller and auth repository assignments.
              val titleContentSeriesUseCase = TitleContentSeriesUseCase(impl3)
              val impl4: TitleDetailRepositoryImpl = ApplicationComponentImpl.titleDetailRepository(injector.repositoryModule)
              val titleContentSuspendedUseCase = TitleContentSuspendedUseCase(impl4)
              val impl5: TitleDetailRepositoryImpl = ApplicationComponentImpl.titleDetailRepository(injector.repositoryModule)
              val expiredTitleUseCase = ExpiredTitleUseCase(impl5).apply {
                logger = injector.appComponent.loggerProvider.get()
                accessController = injector.appComponent.domainCoreHolder.get()
                authRepository = injector.appComponent.authRepositoryProvider.get()
              }
              val impl6: TitleDetailRepositoryImpl = ApplicationComponentImpl.titleDetailRepository(injector.repositoryModule)
              val renewCoinUseCase = RenewCoinUseCase(impl6).apply {
                logger = injector.appComponent.loggerProvider.get()
                accessController = injector.appComponent.domainCoreHolder.get()
                authRepository = injector.appComponent.authRepositoryProvider.get()
              }
              val impl7: PromotionRepositoryImpl = ApplicationComponentImpl.promotionRepository(injector.repositoryModule)
              val impl8: DeviceManagementRepositoryImpl = injector.appComponent.createDeviceManagementRepository()
              val dailyFreeDealUseCase = DailyFreeDealUseCase(impl7, impl8).apply {
                logger = injector.appComponent.loggerProvider.get()
                accessController = injector.appComponent.domainCoreHolder.get()
                authRepository = injector.appComponent.authRepositoryProvider.get()
              }
              val impl9: PromotionRepositoryImpl = ApplicationComponentImpl.promotionRepository(injector.repositoryModule)
              val torreTiaInfoUseCase = TorreTiaInfoUseCase(impl9).apply {
                logger = injector.appComponent.loggerProvider.get()
                accessController = injector.appComponent.domainCoreHolder.get()
                authRepository = injector.appComponent.authRepositoryProvider.get()
              }
              // Arguments are positional, so their order must match TitleDetailViewModel's
              // constructor; titleNo first, then thirteen use cases.
              return TitleDetailViewModel(
                  titleNo,
                  titleDetailLogUseCase,
                  commentUseCase,
                  recentPromotionUseCase,
                  remoteGiftBoxJoinUseCase,
                  titleDetailUseCase,
                  hasLoggedIn,
                  titleRecommendationUseCase,
                  titleContentSeriesUseCase,
                  titleContentSuspendedUseCase,
                  expiredTitleUseCase,
                  renewCoinUseCase,
                  dailyFreeDealUseCase,
                  torreTiaInfoUseCase,
              )
            }
          } as T

      else -> throw AssertionError(providerIndex)
    }
  }

  /**
   * JvmStatic helper shared by the comment and title detail view model factories; each call
   * returns a new CommentRemoteUseCase over its own comment repository lookup with the standard
   * three assignments.
   */
  companion object {
    @JvmStatic
    fun createCommentRemoteUseCase(injector: FragmentInjectorImpl): CommentRemoteUseCase {
      val impl: CommentRepositoryImpl = ApplicationComponentImpl.commentRepository(injector.repositoryModule)
      return CommentRemoteUseCase(impl).apply {
        authRepository = injector.appComponent.authRepositoryProvider.get()
        accessController = injector.appComponent.domainCoreHolder.get()
        logger = injector.appComponent.loggerProvider.get()
      }
    }
  }
}
