/*
 * Deferred action run through invoke, where kind selects what happens. Kinds 0 and 1 hand a list
 * and a position to a media or music library activity. Any other kind updates a TabManager, but
 * only while it still holds the given payload.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import com.obrinex.screenmirroring.casttotv.miracast.screen.music.LibraryMusicActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_image.LibraryMediaActivity;

import java.util.ArrayList;

public final class ShowItemsTask implements Function0 {

    public final int kind;

    public final Object target;

    public final int position;

    public final Object payload;

    /**
     * position comes first and kind second, unlike the order of the fields.
     */
    public ShowItemsTask(int position, int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object payload = this.payload;
        int position = this.position;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                int mediaPosition = LibraryMediaActivity.DEFAULT_POSITION;
                ((LibraryMediaActivity) target).showAdThenCast(position, (ArrayList) payload, true);
                return unit;
            case 1:
                int musicPosition = LibraryMusicActivity.DEFAULT_POSITION;
                ((LibraryMusicActivity) target).playWithOptionalAd(position, (ArrayList) payload, true);
                return unit;
            default:
                TabManager tabManager = (TabManager) target;
                TaggedHolder2 taggedHolder2 = (TaggedHolder2) payload;
                // Acts only when tertiary still holds this payload and number still equals
                // position; otherwise the task does nothing. For position 4, number becomes 5, so
                // a second run with position 4 is ignored. State changes before third is invoked,
                // so that call already sees the new values.
                if (tabManager.tertiary == taggedHolder2 && position == tabManager.number) {
                    tabManager.tertiary = null;
                    tabManager.number = position + 1;
                    tabManager.secondary = LaunchState.FAILED;
                    ((TaskDispatcher) taggedHolder2.third).invoke();
                }
                return unit;
        }
    }
}
