package jp.co.qualatro.rgra.feature.misc.top

/**
 * The misc top screen's view-model factory, in its plainest form: the top screen is not part of
 * this project.
 */
class TopViewModelFactory
