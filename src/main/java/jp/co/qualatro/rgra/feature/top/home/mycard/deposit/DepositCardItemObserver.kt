/*
 * Observes any lifecycle it is added to and, when that lifecycle is destroyed, passes the
 * coroutine scope given at construction to cancelScope.
 */
package jp.co.qualatro.rgra.feature.top.home.mycard.deposit

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import jp.co.qualatro.rgra.webview.cancelScope
import kotlinx.coroutines.CoroutineScope

/**
 * 預金カード用のライフサイクルオブザーバー
 * イベント受信時に保持しているスコープを処理する
 */
class DepositCardItemObserver(private val scope: CoroutineScope) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        cancelScope(scope)
    }
}
