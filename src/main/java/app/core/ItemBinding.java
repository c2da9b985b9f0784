/*
 * View binding for a list item whose root is a ConstraintLayout holding title, subtitle, time and
 * duration text views plus icon and close image views. The constructor only stores the references,
 * and getRoot returns the layout.
 */
package app.core;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatImageView closeView;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatTextView timeView;

  @NonNull
  public final AppCompatTextView durationView;

  public ItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView titleView,
                      @NonNull AppCompatImageView iconView, @NonNull AppCompatImageView closeView,
                      @NonNull AppCompatTextView subtitleView, @NonNull AppCompatTextView timeView,
                      @NonNull AppCompatTextView durationView) {

    this.rootLayout = rootLayout;
    this.titleView = titleView;

    this.iconView = iconView;

    this.closeView = closeView;

    this.subtitleView = subtitleView;
    this.timeView = timeView;
    this.durationView = durationView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    // Returns the same layout instance passed to the constructor, which serves as the item's root
    // view.
    return rootLayout;
  }


}
