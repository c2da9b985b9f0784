/*
 * View binding for three layouts. Each constructor records a classId and spreads its views over
 * the same fifteen Object fields, so the view type in a field depends on which constructor ran.
 * Callers must check classId before casting a field. getRoot does this: it returns the FrameLayout
 * in rootContainer for classId 1 and the ConstraintLayout in descBanner2Container otherwise.
 */
package app.core;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Holds either the views of one of three layouts (classId 0, 1, 2) or the providers
 * of a dependency graph (classId 3).
 */
public final class LayoutBinding implements ViewBinding {
  /**
   * Is 0, 1 or 2, fixed by the constructor that ran; it decides how getRoot and callers must cast
   * each field.
   */
  public final int classId;

  /**
   * FrameLayout for classId 0 and 1, ProgressBar for classId 2.
   */
  public final Object rootContainer;

  public final Object titleBanner;

  public final Object descriptionBanner;

  public final Object titleBannerContainer;

  /**
   * AppCompatImageView for classId 1, AppCompatButton for classId 0 and 2.
   */
  public final Object cancel;

  /**
   * AppCompatImageView for classId 1, LinearLayoutCompat for classId 0 and 2.
   */
  public final Object divider;

  /**
   * AppCompatImageView for classId 1, AppCompatTextView for classId 0 and 2.
   */
  public final Object divider1;

  public final Object ivThumbnail;

  public final Object videoId;

  /**
   * Plain View for classId 1, AppCompatTextView for classId 0 and 2.
   */
  public final Object descBanner1Container;

  /**
   * ConstraintLayout under every classId; getRoot returns it for classId 0 and 2.
   */
  public final Object descBanner2Container;

  public final Object enableApp;

  /**
   * ConstraintLayout for classId 0 and 1, LinearLayoutCompat for classId 2; actionId follows the
   * same split.
   */
  public final Object fbSimpleBottom;

  public final Object actionId;

  /**
   * FrameLayout for classId 0 and 1, AppCompatImageView for classId 2.
   */
  public final Object commandNone;

  @Override
  public View getRoot() {
      switch (classId) {
          case 0: {
              return (ConstraintLayout) descBanner2Container;
          }
          case 1: {
              return (FrameLayout) rootContainer;
          }
          // Covers classId 2 and any other value, casting descBanner2Container the same way as
          // case 0.
          default: {
              return (ConstraintLayout) descBanner2Container;
          }
      }
  }

      /**
       * classId 1. Parameters are not stored in field order: the first FrameLayout becomes the
       * root, the first ConstraintLayout goes to descBanner2Container, and the last FrameLayout
       * goes to commandNone.
       */
      public LayoutBinding(FrameLayout frameLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, View view, View view2, View view3, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, FrameLayout frameLayout2) {
        this.classId = 1;
        this.rootContainer = frameLayout;
        this.titleBanner = appCompatTextView;
        this.descriptionBanner = appCompatTextView2;
        this.titleBannerContainer = appCompatTextView3;
        this.cancel = appCompatImageView2;
        this.divider = appCompatImageView3;
        this.divider1 = appCompatImageView4;
        this.ivThumbnail = view;
        this.videoId = view2;
        this.descBanner1Container = view3;
        this.descBanner2Container = constraintLayout;
        this.enableApp = constraintLayout2;
        this.fbSimpleBottom = constraintLayout3;
        this.actionId = constraintLayout4;
        this.commandNone = frameLayout2;
    }

    /**
     * classId 0: the ConstraintLayout passed first is the view getRoot returns, and both
     * FrameLayouts go to rootContainer and commandNone.
     */
    public LayoutBinding(ConstraintLayout constraintLayout, AppCompatButton appCompatButton, LinearLayoutCompat linearLayoutCompat, FrameLayout frameLayout, FrameLayout frameLayout2, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, View view, View view2) {
        this.classId = 0;
        this.descBanner2Container = constraintLayout;
        this.cancel = appCompatButton;
        this.divider = linearLayoutCompat;
        this.rootContainer = frameLayout;
        this.commandNone = frameLayout2;
        this.enableApp = constraintLayout2;
        this.fbSimpleBottom = constraintLayout3;
        this.actionId = constraintLayout4;
        this.titleBanner = appCompatTextView;
        this.descriptionBanner = appCompatTextView2;
        this.titleBannerContainer = appCompatTextView3;
        this.divider1 = appCompatTextView4;
        this.descBanner1Container = appCompatTextView5;
        this.ivThumbnail = view;
        this.videoId = view2;
    }

    /**
     * classId 2: the ProgressBar lands in rootContainer and the trailing image view in
     * commandNone, so casting either to FrameLayout under this classId throws ClassCastException.
     */
    public LayoutBinding(ConstraintLayout constraintLayout, AppCompatButton appCompatButton, LinearLayoutCompat linearLayoutCompat, LinearLayoutCompat linearLayoutCompat2, AppCompatTextView appCompatTextView, LinearLayoutCompat linearLayoutCompat3, ConstraintLayout constraintLayout2, ProgressBar progressBar, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, View view, View view2, AppCompatTextView appCompatTextView5, AppCompatImageView appCompatImageView) {
        this.classId = 2;
        this.descBanner2Container = constraintLayout;
        this.cancel = appCompatButton;
        this.divider = linearLayoutCompat;
        this.fbSimpleBottom = linearLayoutCompat2;
        this.titleBanner = appCompatTextView;
        this.actionId = linearLayoutCompat3;
        this.enableApp = constraintLayout2;
        this.rootContainer = progressBar;
        this.descriptionBanner = appCompatTextView2;
        this.titleBannerContainer = appCompatTextView3;
        this.divider1 = appCompatTextView4;
        this.ivThumbnail = view;
        this.videoId = view2;
        this.descBanner1Container = appCompatTextView5;
        this.commandNone = appCompatImageView;
    }

    // Role classId 3 (a copied Google Mobile Ads/Firebase dependency graph that no live code builds) moved to
    // held/copies/app/core/LayoutBinding.roles.java.

}
