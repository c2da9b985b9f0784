/*
 * A suspend lambda whose mode picks one of four jobs for a file path in the activity. Mode 0
 * launches the media, modes 1 and 2 return a Boolean saying whether the file is accepted, and mode
 * 3 marks the activity as casting and pushes the photo. create copies the activity, path and mode
 * with a new continuation, and invoke builds such a copy and runs invokeSuspend on it once. No
 * mode suspends, so invokeSuspend completes each job in a single call.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import android.database.Cursor;
import android.provider.MediaStore;

import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;

import java.io.File;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;

public final class PathExistsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaCastActivity activity;
    public final String path;
    /**
     * create keeps the mode, and any value other than 0, 1 or 2 behaves as 3.
     */
    public final int mode;

    public PathExistsCoroutine(MediaCastActivity activity, String path, Continuation completion, int mode) {
        super(2, completion);
        this.mode = mode;
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // A mode above 3 becomes 3 in the copy.
        switch (this.mode) {
            case 0:
                return new PathExistsCoroutine(this.activity, this.path, completion, 0);
            case 1:
                return new PathExistsCoroutine(this.activity, this.path, completion, 1);
            case 2:
                return new PathExistsCoroutine(this.activity, this.path, completion, 2);
            default:
                return new PathExistsCoroutine(this.activity, this.path, completion, 3);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Modes 0 and 3 throw away invokeSuspend's result and return Unit, while modes 1 and 2
        // return it, which is the Boolean.
        switch (this.mode) {
            case 0:
                PathExistsCoroutine pathExistsCoroutine = (PathExistsCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                pathExistsCoroutine.invokeSuspend(unit);
                return unit;
            case 1:
                return ((PathExistsCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((PathExistsCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                PathExistsCoroutine pathExistsCoroutine2 = (PathExistsCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                pathExistsCoroutine2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean hasMediaEntry = false;
        switch (this.mode) {
            case 0:
                // Each branch first rethrows if it was resumed with a failure result, before doing
                // any work.
                ResultKt.throwOnFailure(obj);
                MediaCastUtils.launchMedia(this.activity, this.path, true);
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(obj);
                boolean accepted = true;
                // WebP files and files with an ICC profile are accepted at once. Otherwise the
                // file is rejected only when the media store's images table has a row whose _data
                // equals its absolute path and the file is not a JPEG. A null cursor or an unknown
                // file counts as accepted.
                if (!FileUtils.INSTANCE.isWebpFile(this.path)) {
                    FileUtils fileUtils = FileUtils.INSTANCE;
                    File file = new File(this.path);
                    fileUtils.getClass();
                    if (!fileUtils.hasIccProfile(file)) {
                        String[] selectionArgs = {new File(this.path).getAbsolutePath()};
                        Cursor query = this.activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, "_data = ?", selectionArgs, null);
                        if (query != null) {
                            // The cursor is closed on both paths, by closeFinally when reading
                            // fails and by close() afterwards.
                            try {
                                hasMediaEntry = query.getCount() > 0;
                            } catch (Throwable th) {
                                try {
                                    throw th;
                                } finally {
                                    CloseableKt.closeFinally(query, th);
                                }
                            }
                            query.close();
                        }
                        if (hasMediaEntry && !MediaCastUtils.isJpeg(this.activity, this.path)) {
                            accepted = false;
                        }
                    }
                }
                return Boolean.valueOf(accepted);
            case 2:
                ResultKt.throwOnFailure(obj);
                boolean acceptedFile = true;
                // The same test as mode 1 without the media store lookup: a file is rejected when
                // it is not WebP, has no ICC profile and is not a JPEG.
                if (!FileUtils.INSTANCE.isWebpFile(this.path)) {
                    FileUtils fileUtils2 = FileUtils.INSTANCE;
                    File file2 = new File(this.path);
                    fileUtils2.getClass();
                    if (!fileUtils2.hasIccProfile(file2) && !MediaCastUtils.isJpeg(this.activity, this.path)) {
                        acceptedFile = false;
                    }
                }
                return Boolean.valueOf(acceptedFile);
            default:
                ResultKt.throwOnFailure(obj);
                MediaCastActivity mediaCastActivity = this.activity;
                String str = this.path;
                // The casting flags are set before the photo is pushed to the AirPlay session
                // (step 3 runs only while a session is active); the push is not awaited. It counts
                // as video only when the session is not legacy.
                mediaCastActivity.isCasting = true;
                mediaCastActivity.playbackEnded = false;
                // A missing session passes false, the same as a legacy one.
                MirrorSession2 session = SessionManager.getSession();
                AirPlayPhotoStreamer.INSTANCE.pushPhotoFile(str, !(session == null || session.isLegacy()));
                return Unit.INSTANCE;
        }
    }
}
