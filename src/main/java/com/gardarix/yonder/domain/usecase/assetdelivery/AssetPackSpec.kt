/*
 * Maps a screen's density and width to a Play asset pack. find scans the entries in declaration
 * order and keeps the last one whose two minimums the screen meets. Entries must therefore be
 * listed from the smallest screen class to the largest.
 */
package com.gardarix.yonder.domain.usecase.assetdelivery

/**
 * The Play asset packs of screen-sized drawables: each pack serves screens from a density and a
 * width up, and its files are named "<assetPrefix>_<asset name>". This build ships no asset pack,
 * so the table has no entry and no screen finds a pack.
 */
enum class AssetPackSpec(val packName: String, val assetPrefix: String, private val minDpi: Int, private val minWidth: Int) {
    ;

    companion object {
        /** The pack for the largest screen class that a screen of [dpi] and [width] reaches, or null. */
        fun find(dpi: Int, width: Int): AssetPackSpec? =
            entries.lastOrNull { dpi >= it.minDpi && width >= it.minWidth }
    }
}
