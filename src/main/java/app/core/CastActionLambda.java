/*
 * Holds an outer object and a captured value and, when invoked with two arguments, runs the action
 * chosen by kind, casting both fields to the types that branch expects. Kind 1 launches an
 * EventSenderJob for an IPTV channel on a coroutine, and kind 3 posts a preview update to the UI
 * thread. Kind 4 turns a server URL into a music cast or an error toast, and every other kind
 * posts an InternetCheckTask with a Boolean result to a paywall dialog's host activity. Each
 * branch returns Unit.INSTANCE, and a kind given fields of other types fails with
 * ClassCastException.
 */
package app.core;

import android.app.Activity;
import android.graphics.Bitmap;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.MediaPlayer;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.data.model.IptvChannel;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iptv.IptvActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.music_cast.MusicCastActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.Lazy;
import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

// Several two-argument callbacks share this class; kind selects the body that runs.
public final class CastActionLambda implements Function2 {
    /**
     * Fixed at construction; only 1, 3 and 4 have their own branch, and any other value reaches
     * default.
     */
    public final int kind;
    /**
     * Cast per kind to the activity or dialog, while captured becomes the channel, media item,
     * playlist item or string.
     */
    public final Object outer;
    public final Object captured;

    public CastActionLambda(int kind, Object outer, Object captured) {
        this.kind = kind;
        this.outer = outer;
        this.captured = captured;
    }

