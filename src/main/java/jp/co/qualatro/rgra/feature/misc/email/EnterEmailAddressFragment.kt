package jp.co.qualatro.rgra.feature.misc.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import jp.co.qualatro.rgra.app.util.extension.autoCleared
import jp.co.qualatro.rgra.common.EventObserver
import jp.co.qualatro.rgra.common.extension.requestFocusWithKeyboard
import jp.co.qualatro.rgra.feature.misc.databinding.FragmentEnterEmailAddressBinding

/**
 * The input email address screen.
 *
 */
class EnterEmailAddressFragment : BaseEnterEmailAddressFragment() {

    private var binding: FragmentEnterEmailAddressBinding by autoCleared()
    /**
     * Shared with the other email screens in the activity, so the address typed here is read by
     * the next screens.
     */
    private val viewModel: UpdateEmailAddressViewModel by activityViewModels()

    /**
     * Add observers to the [Fragment].
     *
     * @param view the host view previously created by [Fragment.onCreateView].
     * @param savedInstanceState this fragment is being re-constructed from
     * a previous saved state as given here.
     *
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.emailNextEvents.observe(
            viewLifecycleOwner,
            EventObserver {
                // emailAddressState must be non-null when emailNextEvents fires, or the !! throws
                // before navigating.
                findNavController().navigate(
                    EnterEmailAddressFragmentDirections.ActionEmailNext(
                        viewModel.emailAddressState.value!!
                    )
                )
            }
        )
        // Runs each time the view is created, including when returning from the next screen, so
        // the keyboard opens again.
        binding.editText.requestFocusWithKeyboard()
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
        val binding = FragmentEnterEmailAddressBinding.inflate(inflater, container, false)
        this.binding = binding
        // Without a lifecycle owner, LiveData in the layout bindings would not update the views.
        this.binding.lifecycleOwner = viewLifecycleOwner
        // Update UI state.
        this.binding.viewModel = viewModel
        // Return the View specified in the Binding.
        return binding.root
    }
}
