/*
 * Builds a Title model from a TitleEntity by copying its fields, converting the thumbnail and
 * genres through static helpers, and building the optional gift box and countdown deal inline.
 */
package app.mapper

import com.gardarix.yonder.data.entity.common.TitleEntity
import com.gardarix.yonder.data.mapper.Mapper
import app.model.CountdownDeal
import app.model.GiftBox
import app.model.Title
import paymentdi.DecimalRounder

class TitleMapper(
    private val genreMapper: DecimalRounder,
    private val giftBoxMapper: GiftAndCountdownMapper,
    private val thumbnailMapper: EpisodeMapper,
    private val countdownMapper: EntityMapper
) : Mapper<TitleEntity, Title> {

    override fun map(source: TitleEntity): Title =
            Title(
                    id = source.id,
                    thumbnail = EpisodeMapper.toThumbnail(source.thumbnail),
                    name = source.name,
                    subGenres = source.subGenres.map { DecimalRounder.toGenre(it) },
                    mainGenre = DecimalRounder.toGenre(source.mainGenre),
                    recentUpdatedDate = source.recentUpdatedDate,
                    publicationType = source.publicationType.name,
                    stateBadges = source.stateBadges,
                    promotionBadges = source.promotionBadges,
                    isCompleted = source.isCompleted,
                    downloadCount = source.downloadCount,
                    recentPurchaseDate = source.recentPurchaseDate,
                    giftBox = source.giftBox?.let { GiftBox(it.voucherCount, it.giftBoxId, it.isReceived) },
                    countdownDeal = source.countdownDeal?.let { CountdownDeal(it.freeEpisodeCount, it.leftDays) },
                    isPush = source.isPush,
                    synopsis = source.synopsis
            )
    }
