/*
 * Stand-in for androidx.databinding.DataBinderMapperImpl, which the data-binding compiler generates for
 * the app (the runtime is not served): the merged mapper DataBindingUtil uses. It chains the module
 * mappers in the tree (the app's first; it names its own dependencies), loaded by name.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Added by name rather than as an instance, unlike the generated class, which constructs
        // the app's mapper directly; so no mapper here is loaded until a lookup that none of the
        // loaded mappers answers.
        addMapper("com.belvirex.qiaoanzhilian");
        addMapper("com.belvirex.lib_common_ui");
        addMapper("com.belvirex.biz_dm");
    }
}
