package app.core;

import android.view.View;
import androidx.annotation.NonNull;
import com.obrinex.screenmirroring.casttotv.miracast.databinding.DialogAddIptvBinding;

/**
 * The binding DataBinderMapperImpl creates for res/layout/dialog_add_iptv.xml; the views are held by DialogAddIptvBinding.
 */
public class DialogAddIptvBinding extends DialogAddIptvBinding {
    public DialogAddIptvBinding(@NonNull View root) {
        super(root);
    }
}
