/*
 * Shows the address held in the shared UpdateEmailAddressViewModel and forwards the confirm click
 * to it; the binding itself writes no LiveData.
 */
package jp.co.qualatro.rgra.feature.misc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.joyobank.bankingapp.R;
import jp.co.qualatro.rgra.feature.misc.email.UpdateEmailAddressViewModel;

/** Binding of fragment_confirm_email_address: the entered address, and a button calling submitReEmail(). */
public class FragmentConfirmEmailAddressBinding extends ViewDataBinding {
    public final TextView emailAddress;
    public final Button confirmButton;
    protected UpdateEmailAddressViewModel mViewModel;

    public FragmentConfirmEmailAddressBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        emailAddress = root.findViewById(R.id.emailAddress);
        confirmButton = root.findViewById(R.id.confirmButton);
        // mViewModel is read when the button is clicked, so the click goes to whichever model
        // setViewModel set last.
        confirmButton.setOnClickListener(v -> mViewModel.submitReEmail());
    }

    public static FragmentConfirmEmailAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_confirm_email_address, root, attachToRoot);
    }

    public UpdateEmailAddressViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(UpdateEmailAddressViewModel viewModel) {
        mViewModel = viewModel;
        // requestRebind schedules executeBindings, which fills the views from the new model.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // When no model is set, the TextView keeps the text it was inflated with.
        if (mViewModel != null) {
            // The enter step's EditText writes this same emailAddressState, so the screen shows
            // the address exactly as it was typed.
            setText(emailAddress, observe(mViewModel.getEmailAddressState()));
        }
    }
}
