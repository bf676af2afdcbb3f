/*
 * Banners and home sections come as separate flows, so each can be collected on its own.
 */
package domain

import app.home.model.FrontBannerData
import app.home.model.HomeData
import kotlinx.coroutines.flow.Flow

/** The home screen's data from the display API: the front banners and the home sections. */
interface HomeRepository {
    fun getFrontBannerData(): Flow<List<FrontBannerData>>
    fun getHomeData(): Flow<HomeData>
}
