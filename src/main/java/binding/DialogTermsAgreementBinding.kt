/*
 * Holds typed references to the terms dialog's views. bind takes the inflated root and finds each
 * child by its id once, so later reads need no lookup. The private constructor leaves bind as the
 * only way to create one, and getRoot returns the view that was passed in.
 */
package binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.gardarix.yonder.R
import com.google.android.material.button.MaterialButton

/**
 * View binding of dialog_terms_agreement: the linked description, the agreement toggle, the agree
 * button and the close button.
 */
class DialogTermsAgreementBinding private constructor(
    private val rootView: View,
    val textAgreementDescription: TextView,
    val termsCheckBox: MaterialButton,
    val agreeButton: MaterialButton,
    val closeImageView: ImageView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View): DialogTermsAgreementBinding =
            DialogTermsAgreementBinding(
                view,
                view.findViewById(R.id.text_agreement_description),
                view.findViewById(R.id.terms_check_box),
                view.findViewById(R.id.agree_button),
                view.findViewById(R.id.close_image_view),
            )
    }
}
