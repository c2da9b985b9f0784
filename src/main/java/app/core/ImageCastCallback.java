package app.core;

import com.connectsdk.core.MediaInfo;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

/**
 * Sends a photo of the media cast screen once its file is served (ImageLoadJob): the served URL
 * and MIME type arrive here and the picture is shown on the TV (MediaCastUtils.castMedia). The
 * title is the file name without extension: the screen's castTitle for an image the app made for
 * DLNA output (outputImage), else the original path's. With the Roku channel still opening the send
 * waits 3500 ms. An empty URL resets the cast state and reports the error.
 */
public final class ImageCastCallback implements Function2<String, String, Unit> {
    public final MediaCastActivity activity;
    public final Ref.ObjectRef item;
    public final boolean outputImage;
    public final String path;
    public final boolean flag;

    public ImageCastCallback(MediaCastActivity activity, Ref.ObjectRef item, boolean outputImage, String path, boolean flag) {
        this.activity = activity;
        this.item = item;
        this.outputImage = outputImage;
        this.path = path;
        this.flag = flag;
    }

    @Override
    public final Unit invoke(String url, String mimeType) {
        MediaCastActivity activity = this.activity;
        if (url == null || url.length() == 0) {
            MediaCastUtils.resetState(activity);
            activity.runPlayerTask(activity.getString(R.string.cast_file_to_tv_error));
            return Unit.INSTANCE;
        }
        String name = this.outputImage ? activity.castTitle : this.path;
        String title = FileUtils.INSTANCE.getFileNameWithoutExtension(name == null ? "" : name);
        MediaInfo mediaInfo = NetworkHelper.buildMediaInfo(url, mimeType, title);
        if (activity.openChannel) {
            activity.runDelayed(3500L, () -> {
                MediaCastUtils.castMedia(activity, mediaInfo, this.flag);
                return Unit.INSTANCE;
            });
        } else {
            MediaCastUtils.castMedia(activity, mediaInfo, this.flag);
        }
        return Unit.INSTANCE;
    }
}
