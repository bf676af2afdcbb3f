/*
 * Produces the screen state for a TorreTia collection: a cold flow parses the assisted
 * collectionId, asks TorreTiaUseCase for that collection, and reshapes the result into a banner
 * plus a flat list of topic headers and titles. Any exception along the way, including an id that
 * won't parse, becomes DataResult.Error. The chain is shared through stateIn, which starts at
 * DataResult.Loading, begins collecting on the first subscriber and keeps running in
 * viewModelScope. Instances come from the assisted factory, which supplies the id at creation
 * time.
 */
package com.gardarix.yonder.feature.promotion.torretia.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.mapData
import com.gardarix.yonder.feature.common.uistate.PromotionBadge
import com.gardarix.yonder.feature.common.uistate.StateBadge
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import app.torretia.TorreTiaBannerUiState
import app.torretia.TorreTiaItem
import app.torretia.TorreTiaUiState
import app.collection.TorreTiaUseCase

class TorreTiaViewModel @AssistedInject constructor(
    @Assisted private val collectionId: String,
    val repository: TorreTiaUseCase,
) : ViewModel() {

    val uiState: StateFlow<DataResult<TorreTiaUiState>> = flow {
        // A non-numeric id such as "abc" throws here; the catch below turns that into the error
        // state instead of crashing.
        val id = collectionId.toLongOrNull()
            ?: throw IllegalArgumentException("collectionId is invalid: $collectionId")
        emit(TorreTiaUseCase.CollectionId(id))
    }
        .flatMapLatest { repository.createFlow(it) }
        .mapData { torreTia ->
            val banner = TorreTiaBannerUiState(
                imageUrl = torreTia.banner.thumbnail.src,
                title = torreTia.banner.title,
                description = "",
            )
            val topics = buildList {
                torreTia.topics.forEach { topic ->
                    topic.runCatching {
                        TorreTiaItem.TopicName(
                            title = requireNotNull(this.topic),
                            subTitle = ""
                        )
                    }
                        .getOrNull()?.let { add(it) }
                    topic.titles.forEach { contentTitle ->
                        val promotionBadges = PromotionBadge.fromNames(contentTitle.promotionBadges)
                        val stateBadges = StateBadge.fromNames(contentTitle.stateBadges)
                        TorreTiaItem.TopicTitle(
                            titleId = contentTitle.id,
                            titleName = contentTitle.name,
                            topicName = topic.topic,
                            thumbnail = contentTitle.thumbnail.src,
                            promotionBadge = promotionBadges,
                            stateBadge = stateBadges,
                            genreList = contentTitle.subGenres,
                            viewCount = contentTitle.downloadCount,
                        ).let {
                            add(it)
                        }
                    }
                }
            }
            // The banner title doubles as the screen title.
            TorreTiaUiState(
                titleName = torreTia.banner.title,
                banner = banner,
                listItems = topics,
            )
        }
        .catch {
            // Placed after mapData, so failures in the use case flow or while building the list
            // also end as an error value; the upstream is finished by then, so the state stays at
            // Error.
            emit(DataResult.Error(it))
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = DataResult.Loading,
        )

    @AssistedFactory
    interface TorreTiaViewModelAssistedFactory {
        fun create(collectionId: String): TorreTiaViewModel
    }
}
