package app.core;

import android.view.View;
import androidx.annotation.NonNull;

/**
 * The binding DataBinderMapperImpl creates for res/layout/dialog_delete_iptv.xml; the views are held by DialogBinding.
 */
public class DialogDeleteIptvBinding extends DialogBinding {
    public DialogDeleteIptvBinding(@NonNull View root) {
        super(root);
    }
}
