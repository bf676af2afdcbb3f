/*
 * Shared Compose widgets: a toggle drawn with two images, template text with colored and linkable
 * substitutions, underlined link text, payment terms text and a bulleted line.
 * FontColorReplaceText and LinkedText both build an AnnotatedString in which each target
 * substring, found by its first occurrence, gets a style span and a string annotation tagged with
 * its list index. Their ClickableText handlers then query every index tag at the tapped offset and
 * open the annotation's item through LocalUriHandler. Both TermsText overloads render the same
 * resource text through LinkedText and differ only in where the link URLs come from.
 */
package com.gardarix.yonder.feature.common.view.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gardarix.yonder.feature.common.DrawableRes
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.theme.YonderTypography.yonderFontFamily
import com.gardarix.yonder.feature.common.uistate.FontColorReplaceDataUiState
import com.gardarix.yonder.feature.common.uistate.LinkText
import kotlinx.coroutines.flow.Flow
import app.model.AppConfiguration

@Composable
public fun CircleCheckbox(
  modifier: Modifier = Modifier,
  unCheckedImage: Int,
  checkedImage: Int,
  checked: Boolean = false,
  onCheckedChange: (Boolean) -> Unit,
) {
  // Seeded from checked on first composition only, because remember has no key; after that the Box
  // click alone changes the value.
  var isChecked by remember { mutableStateOf(checked) }

  Box(
    modifier = modifier
      .clickable {
        // The state flips before the callback runs, so onCheckedChange receives the new value: an
        // unchecked box that is tapped passes true.
        isChecked = !isChecked
        onCheckedChange(isChecked)
      },
  ) {
    // Painter and description both follow isChecked, and Color.Unspecified keeps the drawable's
    // own colors instead of tinting them.
    Icon(
      painter = painterResource(id = if (!isChecked) unCheckedImage else checkedImage),
      contentDescription = if (!isChecked) "unchecked box" else "checked box",
      tint = Color.Unspecified,
    )
  }
}

@Composable
public fun FontColorReplaceText(fontUiState: FontColorReplaceDataUiState) {

  val uriHandler = LocalUriHandler.current
  val template = fontUiState.template

  // A null or blank template skips all substitution and link handling and shows plainText at 14sp
  // with normal weight.
  if (template.isNullOrBlank()) {
    Text(
      text = fontUiState.plainText,
      fontSize = 14.sp,
      fontWeight = FontWeight.Normal,
    )
    return
  }

  // Each map key is a placeholder located by its first occurrence and replaced with that entry's
  // data, in map iteration order; for example, "Pay {a} now" with key "{a}" and data "10 coins"
  // becomes "Pay 10 coins now".
  val stringBuilder = StringBuilder(template)
  fontUiState.value?.forEach { (staticString, fontColorReplaceData) ->
    val start = stringBuilder.indexOf(staticString)
    stringBuilder.replace(start, start + staticString.length, fontColorReplaceData.data)
  }
  val newString = stringBuilder.toString()

  // Each annotation is tagged with its entry index so a click can be matched back to its link.
  val annotatedString = buildAnnotatedString {
    append(newString)
    // Iterates the entries in the same order as the click handler, so the index used as a tag here
    // identifies the same entry there.
    fontUiState.value?.entries?.forEachIndexed { index, entry ->
      val fontColorReplaceData = entry.value
      // Styles the first occurrence of the substituted data in the final string. A null fontColor
      // becomes Color(0), which reads as ARGB with zero alpha.
      val start = newString.indexOf(fontColorReplaceData.data)
      val end = start + fontColorReplaceData.data.length
      addStyle(
        style = SpanStyle(
          color = Color(fontColorReplaceData.fontColor ?: 0),
        ),
        start = start,
        end = end,
      )
      // With a hyperlink, the item is the scheme_web string formatted with it. Without one, the
      // item is empty, and the click handler's isNotEmpty filter leaves that span styled but not
      // clickable.
      addStringAnnotation(
        index.toString(),
        fontColorReplaceData.hyperlink?.let { stringResource(StringResources.scheme_web, it) } ?: "",
        start,
        end,
      )
    }
  }

  ClickableText(
    text = annotatedString,
    style = TextStyle(
      color = MaterialTheme.colorScheme.onSurface,
      fontSize = 14.sp,
      fontWeight = FontWeight.Normal,
      fontFamily = yonderFontFamily,
      textAlign = TextAlign.Center,
    ),
    onClick = { offset ->
      fontUiState.value?.entries?.forEachIndexed { index, entry ->
        annotatedString
          .getStringAnnotations(
            index.toString(),
            offset,
            offset,
          )
          .firstOrNull { it.item.isNotEmpty() }
          ?.let {
            // Runs once for each index tag that has a non-empty annotation covering the tapped
            // offset.
            uriHandler.openUri(it.item)
          }
      }
    },
  )
}

