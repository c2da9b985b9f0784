package com.obrinex.screenmirroring.casttotv.miracast.screen.iptv;

import static app.core.CastDialogFragmentTest.idleUntil;
import static app.core.CastDialogFragmentTest.onWifi;
import static app.core.CastDialogFragmentTest.touch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import app.core.IptvBinding;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.data.model.IptvChannel;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** The IPTV playlists screen: playlists are added, edited and deleted in the Room table IPTV, and a tap opens the channels. */
@RunWith(RobolectricTestRunner.class)
public class IptvActivityTest {

    /** Each test's application starts Koin again, as a new process would. */
    @After
    public void stopKoin() {
        org.koin.core.context.DefaultContextExtKt.stopKoin();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String shown(RecyclerView list) {
        View row = row(list, 0);
        return ((TextView) row.findViewById(R.id.txt_name)).getText() + " " + ((TextView) row.findViewById(R.id.txt_address)).getText();
    }

    /** Types name and address into the add/edit dialog on screen and presses its OK button. */
    private static void fillDialog(String name, String url) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.et_url)).setText(url);
        touch(dialog.findViewById(R.id.btn_ok));
    }

    /** Long-presses the first playlist and picks the menu entry (0 edit, 1 delete). */
    private static void menu(RecyclerView list, int entry) {
        row(list, 0).performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(entry));
    }

    // The + button's dialog stores a playlist (name and address as typed); the list shows it from the
    // table; edit keeps the row with the new values; a tap opens its channels; delete empties the list
    @Test
    public void addEditOpenAndDeleteAPlaylist() throws Exception {
        onWifi();
        Robolectric.setupContentProvider(InitializationProvider.class); // the app's startup, as on the phone
        IptvActivity screen = Robolectric.buildActivity(IptvActivity.class).setup().get();
        IptvBinding view = (IptvBinding) screen.getBinding();
        RecyclerView list = view.rvIptv;

        touch(view.ivAddIptv);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null, "the add dialog opens");
        fillDialog("News", "http://example.invalid/news.m3u");
        idleUntil(() -> list.getAdapter().getItemCount() == 1, "the playlist is listed");
        assertEquals("News http://example.invalid/news.m3u", shown(list));
        assertEquals(View.GONE, view.ivBoxPlayer.getVisibility());

        menu(list, 0);
        fillDialog("Sport", "http://example.invalid/sport.m3u");
        idleUntil(() -> shown(list).startsWith("Sport"), "the edited playlist is listed: " + shown(list));
        assertEquals("Sport http://example.invalid/sport.m3u", shown(list));
        assertEquals(1, list.getAdapter().getItemCount());

        row(list, 0).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(IptvChannelActivity.class.getName(), opened.getComponent().getClassName());
        IptvChannel playlist = opened.getParcelableExtra("iptv_channel", IptvChannel.class);
        assertEquals("Sport http://example.invalid/sport.m3u", playlist.getName() + " " + playlist.getUrl());

        menu(list, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 0, "the playlist is deleted");
        assertEquals(View.VISIBLE, view.ivBoxPlayer.getVisibility());
    }
}
