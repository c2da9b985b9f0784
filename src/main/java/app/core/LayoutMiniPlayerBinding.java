package app.core;

import android.view.View;
import androidx.annotation.NonNull;

/**
 * The binding DataBinderMapperImpl creates for res/layout/layout_mini_player.xml; the views are held by MiniPlayerBinding.
 */
public class LayoutMiniPlayerBinding extends MiniPlayerBinding {
    public LayoutMiniPlayerBinding(@NonNull View root) {
        super(root);
    }
}
