package app.core;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.obrinex.screenmirroring.casttotv.miracast.widget.SquareImageView;

/**
 * Views of one photo/video cell of the library grid (item_media_library.xml): the thumbnail and
 * the duration shown for videos.
 */
public final class MediaItemBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final SquareImageView imgMedia;
    public final AppCompatTextView txtTime;
    public final int kind;

    public MediaItemBinding(RelativeLayout rootView, SquareImageView imgMedia, AppCompatTextView txtTime, int kind) {
        this.rootView = rootView;
        this.imgMedia = imgMedia;
        this.txtTime = txtTime;
        this.kind = kind;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
