/*
 * View model that groups media files by folder. addToGroup and buildGroups share the folders and
 * unassignedFiles lists. startScan runs a MusicLoadTask on the IO dispatcher inside viewModelScope
 * and keeps its Job. onCleared cancels both jobs and unregisters the content observer from the
 * stored resolver.
 */
package app.core;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import android.content.ContentResolver;
import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlin.collections.CollectionsKt;

public final class MediaFolderViewModel extends ViewModel {

    /**
     * Kept beside contentObserver so that onCleared can unregister the observer from the same
     * resolver.
     */
    public ContentResolver contentResolver;

    public MediaContentObserver contentObserver;

    public Job observeJob;

    public Job scanJob;

    public final MutableLiveData mutableState = new MutableLiveData();

    /**
     * Created only on the first getLazyState call.
     */
    public final LazyValue2 lazyState = new LazyValue2(new HolderFactory(8));

    /**
     * When filled only through addToGroup, this list holds at most one folder per folderId, in
     * first-seen order.
     */
    public final ArrayList<MusicFolderItem> folders = new ArrayList<>();

    public final ArrayList<PlaylistItem> unassignedFiles = new ArrayList<>();

    public final MutableLiveData getLazyState() {
        return (MutableLiveData) this.lazyState.getValue();
    }

    @Override // app.core.SavedStateOwner
    public final void onCleared() {
        Job deferredResult = this.scanJob;
        if (deferredResult != null) {
            deferredResult.cancel(null);
        }
        Job deferredResult2 = this.observeJob;
        if (deferredResult2 != null) {
            deferredResult2.cancel(null);
        }
        MediaContentObserver mediaContentObserver = this.contentObserver;
        if (mediaContentObserver != null) {
            ContentResolver contentResolver = this.contentResolver;
            if (contentResolver != null) {
                contentResolver.unregisterContentObserver(mediaContentObserver);
            }
        }
        // The references are dropped after unregistering, so a second call does not unregister
        // again.
        this.contentObserver = null;
        this.contentResolver = null;
    }

    /**
     * Linear search by folderId: the first match receives the file; otherwise a new folder starts
     * with this file. Its path is the parent of folderPath, so "/a/b/c" gives "/a/b", and a path
     * with no separator gives null.
     */
    public final void addToGroup(String folderName, long folderId, String folderPath, PlaylistItem file) {
        Iterator<MusicFolderItem> it = this.folders.iterator();
        MusicFolderItem musicFolderItem = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            MusicFolderItem next = it.next();
            if (next.getFolderId() == folderId) {
                musicFolderItem = next;
                break;
            }
        }
        MusicFolderItem musicFolderItem2 = musicFolderItem;
        if (musicFolderItem2 != null) {
            musicFolderItem2.getFiles().add(file);
            return;
        }
        String parent = new File(folderPath).getParent();
        this.folders.add(new MusicFolderItem(folderName, parent, CollectionsKt.mutableListOf(new PlaylistItem[]{file}), folderId));
    }

    /**
     * Builds a snapshot for display. The unassigned files come first as a group labelled
     * otherFilesLabel, with id -1 and the extra true flag. After them come non-empty folders in
     * insertion order. Each group gets its own copy of the file list, so later additions do not
     * change groups already returned.
     */
    public final ArrayList<MusicFolderItem> buildGroups(String otherFilesLabel) {
        ArrayList<MusicFolderItem> arrayList = new ArrayList<>();
        ArrayList<PlaylistItem> arrayList2 = this.unassignedFiles;
        if (!arrayList2.isEmpty()) {
            arrayList.add(new MusicFolderItem(otherFilesLabel, null, CollectionsKt.toList(arrayList2), true, -1L));
        }
        Iterator<MusicFolderItem> it = this.folders.iterator();
        while (it.hasNext()) {
            MusicFolderItem next = it.next();
            if (!next.getFiles().isEmpty()) {
                arrayList.add(MusicFolderItem.copyWithFiles(next, CollectionsKt.toList(next.getFiles())));
            }
        }
        return arrayList;
    }

    /**
     * The previous scan is cancelled before a new one starts, so scanJob always refers to the
     * latest launch.
     */
    public final void startScan(Context context) {
        Job deferredResult = this.scanJob;
        if (deferredResult != null) {
            deferredResult.cancel(null);
        }
        this.scanJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new MusicLoadTask(this, context, 0));
    }
}
