package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ROBM4005 レスポンスデータ
 *
 * @property serviceList サービスリスト
 */
@Serializable
data class ROBM4005ResData(
    @SerialName("service_list")
    val serviceList: List<ROBM4005ResDataService>
)
