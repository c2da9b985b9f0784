package app.core;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of one folder row of the library screens: item_folder.xml (kind 0, photo/video folders)
 * and item_folder_music.xml (kind 1, music folders). layoutItem is the row itself, collapsed for
 * an empty folder.
 */
public final class FolderItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView imgThumb;
    public final View layoutItem;
    public final AppCompatTextView txtName;
    public final AppCompatTextView txtNumber;
    public final int kind;

    public FolderItemBinding(ConstraintLayout rootView, AppCompatImageView imgThumb, View layoutItem, AppCompatTextView txtName, AppCompatTextView txtNumber, int kind) {
        this.rootView = rootView;
        this.imgThumb = imgThumb;
        this.layoutItem = layoutItem;
        this.txtName = txtName;
        this.txtNumber = txtNumber;
        this.kind = kind;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
