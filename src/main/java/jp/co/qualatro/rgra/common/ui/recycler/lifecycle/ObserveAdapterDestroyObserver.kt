package jp.co.qualatro.rgra.common.ui.recycler.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver

/**
 * Moves the adapter's lifecycle to [Lifecycle.State.DESTROYED] when
 * the [LifecycleOwner] has been destroyed.
 *
 * @param adapter the adapter.
 */
class ObserveAdapterDestroyObserver internal constructor(private val adapter: LifecycleAdapter<*>) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        // The owner argument is not read, so the adapter goes to DESTROYED whichever owner
        // triggers this.
        adapter.setLifecycleState(Lifecycle.State.DESTROYED)
    }
}
