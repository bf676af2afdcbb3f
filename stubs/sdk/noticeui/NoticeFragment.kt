package noticeui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Stand-in for the notice SDK's board fragment (the LINE notice SDK is not served by any registry):
 * it shows the page its activity's delegate makes for it.
 */
class NoticeFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        (requireActivity() as BaseActivity).delegate.createFragment(this).onCreateView()
}
