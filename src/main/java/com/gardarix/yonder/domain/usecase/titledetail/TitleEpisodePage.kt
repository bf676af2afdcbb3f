package com.gardarix.yonder.domain.usecase.titledetail

import androidx.paging.PagingData
import app.titledetail.Episode

/** One title's episode list as the episode list screen pages it. */
typealias TitleEpisodePage = PagingData<Episode>
