/*
 * Cross-fades a banner's title text each time the featured pager settles on a page, and hands the
 * selected card's description to a TitleTextAnimatorListener that applies it. The AnimatorSet
 * comes from the view holder and is shared by all selections. The first selection builds a
 * fade-out followed by a fade-in into that set. Each later selection cancels the set, replaces the
 * listeners on its children and restarts it.
 */
package com.gardarix.yonder.feature.home.viewholder;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import androidx.viewpager2.widget.ViewPager2;

import app.home.databinding.BannerSectionBinding;

import app.home.uistate.Section;

import android.text.Html;

public final class FeaturedPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final HomeFeaturedTitleComponentViewHolder viewHolder;
    public final Section.FeaturedTitle featuredData;

    public FeaturedPageChangeCallback (HomeFeaturedTitleComponentViewHolder viewHolder, Section.FeaturedTitle featuredData) {
        this.viewHolder = viewHolder;
        this.featuredData = featuredData;
    }

    @Override
    public final void onPageSelected(int pos) {
        // Cancelling first stops a fade still running from an earlier swipe before the set is
        // rebuilt or restarted.
        AnimatorSet animatorSet = (AnimatorSet)viewHolder.getAnimatorSet().getValue();
        animatorSet.cancel();
        // pos indexes the card list directly, and a null description is passed on unchanged.
        String str = featuredData.getCards().get(pos).getDescription();
        if (str != null) {
            // Long titles are cut to 120 characters and end with an ellipsis
            if (str.length() >= 120) {
                // Example: a description of exactly 120 characters also matches the >= test, so it
                // comes out as 120 characters plus one ellipsis character, 121 in all.
                str = str.substring(0, 120) + Html.fromHtml("&#8230;", Html.FROM_HTML_MODE_LEGACY);
            }
        }
        // Once the fades are in the set they are reused; only the fade-in listener gets the new text.
        if (!animatorSet.getChildAnimations().isEmpty()) {
            for (Animator child : animatorSet.getChildAnimations()) {
                if (child.getListeners() != null) {
                    child.removeAllListeners();
                    child.addListener(new TitleTextAnimatorListener(viewHolder, str));
                }
            }
            animatorSet.start();
            return;
        }
        BannerSectionBinding binding = viewHolder.getBinding();
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(binding.titleText, "alpha", 1f);
        fadeInAnimator.setDuration(200);
        fadeInAnimator.addListener(new TitleTextAnimatorListener(viewHolder, str));

        // play(fadeIn) combined with after(fadeAway) makes the title go to alpha 0 first and then
        // back to 1, 200 ms each and 400 ms in total.
        AnimatorSet.Builder builder = animatorSet.play(fadeInAnimator);

        ObjectAnimator fadeAway = ObjectAnimator.ofFloat(binding.titleText, "alpha", 0f);
        fadeAway.setDuration(200);
        builder.after(fadeAway);
        animatorSet.start();
    }
}
