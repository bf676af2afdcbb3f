/*
 * Listens to an animator so it can swap a featured-title holder's text. The title is captured at
 * construction, so showing a different title needs a new listener instance.
 */
package com.gardarix.yonder.feature.home.viewholder

import android.animation.Animator

/**
 * Sets the target featured title text when the animation starts.
 * */
class TitleTextAnimatorListener(
    private val holder: HomeFeaturedTitleComponentViewHolder,
    private val title: String
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        // Setting the text at start rather than end means the new title shows for the whole
        // animation, even if it is cancelled partway.
        holder.binding.titleText.text = title
    }

    /**
     * Cancel, end and repeat do nothing, so a repeating animation sets the title only once, when
     * it starts.
     */
    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
