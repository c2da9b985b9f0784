package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for fragment_cast (CastFragment). layoutConnecting is the overlay shown while a TV
 * connection is being made; MainActivity hides it when the connection fails.
 */
public final class FragmentCastBinding implements ViewBinding {
    public final FrameLayout root;
    public final Button btnBrowserMirror;
    public final Button btnConnectDevice;
    public final Button btnScreenMirroring;
    public final LinearLayout layoutConnecting;
    public final TextView txtCastStatus;

    public FragmentCastBinding(FrameLayout root, Button btnBrowserMirror, Button btnConnectDevice,
            Button btnScreenMirroring, LinearLayout layoutConnecting, TextView txtCastStatus) {
        this.root = root;
        this.btnBrowserMirror = btnBrowserMirror;
        this.btnConnectDevice = btnConnectDevice;
        this.btnScreenMirroring = btnScreenMirroring;
        this.layoutConnecting = layoutConnecting;
        this.txtCastStatus = txtCastStatus;
    }

    public static FragmentCastBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = R.id.btn_browser_mirror;
        Button btnBrowserMirror = (Button) ViewBindings.findChildViewById(root, R.id.btn_browser_mirror);
        if (btnBrowserMirror != null) {
            id = R.id.btn_connect_device;
            Button btnConnectDevice = (Button) ViewBindings.findChildViewById(root, R.id.btn_connect_device);
            if (btnConnectDevice != null) {
                id = R.id.btn_screen_mirroring;
                Button btnScreenMirroring = (Button) ViewBindings.findChildViewById(root, R.id.btn_screen_mirroring);
                if (btnScreenMirroring != null) {
                    id = R.id.layout_connecting;
                    LinearLayout layoutConnecting = (LinearLayout) ViewBindings.findChildViewById(root, R.id.layout_connecting);
                    if (layoutConnecting != null) {
                        id = R.id.txt_cast_status;
                        TextView txtCastStatus = (TextView) ViewBindings.findChildViewById(root, R.id.txt_cast_status);
                        if (txtCastStatus != null) {
                            return new FragmentCastBinding((FrameLayout) root, btnBrowserMirror, btnConnectDevice,
                                    btnScreenMirroring, layoutConnecting, txtCastStatus);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
