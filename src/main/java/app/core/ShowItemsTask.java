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

    public ShowItemsTask(int position, int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object obj = this.payload;
        int position = this.position;
        Object obj2 = this.target;
        switch (kind) {
            case 0:
                int mediaPosition = LibraryMediaActivity.DEFAULT_POSITION;
                ((LibraryMediaActivity) obj2).showAdThenCast(position, (ArrayList) obj, true);
                return unit;
            case 1:
                int musicPosition = LibraryMusicActivity.DEFAULT_POSITION;
                ((LibraryMusicActivity) obj2).playWithOptionalAd(position, (ArrayList) obj, true);
                return unit;
            default:
                TabManager tabManager = (TabManager) obj2;
                TaggedHolder2 taggedHolder2 = (TaggedHolder2) obj;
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
