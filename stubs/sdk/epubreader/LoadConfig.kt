package epubreader

import app.viewer.position.EpubFileInfo

/**
 * Part of the EPUB reader stand-in (the reader engine is from another version and is not rebuilt):
 * what a load needs, filled in by the caller's block. cfi is a position the reader reported
 * before; locale is kept for the reader's own texts.
 */
class LoadConfig {
    var file: EpubFileInfo? = null
    var cfi: String? = null
    var locale: String? = null
    var onLoadSuccess: () -> Unit = {}
    var onLoadError: (String) -> Unit = {}
}
