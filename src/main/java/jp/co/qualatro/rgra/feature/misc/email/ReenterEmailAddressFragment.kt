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
import jp.co.qualatro.rgra.feature.misc.databinding.FragmentReenterEmailAddressBinding

/**
 * The re-input email address screen.
 *
 */
class ReenterEmailAddressFragment : BaseReenterEmailAddressFragment() {

    private var binding: FragmentReenterEmailAddressBinding by autoCleared()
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
        // The view model is activity-scoped, so this is the same refreshEvents source the
        // confirmation screen also observes.
        viewModel.refreshEvents.observe(
            viewLifecycleOwner,
            EventObserver { this@ReenterEmailAddressFragment.showRetryableErrorDialog() }
        )
        // emailAddressState must be non-null when reEmailNextEvents fires, or the !! throws before
        // navigating.
        viewModel.reEmailNextEvents.observe(
            viewLifecycleOwner,
            EventObserver { this@ReenterEmailAddressFragment.findNavController().navigate(
                ReenterEmailAddressFragmentDirections.ActionReEmailNext(viewModel.emailAddressState.value!!),
            )}
        )
        // Runs on every view creation, so the keyboard reopens when coming back to this screen.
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
        val binding = FragmentReenterEmailAddressBinding.inflate(inflater, container, false)
        this.binding = binding
        // Without a lifecycle owner, LiveData in the layout bindings would not update the views.
        this.binding.lifecycleOwner = viewLifecycleOwner
        // Update UI state.
        this.binding.viewModel = viewModel
        // Return the View specified in the Binding.
        return binding.root
    }

}
