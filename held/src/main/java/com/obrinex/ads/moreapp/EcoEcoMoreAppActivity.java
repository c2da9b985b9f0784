/*
 * Shows a list of promoted apps whose look comes from an EcoMoreAppAds object delivered through
 * EventBus. onCreate sets the layout, feeds window inset sizes into the top and bottom spacer
 * views, registers for the event and wires the info, close and back buttons. The sticky event
 * handler then tints the views, adds the back callback, gets the view model, starts a loader
 * coroutine on the IO dispatcher and sets up the RecyclerView. onDestroy unregisters and cancels
 * that coroutine.
 */
package com.obrinex.ads.moreapp;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import applist.MoreAppAdapter;

import com.obrinex.ads.R;

import common.BaseAppAdapter;
import common.MoreAppRepository;

import kotlinx.coroutines.BuildersKt;

import ecomoreapp.EcoMoreAppAds;
import ecomoreapp.LinkOpener;
import ecomoreapp.MoreAppBackPressedCallback;
import ecomoreapp.MoreAppClickListener;
import ecomoreapp.MoreAppItemClickListener;
import ecomoreapp.MoreAppViewModel;
import ecomoreapp.MoreAppViewModelFactory;
import ecomoreapp.MoreAppsLoader;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.core.InsetsApplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Job;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.AdsUtils;

public final class EcoEcoMoreAppActivity extends AppCompatActivity implements LinkOpener {
    public static final int DEFAULT_CODE = 0;
    public EcoMoreAppAds ecoMoreAds;
    public RecyclerView recyclerView;
    public MoreAppAdapter adapter;
    /**
     * Loader coroutine started in onMoreAppAdsEvent, kept so onDestroy can cancel it.
     */
    public Job job;
    public MoreAppViewModel viewModel;

    public EcoEcoMoreAppActivity() {
        super();
    }

    @Override
    public void openLink(@NonNull String linkTracking) {
        // Passes the link on as given to AdsUtils.openUrl, with this activity as the context.
        AdsUtils.openUrl(this, linkTracking);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);

        View root = getWindow().getDecorView();
        // The updater receives the status bar and navigation bar sizes from InsetsApplier and
        // copies them into the heights of the spacer views.
        Function2 action = new InsetsHeightUpdater();
        ViewCompat.setOnApplyWindowInsetsListener(root, new InsetsApplier(action, 6));

        // Registering here lets a sticky EcoMoreAppAds that was posted before this activity
        // started be delivered at once; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        View ivInfo = findViewById(R.id.ivInfo);
        if (ivInfo != null) {
            ivInfo.setOnClickListener(new MoreAppClickListener(this, 0));
        }

        // The close layout and the back arrow both just finish the activity; each lookup is
        // null-checked, so a layout without the view still works.
        View layoutCloseAd = findViewById(R.id.layoutCloseAd);
        if (layoutCloseAd != null) {
            layoutCloseAd.setOnClickListener(v -> finish());
        }

        View ivBack = findViewById(R.id.ivBack);
        if (ivBack != null) {
            ivBack.setOnClickListener(v -> finish());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Unregistering first keeps events from reaching the handler while the activity is torn
        // down.
        EventBus.getDefault().unregister(this);

        Job currentJob = job;
        if (currentJob != null) {
            // Cancels the loader coroutine with no cause so it stops with the screen; the field is
            // then cleared.
            currentJob.cancel(null);
        }
        job = null;
        super.onDestroy();
    }

