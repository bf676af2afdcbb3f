package com.gardarix.yonder.feature.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import com.gardarix.yonder.feature.common.databinding.DataBindingListAdapter
import com.gardarix.yonder.feature.common.databinding.setListAdapterItems
import app.databinding.DualContainerBinding
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * ListAdapter 를 사용하는 PopupMenu Dialog
 *
 * @param context Activity Context 전달 (Dialog는 Activity Context에서 생성되어야 Theme적용이 됨)
 */
class PopupMenuDialog<T : Any>(
    context: Context,

    /**
     * 표시할 목록.
     */
    var items: List<T>,

    /**
     * RecyclerView Item 레이아웃 Resource.
     */
    @LayoutRes
    var itemLayoutRes: Int,

    /**
     * ListAdapter의 DiffUtil ItemCallback.
     */
    var diffUtilCallback: DiffUtil.ItemCallback<T>,
) : Dialog(context) {

    /**
     * 클릭 이벤트 리스너.
     */
    var itemClickListener: (PopupMenuDialog<T>, T) -> Unit = { _, _ -> }

    /**
     * PopupMenu의 위치를 앵커하는 View의 Rect.
     */
    var anchorRect: Rect? = null

    /**
     * Dialog View 의 ViewDataBinding.
     */
    private lateinit var binding: DualContainerBinding

    /**
     * The view is built in init, so binding is ready before placePopupMenu() or show() runs.
     */
    init {
        initView()
    }

    /**
     * Dialog View 의 초기화.
     *
     * Dialog를 구성하는 View들을 ViewBinding 한다.
     * Dialog 생성 속성을 설정한다.
     *   1. Dialog의 Gravity 는 TOP | START 로 설정한다.
     *   2. Dialog의 width 를 MATCH_PARENT 로 설정한다.
     *   3. Dialog의 height 를 MATCH_PARENT 로 설정한다.
     */
    private fun initView() {
        // ViewBinding
        binding = DualContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Full-screen TOP|START attributes make window x and y map straight to screen offsets when
        // the popup is placed later.
        window?.attributes = window?.attributes?.apply {
            this.gravity = Gravity.TOP or Gravity.START
            this.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * PopupMenu Dialog 구성한다.
     *
     *   1. 목록 어댑터를 설정한다.
     *   2. 목록을 업데이트한다.
     *   3. anchorRect 가 없으면 여기서 종료한다.
     *   4. 목록 레이아웃이 끝난 뒤 계산된 위치로 Dialog 를 배치한다.
     *   5. Dialog 를 보이게 한다.
     *
     */
    suspend fun placePopupMenu() {

        // Dialog 구성
        binding.container.adapter = DataBindingListAdapter(
            layoutIdCallback = { itemLayoutRes },
            itemClickListener = { item -> itemClickListener(this@PopupMenuDialog, item) },
            diffUtilCallback = diffUtilCallback,
        )
        // Dialog 목록 업데이트
        binding.container.setListAdapterItems(items = items)

        // 앵커 위치에 맞춰 Dialog 위치를 업데이트한다.
        anchorRect
            ?.apply anchor@{
                // Without a window, nothing is placed and the decor view is still made visible
                // below.
                window
                    ?.apply {
                        val attribute = WindowManager.LayoutParams()
                            .apply {
                                // Copies the current attributes so the size and flags set in
                                // initView survive. Only the gravity and offset change.
                                copyFrom(window?.attributes)
                                gravity = Gravity.TOP or Gravity.START
                                // Suspends until the list's global layout passes its measured size
                                // to PopupPositionListener, which returns the top-left point.
                                // Positioning before layout would use zero sizes.
                                suspendCancellableCoroutine<Point> { cont ->
                                    binding.container.viewTreeObserver.addOnGlobalLayoutListener(
                                        PopupPositionListener(
                                            dialog = this@PopupMenuDialog,
                                            anchorRect = this@anchor,
                                            cont = cont,
                                        )
                                    )
                                }.also {
                                    x = it.x
                                    y = it.y
                                }
                            }
                        // The attributes are set again as a whole object, so the window manager
                        // picks up the new position.
                        attributes = attribute
                    }
            }
            ?: return

        // Visibility is set only after the position is applied, so the popup never shows at the
        // default spot first.
        window?.decorView?.visibility = View.VISIBLE
    }
}
