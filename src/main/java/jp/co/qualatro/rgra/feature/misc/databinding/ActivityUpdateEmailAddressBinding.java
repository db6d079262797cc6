/*
 * Wraps the update-email activity's layout and provides a static inflate. It tracks no LiveData,
 * so executeBindings has nothing to do.
 */
package jp.co.qualatro.rgra.feature.misc.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.joyobank.bankingapp.R;

/** Binding of activity_update_email_address: the nav host of the update-email screens; no expressions. */
public class ActivityUpdateEmailAddressBinding extends ViewDataBinding {
    public ActivityUpdateEmailAddressBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public static ActivityUpdateEmailAddressBinding inflate(LayoutInflater inflater) {
        // DataBindingUtil finds the binding class through the registered mappers for this layout
        // id. With no parent the view is returned detached, and the root's layout params are
        // ignored.
        return DataBindingUtil.inflate(inflater, R.layout.activity_update_email_address, null, false);
    }

    @Override
    protected void executeBindings() {
    }
}
