package jp.co.qualatro.rgra.feature.top.mycardsettings

/**
 * What the error card shows.
 */
data class MyCardSettingsErrorModel(val message: String)
