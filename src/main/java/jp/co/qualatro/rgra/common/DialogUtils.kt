/*
 * Shows the transaction-interruption confirmation no more than once at a time, using its fragment
 * tag in the activity's fragment manager as the guard.
 */
package jp.co.qualatro.rgra.common

import androidx.fragment.app.FragmentActivity
import jp.co.joyobank.bankingapp.R
import jp.co.qualatro.rgra.common.dialog.MessageDialogFragment

object DialogUtils {

    private const val TAG_CONFIRM = "TRANSACTION_INTERRUPTION_CONFIRM"

    /**
     * Asks with a dialog tagged TRANSACTION_INTERRUPTION_CONFIRM, unless it is already showing.
     * The answer goes to the activity's result listener, which closes the screen; [block] is not
     * run here.
     */
    @Suppress("UNUSED_PARAMETER")
    fun runWithConfirm(activity: FragmentActivity, block: () -> Unit) {
        // If a fragment with this tag is already attached, including one the fragment manager
        // restored, nothing new is shown and the existing dialog keeps the question.
        if (activity.supportFragmentManager.findFragmentByTag(TAG_CONFIRM) == null) {
            MessageDialogFragment.show(
                activity.supportFragmentManager,
                TAG_CONFIRM,
                activity.getString(R.string.transaction_interruption_confirm),
                cancelable = true
            )
        }
    }
}
