/*
 * Backs a fragment property with a field that is set to null each time the fragment's view
 * lifecycle reaches ON_DESTROY. When the fragment is created, it starts watching
 * viewLifecycleOwnerLiveData and hooks every new view owner. A value set during one view's
 * lifetime is therefore gone once that view is destroyed, and it must be set again for the next
 * view.
 */
package jp.co.qualatro.rgra.app.util.extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A fragment property whose value is dropped when the fragment's view is destroyed, so that the
 * fragment holds no view while it has none. Reading it then throws.
 */
fun <T : Any> Fragment.autoCleared(): ReadWriteProperty<Fragment, T> = AutoClearedValue(this)

private class AutoClearedValue<T : Any>(fragment: Fragment) : ReadWriteProperty<Fragment, T> {

    private var value: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // The fragment itself is the owner, so this observation lasts the fragment's whole
                // life and sees every recreated view. A null owner, sent while no view exists, is
                // skipped.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            value = null
                        }
                    })
                }
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        value ?: throw IllegalStateException("${property.name} is read while the fragment has no view")

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.value = value
    }
}
