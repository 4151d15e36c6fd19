package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil instantiates, which the data binding build would generate.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Only the app's own mapper is merged, so only its layouts resolve.
        addMapper(new com.pelnerel.trackitanalyser.DataBinderMapperImpl());
    }
}
