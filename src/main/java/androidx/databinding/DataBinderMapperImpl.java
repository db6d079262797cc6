/*
 * Gives data binding its merged mapper; the constructor adds the misc feature's mapper, and
 * lookups for that module's layouts then resolve through it.
 */
package androidx.databinding;

/**
 * The app's top mapper, as the data binding compiler generates it: the feature module's mapper and,
 * through its collectDependencies, the mappers of the libraries it uses.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new jp.co.qualatro.rgra.feature.misc.DataBinderMapperImpl());
    }
}
