package com.gardarix.yonder.feature.viewer.viewmodel

import app.viewer.benefit.GiftBoxInfo
import app.viewer.benefit.ViewerEndFreeBenefit

/**
 * 패스권 정보 변환 매퍼. null 입력에는 null 을 그대로 반환하고, 입력이 있으면
 * 지급 완료 플래그를 켠 새 인스턴스를 반환한다.
 */
internal object PelsaTroMapper : (ViewerEndFreeBenefit?) -> ViewerEndFreeBenefit? {
    /**
     * A missing gift box stays null; an existing one keeps its title, box and pass count, while
     * allPassRewarded is always set to true.
     */
    override fun invoke(p: ViewerEndFreeBenefit?): ViewerEndFreeBenefit? = p?.let {
        ViewerEndFreeBenefit(
            giftBoxInfo = it.giftBoxInfo?.let { info ->
                GiftBoxInfo(
                    info.titleId,
                    info.giftBoxId,
                    info.passCount,
                    true,
                )
            },
            freeBenefitMessageForNextEpisode = it.freeBenefitMessageForNextEpisode,
        )
    }
}
