/*
 * Implements the CoinRepository callbacks for a fragment by turning each one into UI on the
 * fragment's context: confirm and error dialogs, a promotion result dialog, a loading indicator,
 * or finishing the host activity. Every callback except reset first calls getContextOrThrow, so
 * calling one while the fragment is detached throws IllegalArgumentException and shows nothing.
 * The suspend callbacks await the dialog helpers, while start and stop show and dismiss the
 * loading indicator synchronously.
 */
package app.promotion.fragment

import android.content.Context
import androidx.fragment.app.Fragment
import app.coin.api.CoinRepository
import app.model.AppConfiguration
import app.viewer.benefit.JoinPromotion
import com.gardarix.yonder.domain.model.promotion.JoinPromotionType
import com.gardarix.yonder.feature.common.StringIds
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.uistate.JoinPromotionResultDialogUiState
import com.gardarix.yonder.feature.common.uistate.LinkText
import com.gardarix.yonder.feature.common.utils.dismissLoading
import com.gardarix.yonder.feature.common.utils.showLoading
import com.gardarix.yonder.feature.common.utils.suspendShowApiErrorDialog
import com.gardarix.yonder.feature.common.utils.suspendShowConfirmDialog
import com.gardarix.yonder.feature.common.utils.suspendShowCoinPromotionDialog

class FragmentPromotionUi(private val fragment: Fragment) : CoinRepository {

    /**
     * The token is only handed to the confirm dialog as its text; this method writes nothing
     * anywhere.
     */
    override suspend fun saveToken(token: String) {
        val context = getContextOrThrow()
        context.suspendShowConfirmDialog(token)
    }

    override suspend fun purchase(result: JoinPromotion, appConfiguration: AppConfiguration) {
        val context = getContextOrThrow()
        // Vouchers use a quantity string, so itemCount is passed once to pick the plural form and
        // once as the format argument; every other item type uses a plain formatted string.
        val promotionName = if (result.itemType == JoinPromotionType.VOUCHER) {
            context.resources.getQuantityString(
                StringIds.join_promotion_result_voucher_dialog_title,
                result.itemCount,
                result.itemCount,
            )
        } else {
            context.resources.getString(
                StringResources.redeem_result_dialog_title,
                result.itemCount,
            )
        }

        // Missing page urls yield empty links rather than null, so the dialog still gets both
        // entries.
        val link1 = appConfiguration.termsOfUsePageUrl.orEmpty()
        val link2 = appConfiguration.privacyPolicyPageUrl.orEmpty()

        val linkText1 = context.getString(StringResources.terms_agreement_link_terms_of_use)
        val linkText2 = context.getString(StringResources.terms_agreement_link_privacy_policy)

        // The terms-of-use link comes first and the privacy-policy link second, each pairing a
        // localized label with a url that may be empty.
        val links = listOf(
            LinkText(text = linkText1, url = link1),
            LinkText(text = linkText2, url = link2),
        )

        val joinPromotionResultDialogUiState = JoinPromotionResultDialogUiState(
            expiredTime = result.expireDateTime,
            htmlTextTitle = promotionName,
            linkTexts = links,
        )

        context.suspendShowCoinPromotionDialog(joinPromotionResultDialogUiState)
    }

    override suspend fun clearSession() {
        val context = getContextOrThrow()
        val networkErrorTitle = context.getString(StringResources.network_error_title)
        val networkErrorDescription = context.getString(StringResources.network_error_description)
        context.suspendShowConfirmDialog(networkErrorTitle, networkErrorDescription)
    }

    override suspend fun refresh() {
        val context = getContextOrThrow()
        context.suspendShowApiErrorDialog()
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is detached, unlike the
     * IllegalArgumentException that the other callbacks raise.
     */
    override fun reset() {
        fragment.requireActivity().finish()
    }

    /**
     * The indicator stays up until stop dismisses it on the same context.
     */
    override fun start() {
        val context = getContextOrThrow()
        context.showLoading()
    }

    override fun stop() {
        val context = getContextOrThrow()
        context.dismissLoading()
    }

    /**
     * Returns the fragment's context, throwing if the fragment is not attached to a host.
     */
    fun getContextOrThrow(): Context =
        requireNotNull(fragment.context)
}
