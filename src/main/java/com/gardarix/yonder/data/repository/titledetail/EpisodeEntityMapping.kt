package com.gardarix.yonder.data.repository.titledetail

import app.mapper.ServiceStateMapper
import app.titledetail.Episode
import com.gardarix.yonder.data.entity.common.EpisodeEntity
import p5.toEpisodeUserRight

/** A server episode as the title detail lists it; totalCount is the title's episode count. */
fun EpisodeEntity.toEpisode(totalCount: Int): Episode = Episode(
    episodeId = id,
    episodeNo = no,
    episodeName = name,
    totalCount = totalCount,
    serviceDate = serviceDate,
    isNew = isNew,
    serviceState = ServiceStateMapper.toServiceState(serviceState),
    isFree = isFree,
    fileUrl = drmFileUrl,
    isDailyUnlockLimited = isDailyUnlockLimited,
    right = right?.let { toEpisodeUserRight(it) },
)
