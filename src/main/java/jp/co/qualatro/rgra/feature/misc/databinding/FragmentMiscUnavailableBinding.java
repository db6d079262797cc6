/*
 * A bare binding for the misc-unavailable fragment: it wraps only the root view, tracks no
 * LiveData and binds nothing.
 */
package jp.co.qualatro.rgra.feature.misc.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_misc_unavailable, in its plainest form: the screen's own views are not part of this project. */
public class FragmentMiscUnavailableBinding extends ViewDataBinding {
    public FragmentMiscUnavailableBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    protected void executeBindings() {
    }
}
