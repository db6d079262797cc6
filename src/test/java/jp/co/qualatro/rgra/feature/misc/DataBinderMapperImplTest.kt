/*
 * Robolectric test of the feature module's DataBinderMapperImpl. It builds a binding only when the
 * layout id is its own and the inflated root still carries that layout's tag, and it returns null
 * for layouts it does not know.
 */
package jp.co.qualatro.rgra.feature.misc

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import jp.co.joyobank.bankingapp.R
import jp.co.qualatro.rgra.feature.misc.databinding.FragmentMiscBinding
import jp.co.qualatro.rgra.feature.misc.databinding.FragmentMiscUnavailableBinding
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {

    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun mapsItsLayoutsByIdAndRootTag() {
        // This goes through DataBindingUtil, so the app's mapper must reach this module's binding
        // for fragment_misc.
        assertTrue(DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_misc, null, false) is FragmentMiscBinding)
        val mapper = DataBinderMapperImpl()
        val view = inflater.inflate(R.layout.fragment_misc_unavailable, null)
        assertTrue(mapper.getDataBinder(null, view, R.layout.fragment_misc_unavailable) is FragmentMiscUnavailableBinding)
        // A root inflated from fragment_misc_unavailable but asked for as fragment_misc is refused
        // with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, view, R.layout.fragment_misc) }
        assertNull(mapper.getDataBinder(null, view, R.layout.view_my_card_settings_error))
        view.tag = null
        // With the root's tag cleared the mapper throws instead of guessing; assertThrows here
        // also accepts IllegalArgumentException.
        assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, view, R.layout.fragment_misc_unavailable) }
        assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, arrayOf(view), R.layout.fragment_misc) }
    }
}
