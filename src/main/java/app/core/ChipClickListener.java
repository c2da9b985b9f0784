package app.core;

import android.view.View;

/**
 * A tap on a suggestion chip (kind 1): the chip's question goes to the click handler the adapter
 * was made with.
 */
public final class ChipClickListener implements View.OnClickListener {
    public final int kind;
    public final ReviewAdapter adapter;
    public final String item;

    public ChipClickListener(int kind, ReviewAdapter adapter, String item) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ((Applier) this.adapter.context).apply(this.item);
    }
}
