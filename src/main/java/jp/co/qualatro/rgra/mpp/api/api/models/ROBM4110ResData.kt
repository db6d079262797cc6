package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ROBM4110 レスポンスデータ
 *
 * @property mailAddress メールアドレス
 */
@Serializable
data class ROBM4110ResData(
    @SerialName("mail_address")
    val mailAddress: String? = null
)
