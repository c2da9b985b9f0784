package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The row of three suggested questions in the AI chat (ChatAdapter view type 3). binding holds
 * the root and the three texts (second, third, fourth); a tap hands the question to onSuggestionClick.
 */
public final class SuggestionsHolder extends RecyclerView.ViewHolder {
    public final TaggedHolder2 binding;
    public final Applier onSuggestionClick;

    public SuggestionsHolder(TaggedHolder2 binding, Applier onSuggestionClick) {
        super((View) binding.first);
        this.binding = binding;
        this.onSuggestionClick = onSuggestionClick;
    }
}
