package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ROBM4005 レスポンスデータ サービスリスト
 *
 * @property serviceType サービス種別
 * @property isAvailable 利用可否
 */
@Serializable
data class ROBM4005ResDataService(
    @SerialName("service_type")
    val serviceType: String,
    @SerialName("is_available")
    val isAvailable: Boolean
)
