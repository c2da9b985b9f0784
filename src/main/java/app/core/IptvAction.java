package app.core;

import android.content.Intent;
import android.view.View;

import com.obrinex.screenmirroring.casttotv.miracast.data.model.IptvChannel;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iptv.IptvActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iptv.IptvChannelActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One-argument actions of IptvActivity. Kind 1 takes the stored playlists and shows them (or the
 * empty picture), kind 2 is the select-file button, kind 3 opens a tapped playlist's channels.
 */
public final class IptvAction implements Function1 {
    public final IptvActivity activity;
    public final int kind;

    public IptvAction(IptvActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        IptvActivity activity = this.activity;
        switch (this.kind) {
            case 1: {
                List playlists = (List) activity.channelList.getValue();
                playlists.clear();
                if (arg != null) {
                    playlists.addAll((List) arg);
                }
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                }
                boolean empty = playlists.isEmpty();
                ((IptvBinding) activity.getBinding()).ivBoxPlayer.setVisibility(empty ? View.VISIBLE : View.GONE);
                ((IptvBinding) activity.getBinding()).rvIptv.setVisibility(empty ? View.GONE : View.VISIBLE);
                break;
            }
            case 2:
                activity.openFilePicker();
                break;
            default: {
                Intent intent = new Intent(activity, IptvChannelActivity.class);
                intent.putExtra("iptv_channel", (IptvChannel) arg);
                activity.startActivity(intent);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
