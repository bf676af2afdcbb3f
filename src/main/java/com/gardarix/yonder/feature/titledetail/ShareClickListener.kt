/*
 * Handles a share click by marking the share tooltip as shown, hiding it, logging the share event,
 * and opening a system chooser with the title name and share URL as plain text. The chooser
 * reports back through a PendingIntent broadcast to TitleShareBroadcastReceiver.
 */
package com.gardarix.yonder.feature.titledetail

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.view.View
import com.gardarix.yonder.eventlog.core.logEvent
import com.gardarix.yonder.feature.common.StringResources

internal class ShareClickListener(
    private val fragment: TitleDetailFragment,
) : (View) -> Unit {

    override fun invoke(@Suppress("UNUSED_PARAMETER") view: View) = with(fragment) {
        titleDetailViewModel.onShareTooltipShown()
        binding.shareTooltip.visibility = View.GONE
        requireContext().logEvent(ShareClickEventLogger)
        // The chooser fills the chosen target into this broadcast, so it must be mutable on API 31+
        val flags = if (Build.VERSION.SDK_INT >= 31)
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        else
            PendingIntent.FLAG_UPDATE_CURRENT
        // Reusing request code 1000 with FLAG_UPDATE_CURRENT makes repeat clicks refresh the same
        // PendingIntent rather than create new ones.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            1000,
            Intent(context, TitleShareBroadcastReceiver::class.java),
            flags,
        )
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(
                Intent.EXTRA_TEXT,
                getString(
                    StringResources.title_detail_share_link_text,
                    binding.detailState?.name,
                    binding.detailState?.shareUrl,
                ),
            )
        }
        // Passing the IntentSender makes the chooser notify that broadcast of the target the user
        // picks.
        startActivity(Intent.createChooser(intent, null, pendingIntent.intentSender))
    }
}
