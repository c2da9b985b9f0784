package app.core;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.data.model.IptvChannel;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iptv.IptvActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument actions of IptvActivity. Kind 0 is the add dialog's confirm (url, name): the
 * playlist is stored. Kind 1 is a long press on a playlist (row, playlist): a menu offers to edit
 * it in the add dialog or to delete it after confirmation.
 */
public final class IptvItemAction implements Function2 {
    public final IptvActivity activity;
    public final int kind;

    public IptvItemAction(IptvActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        IptvActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                EventRepository repository = (EventRepository) activity.eventRepository.getValue();
                repository.insert(new IptvChannel(0L, (String) second, (String) first));
                break;
            }
            default: {
                IptvChannel channel = (IptvChannel) second;
                PopupMenu menu = new PopupMenu(activity, (View) first);
                menu.getMenu().add(Menu.NONE, 0, 0, activity.getString(R.string.update));
                menu.getMenu().add(Menu.NONE, 1, 1, "Delete");
                menu.setOnMenuItemClickListener(item -> {
                    if (item.getItemId() == 0) {
                        AddIptvDialog dialog = new AddIptvDialog(activity, true, channel);
                        dialog.setConfirmAction(new CastActionLambda(1, activity, channel));
                        dialog.showDialog();
                    } else {
                        int position = ((List) activity.channelList.getValue()).indexOf(channel);
                        if (position >= 0) {
                            DeleteIptvDialog dialog = new DeleteIptvDialog();
                            dialog.context = activity;
                            dialog.callbacks = new UiActionTask(position, 1, activity);
                            dialog.showDialog();
                        }
                    }
                    return true;
                });
                menu.show();
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
