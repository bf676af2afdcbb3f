/*
 * Builds the data-layer repositories from the root YonderComponent. Each provide method reads API
 * services, DAOs, preferences and providers from applicationComponent and constructs a new
 * repository with new mapper objects. The short-named aliases forward to the matching provide
 * method, and provideNetworkModule supplies a new TitleMapper to the repositories that take one.
 * The instance also hands out the view model component builder through a provider. It builds a new
 * ProviderHolder for activity components, passing itself together with the root component.
 */
package com.gardarix.yonder

import androidx.compose.foundation.text.l_2
import androidx.compose.material3.r3
import com.gardarix.yonder.data.repository.comment.CommentRepositoryImpl
import com.gardarix.yonder.data.repository.explore.RemoteExploreHomeRepositoryImpl
import com.gardarix.yonder.data.repository.library.subscribed.SubscribedRepositoryImpl
import com.gardarix.yonder.data.repository.onboarding.OnBoardingRepositoryImpl
import com.gardarix.yonder.data.repository.payment.PaymentRepositoryImpl
import com.gardarix.yonder.data.repository.promotion.PromotionRepositoryImpl
import com.gardarix.yonder.data.repository.rewards.giftbox.RemoteGiftBoxRepositoryImpl
import com.gardarix.yonder.data.repository.rewards.readforfree.ReadForFreeRepositoryImpl
import com.gardarix.yonder.data.repository.titledetail.TitleDetailRepositoryImpl
import config.SdkConfig
import kotlin.jvm.internal.s_2
import app.mapper.CountdownDealTitleMapper
import app.mapper.EntityMapper
import app.mapper.EpisodeMapper
import mapper.GenreMapper
import app.mapper.GiftAndCountdownMapper
import paymentdi.DecimalRounder
import app.mapper.TitleMapper
import util.FlowCollectKt

/**
 * Every service, DAO, preference and provider that the repositories below receive is read from
 * applicationComponent.
 */
