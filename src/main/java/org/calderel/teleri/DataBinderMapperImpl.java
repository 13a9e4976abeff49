/*
 * Data binding mapper for a module with no binding layouts of its own. The layout table is empty,
 * so getDataBinder only checks a view tag and returns null. getLayoutId returns 0 for every tag.
 * Real bindings come from the two mappers that collectDependencies returns. convertBrIdToString
 * maps binding variable ids 0 to 8 to their names.
 */
package org.calderel.teleri;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty, so get returns 0 for every layout id and the tag checks below are never reached.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
          if(view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
          }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Returns early so that views[0] is never read from a null or empty array.
    if(views == null || views.length == 0) {
        return null;
      }
      if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
                          if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
      }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag maps to 0, which is the case for every tag because the map is empty.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 8 give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Further mappers for the data binding runtime to consult for layouts this one does not know.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.yunos.zebrax.zebracarpoolsdk.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Nine entries fill this table, one under its initial capacity of 10.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "commuteinfo");
      sKeys.put(2, "accountInfo");
      sKeys.put(3, "item");
      sKeys.put(4, "adapter");
      sKeys.put(5, "chat");
      sKeys.put(6, "emergencyContact");
      sKeys.put(7, "demandInfo");
      sKeys.put(8, "messageBox");
    }
  }

  private static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
