package app.core;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

/**
 * Watches MediaStore for changes and schedules a rescan of the library. Kind 0 serves the photo
 * and video library (MediaViewModel), any other kind the music library (MediaFolderViewModel).
 * Each change cancels the previous pending rescan, so a burst of changes ends in one scan.
 */
public final class MediaContentObserver extends ContentObserver {
    public final ViewModel model;
    public final Context context;
    public final int kind;

    public MediaContentObserver(ViewModel model, Context context, Handler handler, int kind) {
        super(handler);
        this.model = model;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        switch (this.kind) {
            case 0: {
                MediaViewModel viewModel = (MediaViewModel) this.model;
                Job pending = viewModel.observeJob;
                if (pending != null) {
                    pending.cancel(null);
                }
                viewModel.observeJob = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (Function2) new MediaLoader(viewModel, this.context, 1));
                return;
            }
            default: {
                MediaFolderViewModel viewModel = (MediaFolderViewModel) this.model;
                Job pending = viewModel.observeJob;
                if (pending != null) {
                    pending.cancel(null);
                }
                viewModel.observeJob = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (Function2) new MusicLoadTask(viewModel, this.context, 1));
                return;
            }
        }
    }
}
