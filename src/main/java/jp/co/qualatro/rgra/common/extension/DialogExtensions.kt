/*
 * Shows every dialog in the fragment's childFragmentManager, so the dialog's parentFragment is
 * this fragment and its dialogResultListener gets the answer. Only the tag differs from one
 * function to the next. cancelable stays false, so no cancel button appears, and a null exception
 * message gives an empty dialog.
 */
package jp.co.qualatro.rgra.common.extension

import androidx.fragment.app.Fragment
import jp.co.qualatro.rgra.common.dialog.MessageDialogFragment
import jp.co.qualatro.rgra.mpp.domain.error.DialogException
import jp.co.qualatro.rgra.mpp.domain.error.MessageException
import jp.co.qualatro.rgra.mpp.domain.error.MppRetryableException
import jp.co.qualatro.rgra.mpp.domain.error.MppUnretryableException

/*
 * Each shows the error's message with an OK button, under the tag that tells the fragment's result
 * listener which dialog was answered.
 */

fun Fragment.showOkButtonDialog(throwable: MessageException) =
    MessageDialogFragment.show(childFragmentManager, "TAG_DIALOG_OK", throwable.message)

/**
 * Takes the same DialogException type as the red-alert dialog, so only the tag lets the listener
 * tell the two apart.
 */
fun Fragment.showUnRetryableOkDialog(throwable: DialogException) =
    MessageDialogFragment.show(childFragmentManager, "TAG_DIALOG_UNRETRYABLE", throwable.message)

fun Fragment.showRedAlertOkDialog(throwable: DialogException) =
    MessageDialogFragment.show(childFragmentManager, "TAG_DIALOG_RED_ALERT", throwable.message)

fun Fragment.showMppRetryableErrorOkDialog(throwable: MppRetryableException) =
    MessageDialogFragment.show(childFragmentManager, "TAG_DIALOG_MPP_RETRYABLE", throwable.message)

fun Fragment.showMppUnretryableErrorOkDialog(throwable: MppUnretryableException) =
    MessageDialogFragment.show(childFragmentManager, "TAG_DIALOG_MPP_UNRETRYABLE", throwable.message)
