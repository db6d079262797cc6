/*
 * ViewModel for the email-change screen, which takes a new address, a re-entered copy and, through
 * the password screen, a password, and hands them to the state machine. Each input field gets a
 * TextInputState built by a MediatorLiveData that combines a validity LiveData with a
 * helper-visible flag. Button taps become Event-wrapped LiveData triggers that the screen
 * observes. The state machine's state flow is shared once, read for loading and completion, and
 * its errors go to handleError. Init blocks run in declaration order, so every LiveData that a
 * mediator reads is declared above that mediator.
 */
package jp.co.qualatro.rgra.feature.misc.email

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import jp.co.joyobank.bankingapp.R
import jp.co.qualatro.rgra.app.resource.string.ResourceStrings
import jp.co.qualatro.rgra.common.BaseViewModel
import jp.co.qualatro.rgra.common.Event
import jp.co.qualatro.rgra.common.StateMachineProvider
import jp.co.qualatro.rgra.common.matchesPattern
import jp.co.qualatro.rgra.common.ui.input.state.TextInputState
import jp.co.qualatro.rgra.feature.password.PasswordActivity
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import statemachine.core.app.AppStateMachine
import statemachine.core.inject.Injector
import statemachine.feature.email.UpdateEmailAddressState
import statemachine.feature.email.UpdateEmailAddressStateMachine

/**
 * メールアドレス変更画面の ViewModel。
 */
