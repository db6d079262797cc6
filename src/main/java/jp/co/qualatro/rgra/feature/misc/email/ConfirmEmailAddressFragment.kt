package jp.co.qualatro.rgra.feature.misc.email

import android.app.Activity.RESULT_OK
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.map

import javax.inject.Inject

import jp.co.qualatro.rgra.app.util.extension.autoCleared
import jp.co.qualatro.rgra.common.ErrorDialogHandler
import jp.co.qualatro.rgra.common.EventObserver
import jp.co.qualatro.rgra.common.completion.CompletionHandler
import jp.co.qualatro.rgra.common.dialog.NewProgressDialog
import jp.co.qualatro.rgra.common.extension.showMppRetryableErrorOkDialog
import jp.co.qualatro.rgra.common.extension.showMppUnretryableErrorOkDialog
import jp.co.qualatro.rgra.common.extension.showOkButtonDialog
import jp.co.qualatro.rgra.common.extension.showRedAlertOkDialog
import jp.co.qualatro.rgra.common.extension.showUnRetryableOkDialog
import jp.co.qualatro.rgra.common.listener.ResultListener
import jp.co.qualatro.rgra.common.listener.ResultListenerOwner
import jp.co.qualatro.rgra.feature.misc.databinding.FragmentConfirmEmailAddressBinding
import jp.co.qualatro.rgra.feature.misc.top.TopViewModelFactory
import jp.co.qualatro.rgra.mpp.domain.error.DialogException
import jp.co.qualatro.rgra.mpp.domain.error.MessageException
import jp.co.qualatro.rgra.mpp.domain.error.MppRetryableException
import jp.co.qualatro.rgra.mpp.domain.error.MppUnretryableException

/**
 * The confirmation email address screen.
 *
 */
