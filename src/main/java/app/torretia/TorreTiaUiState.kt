/*
 * Bundles a screen's title name, its banner and its mixed item list.
 */
package app.torretia

data class TorreTiaUiState(
    val titleName: String,
    val banner: TorreTiaBannerUiState,
    val listItems: List<TorreTiaItem>
)
