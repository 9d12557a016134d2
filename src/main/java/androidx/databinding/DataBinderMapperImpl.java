package androidx.databinding;

/**
 * The app's entry mapper, as the data binding compiler writes it: it hands on to the app module's
 * mapper, which names the mappers of the libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Without this entry, none of the app's layouts resolve to a binding class.
        addMapper(new com.bravavio.ac18pro.DataBinderMapperImpl());
    }
}
