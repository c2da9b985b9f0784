package com.obrinex.screenmirroring.casttotv.miracast.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for res/layout/layout_item_auto_scroll.xml.
 */
public final class LayoutItemAutoScrollBinding implements ViewBinding {
    @NonNull
    private final CardView bindingRoot;
    @NonNull
    public final CardView card;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final AppCompatTextView txt;

    public LayoutItemAutoScrollBinding(@NonNull CardView bindingRootView, @NonNull CardView card, @NonNull AppCompatImageView image, @NonNull AppCompatTextView txt) {
        this.bindingRoot = bindingRootView;
        this.card = card;
        this.image = image;
        this.txt = txt;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return bindingRoot;
    }
}
