/*
 * Adds the app package's mapper when constructed, so the merged lookups by layout and variable id
 * consult it.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by name. The app's mapper brings in the common lib's and the
 * base adapters' mappers through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.teltara.bluelink.DataBinderMapperImpl());
  }
}
