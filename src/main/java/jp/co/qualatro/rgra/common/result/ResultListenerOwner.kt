/*
 * The activity-side owner, which MessageDialogFragment asks when no parent fragment owner exists.
 */
package jp.co.qualatro.rgra.common.result

/**
 * An activity that receives the answers of the dialogs it shows.
 */
interface ResultListenerOwner {
    fun getResultListener(): ResultListener
}
