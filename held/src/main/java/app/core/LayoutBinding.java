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
  public final int classId;

  public final Object rootContainer;

  public final Object titleBanner;

  public final Object descriptionBanner;

  public final Object titleBannerContainer;

  public final Object cancel;

  public final Object divider;

  public final Object divider1;

  public final Object ivThumbnail;

  public final Object videoId;

  public final Object descBanner1Container;

  public final Object descBanner2Container;

  public final Object enableApp;

  public final Object fbSimpleBottom;

  public final Object actionId;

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
          default: {
              return (ConstraintLayout) descBanner2Container;
          }
      }
  }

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

    public LayoutBinding(ExecutorService executorService, final Context context, final NetworkInfoProvider networkInfoProvider) {
        this.classId = 3;
        this.descBanner2Container = this;
        this.enableApp = LifecycleModule.create(context);
        this.fbSimpleBottom = LazyProvider.create(RootFactories.PROVIDER);
        this.actionId = LifecycleModule.create(executorService);
        LazyProvider tripleFactory7 = LazyProvider.create(new TripleProviderFactory((ValueProvider) this.enableApp, (ValueProvider) this.fbSimpleBottom, (ValueProvider) this.actionId, 7));
        LazyProvider pairFactory1 = LazyProvider.create(new InstancePairFactory((LifecycleModule) this.enableApp, (LifecycleModule) this.actionId, 1));
        LazyProvider pairFactory2 = LazyProvider.create(new InstancePairFactory((LifecycleModule) this.enableApp, (LifecycleModule) this.actionId, 2));
        LazyProvider executorLazy = LazyProvider.create((ValueProvider) this.actionId);
        LazyProvider cachedPair0 = LazyProvider.create(new CachedPairFactory(executorLazy, (LazyProvider) this.fbSimpleBottom, 0));
        LazyProvider shared = LazyProvider.create(SharedFactories.PROVIDER);
        this.cancel = LifecycleModule.create(networkInfoProvider);
        this.divider = LazyProvider.create(new TripleProviderFactory(cachedPair0, shared, (ValueProvider) this.cancel, 6));
        this.rootContainer = LazyProvider.create(new InstancePairFactory((LifecycleModule) this.actionId, (LifecycleModule) this.cancel, 0));
        FiveProviderFactory fiveFactory2 = new FiveProviderFactory(this.enableApp, (LazyProvider) this.divider, this.actionId, this.rootContainer, this.cancel, 2);
        this.commandNone = LazyProvider.create(fiveFactory2);
        int providerListCount = ProviderList.COUNT;
        List firstEntries = new ArrayList<>(4);
        List firstEmpty = Collections.EMPTY_LIST;
        firstEntries.add(tripleFactory7);
        firstEntries.add(pairFactory1);
        firstEntries.add(pairFactory2);
        firstEntries.add(this.commandNone);
        ProviderList firstSet = new ProviderList(firstEntries, firstEmpty);
        ComponentProvider componentProvider0 = new ComponentProvider(0, this);
        LazyProvider wrapper6 = LazyProvider.create(new ProviderWrapperFactory(6, componentProvider0));
        ComponentProvider componentProvider1 = new ComponentProvider(1, this);
        LazyProvider wrapper7 = LazyProvider.create(new ProviderWrapperFactory(7, componentProvider1));
        ComponentProvider componentProvider2 = new ComponentProvider(2, this);
        LazyProvider wrapper8 = LazyProvider.create(new ProviderWrapperFactory(8, componentProvider2));
        this.titleBanner = LazyProvider.create(new CachedPairFactory((LazyProvider) this.fbSimpleBottom, (LazyProvider) this.commandNone, 1));
        LazyProvider sixFactory = LazyProvider.create(new SixProviderFactory(wrapper6, wrapper7, wrapper8, (LifecycleModule) this.cancel, (LifecycleModule) this.actionId, (LazyProvider) this.titleBanner));
        LazyProvider fiveFactory3 = LazyProvider.create(new FiveProviderFactory(this.cancel, sixFactory, this.commandNone, this.actionId, this.titleBanner, 3));
        this.descriptionBanner = LazyProvider.create(new SingleInstanceFactory((LifecycleModule) this.actionId, 2));
        LazyProvider fourFactory = LazyProvider.create(new FourProviderFactory((LifecycleModule) this.enableApp, (LazyProvider) this.titleBanner, (LifecycleModule) this.cancel, (LazyProvider) this.descriptionBanner));
        LazyProvider fourFactory2 = LazyProvider.create(new FourProviderFactory(2, (LazyProvider) this.titleBanner, (LazyProvider) this.descriptionBanner, (LifecycleModule) this.enableApp, (LifecycleModule) this.cancel));
        List secondEntries = new ArrayList<>(3);
        List secondEmpty = Collections.EMPTY_LIST;
        secondEntries.add(fiveFactory3);
        secondEntries.add(fourFactory);
        secondEntries.add(fourFactory2);
        ProviderList secondSet = new ProviderList(secondEntries, secondEmpty);
        LazyProvider setsFactory = LazyProvider.create(new ProviderSetsFactory(firstSet, secondSet, (LifecycleModule) this.actionId, (LazyProvider) this.titleBanner));
        LazyProvider entryProvider = LazyProvider.create(EntryFactories.PROVIDER);
        LazyProvider singleFactory13 = LazyProvider.create(new SingleProviderFactory((LazyProvider) this.fbSimpleBottom, 13));
        List thirdEntries = new ArrayList<>(7);
        List thirdEmpty = Collections.EMPTY_LIST;
        thirdEntries.add(entryProvider);
        thirdEntries.add(tripleFactory7);
        thirdEntries.add(pairFactory1);
        thirdEntries.add(singleFactory13);
        thirdEntries.add(pairFactory2);
        thirdEntries.add(fourFactory);
        thirdEntries.add(fourFactory2);
        ProviderList thirdSet = new ProviderList(thirdEntries, thirdEmpty);
        this.titleBannerContainer = LazyProvider.create(new ProviderAndSetFactory(entryProvider, thirdSet, 11));
        this.divider1 = LazyProvider.create(new SingleProviderFactory((LazyProvider) this.titleBanner, 12));
        LazyProvider fourFactory0 = LazyProvider.create(new FourProviderFactory(0, (LazyProvider) this.titleBanner, (LazyProvider) this.divider1, (LifecycleModule) this.enableApp, (LifecycleModule) this.cancel));
        this.descBanner1Container = LazyProvider.create(new SevenProviderFactory(setsFactory, fiveFactory3, (LazyProvider) this.titleBannerContainer, (LazyProvider) this.titleBanner, (LazyProvider) this.divider, fourFactory0, (LifecycleModule) this.cancel));
        this.ivThumbnail = LazyProvider.create(new SingleInstanceFactory((LifecycleModule) this.enableApp, 1));
        this.videoId = LazyProvider.create(new SingleInstanceFactory((LifecycleModule) this.actionId, 3));
    }

}
