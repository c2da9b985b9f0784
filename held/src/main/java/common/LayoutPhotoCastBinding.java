package common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.obrinex.screenmirroring.casttotv.miracast.ads.cross.ViewCrossBanner;

/**
 * Binding for res/layout/layout_photo_cast.xml.
 */
public final class LayoutPhotoCastBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout bindingRoot;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final FrameLayout flAd;
    @NonNull
    public final AppCompatImageView icBack;
    @NonNull
    public final AppCompatImageView icBackMedia;
    @NonNull
    public final AppCompatImageView icCasting;
    @NonNull
    public final AppCompatImageView icNextMedia;
    @NonNull
    public final AppCompatImageView icStop;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final RelativeLayout layoutAds;
    @NonNull
    public final View layoutTitle;
    @NonNull
    public final RecyclerView rclQueueImage;
    @NonNull
    public final RelativeLayout viewAds;
    @NonNull
    public final ViewCrossBanner viewCross;

    public LayoutPhotoCastBinding(@NonNull ConstraintLayout bindingRootView, @NonNull CardView cardView, @NonNull FrameLayout flAd, @NonNull AppCompatImageView icBack, @NonNull AppCompatImageView icBackMedia, @NonNull AppCompatImageView icCasting, @NonNull AppCompatImageView icNextMedia, @NonNull AppCompatImageView icStop, @NonNull AppCompatImageView image, @NonNull RelativeLayout layoutAds, @NonNull View layoutTitle, @NonNull RecyclerView rclQueueImage, @NonNull RelativeLayout viewAds, @NonNull ViewCrossBanner viewCross) {
        this.bindingRoot = bindingRootView;
        this.cardView = cardView;
        this.flAd = flAd;
        this.icBack = icBack;
        this.icBackMedia = icBackMedia;
        this.icCasting = icCasting;
        this.icNextMedia = icNextMedia;
        this.icStop = icStop;
        this.image = image;
        this.layoutAds = layoutAds;
        this.layoutTitle = layoutTitle;
        this.rclQueueImage = rclQueueImage;
        this.viewAds = viewAds;
        this.viewCross = viewCross;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return bindingRoot;
    }
}
