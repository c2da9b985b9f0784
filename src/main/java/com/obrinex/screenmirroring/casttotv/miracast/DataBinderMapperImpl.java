/*
 * Builds data binding objects for inflated layouts. A static table turns each known layout
 * resource id into a case number from 1 to 29. getDataBinder looks the id up there, checks that
 * the root view's tag names the expected layout, and builds the matching binding. Most layouts get
 * a binding by handing the root view to its constructor, while four layouts collect their child
 * views through mapBindings and are wired here. getLayoutId resolves a tag string to a layout id
 * through LayoutIdMap, and collectDependencies supplies the base adapters mapper alongside this
 * one.
 */
package com.obrinex.screenmirroring.casttotv.miracast;

import app.core.ActivityAboutUsBinding;
import app.core.ActivityAiChatBinding;
import app.core.ActivityDirectStreamBinding;
import app.core.ActivityLibraryMediaBinding;
import app.core.ActivityMainBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.core.DialogAddIptvBinding;
import app.core.DialogDeleteIptvBinding;
import app.core.DialogEnterPinBinding;
import app.core.DialogHasMirrorStartedBinding;
import app.core.DialogPinCodeBinding;
import app.core.FragmentCrossRemoteBinding;
import app.core.FragmentHomeBinding;
import app.core.FragmentNewFlowUi3Binding;
import app.core.FragmentNewHomeBinding;
import app.core.HolidayScanBinding;
import app.core.FragmentRealRemoteBinding;
import app.core.FragmentRemoteBinding;
import app.core.FragmentTutorialConnect1Binding;
import app.core.FragmentTutorialConnect2Binding;
import app.core.FragmentTutorialConnect3BindingImpl;
import app.core.IncludeIpAddressBinding;
import app.core.FeedbackLayoutBinding;
import app.core.ItemChatLoadingBinding;
import app.core.ItemMusicLibraryBinding;
import app.core.LayoutDialogChatNoInternetBinding;
import app.core.LayoutIdMap;
import app.core.LayoutMiniPlayerBinding;
import app.core.LayoutScanDeviceConnectBinding;
import app.core.LayoutTutorialConnectBinding;
import app.core.NavWebviewBinding;
import app.core.SettingBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.screenmirroring.casttotv.miracast.ads.cross.ViewCrossBanner;
import com.obrinex.screenmirroring.casttotv.miracast.widget.StatusBarView;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.ArrayList;
import java.util.List;
import androidx.viewbinding.ViewBindings;

