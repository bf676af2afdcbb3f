package app.explore

import android.text.TextUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView
import com.gardarix.yonder.feature.explore.ExploreHomeFragment
import com.gardarix.yonder.feature.explore.R
import com.gardarix.yonder.feature.explore.model.ExploreTabUiState

/**
 * Configures the explore tabs: first is the tab states, second the explore home fragment; a
 * mismatched pair fails with a ClassCastException when a tab is configured.
 */
class ExploreTabCallback(private val first: Any?, private val second: Any?) :
    TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val states = first as List<ExploreTabUiState>
        val fragment = second as ExploreHomeFragment
        val state = states[position]
        if (state is ExploreTabUiState.RankingTabUiState) {
            val view = fragment.layoutInflater.inflate(R.layout.explore_ranking_tab_item, null, false)
            val textViewId = R.id.tab_textview
            // The inflated layout must contain the tab text view, and a missing one fails
            // immediately with its resource name in the message.
            if (ViewBindings.findChildViewById<MaterialTextView>(view, textViewId) == null) {
                val resourceName = view.resources.getResourceName(textViewId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            val layout = view as ConstraintLayout
            tab.customView = layout
        } else if (state is ExploreTabUiState.GenreTabUiState) {
            val genreName = state.mainGenre.name
            val label = genreName
            // The content description is set from the label only while the tab has none and the
            // label is not empty, so an existing value is never overwritten.
            if (TextUtils.isEmpty(tab.contentDescription) && !TextUtils.isEmpty(label)) {
                tab.view.setContentDescription(label)
            }
            tab.text = label
        }
        // The UI state is stored on the tab for both branches, including a state that matches
        // neither branch.
        tab.tag = state
    }
}
