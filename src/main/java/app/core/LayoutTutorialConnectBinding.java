package app.core;

import android.view.View;
import androidx.annotation.NonNull;

/**
 * The binding DataBinderMapperImpl creates for res/layout/layout_tutorial_connect.xml; the views are held by TutorialConnectBinding.
 */
public class LayoutTutorialConnectBinding extends TutorialConnectBinding {
    public LayoutTutorialConnectBinding(@NonNull View root) {
        super(root);
    }
}
