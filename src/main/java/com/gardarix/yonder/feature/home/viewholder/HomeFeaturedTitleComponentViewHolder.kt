/*
 * A RecyclerView row shows a featured title as a ViewPager2 of card images. The nested adapter
 * binds each card's image URL and makes a tap on any page open the title viewer deep link and log
 * a thumbnail click. Static companion handlers do the same for title and read-button taps. All
 * three log the same parameters, the component's type and id, the recommended title's id and name,
 * and the caller's component order string, sent to the same receiver group.
 */
package com.gardarix.yonder.feature.home.viewholder

import android.animation.AnimatorSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.databinding.BannerSectionBinding
import app.home.databinding.ImageBinding
import app.home.uistate.Section
import com.gardarix.yonder.eventlog.core.logView
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.extension.openDeepLink
import androidx.viewpager2.widget.MarginPageTransformer

class HomeFeaturedTitleComponentViewHolder(
    val binding: BannerSectionBinding,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Runs once per holder rather than per bind, so reused rows keep one transformer that puts
        // a 5-pixel margin between adjacent pages.
        binding.pager.setPageTransformer(MarginPageTransformer(5))
    }

    /**
     * The field is a Lazy, so the AnimatorSet is only created when its value is first read, and
     * each holder gets at most one.
     */
    val animatorSet = lazy { AnimatorSet() }
    /**
     * The page callback of the last bind, unregistered on the next bind; null before the first.
     */
    var callback: FeaturedPageChangeCallback? = null

    /**
     * Pages come one per entry in data.cards. componentOrder is used only as a logged parameter.
     */
    class FeaturedTitleItemAdapter(
        private val data: Section.FeaturedTitle,
        private val componentOrder: String,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as HomeTitleViewHolder).binding.setImageUrl(data.cards[position].cardImageUrl)
        }

        override fun getItemCount(): Int = data.cards.size

        /**
         * The click listener is attached when the holder is inflated, not when it is bound.
         * Because onItemClick reads the adapter's data and not the position, every page opens the
         * same title.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            HomeTitleViewHolder(
                ImageBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                    .also { dataBinding ->
                        dataBinding.root.setOnClickListener(::onItemClick)
                    },
            )

        /**
         * The deep link is opened before the event is logged, so navigation does not depend on the
         * logging call.
         */
        fun onItemClick(view: View) {
            view.openDeepLink(data.titleViewerSchemeUrl)

            view.logView {
                event {
                    setName { "home_component_thumbnail_click" }

                    setParams {
                        mapOf(
                            "component_type" to data.type,
                            "component_id" to data.componentId.toString(),
                            "title_id" to data.recommendingTitle.titleId.toString(),
                            "title_name" to data.recommendingTitle.titleName,
                            "component_order" to componentOrder,
                        )
                    }
                }
                addReceivers {
                    EventReceiverGroups.ga4AndWstatReceivers
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun onTitleClick(
            data: Section.FeaturedTitle,
            componentOrder: String,
            view: View,
        ) {
            // A title tap goes to the detail URL. The read button and thumbnails go to the viewer
            // URL instead.
            view.openDeepLink(data.titleDetailSchemeUrl)

            view.logView {
                event {
                    setName { "home_component_title_click" }

                    setParams {
                        mapOf(
                            "component_type" to data.type,
                            "component_id" to data.componentId.toString(),
                            "title_id" to data.recommendingTitle.titleId.toString(),
                            "title_name" to data.recommendingTitle.titleName,
                            "component_order" to componentOrder,
                        )
                    }
                }
                addReceivers {
                    EventReceiverGroups.ga4AndWstatReceivers
                }
            }
        }

        @JvmStatic
        fun onReadButtonClick(
            data: Section.FeaturedTitle,
            componentOrder: String,
            view: View,
        ) {
            view.openDeepLink(data.titleViewerSchemeUrl)

            view.logView {
                event {
                    setName { "home_component_readbtn_click" }

                    setParams {
                        mapOf(
                            "component_type" to data.type,
                            "component_id" to data.componentId.toString(),
                            "title_id" to data.recommendingTitle.titleId.toString(),
                            "title_name" to data.recommendingTitle.titleName,
                            "component_order" to componentOrder,
                        )
                    }
                }
                addReceivers {
                    EventReceiverGroups.ga4AndWstatReceivers
                }
            }
        }

        @JvmField
        val viewType: Int = 0
    }
}
