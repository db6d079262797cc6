/*
 * Links the enter step to the activity-scoped UpdateEmailAddressViewModel in both directions.
 * Listeners set in the constructor push typed text into emailAddressState and focus changes into
 * emailHelperVisible. executeBindings pulls the current address, the helper state and the validity
 * back into the views. The listeners read mViewModel when each event fires, so events that come
 * before setViewModel are dropped. bindInputState is shared with the re-enter binding.
 */
package jp.co.qualatro.rgra.feature.misc.databinding;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.joyobank.bankingapp.R;
import jp.co.qualatro.rgra.common.ui.input.state.TextInputState;
import jp.co.qualatro.rgra.feature.misc.email.UpdateEmailAddressViewModel;

/**
 * Binding of fragment_enter_email_address: the current address, editText two-way with
 * emailAddressState, its focus into emailHelperVisible, the helper from emailInputState, and the next
 * button, enabled by emailValid, calling fireEmailNext().
 */
public class FragmentEnterEmailAddressBinding extends ViewDataBinding {
    public final TextView previousEmailAddress;
    public final EditText editText;
    public final TextView helperText;
    public final Button nextButton;
    protected UpdateEmailAddressViewModel mViewModel;

    public FragmentEnterEmailAddressBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 5);
        previousEmailAddress = root.findViewById(R.id.previousEmailAddress);
        editText = root.findViewById(R.id.editText);
        helperText = root.findViewById(R.id.helperText);
        nextButton = root.findViewById(R.id.nextButton);
        // Calls setValue, so it must run on the main thread, which is where view text callbacks
        // arrive.
        setTextWatcher(editText, text -> {
            if (mViewModel != null) {
                mViewModel.getEmailAddressState().setValue(text);
            }
        });
        // emailHelperVisible is true while the field has focus and becomes false when the field
        // loses it.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (mViewModel != null) {
                mViewModel.getEmailHelperVisible().setValue(hasFocus);
            }
        });
        // The click goes to fireEmailNext on the model that is current at click time.
        nextButton.setOnClickListener(v -> mViewModel.fireEmailNext());
    }

    public static FragmentEnterEmailAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_enter_email_address, root, attachToRoot);
    }

    public UpdateEmailAddressViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(UpdateEmailAddressViewModel viewModel) {
        mViewModel = viewModel;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copied into a local so that every read below uses one and the same model.
        UpdateEmailAddressViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // The current address is put into the current_email_address string once per rebind and is
        // not observed, so a later change to previousEmailAddress appears only after another
        // rebind.
        previousEmailAddress.setText(getRoot().getResources().getString(R.string.current_email_address,
                viewModel.getPreviousEmailAddress()));
        setText(editText, observe(viewModel.getEmailAddressState()));
        bindInputState(helperText, observe(viewModel.getEmailInputState()));
        // Boolean.TRUE.equals turns a null or unset emailValid into false, so the button stays
        // disabled until validity is known to be true.
        nextButton.setEnabled(Boolean.TRUE.equals(observe(viewModel.getEmailValid())));
    }

    /** Shows the helper message, in red when the state is an error. */
    static void bindInputState(TextView helper, TextInputState state) {
        // A null state, for example before the LiveData holds a value, leaves the helper's text
        // and colour unchanged.
        if (state != null) {
            // With the helper disabled, the text is cleared rather than hidden. For example,
            // isError true, helperText "Invalid" and isHelperTextEnabled false give empty text,
            // still in red.
            helper.setText(state.isHelperTextEnabled() ? state.getHelperText() : null);
            helper.setTextColor(state.isError() ? Color.RED : Color.DKGRAY);
        }
    }
}
