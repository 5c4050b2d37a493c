/*
 * Maps the twelve layouts of this module to their binding classes for Android data binding. A
 * layout resource id is first turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP.
 * The view's tag is then checked against the expected string, and only then is the matching
 * binding constructed. getLayoutId runs the reverse path from tag string to resource id, and
 * convertBrIdToString turns a local property index into its name. collectDependencies lists two
 * more mappers for layouts and properties this one does not cover.
 */
package com.belvirex.lib_common_ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.databinding.AdapterDeviceItemBindingImpl;
import com.belvirex.lib_common_ui.databinding.ItemBottomPopupListBindingImpl;
import com.belvirex.lib_common_ui.databinding.ItemDatePickerBindingImpl;
import com.belvirex.lib_common_ui.databinding.ItemDatePickerSmallBindingImpl;
import com.belvirex.lib_common_ui.databinding.ItemEventTypePopupListBindingImpl;
import com.belvirex.lib_common_ui.databinding.ItemFaceBindingImpl;
import com.belvirex.lib_common_ui.databinding.LoadFailPageBindingImpl;
import com.belvirex.lib_common_ui.databinding.PopupDatePickerBindingImpl;
import com.belvirex.lib_common_ui.databinding.PopupDatePickerBottomBindingImpl;
import com.belvirex.lib_common_ui.databinding.PopupEventScreenBindingImpl;
import com.belvirex.lib_common_ui.databinding.PopupFaceBindingImpl;
import com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean the layout is not handled here.
   */
  private static final int LAYOUT_ADAPTERDEVICEITEM = 1;

  private static final int LAYOUT_ITEMBOTTOMPOPUPLIST = 2;

  private static final int LAYOUT_ITEMDATEPICKER = 3;

  private static final int LAYOUT_ITEMDATEPICKERSMALL = 4;

  private static final int LAYOUT_ITEMEVENTTYPEPOPUPLIST = 5;

  private static final int LAYOUT_ITEMFACE = 6;

  private static final int LAYOUT_LOADFAILPAGE = 7;

  private static final int LAYOUT_POPUPDATEPICKER = 8;

  private static final int LAYOUT_POPUPDATEPICKERBOTTOM = 9;

  private static final int LAYOUT_POPUPEVENTSCREEN = 10;

  private static final int LAYOUT_POPUPFACE = 11;

  private static final int LAYOUT_TITLEINCLUDEWHITE = 12;

  /**
   * Adding a layout needs four changes: a new constant, an entry here, a case in getDataBinder and
   * a tag entry in InnerLayoutIdLookup. Missing any one leaves the layout unresolved or rejected.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_device_item, LAYOUT_ADAPTERDEVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bottom_popup_list, LAYOUT_ITEMBOTTOMPOPUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_date_picker, LAYOUT_ITEMDATEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_date_picker_small, LAYOUT_ITEMDATEPICKERSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_event_type_popup_list, LAYOUT_ITEMEVENTTYPEPOPUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_face, LAYOUT_ITEMFACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.load_fail_page, LAYOUT_LOADFAILPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_date_picker, LAYOUT_POPUPDATEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_date_picker_bottom, LAYOUT_POPUPDATEPICKERBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_event_screen, LAYOUT_POPUPEVENTSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_face, LAYOUT_POPUPFACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_include_white, LAYOUT_TITLEINCLUDEWHITE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_face gives 6 and selects the LAYOUT_ITEMFACE case, while a
    // resource id from another module gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout whose root view carries no tag is an error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ADAPTERDEVICEITEM: {
          // Each case accepts only the exact tag string ending in _0; any other tag throws
          // IllegalArgumentException naming the received value.
          if ("layout/adapter_device_item_0".equals(tag)) {
            return new AdapterDeviceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_device_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOTTOMPOPUPLIST: {
          if ("layout/item_bottom_popup_list_0".equals(tag)) {
            return new ItemBottomPopupListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bottom_popup_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDATEPICKER: {
          if ("layout/item_date_picker_0".equals(tag)) {
            return new ItemDatePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_date_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDATEPICKERSMALL: {
          if ("layout/item_date_picker_small_0".equals(tag)) {
            return new ItemDatePickerSmallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_date_picker_small is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEVENTTYPEPOPUPLIST: {
          if ("layout/item_event_type_popup_list_0".equals(tag)) {
            return new ItemEventTypePopupListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_event_type_popup_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFACE: {
          if ("layout/item_face_0".equals(tag)) {
            return new ItemFaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_face is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADFAILPAGE: {
          if ("layout/load_fail_page_0".equals(tag)) {
            return new LoadFailPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for load_fail_page is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPDATEPICKER: {
          if ("layout/popup_date_picker_0".equals(tag)) {
            return new PopupDatePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_date_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPDATEPICKERBOTTOM: {
          if ("layout/popup_date_picker_bottom_0".equals(tag)) {
            return new PopupDatePickerBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_date_picker_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPEVENTSCREEN: {
          if ("layout/popup_event_screen_0".equals(tag)) {
            return new PopupEventScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_event_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPFACE: {
          if ("layout/popup_face_0".equals(tag)) {
            return new PopupFaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_face is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLEINCLUDEWHITE: {
          if ("layout/title_include_white_0".equals(tag)) {
            return new TitleIncludeWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_include_white is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper does not know the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] is never read out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so even a registered layout with a tagged first view returns null
      // here; only the tag check can end in an exception.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for a null tag or a tag missing from InnerLayoutIdLookup, the same value
    // SparseIntArray uses for not found.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/popup_face_0" yields R.layout.popup_face.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any index outside 0 to 5, so callers may receive null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is rebuilt with new mapper instances on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base adapters mapper from the data binding library comes first, then the mapper from
    // com.belvirex.basic.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.belvirex.basic.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: the JVM initialises it, and so fills sKeys, only when its field is first read,
   * which happens in convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // These indices are local to this table and differ from BR; item is 4 here but 76 in BR, and
      // position is 5 here but 87 in BR.
      sKeys.put(0, "_all");
      sKeys.put(1, "bottomListBean");
      sKeys.put(2, "dateBean");
      sKeys.put(3, "faceBean");
      sKeys.put(4, "item");
      sKeys.put(5, "position");
    }
  }

  /**
   * Also a holder, first loaded by getLayoutId. Its keys are the same tag strings that
   * getDataBinder checks, so the two must stay in step.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/adapter_device_item_0", R.layout.adapter_device_item);
      sKeys.put("layout/item_bottom_popup_list_0", R.layout.item_bottom_popup_list);
      sKeys.put("layout/item_date_picker_0", R.layout.item_date_picker);
      sKeys.put("layout/item_date_picker_small_0", R.layout.item_date_picker_small);
      sKeys.put("layout/item_event_type_popup_list_0", R.layout.item_event_type_popup_list);
      sKeys.put("layout/item_face_0", R.layout.item_face);
      sKeys.put("layout/load_fail_page_0", R.layout.load_fail_page);
      sKeys.put("layout/popup_date_picker_0", R.layout.popup_date_picker);
      sKeys.put("layout/popup_date_picker_bottom_0", R.layout.popup_date_picker_bottom);
      sKeys.put("layout/popup_event_screen_0", R.layout.popup_event_screen);
      sKeys.put("layout/popup_face_0", R.layout.popup_face);
      sKeys.put("layout/title_include_white_0", R.layout.title_include_white);
    }
  }
}