class UpdateEmailAddressViewModel(
        appStateMachine: AppStateMachine,
        injector: Injector<UpdateEmailAddressStateMachine>,
        private val stateHandle: SavedStateHandle
) : BaseViewModel(appStateMachine) {

    private val stateMachine: UpdateEmailAddressStateMachine by StateMachineProvider.provide(injector, stateHandle)

    /**
     * 状態機械の状態を共有する Flow。
     */
    private val stateFlow = stateMachine.state.shareIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            replay = 1
    )

    /**
     * Read lazily on first access, and requireNotNull throws IllegalArgumentException if the saved
     * state has no previous address by then.
     */
    val previousEmailAddress: String by lazy {
        requireNotNull(stateHandle.get<String>(KEY_PREVIOUS_EMAIL_ADDRESS))
    }

    /**
     * 処理中かどうか。
     */
    val isLoading: LiveData<Boolean> = stateFlow
        .map { it is UpdateEmailAddressState.Loading }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * 処理完了時のイベント。
     */
    val completedEvents: LiveData<Event<Unit>> = stateFlow
        .filterIsInstance<UpdateEmailAddressState.Completed>()
        .map { Event(Unit) }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * The private mutable trigger is exposed only as read-only LiveData, so only this ViewModel
     * can post events; the other triggers below follow the same pattern.
     */
    private val refreshTrigger = MutableLiveData<Event<Unit>>()
    val refreshEvents: LiveData<Event<Unit>> = refreshTrigger

    fun requestRefresh() {
        refreshTrigger.value = Event(Unit)
    }

    private val emailSubmitTrigger = MutableLiveData<Event<Unit>>()
    val emailSubmitEvents: LiveData<Event<Unit>>
        get() = emailSubmitTrigger

    fun submitEmail() {
        emailSubmitTrigger.value = Event(Unit)
    }

    /**
     * 入力されたメールアドレス。
     */
    val emailAddressState: MutableLiveData<String> = stateHandle.getLiveData(KEY_EMAIL_ADDRESS)

    /**
     * メールアドレスの形式チェック。
     */
    val emailValid: LiveData<Boolean> = emailAddressState.map {
        // The pattern requires a local part, a single @, a domain of ASCII letters, digits,
        // hyphens and dots, and a final dot followed by 2 to 6 letters.
        it.matchesPattern("^[[\\p{ASCII}&&[\\p{Alnum}\\p{Punct}\\$\\+<=>\\^|`~]]&&[^\\.\\\"\\(\\),:;\\<\\>@]][[\\p{ASCII}&&[\\p{Alnum}\\p{Punct}\\$\\+<=>\\^|`~]]&&[^\\\"\\(\\),:;\\<\\>@]]+@[\\p{ASCII}&&[\\p{Alnum}\\-\\.]]+\\.[\\p{ASCII}&&[\\p{Alpha}]]{2,6}\$")
    }

    /**
     * This has no initial value, so the mediator below stays at its initial state until the screen
     * sets it.
     */
    val emailHelperVisible = MutableLiveData<Boolean>()

    val emailInputState : LiveData<TextInputState>

    init {
        val initialState = TextInputState()
        val mediator = MediatorLiveData<TextInputState>()

        mediator.value = initialState
        // The same observer is registered for both sources, so a change to either one recomputes
        // the state from the current values of both.
        listOf(emailValid, emailHelperVisible).forEach { source ->
            mediator.addSource(source, EmailCombineObserver(mediator, initialState, emailValid, emailHelperVisible,
                    R.string.RO2403S02_helper_mail_input_message))
        }

        // Consecutive values equal under TextInputState.equals are dropped, so observers see only
        // real changes.
        emailInputState = mediator.distinctUntilChanged()
    }

    private val emailNextTrigger = MutableLiveData<Event<Unit>>()
    val emailNextEvents: LiveData<Event<Unit>> = emailNextTrigger

    fun fireEmailNext() {
        emailNextTrigger.value = Event(Unit)
    }

    // 再入力メールアドレス
    val reEmailAddress: MutableLiveData<String> = stateHandle.getLiveData(KEY_RE_EMAIL_ADDRESS)

    /**
     * 再入力メールアドレスが入力済みのメールアドレスと一致するか。
     */
    val reEmailValid: LiveData<Boolean> = reEmailAddress.switchMap { address ->
        emailAddressState.map { it == address }
    }

    val reEmailHelperVisible = MutableLiveData<Boolean>()

    val reEmailInputState : LiveData<TextInputState>

    /**
     * Placed after reEmailValid and reEmailHelperVisible, because both must already be initialized
     * when this block adds them as sources.
     */
    init {
        val initialState = TextInputState()
        val mediator = MediatorLiveData<TextInputState>()

        mediator.value = initialState
        listOf(reEmailValid, reEmailHelperVisible).forEach { source ->
            mediator.addSource(source, EmailCombineObserver(mediator, initialState, reEmailValid, reEmailHelperVisible,
                    R.string.RO2403S03_helper_input_mail_again))
        }

        reEmailInputState = mediator.distinctUntilChanged()
    }

    private val reEmailNextTrigger = MutableLiveData<Event<Unit>>()
    val reEmailNextEvents: LiveData<Event<Unit>> = reEmailNextTrigger

    fun fireReEmailNext() {
        reEmailNextTrigger.value = Event(Unit)
    }

    private val reEmailSubmitTrigger = MutableLiveData<Event<Intent>>()
    val reEmailSubmitEvents: LiveData<Event<Intent>> = reEmailSubmitTrigger

    /**
     * Asks for the password screen, whose result confirms the address.
     */
    fun submitReEmail() {
        // The Intent carries only the action, and the screen that observes the event starts it.
        // The address and password come back through confirmEmailAddress.
        reEmailSubmitTrigger.value = Event(Intent(PasswordActivity.ACTION_INPUT_PASSWORD))
    }

    fun confirmEmailAddress(address: String, password: String) {
        stateMachine.confirm(address, password)
    }

    /**
     * Sends the last confirmation again.
     */
    fun refresh() {
        stateMachine.retry()
    }

    fun clearReEmail() {
        // An empty string makes reEmailValid false unless the first address is also empty.
        reEmailAddress.value = ""
    }

    // -------------------------------------------------------------------------

    init {
        viewModelScope.launch {
            // start runs as a suspending call inside viewModelScope, so it is cancelled together
            // with the ViewModel.
            stateMachine.start()
        }
        // This collects stateMachine.state directly rather than stateFlow, so errors are handled
        // for the ViewModel's whole lifetime even with no UI observers.
        stateMachine.state
            .onEach { state ->
                if (state is UpdateEmailAddressState.Error) {
                    handleError(state.error)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * 入力チェック結果と表示フラグがそろったときに入力欄の状態を更新する Observer。
     */
    private class EmailCombineObserver(
            private val mediator: MediatorLiveData<TextInputState>,
            private val initialState: TextInputState,
            private val emailValid: LiveData<Boolean>,
            private val emailHelperVisible: LiveData<Boolean>,
            private val helperMessage: Int
    ) : Observer<Any?> {

        /**
         * The value passed in is ignored, and the state is rebuilt from the current values of both
         * sources.
         */
        override fun onChanged(value: Any?) {
            val state = mediator.value
            val validity = emailValid.value
            val isOnFocus = emailHelperVisible.value
            // Nothing is emitted until both sources have a value. For example, with validity false
            // and the helper hidden, the first argument is true. With validity true, or with the
            // helper visible, it is false.
            if (state != null && validity != null && isOnFocus != null) {
                mediator.value = TextInputState(
                        !validity && !isOnFocus,
                        ResourceStrings.get(helperMessage),
                        true
                )
            }
        }
    }

    companion object {

        /**
         * Saved-state keys: the two input keys back the two-way input LiveData, and
         * KEY_PREVIOUS_EMAIL_ADDRESS must be present before previousEmailAddress is first read.
         */
        internal const val KEY_EMAIL_ADDRESS = "keyEmailAddress"

        internal const val KEY_PREVIOUS_EMAIL_ADDRESS = "KEY_PREVIOUS_EMAIL_ADDRESS"

        internal const val KEY_RE_EMAIL_ADDRESS = "keyReEmailAddress"
    }
}
