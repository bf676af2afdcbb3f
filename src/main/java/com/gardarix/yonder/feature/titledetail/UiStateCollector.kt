/*
 * Applies title detail results to the fragment's binding. A success stores the new state,
 * refreshes the genre list and swaps the subscribe, gift box, countdown deal and daily unlock
 * drawables, then logs a load event when the title id changes. An error is logged and turns off
 * the banner, loading and badge flags. Loading emits change nothing.
 */
package com.gardarix.yonder.feature.titledetail

import androidx.core.content.ContextCompat
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.eventlog.core.logEvent
import com.gardarix.yonder.feature.common.DrawableRes
import com.gardarix.yonder.feature.titledetail.model.TitleDetailInfoUiState
import titledetail.genre.TitleDetailGenreAdapter
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import util.isTrue

class UiStateCollector(private val fragment: TitleDetailFragment) :
    FlowCollector<DataResult<TitleDetailInfoUiState>> {
    override suspend fun emit(value: DataResult<TitleDetailInfoUiState>) {
        when (value) {
            DataResult.Loading -> {
                // Do nothing
            }

            is DataResult.Success -> {
                with(fragment) {
                    // 상태 초기화
                    val isOldSubscribe = binding.detailState?.isSubscribed ?: false
                    binding.setLoading(true)
                    // The badge needs both a share URL and an open service, so a closed title
                    // hides it even when it has a URL.
                    binding.setShowBadge(
                        value.data.shareUrl != null && !value.data.isServiceClosed)
                    binding.setShowBanner(true)
                    binding.setDetailState(value.data)
                    // 장르 변경
                    with(binding.titleInfoBinding.listView.adapter) {
                        // Only a TitleDetailGenreAdapter receives the sub-genres; a null or other
                        // adapter is left unchanged.
                        if (this is TitleDetailGenreAdapter) {
                            submitList(value.data.subGenres)
                        }
                    }
                    // 구독 상태 변경
                    binding.toolbarBinding.coverImage.setImageDrawable(
                        if (value.data.isSubscribed) {
                            // The same subscribeAPNGDrawable is reused each time and is started
                            // only below.
                            subscribeAPNGDrawable
                        } else {
                            ContextCompat.getDrawable(requireContext(), DrawableRes.ic_navi_add)
                        }
                    )
                    // APNG Drawable 실행
                    if (value.data.isSubscribed) {
                        // The animation plays only on a change to subscribed: old false and new
                        // true starts it, while true followed by true does not restart it.
                        if (value.data.isSubscribed != isOldSubscribe) {
                            subscribeAPNGDrawable.start()
                        }
                    }
                    // 패스권 지급 완료 APNG Drawable 실행
                    if (value.data.titlePromotionInfo?.giftBoxInfo?.passIssued.isTrue()) {
                        giftBoxAPNGDrawable.let {
                            binding.coverImage.setImageDrawable(it)
                        }
                    }

                    // 카운트다운 딜 APNG Drawable 실행
                    if (value.data.hasCountdownDeal) {
                        countdownDealAPNGDrawable.let {
                            binding.titleInfoBinding.ratingIcon.setImageDrawable(it)
                        }
                    }

                    // 데일리 Unlock Drawable 실행
                    if (value.data.titlePromotionInfo?.dailyUnlockInfo != null) {
                        dailyUnlockAPNGDrawable.run {
                            binding.titleInfoBinding.shareIcon.setImageDrawable(this)
                        }
                    }

                    // 작품이 바뀐 경우에만 Braze 로딩 이벤트 로깅
                    if (resumeTimestamp != value.data.id) {
                        resumeTimestamp = value.data.id

                        context?.let {
                            it.logEvent(
                                BrazeTitleDetailLoadEvent(value.data)
                            )
                        }
                    }
                }
            }

            is DataResult.Error -> {
                Logger.error(value.throwable)
                with(fragment) {
                    // 상태 초기화
                    binding.setShowBanner(false)
                    binding.setLoading(false)
                    binding.setShowBadge(false)
                }
            }
        }
    }
}
