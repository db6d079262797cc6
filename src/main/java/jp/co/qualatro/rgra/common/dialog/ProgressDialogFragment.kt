/*
 * Hosts a deprecated platform ProgressDialog in a DialogFragment so that it follows its host
 * through recreation. create() stores the indeterminate flag in arguments, where onCreateDialog
 * reads it again.
 */
package jp.co.qualatro.rgra.common.dialog

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A progress dialog.
 */
class ProgressDialogFragment : DialogFragment() {

    @Suppress("DEPRECATION")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = ProgressDialog(requireContext()).apply {
        isIndeterminate = requireArguments().getBoolean(KEY_INDETERMINATE)
    }

    companion object {
        private const val KEY_INDETERMINATE = "indeterminate"

        /**
         * Shows a new progress dialog in [fragmentManager] and returns it.
         */
        fun create(fragmentManager: FragmentManager, cancelable: Boolean, indeterminate: Boolean) =
            ProgressDialogFragment().apply {
                arguments = bundleOf(KEY_INDETERMINATE to indeterminate)
                // Set on the fragment, not on the dialog, because DialogFragment applies its own
                // cancelable flag to the dialog it creates.
                isCancelable = cancelable
                show(fragmentManager, "ProgressDialogFragment")
            }
    }
}