@Composable
public fun LinkedText(text: String, color: Color, size: TextUnit, lineHeight: TextUnit, textAlign: TextAlign = TextAlign.Center, linkColor: Color = color, linkSize: TextUnit = size, linkWeight: FontWeight? = FontWeight.Bold, links: List<LinkText>) {
  val uriHandler = LocalUriHandler.current
  val annotatedString = buildAnnotatedString {
    append(text)

    // A link's index becomes its annotation tag, and its span covers the first occurrence of its
    // text in text; the span is underlined and uses the link color, size and weight.
    links.forEachIndexed { index, linkText ->
      val start = text.indexOf(linkText.text)
      val end = start + linkText.text.length
      addStyle(
        style = SpanStyle(
          color = linkColor,
          fontSize = linkSize,
          fontWeight = linkWeight,
          textDecoration = TextDecoration.Underline,
        ),
        start = start,
        end = end,
      )
      addStringAnnotation(
        index.toString(),
        linkText.url,
        start,
        end,
      )
    }
  }

  ClickableText(
    text = annotatedString,
    style = TextStyle(
      color = color,
      fontSize = size,
      fontFamily = yonderFontFamily,
      lineHeight = lineHeight,
      textAlign = textAlign,
    ),
    onClick = { offset ->
      links.indices.forEach { index ->
        annotatedString
          .getStringAnnotations(index.toString(), offset, offset)
          .firstOrNull()
          ?.let {
            // Opens the url of every link whose annotated span contains the tapped offset.
            uriHandler.openUri(it.item)
          }
      }
    },
  )
}

@Composable
public fun TermsText(linkTexts: List<LinkText>) {
  // Uses links supplied by the caller instead of building them from app configuration.
  LinkedText(
    text = stringResource(StringResources.payment_dialog_coin_payment_info),
    color = MaterialTheme.colorScheme.onSurface,
    size = 12.sp,
    lineHeight = 14.sp,
    links = linkTexts,
  )
}

@Composable
public fun TermsText(appConfigurationFlow: Flow<AppConfiguration>) {
  // config stays null until the flow emits, so the first composition builds both URLs from an
  // empty string; each later emission recomposes with the configured page URLs.
  val config by appConfigurationFlow.collectAsState(initial = null)

  val textLinks = listOf(
    LinkText(
      text = stringResource(StringResources.terms_agreement_link_terms_of_use),
      url = stringResource(StringResources.scheme_web, config?.termsOfUsePageUrl ?: ""),
    ),
    LinkText(
      text = stringResource(StringResources.terms_agreement_link_privacy_policy),
      url = stringResource(StringResources.scheme_web, config?.privacyPolicyPageUrl ?: ""),
    ),
  )

  LinkedText(
    text = stringResource(StringResources.payment_dialog_coin_payment_info),
    color = MaterialTheme.colorScheme.onSurface,
    size = 12.sp,
    lineHeight = 14.sp,
    links = textLinks,
  )
}

@Composable
public fun TextWithDot(text: AnnotatedString, size: TextUnit = 14.sp, lineHeight: TextUnit = 18.sp, color: Color = MaterialTheme.colorScheme.onBackground) {
  Row {
    // The 8dp top padding lowers the dot from the top of the row, and the text sits 6dp to its
    // right with start alignment.
    Icon(
      painter = painterResource(id = DrawableRes.ic_dot_white),
      contentDescription = "dot",
      tint = Color.Unspecified,
      modifier = Modifier.padding(top = 8.dp),
    )
    Text(
      modifier = Modifier.padding(start = 6.dp),
      text = text,
      color = color,
      fontSize = size,
      lineHeight = lineHeight,
      textAlign = TextAlign.Start,
    )
  }
}
