package com.gardarix.yonder.feature.common.view.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.uistate.LinkText

/** The payment notice under a dialog, followed by its links; tapping a link opens its url. */
@Composable
public fun PaymentInfoText(linkTexts: List<LinkText>) {
    val uriHandler = LocalUriHandler.current
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = stringResource(StringResources.payment_dialog_coin_payment_info),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 12.sp,
            lineHeight = 14.sp,
        )
        linkTexts.forEach { link ->
            Text(
                text = link.text,
                modifier = Modifier.clickable { uriHandler.openUri(link.url) },
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline,
            )
        }
    }
}
