/*
 * The fragment-side half of dialog result routing: MessageDialogFragment checks its parent
 * fragment for this owner first.
 */
package jp.co.qualatro.rgra.common.listener

/**
 * The dialog result listener, under the name that fragments use.
 */
typealias ResultListener = jp.co.qualatro.rgra.common.result.ResultListener

/**
 * A fragment that receives the answers of the dialogs it shows.
 */
interface ResultListenerOwner {
    val dialogResultListener: ResultListener
}
