package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iptv.IptvChannelActivity;

import java.util.List;

import kotlin.Unit;

/**
 * Callbacks of IptvChannelActivity that take one value. Kinds 0, 1 and 5 get the Roku check's
 * answer (true when the app's channel is in front on the TV): 0 follows a return without a pending
 * play and only drops the media session when the channel is gone, 1 plays the pending channel
 * (userInitiated false), 5 hides the loading dialog shown by showConnectedState and plays with
 * userInitiated true. 2 takes the parsed channel list, 3 the view model's reset event (the
 * playlist can no longer be read) and 4 the adapter position of a tapped channel.
 */
public final class ChannelAction implements Applier {
    public final IptvChannelActivity activity;
    public final int kind;

    public ChannelAction(IptvChannelActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    // A row of the channel list was tapped at this adapter position.
    public final void onItemClick(int position) {
        apply(position);
    }

    @Override
    public final Object apply(Object value) {
        IptvChannelActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                if (!Boolean.TRUE.equals(value)) {
                    activity.disconnectMedia();
                }
                break;
            case 1:
                // The answer arrives off the main thread; playback starts from the UI thread.
                activity.runOnUiThread(() -> activity.playChannel(false));
                break;
            case 2: {
                // The adapter was built on this same list, so refilling it is enough.
                List channels = (List) activity.channelList.getValue();
                channels.clear();
                if (value != null) {
                    channels.addAll((List) value);
                }
                LibraryAdapter adapter = activity.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case 3:
                // The playlist must be picked again on the playlist screen, so this one closes.
                if (value == FileAccessEvent.NEED_RESELECT_FILE) {
                    activity.runPlayerTask(activity.getString(R.string.error_message_channel));
                    activity.finish();
                }
                break;
            case 4:
                activity.selectedIndex = ((Integer) value).intValue();
                // Connected: the play goes through the same checks as a fresh connection (premium,
                // paywall, Roku channel). Otherwise the connect sheet opens and plays once a device
                // connects.
                if (activity.isCastConnected()) {
                    activity.waitingForAd = true;
                    activity.showConnectedState();
                } else {
                    activity.showInfoSheet(true);
                }
                break;
            default:
                activity.runOnUiThread(() -> {
                    activity.getDialogHelper().setShowing(activity, false);
                    activity.playChannel(true);
                });
                break;
        }
        return Unit.INSTANCE;
    }
}
