package app.core;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A holder of up to four values whose meaning depends on the user: a view binding whose root
 * and views sit in first to fourth (the list rows and intro pages), or a pending cast kept by the
 * tab manager (first the service, second the task, third the dispatcher to run, fourth the
 * scheduled timer's cancel action).
 */
public final class TaggedHolder2 implements ViewBinding {
    public final int kind;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    public TaggedHolder2(Object first, Object second, Object third, Object fourth, int kind, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public TaggedHolder2(Object service, Object task, Object dispatcher) {
        this.kind = -1;
        this.first = service;
        this.second = task;
        this.third = dispatcher;
    }

    @Override
    public View getRoot() {
        return (View) first;
    }
}
