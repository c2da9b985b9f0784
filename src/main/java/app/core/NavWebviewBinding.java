package app.core;

import android.view.View;
import androidx.annotation.NonNull;
import app.NavBarBinding;

/**
 * The binding DataBinderMapperImpl creates for res/layout/nav_webview.xml; the views are held by NavBarBinding.
 */
public class NavWebviewBinding extends NavBarBinding {
    public NavWebviewBinding(@NonNull View root) {
        super(root);
    }
}
