/*
 * Maps this module's 49 layout resource IDs and root view tags to the binding classes that bind
 * them, and maps binding property IDs to their names. A caller passes an R.layout ID,
 * INTERNAL_LAYOUT_ID_LOOKUP turns it into a local number from 1 to 49, and the switch in
 * getDataBinder checks the root view's tag against the single tag accepted for that layout before
 * building the matching BindingImpl from the component and view. getLayoutId runs the reverse
 * path, from tag string back to R.layout ID, through InnerLayoutIdLookup, and convertBrIdToString
 * reads InnerBrLookup. All tables are static, are filled once when their class is initialized, and
 * no method here writes to them. The layout constants, INTERNAL_LAYOUT_ID_LOOKUP, the switch cases
 * and InnerLayoutIdLookup must list the same layouts with the same tag spellings, or a layout
 * resolves in one direction but not the other.
 */
package com.yunos.zebrax.zebracarpoolsdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityAccountInfoBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityAuthBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityBluetoothConfigBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityCameraBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityCancellationBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityCommonGuideBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityDemandItemBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityDemandTripListBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityEditEmergencyContactBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityFaceAuthBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityIncomeDetailBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityLoginBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityMainBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityMessageBoxItemBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityMessageCenterBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityOrderListBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityPassengerChatBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityRegisterVoiceprintBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityScAutoTripShareBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityScSecurityContactBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityScanCarDeviceBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivitySearchAddressBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivitySecurityCenterBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivitySetCommuteTripBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityTripConfigBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityTripMessageItemBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityTripMessageListBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityUserInfoBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityWebViewBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxCommonActivityBaseBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxIncludeDemandTripInfoBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxIncludeEvaluateTagBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxIncludePublishSupplyBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxIncludeTripConfigBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxIncludeUnfinishedBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxLayoutLocationBgMarkerViewBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxLayoutLocationCircleMarkerViewBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxLayoutLocationMarkerViewBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxLayoutSwiperImageViewBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxListItemIncomeDetailBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxListItemSecurityContactBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxMapMarkerViewCenterBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxMapMarkerViewDriverEndBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxMapMarkerViewDriverStartBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxMapMarkerViewPassengerEndBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxMapMarkerViewPassengerStartBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxSelectCityItemBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxSelectCityLocationBindingImpl;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxViewWelcomePageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper. The instance holds no state of its own
 * beyond the static tables, so one instance can serve any number of lookups. Unknown layouts yield
 * null or 0 rather than an error, which lets a caller ask several mappers in turn, such as the one
 * returned from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing
   * key; getDataBinder relies on that to tell a layout of this module (1 to 49) from any other
   * layout ID. Each value is used only as a switch case, so the numbers must stay distinct, but
   * their order carries no meaning.
   */
  public static final int LAYOUT_ZEBRAXACTIVITYACCOUNTINFO = 1;

  public static final int LAYOUT_ZEBRAXACTIVITYAUTH = 2;

  public static final int LAYOUT_ZEBRAXACTIVITYBLUETOOTHCONFIG = 3;

  public static final int LAYOUT_ZEBRAXACTIVITYCAMERA = 4;

  public static final int LAYOUT_ZEBRAXACTIVITYCANCELLATION = 5;

  public static final int LAYOUT_ZEBRAXACTIVITYCOMMONGUIDE = 6;

  public static final int LAYOUT_ZEBRAXACTIVITYDEMANDITEM = 7;

  public static final int LAYOUT_ZEBRAXACTIVITYDEMANDTRIPLIST = 8;

  public static final int LAYOUT_ZEBRAXACTIVITYEDITEMERGENCYCONTACT = 9;

  public static final int LAYOUT_ZEBRAXACTIVITYFACEAUTH = 10;

  public static final int LAYOUT_ZEBRAXACTIVITYINCOMEDETAIL = 11;

  public static final int LAYOUT_ZEBRAXACTIVITYLOGIN = 12;

  public static final int LAYOUT_ZEBRAXACTIVITYMAIN = 13;

  public static final int LAYOUT_ZEBRAXACTIVITYMESSAGEBOXITEM = 14;

  public static final int LAYOUT_ZEBRAXACTIVITYMESSAGECENTER = 15;

  public static final int LAYOUT_ZEBRAXACTIVITYORDERLIST = 16;

  public static final int LAYOUT_ZEBRAXACTIVITYPASSENGERCHAT = 17;

  public static final int LAYOUT_ZEBRAXACTIVITYREGISTERVOICEPRINT = 18;

  public static final int LAYOUT_ZEBRAXACTIVITYSCAUTOTRIPSHARE = 19;

  public static final int LAYOUT_ZEBRAXACTIVITYSCSECURITYCONTACT = 20;

  public static final int LAYOUT_ZEBRAXACTIVITYSCANCARDEVICE = 21;

  public static final int LAYOUT_ZEBRAXACTIVITYSEARCHADDRESS = 22;

  public static final int LAYOUT_ZEBRAXACTIVITYSECURITYCENTER = 23;

  public static final int LAYOUT_ZEBRAXACTIVITYSETCOMMUTETRIP = 24;

  public static final int LAYOUT_ZEBRAXACTIVITYTRIPCONFIG = 25;

  public static final int LAYOUT_ZEBRAXACTIVITYTRIPMESSAGEITEM = 26;

  public static final int LAYOUT_ZEBRAXACTIVITYTRIPMESSAGELIST = 27;

  public static final int LAYOUT_ZEBRAXACTIVITYUSERINFO = 28;

  public static final int LAYOUT_ZEBRAXACTIVITYWEBVIEW = 29;

  public static final int LAYOUT_ZEBRAXCOMMONACTIVITYBASE = 30;

  public static final int LAYOUT_ZEBRAXINCLUDEDEMANDTRIPINFO = 31;

  public static final int LAYOUT_ZEBRAXINCLUDEEVALUATETAG = 32;

  public static final int LAYOUT_ZEBRAXINCLUDEPUBLISHSUPPLY = 33;

  public static final int LAYOUT_ZEBRAXINCLUDETRIPCONFIG = 34;

  public static final int LAYOUT_ZEBRAXINCLUDEUNFINISHED = 35;

  public static final int LAYOUT_ZEBRAXLAYOUTLOCATIONBGMARKERVIEW = 36;

  public static final int LAYOUT_ZEBRAXLAYOUTLOCATIONCIRCLEMARKERVIEW = 37;

  public static final int LAYOUT_ZEBRAXLAYOUTLOCATIONMARKERVIEW = 38;

  public static final int LAYOUT_ZEBRAXLAYOUTSWIPERIMAGEVIEW = 39;

  public static final int LAYOUT_ZEBRAXLISTITEMINCOMEDETAIL = 40;

  public static final int LAYOUT_ZEBRAXLISTITEMSECURITYCONTACT = 41;

  public static final int LAYOUT_ZEBRAXMAPMARKERVIEWCENTER = 42;

  public static final int LAYOUT_ZEBRAXMAPMARKERVIEWDRIVEREND = 43;

  public static final int LAYOUT_ZEBRAXMAPMARKERVIEWDRIVERSTART = 44;

  public static final int LAYOUT_ZEBRAXMAPMARKERVIEWPASSENGEREND = 45;

  public static final int LAYOUT_ZEBRAXMAPMARKERVIEWPASSENGERSTART = 46;

  public static final int LAYOUT_ZEBRAXSELECTCITYITEM = 47;

  public static final int LAYOUT_ZEBRAXSELECTCITYLOCATION = 48;

  /**
   * Highest number, 49, equal to the initial capacity of both INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup; another layout would take 50 and need entries in every table, while the
   * capacities only size the storage and grow on insert.
   */
  public static final int LAYOUT_ZEBRAXVIEWWELCOMEPAGE = 49;

  /**
   * Keyed by the R.layout resource ID and valued by the local constant above. Resource IDs are not
   * small consecutive numbers, so a sparse array gives a compact lookup without an array indexed
   * by resource ID. The field is public and mutable, but nothing in this class writes to it after
   * the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(49);

  static {
    // Filled in the static initializer, which runs when the class is initialized, before any
    // getDataBinder call can read the table. Each R.layout ID appears once; if two entries gave
    // the same local number, both layouts would reach the same switch case and one of them would
    // always fail its tag check.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_activity_account_info, LAYOUT_ZEBRAXACTIVITYACCOUNTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_activity_auth, LAYOUT_ZEBRAXACTIVITYAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_activity_bluetooth_config, LAYOUT_ZEBRAXACTIVITYBLUETOOTHCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_activity_camera, LAYOUT_ZEBRAXACTIVITYCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_activity_cancellation, LAYOUT_ZEBRAXACTIVITYCANCELLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_activity_common_guide, LAYOUT_ZEBRAXACTIVITYCOMMONGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_activity_demand_item, LAYOUT_ZEBRAXACTIVITYDEMANDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_activity_demand_trip_list, LAYOUT_ZEBRAXACTIVITYDEMANDTRIPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_activity_edit_emergency_contact, LAYOUT_ZEBRAXACTIVITYEDITEMERGENCYCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_activity_face_auth, LAYOUT_ZEBRAXACTIVITYFACEAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_activity_income_detail, LAYOUT_ZEBRAXACTIVITYINCOMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_activity_login, LAYOUT_ZEBRAXACTIVITYLOGIN);
    // Worked example: R.layout.zebrax_activity_main maps to 13, which selects the
    // LAYOUT_ZEBRAXACTIVITYMAIN case in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_activity_main, LAYOUT_ZEBRAXACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_activity_message_box_item, LAYOUT_ZEBRAXACTIVITYMESSAGEBOXITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_activity_message_center, LAYOUT_ZEBRAXACTIVITYMESSAGECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_activity_order_list, LAYOUT_ZEBRAXACTIVITYORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_activity_passenger_chat, LAYOUT_ZEBRAXACTIVITYPASSENGERCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_activity_register_voiceprint, LAYOUT_ZEBRAXACTIVITYREGISTERVOICEPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_activity_sc_auto_trip_share, LAYOUT_ZEBRAXACTIVITYSCAUTOTRIPSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_activity_sc_security_contact, LAYOUT_ZEBRAXACTIVITYSCSECURITYCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_activity_scan_car_device, LAYOUT_ZEBRAXACTIVITYSCANCARDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_activity_search_address, LAYOUT_ZEBRAXACTIVITYSEARCHADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_activity_security_center, LAYOUT_ZEBRAXACTIVITYSECURITYCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_activity_set_commute_trip, LAYOUT_ZEBRAXACTIVITYSETCOMMUTETRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_activity_trip_config, LAYOUT_ZEBRAXACTIVITYTRIPCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_activity_trip_message_item, LAYOUT_ZEBRAXACTIVITYTRIPMESSAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_activity_trip_message_list, LAYOUT_ZEBRAXACTIVITYTRIPMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_activity_user_info, LAYOUT_ZEBRAXACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_activity_web_view, LAYOUT_ZEBRAXACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_common_activity_base, LAYOUT_ZEBRAXCOMMONACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_include_demand_trip_info, LAYOUT_ZEBRAXINCLUDEDEMANDTRIPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_include_evaluate_tag, LAYOUT_ZEBRAXINCLUDEEVALUATETAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_include_publish_supply, LAYOUT_ZEBRAXINCLUDEPUBLISHSUPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_include_trip_config, LAYOUT_ZEBRAXINCLUDETRIPCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_include_unfinished, LAYOUT_ZEBRAXINCLUDEUNFINISHED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_layout_location_bg_marker_view, LAYOUT_ZEBRAXLAYOUTLOCATIONBGMARKERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_layout_location_circle_marker_view, LAYOUT_ZEBRAXLAYOUTLOCATIONCIRCLEMARKERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_layout_location_marker_view, LAYOUT_ZEBRAXLAYOUTLOCATIONMARKERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_layout_swiper_image_view, LAYOUT_ZEBRAXLAYOUTSWIPERIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_list_item_income_detail, LAYOUT_ZEBRAXLISTITEMINCOMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_list_item_security_contact, LAYOUT_ZEBRAXLISTITEMSECURITYCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_map_marker_view_center, LAYOUT_ZEBRAXMAPMARKERVIEWCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_map_marker_view_driver_end, LAYOUT_ZEBRAXMAPMARKERVIEWDRIVEREND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_map_marker_view_driver_start, LAYOUT_ZEBRAXMAPMARKERVIEWDRIVERSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_map_marker_view_passenger_end, LAYOUT_ZEBRAXMAPMARKERVIEWPASSENGEREND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_map_marker_view_passenger_start, LAYOUT_ZEBRAXMAPMARKERVIEWPASSENGERSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_select_city_item, LAYOUT_ZEBRAXSELECTCITYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_select_city_location, LAYOUT_ZEBRAXSELECTCITYLOCATION);
    // Last of the 49 entries; a layout not put here makes getDataBinder return null for it, even
    // if a switch case and a tag entry exist.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zebrax_view_welcome_page, LAYOUT_ZEBRAXVIEWWELCOMEPAGE);
  }

  /**
   * Builds the binding for a layout with a single root view. The flow is resource ID to local
   * number, then a null-tag check, then a per-layout tag comparison, then construction. It returns
   * null only when the layout ID is not one of this module's 49; for a known layout it either
   * returns a new binding or throws. Each call constructs a fresh BindingImpl from the given
   * component and view, and nothing is cached.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key gives 0, so any layout ID from outside this module, including 0 itself, falls
    // through to the null return at the end. Example: a layout ID from another module has no entry
    // here, get returns 0, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every constant is at least 1, so each layout of this module passes this test and only
    // unknown IDs skip the block.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of unknown layouts
      // without tags never reach the exception below.
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag cannot be matched to a binding; failing here
      // stops a binding from being built against a view that did not come from the tagged layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the layout name prefixed by layout/ and suffixed with
      // _0. Any other tag, such as a value app code set on the view, ends in that case's
      // IllegalArgumentException, which names the expected layout and the received tag. No case
      // falls through: each block either returns or throws.
      switch(localizedLayoutId) {
        // Trace: R.layout.zebrax_activity_account_info gives 1, and the tag must be exactly
        // layout/zebrax_activity_account_info_0. equals is called on the string literal, so a tag
        // that is not a String simply fails the comparison instead of raising a
        // ClassCastException.
        case  LAYOUT_ZEBRAXACTIVITYACCOUNTINFO: {
          if ("layout/zebrax_activity_account_info_0".equals(tag)) {
            return new ZebraxActivityAccountInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_activity_account_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXACTIVITYAUTH: {
          if ("layout/zebrax_activity_auth_0".equals(tag)) {
            return new ZebraxActivityAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_activity_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXACTIVITYBLUETOOTHCONFIG: {
          if ("layout/zebrax_activity_bluetooth_config_0".equals(tag)) {
            return new ZebraxActivityBluetoothConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_activity_bluetooth_config is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXACTIVITYCAMERA: {
          if ("layout/zebrax_activity_camera_0".equals(tag)) {
            return new ZebraxActivityCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_activity_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXACTIVITYCANCELLATION: {
          if ("layout/zebrax_activity_cancellation_0".equals(tag)) {
            return new ZebraxActivityCancellationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_activity_cancellation is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXACTIVITYCOMMONGUIDE: {
          if ("layout/zebrax_activity_common_guide_0".equals(tag)) {
            return new ZebraxActivityCommonGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_activity_common_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXACTIVITYDEMANDITEM: {
          if ("layout/zebrax_activity_demand_item_0".equals(tag)) {
            return new ZebraxActivityDemandItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_activity_demand_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXACTIVITYDEMANDTRIPLIST: {
          if ("layout/zebrax_activity_demand_trip_list_0".equals(tag)) {
            return new ZebraxActivityDemandTripListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_activity_demand_trip_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXACTIVITYEDITEMERGENCYCONTACT: {
          if ("layout/zebrax_activity_edit_emergency_contact_0".equals(tag)) {
            return new ZebraxActivityEditEmergencyContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_activity_edit_emergency_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXACTIVITYFACEAUTH: {
          if ("layout/zebrax_activity_face_auth_0".equals(tag)) {
            return new ZebraxActivityFaceAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_activity_face_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXACTIVITYINCOMEDETAIL: {
          if ("layout/zebrax_activity_income_detail_0".equals(tag)) {
            return new ZebraxActivityIncomeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_activity_income_detail is invalid. Received: " + tag);
        }
        // Failing path example: for the login layout a root tag of layout/zebrax_activity_main_0
        // is valid for another layout but still throws here, because the case was chosen by
        // layoutId, not by the tag.
        case  LAYOUT_ZEBRAXACTIVITYLOGIN: {
          if ("layout/zebrax_activity_login_0".equals(tag)) {
            return new ZebraxActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_activity_login is invalid. Received: " + tag);
        }
        // Trace: local number 13 from the lookup lands here, and only the tag
        // layout/zebrax_activity_main_0 yields a ZebraxActivityMainBindingImpl.
        case  LAYOUT_ZEBRAXACTIVITYMAIN: {
          if ("layout/zebrax_activity_main_0".equals(tag)) {
            return new ZebraxActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXACTIVITYMESSAGEBOXITEM: {
          if ("layout/zebrax_activity_message_box_item_0".equals(tag)) {
            return new ZebraxActivityMessageBoxItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_activity_message_box_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXACTIVITYMESSAGECENTER: {
          if ("layout/zebrax_activity_message_center_0".equals(tag)) {
            return new ZebraxActivityMessageCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_activity_message_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXACTIVITYORDERLIST: {
          if ("layout/zebrax_activity_order_list_0".equals(tag)) {
            return new ZebraxActivityOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_activity_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXACTIVITYPASSENGERCHAT: {
          if ("layout/zebrax_activity_passenger_chat_0".equals(tag)) {
            return new ZebraxActivityPassengerChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_activity_passenger_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXACTIVITYREGISTERVOICEPRINT: {
          if ("layout/zebrax_activity_register_voiceprint_0".equals(tag)) {
            return new ZebraxActivityRegisterVoiceprintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_activity_register_voiceprint is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXACTIVITYSCAUTOTRIPSHARE: {
          if ("layout/zebrax_activity_sc_auto_trip_share_0".equals(tag)) {
            return new ZebraxActivityScAutoTripShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_activity_sc_auto_trip_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXACTIVITYSCSECURITYCONTACT: {
          if ("layout/zebrax_activity_sc_security_contact_0".equals(tag)) {
            return new ZebraxActivityScSecurityContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_activity_sc_security_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXACTIVITYSCANCARDEVICE: {
          if ("layout/zebrax_activity_scan_car_device_0".equals(tag)) {
            return new ZebraxActivityScanCarDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_activity_scan_car_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXACTIVITYSEARCHADDRESS: {
          if ("layout/zebrax_activity_search_address_0".equals(tag)) {
            return new ZebraxActivitySearchAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_activity_search_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXACTIVITYSECURITYCENTER: {
          if ("layout/zebrax_activity_security_center_0".equals(tag)) {
            return new ZebraxActivitySecurityCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_activity_security_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXACTIVITYSETCOMMUTETRIP: {
          if ("layout/zebrax_activity_set_commute_trip_0".equals(tag)) {
            return new ZebraxActivitySetCommuteTripBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_activity_set_commute_trip is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXACTIVITYTRIPCONFIG: {
          if ("layout/zebrax_activity_trip_config_0".equals(tag)) {
            return new ZebraxActivityTripConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_activity_trip_config is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXACTIVITYTRIPMESSAGEITEM: {
          if ("layout/zebrax_activity_trip_message_item_0".equals(tag)) {
            return new ZebraxActivityTripMessageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_activity_trip_message_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXACTIVITYTRIPMESSAGELIST: {
          if ("layout/zebrax_activity_trip_message_list_0".equals(tag)) {
            return new ZebraxActivityTripMessageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_activity_trip_message_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXACTIVITYUSERINFO: {
          if ("layout/zebrax_activity_user_info_0".equals(tag)) {
            return new ZebraxActivityUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_activity_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXACTIVITYWEBVIEW: {
          if ("layout/zebrax_activity_web_view_0".equals(tag)) {
            return new ZebraxActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_activity_web_view is invalid. Received: " + tag);
        }
        // The base layout is matched the same way as every other layout, purely by its own tag
        // string.
        case  LAYOUT_ZEBRAXCOMMONACTIVITYBASE: {
          if ("layout/zebrax_common_activity_base_0".equals(tag)) {
            return new ZebraxCommonActivityBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_common_activity_base is invalid. Received: " + tag);
        }
        // Layouts named as includes pass through the same tag check as full screens; nothing in
        // this switch treats them differently.
        case  LAYOUT_ZEBRAXINCLUDEDEMANDTRIPINFO: {
          if ("layout/zebrax_include_demand_trip_info_0".equals(tag)) {
            return new ZebraxIncludeDemandTripInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_include_demand_trip_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXINCLUDEEVALUATETAG: {
          if ("layout/zebrax_include_evaluate_tag_0".equals(tag)) {
            return new ZebraxIncludeEvaluateTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_include_evaluate_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXINCLUDEPUBLISHSUPPLY: {
          if ("layout/zebrax_include_publish_supply_0".equals(tag)) {
            return new ZebraxIncludePublishSupplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_include_publish_supply is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXINCLUDETRIPCONFIG: {
          if ("layout/zebrax_include_trip_config_0".equals(tag)) {
            return new ZebraxIncludeTripConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_include_trip_config is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXINCLUDEUNFINISHED: {
          if ("layout/zebrax_include_unfinished_0".equals(tag)) {
            return new ZebraxIncludeUnfinishedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_include_unfinished is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXLAYOUTLOCATIONBGMARKERVIEW: {
          if ("layout/zebrax_layout_location_bg_marker_view_0".equals(tag)) {
            return new ZebraxLayoutLocationBgMarkerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_layout_location_bg_marker_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXLAYOUTLOCATIONCIRCLEMARKERVIEW: {
          if ("layout/zebrax_layout_location_circle_marker_view_0".equals(tag)) {
            return new ZebraxLayoutLocationCircleMarkerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_layout_location_circle_marker_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXLAYOUTLOCATIONMARKERVIEW: {
          if ("layout/zebrax_layout_location_marker_view_0".equals(tag)) {
            return new ZebraxLayoutLocationMarkerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_layout_location_marker_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXLAYOUTSWIPERIMAGEVIEW: {
          if ("layout/zebrax_layout_swiper_image_view_0".equals(tag)) {
            return new ZebraxLayoutSwiperImageViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_layout_swiper_image_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXLISTITEMINCOMEDETAIL: {
          if ("layout/zebrax_list_item_income_detail_0".equals(tag)) {
            return new ZebraxListItemIncomeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_list_item_income_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXLISTITEMSECURITYCONTACT: {
          if ("layout/zebrax_list_item_security_contact_0".equals(tag)) {
            return new ZebraxListItemSecurityContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_list_item_security_contact is invalid. Received: " + tag);
        }
        // The map marker layouts follow the same rule: a view inflated from one of them must still
        // carry its root tag when it reaches this method, or the call throws.
        case  LAYOUT_ZEBRAXMAPMARKERVIEWCENTER: {
          if ("layout/zebrax_map_marker_view_center_0".equals(tag)) {
            return new ZebraxMapMarkerViewCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_map_marker_view_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXMAPMARKERVIEWDRIVEREND: {
          if ("layout/zebrax_map_marker_view_driver_end_0".equals(tag)) {
            return new ZebraxMapMarkerViewDriverEndBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_map_marker_view_driver_end is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXMAPMARKERVIEWDRIVERSTART: {
          if ("layout/zebrax_map_marker_view_driver_start_0".equals(tag)) {
            return new ZebraxMapMarkerViewDriverStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_map_marker_view_driver_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXMAPMARKERVIEWPASSENGEREND: {
          if ("layout/zebrax_map_marker_view_passenger_end_0".equals(tag)) {
            return new ZebraxMapMarkerViewPassengerEndBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_map_marker_view_passenger_end is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXMAPMARKERVIEWPASSENGERSTART: {
          if ("layout/zebrax_map_marker_view_passenger_start_0".equals(tag)) {
            return new ZebraxMapMarkerViewPassengerStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_map_marker_view_passenger_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXSELECTCITYITEM: {
          if ("layout/zebrax_select_city_item_0".equals(tag)) {
            return new ZebraxSelectCityItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_select_city_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ZEBRAXSELECTCITYLOCATION: {
          if ("layout/zebrax_select_city_location_0".equals(tag)) {
            return new ZebraxSelectCityLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_select_city_location is invalid. Received: " + tag);
        }
        // Last case; every value the lookup table holds, 1 through 49, has a case, so the switch
        // needs no default branch.
        case  LAYOUT_ZEBRAXVIEWWELCOMEPAGE: {
          if ("layout/zebrax_view_welcome_page_0".equals(tag)) {
            return new ZebraxViewWelcomePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zebrax_view_welcome_page is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout ID is not in INTERNAL_LAYOUT_ID_LOOKUP, because every case for
    // a known layout returns or throws.
    return null;
  }

  /**
   * The DataBinderMapper overload that takes several root views. Here it never builds a binding:
   * for every input it either throws on a missing tag or returns null, so callers receive null for
   * all of this module's layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, which also keeps the views[0] read below
    // from going out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-to-local mapping as the single-view overload; 0 means the layout is not from
    // this module.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout is handled by this overload, so a known layout whose first view is tagged also
    // ends here with null.
    return null;
  }

  /**
   * Reverse lookup from a root view tag to its R.layout ID. It returns 0 for a null tag and for
   * any tag not in InnerLayoutIdLookup. Example: layout/zebrax_activity_auth_0 gives
   * R.layout.zebrax_activity_auth, while layout/zebrax_activity_auth_1 gives 0 because only the _0
   * spellings are stored.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also give null here and so 0, so this guard only takes a shorter
    // path to the same result.
    if (tag == null) {
      return 0;
    }
    // First access initializes InnerLayoutIdLookup and runs its static block, so the tag table is
    // built on the first getLayoutId call rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw a NullPointerException, so the missing-tag case is
    // turned into 0 explicitly.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding property ID into its name, for example 7 into demandInfo and 0 into _all. Any
   * ID not in InnerBrLookup, including negative ones, yields null rather than an exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, and the value is passed back unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists other mappers whose layouts and property IDs sit beside this module's; here that is only
   * the base adapters mapper from the data binding library. A new list is built on every call, so
   * a caller can change the one it receives without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single entry added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written with its full package because its simple name, DataBinderMapperImpl, is the same as
    // this class's.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Property table: keys are the integer IDs that bindings use for their variables, and values are
   * the variable names. Kept in its own nested class, so the array is built only when
   * convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    /**
     * Holds nine entries, IDs 0 to 8; the initial capacity of 10 only sizes the backing arrays.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // ID 0 is _all, the data binding library's name for a change that covers every property; IDs
      // 1 to 8 name individual variables.
      sKeys.put(0, "_all");
      // Names come back exactly as stored here, for example commuteinfo for ID 1 and accountInfo
      // for ID 2, with no change of case.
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

  /**
   * Tag-to-layout table read by getLayoutId. Its keys must match, character for character, the tag
   * literals compared in getDataBinder's switch, or a tag would map one way but not the other.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 49 up to 64 slots with a threshold of 48 at the
     * default 0.75 load factor, so the 49th put below triggers one resize; lookups are unaffected.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(49);

    static {
      // Each value is the same R.layout ID that INTERNAL_LAYOUT_ID_LOOKUP uses as a key, so
      // passing the result of getLayoutId for a tag to getDataBinder reaches the case that accepts
      // that same tag.
      sKeys.put("layout/zebrax_activity_account_info_0", R.layout.zebrax_activity_account_info);
      sKeys.put("layout/zebrax_activity_auth_0", R.layout.zebrax_activity_auth);
      sKeys.put("layout/zebrax_activity_bluetooth_config_0", R.layout.zebrax_activity_bluetooth_config);
      sKeys.put("layout/zebrax_activity_camera_0", R.layout.zebrax_activity_camera);
      sKeys.put("layout/zebrax_activity_cancellation_0", R.layout.zebrax_activity_cancellation);
      sKeys.put("layout/zebrax_activity_common_guide_0", R.layout.zebrax_activity_common_guide);
      sKeys.put("layout/zebrax_activity_demand_item_0", R.layout.zebrax_activity_demand_item);
      sKeys.put("layout/zebrax_activity_demand_trip_list_0", R.layout.zebrax_activity_demand_trip_list);
      sKeys.put("layout/zebrax_activity_edit_emergency_contact_0", R.layout.zebrax_activity_edit_emergency_contact);
      sKeys.put("layout/zebrax_activity_face_auth_0", R.layout.zebrax_activity_face_auth);
      sKeys.put("layout/zebrax_activity_income_detail_0", R.layout.zebrax_activity_income_detail);
      sKeys.put("layout/zebrax_activity_login_0", R.layout.zebrax_activity_login);
      sKeys.put("layout/zebrax_activity_main_0", R.layout.zebrax_activity_main);
      sKeys.put("layout/zebrax_activity_message_box_item_0", R.layout.zebrax_activity_message_box_item);
      sKeys.put("layout/zebrax_activity_message_center_0", R.layout.zebrax_activity_message_center);
      sKeys.put("layout/zebrax_activity_order_list_0", R.layout.zebrax_activity_order_list);
      sKeys.put("layout/zebrax_activity_passenger_chat_0", R.layout.zebrax_activity_passenger_chat);
      sKeys.put("layout/zebrax_activity_register_voiceprint_0", R.layout.zebrax_activity_register_voiceprint);
      sKeys.put("layout/zebrax_activity_sc_auto_trip_share_0", R.layout.zebrax_activity_sc_auto_trip_share);
      sKeys.put("layout/zebrax_activity_sc_security_contact_0", R.layout.zebrax_activity_sc_security_contact);
      sKeys.put("layout/zebrax_activity_scan_car_device_0", R.layout.zebrax_activity_scan_car_device);
      sKeys.put("layout/zebrax_activity_search_address_0", R.layout.zebrax_activity_search_address);
      sKeys.put("layout/zebrax_activity_security_center_0", R.layout.zebrax_activity_security_center);
      sKeys.put("layout/zebrax_activity_set_commute_trip_0", R.layout.zebrax_activity_set_commute_trip);
      sKeys.put("layout/zebrax_activity_trip_config_0", R.layout.zebrax_activity_trip_config);
      sKeys.put("layout/zebrax_activity_trip_message_item_0", R.layout.zebrax_activity_trip_message_item);
      sKeys.put("layout/zebrax_activity_trip_message_list_0", R.layout.zebrax_activity_trip_message_list);
      sKeys.put("layout/zebrax_activity_user_info_0", R.layout.zebrax_activity_user_info);
      sKeys.put("layout/zebrax_activity_web_view_0", R.layout.zebrax_activity_web_view);
      sKeys.put("layout/zebrax_common_activity_base_0", R.layout.zebrax_common_activity_base);
      sKeys.put("layout/zebrax_include_demand_trip_info_0", R.layout.zebrax_include_demand_trip_info);
      sKeys.put("layout/zebrax_include_evaluate_tag_0", R.layout.zebrax_include_evaluate_tag);
      sKeys.put("layout/zebrax_include_publish_supply_0", R.layout.zebrax_include_publish_supply);
      sKeys.put("layout/zebrax_include_trip_config_0", R.layout.zebrax_include_trip_config);
      sKeys.put("layout/zebrax_include_unfinished_0", R.layout.zebrax_include_unfinished);
      sKeys.put("layout/zebrax_layout_location_bg_marker_view_0", R.layout.zebrax_layout_location_bg_marker_view);
      sKeys.put("layout/zebrax_layout_location_circle_marker_view_0", R.layout.zebrax_layout_location_circle_marker_view);
      sKeys.put("layout/zebrax_layout_location_marker_view_0", R.layout.zebrax_layout_location_marker_view);
      sKeys.put("layout/zebrax_layout_swiper_image_view_0", R.layout.zebrax_layout_swiper_image_view);
      sKeys.put("layout/zebrax_list_item_income_detail_0", R.layout.zebrax_list_item_income_detail);
      sKeys.put("layout/zebrax_list_item_security_contact_0", R.layout.zebrax_list_item_security_contact);
      sKeys.put("layout/zebrax_map_marker_view_center_0", R.layout.zebrax_map_marker_view_center);
      sKeys.put("layout/zebrax_map_marker_view_driver_end_0", R.layout.zebrax_map_marker_view_driver_end);
      sKeys.put("layout/zebrax_map_marker_view_driver_start_0", R.layout.zebrax_map_marker_view_driver_start);
      sKeys.put("layout/zebrax_map_marker_view_passenger_end_0", R.layout.zebrax_map_marker_view_passenger_end);
      sKeys.put("layout/zebrax_map_marker_view_passenger_start_0", R.layout.zebrax_map_marker_view_passenger_start);
      sKeys.put("layout/zebrax_select_city_item_0", R.layout.zebrax_select_city_item);
      sKeys.put("layout/zebrax_select_city_location_0", R.layout.zebrax_select_city_location);
      // Last of the 49 entries, kept in the same order as the constants; the HashMap ignores
      // order, but the matching order lets the tables be checked against each other line by line.
      sKeys.put("layout/zebrax_view_welcome_page_0", R.layout.zebrax_view_welcome_page);
    }
  }
}
