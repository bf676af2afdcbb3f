/*
 * Maps one of three entity shapes to app models, chosen by the constructor's kind; other mappers
 * also call the companion functions directly.
 */
package app.mapper

import com.gardarix.yonder.data.entity.common.ThumbnailEntity
import com.gardarix.yonder.data.entity.titledetail.NextEpisodeEntity
import com.gardarix.yonder.data.entity.titledetail.TitleDetailInfoEntity
import com.gardarix.yonder.data.entity.viewer.ViewerEpisodeEntity
import com.gardarix.yonder.data.mapper.Mapper
import app.model.Thumbnail
import app.titledetail.NextEpisode
import viewer.ViewerEpisode
import kotlin.Pair

class EpisodeMapper(private val kind: Int) : Mapper<Any, Any> {
    /**
     * Kind 0 takes a ThumbnailEntity, kind 1 takes a Pair of title info and next episode, and any
     * other kind takes a ViewerEpisodeEntity; a wrong source type throws ClassCastException.
     */
    override fun map(source: Any): Any = when (kind) {
        0 -> toThumbnail(source as ThumbnailEntity)
        1 -> toTitleDetail(
            source as Pair<TitleDetailInfoEntity, NextEpisodeEntity>
        )
        else -> {
            val entity = source as ViewerEpisodeEntity
            ViewerEpisode(entity.id, entity.no, entity.name)
        }
    }

    companion object {

        fun toThumbnail(source: ThumbnailEntity): Thumbnail {
            return Thumbnail(source.src, source.width, source.height)
        }

        /**
         * The title id and name come from the first element, and the episode id, number, name,
         * price and free flag come from the second.
         */
        fun toTitleDetail(source: Pair<TitleDetailInfoEntity, NextEpisodeEntity>): NextEpisode {
            return NextEpisode(
                source.first.titleId,
                source.first.titleName,
                source.second.id,
                source.second.no,
                source.second.name,
                source.second.price,
                source.second.isFree
            )
        }
    }
}
