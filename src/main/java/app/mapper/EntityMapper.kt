/*
 * Maps either a countdown-deal entity or a download entity to its model, chosen by the kind given
 * at construction.
 */
package app.mapper

import com.gardarix.yonder.data.entity.download.DownloadEntity
import com.gardarix.yonder.data.entity.titledetail.CountdownDealEntity
import com.gardarix.yonder.data.mapper.Mapper
import app.model.CountdownDeal
import viewer.ViewerEpisode

class EntityMapper(private val kind: Int) : Mapper<Any, Any> {
    /**
     * Kind 0 expects a CountdownDealEntity and any other kind expects a DownloadEntity, so a
     * mismatched source throws ClassCastException.
     */
    override fun map(source: Any): Any = when (kind) {
        0 -> (source as CountdownDealEntity).box()
        else -> (source as DownloadEntity).box()
    }
}

private fun DownloadEntity.box(): ViewerEpisode =
    ViewerEpisode(episodeId, episodeNo, episodeName)

private fun CountdownDealEntity.box(): CountdownDeal =
    CountdownDeal(freeEpisodeCount, leftDays)
