/*
 * Hosts a comment screen. It inflates the view binding and sets the toolbar title from the
 * launching intent or from saved state. On first creation it adds a comment list fragment and an
 * editor fragment, passing both the title id and the optional episode id, and telling the editor
 * whether to take focus. Touch listeners on the content and editor areas are attached on every
 * creation. The toolbar title is written into the saved state so a recreated activity can restore
 * it.
 */
package com.gardarix.yonder.feature.comment

import android.os.Bundle
import android.os.PersistableBundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.CommentActivityBinding

@AndroidEntryPoint
class CommentActivity : HiltCommentActivity() {

    lateinit var binding: CommentActivityBinding
    val postViewModel: CommentPostViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CommentActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The intent extra wins; the saved-state value is used only when the intent carries no
        // title.
        val title = intent.getStringExtra(KEY_TOOLBAR_TITLE) ?: savedInstanceState?.getString(KEY_TOOLBAR_TITLE)
        binding.toolbar.title = title
        setToolbar(binding.toolbar)

        // Fragments are added only on first creation; after recreation the fragment manager
        // restores them, and adding them again would stack duplicates.
        if (savedInstanceState == null) {
            // This is null when the intent has no "episodeId" extra, so a missing id stays
            // distinct from the -1 default.
            val episodeId = intent.takeIf { it.hasExtra("episodeId") }?.getLongExtra("episodeId", -1L)
            val titleId = intent.getLongExtra("titleId", -1L)
            val editorTitleId = intent.getLongExtra("titleId", -1L)
            val focusEditor = intent.getBooleanExtra("focusEditor", false)
            supportFragmentManager
                .beginTransaction()
                .add(
                    CommentIds.fragment_container,
                    CommentFragment().apply {
                        arguments = Bundle().apply {
                            putLong("titleId", titleId)
                            // The episode id is only passed on when the intent carries one
                            episodeId?.let { putLong("episodeId", it) }
                        }
                    }
                )
                .add(
                    CommentIds.container_comment_editor,
                    CommentEditorFragment().apply {
                        arguments = Bundle().apply {
                            putLong("titleId", editorTitleId)
                            episodeId?.let { putLong("episodeId", it) }
                            putBoolean("focusEditor", focusEditor)
                        }
                    }
                )
                .commit()
        }
        // The listeners are set on every creation, since the views are rebuilt each time.
        binding.contentTouchArea.setOnTouchListener(ClearEditorFocusTouchListener(this))
        binding.editorTouchArea.setOnTouchListener(FocusEditorTouchListener(this))
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        outState.putString(KEY_TOOLBAR_TITLE, binding.toolbar.title.toString())
    }

    companion object {
        private const val KEY_TOOLBAR_TITLE = "toolbarTitle"
        const val DEFAULT_VALUE = 0
    }
}
