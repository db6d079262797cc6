package jp.co.qualatro.rgra.mpp.domain.error

/**
 * An error whose message is shown to the user.
 */
open class MessageException(message: String?) : Exception(message)

/**
 * An error shown in a dialog of its own.
 */
open class DialogException(message: String?) : MessageException(message)

/**
 * An error of the multiplatform layer that may be retried.
 */
class MppRetryableException(message: String?) : MessageException(message)

/**
 * An error of the multiplatform layer that may not be retried.
 */
class MppUnretryableException(message: String?) : MessageException(message)
