/*
 * Mirrors the enter-step binding for the second entry of the address. Typed text goes into
 * reEmailAddress and focus into reEmailHelperVisible, while executeBindings writes the text, the
 * helper and the next-button state back. It reuses
 * FragmentEnterEmailAddressBinding.bindInputState, so the helper follows the same rules on both
 * steps. Unlike the enter step, it shows no current address.
 */
package jp.co.qualatro.rgra.feature.misc.databinding;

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
import jp.co.qualatro.rgra.feature.misc.email.UpdateEmailAddressViewModel;

/**
 * Binding of fragment_reenter_email_address: editText two-way with reEmailAddress, its focus into
 * reEmailHelperVisible, the helper from reEmailInputState, and the next button, enabled by
 * reEmailValid, calling fireReEmailNext().
 */
public class FragmentReenterEmailAddressBinding extends ViewDataBinding {
    public final EditText editText;
    public final TextView helperText;
    public final Button nextButton;
    protected UpdateEmailAddressViewModel mViewModel;

    public FragmentReenterEmailAddressBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 4);
        editText = root.findViewById(R.id.editText);
        helperText = root.findViewById(R.id.helperText);
        nextButton = root.findViewById(R.id.nextButton);
        // The guard is needed because text events can arrive before setViewModel, and input typed
        // that early is not stored in reEmailAddress.
        setTextWatcher(editText, text -> {
            if (mViewModel != null) {
                mViewModel.getReEmailAddress().setValue(text);
            }
        });
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (mViewModel != null) {
                mViewModel.getReEmailHelperVisible().setValue(hasFocus);
            }
        });
        // The click goes to fireReEmailNext on the model that is current at click time.
        nextButton.setOnClickListener(v -> mViewModel.fireReEmailNext());
    }

    public static FragmentReenterEmailAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_reenter_email_address, root, attachToRoot);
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
        // Copied into a local so that all three bindings below use one model.
        UpdateEmailAddressViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        setText(editText, observe(viewModel.getReEmailAddress()));
        // This is a package-private static call, so both binding classes must stay in the same
        // package.
        FragmentEnterEmailAddressBinding.bindInputState(helperText, observe(viewModel.getReEmailInputState()));
        // A null reEmailValid counts as false, so the button starts disabled.
        nextButton.setEnabled(Boolean.TRUE.equals(observe(viewModel.getReEmailValid())));
    }
}
