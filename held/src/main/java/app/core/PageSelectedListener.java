package app.core;

import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import com.obrinex.screenmirroring.casttotv.miracast.screen.video_image.LibraryMediaActivity;

import java.util.Iterator;

public final class PageSelectedListener implements qt6 {
    public final int kind;
    public final KeyEvent.Callback target;

    public PageSelectedListener(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = callback;
    }

    @Override
    public final void a(PageEvent event) {
        // Kind 0 treats target as LibraryMediaActivity; every other kind treats it as a ViewPager.
        switch (this.kind) {
            case 0: {
                LibraryMediaActivity activity = (LibraryMediaActivity) this.target;
                // A null event resets the tab to 0.
                activity.selectedTab = event != null ? event.position : 0;
                Iterator<PageItem> iterator = activity.getFolderList().iterator();
                // Pick the selected folder, falling back to the first one
                PageItem currentFolder = null;
                while (iterator.hasNext()) {
                    PageItem next = iterator.next();
                    if (next.selected) {
                        currentFolder = next;
                        break;
                    }
                }
                if (currentFolder == null) {
                    currentFolder = (PageItem) CollectionUtil.firstOrNull(activity.getFolderList());
                }
                // An empty folder list leaves currentFolder null, so no filtering happens.
                if (currentFolder != null) {
                    activity.filterMediaByTab(currentFolder.id);
                }
                return;
            }
            // This branch reads event.position directly.
            default:
                ((ViewPager) this.target).setCurrentItem(event.position);
                return;
        }
    }
}