    /**
     * With sticky and MAIN, the handler runs on the UI thread, including for an event posted
     * before registration; all the view work below depends on that.
     */
    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void onMoreAppAdsEvent(@NonNull EcoMoreAppAds ecoMoreAppAds) {
        // The action is created here but never used afterwards.
        new FinishActivityAction(ecoMoreAppAds, this);

        this.ecoMoreAds = ecoMoreAppAds;

        // Color.parseColor throws IllegalArgumentException on a string it cannot read, so every
        // color field used here must be a valid color. A luminance above 0.5 selects light status
        // bars with dark icons: #FFFFFF gives 1.0 and light bars, while #000000 gives 0.0 and
        // light icons.
        boolean isLightStatus = ColorUtils.calculateLuminance(
                Color.parseColor(ecoMoreAppAds.toolbarColor)
        ) > 0.5;


        WindowInsetsControllerCompat controller;
        Window window = getWindow();
        View decor = getWindow().getDecorView();

        controller = new WindowInsetsControllerCompat(window, decor);

        controller.setAppearanceLightStatusBars(isLightStatus);

        EcoMoreAppAds ads = ecoMoreAds;
        if (ads != null) {
            View bgClose = findViewById(R.id.bgButtonClose);
            if (bgClose != null) {
                // SRC_IN keeps the drawable's shape and replaces its color, so the close button
                // background takes closeButtonColor.
                bgClose.getBackground().setColorFilter(
                        new PorterDuffColorFilter(
                                Color.parseColor(ads.closeButtonColor),
                                PorterDuff.Mode.SRC_IN
                        )
                );
            }

            AppCompatImageView ivClose = findViewById(R.id.ivCloseAd);
            if (ivClose != null) {
                ivClose.setColorFilter(
                        new PorterDuffColorFilter(
                                Color.parseColor(ads.closeIconColor),
                                PorterDuff.Mode.SRC_IN
                        )
                );
            }
        }

        AppCompatImageView ivToolbar = findViewById(R.id.ivToolbar);
        if (ivToolbar != null) {
            ivToolbar.setBackgroundColor(
                    Color.parseColor(ecoMoreAppAds.toolbarColor)
            );
        }

        AppCompatImageView ivBack = findViewById(R.id.ivBack);
        if (ivBack != null) {
            ivBack.setColorFilter(
                    Color.parseColor(ecoMoreAppAds.titleColor)
            );
        }

        AppCompatTextView tvTitle = findViewById(R.id.tvTitle);
        if (tvTitle != null) {
            tvTitle.setTextColor(
                    Color.parseColor(ecoMoreAppAds.titleColor)
            );
        }

        AppCompatImageView ivBackGround = findViewById(R.id.ivBackGround);
        if (ivBackGround != null) {
            ivBackGround.setBackgroundColor(
                    Color.parseColor(ecoMoreAppAds.backgroundColor)
            );
        }

        AppCompatActivity currentActivity = this;

        // The callback is registered with this activity as lifecycle owner, so it is removed when
        // the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(
                this,
                new MoreAppBackPressedCallback(this)
        );

        MoreAppRepository vmStore = new MoreAppRepository();

        // ViewModelProvider returns the view model already held for this activity if one exists;
        // in that case the factory and the new repository go unused.
        viewModel = new ViewModelProvider(
                currentActivity,
                new MoreAppViewModelFactory(vmStore)
        ).get(MoreAppViewModel.class);

        // Runs MoreAppsLoader on the IO dispatcher in the scope from AdsUtils.lifecycleScope; the
        // returned Job is stored for cancellation in onDestroy.
        Job scopeJob = BuildersKt.launch(
                AdsUtils.lifecycleScope(this),
                Dispatchers.getIO(),
                CoroutineStart.DEFAULT,
                new MoreAppsLoader(this, null)
        );
        job = scopeJob;

        recyclerView = findViewById(R.id.rvApp);

        MoreAppAdapter apAdapter = new MoreAppAdapter();
        this.adapter = apAdapter;

        RecyclerView rv = recyclerView;
        if (rv != null) {
            // setHasFixedSize tells RecyclerView that item changes do not alter its own size, so
            // it can skip re-measuring its bounds.
            rv.setHasFixedSize(true);
            rv.setLayoutManager(
                    new LinearLayoutManager(EcoEcoMoreAppActivity.this)
            );
            rv.setAdapter(apAdapter);
        }

        BaseAppAdapter adapterRef = this.adapter;
        if (adapterRef != null) {
            // Item clicks go to MoreAppItemClickListener, which is given this activity.
            adapterRef.setOnAppClickListener(new MoreAppItemClickListener(this));
        }

        // Drop the sticky event once it has been handled.
        EventBus bus = EventBus.getDefault();
        // The sticky map is locked and the stored value compared before removal, so only this
        // exact event is dropped; an EcoMoreAppAds posted meanwhile stays for the next subscriber.
        synchronized (bus.stickyEvents) {
            Object currentEvent =
                    bus.stickyEvents.get(EcoMoreAppAds.class);

            if (ecoMoreAppAds.equals(currentEvent)) {
                bus.stickyEvents.remove(EcoMoreAppAds.class);
            }
        }
    }

    /**
     * Two-argument function handed to InsetsApplier; as an inner class it reaches the activity's
     * views through findViewById.
     */
    private final class InsetsHeightUpdater extends Lambda implements Function2 {
        InsetsHeightUpdater() {
            super(2);
        }

        @Override
        public Object invoke(Object statusBarInsets, Object navigationBarInsets) {
            // Both arguments arrive boxed and are cast to Number; an argument that is not a number
            // would throw ClassCastException.
            int statusBarHeight = ((Number) statusBarInsets).intValue();
            int navBarHeight = ((Number) navigationBarInsets).intValue();

            {
                int id = R.id.topView;
                View statusBarView = findViewById(id);

                if (statusBarView != null) {
                    // Only the layout params height is changed; a missing spacer view is skipped.
                    statusBarView
                            .getLayoutParams()
                            .height = statusBarHeight;
                }
            }

            {
                int id = R.id.bottomView;
                View navBarView = findViewById(id);

                if (navBarView != null) {
                    navBarView
                            .getLayoutParams()
                            .height = navBarHeight;
                }
            }

            // Returns Unit because the Kotlin function type requires a result.
            return Unit.INSTANCE;
        }
    }

}
