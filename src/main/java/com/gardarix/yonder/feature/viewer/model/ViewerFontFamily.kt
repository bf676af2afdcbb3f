/*
 * Maps each reader font to a bundled asset path and loads it as a Typeface on the IO dispatcher.
 */
package com.gardarix.yonder.feature.viewer.model

import android.content.Context
import android.graphics.Typeface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

enum class ViewerFontFamily(val path: String) {
    Helvetica("fonts/helvetica.otf"),
    Roboto("fonts/roboto.ttf"),
    Georgia("fonts/georgia.ttf"),
    Cochin("fonts/cochin.ttf");

    /**
     * Any exception from loading the asset yields Typeface.DEFAULT instead of failing.
     */
    suspend fun getTypeFace(context: Context): Typeface = withContext(Dispatchers.IO) {
        runCatching {
            Typeface.createFromAsset(context.assets, path)
        }.getOrDefault(Typeface.DEFAULT)
    }

    companion object {
        val DEFAULT = Georgia
    }
}
