// Roles moved out of app/core/MirrorGuideDialog.java (out of every build): the default branch of onCreate
// (variant 3, the no-device guide). No code constructs a MirrorGuideDialog with a variant other than 0, 1
// or 2, and its click handler class (NoDeviceClickHandler) exists nowhere. Its binding is app/core/CastBrowserBinding.java.

            default:
                super.onCreate(bundle);
                // Every other variant can be cancelled normally.
                setCancelable(true);
                // The shared Analytics instance is created on first use and reused afterwards.
                // Each onCreate in this branch logs the step-1 event once.
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = new Analytics(2);
                }
                Analytics analytics = Analytics.secondaryInstance;
                Intrinsics.checkNotNull(analytics);
                analytics.logEvent("MirrorScr_Guide_Step1_show");
                // host must already hold an AnimatedView because the constructor never sets it.
                // The layout is inflated without a parent and not attached, since setContentView
                // attaches the root further down.
                View inflate = LayoutInflater.from((BaseCastActivity) this.host).inflate(R.layout.layout_dialog_mira_cast_no_device, null, false);
                // i always holds the id being looked up. When a lookup returns null, control falls
                // through to the exception at the end, which names that view.
                int i = R.id.btnContent1;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.btnContent1);
                if (appCompatTextView != null) {
                    i = R.id.btnContent2;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.btnContent2);
                    if (appCompatTextView2 != null) {
                        i = R.id.btnContent3;
                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.btnContent3);
                        if (appCompatTextView3 != null) {
                            i = R.id.img1;
                            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.img1);
                            if (appCompatImageView != null) {
                                i = R.id.img2;
                                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.img2);
                                if (appCompatImageView2 != null) {
                                    i = R.id.img3;
                                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.img3);
                                    if (appCompatImageView3 != null) {
                                        i = R.id.imgFaq;
                                        AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.imgFaq);
                                        if (appCompatImageView4 != null) {
                                            i = R.id.indicator1;
                                            View find = ViewBindings.findChildViewById(inflate, R.id.indicator1);
                                            if (find != null) {
                                                i = R.id.indicator2;
                                                View find2 = ViewBindings.findChildViewById(inflate, R.id.indicator2);
                                                if (find2 != null) {
                                                    i = R.id.indicator3;
                                                    View find3 = ViewBindings.findChildViewById(inflate, R.id.indicator3);
                                                    if (find3 != null) {
                                                        i = R.id.layout;
                                                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.layout);
                                                        if (constraintLayout != null) {
                                                            i = R.id.layoutContent1;
                                                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.layoutContent1);
                                                            if (constraintLayout2 != null) {
                                                                i = R.id.layoutContent2;
                                                                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.layoutContent2);
                                                                if (constraintLayout3 != null) {
                                                                    i = R.id.layoutContent3;
                                                                    ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.layoutContent3);
                                                                    if (constraintLayout4 != null) {
                                                                        i = R.id.llIndicator;
                                                                        // llIndicator and tv1 to tv6 are only checked for
                                                                        // presence; the binding does not keep them.
                                                                        if (((LinearLayoutCompat) ViewBindings.findChildViewById(inflate, R.id.llIndicator)) != null) {
                                                                            // The layout's root must be a FrameLayout. It is
                                                                            // passed to the binding twice, first and last.
                                                                            FrameLayout frameLayout4 = (FrameLayout) inflate;
                                                                            i = R.id.tv1;
                                                                            if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tv1)) != null) {
                                                                                i = R.id.tv2;
                                                                                if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tv2)) != null) {
                                                                                    i = R.id.tv3;
                                                                                    if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tv3)) != null) {
                                                                                        i = R.id.tv4;
                                                                                        if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tv4)) != null) {
                                                                                            i = R.id.tv5;
                                                                                            if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tv5)) != null) {
                                                                                                i = R.id.tv6;
                                                                                                if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tv6)) != null) {
                                                                                                    // Built only after every required view was found.
                                                                                                    this.binding = new CastBrowserBinding(frameLayout4, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4, find, find2, find3, constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4, frameLayout4);
                                                                                                    ViewUtils.setImage(appCompatImageView, R.drawable.img_bg_no_device_1);
                                                                                                    CastBrowserBinding castBrowserBinding2 = (CastBrowserBinding) this.binding;
                                                                                                    // binding was assigned just above. Each read is
                                                                                                    // still null-checked and would throw an
                                                                                                    // uninitialized-property error if it were null.
                                                                                                    if (castBrowserBinding2 == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    ViewUtils.setImage((AppCompatImageView) castBrowserBinding2.bottomIcon, R.drawable.img_bg_no_device_2);
                                                                                                    CastBrowserBinding castBrowserBinding3 = (CastBrowserBinding) this.binding;
                                                                                                    if (castBrowserBinding3 == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    ViewUtils.setImage((AppCompatImageView) castBrowserBinding3.closeIcon, R.drawable.img_bg_no_device_3);
                                                                                                    CastBrowserBinding castBrowserBinding4 = (CastBrowserBinding) this.binding;
                                                                                                    if (castBrowserBinding4 == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    // The inflated root becomes the dialog content only
                                                                                                    // after the three images are set.
                                                                                                    setContentView((FrameLayout) castBrowserBinding4.root);
                                                                                                    CastBrowserBinding castBrowserBinding5 = (CastBrowserBinding) this.binding;
                                                                                                    if (castBrowserBinding5 == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    // Indexes 0 to 3 go to the three text views and the
                                                                                                    // action icon in that order, and 4 goes to the
                                                                                                    // bottom layout. Keep each index with its view.
                                                                                                    ViewUtils.setTouchFeedback((AppCompatTextView) castBrowserBinding5.titleView, new NoDeviceClickHandler(this, 0));
                                                                                                    CastBrowserBinding castBrowserBinding6 = (CastBrowserBinding) this.binding;
                                                                                                    if (castBrowserBinding6 == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    ViewUtils.setTouchFeedback((AppCompatTextView) castBrowserBinding6.subtitleView, new NoDeviceClickHandler(this, 1));
                                                                                                    CastBrowserBinding castBrowserBinding7 = (CastBrowserBinding) this.binding;
                                                                                                    if (castBrowserBinding7 == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    ViewUtils.setTouchFeedback((AppCompatTextView) castBrowserBinding7.detailView, new NoDeviceClickHandler(this, 2));
                                                                                                    CastBrowserBinding castBrowserBinding8 = (CastBrowserBinding) this.binding;
                                                                                                    if (castBrowserBinding8 == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    ViewUtils.setTouchFeedback((AppCompatImageView) castBrowserBinding8.actionIcon, new NoDeviceClickHandler(this, 3));
                                                                                                    CastBrowserBinding castBrowserBinding9 = (CastBrowserBinding) this.binding;
                                                                                                    if (castBrowserBinding9 == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    FrameLayout frameLayout5 = (FrameLayout) castBrowserBinding9.bottomLayout;
                                                                                                    // bottomLayout is null-checked before its listener
                                                                                                    // is attached; the other views are cast and used
                                                                                                    // directly.
                                                                                                    Intrinsics.checkNotNullExpressionValue(frameLayout5, "r");
                                                                                                    ViewUtils.setTouchFeedback(frameLayout5, new NoDeviceClickHandler(this, 4));
                                                                                                    CastBrowserBinding castBrowserBinding10 = (CastBrowserBinding) this.binding;
                                                                                                    if (castBrowserBinding10 != null) {
                                                                                                        // The container gets a NavigationAction, not a
                                                                                                        // NoDeviceClickHandler.
                                                                                                        ViewUtils.setTouchFeedback((ConstraintLayout) castBrowserBinding10.containerView, new NavigationAction(7));
                                                                                                        return;
                                                                                                    } else {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        throw null;
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null. getResourceName gives a name of the
                // form "package:id/img2" for the missing view.
                String resourceName = inflate.getResources().getResourceName(i);
                // Throws before setContentView, so no content and no listeners have been set yet.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
