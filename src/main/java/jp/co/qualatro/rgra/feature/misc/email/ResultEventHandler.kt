/*
 * Serves as a (Unit) -> Unit callback; each call sets the activity's result code and does not
 * finish the activity.
 */
package jp.co.qualatro.rgra.feature.misc.email

/**
 * Handles the submit event of the e-mail address: the screen's result becomes
 * [UpdateEmailAddressActivity.RESULT_NONE].
 */
class ResultEventHandler(private val activity: UpdateEmailAddressActivity) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        activity.setResult(UpdateEmailAddressActivity.RESULT_NONE)
    }
}
