/*
 * Keeps one shared flag that decides whether the loading dialog is on screen. show() and dismiss()
 * change it from any code, and every place that composes LoadingDialog() observes the flag and
 * adds or removes the dialog. The flag starts as true, so a composed LoadingDialog is visible
 * before any call to show(). LoadingDialogContent is the card drawn inside the dialog.
 */
package com.gardarix.yonder.feature.common.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.gardarix.yonder.feature.common.R
import com.gardarix.yonder.feature.common.theme.AppTheme
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * 범용 로딩 다이얼로그.
 * 화면에서 비동기 작업 중일 때 표시한다.
 */
object LoadingDialog {

    /**
     * Because the initial value is true, the dialog shows as soon as it is composed and stays
     * until dismiss() runs.
     */
    private val showing = MutableStateFlow(value = true)

    fun show() {
        // Each call creates a fresh MainScope, so the update is queued on the main dispatcher and
        // lands after show() returns. An emit on a MutableStateFlow just sets the value without
        // suspending.
        MainScope().launch {
            showing.emit(true)
        }
    }

    fun dismiss() {
        MainScope().launch {
            showing.emit(false)
        }
    }

    @Composable
    operator fun invoke(onDismissRequest: () -> Unit = {}) {
        // Reading the flag as Compose state makes this recompose when it flips. Collection pauses
        // while the lifecycle is below STARTED.
        if (showing.collectAsStateWithLifecycle().value) {
            // Back press is turned off and the default onDismissRequest does nothing, so without a
            // caller handler the flag changes only through dismiss().
            ComposeDialog(
                background = Color.Transparent,
                dismissOnBackPress = false,
                onDismissRequest = onDismissRequest,
            ) {
                LoadingDialogContent()
            }
        }
    }
}

@Composable
fun LoadingDialogContent() {
    // shadow comes before clip so the shadow is drawn outside the rounded clip rather than being
    // cut off. Padding comes after background, so the white fill covers the padded area.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .shadow(elevation = 6.dp, shape = RoundedCornerShape(12.dp))
            .clip(shape = RoundedCornerShape(12.dp))
            .background(color = Color.White)
            .padding(horizontal = 20.dp)
            .padding(top = 16.dp, bottom = 30.dp),
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_hourglass),
            contentDescription = null,
            tint = AppTheme.color.ink,
            modifier = Modifier.size(20.dp),
        )
        Spacer(modifier = Modifier.width(8.dp))
        // weight(1f) gives this label all the width left over after the icon, the spacer and the
        // trailing text, which pushes "30s" to the end of the row.
        TinyText(
            text = "Loading!",
            color = AppTheme.color.ink,
            modifier = Modifier.weight(1f),
        )
        TinyText(
            text = "30s",
            color = AppTheme.color.ink70,
        )
    }
}
