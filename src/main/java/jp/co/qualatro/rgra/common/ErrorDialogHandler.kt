/*
 * Declares how a screen shows errors: a general MessageException through showErrorDialog, and each
 * subtype through its own Fragment extension. Implementers can then send each kind of error to a
 * dialog with its own tag.
 */
package jp.co.qualatro.rgra.common

import androidx.fragment.app.Fragment
import jp.co.qualatro.rgra.mpp.domain.error.DialogException
import jp.co.qualatro.rgra.mpp.domain.error.MessageException
import jp.co.qualatro.rgra.mpp.domain.error.MppRetryableException
import jp.co.qualatro.rgra.mpp.domain.error.MppUnretryableException

/**
 * A screen that shows each kind of error in its own dialog.
 */
interface ErrorDialogHandler {
    fun showErrorDialog(throwable: MessageException)

    fun Fragment.showUnRetryableDialogFragment(throwable: DialogException)

    fun Fragment.showRedAlertDialogFragment(throwable: DialogException)

    fun Fragment.showMppRetryableErrorDialog(throwable: MppRetryableException)

    fun Fragment.showMppUnretryableErrorDialog(throwable: MppUnretryableException)
}
