package converter

import com.gardarix.yonder.data.entity.viewer.EndViewEpisodeDataEntity
import viewer.EndViewEpisodeData

/** The previous or next episode of the viewer's end page; the episode number is shown as given. */
fun EndViewEpisodeDataEntity.toEndViewEpisodeData(): EndViewEpisodeData =
    EndViewEpisodeData(id = id, name = name, incrementalEpisodeName = no, isFree = isFree)
