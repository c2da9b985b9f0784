/*
 * Reacts to tab selection in one of two modes chosen by kind. Kind 0 treats the target as a
 * LibraryMediaActivity: it stores the tab position and filters media by the selected folder, or by
 * the first folder if none is selected. Any other kind treats the target as a ViewPager and moves
 * it to the selected tab's position. Unselect and reselect events are ignored.
 */
package app.core;

import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.obrinex.screenmirroring.casttotv.miracast.screen.video_image.LibraryMediaActivity;

import java.util.Iterator;
import kotlin.collections.CollectionsKt;

public final class PageSelectedListener implements TabLayout.OnTabSelectedListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public PageSelectedListener(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = callback;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab event) {
        switch (this.kind) {
            case 0: {
                LibraryMediaActivity activity = (LibraryMediaActivity) this.target;
                // A null tab resets the stored selection to position 0.
                activity.selectedTab = event != null ? event.getPosition() : 0;
                Iterator<FolderItem> iterator = activity.getFolderList().iterator();
                // Pick the selected folder, falling back to the first one
                FolderItem currentFolder = null;
                while (iterator.hasNext()) {
                    FolderItem next = iterator.next();
                    if (next.selected) {
                        currentFolder = next;
                        break;
                    }
                }
                if (currentFolder == null) {
                    currentFolder = (FolderItem) CollectionsKt.firstOrNull(activity.getFolderList());
                }
                // With an empty folder list both searches give null, so no filtering happens.
                if (currentFolder != null) {
                    activity.filterMediaByTab(currentFolder.items);
                }
                return;
            }
            // The cast requires a ViewPager target for every nonzero kind.
            default:
                ((ViewPager) this.target).setCurrentItem(event.getPosition());
                return;
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
