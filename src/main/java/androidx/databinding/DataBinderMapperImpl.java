/*
 * Supplies the mapper that DataBindingUtil instantiates, merging in the app package's generated
 * mapper through addMapper.
 */
package androidx.databinding;

// What the data-binding compiler writes into each app: the mapper DataBindingUtil instantiates.
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.pelralia.home.DataBinderMapperImpl());
  }
}
