package app.core;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for fragment_channel_list (the app list of the Chromecast / Android TV remote).
 * setThemeType applies the remote's theme: 1 is the light theme, any other value the dark one.
 */
public final class FragmentChannelListBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView rvChannel;
    public final TextView txtChannelEmpty;
    public final TextView txtChannelTitle;

    public FragmentChannelListBinding(LinearLayout root, RecyclerView rvChannel, TextView txtChannelEmpty,
            TextView txtChannelTitle) {
        this.root = root;
        this.rvChannel = rvChannel;
        this.txtChannelEmpty = txtChannelEmpty;
        this.txtChannelTitle = txtChannelTitle;
    }

    public static FragmentChannelListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_channel_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = R.id.rv_channel;
        RecyclerView rvChannel = (RecyclerView) ViewBindings.findChildViewById(root, R.id.rv_channel);
        if (rvChannel != null) {
            id = R.id.txt_channel_empty;
            TextView txtChannelEmpty = (TextView) ViewBindings.findChildViewById(root, R.id.txt_channel_empty);
            if (txtChannelEmpty != null) {
                id = R.id.txt_channel_title;
                TextView txtChannelTitle = (TextView) ViewBindings.findChildViewById(root, R.id.txt_channel_title);
                if (txtChannelTitle != null) {
                    return new FragmentChannelListBinding((LinearLayout) root, rvChannel, txtChannelEmpty, txtChannelTitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public final void setThemeType(int themeType) {
        boolean light = themeType == 1;
        this.root.setBackgroundColor(light ? Color.WHITE : Color.parseColor("#1E1E1E"));
        int textColor = light ? Color.parseColor("#262626") : Color.WHITE;
        this.txtChannelTitle.setTextColor(textColor);
        this.txtChannelEmpty.setTextColor(textColor);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
