package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/fragment_fast_mirror.xml, FastMirrorFragment's home page: the connected
 * device row, the screen-mirroring and direct (title/subtitle) cards and the cast entry buttons.
 */
public final class FragmentFastMirrorBinding implements ViewBinding {
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final LinearLayoutCompat contentList;
    @NonNull
    public final LinearLayoutCompat llCastStatus;
    @NonNull
    public final AppCompatImageView ivDevice;
    @NonNull
    public final AppCompatTextView deviceName;
    @NonNull
    public final LinearLayoutCompat btnScreenMirroring;
    @NonNull
    public final LinearLayoutCompat btnDirect;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final AppCompatTextView subtitle;
    @NonNull
    public final AppCompatTextView btnWeb;
    @NonNull
    public final AppCompatTextView btnPhoto;
    @NonNull
    public final AppCompatTextView btnVideo;
    @NonNull
    public final AppCompatTextView btnMusic;
    @NonNull
    public final AppCompatTextView btnIptv;

    private FragmentFastMirrorBinding(ScrollView scrollView, LinearLayoutCompat contentList, LinearLayoutCompat llCastStatus,
            AppCompatImageView ivDevice, AppCompatTextView deviceName, LinearLayoutCompat btnScreenMirroring,
            LinearLayoutCompat btnDirect, AppCompatTextView title, AppCompatTextView subtitle, AppCompatTextView btnWeb,
            AppCompatTextView btnPhoto, AppCompatTextView btnVideo, AppCompatTextView btnMusic, AppCompatTextView btnIptv) {
        this.scrollView = scrollView;
        this.contentList = contentList;
        this.llCastStatus = llCastStatus;
        this.ivDevice = ivDevice;
        this.deviceName = deviceName;
        this.btnScreenMirroring = btnScreenMirroring;
        this.btnDirect = btnDirect;
        this.title = title;
        this.subtitle = subtitle;
        this.btnWeb = btnWeb;
        this.btnPhoto = btnPhoto;
        this.btnVideo = btnVideo;
        this.btnMusic = btnMusic;
        this.btnIptv = btnIptv;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return scrollView;
    }

    @NonNull
    public static FragmentFastMirrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return bind(inflater.inflate(R.layout.fragment_fast_mirror, parent, false));
    }

    @NonNull
    public static FragmentFastMirrorBinding bind(@NonNull View view) {
        int[] ids = {R.id.content_list, R.id.ll_cast_status, R.id.iv_device, R.id.device_name, R.id.btn_screen_mirroring,
                R.id.btn_direct, R.id.title, R.id.subtitle, R.id.btn_web, R.id.btn_photo, R.id.btn_video, R.id.btn_music,
                R.id.btn_iptv};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new FragmentFastMirrorBinding((ScrollView) view, (LinearLayoutCompat) views[0], (LinearLayoutCompat) views[1],
                (AppCompatImageView) views[2], (AppCompatTextView) views[3], (LinearLayoutCompat) views[4],
                (LinearLayoutCompat) views[5], (AppCompatTextView) views[6], (AppCompatTextView) views[7],
                (AppCompatTextView) views[8], (AppCompatTextView) views[9], (AppCompatTextView) views[10],
                (AppCompatTextView) views[11], (AppCompatTextView) views[12]);
    }
}
