package app.core;

import android.content.ContentResolver;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

/**
 * The photo and video library: groups the scanned media by folder (album) and owns the scan and
 * observe jobs. MediaLoader fills it; the library screen observes the album list and the
 * loading-finished flag.
 */
public final class MediaViewModel extends ViewModel {

    public ContentResolver contentResolver;

    public MediaContentObserver mediaObserver;

    public Job observeJob;

    public Job scanTask;

    // Albums being built by the running scan, and every scanned item in scan order.
    public final LazyValue2<ArrayList<FolderItem>> albums = new LazyValue2<>(ArrayList::new);

    public final LazyValue2<ArrayList<MediaItem2>> mediaItems = new LazyValue2<>(ArrayList::new);

    public final ObservableData albumList = new ObservableData<>();

    public final ObservableData loaded = new ObservableData<>();

    public static final String formatTime(long timeInMilliSeconds) {
        return FileUtils.INSTANCE.formatDuration(timeInMilliSeconds);
    }

    public final ObservableData albumsData() {
        return this.albumList;
    }

    public final ObservableData loadFinished() {
        return this.loaded;
    }

    public final ObservableData getMediaData() {
        return this.albumList;
    }

    public final ObservableData getFolderData() {
        return this.loaded;
    }

    @Override
    public final void onCleared() {
        Job task = this.scanTask;
        if (task != null) {
            task.cancel(null);
        }
        Job job = this.observeJob;
        if (job != null) {
            job.cancel(null);
        }
        MediaContentObserver observer = this.mediaObserver;
        if (observer != null) {
            ContentResolver resolver = this.contentResolver;
            if (resolver != null) {
                resolver.unregisterContentObserver(observer);
            }
        }
        this.mediaObserver = null;
        this.contentResolver = null;
    }

    /**
     * An item joins the first album with the same bucket id. An unseen id creates a new album
     * holding just this item, named after the bucket and keeping the item's directory.
     */
    public final void addToAlbum(String folderName, long folderId, String path, MediaItem2 item) {
        for (FolderItem album : this.albums.getValue()) {
            if (album.id == folderId) {
                album.items.add(item);
                return;
            }
        }
        String parent = new File(path).getParent();
        this.albums.getValue().add(new FolderItem(folderName, parent, CollectionsKt.mutableListOf(new MediaItem2[]{item}), folderId));
    }

    /**
     * The "all media" group (id -1, selected) comes first when anything was scanned, then a copy of
     * every album that has items. The label names only the first group.
     */
    public final ArrayList<FolderItem> buildAlbums(String allMediaLabel) {
        ArrayList<FolderItem> result = new ArrayList<>();
        ArrayList<MediaItem2> all = this.mediaItems.getValue();
        if (!all.isEmpty()) {
            result.add(new FolderItem(allMediaLabel, null, CollectionsKt.toList(all), true, -1L));
        }
        Iterator<FolderItem> it = this.albums.getValue().iterator();
        while (it.hasNext()) {
            FolderItem album = it.next();
            if (!album.items.isEmpty()) {
                result.add(FolderItem.copyWithItems(album, CollectionsKt.toList(album.items)));
            }
        }
        return result;
    }

    public final void startScan(Context context) {
        Job task = this.scanTask;
        // A running scan is cancelled first, so only the latest scan is kept.
        if (task != null) {
            task.cancel(null);
        }
        this.scanTask = BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (Function2) new MediaLoader(this, context, 0));
    }
}
