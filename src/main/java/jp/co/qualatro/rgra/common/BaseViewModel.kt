/*
 * Gives screen view models one error channel. Subclasses pass failures to handleError, which wraps
 * each one in a one-shot Event on LiveData that the screen observes.
 */
package jp.co.qualatro.rgra.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import jp.co.qualatro.rgra.mpp.domain.error.MessageException
import statemachine.core.app.AppStateMachine

/**
 * Base of the screens' view models: errors from their state machines go out on [errorEvents].
 */
abstract class BaseViewModel(protected val appStateMachine: AppStateMachine) : ViewModel() {

    /**
     * Kept private and mutable, and exposed only as read-only errorEvents, so only subclasses can
     * post errors.
     */
    private val errorTrigger = MutableLiveData<Event<MessageException>>()
    val errorEvents: LiveData<Event<MessageException>> = errorTrigger

    /**
     * Uses setValue, so it must be called on the main thread. An error that is not a
     * [MessageException] is sent as one with its message.
     */
    protected fun handleError(error: Throwable) {
        errorTrigger.value = Event(error as? MessageException ?: MessageException(error.message))
    }
}