class ConfirmEmailAddressFragment : BaseConfirmEmailAddressFragment(),
        ResultListenerOwner,
        ErrorDialogHandler,
        CompletionHandler {

    /**
     * Must be injected before it is read, or the lateinit access throws.
     */
    @Inject
    lateinit var viewModelFactory: TopViewModelFactory

    private var binding: FragmentConfirmEmailAddressBinding by autoCleared()
    /**
     * Activity-scoped, so this is the same instance the entry and re-entry screens write the
     * address into.
     */
    private val viewModel: UpdateEmailAddressViewModel by activityViewModels()
    /**
     * Built on first use with viewLifecycleOwner, so the first access must happen while the view
     * exists. Otherwise viewLifecycleOwner throws.
     */
    private val progressDialog: NewProgressDialog by lazy {
        NewProgressDialog(
            viewLifecycleOwner,
            childFragmentManager,
            false,
            false,
            null
        )
    }
    /**
     * Registered as a field initializer because an activity result launcher must be registered
     * before the fragment reaches STARTED. Registering later throws.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            RESULT_OK -> {
                // A missing password extra throws, so the launched screen must always return
                // "keyPassword" with RESULT_OK.
                val password = result.data?.getStringExtra("keyPassword")
                    ?: throw IllegalArgumentException("Required value was null.")
                // The address comes from the activity-scoped view model, where the earlier entry
                // screens left it. If it is null, this throws instead of confirming.
                viewModel.emailAddressState.value?.let {
                    viewModel.confirmEmailAddress(
                        address = it,
                        password = password,
                    )
                } ?: throw IllegalArgumentException("Required value was null.")
            }
            // Result codes other than RESULT_OK and 1000, such as a cancel, are ignored, and the
            // screen stays open.
            1000 -> {
                requireActivity().finish()
            }
        }
    }

    /**
     * Add observers to the [Fragment].
     *
     * @param view the host view previously created by [Fragment.onCreateView].
     * @param savedInstanceState this fragment is being re-constructed from
     * a previous saved state as given here.
     *
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All the observers that could possibly be used in this Fragment.
        viewModel.refreshEvents.observe(
            viewLifecycleOwner,
            EventObserver { this@ConfirmEmailAddressFragment.showRetryableErrorDialog() }
        )
        viewModel.isLoading.observe(
            viewLifecycleOwner,
            LoadingObserver(this)
        )
        // The fragment itself is the owner here, not its view, so this registration lasts until
        // the fragment is destroyed.
        viewModel.errorEvents.observe(
            this,
            EventObserver(
                DialogObserver(this)
            )
        )
        viewModel.completedEvents.map { it.getContentIfNotHandled() != null }.observe(
            viewLifecycleOwner,
            CompletedObserver(this)
        )
        // The view model supplies the intent. Its result comes back through activityResultLauncher
        // above.
        viewModel.reEmailSubmitEvents.observe(
            viewLifecycleOwner,
            EventObserver { intent: Intent -> activityResultLauncher.launch(intent) }
        )
    }

    /**
     * Apply view binding for this [Fragment] and create its [View].
     *
     * @param inflater the layout inflater of this application.
     * @param container the parent view that the [View] of this [Fragment] will be attached to.
     * @param savedInstanceState this fragment is being re-constructed from
     * a previous saved state as given here.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Call inflate with the Android layout inflater.
        val binding = FragmentConfirmEmailAddressBinding.inflate(inflater, container, false)
        this.binding = binding
        // Without a lifecycle owner, LiveData in the layout bindings would not update the views.
        this.binding.lifecycleOwner = viewLifecycleOwner
        // Update UI state.
        this.binding.viewModel = viewModel
        // Return the View specified in the Binding.
        return binding.root
    }

    /**
     * Finishes the screen in response to [UpdateEmailAddressViewModel.completedEvents] updates.
     */
    private class CompletedObserver(private val fragment: ConfirmEmailAddressFragment) :
        Observer<Boolean> {
        /**
         * A null or false value does nothing. Only true finishes the screen.
         */
        override fun onChanged(isCompleted: Boolean?) {
            if (isCompleted == true) fragment.finishWithResult()
        }
    }

    /**
     * Processes dialog result.
     */
    override val dialogResultListener: ResultListener
        get() = ResultListener { which, tag ->
            when (tag) {
                "TAG_DIALOG_RETRYABLE" -> {
                    // Only the positive button retries. Other buttons just leave the dialog
                    // closed.
                    if (which == DialogInterface.BUTTON_POSITIVE)
                        viewModel.refresh()
                }
                "TAG_DIALOG_MPP_UNRETRYABLE" -> {
                    // Closes the whole activity whatever button was pressed, since this error
                    // cannot be retried.
                    requireActivity().finish()
                }
                "TAG_DIALOG_MPP_RETRYABLE" -> {
                    if (which == DialogInterface.BUTTON_POSITIVE)
                        viewModel.refresh()
                }
            }
        }

    /**
     * Launches loading dialog in response to [UpdateEmailAddressViewModel.isLoading] updates.
     */
    private class LoadingObserver(private val fragment: ConfirmEmailAddressFragment) :
        Observer<Boolean> {
        override fun onChanged(isLoading: Boolean?) {
            // A null loading value throws here, so isLoading must always hold true or false.
            fragment.progressDialog.run { if (isLoading!!) show() else dismiss() }
        }
    }

    /**
     * Launches error dialog in response to [UpdateEmailAddressViewModel.errorEvents] updates.
     */
    private class DialogObserver(private val fragment: ConfirmEmailAddressFragment) :
        (MessageException) -> Unit {
        override fun invoke(throwable: MessageException) {
            fragment.showErrorDialog(throwable)
        }
    }

    /**
     * Shows the unretryable dialog fragment for [throwable].
     */
    override fun Fragment.showUnRetryableDialogFragment(throwable: DialogException) {
        showUnRetryableOkDialog(throwable)
    }

    /**
     * Shows the red alert dialog fragment for [throwable].
     */
    override fun Fragment.showRedAlertDialogFragment(throwable: DialogException) {
        showRedAlertOkDialog(throwable)
    }

    /**
     * Show mp common dialog MPP retryable.
     *
     * @param throwable [MppRetryableException] thrown because of MPP error.
     */
    override fun Fragment.showMppRetryableErrorDialog(throwable: MppRetryableException) {
        showMppRetryableErrorOkDialog(throwable)
    }

    /**
     * Shows a dialog with an OK button for [throwable].
     *
     * @param throwable the error to show.
     */
    override fun showErrorDialog(throwable: MessageException) {
        showOkButtonDialog(throwable)
    }

    /**
     * Show mp common dialog MPP unretryable.
     *
     * @param throwable [MppUnretryableException] thrown because of MPP error.
     */
    override fun Fragment.showMppUnretryableErrorDialog(throwable: MppUnretryableException) {
        showMppUnretryableErrorOkDialog(throwable)
    }

    /**
     * setResult must come before finish, or the caller would not receive RESULT_OK.
     */
    override fun finishWithResult() {
        requireActivity().let {
            it.setResult(RESULT_OK)
            it.finish()
        }
    }
}
