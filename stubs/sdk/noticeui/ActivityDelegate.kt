package noticeui

import webview.BaseWebFragment

/**
 * Stand-in for the notice SDK's board screen delegate (the LINE notice SDK is not served by any
 * registry): the app's hook that makes the page shown in the board's fragment.
 */
interface ActivityDelegate {
    fun createFragment(fragment: NoticeFragment): BaseWebFragment
}
