package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * "Having trouble casting?" (layout dialog_cast_issues), shown by a cast screen when casting
 * fails. Its buttons run CastIssuesHandler: Ask AI support 0, Close 1, Send feedback 2.
 */
public final class CastIssuesDialog extends BaseDialog {
    public final Context context;
    // The file helper the feedback mail goes through, made on first use.
    public final LazyValue2 fileUtilsLazy = new LazyValue2(() -> FileUtils.INSTANCE);
    public DialogCastIssuesBinding binding;

    public CastIssuesDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setCancelable(true);
        FrameLayout root = (FrameLayout) LayoutInflater.from(this.context).inflate(R.layout.dialog_cast_issues, null, false);
        this.binding = new DialogCastIssuesBinding(root, (AppCompatTextView) root.findViewById(R.id.content4), root.findViewById(R.id.cycle), root.findViewById(R.id.cycle1), root.findViewById(R.id.cycle3), root.findViewById(R.id.cycle4), (AppCompatImageView) root.findViewById(R.id.img), root, (AppCompatTextView) root.findViewById(R.id.txtAiSupport), (AppCompatTextView) root.findViewById(R.id.txtFeedback), (AppCompatTextView) root.findViewById(R.id.txt_no));
        setContentView(root);
        ViewUtils.setOnSingleClick(this.binding.txtAiSupport, new CastIssuesHandler(this, 0));
        ViewUtils.setOnSingleClick(this.binding.txtNo, new CastIssuesHandler(this, 1));
        ViewUtils.setOnSingleClick(this.binding.txtFeedback, new CastIssuesHandler(this, 2));
    }
}
