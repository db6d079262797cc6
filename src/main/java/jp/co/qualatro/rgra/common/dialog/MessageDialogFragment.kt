/*
 * Wraps an AlertDialog in a DialogFragment whose message and cancel flag live in its arguments, so
 * onCreateDialog can rebuild the dialog after recreation. Create it only through show(), because
 * onCreateDialog calls requireArguments, which throws when there are none. A null message gives a
 * dialog without message text.
 */
package jp.co.qualatro.rgra.common.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import jp.co.qualatro.rgra.common.listener.ResultListenerOwner

/**
 * A dialog with a message, an OK button and, when asked, a cancel button. The pressed button and
 * this fragment's tag go to the result listener of the fragment that showed it, or else of the
 * activity.
 */
class MessageDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The listener is looked up at click time and not stored, so a recreated host still gets
        // the answer. The parent fragment's listener.ResultListenerOwner comes first, then the
        // activity's result.ResultListenerOwner; if neither exists, the click is dropped.
        val listener = DialogInterface.OnClickListener { _, button ->
            ((parentFragment as? ResultListenerOwner)?.dialogResultListener
                ?: (activity as? jp.co.qualatro.rgra.common.result.ResultListenerOwner)?.getResultListener())
                ?.onResult(button, tag)
        }
        return AlertDialog.Builder(requireContext())
            .setMessage(requireArguments().getCharSequence(KEY_MESSAGE))
            .setPositiveButton(android.R.string.ok, listener)
            .apply {
                // Both buttons share one listener, and onResult tells them apart by which, either
                // BUTTON_POSITIVE or BUTTON_NEGATIVE.
                if (requireArguments().getBoolean(KEY_CANCELABLE)) setNegativeButton(android.R.string.cancel, listener)
            }
            .create()
    }

    companion object {
        private const val KEY_MESSAGE = "message"
        private const val KEY_CANCELABLE = "cancelable"

        fun show(fragmentManager: FragmentManager, tag: String, message: CharSequence?, cancelable: Boolean = false) {
            MessageDialogFragment().apply {
                arguments = bundleOf(KEY_MESSAGE to message, KEY_CANCELABLE to cancelable)
            }.show(fragmentManager, tag)
        }
    }
}
