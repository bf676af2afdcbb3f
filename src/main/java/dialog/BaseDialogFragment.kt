package dialog

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

/**
 * Dialog fragment whose dialog shows the given layout as its content.
 */
open class BaseDialogFragment(@LayoutRes contentLayoutId: Int) : DialogFragment(contentLayoutId)
