/*
 * Supplies the default ViewModel factory that this activity and its fragments use, so they all
 * share one model instance built from MainApplication's objects.
 */
package jp.co.qualatro.rgra.feature.misc.email

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import jp.co.qualatro.rgra.app.MainApplication

/**
 * Base of the update-email screens: `by viewModels()` here and `by activityViewModels()` in its
 * fragments get the [UpdateEmailAddressViewModel] built from what the Application holds, with the
 * intent's extras in its SavedStateHandle.
 */
abstract class BaseActivity : FragmentActivity() {

    /**
     * The factory has a single initializer, so asking it for any other ViewModel class throws
     * IllegalArgumentException.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory = viewModelFactory {
        initializer {
            // The cast is unconditional, so the application class must be MainApplication or this
            // throws ClassCastException.
            val app = application as MainApplication
            // createSavedStateHandle works only inside a CreationExtras initializer like this one,
            // and it takes its defaults from the owner's extras.
            UpdateEmailAddressViewModel(app.appStateMachine, app.updateEmailAddressInjector, createSavedStateHandle())
        }
    }
}
