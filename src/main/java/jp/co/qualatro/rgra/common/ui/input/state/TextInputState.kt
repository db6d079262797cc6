package jp.co.qualatro.rgra.common.ui.input.state

/**
 * What an input field shows beside its text: the error flag and the helper message.
 */
data class TextInputState(
    val isError: Boolean = false,
    val helperText: String? = null,
    val isHelperTextEnabled: Boolean = false
)
