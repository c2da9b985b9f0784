/*
 * Plain holder for one item's title, subtitle, icon and radio button views, with no behaviour.
 */
package app.core;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

public final class ViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public ImageView iconView;
    public RadioButton radioButton;
}
