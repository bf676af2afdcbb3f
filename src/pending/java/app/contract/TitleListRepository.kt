package app.contract

import com.gardarix.yonder.app.model.Title

interface TitleListRepository {
    suspend fun getTitles(recommendIds: List<String>): List<Title>
}
