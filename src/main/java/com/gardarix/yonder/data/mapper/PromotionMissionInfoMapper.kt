/*
 * Walks the promotion page's grid of rows and components and builds the matching PromotionSection
 * for each one, keeping row and column order. The when is an expression with no else branch, so it
 * must cover every component type, and a new one has to be given a branch here.
 */
package com.gardarix.yonder.data.mapper

import app.mapper.FontColorReplaceMapper
import app.mapper.TitleMapper
import app.model.Image
import app.viewer.benefit.PromotionAction
import app.viewer.benefit.PromotionMissionInfo
import app.viewer.benefit.PromotionSection
import com.gardarix.yonder.data.entity.promotion.PromotionComponentEntity
import com.gardarix.yonder.data.entity.promotion.PromotionMissionBannerActionEntity
import com.gardarix.yonder.data.entity.promotion.PromotionMissionInfoEntity
import com.gardarix.yonder.domain.model.promotion.MissionStatus
import com.gardarix.yonder.domain.model.promotion.TitleCollectionType

/**
 * The promotion page the server sends, as the page's model: a join banner action has no URL (the
 * page joins the promotion), an unknown action is disabled and an unknown component is an empty
 * section.
 */
fun PromotionMissionInfoEntity.toPromotionMissionInfo(titleMapper: TitleMapper): PromotionMissionInfo = PromotionMissionInfo(
    header = header,
    promotionKey = promotionKey,
    sections = sections.map { row ->
        row.map { component ->
            when (component) {
                is PromotionComponentEntity.BannerEntity -> with(component.data) {
                    // The image keeps the server's url, width and height as they are.
                    PromotionSection.Banner(
                        Image(image.url, image.width, image.height),
                        backgroundColor,
                        when (action) {
                            // A banner with no action keeps a null action, which is distinct from
                            // the NoAction given to a join banner.
                            null -> null
                            is PromotionMissionBannerActionEntity.JoinActionEntity -> PromotionAction.NoAction
                            is PromotionMissionBannerActionEntity.SchemeActionEntity -> PromotionAction.SchemeAction(action.url)
                            is PromotionMissionBannerActionEntity.UnknownActionEntity -> PromotionAction.DisabledAction
                        },
                    )
                }
                is PromotionComponentEntity.MissionInfoEntity -> with(component.data) {
                    // The mission status is converted by enum name, so valueOf throws
                    // IllegalArgumentException when the entity's status has no MissionStatus of
                    // the same name.
                    PromotionSection.MissionInfo(
                        currentCount, goalCount, MissionStatus.valueOf(missionStatus.name), rewardCoin,
                        FontColorReplaceMapper.toModel(styledText),
                    )
                }
                is PromotionComponentEntity.TitleCollectionEntity -> with(component.data) {
                    // Each title goes through titleMapper. The collection type is converted by
                    // enum name and throws when no TitleCollectionType has the same name.
                    PromotionSection.TitleCollection(header, items.map(titleMapper::map), TitleCollectionType.valueOf(titleCollectionType.name))
                }
                is PromotionComponentEntity.NoticeEntity -> with(component.data) {
                    // Each styled description line is converted on its own through
                    // FontColorReplaceMapper, keeping the line order.
                    PromotionSection.Notice(backgroundColor, styledDescription.map(FontColorReplaceMapper::toModel))
                }
                is PromotionComponentEntity.TermsEntity -> with(component.data) {
                    // Terms use the same per-line styling as notices.
                    PromotionSection.Terms(header, styledDescription.map(FontColorReplaceMapper::toModel))
                }
                is PromotionComponentEntity.UnknownPromotionComponentEntity -> PromotionSection.EmptySection
            }
        }
    },
)
