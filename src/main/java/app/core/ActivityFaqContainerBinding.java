package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for activity_faq_container (FAQActivity): the title bar and the container FaqFragment is
 * placed in.
 */
public final class ActivityFaqContainerBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatImageView btnBack;
    public final FrameLayout faqContainer;
    public final View layoutTitle;

    public ActivityFaqContainerBinding(LinearLayout root, AppCompatImageView btnBack, FrameLayout faqContainer, View layoutTitle) {
        this.root = root;
        this.btnBack = btnBack;
        this.faqContainer = faqContainer;
        this.layoutTitle = layoutTitle;
    }

    public static ActivityFaqContainerBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_faq_container, null, false);
        int id = R.id.btn_back;
        AppCompatImageView btnBack = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.btn_back);
        if (btnBack != null) {
            id = R.id.faq_container;
            FrameLayout faqContainer = (FrameLayout) ViewBindings.findChildViewById(root, R.id.faq_container);
            if (faqContainer != null) {
                id = R.id.layout_title;
                View layoutTitle = ViewBindings.findChildViewById(root, R.id.layout_title);
                if (layoutTitle != null) {
                    return new ActivityFaqContainerBinding((LinearLayout) root, btnBack, faqContainer, layoutTitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
