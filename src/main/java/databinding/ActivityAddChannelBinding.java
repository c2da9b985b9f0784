package databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Binding for res/layout/activity_add_channel.xml.
 */
public final class ActivityAddChannelBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat bindingRoot;
    @NonNull
    public final ViewPager2 viewPager;

    public ActivityAddChannelBinding(@NonNull LinearLayoutCompat bindingRootView, @NonNull ViewPager2 viewPager) {
        this.bindingRoot = bindingRootView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return bindingRoot;
    }
}
