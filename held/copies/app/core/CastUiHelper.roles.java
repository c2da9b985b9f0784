// Roles moved out of app/core/CastUiHelper.java (out of every build): startCastCoroutine(), which nothing calls and whose
// CastCoroutine exists nowhere, and startRemoteCoroutine(), which nothing calls; it launched CastActionCoroutine kind 16
// (moved to CastActionCoroutine.roles.kt), whose TaskGate/GateTask/GateCallback exist nowhere.
    public static void startCastCoroutine(BaseCastActivity baseActivity, Applier mainLooperSpec) {
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(baseActivity);
        BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new CastCoroutine(baseActivity, mainLooperSpec, null));
    }

    public void startRemoteCoroutine(BaseCastActivity baseActivity, Applier mainLooperSpec) {
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(baseActivity);
        BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new CastActionCoroutine(baseActivity, mainLooperSpec, this, null, 16));
    }

