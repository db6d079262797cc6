// Stand-in for the bank's server that confirms a change of e-mail address (not part of this project):
// one account, in memory.
package jp.co.qualatro.rgra.mpp.api.api

import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4110ResData
import jp.co.qualatro.rgra.mpp.domain.error.MessageException

/**
 * Holds one account's e-mail address, changed only with the account's [password].
 */
class BankServer(private val password: String) {

    var mailAddress: String? = null
        private set

    fun updateMailAddress(address: String, password: String): ROBM4110ResData {
        if (password != this.password) throw MessageException("The password is incorrect.")
        mailAddress = address
        return ROBM4110ResData(mailAddress = address)
    }
}
