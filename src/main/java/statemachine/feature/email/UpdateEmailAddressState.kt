/*
 * These are the states the e-mail update machine emits; only Error carries data, the exception the
 * server call threw.
 */
package statemachine.feature.email

/**
 * The states of a change of e-mail address.
 */
sealed class UpdateEmailAddressState {
    object Idle : UpdateEmailAddressState()

    object Loading : UpdateEmailAddressState()

    object Completed : UpdateEmailAddressState()

    data class Error(val error: Throwable) : UpdateEmailAddressState()
}
