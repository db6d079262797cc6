/*
 * Shows at most one progress dialog fragment and dismisses it on dismiss() or when the observed
 * lifecycle owner is destroyed. The constructor registers the instance as an observer. show and
 * both dismiss paths share the dialog field under one lock, and show reuses a live dialog rather
 * than creating a second one.
 */
package jp.co.qualatro.rgra.common.dialog

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Shows a progress dialog fragment and dismisses it when the lifecycle owner is destroyed.
 */
class NewProgressDialog private constructor(
    lifecycleOwner: LifecycleOwner,
    private val fragmentManager: FragmentManager,
    private val cancelable: Boolean,
    private val indeterminate: Boolean
) : LifecycleObserver {

    /**
     * Keeps show and dismiss calls from different threads from interleaving on dialog.
     */
    private val lock = ReentrantLock()
    private var dialog: ProgressDialogFragment? = null

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    fun dismiss() {
        dismissDialog()
    }

    private fun dismissDialog() {
        lock.withLock {
            dialog?.dismiss()
            // Clearing the field lets the next show create a fresh fragment.
            dialog = null
        }
    }

    fun show() {
        lock.withLock {
            dialog =
                dialog ?: ProgressDialogFragment.create(
                    fragmentManager,
                    cancelable,
                    indeterminate
                )
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        dismissDialog()
    }

    companion object {
        /**
         * The form that the screens call. The last argument is not read.
         */
        operator fun invoke(
            lifecycleOwner: LifecycleOwner,
            fragmentManager: FragmentManager,
            cancelable: Boolean,
            indeterminate: Boolean,
            @Suppress("UNUSED_PARAMETER") message: String?
        ) = NewProgressDialog(lifecycleOwner, fragmentManager, cancelable, indeterminate)
    }
}
