package com.gardarix.yonder.feature.viewer.fragment

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class NavigationBarResultListener(private val navigationBarFragment: ViewerNavigationBarFragment) : ActivityResultCallback<ActivityResult> {
  override fun onActivityResult(result: ActivityResult) {
    // The result itself is ignored; any return from the comment list reloads the comment count.
    navigationBarFragment.viewerEndViewViewModel.commentLoadTrigger.tryEmit(Unit)
  }
}
