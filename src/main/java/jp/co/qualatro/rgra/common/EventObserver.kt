/*
 * Unwraps Events for LiveData observers and skips null events and ones already taken, so the
 * handler runs once per event.
 */
package jp.co.qualatro.rgra.common

import androidx.lifecycle.Observer

/**
 * Hands each [Event]'s content to [onEventUnhandledContent] once.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>?) {
        event?.getContentIfNotHandled()?.let(onEventUnhandledContent)
    }
}
