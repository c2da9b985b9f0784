package app.core;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for the onboarding welcome pages, res/layout/layout_onboard_hi_there_slide.xml and
 * layout_onboard_hi_there_holiday.xml (same ids): the slide pager with its dots and caption, the
 * title and description, and the continue button (btn, also nextButton).
 */
public final class BroadcastHelper implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final LinearLayout dotsIndicator;
    @NonNull
    public final AppCompatTextView textView;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final AppCompatTextView subtitle;
    @NonNull
    public final AppCompatButton btn;
    @NonNull
    public final AppCompatButton nextButton;

    private BroadcastHelper(@NonNull ConstraintLayout root, @NonNull ViewPager2 pager, @NonNull LinearLayout dotsIndicator,
            @NonNull AppCompatTextView textView, @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle,
            @NonNull AppCompatButton btn) {
        this.root = root;
        this.pager = pager;
        this.dotsIndicator = dotsIndicator;
        this.textView = textView;
        this.title = title;
        this.subtitle = subtitle;
        this.btn = btn;
        this.nextButton = btn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static BroadcastHelper bind(@NonNull View bindingView) {
        int id;
        missingId: {
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(bindingView, id);
            if (pager == null) {
                break missingId;
            }
            id = R.id.dots_indicator;
            LinearLayout dots = ViewBindings.findChildViewById(bindingView, id);
            if (dots == null) {
                break missingId;
            }
            id = R.id.text_view;
            AppCompatTextView textView = ViewBindings.findChildViewById(bindingView, id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.txt_title;
            AppCompatTextView title = ViewBindings.findChildViewById(bindingView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.txt_des;
            AppCompatTextView subtitle = ViewBindings.findChildViewById(bindingView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.btn_next;
            AppCompatButton btn = ViewBindings.findChildViewById(bindingView, id);
            if (btn == null) {
                break missingId;
            }
            return new BroadcastHelper((ConstraintLayout) bindingView, pager, dots, textView, title, subtitle, btn);
        }
        String missingName = bindingView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
