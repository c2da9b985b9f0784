/*
 * Text view that sets its own id to R.id.tvTitle after construction, replacing any id given in the
 * layout.
 */
package com.obrinex.ads.listapplite;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.obrinex.ads.R;

public final class EcoAppTitleView extends AppCompatTextView {
    public EcoAppTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setId(R.id.tvTitle);
    }
}
