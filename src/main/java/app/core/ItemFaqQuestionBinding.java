package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/item_faq_question.xml: a FAQ question (or section title) row.
 */
public final class ItemFaqQuestionBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatTextView tvQuestion;
    public final AppCompatImageView ivArrow;

    private ItemFaqQuestionBinding(LinearLayout root, AppCompatTextView tvQuestion, AppCompatImageView ivArrow) {
        this.root = root;
        this.tvQuestion = tvQuestion;
        this.ivArrow = ivArrow;
    }

    public static ItemFaqQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_faq_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFaqQuestionBinding bind(View root) {
        int id = R.id.tv_question;
        AppCompatTextView tvQuestion = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
        if (tvQuestion != null) {
            id = R.id.iv_arrow;
            AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (ivArrow != null) {
                return new ItemFaqQuestionBinding((LinearLayout) root, tvQuestion, ivArrow);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final LinearLayout getRoot() {
        return this.root;
    }
}
