package androidx.databinding;

/**
 * The app's root binding mapper, which DataBindingUtil creates; a normal build generates it. It
 * merges the app module's mapper and, through it, the mappers of the modules that one names.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.seltatix.apps.stock.DataBinderMapperImpl());
    }
}
