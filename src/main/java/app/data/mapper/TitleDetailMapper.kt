/*
 * Builds the screen-ready TitleDetailInfo from a pair made of the title's detail entity and an
 * optional recent-read record. Most fields are copied straight across. Thumbnails, genres, the
 * next episode and the last-read record go through the injected mappers, while tags, notices, the
 * countdown deal and closed episodes are built inline. The class keeps no state beyond those
 * mappers, so map can be called repeatedly.
 */
package app.data.mapper

import androidx.activity.v_2
import app.genre.GenreMapper
import app.mapper.EpisodeMapper
import app.mapper.GiftAndCountdownMapper
import app.mapper.ServiceStateMapper
import app.model.CountdownDeal
import app.model.Thumbnail
import app.titledetail.NextEpisode
import app.titledetail.Notice
import app.titledetail.Tag
import app.titledetail.TitleDetailInfo
import com.gardarix.yonder.data.entity.common.ServiceStateEntity
import com.gardarix.yonder.data.entity.library.recent.RecentReadTitleEntity
import com.gardarix.yonder.data.entity.titledetail.TitleDetailInfoEntity
import com.gardarix.yonder.data.mapper.Mapper
import kotlin.jvm.internal.s_2
import kotlin.reflect.q_2

class TitleDetailMapper(
    private val noticeMapper: q_2,
    private val genreMapper: GenreMapper,
    private val countdownDealMapper: GiftAndCountdownMapper,
    private val discountEventMapper: EpisodeMapper,
    private val thumbnailMapper: EpisodeMapper,
    private val recentReadMapper: s_2
) : Mapper<Pair<TitleDetailInfoEntity, RecentReadTitleEntity?>, TitleDetailInfo> {

    /**
     * The second element is null when there is no reading record; only lastReadRecord depends on
     * it, and that field stays null in that case.
     */
    override fun map(source: Pair<TitleDetailInfoEntity, RecentReadTitleEntity?>): TitleDetailInfo {
        val detailedTitle = source.first
        val recentReadTitle = source.second
        // views is widened to Float for downloadCount. serviceState comes from the
        // ServiceStateEntity whose enum name exactly equals the status string, so an unmatched or
        // differently cased status passes null to ServiceStateMapper.
        return TitleDetailInfo(
            id = detailedTitle.titleId,
            publicationType = detailedTitle.contentType,
            frontThumbnail = thumbnailMapper.map(detailedTitle.thumbnail) as Thumbnail,
            backgroundThumbnail = thumbnailMapper.map(detailedTitle.backgroundThumbnail) as Thumbnail,
            name = detailedTitle.titleName,
            genre = genreMapper.toGenre(detailedTitle.gree),
            tags = detailedTitle.tags.map {
                Tag(
                    id = it.id,
                    name = it.name
                )
            },
            episodeCount = detailedTitle.episodeCount,
            isCompleted = detailedTitle.isCompleted,
            painterName = detailedTitle.painterName,
            isSubscription = detailedTitle.isSubscribed,
            starScore = detailedTitle.score,
            downloadCount = detailedTitle.views.toFloat(),
            serviceState = ServiceStateMapper.toServiceState(ServiceStateEntity.entries.find { it.name == detailedTitle.status }),
            synopsis = detailedTitle.description,
            writerName = detailedTitle.authors,
            subGenres = detailedTitle.subGenre.map { genreMapper.toGenre(it) },
            notices = detailedTitle.noticeList.map {
                Notice(
                    title = it.title,
                    description = it.description
                )
            },
            shareUrl = detailedTitle.shareUrl,
            nextEpisode = detailedTitle.nextEpisode?.let {
                // The next-episode mapper receives the whole detail entity alongside the episode,
                // and its result is cast to NextEpisode; when nextEpisode is null the mapper is
                // not called.
                discountEventMapper.map(
                    Pair(
                        detailedTitle,
                        it
                    )
                ) as NextEpisode
            },
            countdownDeal = detailedTitle.countdownDeal?.let {
                // The free episode count kept here also feeds freeEpisodeCount below, which falls
                // back to 0 when there is no deal.
                CountdownDeal(
                    it.freeEpisodeCount,
                    it.leftDays
                )
            },
            lastReadRecord = recentReadTitle?.let { recentReadMapper.I(it) },
            closedEpisodes = detailedTitle.closedEpisodes.map {
                // Each closed episode is passed with the total number of closed episodes, so with
                // three closed episodes every call gets 3.
                v_2.B0(it, detailedTitle.closedEpisodes.size)
            },
            activeMissionPromotionKey = detailedTitle.activeMissionPromotionKey,
            freeEpisodeCount = detailedTitle.countdownDeal?.freeEpisodeCount ?: 0
        )
    }
}
