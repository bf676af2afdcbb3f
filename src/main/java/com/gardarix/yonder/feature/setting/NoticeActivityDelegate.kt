/*
 * Supplies the notice board with the app's fragment wrapper and a view model factory. Each view
 * model the factory creates gets its own new repository and use case.
 */
package com.gardarix.yonder.feature.setting

import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.gardarix.yonder.data.repository.home.RemoteNoticeRepositoryImpl
import noticeui.ActivityDelegate
import noticeui.NoticeFragment
import usecase.GetNoticeUseCase

/** The notice board's page in [YonderNoticeActivity]: the app's web page over the board's fragment. */
internal class NoticeActivityDelegate : ActivityDelegate {
    override fun createFragment(fragment: NoticeFragment) = YonderNoticeFragmentImpl(fragment)

    companion object {
        /** Builds the page's view model over the notice board's newest notice. */
        val viewModelFactory = viewModelFactory {
            // The initializer runs once per created view model, not once per factory.
            initializer { YonderNoticeViewModel(GetNoticeUseCase(RemoteNoticeRepositoryImpl())) }
        }
    }
}
