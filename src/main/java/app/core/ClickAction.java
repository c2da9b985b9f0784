package app.core;

import android.content.Intent;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.add_channel.AddChannelRokuActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.ai_chat.AiChatActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/**
 * Click actions of MediaCastActivity, chosen by kind: 0 a queue row (the item is its position),
 * 1 the overlay over a seek bar that can't seek, 2 "need help", 5 the Roku channel warning.
 */
public final class ClickAction implements Applier {
    public final MediaCastActivity activity;
    public final int kind;

    public ClickAction(MediaCastActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object item) {
        MediaCastActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                int position = (Integer) item;
                activity.currentPosition = position;
                CastUtilsKt.clearSelection(activity);
                activity.startPlayback((MediaItem2) activity.getQueue().get(position));
                break;
            }
            case 1:
                activity.runPlayerTask(activity.getString(R.string.device_not_supported));
                break;
            case 2: {
                // Same screen tags as the cast-issues dialog's Help: a video item, else a photo.
                MediaItem2 current = (MediaItem2) CollectionsKt.getOrNull(activity.getQueue(), activity.currentPosition);
                Intent intent = new Intent(activity, AiChatActivity.class);
                intent.putExtra("EXTRA_ACTIVE_SCREEN", current != null && current.getType() == 0 ? "cast_video_fail" : "cast_photo_fail");
                activity.startActivity(intent, null);
                break;
            }
            default:
                // The result (8998 when the channel was added) comes back to onActivityResult.
                activity.startActivityForResult(new Intent(activity, AddChannelRokuActivity.class), 1143342234, null);
                break;
        }
        return Unit.INSTANCE;
    }
}
