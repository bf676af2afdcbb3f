package config

import com.cymenix.android.epubreader.external.model.EPubReaderScrap
import com.cymenix.android.epubreader.internal.data.model.vo.BridgeUpdateScrapDataVO

/**
 * Settings of the reader's text-selection context menu; the menu's buttons receive it.
 */
class Configuration

/**
 * The context menu configuration handed to the menu wrapper view.
 */
typealias ContextMenuConfiguration = Configuration

/**
 * Maps a scrap reported by the reader page to the reader's public scrap model.
 */
internal fun BridgeUpdateScrapDataVO.toScrapData(): EPubReaderScrap = EPubReaderScrap(
    type = EPubReaderScrap.Type.valueOf(type.name),
    text = text,
    cfi = cfiInfo.cfi,
    cfiType = cfiInfo.type?.let { t -> EPubReaderScrap.CfiType.values().firstOrNull { it.name.equals(t, ignoreCase = true) } },
    cfiDescText = descText,
    nbooksUri = nbooksUri,
    tocIndex = tocIndex,
)
