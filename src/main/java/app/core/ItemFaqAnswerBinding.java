package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/item_faq_answer.xml: one answer row under an expanded FAQ question.
 */
public final class ItemFaqAnswerBinding implements ViewBinding {
    public final FrameLayout root;
    public final AppCompatTextView tvAnswer;

    private ItemFaqAnswerBinding(FrameLayout root, AppCompatTextView tvAnswer) {
        this.root = root;
        this.tvAnswer = tvAnswer;
    }

    public static ItemFaqAnswerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_faq_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFaqAnswerBinding bind(View root) {
        int id = R.id.tv_answer;
        AppCompatTextView tvAnswer = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
        if (tvAnswer != null) {
            return new ItemFaqAnswerBinding((FrameLayout) root, tvAnswer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final FrameLayout getRoot() {
        return this.root;
    }
}
