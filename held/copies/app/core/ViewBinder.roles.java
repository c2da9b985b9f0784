// Roles moved out of app/core/ViewBinder.java (out of every build): dead app roles whose classes exist nowhere in the tree
// and that nothing constructs: case 2 (the trusted-users/reviews onboarding page; OnboardFragment, OnboardAction; it was
// the only builder of ReviewAdapter) — no `new ViewBinder(owner, 2)` anywhere (0 ConnectFragment, 1 AnimatedIntroFragment,
// 3 OnboardWifiFragment).
package app.core;

final class ViewBinderRoles {
    // ---- Case 2 (OnboardFragment trusted-users page: OnboardFragment, OnboardAction, ReviewAdapter) (lines 237-311) ----
            case 2:
                final OnboardFragment onboardFragment = (OnboardFragment) this.owner;
                int i6 = R.id.bg_trusted1;
                AppCompatImageView bgTrusted1 = (AppCompatImageView) ViewBindings.findChildViewById(inflated, R.id.bg_trusted1);
                if (bgTrusted1 != null) {
                    i6 = R.id.bg_trusted2;
                    AppCompatImageView bgTrusted2 = (AppCompatImageView) ViewBindings.findChildViewById(inflated, R.id.bg_trusted2);
                    if (bgTrusted2 != null) {
                        i6 = R.id.bg_trusted3;
                        AppCompatImageView bgTrusted3 = (AppCompatImageView) ViewBindings.findChildViewById(inflated, R.id.bg_trusted3);
                        if (bgTrusted3 != null) {
                            i6 = R.id.brand;
                            if (((AppCompatImageView) ViewBindings.findChildViewById(inflated, R.id.brand)) != null) {
                                i6 = R.id.btn_next;
                                AppCompatButton trustedNextButton = (AppCompatButton) ViewBindings.findChildViewById(inflated, R.id.btn_next);
                                if (trustedNextButton != null) {
                                    if (((Guideline) ViewBindings.findChildViewById(inflated, R.id.guideline)) != null) {
                                        i6 = R.id.millions;
                                        if (((LinearLayoutCompat) ViewBindings.findChildViewById(inflated, R.id.millions)) != null) {
                                            i6 = R.id.orbit_users;
                                            TrustedUsersOrbitView trustedUsersOrbitView = (TrustedUsersOrbitView) ViewBindings.findChildViewById(inflated, R.id.orbit_users);
                                            if (trustedUsersOrbitView != null) {
                                                i6 = R.id.rv_review;
                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflated, R.id.rv_review);
                                                if (recyclerView != null) {
                                                    // The inflated root must be a ConstraintLayout, or
                                                    // this cast throws ClassCastException.
                                                    final ConstraintLayout constraintLayout3 = (ConstraintLayout) inflated;
                                                    // The binding is stored before the adapter, scroll
                                                    // listener and animations are set up below.
                                                    onboardFragment.binding = new LayoutLoadFailBinding(constraintLayout3, bgTrusted1, bgTrusted2, bgTrusted3, trustedNextButton, trustedUsersOrbitView, recyclerView);
                                                    Context context = constraintLayout3.getContext();
                                                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                                                    List list = (List) onboardFragment.reviews.getValue();
                                                    Intrinsics.checkNotNullParameter(list, "list");
                                                    // context and items are set on the adapter before it
                                                    // is attached to the RecyclerView.
                                                    ReviewAdapter reviewAdapter = new ReviewAdapter(1);
                                                    reviewAdapter.context = context;
                                                    reviewAdapter.items = list;
                                                    Context context2 = recyclerView.getContext();
                                                    // Orientation 0 is LinearLayoutManager.HORIZONTAL,
                                                    // and the layout is not reversed.
                                                    recyclerView.setLayoutManager(new LinearLayoutManager(context2, 0, false));
                                                    recyclerView.setAdapter(reviewAdapter);
                                                    // A null item animator turns off add, remove and
                                                    // change animations for the review items.
                                                    recyclerView.setItemAnimator(null);
                                                    // The argument is 200 times the review count. Five
                                                    // reviews give 1000, and an empty list gives 0.
                                                    recyclerView.scrollToPosition(list.isEmpty() ? 0 : list.size() * 200);
                                                    recyclerView.addOnScrollListener(new ScrollDispatchListener(1, onboardFragment));
                                                    onboardFragment.startAutoScroll();
                                                    // The rings are passed in reverse id order,
                                                    // bg_trusted3 first and bg_trusted1 last. The list
                                                    // must be in place before pulseRings and restart.
                                                    trustedUsersOrbitView.ringViews = CollectionsKt.listOf(new View[]{bgTrusted3, bgTrusted2, bgTrusted1});
                                                    trustedUsersOrbitView.pulseRings();
                                                    trustedUsersOrbitView.restart();
                                                    onboardFragment.setTouchAction(trustedNextButton, new OnboardAction(1, onboardFragment));
                                                    return;
                                                }
                                            }
                                        }
                                    } else {
                                        // The id is set here because the guideline check leaves i6
                                        // at btn_next.
                                        i6 = R.id.guideline;
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflated.getResources().getResourceName(i6)));
}
