/*
 * Wraps a LiveData value so that a redelivery, such as one after rotation, still yields it only
 * once through getContentIfNotHandled.
 */
package jp.co.qualatro.rgra.common

/**
 * A value sent through LiveData that is to be handled once.
 */
open class Event<out T>(private val content: T) {

    private var hasBeenHandled = false

    /**
     * Returns the content the first time, then null.
     */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null else content.also { hasBeenHandled = true }
}
