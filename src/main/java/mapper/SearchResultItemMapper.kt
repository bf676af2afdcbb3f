package mapper

import app.mapper.EpisodeMapper
import app.search.SearchResultItemData
import com.gardarix.yonder.data.entity.common.TitleEntity

/**
 * One title of a search page as a search hit; the words of the keyword the server searched for are
 * the parts of the text the result list highlights.
 */
fun TitleEntity.toSearchResultItem(keyword: String): SearchResultItemData =
    SearchResultItemData(
        titleId = id,
        title = name,
        writer = null,
        painter = null,
        thumbnail = EpisodeMapper.toThumbnail(thumbnail),
        stateBadges = stateBadges,
        promotionBadges = promotionBadges,
        isCompleted = isCompleted,
        highlightText = keyword.split(' ').filter { it.isNotBlank() },
    )
