/*
 * Carries the typed address to the next destination through the action_email_next navigation
 * action.
 */
package jp.co.qualatro.rgra.feature.misc.email

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.joyobank.bankingapp.R

/**
 * The actions from [EnterEmailAddressFragment], as safe-args generates them.
 */
class EnterEmailAddressFragmentDirections private constructor() {
    data class ActionEmailNext(val address: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_email_next

        /**
         * The key "address" must match the argument name that the destination reads.
         */
        override fun getArguments(): Bundle = Bundle().apply { putString("address", address) }
    }
}
