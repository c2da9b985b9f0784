/*
 * Draws a cross-promotion banner for a companion remote app. Each constructor lazily builds an
 * ItemBinding, fills the icon and texts, hides timeView, adds the inflated root to this frame and
 * wires the click handlers. onOpenButtonClick reveals timeView on its first call and opens an info
 * page after that. The install path either asks for confirmation before redirecting to an
 * installed package or opens a store listing. When the view is attached, it searches up the view
 * tree for the nearest lifecycle owner and starts a loading coroutine in that owner's scope.
 */
package com.obrinex.screenmirroring.casttotv.miracast.ads.cross;

import androidx.lifecycle.LifecycleOwner;

import app.ActionViewUtils;
import app.core.BannerLoadCoroutine2;
import app.BindingFactory;
import app.ClickForwarder;
import app.core.ConfirmDialog;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.core.ItemBinding;
import app.core.BaseArgs;
import app.core.LazyValue2;
import app.core.UiTask;
import app.core.ViewUtils;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import androidx.viewbinding.ViewBindings;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.ResultKt;

public final class ViewCrossBanner extends FrameLayout {
	public static final int FLAG_HIDDEN = 0;
	/**
	 * This is a lazily created helper that also holds the ConfirmDialog built by
	 * onInstallButtonClick, so each install tap on an installed package replaces the stored
	 * dialog.
	 */
	public final LazyValue2 actionViewUtils;
	public final LazyValue2 binding;

	/**
	 * The three constructors run the same steps in the same order, so a change to one must be made
	 * to all three.
	 */
	public ViewCrossBanner(Context context) {
		super(context);
		Intrinsics.checkNotNull(context);
		// The binding must be assigned before bindContent runs, because bindContent and every
		// later step read it through getBinding.
		this.binding =
				new LazyValue2(new BindingFactory(14, this));
		this.actionViewUtils =
				new LazyValue2(new BaseArgs(12));
		bindContent();
		getBinding().timeView.setVisibility(View.INVISIBLE);
		// Adding rootLayout here is what places the banner content inside this frame, and
		// bindContent has already filled it by this point.
		addView(getBinding().rootLayout);
		bindClickListeners();
	}

