/*
 * A deferred task that runs TextReplacer again over a TextView's current text and then restores
 * the selection. It does anything only while both the view and the filter are still reachable,
 * that exact filter is still installed on the view, and the view is attached to a window. Both are
 * held through weak references, so a pending task does not keep them alive.
 */
package app.core;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class TextFilterTask extends LoadCallback {
    public final WeakReference viewRef;
    public final WeakReference filterRef;

    public TextFilterTask(TextView view, ReplacementFilter filter) {
        this.viewRef = new WeakReference(view);
        this.filterRef = new WeakReference(filter);
    }

    @Override
    public final void run() {
        TextView view = (TextView) this.viewRef.get();
        InputFilter filter = (InputFilter) this.filterRef.get();
        if (filter == null || view == null) {
            return;
        }
        InputFilter[] filters = view.getFilters();
        if (filters != null) {
            for (int i = 0; i < filters.length; i++) {
                // Compares by identity, so only this same filter instance counts. The method
                // returns once it is found, whether or not the text changed.
                if (filters[i] == filter) {
                    if (view.isAttachedToWindow()) {
                        CharSequence text = view.getText();
                        TextReplacer replacer = TextReplacer.getInstance();
                        // Null text is processed as length 0.
                        int length = text == null ? 0 : text.length();
                        CharSequence processed = replacer.process(text, 0, length);
                        // Compares references, so setText runs only when process returned a
                        // different object.
                        if (text != processed) {
                            int selectionStart = Selection.getSelectionStart(processed);
                            int selectionEnd = Selection.getSelectionEnd(processed);
                            view.setText(processed);
                            if (processed instanceof Spannable) {
                                Spannable spannable = (Spannable) processed;
                                // If both ends are valid the range is restored. If only one end is
                                // 0 or more the cursor collapses to it, for example start 2 and
                                // end -1 gives the cursor at 2. If neither is valid, no selection
                                // is set.
                                if (selectionStart < 0 || selectionEnd < 0) {
                                    if (selectionStart >= 0) {
                                        Selection.setSelection(spannable, selectionStart);
                                    } else if (selectionEnd >= 0) {
                                        Selection.setSelection(spannable, selectionEnd);
                                    }
                                } else {
                                    Selection.setSelection(spannable, selectionStart, selectionEnd);
                                }
                            }
                        }
                    }
                    return;
                }
            }
        }
    }
}
