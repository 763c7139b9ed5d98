package androidx.databinding;

/**
 * What the data binding compiler generates for the app: DataBindingUtil's mapper, holding the
 * app's layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Registers the app module's mapper so DataBindingUtil can find the app's layouts.
        addMapper(new com.pellelio.countries.DataBinderMapperImpl());
    }
}