	public ViewCrossBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		Intrinsics.checkNotNull(context);
		this.binding =
				new LazyValue2(new BindingFactory(14, this));
		this.actionViewUtils =
				new LazyValue2(new BaseArgs(12));
		bindContent();
		getBinding().timeView.setVisibility(View.INVISIBLE);
		addView(getBinding().rootLayout);
		bindClickListeners();
	}

	public ViewCrossBanner(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		Intrinsics.checkNotNull(context);
		this.binding =
				new LazyValue2(new BindingFactory(14, this));
		this.actionViewUtils =
				new LazyValue2(new BaseArgs(12));
		bindContent();
		getBinding().timeView.setVisibility(View.INVISIBLE);
		addView(getBinding().rootLayout);
		bindClickListeners();
	}

	public static void onOpenButtonClick(ViewCrossBanner host, View view) {
		// The first tap only reveals timeView, and later taps open the info page.
		if (host.getBinding().timeView.getVisibility() == View.VISIBLE) {
			Context context = host.getContext();
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The page opens with ACTION_VIEW and nothing catches the call, so on a device with no
			// handler for the link, ActivityNotFoundException reaches the caller.
			intent.setData(Uri.parse("https://policy.example/inhouse-ads"));
			context.startActivity(intent);
			return;
		}
		host.getBinding().timeView.setVisibility(View.VISIBLE);
	}

	/**
	 * Looks up each required child in turn and records in id which lookup is running, so a missing
	 * view produces an exception that names exactly that ID. For example, a layout without
	 * txt_description fails with R.id.txt_description in the message. icAd and linearLayoutCompat2
	 * must exist but are not kept in the binding.
	 */
	public static ItemBinding createBinding(ViewCrossBanner host) {
		View root = LayoutInflater.from(host.getContext()).inflate(R.layout.ads_cross_banner, null, false);
		int id = R.id.bt_open_ads;
		AppCompatTextView bt_open_ads = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.bt_open_ads);
		if (bt_open_ads != null) {
			id = R.id.icAd;
			if ((AppCompatImageView) ViewBindings.findChildViewById(root, R.id.icAd) != null) {
				id = R.id.ic_app;
				AppCompatImageView ic_app = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ic_app);
				if (ic_app != null) {
					id = R.id.iv_ads_info;
					AppCompatImageView iv_ads_info = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.iv_ads_info);
					if (iv_ads_info != null) {
						id = R.id.linearLayoutCompat2;
						if ((LinearLayoutCompat) ViewBindings.findChildViewById(root, R.id.linearLayoutCompat2) != null) {
							id = R.id.title;
							AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.title);
							if (title != null) {
								id = R.id.tv_ads_info;
								AppCompatTextView tv_ads_info = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tv_ads_info);
								if (tv_ads_info != null) {
									id = R.id.txt_description;
									AppCompatTextView txt_description = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.txt_description);
									if (txt_description != null) {
										return new ItemBinding(
												(ConstraintLayout) root,
												bt_open_ads,
												ic_app,
												iv_ads_info,
												title,
												tv_ads_info,
												txt_description);
									}
								}
							}
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
	}

	/**
	 * Reads the target package from R.string.package_remote. If that package is installed, a
	 * confirm dialog is shown whose onConfirm is a UiTask for that package and context; otherwise
	 * a store page is opened.
	 */
	public static void onInstallButtonClick(ViewCrossBanner host, View invokeChainNode) {
		ActionViewUtils actionViewUtils = host.getActionViewUtils();
		Context context = host.getContext();
		String packageName = context.getResources().getString(R.string.package_remote);
		PackageManager packageManager = context.getPackageManager();
		if (ActionViewUtils.isInstalled(packageManager, packageName)) {
			// The new dialog is stored on the shared helper before use, so the null checks that
			// follow pass, since the field was just assigned a constructed object.
			ConfirmDialog dialog = actionViewUtils.dialog = new ConfirmDialog(context);
			String title = context.getString(R.string.redirects);
			String message = context.getString(R.string.content_redirect_remote);
			dialog.setTexts(title, message);
			ConfirmDialog current = actionViewUtils.dialog;
			if (current != null) {
				current.onConfirm = (Function0) new UiTask(0, context, packageName);
			}
			Dialog shown = actionViewUtils.dialog;
			if (shown != null) {
				shown.show();
				return;
			}
		} else {
			// Each ActivityNotFoundException falls through to the next link in this order: web
			// listing, market link, market link again, then web listing. The last attempt is not
			// caught, so if nothing handles any of them the exception reaches the caller.
			try {
				context.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=".concat(packageName))));
			} catch (ActivityNotFoundException e) {
				try {
					context.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=".concat(packageName))));
				} catch (ActivityNotFoundException e1) {
					try {
						context.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=".concat(packageName))));
					} catch (ActivityNotFoundException e2) {
						context.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id=".concat(packageName))));
					}
				}
			}
		}
	}

	/**
	 * Uses the same package resource and install check as onInstallButtonClick, so the two agree
	 * on whether the remote app is present.
	 */
	public static final boolean isRemoteAppInstalled(ViewCrossBanner host) {
		String packageName = host.getContext().getResources().getString(R.string.package_remote);
		PackageManager packageManager = host.getContext().getPackageManager();

		return ActionViewUtils.isInstalled(packageManager, packageName);
	}

	private final ActionViewUtils getActionViewUtils() {
		return (ActionViewUtils) this.actionViewUtils.getValue();
	}

	private final ItemBinding getBinding() {
		return (ItemBinding) this.binding.getValue();
	}

	/**
	 * Picks R.string.open when installed is true and R.string.install otherwise, and bindContent
	 * starts the banner with the install label.
	 */
	public final void setButtonLabel(boolean installed) {
		getBinding().titleView.setText(getResources().getString(installed ? R.string.open : R.string.install));
	}

	/**
	 * Both views get touch feedback through a ClickForwarder bound to this banner, and the integer
	 * argument, 0 or 1, is the only thing that separates the two handlers.
	 */
	public final void bindClickListeners() {
		ViewUtils.setTouchFeedback(getBinding().titleView, new ClickForwarder(this, 0));
		ViewUtils.setTouchFeedback(getBinding().closeView, new ClickForwarder(this, 1));
	}

	public final void bindContent() {
		// Any Throwable from Glide is caught and wrapped in a failure value that is then
		// discarded, so a failed icon load still lets the two texts and the button label be set.
		try {
			Glide.with(this)
					.load(R.drawable.img_app_remote_cross)
					.into(getBinding().iconView);
		} catch (Throwable t) {
			ResultKt.createFailure(t);
		}
		getBinding().subtitleView.setText(getContext().getString(R.string.app_name_remote_coss));
		getBinding().durationView.setText(getContext().getString(R.string.free_screen_recorder_app_nfull_version_with_more_features));
		setButtonLabel(false);
	}

	@Override
	public final void onAttachedToWindow() {
		// The search starts at this view and checks the lifecycle-owner tag at each step before
		// moving to the parent. When getParent is null it falls back to the disjoint-parent tag,
		// and it stops at the first owner found or when the next step is not a View.
		super.onAttachedToWindow();
		View startView = this;
		LifecycleOwner owner = null;
		// Walk up the view tree (including disjoint parents) to find the lifecycle owner.
		while (true) {
			if (startView == null) {
				startView = null;
				break;
			}
			Object viewTreeLifecycleOwnerTag = startView.getTag(R.id.view_tree_lifecycle_owner);
			LifecycleOwner owner2 = viewTreeLifecycleOwnerTag instanceof LifecycleOwner ? (LifecycleOwner) viewTreeLifecycleOwnerTag : null;
			if (owner2 != null) {
				owner = owner2;
				break;
			}
			ViewParent parent = startView.getParent();
			ViewParent it = parent;
			if (parent == null) {
				Object disjointTag = startView.getTag(R.id.view_tree_disjoint_parent);
				it = disjointTag instanceof ViewParent ? (ViewParent) disjointTag : null;
			}
			if (it instanceof View) {
				startView = (View) it;
			} else {
				startView = null;
			}
		}
		// With no owner anywhere up the tree, nothing is launched. With an owner, the coroutine
		// runs in that owner's lifecycleScope and is cancelled when the owner is destroyed, and
		// each new attach launches it again.
		if (owner != null) {
			BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new BannerLoadCoroutine2(this, null, 3));
		}
	}
}
