/*
 * Maps layout ids and view tags to the binding class for three dialog layouts. The static
 * layoutIndexById table turns a layout id into a local index from 1 to 3. getDataBinder uses that
 * index, then checks the root view's tag against the expected string before it constructs the
 * binding. getLayoutId does the reverse lookup from tag to layout id. collectDependencies returns
 * one further mapper for the framework to consult as well.
 */
package com.teltara.commonlib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltara.commonlib.databinding.DialogAlertBindingImpl;
import com.teltara.commonlib.databinding.DialogProgressBindingImpl;
import com.teltara.commonlib.databinding.DialogThreeButtonBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DIALOGALERT = 1;

  private static final int LAYOUT_DIALOGPROGRESS = 2;

  private static final int LAYOUT_DIALOGTHREEBUTTON = 3;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local indices start at 1 and any layout
   * id not put here falls through the `> 0` checks below.
   */
  private static final SparseIntArray layoutIndexById = new SparseIntArray(3);

  static {
    layoutIndexById.put(com.teltara.commonlib.R.layout.dialog_alert, LAYOUT_DIALOGALERT);
    layoutIndexById.put(com.teltara.commonlib.R.layout.dialog_progress, LAYOUT_DIALOGPROGRESS);
    layoutIndexById.put(com.teltara.commonlib.R.layout.dialog_three_button, LAYOUT_DIALOGTHREEBUTTON);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIndexById.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGALERT: {
          if ("layout/dialog_alert_0".equals(tag)) {
            return new DialogAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROGRESS: {
          if ("layout/dialog_progress_0".equals(tag)) {
            return new DialogProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTHREEBUTTON: {
          if ("layout/dialog_three_button_0".equals(tag)) {
            return new DialogThreeButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_three_button is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids outside the three entries in layoutIndexById; null means this
    // mapper builds nothing for that id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexById.get(layoutId);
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
    // A null tag, like any tag missing from the lookup, gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, 1 or 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The nested holder's static block runs on first access to sKeys, so the table is filled only
   * when convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "theMethod");
      sKeys.put(2, "ui");
    }
  }

  /**
   * Filled on first use by getLayoutId. Its keys are the same tag strings that getDataBinder
   * checks, so the two lookups agree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/dialog_alert_0", com.teltara.commonlib.R.layout.dialog_alert);
      sKeys.put("layout/dialog_progress_0", com.teltara.commonlib.R.layout.dialog_progress);
      sKeys.put("layout/dialog_three_button_0", com.teltara.commonlib.R.layout.dialog_three_button);
    }
  }
}
