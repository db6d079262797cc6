// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime, not served here).
package androidx.databinding;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.function.Consumer;

/**
 * Base of the layout bindings. A change of a bound variable or of an observed LiveData schedules
 * executeBindings on the main thread; executePendingBindings runs it at once.
 */
public abstract class ViewDataBinding {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private final View mRoot;
    private final Runnable mRebindRunnable = this::executePendingBindings;
    private final Observer<Object> mLiveDataObserver = value -> requestRebind();
    private LifecycleOwner mLifecycleOwner;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        // Both other arguments are ignored here, while the library keeps the component and sizes
        // its observer array by localFieldCount.
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
        requestRebind();
    }

    protected abstract void executeBindings();

    public void executePendingBindings() {
        sMainHandler.removeCallbacks(mRebindRunnable);
        executeBindings();
    }

    protected void requestRebind() {
        sMainHandler.removeCallbacks(mRebindRunnable);
        // This posts even while the owner is below STARTED, while the library skips the rebind
        // until the owner starts.
        sMainHandler.post(mRebindRunnable);
    }

    /** Reads the LiveData's value, rebinding whenever it changes while the lifecycle owner is active. */
    protected <T> T observe(LiveData<T> liveData) {
        if (mLifecycleOwner != null) {
            liveData.observe(mLifecycleOwner, mLiveDataObserver);
        }
        return liveData.getValue();
    }

    /** Sets the text only when it differs, so that a two-way bound view does not loop. */
    protected static void setText(TextView view, CharSequence text) {
        if (text != null && !text.toString().equals(view.getText().toString())) {
            view.setText(text);
        }
    }

    /** Hands the view's text to the listener after each change: the view-to-data half of a two-way binding. */
    protected static void setTextWatcher(TextView view, Consumer<String> afterTextChanged) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                afterTextChanged.accept(s.toString());
            }
        });
    }
}
