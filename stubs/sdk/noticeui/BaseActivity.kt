package noticeui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity

/**
 * Stand-in for the notice SDK's board activity (the LINE notice SDK is not served by any
 * registry): a vertical layout the app may add rows to ([setupLayout]) above the board's fragment,
 * whose page the app's [ActivityDelegate] makes. The board's category comes in the `category`
 * extra.
 */
abstract class BaseActivity : FragmentActivity() {
    lateinit var delegate: ActivityDelegate
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        delegate = createDelegate()
        val layout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setupLayout(layout)
        val container = FrameLayout(this).apply { id = CONTAINER_ID }
        layout.addView(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(layout)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(CONTAINER_ID, NoticeFragment()).commitNow()
        }
    }

    open fun setupLayout(layout: LinearLayout?) = Unit

    abstract fun createDelegate(): ActivityDelegate

    private companion object {
        val CONTAINER_ID = View.generateViewId()
    }
}
