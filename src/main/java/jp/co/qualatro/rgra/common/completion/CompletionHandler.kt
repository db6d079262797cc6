/*
 * A one-method contract for screens that end themselves and report a result.
 */
package jp.co.qualatro.rgra.common.completion

/**
 * A screen that ends itself with a result once its work is completed.
 */
interface CompletionHandler {
    fun finishWithResult()
}
