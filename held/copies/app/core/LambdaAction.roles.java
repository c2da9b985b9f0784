// Roles moved out of app/core/LambdaAction.java (out of every build): kinds that no `new LambdaAction(k, ...)` builds —
// 1 (trusted-users continue click; its OnboardFragment exists nowhere), 3 (Room invalidation-tracker flow over the IPTV
// table: library internals), 4 (ReloadTarget reload), 8 (ThreadLocal holder) and 9 (GL float buffer): library internals
// and dead app roles whose classes exist nowhere in the tree.
package app.core;

final class LambdaActionRoles {
    public final Object invoke() {
        switch (this.kind) {
            // ---- case 1 ----
            case 1: {
                OnboardFragment onboardFragment = (OnboardFragment) payload;
                // The shared helper is created with argument 2 on first use and reused afterwards.
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = new Analytics(2);
                }
                Analytics helper = Analytics.secondaryInstance;
                Intrinsics.checkNotNull(helper);
                helper.logEvent("Onboard_Trusted_Continue_Click");
                OnboardActivity activity = onboardFragment.hostActivity;
                // Without a host activity the click is only logged.
                if (activity != null) activity.launchFragmentTask(new UiActionHandler(13, onboardFragment, activity));
                return Unit.INSTANCE;
            }
            // ---- case 3 ----
            case 3: {
                StepOwner invalidationTracker = ((RoomHolder) ((DatabaseHolder) ((EventRepository) payload).holder).wrapper).database.getInvalidationTracker();
                String[] tables = new String[]{"IPTV"};
                FunctionAdapter adapter = new FunctionAdapter(28);
                invalidationTracker.getClass();
                invalidationTracker.observers.validate(tables);
                AdContextHolder holder = invalidationTracker.contextHolder;
                holder.getClass();
                return new MirrorRepository(((RoomDatabase) holder.context), holder, tables, adapter);
            }
            // Case 4 moved to held/copies/app/core/LambdaAction.roles.java: nothing constructs them (live code builds LambdaAction kinds 0, 2, 5, 7, 11, 12, 13 only).
            // ---- case 4 ----
            case 4: {
                ReloadTarget reloadTarget = (ReloadTarget) payload;
                int requestLimit = MainActivity.MAX_REQUEST_LIMIT;
                reloadTarget.reload();
                return Unit.INSTANCE;
            }
            // ---- case 8 ----
            case 8: {
                ThreadLocalHolder threadLocalHolder = (ThreadLocalHolder) payload;
                ThreadLocal threadLocal = threadLocalHolder.threadLocal;
                // The ThreadLocal is created once per holder, and later calls return the same
                // instance.
                if (threadLocal == null) {
                    threadLocal = new ThreadLocal();
                    threadLocalHolder.threadLocal = threadLocal;
                }
                return threadLocal;
            }
            // Case 9 moved to held/copies/app/core/LambdaAction.roles.java: nothing constructs them (live code builds LambdaAction kinds 0, 2, 5, 7, 11, 12, 13 only).
            // ---- case 9 ----
            case 9: {
                FloatArrayHolder floatArrayHolder = (FloatArrayHolder) payload;
                // Each float takes 4 bytes, so 16 values give a 64-byte direct buffer in native
                // byte order.
                return ByteBuffer.allocateDirect(floatArrayHolder.values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            }
        }
    }
}
