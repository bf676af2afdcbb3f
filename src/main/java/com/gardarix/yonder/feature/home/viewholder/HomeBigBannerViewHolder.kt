/*
 * Shows a horizontally paged banner carousel that looks endless, moves forward on a timer, and
 * keeps a "current/total" page indicator in the binding. The holder owns the pager, its adapter
 * and a page-change callback. The adapter reports Int.MAX_VALUE items and maps each position onto
 * the real banner list with modulo, so the caller sets items and pageCount and can start at
 * startPosition(). Dragging cancels the tracker's job, and returning to idle after a drag starts
 * tracking again. A diff callback compares banner lists by id and by equality.
 */
package com.gardarix.yonder.feature.home.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.gardarix.yonder.eventlog.core.impression.VisibilityTracker
import com.gardarix.yonder.eventlog.core.logImpression
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.databinding.DataBindingViewHolder
import com.gardarix.yonder.feature.home.R
import app.home.databinding.BannerItemBinding
import app.home.databinding.BigBannerBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import app.home.uistate.HomeBigBannerUiState

class HomeBigBannerViewHolder(val binding: BigBannerBinding) :
    RecyclerView.ViewHolder(binding.root) {

    val adapter = BigBannerAdapter(binding.bannerPager)

    /**
     * 페이지 변경 상태 및 자동 스크롤 재개 여부 처리를 위한 콜백
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        // Must be set to the real banner count, because while it is 0 updatePageIndicator never
        // updates the indicator.
        var pageCount = 0
        private var isDragging = false

        override fun onPageScrollStateChanged(state: Int) {
            when (state) {
                ViewPager2.SCROLL_STATE_DRAGGING -> {
                    isDragging = true
                    // Stops the timed advance so it does not fight the user's swipe.
                    autoScrollImpressionTracker.job?.cancel()
                }

                // 드래그 중지 및 자동 스크롤 재개
                ViewPager2.SCROLL_STATE_IDLE -> {
                    // Only an idle state that ends a drag restarts tracking, so idle states after
                    // timed or programmatic moves leave the tracker alone.
                    if (isDragging) {
                        isDragging = false
                        autoScrollImpressionTracker.startTracking()
                    }
                }
            }
        }

        override fun onPageSelected(position: Int) {
            // The position here is the raw adapter position, which updatePageIndicator reduces to
            // a page number.
            updatePageIndicator(position, pageCount)
        }
    }

    private lateinit var autoScrollImpressionTracker: VisibilityTracker

    init {
        val bannerPager = binding.bannerPager
        bannerPager.adapter = adapter
        bannerPager.registerOnPageChangeCallback(pageChangeListener)

        // 배너 자동 스크롤링 노출 로깅 추가
        autoScrollImpressionTracker =
            VisibilityTracker(bannerPager, 100L) {
                // 3.5초마다 다음 배너로 이동
                flow {
                    // Loops until the collecting coroutine is cancelled, for example by the job
                    // cancel on drag.
                    while (true) {
                        delay(3500L)
                        emit(Unit)
                    }
                }.collect {
                    val pager = binding.bannerPager
                    // Stepping one past the current raw position still shows a valid banner,
                    // because the adapter maps every position onto the list.
                    pager.setCurrentItem(pager.currentItem + 1)
                }
            }

        val context = binding.root.context
        val dimmedColor = ContextCompat.getColor(context, R.color.big_banner_dimmed_color)

        bannerPager.addItemDecoration(CenterGapItemDecoration(dimmedColor))

        val centerItemWidth = bannerPager.context.resources.getDimensionPixelOffset(R.dimen.big_banner_item_width_for_padding)

        // A non-positive dimension skips the padding, so pages keep the pager's full width.
        if (centerItemWidth > 0) {
            val recyclerView = bannerPager.getChildAt(0) as RecyclerView
            val screenWidth = bannerPager.context.resources.displayMetrics.widthPixels
            // Equal side padding centres one item, for example a 1080 px screen with a 900 px item
            // gives 90 px on each side.
            val sideSpace = (screenWidth - centerItemWidth) / 2
            recyclerView.setPadding(sideSpace, 0, sideSpace, 0)
            // Lets neighbouring banners draw into the padding instead of being clipped.
            recyclerView.clipToPadding = false
        }
    }

    /** The banner count the page callback folds positions with. */
    var pageCount: Int
        get() = pageChangeListener.pageCount
        set(value) { pageChangeListener.pageCount = value }

    fun updatePageIndicator(position: Int, totalPage: Int) {
        if (totalPage > 0) {
            binding.pageCount = totalPage
            // Reduces the raw position to a 1-based page, for example position 7 with 3 banners
            // gives 7 % 3 + 1 = 2.
            val currentPage = (position % totalPage) + 1
            binding.currentPage = currentPage
        }
    }

    class BigBannerAdapter(private val bannerPager: ViewPager2) : RecyclerView.Adapter<DataBindingViewHolder<BannerItemBinding>>() {

        var items: List<HomeBigBannerUiState> = emptyList()

        override fun onBindViewHolder(holder: DataBindingViewHolder<BannerItemBinding>, position: Int) {
            // Maps the very large raw position to a real list index.
            val actualPosition = position % items.size
            val item = items.getOrNull(actualPosition)
            val binding = holder.binding
            binding.bannerItemUiState = item

            logImpression(binding.root) {
                // The key depends only on the banner id, so every raw position showing the same
                // banner builds the same key.
                key = "home_big_banner_${item?.bannerId}"
                event {
                    setName { "home_bigbanner_imp" }
                    setParams {
                        mapOf<String, Any>(
                            "banner_no" to item?.bannerId.toString(),
                            "image_url" to item?.bigBannerData?.mainImageUrl.orEmpty(),
                        )
                    }
                }
                addReceivers { EventReceiverGroups.ga4AndWstatReceivers }
            }

            // Passes the raw adapter position, not the mapped list index.
            binding.root.setOnClickListener(ItemClickListener(item, position, 0))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<BannerItemBinding> {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = BannerItemBinding.inflate(
                layoutInflater,
                parent,
                false
            )
            return DataBindingViewHolder(binding)
        }

        /**
         * CAUTION: In order to support infinite scroll, this should return Int.MAX_VALUE.
         */
        override fun getItemCount(): Int = Int.MAX_VALUE

        /**
         * The % is applied before the -, so the result is the midpoint rounded down to a multiple
         * of the item count, which lands on item 0; with 5 items, 1073741823 - 3 = 1073741820.
         */
        fun startPosition(): Int = Int.MAX_VALUE / 2 - Int.MAX_VALUE / 2 % items.size

        class BannerDiffCallback(
            private val oldList: List<HomeBigBannerUiState>,
            private val newList: List<HomeBigBannerUiState>
        ) :
            DiffUtil.Callback() {
            override fun getOldListSize() = oldList.size

            override fun getNewListSize() = newList.size

            /**
             * Identity is the banner id, and out-of-range positions give null on both sides, which
             * counts as equal.
             */
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldList.getOrNull(oldItemPosition)?.bannerId == newList.getOrNull(newItemPosition)?.bannerId

            /**
             * Uses HomeBigBannerUiState equality to decide whether the contents changed.
             */
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldList.getOrNull(oldItemPosition) == newList.getOrNull(newItemPosition)
        }
    }
}
