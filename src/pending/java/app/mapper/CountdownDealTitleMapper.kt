package app.mapper

import androidx.compose.material3.r3
import com.gardarix.yonder.data.entity.common.CountdownDealEntity
import com.gardarix.yonder.data.entity.common.CountdownDealTitleEntity
import com.gardarix.yonder.data.mapper.Mapper
import app.model.CountdownDealData
import app.model.CountdownDealInfo
import app.shared.MapperSupport

class CountdownDealTitleMapper constructor(private val formatter: r3) :
    Mapper<CountdownDealTitleEntity, CountdownDealData> {

    override fun map(source: CountdownDealTitleEntity): CountdownDealData = source.box()
}

/**
 * The thumbnail and nested countdown deal are converted, and the genre is flattened into separate
 * id and name fields.
 */
private fun CountdownDealTitleEntity.box(): CountdownDealData = CountdownDealData(
    titleId = titleId,
    titleName = titleName,
    thumbnail = MapperSupport.toThumbnail(thumbnail),
    stateBadges = stateBadges,
    promotionBadges = promotionBadges,
    countdownDealInfo = countdownDeal.box(),
    genreId = genre.id,
    genreName = genre.name
)

private fun CountdownDealEntity.box(): CountdownDealInfo = CountdownDealInfo(
    prevSales = prevSales,
    discountRate = discountRate
)
