/*
 * Abstract type with no body that gathers the fragment-level injector and entry-point interfaces
 * of the feature screens into one supertype, together with Hilt's FragmentComponent. The list
 * covers account and history pages, comments, device and web view, explore, home, library and
 * downloads, login and the email flows, onboarding, payment, promotions, rewards, search,
 * settings, title detail and the viewer's fragments and settings panels. It also takes in the
 * providers for impression duplicate checking and visibility tracking, IdResources and the
 * move-to-top navigation entry point. As a result, one concrete fragment component can serve all
 * of these screens, each reaching it through the interface it needs.
 */
package com.gardarix.yonder;

import com.gardarix.yonder.eventlog.core.impression.ImpressionDuplicateCheckerProvider;
import com.gardarix.yonder.eventlog.core.impression.VisibilityTrackerProvider;
import com.gardarix.yonder.feature.account.account.AccountFragmentInjector;
import com.gardarix.yonder.feature.account.chapterhistory.ChapterMeldeNexInjector;
import com.gardarix.yonder.feature.account.coinhistory.CoinPurchaseHistoryInjector;
import com.gardarix.yonder.feature.account.eldelin.EldeLinFragmentInjector;
import com.gardarix.yonder.feature.account.freepasshistory.PelsaTroHistoryInjector;
import com.gardarix.yonder.feature.comment.CommentEditorFragmentInjector;
import com.gardarix.yonder.feature.comment.CommentFragmentInjector;
import com.gardarix.yonder.feature.common.account.InvalidAccountDialogInjector;
import com.gardarix.yonder.feature.common.webview.WebViewFragmentInjector;
import com.gardarix.yonder.feature.explore.ExploreFragmentInjector;
import com.gardarix.yonder.feature.explore.ExploreSectionFragmentInjector;
import com.gardarix.yonder.feature.explore.IdResources;
import com.gardarix.yonder.feature.home.HomeFragmentInjector;
import com.gardarix.yonder.feature.home.HomeSectionFragmentInjector;
import com.gardarix.yonder.feature.library.LibraryFragmentInjector;
import com.gardarix.yonder.feature.library.download.episode.DownloadEpisodeInjector;
import com.gardarix.yonder.feature.library.download.title.DownloadTitleEditInjector;
import com.gardarix.yonder.feature.library.download.title.DownloadTitleInjector;
import com.gardarix.yonder.feature.library.purchased.PurchasedEditInjector;
import com.gardarix.yonder.feature.library.purchased.PurchasedInjector;
import com.gardarix.yonder.feature.library.recent.RecentEditEntryPoint;
import com.gardarix.yonder.feature.library.recent.RecentEntryPoint;
import com.gardarix.yonder.feature.library.subscribed.SubscribedEditEntryPoint;
import com.gardarix.yonder.feature.library.subscribed.SubscribedEntryPoint;
import com.gardarix.yonder.feature.login.DeleteAccountInjector;
import com.gardarix.yonder.feature.login.LoginFragmentInjector;
import com.gardarix.yonder.feature.login.LogoutFragmentInjector;
import com.gardarix.yonder.feature.login.email.EmailLoginEntryPoint;
import com.gardarix.yonder.feature.login.email.EmailResetPasswordEntryPoint;
import com.gardarix.yonder.feature.login.email.EmailSignUpEntryPoint;
import com.gardarix.yonder.feature.onboarding.OnBoardingInjector;
import com.gardarix.yonder.feature.payment.ui.PaymentFragmentInjector;
import com.gardarix.yonder.feature.promotion.countdowndeal.ui.CountdownDealListFragmentComponent;
import com.gardarix.yonder.feature.promotion.torretia.ui.TorreTiaInjector;
import com.gardarix.yonder.feature.promotion.redeem.ui.RedeemInjector;
import com.gardarix.yonder.feature.promotion.template.normal.ui.PromotionNormalInjector;
import com.gardarix.yonder.feature.promotion.template.roulette.ui.PromotionRouletteInjector;
import com.gardarix.yonder.feature.rewards.RewardsInjector;
import com.gardarix.yonder.feature.rewards.giftbox.GiftBoxFragmentInjector;
import com.gardarix.yonder.feature.rewards.readforfree.ReadForFreeFragmentInjector;
import com.gardarix.yonder.feature.search.SearchFragmentInjector;
import com.gardarix.yonder.feature.search.result.SearchResultFragmentInjector;
import com.gardarix.yonder.feature.search.word.SearchWordFragmentInjector;
import com.gardarix.yonder.feature.setting.SettingDetailFragmentInjector;
import com.gardarix.yonder.feature.setting.SettingFragmentInjector;
import com.gardarix.yonder.feature.setting.SettingInfoFragmentInjector;
import com.gardarix.yonder.feature.setting.SettingOptionFragmentInjector;
import com.gardarix.yonder.feature.titledetail.EpisodeListInjector;
import com.gardarix.yonder.feature.titledetail.TitleDetailSuspendedListInjector;
import com.gardarix.yonder.feature.titledetail.TitleDetailInjector;
import com.gardarix.yonder.feature.titledetail.TitleRecommendationInjector;
import com.gardarix.yonder.feature.viewer.endview.ViewerEndViewInjector;
import com.gardarix.yonder.feature.viewer.fragment.CoachMarkFragmentInjector;
import com.gardarix.yonder.feature.viewer.fragment.EpisodeListFragmentInjector;
import com.gardarix.yonder.feature.viewer.fragment.ErrorLayoutFragmentInjector;
import com.gardarix.yonder.feature.viewer.fragment.ViewerNavigationBarFragmentInjector;
import com.gardarix.yonder.feature.viewer.fragment.ViewerToolbarFragmentInjector;
import com.gardarix.yonder.feature.viewer.fragment.settings.ViewerSettingContainerInjector;
import com.gardarix.yonder.feature.viewer.fragment.settings.ViewerSettingFontFamilyInjector;

