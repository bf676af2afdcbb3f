/*
 * Shows the home screen as a vertical list of sections, where each Section subtype maps to an
 * integer view type that picks both the layout and the view holder. onCreateViewHolder inflates
 * the layout and passes the holder the click callbacks given to the constructor. onBindViewHolder
 * finds the right branch from the holder's class, casts the item back to its subtype and fills the
 * holder, giving each section a 1-based component order string. Branches that fall through the
 * when log a component impression keyed by section type and order; the big banner, notice,
 * onboarding and placeholder branches return first and log nothing.
 */
package com.gardarix.yonder.feature.home.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ui.adapter.binding.MultiClickListener
import ui.adapter.binding.HomeItemClickListener
import com.gardarix.yonder.eventlog.core.logImpression
import com.gardarix.yonder.feature.comment.ComponentClickListener
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.extension.dpToPx
import com.gardarix.yonder.feature.common.uistate.FreeBenefitItem
import com.gardarix.yonder.feature.common.view.span.CenteredImageSpan
import com.gardarix.yonder.feature.home.HomeLayouts
import com.gardarix.yonder.feature.home.R
import com.gardarix.yonder.feature.home.viewholder.FeaturedPageChangeCallback
import com.gardarix.yonder.feature.home.viewholder.GenreViewHolder
import com.gardarix.yonder.feature.home.viewholder.HomeBigBannerObserver
import com.gardarix.yonder.feature.home.viewholder.HomeBigBannerViewHolder
import com.gardarix.yonder.feature.home.viewholder.HomeClickableViewHolder
import com.gardarix.yonder.feature.home.viewholder.HomeComponentThumbnailViewHolder
import com.gardarix.yonder.feature.home.viewholder.HomeCountdownDealViewHolder
import com.gardarix.yonder.feature.home.viewholder.HomeFeaturedTitleComponentViewHolder
import com.gardarix.yonder.feature.home.viewholder.HomePlaceholderViewHolder
import com.gardarix.yonder.feature.home.viewholder.HomeRankingViewHolder
import com.gardarix.yonder.feature.home.viewholder.HomeRecentOpenViewHolder
import com.gardarix.yonder.feature.home.viewholder.HomeThumbnailBannerViewHolder
import com.gardarix.yonder.feature.home.viewholder.HomeThumbnailCardViewHolder
import com.gardarix.yonder.feature.home.viewholder.HomeThumbnailDefaultViewHolder
import com.gardarix.yonder.feature.home.viewholder.NoticeViewHolder
import app.home.databinding.BannerSectionBinding
import app.home.databinding.ConstraintRootBindingBase
import app.home.databinding.HomeComponentContainerBinding
import app.home.databinding.StringBindingBase
import app.home.uistate.Section

/**
 * The constructor callbacks go to the holders as follows: onTitleClick to every thumbnail,
 * ranking, countdown, collection and recent-open holder; onRecentOpenClick only to the recent-open
 * holder as openViewer; onOnBoardingClick to the onboarding holder; onNoticeDismiss to the notice
 * holder. Items are diffed with ItemDiffCallback.
 */
