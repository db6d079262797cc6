/*
 * Robolectric tests that a lifecycle owner reaching DESTROYED drives the project's observers: the
 * recycler view drops its adapter, the adapter's own lifecycle ends, and a deposit-card scope is
 * cancelled. The last test checks that the settings error view shows its model's message without
 * waiting for the looper.
 */
package jp.co.qualatro.rgra.common.ui.recycler.lifecycle

import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import jp.co.joyobank.bankingapp.R
import jp.co.qualatro.rgra.feature.top.home.mycard.deposit.DepositCardItemObserver
import jp.co.qualatro.rgra.feature.top.mycardsettings.MyCardSettingsErrorModel
import jp.co.qualatro.rgra.feature.top.mycardsettings.MyCardSettingsErrorView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LifecycleObserversTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * JUnit makes a new test-class instance per test, so each test gets a fresh owner. Starting at
     * RESUMED means addObserver brings any observer added later straight up to RESUMED.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle() = registry
    }

    /**
     * It has no items, so the view-holder methods never run; only its lifecycle matters.
     */
    private class Adapter : LifecycleAdapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(parent) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
        override fun getItemCount() = 0
    }

    @Test
    fun ownersDestroyReleasesTheRecyclerAdapter() {
        val adapter = Adapter().apply { setLifecycleState(Lifecycle.State.RESUMED) }
        val recyclerView = RecyclerView(context).also { it.adapter = adapter }
        owner.lifecycle.addObserver(NullifyOnDestroyObserver(recyclerView))
        owner.lifecycle.addObserver(ObserveAdapterDestroyObserver(adapter))
        // LifecycleRegistry dispatches ON_PAUSE, ON_STOP and ON_DESTROY synchronously here, so the
        // assertions need no looper idle.
        owner.registry.currentState = Lifecycle.State.DESTROYED
        assertNull(recyclerView.adapter)
        assertEquals(Lifecycle.State.DESTROYED, adapter.lifecycle.currentState)
    }

    @Test
    fun ownersDestroyCancelsTheDepositCardScope() {
        // The scope is built on a Job, so cancel works and isActive reports it.
        val scope = CoroutineScope(Job())
        owner.lifecycle.addObserver(DepositCardItemObserver(scope))
        owner.registry.currentState = Lifecycle.State.DESTROYED
        assertFalse(scope.isActive)
    }

    @Test
    fun errorViewShowsTheModelAtOnce() {
        val view = MyCardSettingsErrorView(context, null)
        view.bindModel(MyCardSettingsErrorModel("Card settings could not be read."))
        // The text is read without idling the looper, so bindModel must set it synchronously.
        assertEquals("Card settings could not be read.", view.findViewById<TextView>(R.id.message).text)
    }
}
