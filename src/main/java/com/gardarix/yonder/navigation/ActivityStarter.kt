/*
 * Turns navigation requests from a single Activity into Android launches. Title details and the
 * library go through deep-link URIs, built from string resources and passed to handleDeepLink with
 * clearTop set. The novel viewer, login, logout, comment list and web view are started with
 * explicit intents whose extras are set under string keys, which the receiving activities must
 * read back under the same keys. When a launcher is passed, the intent goes through it so the
 * caller gets the result; otherwise it is started directly.
 */
package com.gardarix.yonder.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.gardarix.yonder.R
import com.gardarix.yonder.feature.comment.CommentActivity
import com.gardarix.yonder.feature.common.utils.buildYonderUri
import com.gardarix.yonder.feature.common.utils.handleDeepLink
import com.gardarix.yonder.feature.common.utils.logNavigationError
import com.gardarix.yonder.feature.common.webview.WebViewActivity
import com.gardarix.yonder.feature.login.LoginActivity
import com.gardarix.yonder.feature.viewer.NovelViewerActivity
import intents.newIntent

class ActivityStarter(context: Activity) : StarterProvider {

    /**
     * Holds the Activity itself, typed as Context, so startActivity is called from an Activity and
     * needs no new-task flag.
     */
    val context: Context = context

    override fun openTitleDetail(titleId: Long) {

        // A zero id is only logged: it is still passed on to buildYonderUri as "0" and the link is
        // opened.
        if (titleId == 0L) {
            logNavigationError("ActivityStarter#openTitleDetail", titleId)
        }

        val titleDetailUri = context.buildYonderUri(
            context.getString(R.string.scheme_host_title),
            context.getString(R.string.scheme_path_details),
            titleId.toString(),
        )

        context.handleDeepLink(
            deepLink = titleDetailUri,
            clearTop = true,
        )
    }

    override fun openNovelViewer(titleId: Long, episodeId: Long, launcher: ActivityResultLauncher<Intent>?) {

        val intent = newIntent(context, NovelViewerActivity::class) {
            it.putExtra("titleId", titleId)
            it.putExtra("episodeId", episodeId)
        }

        // With a launcher, the result comes back to that launcher's callback; with null, the
        // viewer starts and no result is expected.
        if (launcher != null) {
            launcher.launch(intent)
        } else {
            context.startActivity(intent)
        }
    }
    override fun openLogin(launcher: ActivityResultLauncher<Intent>?) {
        // LoginActivity receives the boolean extra "login" here and "logout" in openLogout.
        val intent = newIntent(context, LoginActivity::class) { it.putExtra("login", true) }

        if (launcher != null) {
            launcher.launch(intent)
        } else {
            context.startActivity(intent)
        }
    }

    override fun openLogout() {
        context.startActivity(newIntent(context, LoginActivity::class) { it.putExtra("logout", true) })
    }

    override fun openCommentList(
        titleId: Long,
        toolbarTitle: String,
        episodeId: Long?,
        focusEditor: Boolean,
        launcher: ActivityResultLauncher<Intent>?
    ) {
        val intent = newIntent(context, CommentActivity::class) {
            it.putExtra("titleId", titleId)
            // When episodeId is null the extra is left out, so the comment screen finds no
            // "episodeId" key at all rather than a placeholder value.
            if (episodeId != null) {
                it.putExtra("episodeId", episodeId)
            }
            it.putExtra("toolbarTitle", toolbarTitle)
            it.putExtra("focusEditor", focusEditor)
        }
        if (launcher != null) {
            launcher.launch(intent)
        } else {
            context.startActivity(intent)
        }
    }

    override fun openLibrary() {
        val libraryUri = context.buildYonderUri(
            context.getString(R.string.scheme_host_main),
            context.getString(R.string.scheme_path_library),
            context.getString(R.string.scheme_path_library_download),
        )

        context.handleDeepLink(
            deepLink = libraryUri,
            clearTop = true,
        )
    }

    override fun openWebView(url: String) {
        context.startActivity(newIntent(context, WebViewActivity::class) {
            it.putExtra("url", url)
        })
    }
}
