/*
 * Declares empty bases for the three e-mail steps and a retry prompt. Because cancelable is true,
 * the prompt has a cancel button, and the listener receives BUTTON_POSITIVE or BUTTON_NEGATIVE
 * together with the tag.
 */
package jp.co.qualatro.rgra.feature.misc.email

import androidx.fragment.app.Fragment
import jp.co.joyobank.bankingapp.R
import jp.co.qualatro.rgra.common.dialog.MessageDialogFragment

abstract class BaseEnterEmailAddressFragment : Fragment()

abstract class BaseReenterEmailAddressFragment : Fragment()

abstract class BaseConfirmEmailAddressFragment : Fragment()

/**
 * Asks whether to retry; the answer goes to the fragment's result listener under
 * TAG_DIALOG_RETRYABLE.
 */
fun Fragment.showRetryableErrorDialog() = MessageDialogFragment.show(
    childFragmentManager,
    "TAG_DIALOG_RETRYABLE",
    getString(R.string.retryable_error),
    cancelable = true
)
