/*
 * Keeps a TextInputLayout in step with edits to its EditText. After every change it calls the
 * layout's w, then p and x when l0 and t0 are set, and compares the current line count with the
 * last one seen. When the text loses lines, the field's minimum height is reset to the layout's
 * r1.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputWatcher implements TextWatcher {
    public final EditText editText;
    public int lastLineCount;
    public final TextInputLayout layout;

    public TextInputWatcher(TextInputLayout layout, EditText editText) {
        this.layout = layout;
        this.editText = editText;
        // Seeds the baseline so that the first edit is compared with the line count at the time
        // the watcher was created.
        this.lastLineCount = editText.getLineCount();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        TextInputLayout textInputLayout = this.layout;
        textInputLayout.w(!textInputLayout.y1, false);
        if (this.layout.l0) {
            this.layout.p(editable);
        }
        if (this.layout.t0) {
            this.layout.x(editable);
        }
        int lineCount = this.editText.getLineCount();
        int i = this.lastLineCount;
        if (lineCount != i) {
            // Only shrinking touches the height: going from 3 lines to 2 sets the minimum height
            // to r1 if it differs, while growing from 2 to 3 just records the new count.
            if (lineCount < i) {
                int minimumHeight = this.editText.getMinimumHeight();
                EditText editText = this.editText;
                int targetHeight = this.layout.r1;
                if (minimumHeight != targetHeight) {
                    editText.setMinimumHeight(targetHeight);
                }
            }
            this.lastLineCount = lineCount;
        }
    }
}
