package app.core;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_iptv_channel (one row of the IPTV channel list: logo, name, address), built
 * by LibraryAdapter type 3.
 */
public final class IptvChannelItemBinding implements ViewBinding {
    public final LinearLayoutCompat root;
    public final AppCompatImageView imgLogo;
    public final AppCompatTextView txtAddress;
    public final AppCompatTextView txtName;

    public IptvChannelItemBinding(LinearLayoutCompat root, AppCompatImageView imgLogo, AppCompatTextView txtAddress, AppCompatTextView txtName, int kind) {
        this.root = root;
        this.imgLogo = imgLogo;
        this.txtAddress = txtAddress;
        this.txtName = txtName;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
