/*
 * Maps layout ids and view tags to the binding classes of 25 layouts, and maps small integer
 * binding ids to property names. getDataBinder turns a layout id into a case number from 1 to 25
 * through layoutResIndex. It then checks the root view's tag against the one tag string that case
 * accepts before it builds the matching binding. getLayoutId goes the other way, from a tag string
 * to a layout id, through InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup.
 * layoutResIndex is filled when this class loads, while the two inner tables fill themselves on
 * first use.
 */
package com.teltara.bluelink;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltara.bluelink.databinding.ActivityFmcDetailBindingImpl;
import com.teltara.bluelink.databinding.ActivitySdmCcHomeBindingImpl;
import com.teltara.bluelink.databinding.ActivitySdmSelectVehicleBindingImpl;
import com.teltara.bluelink.databinding.ActivitySdmSvmDetailBindingImpl;
import com.teltara.bluelink.databinding.ActivitySdmaeScheduleBindingImpl;
import com.teltara.bluelink.databinding.ActivitySdmchargeScheduleBindingImpl;
import com.teltara.bluelink.databinding.ActivitySdmecoContributionBindingImpl;
import com.teltara.bluelink.databinding.ActivitySdmeditContactBindingImpl;
import com.teltara.bluelink.databinding.ActivitySdmhomeBindingImpl;
import com.teltara.bluelink.databinding.ActivitySdmparkingMeterBindingImpl;
import com.teltara.bluelink.databinding.ActivitySdmparkingMeterNotesBindingImpl;
import com.teltara.bluelink.databinding.ActivitySdmparkingMeterShowBindingImpl;
import com.teltara.bluelink.databinding.ActivitySdmsignInBindingImpl;
import com.teltara.bluelink.databinding.FragmentMapBottomDealerBindingImpl;
import com.teltara.bluelink.databinding.FragmentMapBottomEvChargeStationBindingImpl;
import com.teltara.bluelink.databinding.FragmentMapBottomFuelStationBindingImpl;
import com.teltara.bluelink.databinding.FragmentMapBottomPoiBindingImpl;
import com.teltara.bluelink.databinding.FragmentSdmCcSelectVehicleBindingImpl;
import com.teltara.bluelink.databinding.FragmentSdmmapBindingImpl;
import com.teltara.bluelink.databinding.FragmentVehicleBatteryEvBindingImpl;
import com.teltara.bluelink.databinding.FragmentVehicleCancelledBindingImpl;
import com.teltara.bluelink.databinding.FragmentVehicleFcevBindingImpl;
import com.teltara.bluelink.databinding.FragmentVehicleGasBindingImpl;
import com.teltara.bluelink.databinding.FragmentVehiclePhevBindingImpl;
import com.teltara.bluelink.databinding.UiHomeMenuBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static and filled once, so all instances behave
 * identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are the layout ids that getDataBinder accepts; values are the case numbers 1 to 25 used
   * by its switch. Zero is never stored as a value, because SparseIntArray.get returns 0 for a
   * missing key and getDataBinder reads 0 as an unknown layout. The initial capacity of 25 equals
   * the entry count.
   */
  private static final SparseIntArray layoutResIndex = new SparseIntArray(25);

  static {
    // Keys are put in ascending order, so each put lands at the end of the sorted key array
    // without shifting earlier entries. Case numbers follow the same layout order as the switch
    // and InnerLayoutIdLookup.
    layoutResIndex.put(2131492892, 1);
    layoutResIndex.put(2131492897, 2);
    layoutResIndex.put(2131492904, 3);
    layoutResIndex.put(2131492906, 4);
    layoutResIndex.put(2131492913, 5);
    layoutResIndex.put(2131492925, 6);
    layoutResIndex.put(2131492928, 7);
    layoutResIndex.put(2131492929, 8);
    layoutResIndex.put(2131492940, 9);
    layoutResIndex.put(2131492949, 10);
    layoutResIndex.put(2131492950, 11);
    layoutResIndex.put(2131492951, 12);
    layoutResIndex.put(2131492962, 13);
    layoutResIndex.put(2131493013, 14);
    layoutResIndex.put(2131493014, 15);
    layoutResIndex.put(2131493015, 16);
    layoutResIndex.put(2131493016, 17);
    layoutResIndex.put(2131493020, 18);
    layoutResIndex.put(2131493021, 19);
    layoutResIndex.put(2131493027, 20);
    layoutResIndex.put(2131493028, 21);
    layoutResIndex.put(2131493029, 22);
    layoutResIndex.put(2131493030, 23);
    layoutResIndex.put(2131493031, 24);
    // The wide gap before this last key does not matter, because lookups match exact keys, not
    // ranges.
    layoutResIndex.put(2131493201, 25);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list holding new mapper instances is built on every call, and capacity 2 fits exactly
    // the two entries added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.teltara.commonlib.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: 2131492897 yields 2, which selects the case accepting only the tag
    // "layout/activity_sdm_cc_home_0". An id absent from the table yields 0 and skips straight to
    // the final return.
    int localizedLayoutId = layoutResIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The null check runs once before the switch, so every case can compare against a string
      // literal, and a missing tag gets one shared message.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a new binding or throws, so no case falls through to the next one
      // or to the return at the end.
      switch(localizedLayoutId) {
        case  1: {
          // The literal is the receiver of equals, so a tag of any other type, or a string with a
          // different suffix, compares false and leads to the throw below.
          if("layout/activity_fmc_detail_0".equals(tag)) {
            return new ActivityFmcDetailBindingImpl(component, view);
          }
          // The message appends the received tag by string concatenation, which uses the tag's
          // toString.
          throw new IllegalArgumentException("The tag for activity_fmc_detail is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_sdm_cc_home_0".equals(tag)) {
            return new ActivitySdmCcHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sdm_cc_home is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_sdm_select_vehicle_0".equals(tag)) {
            return new ActivitySdmSelectVehicleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sdm_select_vehicle is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/activity_sdm_svm_detail_0".equals(tag)) {
            return new ActivitySdmSvmDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sdm_svm_detail is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/activity_sdmae_schedule_0".equals(tag)) {
            return new ActivitySdmaeScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sdmae_schedule is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/activity_sdmcharge_schedule_0".equals(tag)) {
            return new ActivitySdmchargeScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sdmcharge_schedule is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/activity_sdmeco_contribution_0".equals(tag)) {
            return new ActivitySdmecoContributionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sdmeco_contribution is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/activity_sdmedit_contact_0".equals(tag)) {
            return new ActivitySdmeditContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sdmedit_contact is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/activity_sdmhome_0".equals(tag)) {
            return new ActivitySdmhomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sdmhome is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/activity_sdmparking_meter_0".equals(tag)) {
            return new ActivitySdmparkingMeterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sdmparking_meter is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/activity_sdmparking_meter_notes_0".equals(tag)) {
            return new ActivitySdmparkingMeterNotesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sdmparking_meter_notes is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/activity_sdmparking_meter_show_0".equals(tag)) {
            return new ActivitySdmparkingMeterShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sdmparking_meter_show is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/activity_sdmsign_in_0".equals(tag)) {
            return new ActivitySdmsignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sdmsign_in is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/fragment_map_bottom_dealer_0".equals(tag)) {
            return new FragmentMapBottomDealerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map_bottom_dealer is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/fragment_map_bottom_ev_charge_station_0".equals(tag)) {
            return new FragmentMapBottomEvChargeStationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map_bottom_ev_charge_station is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/fragment_map_bottom_fuel_station_0".equals(tag)) {
            return new FragmentMapBottomFuelStationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map_bottom_fuel_station is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/fragment_map_bottom_poi_0".equals(tag)) {
            return new FragmentMapBottomPoiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map_bottom_poi is invalid. Received: " + tag);
        }
        case  18: {
          if("layout/fragment_sdm_cc_select_vehicle_0".equals(tag)) {
            return new FragmentSdmCcSelectVehicleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sdm_cc_select_vehicle is invalid. Received: " + tag);
        }
        case  19: {
          if("layout/fragment_sdmmap_0".equals(tag)) {
            return new FragmentSdmmapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sdmmap is invalid. Received: " + tag);
        }
        case  20: {
          if("layout/fragment_vehicle_battery_ev_0".equals(tag)) {
            return new FragmentVehicleBatteryEvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vehicle_battery_ev is invalid. Received: " + tag);
        }
        case  21: {
          if("layout/fragment_vehicle_cancelled_0".equals(tag)) {
            return new FragmentVehicleCancelledBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vehicle_cancelled is invalid. Received: " + tag);
        }
        case  22: {
          if("layout/fragment_vehicle_fcev_0".equals(tag)) {
            return new FragmentVehicleFcevBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vehicle_fcev is invalid. Received: " + tag);
        }
        case  23: {
          if("layout/fragment_vehicle_gas_0".equals(tag)) {
            return new FragmentVehicleGasBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vehicle_gas is invalid. Received: " + tag);
        }
        case  24: {
          if("layout/fragment_vehicle_phev_0".equals(tag)) {
            return new FragmentVehiclePhevBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vehicle_phev is invalid. Received: " + tag);
        }
        case  25: {
          if("layout/ui_home_menu_0".equals(tag)) {
            return new UiHomeMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ui_home_menu is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId has no entry in layoutResIndex.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any table lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutResIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Index 0 cannot go out of bounds here, because the guard above rules out an empty array.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that passes the tag check, and every unknown layout id, ends here with null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This first read of sKeys triggers InnerLayoutIdLookup's static block, so the map is built on
    // the first call of this method.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder class: Java runs its static block only when sKeys is first read, which here happens in
   * convertBrIdToString, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 17 matches the entries for ids 0 through 16.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      // Id 0 maps to "_all", and ids 1 to 16 follow the alphabetical order of their names. For
      // example, convertBrIdToString(15) returns "vin".
      sKeys.put(0, "_all");
      sKeys.put(1, "cropImageEnable");
      sKeys.put(2, "homeVM");
      sKeys.put(3, "imagePath");
      sKeys.put(4, "isSupportValet");
      sKeys.put(5, "nickName");
      sKeys.put(6, "onlyOneCar");
      sKeys.put(7, "placeHolder");
      sKeys.put(8, "remote");
      sKeys.put(9, "showDigitalMenu");
      sKeys.put(10, "theMethod");
      sKeys.put(11, "ui");
      sKeys.put(12, "vehicleErrorImage");
      sKeys.put(13, "vehicleImageUrl");
      sKeys.put(14, "vehicleName");
      sKeys.put(15, "vin");
      sKeys.put(16, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Capacity 25 gives a table of 32 buckets with a resize threshold of 24 at the default 0.75
     * load factor. The 25th put therefore grows the map once while it fills, which changes no
     * lookup result.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      // Each key is "layout/" plus the layout name plus "_0". That is the same string
      // getDataBinder compares against the view tag for the layout, so a tag accepted there maps
      // back here to its layout resource id.
      sKeys.put("layout/activity_fmc_detail_0", com.teltara.bluelink.R.layout.activity_fmc_detail);
      sKeys.put("layout/activity_sdm_cc_home_0", com.teltara.bluelink.R.layout.activity_sdm_cc_home);
      sKeys.put("layout/activity_sdm_select_vehicle_0", com.teltara.bluelink.R.layout.activity_sdm_select_vehicle);
      sKeys.put("layout/activity_sdm_svm_detail_0", com.teltara.bluelink.R.layout.activity_sdm_svm_detail);
      sKeys.put("layout/activity_sdmae_schedule_0", com.teltara.bluelink.R.layout.activity_sdmae_schedule);
      sKeys.put("layout/activity_sdmcharge_schedule_0", com.teltara.bluelink.R.layout.activity_sdmcharge_schedule);
      sKeys.put("layout/activity_sdmeco_contribution_0", com.teltara.bluelink.R.layout.activity_sdmeco_contribution);
      sKeys.put("layout/activity_sdmedit_contact_0", com.teltara.bluelink.R.layout.activity_sdmedit_contact);
      sKeys.put("layout/activity_sdmhome_0", com.teltara.bluelink.R.layout.activity_sdmhome);
      sKeys.put("layout/activity_sdmparking_meter_0", com.teltara.bluelink.R.layout.activity_sdmparking_meter);
      sKeys.put("layout/activity_sdmparking_meter_notes_0", com.teltara.bluelink.R.layout.activity_sdmparking_meter_notes);
      sKeys.put("layout/activity_sdmparking_meter_show_0", com.teltara.bluelink.R.layout.activity_sdmparking_meter_show);
      sKeys.put("layout/activity_sdmsign_in_0", com.teltara.bluelink.R.layout.activity_sdmsign_in);
      sKeys.put("layout/fragment_map_bottom_dealer_0", com.teltara.bluelink.R.layout.fragment_map_bottom_dealer);
      sKeys.put("layout/fragment_map_bottom_ev_charge_station_0", com.teltara.bluelink.R.layout.fragment_map_bottom_ev_charge_station);
      sKeys.put("layout/fragment_map_bottom_fuel_station_0", com.teltara.bluelink.R.layout.fragment_map_bottom_fuel_station);
      sKeys.put("layout/fragment_map_bottom_poi_0", com.teltara.bluelink.R.layout.fragment_map_bottom_poi);
      sKeys.put("layout/fragment_sdm_cc_select_vehicle_0", com.teltara.bluelink.R.layout.fragment_sdm_cc_select_vehicle);
      sKeys.put("layout/fragment_sdmmap_0", com.teltara.bluelink.R.layout.fragment_sdmmap);
      sKeys.put("layout/fragment_vehicle_battery_ev_0", com.teltara.bluelink.R.layout.fragment_vehicle_battery_ev);
      sKeys.put("layout/fragment_vehicle_cancelled_0", com.teltara.bluelink.R.layout.fragment_vehicle_cancelled);
      sKeys.put("layout/fragment_vehicle_fcev_0", com.teltara.bluelink.R.layout.fragment_vehicle_fcev);
      sKeys.put("layout/fragment_vehicle_gas_0", com.teltara.bluelink.R.layout.fragment_vehicle_gas);
      sKeys.put("layout/fragment_vehicle_phev_0", com.teltara.bluelink.R.layout.fragment_vehicle_phev);
      sKeys.put("layout/ui_home_menu_0", com.teltara.bluelink.R.layout.ui_home_menu);
    }
  }
}
