/*
 * Connects layout resources and view tags in this module to their generated binding classes, and
 * only item_today_event is registered. A layout id is first turned into a local code. For a known
 * code, the root view's tag must match the expected tag string before ItemTodayEventBindingImpl is
 * built, and unknown layouts return null. Reverse lookups map tags to layout ids and property ids
 * to names, and collectDependencies returns the mappers of three other modules.
 */
package com.belvirex.biz_dm;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvirex.biz_dm.databinding.ItemTodayEventBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * mean "not registered here".
   */
  private static final int LAYOUT_ITEMTODAYEVENT = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_today_event, LAYOUT_ITEMTODAYEVENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId from another module gives 0, skips the block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMTODAYEVENT: {
          // The tag must match exactly. A view inflated from any other layout but passed with this
          // layout id throws instead of being bound.
          if ("layout/item_today_event_0".equals(tag)) {
            return new ItemTodayEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_today_event is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // item_today_event has no case in this array version, so after the tag check every call
    // returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null tag or an unknown tag both give 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 9 return null, because SparseArray.get has no default value here.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.belvirex.basic.DataBinderMapperImpl());
    result.add(new com.belvirex.lib_common_ui.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Has its own numbering: ten names, sorted and numbered from 0.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bottomListBean");
      sKeys.put(2, "dateBean");
      sKeys.put(3, "eventBean");
      sKeys.put(4, "faceBean");
      sKeys.put(5, "isFavorite");
      sKeys.put(6, "isLockDevice");
      sKeys.put(7, "isSelfDevice");
      sKeys.put(8, "item");
      sKeys.put(9, "position");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/item_today_event_0", R.layout.item_today_event);
    }
  }
}
