/*
 * Couples one sub-genre with its selection flag and the click callback that receives both.
 */
package app.genre

import com.gardarix.yonder.domain.model.genre.SubGenre

data class SubGenreUiState(
    val subGenre: SubGenre,
    val selected: Boolean,
    val onClicked: (subGenre: SubGenre, isSelected: Boolean) -> Unit
) {

    val subGenreName = subGenre.name
}
