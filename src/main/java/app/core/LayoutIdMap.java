/*
 * Maps layout keys of the form "layout/<name>_0" to their generated layout resource ids. The table
 * is filled once in the static initializer when the class is first initialised. Looking up a key
 * that is not present returns null from get.
 */
package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.R;

import java.util.HashMap;

public abstract class LayoutIdMap {
    /**
     * Holds 29 entries, one for each put below; every key is "layout/" plus the resource name plus
     * "_0".
     */
    public static final HashMap<String, Integer> layoutIds;

    static {
        // HashMap rounds the requested 29 up to a 32-slot table, whose threshold at the default
        // 0.75 load factor is 24, so the table grows once during these puts.
        HashMap<String, Integer> hashMap = new HashMap<>(29);
        layoutIds = hashMap;
        // Two entries per pair of lines.
        hashMap.put("layout/activity_about_us_0", R.layout.activity_about_us);
        hashMap.put("layout/activity_ai_chat_0", R.layout.activity_ai_chat);
        hashMap.put("layout/activity_direct_stream_0", R.layout.activity_direct_stream);
        hashMap.put("layout/activity_library_media_0", R.layout.activity_library_media);
        hashMap.put("layout/activity_main_0", R.layout.activity_main);
        hashMap.put("layout/dialog_add_iptv_0", R.layout.dialog_add_iptv);
        hashMap.put("layout/dialog_delete_iptv_0", R.layout.dialog_delete_iptv);
        hashMap.put("layout/dialog_enter_pin_0", R.layout.dialog_enter_pin);
        hashMap.put("layout/dialog_has_mirror_started_0", R.layout.dialog_has_mirror_started);
        hashMap.put("layout/dialog_pin_code_0", R.layout.dialog_pin_code);
        hashMap.put("layout/fragment_cross_remote_0", R.layout.fragment_cross_remote);
        hashMap.put("layout/fragment_home_0", R.layout.fragment_home);
        hashMap.put("layout/fragment_new_flow_ui_3_0", R.layout.fragment_new_flow_ui_3);
        hashMap.put("layout/fragment_new_home_0", R.layout.fragment_new_home);
        hashMap.put("layout/fragment_onboard_select_tv_0", R.layout.fragment_onboard_select_tv);
        hashMap.put("layout/fragment_real_remote_0", R.layout.fragment_real_remote);
        hashMap.put("layout/fragment_remote_0", R.layout.fragment_remote);
        hashMap.put("layout/fragment_setting_0", R.layout.fragment_setting);
        hashMap.put("layout/fragment_tutorial_connect_1_0", R.layout.fragment_tutorial_connect_1);
        hashMap.put("layout/fragment_tutorial_connect_2_0", R.layout.fragment_tutorial_connect_2);
        hashMap.put("layout/fragment_tutorial_connect_3_0", R.layout.fragment_tutorial_connect_3);
        hashMap.put("layout/item_chat_bot_0", R.layout.item_chat_bot);
        hashMap.put("layout/item_chat_loading_0", R.layout.item_chat_loading);
        hashMap.put("layout/item_music_library_0", R.layout.item_music_library);
        hashMap.put("layout/layout_dialog_chat_no_internet_0", R.layout.layout_dialog_chat_no_internet);
        hashMap.put("layout/layout_mini_player_0", R.layout.layout_mini_player);
        hashMap.put("layout/layout_scan_device_connect_0", R.layout.layout_scan_device_connect);
        hashMap.put("layout/layout_tutorial_connect_0", R.layout.layout_tutorial_connect);
        // Integer.valueOf boxes this id exactly as autoboxing does for the other entries.
        hashMap.put("layout/nav_webview_0", Integer.valueOf(R.layout.nav_webview));
    }
}
