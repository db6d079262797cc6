package jp.co.qualatro.rgra.common

import androidx.lifecycle.SavedStateHandle
import statemachine.core.inject.Injector

/**
 * Gives a view model its state machine.
 */
object StateMachineProvider {
    /**
     * The machine is made by [injector] on first read and kept for the view model's life, which
     * [stateHandle] belongs to.
     */
    fun <T> provide(injector: Injector<T>, stateHandle: SavedStateHandle): Lazy<T> = lazy { injector.inject() }
}
