package app.mapper

import com.gardarix.yonder.data.entity.common.TitleEntity
import com.gardarix.yonder.data.mapper.Mapper
import app.model.CountdownDeal
import app.model.GiftBox
import app.model.Title
import app.util.DecimalRounder

class TitleMapper(
    private val genreMapper: DecimalRounder,
    private val giftBoxMapper: GiftAndCountdownMapper,
    private val thumbnailMapper: EpisodeMapper,
    private val countdownMapper: EntityMapper
) : Mapper<TitleEntity, Title> {

    /**
     * The conversions are called directly, so the injected mappers are not used by this method.
     */
    override fun map(source: TitleEntity): Title =
            Title(
                    titleId = source.titleId,
                    thumbnail = EpisodeMapper.toThumbnail(source.thumbnail),
                    titleName = source.titleName,
                    genres = source.genres.map { DecimalRounder.toGenre(it) },
                    interestGenre = DecimalRounder.toGenre(source.interestGenre),
                    synopsis = source.synopsis,
                    author = source.author.name,
                    promotionFontColorReplaceData = source.promotionFontColorReplaceData,
                    promotionText = source.promotionText,
                    newEpisodeGenerationType = source.newEpisodeGenerationType,
                    thumbnailBadges = source.thumbnailBadges,
                    isWebEvent = source.isWebEvent,
                    giftBoxInfo = source.giftBoxInfo?.let { GiftBox(it.count, it.id, it.available) },
                    countdownDealInfo = source.countdownDealInfo?.let { CountdownDeal(it.remaining, it.total) },
                    isCanvas = source.isCanvas,
                    popupInfo = source.popupInfo
            )
    }
