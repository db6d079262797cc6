/*
 * Makes the adapter a LifecycleOwner whose state the host sets by hand. The registry starts at
 * INITIALIZED, so LiveData observers registered with the adapter get nothing until the host raises
 * it to STARTED or higher.
 */
package jp.co.qualatro.rgra.common.ui.recycler.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter with a lifecycle of its own, for its items to observe.
 */
abstract class LifecycleAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>(), LifecycleOwner {

    private val registry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle = registry

    fun setLifecycleState(state: Lifecycle.State) {
        // LifecycleRegistry expects the main thread and sends each intermediate event to its
        // observers on the way to the new state.
        registry.currentState = state
    }
}
