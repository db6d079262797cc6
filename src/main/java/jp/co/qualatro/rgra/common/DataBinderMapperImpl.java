package jp.co.qualatro.rgra.common;

/**
 * The common module's mapper. Its layouts are not part of this project, so, like the adapters'
 * mapper, it binds none.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
