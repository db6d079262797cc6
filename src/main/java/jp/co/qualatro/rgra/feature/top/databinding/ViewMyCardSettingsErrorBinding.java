/*
 * Binds the card-settings error view by hand. inflate finds the inflated root, the constructor
 * looks up the message view, and setModel asks for a rebind that copies the model's message into
 * it.
 */
package jp.co.qualatro.rgra.feature.top.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.joyobank.bankingapp.R;
import jp.co.qualatro.rgra.feature.top.mycardsettings.MyCardSettingsErrorModel;

/**
 * Binding of view_my_card_settings_error: the model's message. Made here directly, as this
 * module's mapper is not part of this project.
 */
public class ViewMyCardSettingsErrorBinding extends ViewDataBinding {
    public final TextView message;
    protected MyCardSettingsErrorModel mModel;

    public ViewMyCardSettingsErrorBinding(View root) {
        super(null, root, 0);
        message = root.findViewById(R.id.message);
    }

    public static ViewMyCardSettingsErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.view_my_card_settings_error, root, attachToRoot);
        // When the view is attached, LayoutInflater returns the parent instead of the new view, so
        // the new view is taken as the parent's last child. For example, a parent that had 2
        // children before gets the new view at index 2.
        return new ViewMyCardSettingsErrorBinding(attachToRoot ? root.getChildAt(root.getChildCount() - 1) : view);
    }

    public void setModel(MyCardSettingsErrorModel model) {
        mModel = model;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // With no model set, the message keeps the text it was inflated with.
        if (mModel != null) {
            message.setText(mModel.getMessage());
        }
    }
}