/**
 * A non-abstract subclass inherits every abstract method of these interfaces, so it must implement
 * each inject or accessor method they declare or it will not compile. A new fragment screen
 * therefore needs two changes: its injector interface added to this list, and the matching method
 * added to the implementing class. Only DeviceFragmentInjector is written with its full package
 * name in this list.
 */
public abstract class BaseInjectableFragment implements ImpressionDuplicateCheckerProvider, VisibilityTrackerProvider, AccountFragmentInjector, ChapterMeldeNexInjector, CoinPurchaseHistoryInjector, EldeLinFragmentInjector, PelsaTroHistoryInjector, CommentEditorFragmentInjector, CommentFragmentInjector, InvalidAccountDialogInjector, com.gardarix.yonder.feature.common.device.DeviceFragmentInjector, WebViewFragmentInjector, ExploreFragmentInjector, ExploreSectionFragmentInjector, IdResources, HomeFragmentInjector, HomeSectionFragmentInjector, LibraryFragmentInjector, DownloadEpisodeInjector, DownloadTitleEditInjector, DownloadTitleInjector, PurchasedEditInjector, PurchasedInjector, RecentEditEntryPoint, RecentEntryPoint, SubscribedEditEntryPoint, SubscribedEntryPoint, DeleteAccountInjector, LoginFragmentInjector, LogoutFragmentInjector, EmailLoginEntryPoint, EmailResetPasswordEntryPoint, EmailSignUpEntryPoint, OnBoardingInjector, PaymentFragmentInjector, CountdownDealListFragmentComponent, TorreTiaInjector, RedeemInjector, PromotionNormalInjector, PromotionRouletteInjector, RewardsInjector, GiftBoxFragmentInjector, ReadForFreeFragmentInjector, SearchFragmentInjector, SearchResultFragmentInjector, SearchWordFragmentInjector, SettingFragmentInjector, SettingDetailFragmentInjector, SettingOptionFragmentInjector, SettingInfoFragmentInjector, EpisodeListInjector, TitleDetailInjector, TitleDetailSuspendedListInjector, TitleRecommendationInjector, ViewerEndViewInjector, CoachMarkFragmentInjector, EpisodeListFragmentInjector, ErrorLayoutFragmentInjector, ViewerNavigationBarFragmentInjector, ViewerToolbarFragmentInjector, ViewerSettingContainerInjector, ViewerSettingFontFamilyInjector, navigation.MoveToTopNavigation.MoveToTopNavigationEntryPoint, qh.a_2.b, hi.a_2.b, dagger.hilt.android.components.FragmentComponent, ki.a_2 {
}
