/*
 * Reads the genre and sub-genre IDs for the explore home screen from a navigation argument Bundle
 * and wraps them in a NavArgs value.
 */
package com.gardarix.yonder.feature.explore

import android.os.Bundle
import androidx.navigation.NavArgs

data class ExploreHomeFragmentArgs(
    val genreId: Long = 0L,
    val subGenreId: Long = 0L,
): NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExploreHomeFragmentArgs {
            bundle.classLoader = ExploreHomeFragmentArgs::class.java.classLoader
            val __genreId:Long
            // A missing key gives 0L, the same default as the constructor, so an empty Bundle
            // yields an object equal to ExploreHomeFragmentArgs().
            if (bundle.containsKey("genreId")) {
                __genreId = bundle.getLong("genreId")
            } else {
                __genreId = 0L
            }
            val __subGenreId:Long
            if (bundle.containsKey("subGenreId")) {
                __subGenreId = bundle.getLong("subGenreId")
            } else {
                __subGenreId = 0L
            }
            return ExploreHomeFragmentArgs(__genreId, __subGenreId)
        }
    }
}
