// Roles moved out of app/core/TaskDispatcher.java (out of every build): kinds that no `new TaskDispatcher(k, ...)` builds
// (5-7, 10, 11, 14, 17, 19, 21-26): file streams of moved classes, memory tracker, AI-chat dialogs, crash reporter, image
// decode sessions, audio sources and similar dead app roles and library internals whose classes mostly exist nowhere in
// the tree.
package app.core;

final class TaskDispatcherRoles {
    int kind;
    Object target;

    public final Object invoke() throws Exception {
        switch (this.kind) {
            // case 0 (the about screen's back button) is back in app/core/TaskDispatcher.java: AboutUsActivity builds it.
            // ---- case 5 ----
            case 5:
                // Inflated without a parent and not attached; the binding below holds the views.
                View c = LayoutInflater.from(((CastIssuesDialog) this.target).getContext()).inflate(R.layout.dialog_cast_issues, null, false);
                // i3 is the id reported when a required view is missing
                int i3 = R.id.txt_content;
                int i4 = R.id.content1;
                // Each lookup must find its view, or the chain stops and throws below. content1,
                // content3, txt_content and txt_title are only checked for presence: the layout
                // must have them even though the binding does not keep them.
                if (((AppCompatTextView) ViewBindings.findChildViewById(c, R.id.content1)) != null) {
                    i4 = R.id.content3;
                    if (((AppCompatTextView) ViewBindings.findChildViewById(c, R.id.content3)) != null) {
                        i4 = R.id.content4;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(c, R.id.content4);
                        if (appCompatTextView2 != null) {
                            View k = ViewBindings.findChildViewById(c, R.id.cycle);
                            if (k == null) {
                                i3 = R.id.cycle;
                            } else {
                                i4 = R.id.cycle1;
                                View k2 = ViewBindings.findChildViewById(c, R.id.cycle1);
                                if (k2 != null) {
                                    i4 = R.id.cycle3;
                                    View k3 = ViewBindings.findChildViewById(c, R.id.cycle3);
                                    if (k3 != null) {
                                        i4 = R.id.cycle4;
                                        View k4 = ViewBindings.findChildViewById(c, R.id.cycle4);
                                        if (k4 != null) {
                                            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(c, R.id.img);
                                            if (appCompatImageView == null) {
                                                i3 = R.id.img;
                                            } else {
                                                // The inflated root must be a FrameLayout; it fills
                                                // two binding fields, the root and one more.
                                                FrameLayout frameLayout2 = (FrameLayout) c;
                                                i4 = R.id.txtAiSupport;
                                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(c, R.id.txtAiSupport);
                                                if (appCompatTextView3 != null) {
                                                    if (((TextView) ViewBindings.findChildViewById(c, R.id.txt_content)) != null) {
                                                        // Set before the lookup, so a missing txtFeedback is
                                                        // reported by its own id.
                                                        i3 = R.id.txtFeedback;
                                                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(c, R.id.txtFeedback);
                                                        if (appCompatTextView4 != null) {
                                                            AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(c, R.id.txt_no);
                                                            if (appCompatTextView5 != null) {
                                                                if (((AppCompatTextView) ViewBindings.findChildViewById(c, R.id.txt_title)) != null) {
                                                                    return new DialogCastIssuesBinding(frameLayout2, appCompatTextView2, k, k2, k3, k4, appCompatImageView, frameLayout2, appCompatTextView3, appCompatTextView4, appCompatTextView5);
                                                                }
                                                                i3 = R.id.txt_title;
                                                            } else {
                                                                i3 = R.id.txt_no;
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    i3 = i4;
                                                }
                                            }
                                        } else {
                                            i3 = i4;
                                        }
                                    } else {
                                        i3 = i4;
                                    }
                                } else {
                                    i3 = i4;
                                }
                            }
                        } else {
                            i3 = i4;
                        }
                    } else {
                        i3 = i4;
                    }
                } else {
                    // i4 always holds the id of the lookup last tried, so copying it names the
                    // view that came back null.
                    i3 = i4;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(c.getResources().getResourceName(i3)));
            // Case 6 moved to held/copies/app/core/TaskDispatcher.roles.java: nothing constructs them (live code builds TaskDispatcher kinds 4, 8, 12, 13, 15, 16, 18, 27, 28 and 29 only).
            // ---- case 6 ----
            case 6:
                // A missing file throws FileNotFoundException, which invoke passes on unwrapped.
                return new FileInputStream(((di3) this.target).file);
            // Case 7 moved to held/copies/app/core/TaskDispatcher.roles.java: nothing constructs them (live code builds TaskDispatcher kinds 4, 8, 12, 13, 15, 16, 18, 27, 28 and 29 only).
            // ---- case 7 ----
            case 7:
                return new FileInputStream(((fi3) this.target).file);
            // ---- case 11 ----
            case 11:
                // Drops any still-pending posts of this runnable; nothing happens if none is
                // queued.
                MainThread.handler.removeCallbacks((DelayedRunnable) this.target);
                return Unit.INSTANCE;
            // ---- case 10 ----
            case 10:
                int i5 = NoInternetDialogBinding.stable;
                DataBinderMapperImpl dataBinderMapperImpl = BindingRegistry.mapper;
                return (NoInternetDialogBinding) DataBindingUtil.inflate(LayoutInflater.from((AiChatActivity) ((ChatDialogHolder) this.target).activity), R.layout.layout_dialog_chat_no_internet, null, false, null);
            // ---- case 14 ----
            case 14:
                int i6 = CollapseRoundedView.stable;
                // getDimensionPixelSize rounds to whole pixels; the int is then boxed as a Float.
                return Float.valueOf(((CollapseRoundedView) this.target).getResources().getDimensionPixelSize(R.dimen._10sdp));
            // ---- case 17 ----
            case 17:
                // ":memory:" is SQLite's name for a database kept only in memory, so nothing in it
                // outlives the connection.
                return ((DatabaseFactory) this.target).create(":memory:");
            // ---- case 19 ----
            case 19:
                MediaCodecInfo[] codecInfos = ((MediaCodecList) ((Codecs) this.target).lazyCapabilities.getValue()).getCodecInfos();
                Intrinsics.checkNotNullExpressionValue(codecInfos, "getCodecInfos(...)");
                // Returns the first encoder, in list order, that supports "video/avc" (H.264).
                // Returns null when none does.
                for (MediaCodecInfo mediaCodecInfo : codecInfos) {
                    if (mediaCodecInfo.isEncoder() && ByteArrayUtils.contains("video/avc", mediaCodecInfo.getSupportedTypes())) {
                        return mediaCodecInfo;
                    }
                }
                return null;
            // ---- case 21 ----
            case 21:
                return ((DataMirrorSession) this.target).resolve(MirrorStreamController.DEFAULT);
            // Case 22 moved to held/copies/app/core/TaskDispatcher.roles.java: nothing constructs them (live code builds TaskDispatcher kinds 4, 8, 12, 13, 15, 16, 18, 27, 28 and 29 only).
            // ---- case 22 ----
            case 22:
                ((Reporter) this.target).invoke(null, "port_closed");
                return Unit.INSTANCE;
            // Case 23 moved to held/copies/app/core/TaskDispatcher.roles.java: nothing constructs them (live code builds TaskDispatcher kinds 4, 8, 12, 13, 15, 16, 18, 27, 28 and 29 only).
            // ---- case 23 ----
            case 23:
                DecodeSession decodeSession = (DecodeSession) this.target;
                // Same as finished || pendingTimestamp != Long.MIN_VALUE: true once finished, or
                // while any timestamp other than Long.MIN_VALUE is stored.
                return Boolean.valueOf(!(!decodeSession.finished && decodeSession.pendingTimestamp.get() == Long.MIN_VALUE));
            // Case 24 moved to held/copies/app/core/TaskDispatcher.roles.java: nothing constructs them (live code builds TaskDispatcher kinds 4, 8, 12, 13, 15, 16, 18, 27, 28 and 29 only).
            // ---- case 24 ----
            case 24:
                BaseCastActivity animatedView = ((AnimatedHolder) this.target).owner;
                animatedView.showLoading(animatedView.getString(R.string.please_wait));
                return Unit.INSTANCE;
            // Case 25 moved to held/copies/app/core/TaskDispatcher.roles.java: nothing constructs them (live code builds TaskDispatcher kinds 4, 8, 12, 13, 15, 16, 18, 27, 28 and 29 only).
            // ---- case 25 ----
            case 25:
                RecheckTask recheckTask = (RecheckTask) this.target;
                // Cleared on every run, before the decision is made.
                recheckTask.scheduled = false;
                int i9 = recheckTask.pendingCount;
                boolean done = recheckTask.done;
                // condition runs on every pass, even when pendingCount or done already decides the
                // outcome.
                boolean booleanValue = ((Boolean) recheckTask.condition.invoke()).booleanValue();
                // A positive pendingCount or done gives NONE; otherwise a true condition gives
                // RECHECK_LATER and a false one gives STOP.
                int ordinal = (i9 > 0 || done ? RecheckDecision.NONE : booleanValue ? RecheckDecision.RECHECK_LATER : RecheckDecision.STOP).ordinal();
                // Branches go by ordinal: 0 completes, 1 reschedules and 2 does nothing.
                // Reordering RecheckDecision's constants changes which decision does what.
                if (ordinal == 0) {
                    // done is set before onDone runs, so a pass reached from inside onDone takes
                    // the NONE path.
                    recheckTask.done = true;
                    recheckTask.onDone.invoke();
                } else if (ordinal == 1) {
                    recheckTask.recheckLater();
                } else if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            // Case 26 moved to held/copies/app/core/TaskDispatcher.roles.java: nothing constructs them (live code builds TaskDispatcher kinds 4, 8, 12, 13, 15, 16, 18, 27, 28 and 29 only).
            // ---- case 26 ----
            case 26:
                return new AudioSourceWrapper((InternalAudioSource) this.target);
        }
        throw new IllegalArgumentException(String.valueOf(this.kind));
    }
}
