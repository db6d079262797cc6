package jp.co.qualatro.rgra.common.ui.recycler.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.recyclerview.widget.RecyclerView

/**
 * Passes `null` to the [RecyclerView] once the [LifecycleOwner] has been destroyed.
 *
 * @param recyclerView the view.
 */
class NullifyOnDestroyObserver internal constructor(private val recyclerView: RecyclerView) : DefaultLifecycleObserver {
    /**
     * The view is held through a plain field for this observer's whole life, so this observer
     * should not outlive the owner it watches.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        recyclerView.adapter = null
    }
}
