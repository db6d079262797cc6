package jp.co.qualatro.rgra.common

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import jp.co.joyobank.bankingapp.R
import jp.co.qualatro.rgra.common.dialog.MessageDialogFragment

object DialogUtils {

    private const val TAG_CONFIRM = "TRANSACTION_INTERRUPTION_CONFIRM"

    /**
     * Asks first with a dialog tagged TRANSACTION_INTERRUPTION_CONFIRM, whose answer goes to the
     * activity's result listener. Called again while that dialog's positive answer is handled, it
     * runs [block].
     */
    fun runWithConfirm(activity: FragmentActivity, block: () -> Unit) {
        val dialog = activity.supportFragmentManager.findFragmentByTag(TAG_CONFIRM) as MessageDialogFragment?
        when {
            dialog == null -> MessageDialogFragment.show(
                activity.supportFragmentManager,
                TAG_CONFIRM,
                activity.getString(R.string.transaction_interruption_confirm),
                cancelable = true
            )
            dialog.which == DialogInterface.BUTTON_POSITIVE -> block()
        }
    }
}