/**
 * Every getDataBinder call that does not throw returns either a built binding or null, and null
 * means the layout id is not one of the 29 in the table.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
     /**
      * Keys are layout resource ids and values are the case numbers 1 to 29 that the switch in
      * getDataBinder dispatches on. An absent key reads as 0, which is why both lookups test for a
      * value above 0.
      */
     public static final SparseIntArray layoutIds;

     static {
          // The initial capacity of 29 equals the number of entries put below, so the array does
          // not have to grow while it is filled.
          SparseIntArray sparseIntArray = new SparseIntArray(29);
          layoutIds = sparseIntArray;
          // These numbers must stay in step with the switch cases. For example, activity_main maps
          // to 5, and case 5 is the branch that checks for the tag layout/activity_main_0 and
          // builds ActivityMainBinding. Renumbering only one side sends a layout to another
          // branch, and that branch then throws because the tag does not match.
          sparseIntArray.put(R.layout.activity_about_us, 1);
          sparseIntArray.put(R.layout.activity_ai_chat, 2);
          sparseIntArray.put(R.layout.activity_direct_stream, 3);
          sparseIntArray.put(R.layout.activity_library_media, 4);
          sparseIntArray.put(R.layout.activity_main, 5);
          sparseIntArray.put(R.layout.dialog_add_iptv, 6);
          sparseIntArray.put(R.layout.dialog_delete_iptv, 7);
          sparseIntArray.put(R.layout.dialog_enter_pin, 8);
          sparseIntArray.put(R.layout.dialog_has_mirror_started, 9);
          sparseIntArray.put(R.layout.dialog_pin_code, 10);
          sparseIntArray.put(R.layout.fragment_cross_remote, 11);
          sparseIntArray.put(R.layout.fragment_home, 12);
          sparseIntArray.put(R.layout.fragment_new_flow_ui_3, 13);
          sparseIntArray.put(R.layout.fragment_new_home, 14);
          sparseIntArray.put(R.layout.fragment_onboard_select_tv, 15);
          sparseIntArray.put(R.layout.fragment_real_remote, 16);
          sparseIntArray.put(R.layout.fragment_remote, 17);
          sparseIntArray.put(R.layout.fragment_setting, 18);
          sparseIntArray.put(R.layout.fragment_tutorial_connect_1, 19);
          sparseIntArray.put(R.layout.fragment_tutorial_connect_2, 20);
          sparseIntArray.put(R.layout.fragment_tutorial_connect_3, 21);
          sparseIntArray.put(R.layout.item_chat_bot, 22);
          sparseIntArray.put(R.layout.item_chat_loading, 23);
          sparseIntArray.put(R.layout.item_music_library, 24);
          sparseIntArray.put(R.layout.layout_dialog_chat_no_internet, 25);
          sparseIntArray.put(R.layout.layout_mini_player, 26);
          sparseIntArray.put(R.layout.layout_scan_device_connect, 27);
          sparseIntArray.put(R.layout.layout_tutorial_connect, 28);
          sparseIntArray.put(R.layout.nav_webview, 29);
     }

     /**
      * Returns a new one-element list on each call, holding the base adapters mapper from the data
      * binding library, so that mapper is collected alongside this one.
      */
     @Override
     public final List collectDependencies() {
          // The capacity of 1 matches the single dependency added next.
          ArrayList arrayList = new ArrayList<>(1);
          arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
          return arrayList;
     }

     /**
      * This variant takes several root views but never builds a binding. It returns null when the
      * array is empty, when the layout id is unknown, or when the first view already has a tag. It
      * throws only for a known layout whose first view has no tag. For example, one view, a layout
      * id in the table and views[0].getTag() == null fall through to the throw.
      */
     @Override
     public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
          // The length test comes first, and || stops at the first true condition, so views[0] is
          // never read from an empty array. layoutIds.get returns 0 for an unknown id, so <= 0
          // covers the absent case.
          if (views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
               return null;
          }
          throw new RuntimeException("view must have a tag");
     }

     /**
      * Looks up the case number for layoutId, requires the root view to carry a tag, then
      * dispatches on the case number. Each case accepts only the exact string layout/<name>_0 and
      * throws IllegalArgumentException otherwise. Unknown layout ids skip the switch entirely and
      * return null.
      */
     @Override
     public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
          // A result of 0 here means layoutId is not in the table, and the whole switch is
          // skipped.
          int i = layoutIds.get(layoutId);
          if (i > 0) {
               Object tag = view.getTag();
               // For a known layout, a root view without a tag is an error instead of a null
               // result, unlike the unknown-id path.
               if (tag == null) {
                    throw new RuntimeException("view must have a tag");
               }
               switch (i) {
                    // Most cases pass the root view straight to the binding's own constructor.
                    // Only cases 5, 14, 17 and 27 gather their child views here before
                    // constructing.
                    case 1:
                         if ("layout/activity_about_us_0".equals(tag)) {
                              return new ActivityAboutUsBinding(view);
                         }
                         // The message includes the received tag, so if the table and switch drift
                         // apart, the error shows a tag that belongs to a different layout.
                         throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
                    case 2:
                         if ("layout/activity_ai_chat_0".equals(tag)) {
                              return new ActivityAiChatBinding(view);
                         }
                         throw new IllegalArgumentException("The tag for activity_ai_chat is invalid. Received: " + tag);
                    case 3:
                         if ("layout/activity_direct_stream_0".equals(tag)) {
                              return new ActivityDirectStreamBinding(view);
                         }
                         throw new IllegalArgumentException("The tag for activity_direct_stream is invalid. Received: " + tag);
                    case 4:
                         if ("layout/activity_library_media_0".equals(tag)) {
                              return new ActivityLibraryMediaBinding(view);
                         }
                         throw new IllegalArgumentException("The tag for activity_library_media is invalid. Received: " + tag);
                    case 5:
                         if ("layout/activity_main_0".equals(tag)) {
                              // mapBindings fills an array of 19 slots from the view tree, using
                              // ActivityMainBinding's index table. Each slot is then cast to the
                              // type the constructor expects, so a slot holding another type fails
                              // here with ClassCastException.
                              Object[] bindings = ActivityMainBinding.mapBindings(view, 19, null, ActivityMainBinding.VIEW_INDEXES);
                              View topView = (View) bindings[3];
                              BottomAppBar bottomAppBar = (BottomAppBar) bindings[9];
                              AppCompatTextView appCompatTextView = (AppCompatTextView) bindings[18];
                              AppCompatImageView appCompatImageView = (AppCompatImageView) bindings[6];
                              FloatingActionButton floatingActionButton = (FloatingActionButton) bindings[11];
                              AppCompatImageView appCompatImageView2 = (AppCompatImageView) bindings[7];
                              AppCompatImageView appCompatImageView3 = (AppCompatImageView) bindings[5];
                              AppCompatImageView appCompatImageView4 = (AppCompatImageView) bindings[4];
                              AppCompatImageView appCompatImageView5 = (AppCompatImageView) bindings[1];
                              ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[2];
                              RelativeLayout relativeLayout = (RelativeLayout) bindings[12];
                              LinearLayout linearLayout = (LinearLayout) bindings[15];
                              BottomNavigationView bottomNavigationView = (BottomNavigationView) bindings[10];
                              ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
                              AppCompatTextView appCompatTextView2 = (AppCompatTextView) bindings[17];
                              LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) bindings[14];
                              ViewCrossBanner viewCrossBanner = (ViewCrossBanner) bindings[13];
                              ViewPager2 viewPager2 = (ViewPager2) bindings[8];
                              LottieAnimationView lottieAnimationView = (LottieAnimationView) bindings[16];
                              // The binding component argument is null. The views after the root
                              // follow the constructor's order, not the slot order: slot 3 is the
                              // first view argument and slot 0 is the fourteenth.
                              ActivityMainBinding activityMainBinding = new ActivityMainBinding(null, view, topView, bottomAppBar, appCompatTextView, appCompatImageView, floatingActionButton, appCompatImageView2, appCompatImageView3, appCompatImageView4, appCompatImageView5, constraintLayout2, relativeLayout, linearLayout, bottomNavigationView, constraintLayout, appCompatTextView2, linearLayoutCompat, viewCrossBanner, viewPager2);
                              // -1L sets every bit of the flag word for the interval between
                              // construction and the final assignment further down.
                              activityMainBinding.dirtyFlags = -1L;
                              // The plain tags of the bound image view and root layout are set to
                              // null. The binding itself is then stored under a separate keyed
                              // tag.
                              activityMainBinding.boundImageView.setTag(null);
                              activityMainBinding.rootLayout.setTag(null);
                              // Storing the binding under R.id.dataBinding lets later code recover
                              // it from the root view with getTag(R.id.dataBinding).
                              view.setTag(R.id.dataBinding, activityMainBinding);
                              // The final flag value is written while holding the binding's
                              // monitor, so other code synchronizing on the same binding sees it.
                              // requestRebind then schedules the pending bindings to run.
                              synchronized (activityMainBinding) {
                                   activityMainBinding.dirtyFlags = 1L;
                              }
                              activityMainBinding.requestRebind();
                              return activityMainBinding;
                         }
                         // The same construct, tag-clear, tag-store and rebind order repeats in
                         // cases 14, 17 and 27; only the slot count and the views differ.
                         throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                    case 6:
                         if ("layout/dialog_add_iptv_0".equals(tag)) {
                              return new DialogAddIptvBinding(view);
                         }
                         throw new IllegalArgumentException("The tag for dialog_add_iptv is invalid. Received: " + tag);
                    case 7:
                         if ("layout/dialog_delete_iptv_0".equals(tag)) {
                              return new DialogDeleteIptvBinding(view);
                         }
                         throw new IllegalArgumentException("The tag for dialog_delete_iptv is invalid. Received: " + tag);
                    case 8:
                         if ("layout/dialog_enter_pin_0".equals(tag)) {
                              return new DialogEnterPinBinding(view);
                         }
                         throw new IllegalArgumentException("The tag for dialog_enter_pin is invalid. Received: " + tag);
                    case 9:
                         if ("layout/dialog_has_mirror_started_0".equals(tag)) {
                              return new DialogHasMirrorStartedBinding(view);
                         }
                         throw new IllegalArgumentException("The tag for dialog_has_mirror_started is invalid. Received: " + tag);
                    case 10:
                         if ("layout/dialog_pin_code_0".equals(tag)) {
                              return new DialogPinCodeBinding(view);
                         }
                         throw new IllegalArgumentException("The tag for dialog_pin_code is invalid. Received: " + tag);
                    case 11:
                         if ("layout/fragment_cross_remote_0".equals(tag)) {
                              return new FragmentCrossRemoteBinding(view);
                         }
                         throw new IllegalArgumentException("The tag for fragment_cross_remote is invalid. Received: " + tag);
                    case 12:
                         if ("layout/fragment_home_0".equals(tag)) {
                              return new FragmentHomeBinding(view);
                         }
                         throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                    case 13:
                         if ("layout/fragment_new_flow_ui_3_0".equals(tag)) {
                              return new FragmentNewFlowUi3Binding(view);
                         }
                         throw new IllegalArgumentException("The tag for fragment_new_flow_ui_3 is invalid. Received: " + tag);
                    case 14:
                         if ("layout/fragment_new_home_0".equals(tag)) {
                              // This layout uses 22 slots. All 22 are cast, so each slot must hold
                              // the listed type or a ClassCastException is thrown before the
                              // binding exists.
                              Object[] bindings2 = FragmentNewHomeBinding.mapBindings(view, 22, null, FragmentNewHomeBinding.VIEW_INDEXES);
                              AppCompatImageView unusedImage = (AppCompatImageView) bindings2[7];
                              ConstraintLayout layout19 = (ConstraintLayout) bindings2[19];
                              ConstraintLayout layout14 = (ConstraintLayout) bindings2[14];
                              ConstraintLayout layout10 = (ConstraintLayout) bindings2[10];
                              ConstraintLayout layout16 = (ConstraintLayout) bindings2[16];
                              FrameLayout frameLayout6 = (FrameLayout) bindings2[6];
                              ConstraintLayout layout12 = (ConstraintLayout) bindings2[12];
                              AppCompatImageView unusedImage2 = (AppCompatImageView) bindings2[9];
                              AppCompatImageView unusedImage3 = (AppCompatImageView) bindings2[15];
                              AppCompatImageView unusedImage4 = (AppCompatImageView) bindings2[11];
                              AppCompatImageView unusedImage5 = (AppCompatImageView) bindings2[17];
                              AppCompatImageView imageView4 = (AppCompatImageView) bindings2[4];
                              AppCompatImageView unusedImage6 = (AppCompatImageView) bindings2[13];
                              NestedScrollView nestedScrollView = (NestedScrollView) bindings2[1];
                              LinearLayoutCompat linearLayoutCompat21 = (LinearLayoutCompat) bindings2[21];
                              LinearLayoutCompat linearLayoutCompat3 = (LinearLayoutCompat) bindings2[3];
                              ConstraintLayout constraintLayout3 = (ConstraintLayout) bindings2[0];
                              Guideline guideline = (Guideline) bindings2[18];
                              ConstraintLayout layout2 = (ConstraintLayout) bindings2[2];
                              LinearLayoutCompat unusedCompat = (LinearLayoutCompat) bindings2[8];
                              AppCompatTextView unusedText = (AppCompatTextView) bindings2[20];
                              AppCompatTextView textView5 = (AppCompatTextView) bindings2[5];
                              // Thirteen views follow the root in constructor order, beginning
                              // with slot 19 and ending with slot 5.
                              FragmentNewHomeBinding fragmentNewHomeBinding = new FragmentNewHomeBinding(null, view, layout19, layout14, layout10, layout16, frameLayout6, layout12, imageView4, nestedScrollView, linearLayoutCompat21, linearLayoutCompat3, constraintLayout3, layout2, textView5);
                              fragmentNewHomeBinding.dirtyFlags = -1L;
                              // For this layout, only the root layout's plain tag is cleared
                              // before the binding is stored on the view.
                              fragmentNewHomeBinding.rootLayout.setTag(null);
                              view.setTag(R.id.dataBinding, fragmentNewHomeBinding);
                              synchronized (fragmentNewHomeBinding) {
                                   fragmentNewHomeBinding.dirtyFlags = 1L;
                              }
                              fragmentNewHomeBinding.requestRebind();
                              return fragmentNewHomeBinding;
                         }
                         throw new IllegalArgumentException("The tag for fragment_new_home is invalid. Received: " + tag);
                    case 15:
                         if ("layout/fragment_onboard_select_tv_0".equals(tag)) {
                              return new HolidayScanBinding(view);
                         }
                         throw new IllegalArgumentException("The tag for fragment_onboard_select_tv is invalid. Received: " + tag);
                    case 16:
                         if ("layout/fragment_real_remote_0".equals(tag)) {
                              return new FragmentRealRemoteBinding(view);
                         }
                         throw new IllegalArgumentException("The tag for fragment_real_remote is invalid. Received: " + tag);
                    case 17:
                         if ("layout/fragment_remote_0".equals(tag)) {
                              // This layout uses ten slots, and the casts sit inline in the
                              // constructor call. Slot 0 is not passed to the constructor; it is
                              // used only to clear its tag below.
                              Object[] bindings3 = FragmentRemoteBinding.mapBindings(view, 10, null, FragmentRemoteBinding.VIEW_INDEXES);
                              FragmentRemoteBinding fragmentRemoteBinding = new FragmentRemoteBinding(null, view, (AppCompatTextView) bindings3[8], (AppCompatImageView) bindings3[3], (AppCompatImageView) bindings3[6], (ConstraintLayout) bindings3[1], (ConstraintLayout) bindings3[2], (ConstraintLayout) bindings3[5], (AppCompatTextView) bindings3[4], (AppCompatTextView) bindings3[7], (ViewPager2) bindings3[9]);
                              fragmentRemoteBinding.dirtyFlags = -1L;
                              ((ConstraintLayout) bindings3[0]).setTag(null);
                              view.setTag(R.id.dataBinding, fragmentRemoteBinding);
                              synchronized (fragmentRemoteBinding) {
                                   fragmentRemoteBinding.dirtyFlags = 1L;
                              }
                              fragmentRemoteBinding.requestRebind();
                              return fragmentRemoteBinding;
                         }
                         throw new IllegalArgumentException("The tag for fragment_remote is invalid. Received: " + tag);
                    case 18:
                         if ("layout/fragment_setting_0".equals(tag)) {
                              // Cases 15, 18 and 22 build binding classes whose names differ from
                              // the layout names in their tags; the tag check is by layout name
                              // only.
                              return new SettingBinding(view);
                         }
                         throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
                    case 19:
                         if ("layout/fragment_tutorial_connect_1_0".equals(tag)) {
                              return new FragmentTutorialConnect1Binding(view);
                         }
                         throw new IllegalArgumentException("The tag for fragment_tutorial_connect_1 is invalid. Received: " + tag);
                    case 20:
                         if ("layout/fragment_tutorial_connect_2_0".equals(tag)) {
                              return new FragmentTutorialConnect2Binding(view);
                         }
                         throw new IllegalArgumentException("The tag for fragment_tutorial_connect_2 is invalid. Received: " + tag);
                    case 21:
                         if ("layout/fragment_tutorial_connect_3_0".equals(tag)) {
                              return new FragmentTutorialConnect3BindingImpl(view);
                         }
                         throw new IllegalArgumentException("The tag for fragment_tutorial_connect_3 is invalid. Received: " + tag);
                    case 22:
                         if ("layout/item_chat_bot_0".equals(tag)) {
                              return new FeedbackLayoutBinding(view);
                         }
                         throw new IllegalArgumentException("The tag for item_chat_bot is invalid. Received: " + tag);
                    case 23:
                         if ("layout/item_chat_loading_0".equals(tag)) {
                              return new ItemChatLoadingBinding(view);
                         }
                         throw new IllegalArgumentException("The tag for item_chat_loading is invalid. Received: " + tag);
                    case 24:
                         if ("layout/item_music_library_0".equals(tag)) {
                              return new ItemMusicLibraryBinding(view);
                         }
                         throw new IllegalArgumentException("The tag for item_music_library is invalid. Received: " + tag);
                    case 25:
                         if ("layout/layout_dialog_chat_no_internet_0".equals(tag)) {
                              return new LayoutDialogChatNoInternetBinding(view);
                         }
                         throw new IllegalArgumentException("The tag for layout_dialog_chat_no_internet is invalid. Received: " + tag);
                    case 26:
                         if ("layout/layout_mini_player_0".equals(tag)) {
                              return new LayoutMiniPlayerBinding(view);
                         }
                         throw new IllegalArgumentException("The tag for layout_mini_player is invalid. Received: " + tag);
                    case 27:
                         if ("layout/layout_scan_device_connect_0".equals(tag)) {
                              // This layout uses 23 slots, and every slot except 4 is cast to a
                              // view type directly.
                              Object[] bindings4 = LayoutScanDeviceConnectBinding.mapBindings(view, 23, null, LayoutScanDeviceConnectBinding.VIEW_INDEXES);
                              AppCompatTextView textView17 = (AppCompatTextView) bindings4[17];
                              AppCompatTextView textView19 = (AppCompatTextView) bindings4[19];
                              AppCompatTextView textView16 = (AppCompatTextView) bindings4[16];
                              AppCompatImageView imageView6 = (AppCompatImageView) bindings4[6];
                              AppCompatImageView imageView7 = (AppCompatImageView) bindings4[7];
                              AppCompatImageView imageView3 = (AppCompatImageView) bindings4[3];
                              AppCompatImageView imageView2 = (AppCompatImageView) bindings4[2];
                              ConstraintLayout unusedLayout = (ConstraintLayout) bindings4[15];
                              ConstraintLayout layout20 = (ConstraintLayout) bindings4[20];
                              ConstraintLayout layout12 = (ConstraintLayout) bindings4[12];
                              FrameLayout frameLayout = (FrameLayout) bindings4[0];
                              ConstraintLayout layout1 = (ConstraintLayout) bindings4[1];
                              View view22 = (View) bindings4[22];
                              LinearProgressIndicator progressIndicator = (LinearProgressIndicator) bindings4[8];
                              RecyclerView recyclerView = (RecyclerView) bindings4[18];
                              StatusBarView statusBarView = (StatusBarView) bindings4[5];
                              AppCompatTextView unusedText = (AppCompatTextView) bindings4[21];
                              AppCompatTextView textView14 = (AppCompatTextView) bindings4[14];
                              AppCompatTextView textView13 = (AppCompatTextView) bindings4[13];
                              AppCompatTextView textView9 = (AppCompatTextView) bindings4[9];
                              AppCompatTextView textView10 = (AppCompatTextView) bindings4[10];
                              AppCompatTextView textView11 = (AppCompatTextView) bindings4[11];
                              // The included ip address layout sits at index 4; every required child must be present.
                              Object includeRoot = bindings4[4];
                              IncludeIpAddressBinding includeIpAddressBinding;
                              // The labeled block has three exits: break include after a full
                              // binding is built, the throw when a required child is missing, and
                              // falling out with a null binding when slot 4 is empty.
                              include: {
                                   if (includeRoot != null) {
                                        View includeView = (View) includeRoot;
                                        // missingId is advanced just before each lookup, so when a
                                        // lookup returns null it already holds the id that was not
                                        // found. For example, if bt_cast and close are found but
                                        // content is not, the exception names R.id.content.
                                        int missingId = R.id.bt_cast;
                                        AppCompatButton castButton = (AppCompatButton) ViewBindings.findChildViewById(includeView, R.id.bt_cast);
                                        if (castButton != null) {
                                             missingId = R.id.close;
                                             AppCompatImageView closeView = (AppCompatImageView) ViewBindings.findChildViewById(includeView, R.id.close);
                                             if (closeView != null) {
                                                  missingId = R.id.content;
                                                  ConstraintLayout contentView = (ConstraintLayout) ViewBindings.findChildViewById(includeView, R.id.content);
                                                  if (contentView != null) {
                                                       missingId = R.id.des;
                                                       // des, ic_copy2, layoutAddress, title and txtWarn
                                                       // are only tested for presence. The views kept in
                                                       // locals are the ones handed to the
                                                       // IncludeIpAddressBinding constructor.
                                                       if ((AppCompatTextView) ViewBindings.findChildViewById(includeView, R.id.des) != null) {
                                                            missingId = R.id.ic_copy2;
                                                            if ((AppCompatImageView) ViewBindings.findChildViewById(includeView, R.id.ic_copy2) != null) {
                                                                 missingId = R.id.img_copy2;
                                                                 FrameLayout copyView = (FrameLayout) ViewBindings.findChildViewById(includeView, R.id.img_copy2);
                                                                 if (copyView != null) {
                                                                      missingId = R.id.layoutAddress;
                                                                      if ((LinearLayoutCompat) ViewBindings.findChildViewById(includeView, R.id.layoutAddress) != null) {
                                                                           // The include root is cast to FrameLayout and passed
                                                                           // twice to the constructor, as the first and sixth
                                                                           // arguments.
                                                                           FrameLayout includeFrame = (FrameLayout) includeView;
                                                                           missingId = R.id.title;
                                                                           if ((AppCompatTextView) ViewBindings.findChildViewById(includeView, R.id.title) != null) {
                                                                                missingId = R.id.tv_ip_address_2;
                                                                                AppCompatTextView ipAddressView = (AppCompatTextView) ViewBindings.findChildViewById(includeView, R.id.tv_ip_address_2);
                                                                                if (ipAddressView != null) {
                                                                                     missingId = R.id.txtWarn;
                                                                                     if ((AppCompatTextView) ViewBindings.findChildViewById(includeView, R.id.txtWarn) != null) {
                                                                                          // Reached only when all nine child lookups succeed;
                                                                                          // break include then skips both the throw and the
                                                                                          // null assignment.
                                                                                          includeIpAddressBinding = new IncludeIpAddressBinding(includeFrame, castButton, closeView, contentView, copyView, includeFrame, ipAddressView);
                                                                                          break include;
                                                                                     }
                                                                                }
                                                                           }
                                                                      }
                                                                 }
                                                            }
                                                       }
                                                  }
                                             }
                                        }
                                        // Reached from inside the non-null branch when any lookup
                                        // failed. getResourceName turns the numeric id into a
                                        // resource name for the message.
                                        throw new NullPointerException("Missing required view with ID: ".concat(includeView.getResources().getResourceName(missingId)));
                                   }
                                   // An empty slot 4 is accepted, and null is passed as the
                                   // include binding argument instead of failing.
                                   includeIpAddressBinding = null;
                              }
                              // The include binding built above is the last constructor argument.
                              LayoutScanDeviceConnectBinding layoutScanDeviceConnectBinding = new LayoutScanDeviceConnectBinding(null, view, textView17, textView19, textView16, imageView6, imageView7, imageView3, imageView2, layout20, layout12, frameLayout, layout1, view22, progressIndicator, recyclerView, textView14, textView13, textView9, textView10, textView11, includeIpAddressBinding);
                              layoutScanDeviceConnectBinding.dirtyFlags = -1L;
                              // Four views have their plain tags cleared here, more than in any of
                              // the other hand-built cases.
                              layoutScanDeviceConnectBinding.boundImageView.setTag(null);
                              layoutScanDeviceConnectBinding.secondBoundImageView.setTag(null);
                              layoutScanDeviceConnectBinding.rootFrame.setTag(null);
                              layoutScanDeviceConnectBinding.contentLayout.setTag(null);
                              view.setTag(R.id.dataBinding, layoutScanDeviceConnectBinding);
                              synchronized (layoutScanDeviceConnectBinding) {
                                   layoutScanDeviceConnectBinding.dirtyFlags = 1L;
                              }
                              layoutScanDeviceConnectBinding.requestRebind();
                              return layoutScanDeviceConnectBinding;
                         }
                         throw new IllegalArgumentException("The tag for layout_scan_device_connect is invalid. Received: " + tag);
                    case 28:
                         if ("layout/layout_tutorial_connect_0".equals(tag)) {
                              return new LayoutTutorialConnectBinding(view);
                         }
                         throw new IllegalArgumentException("The tag for layout_tutorial_connect is invalid. Received: " + tag);
                    case 29:
                         if ("layout/nav_webview_0".equals(tag)) {
                              return new NavWebviewBinding(view);
                         }
                         throw new IllegalArgumentException("The tag for nav_webview is invalid. Received: " + tag);
                    // Only a case number outside 1 to 29 reaches here. The table holds none, so
                    // every table entry ends in a return or throw above.
                    default:
                         break;
               }
          }
          // Unknown layout ids, and the default branch, end here without reading the view's tag.
          return null;
     }

     /**
      * Resolves a layout tag string through LayoutIdMap.layoutIds. A missing key returns 0 instead
      * of unboxing null, which would throw NullPointerException.
      */
     @Override
     public final int getLayoutId(String str) {
          Integer num = (Integer) LayoutIdMap.layoutIds.get(str);
          if (num == null) {
               return 0;
          }
          return num;
     }

     /**
      * No layout of this module binds a variable, so the only BR id is 0, "_all".
      */
     @Override
     public final String convertBrIdToString(int localId) {
          // Any other id, including negative ones, gives null.
          return localId == 0 ? "_all" : null;
     }
}
