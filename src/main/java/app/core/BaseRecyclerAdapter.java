package app.core;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Base of the list adapters (routers, music queue, library folders, tabs). items holds the rows;
 * getItemCount counts them unless a subclass says otherwise. submitList replaces the rows through
 * a diff and keeps the scroll position.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final Context context;
    public final ArrayList<T> items;
    /** The rows' inflater, made from the context on first use. */
    public final Lazy<LayoutInflater> inflater;

    public BaseRecyclerAdapter(Context context, List<T> list) {
        this.context = context;
        this.inflater = LazyKt.lazy(() -> LayoutInflater.from(context));
        // An ArrayList is kept as it is, so the caller and the adapter share the rows.
        this.items = list instanceof ArrayList ? (ArrayList<T>) list : new ArrayList<>(list);
    }

    public Lazy<LayoutInflater> getInflaterLazy() {
        return inflater;
    }

    /** A click on view runs action. */
    public void bindClick(View view, Function0<?> action) {
        view.setOnClickListener(v -> action.invoke());
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The diff is computed while items still holds the old rows. The layout manager state is
     * saved before the update and restored after it, so the scroll position survives.
     */
    public void submitList(List<T> newData, RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        Parcelable state = layoutManager != null ? layoutManager.onSaveInstanceState() : null;
        final List<T> oldItems = new ArrayList<>(this.items);
        final List<T> newItems = new ArrayList<>(newData);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return Objects.equals(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return Objects.equals(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
            }
        });
        this.items.clear();
        this.items.addAll(newItems);
        diffResult.dispatchUpdatesTo(this);
        RecyclerView.LayoutManager layoutManager2 = recyclerView.getLayoutManager();
        if (layoutManager2 != null) {
            layoutManager2.onRestoreInstanceState(state);
        }
    }

    public void updateData(List<T> newData, RecyclerView recyclerView) {
        submitList(newData, recyclerView);
    }

    /**
     * Takes this adapter off recyclerView; a RecyclerView showing another adapter is left alone.
     */
    public void detachFrom(RecyclerView recyclerView) {
        if (recyclerView.getAdapter() == this) {
            recyclerView.setAdapter(null);
        }
    }
}
