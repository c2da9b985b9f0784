package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.R;

import java.util.HashMap;

/**
 * Maps each "layout/<name>_0" key to its layout resource id.
 */
public abstract class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIds;

    static {
        // Capacity 29 equals the entry count: 14 putPair calls with two entries each, plus one
        // single entry.
        HashMap<String, Integer> hashMap = new HashMap<>(29);
        layoutIds = hashMap;
        // Each call adds two entries, and each id comes directly before its key.
        MapHelper.putPair(R.layout.activity_about_us, hashMap, "layout/activity_about_us_0", R.layout.activity_ai_chat,
                "layout/activity_ai_chat_0");
        MapHelper.putPair(R.layout.activity_direct_stream, hashMap, "layout/activity_direct_stream_0", R.layout.activity_library_media,
                "layout/activity_library_media_0");
        MapHelper.putPair(R.layout.activity_main, hashMap, "layout/activity_main_0", R.layout.dialog_add_iptv,
                "layout/dialog_add_iptv_0");
        MapHelper.putPair(R.layout.dialog_delete_iptv, hashMap, "layout/dialog_delete_iptv_0", R.layout.dialog_enter_pin,
                "layout/dialog_enter_pin_0");
        MapHelper.putPair(R.layout.dialog_has_mirror_started, hashMap, "layout/dialog_has_mirror_started_0", R.layout.dialog_pin_code,
                "layout/dialog_pin_code_0");
        MapHelper.putPair(R.layout.fragment_cross_remote, hashMap, "layout/fragment_cross_remote_0", R.layout.fragment_home,
                "layout/fragment_home_0");
        MapHelper.putPair(R.layout.fragment_new_flow_ui_3, hashMap, "layout/fragment_new_flow_ui_3_0", R.layout.fragment_new_home,
                "layout/fragment_new_home_0");
        MapHelper.putPair(R.layout.fragment_onboard_select_tv, hashMap, "layout/fragment_onboard_select_tv_0",
                R.layout.fragment_real_remote, "layout/fragment_real_remote_0");
        MapHelper.putPair(R.layout.fragment_remote, hashMap, "layout/fragment_remote_0", R.layout.fragment_setting,
                "layout/fragment_setting_0");
        MapHelper.putPair(R.layout.fragment_tutorial_connect_1, hashMap, "layout/fragment_tutorial_connect_1_0",
                R.layout.fragment_tutorial_connect_2, "layout/fragment_tutorial_connect_2_0");
        MapHelper.putPair(R.layout.fragment_tutorial_connect_3, hashMap, "layout/fragment_tutorial_connect_3_0", R.layout.item_chat_bot,
                "layout/item_chat_bot_0");
        MapHelper.putPair(R.layout.item_chat_loading, hashMap, "layout/item_chat_loading_0", R.layout.item_music_library,
                "layout/item_music_library_0");
        MapHelper.putPair(R.layout.layout_dialog_chat_no_internet, hashMap, "layout/layout_dialog_chat_no_internet_0",
                R.layout.layout_mini_player, "layout/layout_mini_player_0");
        MapHelper.putPair(R.layout.layout_scan_device_connect, hashMap, "layout/layout_scan_device_connect_0",
                R.layout.layout_tutorial_connect, "layout/layout_tutorial_connect_0");
        // The last layout has no partner, so it is put on its own.
        hashMap.put("layout/nav_webview_0", Integer.valueOf(R.layout.nav_webview));
    }
}
