package androidx.databinding;

/**
 * Stands in for the mapper the data binding compiler generates for the app: DataBindingUtil
 * creates it once and asks it for each data-bound layout. It merges the app's mapper, whose
 * collectDependencies adds the base adapters' mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.obrinex.screenmirroring.casttotv.miracast.DataBinderMapperImpl());
    }
}
