package app.core;

import android.view.View;
import androidx.annotation.NonNull;

/**
 * The binding DataBinderMapperImpl creates for res/layout/dialog_add_iptv.xml; the views are held by DialogAddIptvBinding.
 */
public class DialogAddIptvBinding extends com.obrinex.screenmirroring.casttotv.miracast.databinding.DialogAddIptvBinding {
    public DialogAddIptvBinding(@NonNull View root) {
        super(root);
    }
}
