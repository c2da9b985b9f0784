package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for res/layout/activity_best_answer_option.xml.
 */
public final class ActivityBestAnswerOptionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout bindingRoot;
    @NonNull
    public final LinearLayout option1;
    @NonNull
    public final LinearLayoutCompat option2;
    @NonNull
    public final LinearLayoutCompat option3;
    @NonNull
    public final AppCompatTextView otherWay;
    @NonNull
    public final AppCompatImageView ratio1;
    @NonNull
    public final AppCompatImageView ratio2;
    @NonNull
    public final AppCompatImageView ratio3;
    @NonNull
    public final AppCompatTextView skip;
    @NonNull
    public final AppCompatTextView tvPrivacy;
    @NonNull
    public final AppCompatTextView tvTerm;
    @NonNull
    public final AppCompatTextView txtTitle;
    @NonNull
    public final View view3;

    public ActivityBestAnswerOptionBinding(@NonNull ConstraintLayout bindingRootView, @NonNull LinearLayout option1, @NonNull LinearLayoutCompat option2, @NonNull LinearLayoutCompat option3, @NonNull AppCompatTextView otherWay, @NonNull AppCompatImageView ratio1, @NonNull AppCompatImageView ratio2, @NonNull AppCompatImageView ratio3, @NonNull AppCompatTextView skip, @NonNull AppCompatTextView tvPrivacy, @NonNull AppCompatTextView tvTerm, @NonNull AppCompatTextView txtTitle, @NonNull View view3) {
        this.bindingRoot = bindingRootView;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.otherWay = otherWay;
        this.ratio1 = ratio1;
        this.ratio2 = ratio2;
        this.ratio3 = ratio3;
        this.skip = skip;
        this.tvPrivacy = tvPrivacy;
        this.tvTerm = tvTerm;
        this.txtTitle = txtTitle;
        this.view3 = view3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return bindingRoot;
    }
}
