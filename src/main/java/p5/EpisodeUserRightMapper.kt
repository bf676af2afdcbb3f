package p5

import app.mapper.RightTypeMapper
import app.model.EpisodeUserRight
import app.model.Genre
import com.gardarix.yonder.data.entity.common.EpisodeUserRightEntity
import com.gardarix.yonder.data.entity.payment.EpisodeInfoEntity
import payment.PaymentEpisodeInfo

/** The user's right to one episode: bought or rented, with its period; no type means none. */
fun toEpisodeUserRight(entity: EpisodeUserRightEntity): EpisodeUserRight =
    EpisodeUserRight(
        episodeId = entity.episodeId,
        purchaseNo = entity.purchaseNo,
        startDate = entity.startDateTime,
        endDate = entity.endDateTime,
        rightType = RightTypeMapper.toRightType(entity.rightType),
    )

/**
 * The episode the payment is about, with the user's right to it; a missing DRM file is an empty
 * address of size 0.
 */
fun toPaymentEpisodeInfo(entity: EpisodeInfoEntity): PaymentEpisodeInfo =
    PaymentEpisodeInfo(
        episodeId = entity.id,
        episodeNo = entity.no,
        episodeOrder = entity.order,
        episodeName = entity.name,
        titleId = entity.titleId,
        titleName = entity.titleName,
        titleThumbnailUrl = entity.titleThumbnailUrl,
        mainGenre = Genre(entity.mainGenre.id, entity.mainGenre.name),
        subGenres = entity.subGenres.map { Genre(it.id, it.name) },
        serviceDate = entity.serviceDate,
        isFree = entity.isFree,
        drmFileUrl = entity.drmFileUrl.orEmpty(),
        drmFileSize = entity.drmFileSize ?: 0L,
        userRight = entity.right?.let(::toEpisodeUserRight),
        isSuspendedEpisode = false,
    )
