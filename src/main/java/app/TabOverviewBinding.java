package app;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for res/layout/layout_tab_overview.xml.
 */
public final class TabOverviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout bindingRoot;
    @NonNull
    public final AppCompatImageView btnCloseOverview;
    @NonNull
    public final FloatingActionButton fabAddTab;
    @NonNull
    public final RecyclerView rvTabs;
    @NonNull
    public final AppCompatTextView tvTabCount;

    public TabOverviewBinding(@NonNull ConstraintLayout bindingRootView, @NonNull AppCompatImageView btnCloseOverview, @NonNull FloatingActionButton fabAddTab, @NonNull RecyclerView rvTabs, @NonNull AppCompatTextView tvTabCount) {
        this.bindingRoot = bindingRootView;
        this.btnCloseOverview = btnCloseOverview;
        this.fabAddTab = fabAddTab;
        this.rvTabs = rvTabs;
        this.tvTabCount = tvTabCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return bindingRoot;
    }
}
