/*
 * Carries the re-entered address to the next destination through the action_re_email_next
 * navigation action.
 */
package jp.co.qualatro.rgra.feature.misc.email

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.joyobank.bankingapp.R

/**
 * The actions from [ReenterEmailAddressFragment], as safe-args generates them.
 */
class ReenterEmailAddressFragmentDirections private constructor() {
    data class ActionReEmailNext(val address: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_re_email_next

        /**
         * The key "address" must match the argument name that the destination reads.
         */
        override fun getArguments(): Bundle = Bundle().apply { putString("address", address) }
    }
}
