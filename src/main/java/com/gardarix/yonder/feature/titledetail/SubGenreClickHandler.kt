/*
 * On a sub-genre tap, reads the view model's current title detail state once, opens the explore
 * deep link for the title's genre and the tapped sub-genre, then logs a click event. The work runs
 * in the view lifecycle scope, so it stops when the fragment's view is destroyed. The deep link
 * uses the view model's state, while the event parameters come from the fragment's
 * latestTitleDetailUiState.
 */
package com.gardarix.yonder.feature.titledetail

import androidx.lifecycle.lifecycleScope
import com.gardarix.yonder.R
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.analytics.logSimpleEvent
import com.gardarix.yonder.feature.common.analytics.titleDetailParams
import com.gardarix.yonder.feature.common.utils.buildYonderUri
import com.gardarix.yonder.feature.common.utils.handleDeepLink
import com.gardarix.yonder.navigation.ActivityStarter
import app.model.Genre
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

internal class SubGenreClickHandler(
    private val fragment: TitleDetailFragment
) : (Genre) -> Unit {
    override fun invoke(subGenre: Genre) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // firstOrNull takes one value and stops collecting; a null value or a state without
            // data skips both the link and the event.
            fragment.titleDetailViewModel.titleDetailInfoUiState.firstOrNull()
                ?.getDataOrNull()?.let { titleDetailInfoUiState ->
                    val activityNavigation = fragment.activityNavigation as ActivityStarter
                    // Opens the explore screen for the title's genre with the chosen sub-genre
                    val starterContext = activityNavigation.context
                    val schemeHost = starterContext.getString(R.string.scheme_host_main)
                    starterContext.handleDeepLink(
                        starterContext.buildYonderUri(
                            schemeHost,
                            starterContext.getString(R.string.scheme_path_explore),
                            titleDetailInfoUiState.genre.id.toString(),
                            subGenre.id.toString()
                        ),
                        true
                    )

                    // If latestTitleDetailUiState is null, the link still opens but no event is
                    // logged.
                    fragment.latestTitleDetailUiState?.let { titleDetailInfo ->
                        val parameters = mutableMapOf<String, String>()
                            .apply {
                                putAll(titleDetailParams(titleDetailInfo.titleDetailInfo))
                                // These two keys are put after putAll, so they replace any keys of
                                // the same name from titleDetailParams.
                                put("subgenres_selected_title_id", subGenre.id.toString())
                                put("subgenres_selected_title", subGenre.name)
                            }

                        // The nullable context is used here, so a fragment without a context skips
                        // only the event.
                        fragment.context?.let { context ->
                            context.logSimpleEvent("titledetail_subgenre_click", EventReceiverGroups.ga4AndWstatReceivers, parameters)
                        }
                    }
                }
        }
    }
}
