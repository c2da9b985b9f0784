/*
 * Click handler for the cast issues dialog, where kind picks the button it serves. Each case
 * checks that the clicked View is non-null, logs a named event through a lazily created Analytics
 * singleton, does its action, dismisses the dialog and returns Unit. Kind 0 opens AiChatActivity
 * with a screen key chosen from the hosting activity, kind 1 only logs and dismisses, kind 2 sends
 * a feedback email, and any other kind dismisses without logging.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.ai_chat.AiChatActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.music_cast.MusicCastActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class CastIssuesHandler implements Applier {

    /**
     * 0, 1 and 2 are the handled buttons; any other value only dismisses.
     */
    public final int kind;
    public final CastIssuesDialog dialog;

    public CastIssuesHandler(CastIssuesDialog castIssuesDialog, int i) {
        this.kind = i;
        this.dialog = castIssuesDialog;
    }

    @Override // app.core.Applier
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                Context context = this.dialog.context;
                // Analytics.instance is created on the first click that needs it, and later clicks
                // reuse it.
                if (Analytics.instance == null) {
                    Analytics.instance = new Analytics(2);
                }
                Analytics analytics = Analytics.instance;
                Intrinsics.checkNotNull(analytics);
                analytics.logEvent("CastIssuesDlg_Help_Clicked");
                // The key starts as video; a MusicCastActivity switches it to music, and a
                // MediaCastActivity to photo unless the current queue item has media type 0.
                String string = "cast_video_fail";
                if (context instanceof MusicCastActivity) {
                    string = "cast_music_fail";
                } else if (context instanceof MediaCastActivity) {
                    MediaCastActivity mediaCastActivity = (MediaCastActivity) context;
                    MediaItem2 mediaItem = (MediaItem2) CollectionsKt.getOrNull(mediaCastActivity.getQueue(), mediaCastActivity.currentPosition);
                    // Example: a currentPosition past the end of the queue gives null from
                    // getOrNull, so the key becomes "cast_photo_fail"; only an item of type 0
                    // keeps "cast_video_fail".
                    if (mediaItem == null || mediaItem.getMediaType() != 0) {
                        string = "cast_photo_fail";
                    }
                }
                Intent intent = new Intent(context, AiChatActivity.class);
                intent.putExtra("EXTRA_ACTIVE_SCREEN", string);
                // Dismissal comes after startActivity, so if the launch throws, the dialog stays
                // open.
                context.startActivity(intent, null);
                this.dialog.dismiss();
                return Unit.INSTANCE;
            case 1:
                View view2 = (View) obj;
                Intrinsics.checkNotNullParameter(view2, "it");
                if (Analytics.instance == null) {
                    Analytics.instance = new Analytics(2);
                }
                Analytics analytics2 = Analytics.instance;
                Intrinsics.checkNotNull(analytics2);
                analytics2.logEvent("CastIssuesDlg_OK_Clicked");
                this.dialog.dismiss();
                return Unit.INSTANCE;
            case 2:
                View view3 = (View) obj;
                Intrinsics.checkNotNullParameter(view3, "it");
                if (Analytics.instance == null) {
                    Analytics.instance = new Analytics(2);
                }
                Analytics analytics3 = Analytics.instance;
                Intrinsics.checkNotNull(analytics3);
                analytics3.logEvent("CastIssuesDlg_Send_Clicked");
                this.dialog.fileUtilsLazy.getValue();
                Context context2 = this.dialog.context;
                String string2 = context2.getString(R.string.feedback);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                FileUtils.INSTANCE.sendFeedbackEmail(context2, string2);
                this.dialog.dismiss();
                return Unit.INSTANCE;
            default:
                // Unknown kinds still check the view and dismiss, but log no event.
                Intrinsics.checkNotNullParameter((View) obj, "it");
                this.dialog.dismiss();
                return Unit.INSTANCE;
        }
    }
}
