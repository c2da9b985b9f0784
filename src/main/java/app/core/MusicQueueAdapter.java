/*
 * Binds music rows for two screens in one adapter, the library list and the cast queue. Which
 * constructor runs sets the mode once, and every override switches on it. Library mode inflates a
 * generated binding, shows name and duration, and replaces data through DiffUtil while keeping the
 * scroll position. Queue mode finds its views by id and styles selected rows differently, leaving
 * item counting and list replacement to the base adapter.
 */
package app.core;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.music.LibraryMusicActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.music_cast.MusicCastActivity;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import androidx.viewbinding.ViewBindings;

public final class MusicQueueAdapter extends BaseRecyclerAdapter {
    /**
     * Set by either setter, and each call replaces the previous listener.
     */
    public Applier listener;
    // 0: music library list, 1: cast queue
    public final int viewType;
    public final BaseActivity activity;

    public MusicQueueAdapter(LibraryMusicActivity activity, ArrayList list) {
        super(activity, list);
        this.viewType = 0;
        Intrinsics.checkNotNullParameter(list, "list");
        this.activity = activity;
    }

    public MusicQueueAdapter(MusicCastActivity activity, List list) {
        super(activity, list);
        this.viewType = 1;
        this.activity = activity;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The mode is fixed at construction, so every holder seen here was created by the same
        // branch of onCreateViewHolder.
        switch (this.viewType) {
            case 0:
                MusicItemViewHolder libraryItemHolder = (MusicItemViewHolder) holder;
                ItemMusicLibraryBinding itemMusicLibraryBinding = libraryItemHolder.binding;
                PlaylistItem playlistItem = (PlaylistItem) this.items.get(position);
                // An empty title skips binding entirely, click action included.
                if (playlistItem.title.length() > 0) {
                    TextView textView = itemMusicLibraryBinding.duration;
                    FileUtils fileUtils = getFileUtils();
                    textView.setText(fileUtils.formatDuration(playlistItem.duration));
                    TextView textView2 = itemMusicLibraryBinding.name;
                    FileUtils fileUtils2 = getFileUtils();
                    textView2.setText(fileUtils2.getFileNameWithoutExtension(playlistItem.title));
                    ConstraintLayout constraintLayout = itemMusicLibraryBinding.layout;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "layout");
                    ViewUtils.setClickAction(constraintLayout, new UiActionHandler(19, this, libraryItemHolder));
                    return;
                }
                return;
            default:
                // In queue mode the binding's fields map as they were built in onCreateViewHolder:
                // second is the duration text, third is the row layout and fourth is the name
                // text.
                CastItemViewHolder musicCastQueueHolder = (CastItemViewHolder) holder;
                PlaylistItem data = (PlaylistItem) this.items.get(position);
                Intrinsics.checkNotNullParameter(data, "data");
                TaggedHolder2 taggedHolder2 = musicCastQueueHolder.binding;
                AppCompatTextView appCompatTextView = (AppCompatTextView) taggedHolder2.fourth;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) taggedHolder2.third;
                MusicQueueAdapter musicQueueAdapter = musicCastQueueHolder.adapter;
                FileUtils fileUtils3 = musicQueueAdapter.getFileUtils();
                // The adapter's activity is cast to MusicCastActivity, which queue mode always
                // holds, and is used for colors and drawables.
                Context context = (MusicCastActivity) musicQueueAdapter.activity;
                appCompatTextView.setText(fileUtils3.getFileNameWithoutExtension(data.title));
                TextView textView3 = (AppCompatTextView) taggedHolder2.second;
                FileUtils fileUtils4 = musicQueueAdapter.getFileUtils();
                textView3.setText(fileUtils4.formatDuration(data.duration));
                // Both branches set text color, padding, margins and background, so a recycled row
                // never keeps the other state's look. The content inset stays 15sdp either way
                // (margin 0 + padding 15 when selected, 15 + 0 otherwise), and only the selected
                // background reaches the row's edges.
                if (data.selected) {
                    int dimensionPixelSize = musicQueueAdapter.context.getResources().getDimensionPixelSize(R.dimen._15sdp);
                    Intrinsics.checkNotNullExpressionValue(constraintLayout2, "layout");
                    musicQueueAdapter.setItemMargins(constraintLayout2, 0, 0);
                    constraintLayout2.setPadding(dimensionPixelSize, 0, dimensionPixelSize, 0);
                    ViewUtils.setTextColorRes(appCompatTextView, context, R.color.color_4450FF);
                    constraintLayout2.setBackgroundColor(context.getColor(R.color.color_294450FF));
                } else {
                    ViewUtils.setTextColorRes(appCompatTextView, context, R.color.color_262626);
                    constraintLayout2.setPadding(0, 0, 0, 0);
                    musicQueueAdapter.setItemMargins(constraintLayout2, R.dimen._15sdp, R.dimen._15sdp);
                    constraintLayout2.setBackground(context.getDrawable(R.drawable.click_item_queue));
                }
                Intrinsics.checkNotNullExpressionValue(constraintLayout2, "layout");
                ViewUtils.setClickAction(constraintLayout2, new UiActionHandler(24, this, musicCastQueueHolder));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.viewType) {
            case 0:
                LayoutInflater from = LayoutInflater.from((LibraryMusicActivity) this.activity);
                // Library mode wraps the inflated row in its generated binding, which the holder
                // keeps for binding.
                ItemMusicLibraryBinding itemMusicLibraryBinding = new ItemMusicLibraryBinding(from.inflate(R.layout.item_music_library, viewGroup, false));
                Intrinsics.checkNotNullExpressionValue(itemMusicLibraryBinding, "inflate(...)");
                MusicItemViewHolder libraryItemHolder = new MusicItemViewHolder(itemMusicLibraryBinding.rootView);
                // The binding is assigned after the holder is constructed, and onBindViewHolder
                // reads it from there.
                libraryItemHolder.binding = itemMusicLibraryBinding;
                return libraryItemHolder;
            default:
                View inflate = LayoutInflater.from((MusicCastActivity) this.activity).inflate(R.layout.layout_item_queue_music, viewGroup, false);
                // missingId follows the id being checked, so the exception names the first missing view.
                int missingId = R.id.card_view;
                // card_view is only checked for presence, and the holder does not keep it.
                if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.card_view)) != null) {
                    missingId = R.id.duration;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.duration);
                    if (appCompatTextView != null) {
                        // The root view is itself the row layout, so it is passed as both the
                        // first and the third field.
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                        missingId = R.id.name;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.name);
                        if (appCompatTextView2 != null) {
                            TaggedHolder2 taggedHolder2 = new TaggedHolder2(constraintLayout, appCompatTextView, constraintLayout, appCompatTextView2, 15, false);
                            return new CastItemViewHolder(this, taggedHolder2);
                        }
                    }
                }
                // Reached when any of the three ids is absent from the inflated layout.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        }
    }

    public void setListener(MusicCastClickHandler2 musicCastClickHandler2) {
        this.listener = musicCastClickHandler2;
    }

    /**
     * The applier has to be a MusicLibraryClickHandler, or the cast throws ClassCastException.
     */
    public void bindListener(Applier applier) {
        this.listener = (MusicLibraryClickHandler) applier;
    }

    @Override
    public int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            default:
                return super.getItemCount();
        }
    }

    @Override
    public void submitList(List list, RecyclerView recyclerView) {
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(list, "newData");
                // The copy is taken first so that clearing items below cannot empty the caller's
                // list when it is the same object as items.
                list = new ArrayList(list);
                try {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // Scroll state is saved before the update and restored after it, so
                    // dispatching the diff does not shift the visible position.
                    Parcelable savedState = layoutManager != null ? layoutManager.onSaveInstanceState() : null;
                    // The diff is computed while the old items are still present. Running it after
                    // the clear would compare the new list with itself.
                    DiffUtil.DiffResult calculateDiff = DiffUtil.calculateDiff(new DiffCallback2(this.items, list, 2));
                    this.items.clear();
                    this.items.addAll(list);
                    calculateDiff.dispatchUpdatesTo(this);
                    RecyclerView.LayoutManager layoutManager2 = recyclerView.getLayoutManager();
                    if (layoutManager2 != null) {
                        layoutManager2.onRestoreInstanceState(savedState);
                    }
                    return;
                } catch (Exception unused) {
                    this.items.clear();
                    this.items.addAll(list);
                    notifyDataSetChanged();
                    return;
                }
            default:
                super.submitList(list, recyclerView);
                return;
        }
    }

    /**
     * Returns the same singleton on every call.
     */
    public final FileUtils getFileUtils() {
        return FileUtils.INSTANCE;
    }

    // Start and end margins of a queue row, from dimension resources (0 for none).
    public final void setItemMargins(View view, int startDimen, int endDimen) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // A dimension id of 0 gives no margin without a resource lookup. The view's layout params
        // have to be MarginLayoutParams, or the cast throws.
        params.setMarginStart(startDimen != 0 ? this.context.getResources().getDimensionPixelSize(startDimen) : 0);
        params.setMarginEnd(endDimen != 0 ? this.context.getResources().getDimensionPixelSize(endDimen) : 0);
        // Setting the params again makes the new margins take effect on the next layout.
        view.setLayoutParams(params);
    }
}
