/*
 * Wraps scope.cancel, which throws IllegalStateException when the scope's context holds no Job.
 */
package jp.co.qualatro.rgra.webview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Cancels [scope] and every coroutine it runs.
 */
fun cancelScope(scope: CoroutineScope) {
    scope.cancel()
}
