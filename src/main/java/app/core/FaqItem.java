package app.core;

import java.util.ArrayList;

/**
 * One entry of the FAQ lists: a question (title) with its answers, or, when isSection is true, a
 * section title that opens a group of questions and has no answers.
 */
public final class FaqItem {
    public final String title;
    public final ArrayList answers;
    public final boolean isSection;

    public FaqItem(String title, ArrayList answers, boolean isSection) {
        this.title = title;
        this.answers = answers;
        this.isSection = isSection;
    }

    public FaqItem(String title, ArrayList answers) {
        this(title, answers, false);
    }
}
