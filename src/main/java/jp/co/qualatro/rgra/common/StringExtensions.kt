package jp.co.qualatro.rgra.common

/**
 * Whether the whole string matches the regular expression [pattern].
 */
fun String.matchesPattern(pattern: String): Boolean = Regex(pattern).matches(this)
