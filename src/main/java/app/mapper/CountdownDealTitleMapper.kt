/*
 * Converts a countdown-deal title entity into the app's CountdownDealData by copying its fields,
 * reusing EpisodeMapper.toThumbnail for the thumbnail and splitting the main genre into separate
 * id and name fields.
 */
package app.mapper

import androidx.compose.material3.r3
import com.gardarix.yonder.data.entity.common.CountdownDealEntity
import com.gardarix.yonder.data.entity.common.CountdownDealTitleEntity
import com.gardarix.yonder.data.mapper.Mapper
import app.model.CountdownDealData
import app.model.CountdownDealInfo

class CountdownDealTitleMapper constructor(private val formatter: r3) :
    Mapper<CountdownDealTitleEntity, CountdownDealData> {

    override fun map(source: CountdownDealTitleEntity): CountdownDealData = source.box()
}

private fun CountdownDealTitleEntity.box(): CountdownDealData = CountdownDealData(
    titleId = id,
    titleName = name,
    thumbnail = EpisodeMapper.toThumbnail(thumbnail),
    stateBadgeList = stateBadges,
    promotionBadgeList = promotionBadges,
    countdownDealInfo = countdownDeal.box(),
    genreId = mainGenre.id,
    genreName = mainGenre.name
)

/**
 * Arguments are positional, with the free episode count first and the days left second.
 */
private fun CountdownDealEntity.box(): CountdownDealInfo = CountdownDealInfo(
    freeEpisodeCount,
    leftDays
)
