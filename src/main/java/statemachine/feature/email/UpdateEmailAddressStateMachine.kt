/*
 * confirm queues an address and password in an unbounded channel and remembers the pair for retry.
 * start runs in the caller's coroutine, takes the pairs one at a time in order, and emits Loading,
 * then Completed or Error, into a shared flow seeded with Idle. Nothing reaches the server until
 * start runs, and pairs queued before then wait in the channel.
 */
package statemachine.feature.email

import jp.co.qualatro.rgra.mpp.api.api.BankServer
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Sends a confirmed change of e-mail address to the bank's server: Loading, then Completed or
 * Error with what the server refused.
 */
class UpdateEmailAddressStateMachine(private val server: BankServer) {

    /**
     * replay = 1 keeps the latest state for late collectors, and the 16 extra slots let emits run
     * ahead of a slow collector before emit suspends.
     */
    private val mutableState = MutableSharedFlow<UpdateEmailAddressState>(replay = 1, extraBufferCapacity = 16)
        .apply { tryEmit(UpdateEmailAddressState.Idle) }

    /**
     * Every state, in order; a new collector gets the latest first.
     */
    val state: SharedFlow<UpdateEmailAddressState> = mutableState

    private val confirmations = Channel<Pair<String, String>>(Channel.UNLIMITED)

    private var lastConfirmation: Pair<String, String>? = null

    /**
     * Handles the confirmations until the caller's scope is cancelled.
     */
    suspend fun start() {
        // The channel is never closed, so this loop ends only by cancellation.
        for ((address, password) in confirmations) {
            mutableState.emit(UpdateEmailAddressState.Loading)
            mutableState.emit(
                try {
                    server.updateMailAddress(address, password)
                    UpdateEmailAddressState.Completed
                } catch (e: Exception) {
                    UpdateEmailAddressState.Error(e)
                }
            )
        }
    }

    fun confirm(address: String, password: String) {
        lastConfirmation = address to password
        confirmations.trySend(address to password)
    }

    /**
     * Sends the last confirmation again; nothing when there was none.
     */
    fun retry() {
        lastConfirmation?.let { confirmations.trySend(it) }
    }
}
