package jp.co.qualatro.rgra.common.result

/**
 * Receives the button ([requestCode], e.g. DialogInterface.BUTTON_POSITIVE) pressed on the dialog
 * shown with [tag].
 */
fun interface ResultListener {
    fun onResult(requestCode: Int, tag: String?)
}
