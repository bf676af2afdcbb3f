/*
 * Inflates activity_title_detail without a parent and wraps its root, which must be a
 * FragmentContainerView or the cast throws. With no parent given, the root's layout attributes are
 * not applied at inflation.
 */
package com.gardarix.yonder.feature.titledetail.databinding

import android.view.LayoutInflater
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.gardarix.yonder.feature.titledetail.R

/**
 * View binding of activity_title_detail: a navigation host over the title detail graph.
 */
class ActivityTitleDetailBinding private constructor(private val rootView: FragmentContainerView) : ViewBinding {

    override fun getRoot(): FragmentContainerView = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityTitleDetailBinding =
            ActivityTitleDetailBinding(inflater.inflate(R.layout.activity_title_detail, null, false) as FragmentContainerView)
    }
}
