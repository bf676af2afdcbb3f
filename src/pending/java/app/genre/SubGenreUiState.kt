package app.genre

import catalog.SubGenre

data class SubGenreUiState(
    val subGenre: SubGenre,
    val selected: Boolean,
    val onClicked: (subGenre: SubGenre, isSelected: Boolean) -> Unit
) {

    /**
     * Copied from subGenre when the object is built.
     */
    val subGenreName = subGenre.name
}