class ApplicationComponentImpl(
  @JvmField val applicationComponent: YonderComponent,
  @JvmField val dispatcherModule: r3,
  @JvmField val commentModule: l_2,
  @JvmField val titleModule: l_2,
  @JvmField val subscribedModule: s_2,
  @JvmField val paymentModule: FlowCollectKt,
  @JvmField val promotionModule: SdkConfig,
  @JvmField val giftBoxModule: s_2,
  @JvmField val exploreModule: r3,
) : BaseHiltService() {
  /**
   * Reference to this same instance, passed to each ProviderHolder together with the root
   * component.
   */
  @JvmField
  val selfComponent: ApplicationComponentImpl = this

  /**
   * Assigned once at construction; each viewModelComponentBuilder call reads it through get(),
   * whose value comes from the unchecked cast in SwitchingProvider.
   */
  @JvmField
  var viewModelComponentBuilderProvider: li.a_2<di.a_2> =
      dagger.internal.a_2.a(SwitchingProvider<di.a_2>())

  override fun viewModelComponentBuilder(): di.a_2 = viewModelComponentBuilderProvider.get()

  /**
   * Builds a new ProviderHolder on every call rather than reusing one.
   */
  override fun activityComponentBuilder(): ProviderHolder = ProviderHolder(applicationComponent, selfComponent)

  companion object {
    @JvmStatic
    fun provideCommentRepository(componentImpl: ApplicationComponentImpl): CommentRepositoryImpl {
      val component = componentImpl.applicationComponent
      // The comment API is read from the shared Retrofit services object and passed through
      // checkNotNull before the repository is built; all five result mappers are created new for
      // each repository.
      val retrofitApiServices = component.retrofitApiServicesProvider.get()
      val commentApi = retrofitApiServices.commentApi
      FlowCollectKt.checkNotNull(commentApi)
      return CommentRepositoryImpl(commentApi, comment.mapper.CommentCountResultMapper(), comment.mapper.CommentListResultMapper(),
          comment.mapper.CommentDeleteResultMapper(), comment.mapper.CommentVoteResultMapper(), comment.mapper.CommentEmptyResultMapper())
    }

    @JvmStatic
    fun provideRemoteExploreHomeRepository(componentImpl: ApplicationComponentImpl): RemoteExploreHomeRepositoryImpl {
      // provideNetworkModule builds a new TitleMapper per call, so this repository shares no
      // mapper instance with the others.
      val mapper = provideNetworkModule()
      val component = componentImpl.applicationComponent
      // The genre mapper wraps its own new SubGenreMapper; the preferences are the current value
      // of the root component's provider.
      return RemoteExploreHomeRepositoryImpl(mapper, data.genre.mapper.MainGenreWrappingMapper(data.genre.mapper.SubGenreMapper()),
          component.createDownloadApiService(), component.globalPreferencesProvider.get())
    }

    @JvmStatic
    fun provideRemoteGiftBoxRepository(componentImpl: ApplicationComponentImpl): RemoteGiftBoxRepositoryImpl {
      val component = componentImpl.applicationComponent
      val downloadApiService = component.createDownloadApiService()
      val inkaApiService = component.createInkaApiService()
      // Two API services are created by the root component and the viewer API comes from the
      // Retrofit services, checked the same way as the comment API.
      val retrofitApiServices = component.retrofitApiServicesProvider.get()
      val viewerApi = retrofitApiServices.viewerApi
      FlowCollectKt.checkNotNull(viewerApi)
      return RemoteGiftBoxRepositoryImpl(downloadApiService, inkaApiService, viewerApi, provideNetworkModule())
    }

    @JvmStatic
    fun provideOnBoardingRepository(componentImpl: ApplicationComponentImpl): OnBoardingRepositoryImpl {
      val component = componentImpl.applicationComponent
      // Onboarding uses MainGenreMapper over a new SubGenreMapper, where the explore repository
      // uses MainGenreWrappingMapper.
      return OnBoardingRepositoryImpl(component.createDownloadApiService(), component.createSubscriptionApiService(),
          data.genre.mapper.MainGenreMapper(data.genre.mapper.SubGenreMapper()), com.gardarix.yonder.data.mapper.onboarding.UserOnBoardingDataMapper())
    }

    @JvmStatic
    fun providePaymentRepository(componentImpl: ApplicationComponentImpl): PaymentRepositoryImpl {
      val component = componentImpl.applicationComponent
      return PaymentRepositoryImpl(component.createInkaApiService(), component.createDownloadApiService())
    }

    @JvmStatic
    fun providePromotionRepository(componentImpl: ApplicationComponentImpl): PromotionRepositoryImpl {
      val component = componentImpl.applicationComponent
      // Promotion is the only repository here that takes three created API services plus an API
      // from the Retrofit services.
      val inkaApiService = component.createInkaApiService()
      val downloadApiService = component.createDownloadApiService()
      val subscriptionApiService = component.createSubscriptionApiService()
      val retrofitApiServices = component.retrofitApiServicesProvider.get()
      val promotionApi = retrofitApiServices.promotionApi
      FlowCollectKt.checkNotNull(promotionApi)
      return PromotionRepositoryImpl(inkaApiService, downloadApiService, subscriptionApiService, promotionApi,
          provideNetworkModule())
    }

    @JvmStatic
    fun provideReadForFreeRepository(componentImpl: ApplicationComponentImpl): ReadForFreeRepositoryImpl =
        ReadForFreeRepositoryImpl(componentImpl.applicationComponent.createDownloadApiService(),
            CountdownDealTitleMapper(r3()), provideNetworkModule())

    @JvmStatic
    fun provideSubscribedRepository(componentImpl: ApplicationComponentImpl): SubscribedRepositoryImpl {
      val component = componentImpl.applicationComponent
      return SubscribedRepositoryImpl(component.createDownloadApiService(), component.createSubscriptionApiService(),
          provideNetworkModule())
    }

    @JvmStatic
    fun provideTitleDetailRepository(componentImpl: ApplicationComponentImpl): TitleDetailRepositoryImpl {
      val component = componentImpl.applicationComponent
      // Besides the two API services, title detail reads the recent-read DAO and takes the current
      // values of the setting-mapper and preferences providers at build time.
      return TitleDetailRepositoryImpl(component.createDownloadApiService(), component.createSubscriptionApiService(),
          component.createRecentReadDao(), component.settingMapperProvider.get(),
          component.globalPreferencesProvider.get())
    }

    // The names the fragment injector reads these repositories under.
    @JvmStatic
    fun commentRepository(componentImpl: ApplicationComponentImpl) = provideCommentRepository(componentImpl)

    // Each alias forwards unchanged, so callers get a new repository on every call, just as from
    // the provide method.
    @JvmStatic
    fun exploreHomeRepository(componentImpl: ApplicationComponentImpl) = provideRemoteExploreHomeRepository(componentImpl)

    @JvmStatic
    fun subscribedRepository(componentImpl: ApplicationComponentImpl) = provideSubscribedRepository(componentImpl)

    @JvmStatic
    fun promotionRepository(componentImpl: ApplicationComponentImpl) = providePromotionRepository(componentImpl)

    @JvmStatic
    fun titleDetailRepository(componentImpl: ApplicationComponentImpl) = provideTitleDetailRepository(componentImpl)

    @JvmStatic
    fun paymentRepository(componentImpl: ApplicationComponentImpl) = providePaymentRepository(componentImpl)

    @JvmStatic
    fun giftBoxRepository(componentImpl: ApplicationComponentImpl) = provideRemoteGiftBoxRepository(componentImpl)

    @JvmStatic
    fun provideNetworkModule(): TitleMapper =
        TitleMapper(DecimalRounder(), thumbnailMapper = EpisodeMapper(0), giftBoxMapper = GiftAndCountdownMapper(0), countdownMapper = GenreMapper(0))
  }

  /**
   * get() returns the value of hi.f_2() cast to T without a check, so a value of the wrong type
   * only fails with ClassCastException where the caller uses it.
   */
  class SwitchingProvider<T> : li.a_2<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = hi.f_2() as T
  }
}
