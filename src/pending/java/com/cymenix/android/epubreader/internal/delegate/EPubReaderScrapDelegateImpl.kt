/*
 * Implements ScrapDelegateFactory and exposes a logger that the scrap result handlers use to
 * report bridge failures; both repositories are nullable constructor arguments that are not kept
 * as properties.
 */
package com.cymenix.android.epubreader.internal.delegate

import com.cymenix.android.epubreader.internal.core.log.Nelo2Logger
import com.cymenix.android.epubreader.internal.data.repository.BridgeRepository
import com.cymenix.android.epubreader.internal.data.repository.RendererRepository
import scrap.ScrapDelegateFactory

class EPubReaderScrapDelegateImpl(
    val nelo2Logger: Nelo2Logger,
    bridgeRepository: BridgeRepository?,
    rendererRepository: RendererRepository?
) : ScrapDelegateFactory