    /**
     * The meaning of p1 and p2 depends on kind. Kind 0 and the default kind take a Boolean result
     * in p1 and ignore p2. Kind 3 takes a bitmap and a Boolean. Kinds 1, 2 and 4 take two strings
     * that must not be null.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            // role(s) kind 0 (fragment purchase result) moved to held/copies/app/core/CastActionLambda.roles.java: nothing constructs them
            case 1: {
                IptvActivity activity = (IptvActivity) this.outer;
                IptvChannel it = (IptvChannel) this.captured;
                String uri = (String) p1;
                String name = (String) p2;
                int i = IptvActivity.NO_VALUE;
                Intrinsics.checkNotNullParameter(uri, "uri");
                Intrinsics.checkNotNullParameter(name, "name");
                // eventRepository is held as a Lazy, so the first call here may create it.
                EventRepository eventRepository = (EventRepository) ((Lazy) activity.eventRepository).getValue();
                long id = it.getId();
                eventRepository.getClass();
                // The job runs in the repository's viewModelScope on the Default dispatcher, so it
                // is cancelled with that ViewModel, and invoke returns without waiting for it.
                kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(eventRepository);
                CoroutineDispatcher io = Dispatchers.getIO();
                // The job receives the channel id, then name, then uri, the reverse of the
                // callback's argument order.
                BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new EventSenderJob(eventRepository, id, name, uri, null));
                return Unit.INSTANCE;
            }
            // role(s) kind 2 (media-cast server URL launch) moved to held/copies/app/core/CastActionLambda.roles.java: nothing constructs them
            case 3: {
                MediaCastActivity activity = (MediaCastActivity) this.outer;
                MediaItem2 item = (MediaItem2) this.captured;
                // CastPreviewTask hands this kind to FileUtils.transformBitmapWithCallback, so p1 is
                // the transformed bitmap (or null) and p2 whether the transform succeeded.
                Bitmap bitmap = (Bitmap) p1;
                // Unboxing p2 throws NullPointerException if it is null.
                boolean enabled = (Boolean) p2;
                // runOnUiThread runs the update immediately when already on the UI thread and
                // otherwise queues it there.
                activity.runOnUiThread(new MediaActionRunnable(2, bitmap, activity, item, enabled));
                return Unit.INSTANCE;
            }
            case 4: {
                MusicCastActivity musicCastActivity = (MusicCastActivity) this.outer;
                PlaylistItem playlistItem = (PlaylistItem) this.captured;
                String urlServer = (String) p1;
                String mineType = (String) p2;
                Intrinsics.checkNotNullParameter(urlServer, "urlServer");
                Intrinsics.checkNotNullParameter(mineType, "mineType");
                // An empty urlServer skips casting: the loading state is cleared and an error
                // toast is shown.
                if (urlServer.length() > 0) {
                    FileUtils fileUtils = musicCastActivity.getFileUtils();
                    String path = playlistItem.path;
                    fileUtils.getClass();
                    // mediaUrl is urlServer concatenated with encodeUrlPath(path) with no
                    // separator inserted, so urlServer must supply any trailing slash.
                    musicCastActivity.mediaUrl = urlServer.concat(FileUtils.INSTANCE.encodeUrlPath(path));
                    FileUtils fileUtils2 = musicCastActivity.getFileUtils();
                    String path2 = playlistItem.path;
                    fileUtils2.getClass();
                    // The file name without its extension is passed to the device call and to
                    // buildMediaInfo in both branches.
                    String fileName = FileUtils.INSTANCE.getFileNameWithoutExtension(path2);
                    if (musicCastActivity.isRokuDevice()) {
                        // Loading is shown before the device call, and CastTask2 is wrapped in an
                        // ActionCallback that receives the device's reply.
                        musicCastActivity.setLoading(true);
                        String url = musicCastActivity.mediaUrl;
                        CastTask2 castTask2 = new CastTask2(musicCastActivity, mineType, fileName, 9);
                        Intrinsics.checkNotNullParameter(url, "url");
                        ActionCallback callback = new ActionCallback(musicCastActivity, castTask2);
                        // If the activity is no longer alive, nothing is sent and loading stays
                        // on.
                        if (musicCastActivity.isActivityAlive()) {
                            ((MusicCastLayoutBinding) musicCastActivity.getBinding()).icPlay.setImageResource(R.drawable.ic_pause);
                            ConnectableDevice device = musicCastActivity.getConnectedDevice();
                            // A missing connected device or MediaPlayer capability also skips the
                            // call, after the play icon has already switched to pause.
                            if (device != null) {
                                MediaPlayer mediaPlayer = device.getCapability(MediaPlayer.class);
                                if (mediaPlayer != null) {
                                    mediaPlayer.displayVideoAudioChannelRoku(url, fileName, mineType, callback);
                                }
                            }
                        }
                    } else {
                        // Only the exact string REPEAT_ONE turns on single-track repeat. areEqual
                        // also accepts a null playMode.
                        boolean repeatOne = Intrinsics.areEqual(musicCastActivity.playMode, "REPEAT_ONE");
                        NetworkHelper networkHelper = musicCastActivity.getNetworkHelper();
                        String url = musicCastActivity.mediaUrl;
                        networkHelper.getClass();
                        // The second branch builds the media info from the URL, mime type and file
                        // name and hands it to MusicCastHelper.playMedia with the repeat choice.
                        MusicCastHelper.playMedia(musicCastActivity, repeatOne, NetworkHelper.buildMediaInfo(url, mineType, fileName));
                    }
                } else {
                    // isLoadingShown is cleared together with the loading view before the toast is
                    // shown.
                    musicCastActivity.isLoadingShown = false;
                    musicCastActivity.setLoading(false);
                    musicCastActivity.showToast(musicCastActivity.getString(R.string.cast_file_to_tv_error));
                }
                return Unit.INSTANCE;
            }
            default: {
                PaywallSaleDialog fragment = (PaywallSaleDialog) this.outer;
                String cast = (String) this.captured;
                // Unboxing p1 throws NullPointerException when it is null.
                boolean success = (Boolean) p1;
                // The cached hostActivity is used when set; otherwise requireHostActivity supplies
                // the activity that runs the task.
                Activity hostActivity = fragment.hostActivity;
                (hostActivity == null ? fragment.requireHostActivity() : hostActivity).runOnUiThread(new InternetCheckTask(success, fragment, cast, 0));
                return Unit.INSTANCE;
            }
        }
    }
}
