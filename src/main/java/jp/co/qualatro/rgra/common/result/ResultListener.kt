/*
 * The callback contract for dialog answers, declared as a fun interface so that a lambda can
 * implement it.
 */
package jp.co.qualatro.rgra.common.result

/**
 * Receives the button ([which], e.g. DialogInterface.BUTTON_POSITIVE) pressed on the dialog
 * shown with [tag].
 */
fun interface ResultListener {
    fun onResult(which: Int, tag: String?)
}
