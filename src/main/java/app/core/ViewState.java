/*
 * Plain mutable holder with no behaviour. It keeps a saved Bundle, five boolean flags, a
 * StateHolder, menu objects, a Context, two views, and four ints named left, top, right and
 * bottom. Nothing here keeps these fields consistent.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.view.menu.ListMenuPresenter;
import androidx.appcompat.view.menu.MenuBuilder;

public final class ViewState {
    public Bundle savedState;
    public boolean isVisible;
    public boolean isActive;
    public boolean isReady;
    public boolean isLoading;
    public boolean isCancelled;
    public StateHolder holder;
    public int left;
    public MenuBuilder presenter;
    public ListMenuPresenter navigator;
    public Context callback;
    public View primaryView;
    public int bottom;
    public int top;
    public int right;
    public View secondaryView;
}
