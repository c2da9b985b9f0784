package app.core;

import android.view.View;
import android.widget.TextView;

/** A tap on suggested question index (0 to 2) of a SuggestionsHolder: the question's text is sent. */
public final class SuggestionClickHandler implements View.OnClickListener {
    public final SuggestionsHolder holder;
    public final int index;

    public SuggestionClickHandler(SuggestionsHolder holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        TaggedHolder2 binding = this.holder.binding;
        Object textView = this.index == 0 ? binding.second : this.index == 1 ? binding.third : binding.fourth;
        CharSequence text = ((TextView) textView).getText();
        if (text != null && text.length() > 0) {
            this.holder.onSuggestionClick.apply(text.toString());
        }
    }
}
