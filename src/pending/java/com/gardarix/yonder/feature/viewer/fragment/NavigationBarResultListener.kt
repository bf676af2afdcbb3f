package com.gardarix.yonder.feature.viewer.fragment

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class NavigationBarResultListener(private val navigationBarFragment: ViewerNavigationBarFragment) : ActivityResultCallback<ActivityResult> {
  override fun onActivityResult(result: ActivityResult) {
    // The result itself is ignored; any return from the launched activity emits one Unit event.
    navigationBarFragment.viewerEndViewViewModel.resultEvents.e(Unit)
  }
}