internal class HomeRecyclerViewAdapter(
    private val onTitleClick: (titleId: Long) -> Unit,
    private val onRecentOpenClick: (titleId: Long, viewerTitleId: Long) -> Unit,
    private val onOnBoardingClick: () -> Unit,
    private val onNoticeDismiss: () -> Unit,
) : ListAdapter<Section, RecyclerView.ViewHolder>(ItemDiffCallback()) {
    /**
     * Builds a holder for a view type from getItemViewType. Every branch inflates with
     * attachToRoot false, because RecyclerView adds the item view to the parent itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            BIG_BANNER -> {
                HomeBigBannerViewHolder(
                    binding =
                        DataBindingUtil.inflate(
                            inflater,
                            HomeLayouts.layout_home_big_banner,
                            parent,
                            false,
                        ),
                )
            }

            // Most section kinds share HomeComponentContainerBinding and differ only in the holder
            // class, so the same container layout is reused with different item rendering.
            DAILY_UNLOCK -> {
                val binding = HomeComponentContainerBinding.inflate(inflater, parent, false)
                HomeComponentThumbnailViewHolder(
                    binding = binding,
                    onClickItem = onTitleClick,
                )
            }

            COUNTDOWN_DEAL -> {
                val binding = HomeComponentContainerBinding.inflate(inflater, parent, false)
                HomeCountdownDealViewHolder(
                    binding = binding,
                    onClickItem = onTitleClick,
                )
            }

            EDITORS_RECOMMENDATION -> {
                val binding = HomeComponentContainerBinding.inflate(inflater, parent, false)
                HomeThumbnailDefaultViewHolder(
                    binding = binding,
                    onClickItem = onTitleClick,
                )
            }

            RANKING_MODEL -> {
                val binding = HomeComponentContainerBinding.inflate(inflater, parent, false)
                HomeRankingViewHolder(
                    binding = binding,
                    onClickItem = onTitleClick,
                )
            }

            SUB_GENRE -> {
                val binding = HomeComponentContainerBinding.inflate(inflater, parent, false)
                HomeThumbnailCardViewHolder(
                    binding = binding,
                    onClickItem = onTitleClick,
                )
            }

            GENRE -> {
                val binding = HomeComponentContainerBinding.inflate(inflater, parent, false)
                GenreViewHolder(binding = binding)
            }

            RECENT_OPEN -> {
                val binding = HomeComponentContainerBinding.inflate(inflater, parent, false)
                HomeRecentOpenViewHolder(
                    binding = binding,
                    onClickItem = onTitleClick,
                    openViewer = onRecentOpenClick,
                )
            }

            // Notice uses its own layout through DataBindingUtil, and its only callback is the
            // dismiss action.
            NOTICE -> {
                val binding =
                    DataBindingUtil.inflate<ConstraintRootBindingBase>(
                        inflater,
                        HomeLayouts.layout_home_notice_item,
                        parent,
                        false,
                    )
                NoticeViewHolder(
                    binding = binding,
                    onClickNotice = onNoticeDismiss,
                )
            }

            MANUAL_COLLECTION -> {
                val binding = HomeComponentContainerBinding.inflate(inflater, parent, false)
                HomeThumbnailBannerViewHolder(
                    binding = binding,
                    onClickItem = onTitleClick,
                )
            }

            ON_BOARDING -> {
                val binding =
                    DataBindingUtil.inflate<StringBindingBase>(
                        inflater,
                        HomeLayouts.layout_home_on_boarding_item,
                        parent,
                        false,
                    )
                // The click lambda ignores whatever the holder passes and just calls
                // onOnBoardingClick.
                HomeClickableViewHolder(binding) { onOnBoardingClick() }
            }

            FEATURED_TITLE -> {
                // Only the binding is passed here; the pager, indicator and click handling for
                // this section are set up on each bind in onBindViewHolder.
                val binding = DataBindingUtil.inflate<BannerSectionBinding>(inflater, HomeLayouts.layout_home_featured_title_component_item, parent, false)
                HomeFeaturedTitleComponentViewHolder(binding)
            }

            else -> {
                // Reached for UNDEFINED and for any view type value with no branch above, so an
                // unknown section still gets a view instead of failing.
                HomePlaceholderViewHolder(
                        DataBindingUtil.inflate(
                            inflater,
                            HomeLayouts.layout_home_undefined,
                            parent,
                            false,
                        ),
                )
            }
        }
    }

    /**
     * Any Section subtype not listed here gets UNDEFINED (0), which leads to the placeholder
     * holder in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is Section.BigBanner -> BIG_BANNER
            is Section.DailyUnlock -> DAILY_UNLOCK
            is Section.CountdownDeal -> COUNTDOWN_DEAL
            is Section.EditorsRecommendation -> EDITORS_RECOMMENDATION
            is Section.RankingModel -> RANKING_MODEL
            is Section.SubGenre -> SUB_GENRE
            is Section.Genre -> GENRE
            is Section.RecentOpen -> RECENT_OPEN
            is Section.Notice -> NOTICE
            is Section.TorreTia -> MANUAL_COLLECTION
            is Section.OnBoarding -> ON_BOARDING
            is Section.FeaturedTitle -> FEATURED_TITLE
            else -> UNDEFINED
        }

    /**
     * Branches on the holder's class, not on the item, and casts the item with as?, so a holder
     * and item that don't match leave the model null. Whether a branch returns or falls through
     * decides whether the impression log at the end runs.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val item = getItem(position)
        // The order is 1-based and stored as a string, e.g. position 0 gives "1" and position 4
        // gives "5"; it goes to the holders, the click listeners and the impression key.
        val componentOrder = (position + 1).toString()

        when (holder) {
            is HomeBigBannerViewHolder -> {
                // A non-BigBanner item in this holder returns at once, so nothing is bound and
                // nothing is logged.
                val section = item as? Section.BigBanner ?: return
                holder.adapter.run {
                    // The old list must be read before items is replaced; if it were read
                    // afterwards, the diff would compare the new list with itself and dispatch no
                    // changes.
                    val oldList = items
                    items = section.bannerList

                    // The diff result goes through HomeBigBannerObserver wrapping the inner
                    // adapter, so only the banners that changed are updated instead of the whole
                    // pager being reset.
                    DiffUtil
                        .calculateDiff(HomeBigBannerViewHolder.BigBannerAdapter.BannerDiffCallback(oldList, section.bannerList))
                        .dispatchUpdatesTo(HomeBigBannerObserver(this))
                }
                // pageCount is set before the indicator update, and the indicator takes the
                // pager's current page with the new total, e.g. current item 2 and 5 banners.
                holder.pageCount = section.bannerList.size
                holder.updatePageIndicator(
                    position = holder.binding.bannerPager.currentItem,
                    totalPage = section.bannerList.size,
                )
                // The big banner is not logged as a component impression.
                return
            }

            is HomeRecentOpenViewHolder -> {
                // When the cast fails nothing is bound, but the branch still falls through to the
                // impression log with the raw item.
                val model = item as? Section.RecentOpen
                if (model != null) {
                    holder.run {
                        binding.setUiState(model)
                        adapter.submitList(model.recentOpenList)
                        this.componentOrder = componentOrder
                        binding.containerLayout.setOnClickListener(MultiClickListener(4, model, componentOrder))
                    }
                }
            }

            is HomeComponentThumbnailViewHolder -> {
                // The cast result, which may be null, goes straight to bind together with the
                // order; the same holds for the other bind-style branches below.
                holder.run { bind(item as? Section.DailyUnlock, componentOrder) }
            }

            is HomeCountdownDealViewHolder -> {
                val model = item as? Section.CountdownDeal
                if (model != null) {
                    holder.run {
                        binding.setUiState(model)
                        adapter.submitList(model.list)
                        this.componentOrder = componentOrder
                        binding.containerLayout.setOnClickListener(HomeItemClickListener(4, model, componentOrder))
                    }
                }
            }

            is HomeThumbnailDefaultViewHolder -> {
                holder.run { bind(item as? Section.EditorsRecommendation, componentOrder) }
            }

            is HomeRankingViewHolder -> {
                val model = item as? Section.RankingModel
                if (model != null) {
                    holder.run {
                        binding.setUiState(model)
                        adapter.submitList(model.list)
                        this.componentOrder = componentOrder
                        binding.containerLayout.setOnClickListener(ComponentClickListener(2, model, componentOrder))
                    }
                }
            }

            is HomeThumbnailCardViewHolder -> {
                holder.run { bind(item as? Section.SubGenre, componentOrder) }
            }

            is GenreViewHolder -> {
                val model = item as? Section.Genre
                if (model != null) {
                    holder.run {
                        binding.setUiState(model)
                        adapter.submitList(model.genreList)
                        this.componentOrder = componentOrder
                        binding.containerLayout.setOnClickListener(ComponentClickListener(1, model, componentOrder))
                    }
                }
            }

            // Notice items are neither bound nor logged here.
            is NoticeViewHolder -> return

            is HomeThumbnailBannerViewHolder -> {
                holder.run { bind(item as? Section.TorreTia, componentOrder) }
            }

            is HomeClickableViewHolder -> {
                // Both paths in this branch return, so onboarding is never logged. The banner's
                // image URL is what gets passed to setText on the binding.
                val onBoardingParam = item as? Section.OnBoarding ?: return
                holder.binding.setText(onBoardingParam.banner.imageUrl)
                return
            }

            is HomeFeaturedTitleComponentViewHolder -> {
                val model = item as? Section.FeaturedTitle

                if (model != null) {
                    holder.run {
                        binding.setSectionState(model)

                        // A new pager adapter is built on every bind from the current model and
                        // order, so a recycled holder never keeps the previous section's pages.
                        val pagerAdapter = HomeFeaturedTitleComponentViewHolder.FeaturedTitleItemAdapter(model, componentOrder)

                        binding.pager.apply {
                            adapter = pagerAdapter
                            // 기존 콜백 제거 (재바인딩 시 필요)
                            callback?.let { unregisterOnPageChangeCallback(it) }
                            // callback is a field on the holder. Clearing it and then registering
                            // a fresh one keeps exactly one callback per pager; without the
                            // unregister, every rebind would add another callback tied to an older
                            // model.
                            callback = null

                            // 새 콜백 생성 및 등록
                            val newCallback = FeaturedPageChangeCallback(this@run, model)
                            registerOnPageChangeCallback(newCallback)
                            callback = newCallback
                        }

                        // The dot indicator is attached after the pager has its new adapter, so it
                        // works from this section's pages.
                        binding.dotIndicator.setViewPager2(binding.pager)

                        // CTA 설정
                        binding.run {
                            val context = root.context

                            // The reading icon span's endOffset is set to 6dp, converted to
                            // pixels.
                            val imageSpan =
                                CenteredImageSpan(R.drawable.ic_home_featured_title_reading, context).apply {
                                    endOffset = 6.dpToPx().toInt()
                                }

                            val startReadingText = root.context.getText(StringResources.featured_title_start_reading)
                            val spannable = SpannableStringBuilder(startReadingText)
                            // A space is inserted at index 0, and the span covering [0, 1) draws
                            // the icon in place of that space, e.g. a 7-character label becomes 8
                            // characters with the icon first. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
                            // typed at either edge out of the span.
                            spannable.insert(0, " ")
                            spannable.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                            ctaText.run {
                                text = spannable
                                // Both click listeners are replaced on every bind, so they capture
                                // this bind's model and order and not those of a recycled section.
                                setOnClickListener { HomeFeaturedTitleComponentViewHolder.onReadButtonClick(model, componentOrder, it) }
                            }

                            subtitleText.setOnClickListener { HomeFeaturedTitleComponentViewHolder.onTitleClick(model, componentOrder, it) }
                        }
                    }
                }
            }

            else -> return
        }

        // Reached only by branches that do not return, including those whose cast gave null; the
        // unmatched else branch returns first, so placeholders are not logged.
        logComponentImpression(item, holder.itemView, componentOrder)
    }

    /**
     * Identity and contents are both judged with equals, so a section whose data changes counts as
     * a different item and is removed and reinserted, not updated in place.
     */
    private class ItemDiffCallback : DiffUtil.ItemCallback<Section>() {
        override fun areItemsTheSame(
            oldItem: Section,
            newItem: Section,
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: Section,
            newItem: Section,
        ): Boolean = oldItem == newItem
    }

    /**
     * View type ids used by getItemViewType and onCreateViewHolder; the values only need to be
     * distinct and consistent between the two methods.
     */
    companion object {
        private const val UNDEFINED = 0
        private const val BIG_BANNER = 1
        private const val DAILY_UNLOCK = 2
        private const val COUNTDOWN_DEAL = 3
        private const val EDITORS_RECOMMENDATION = 4
        private const val RANKING_MODEL = 5
        private const val SUB_GENRE = 6
        private const val GENRE = 7
        private const val RECENT_OPEN = 8
        private const val NOTICE = 9
        private const val MANUAL_COLLECTION = 10
        private const val ON_BOARDING = 11
        private const val FEATURED_TITLE = 12

        /**
         * Builds one impression event for a bound section, tied to its item view through
         * logImpression.
         */
        private fun logComponentImpression(
            item: Section,
            itemView: View,
            componentOrder: String,
        ) {
            logImpression(itemView) {
                // The key is built from the section type and its component order, so two sections
                // of the same type at different positions get separate keys.
                key = "${item.type}_$componentOrder"
                eventInit = {
                    setName { "home_component_imp" }
                    setParams {
                        // component_type is always sent; the map is mutable so the free-benefit
                        // fields can be added afterwards.
                        mutableMapOf<String, Any>(
                            "component_type" to item.type,
                        ).apply {
                            // The id and title are added only for free-benefit items with a
                            // component id.
                            if (item is FreeBenefitItem && item.componentId != null) {
                                // Inside this check item is smart-cast, so componentId is non-null
                                // here and is sent as a string.
                                put("component_id", item.componentId.toString())
                                put("component_title", item.title)
                            }
                        }
                    }
                }
                // Every impression from this adapter goes to the same receiver group.
                addReceivers { EventReceiverGroups.ga4AndWstatReceivers }
            }
        }
    }
}
