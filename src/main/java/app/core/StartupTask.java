/*
 * Coroutine body shared by several startup and UI jobs; kind chooses which job runs against the
 * captured object. create makes a fresh copy with the same kind and captured value, and invoke
 * calls create and then invokeSuspend on that copy. invokeSuspend first rethrows a failed incoming
 * result and then runs the job. The jobs set up crash and analytics collection with consent, read
 * a native counter, send an onboarding event, reveal the router list in a cast dialog, load assets
 * at app start, return the captured value, or check for an installed app.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;
import com.obrinex.screenmirroring.casttotv.miracast.ads.cross.ViewCrossBanner;
import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.OnboardActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.EnumMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus;
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType;

public final class StartupTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the job. create, invoke and invokeSuspend all switch on it, and create turns any
     * value other than 0 to 5 into 6.
     */
    public final int kind;
    public final Object captured;

    public StartupTask(Object captured, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new StartupTask((Context) this.captured, continuation, 0);
            case 1:
                return new StartupTask((CounterOwner) this.captured, continuation, 1);
            case 2:
                return new StartupTask((OnboardActivity) this.captured, continuation, 2);
            case 3:
                return new StartupTask((CastDialogFragment) this.captured, continuation, 3);
            case 4:
                return new StartupTask((ScreenCastApplication) this.captured, continuation, 4);
            case 5:
                return new StartupTask(this.captured, continuation, 5);
            default:
                return new StartupTask((ViewCrossBanner) this.captured, continuation, 6);
        }
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        switch (this.kind) {
            case 0:
                StartupTask startupTask = (StartupTask) create((CoroutineScope) receiver, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                startupTask.invokeSuspend(unit);
                return unit;
            case 1:
                return ((StartupTask) create((CoroutineScope) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 2:
                StartupTask startupTask2 = (StartupTask) create((CoroutineScope) receiver, (Continuation) continuation);
                Unit unit2 = Unit.INSTANCE;
                startupTask2.invokeSuspend(unit2);
                return unit2;
            case 3:
                StartupTask startupTask3 = (StartupTask) create((CoroutineScope) receiver, (Continuation) continuation);
                Unit unit3 = Unit.INSTANCE;
                startupTask3.invokeSuspend(unit3);
                return unit3;
            case 4:
                StartupTask startupTask4 = (StartupTask) create((CoroutineScope) receiver, (Continuation) continuation);
                Unit unit4 = Unit.INSTANCE;
                startupTask4.invokeSuspend(unit4);
                return unit4;
            case 5:
                return ((StartupTask) create(receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((StartupTask) create((CoroutineScope) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The result and the captured object are read once here; each case returns unit unless it
        // produces its own value.
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object captured = this.captured;
        switch (i) {
            case 0:
                // Each case starts with throwOnFailure, so a failed result passed in is rethrown
                // before any work is done.
                ResultKt.throwOnFailure(result);
                // Enables Crashlytics collection, creates Analytics.secondaryInstance with code 2
                // if it does not exist yet, and stores the FirebaseAnalytics instance for the
                // captured context in its value field.
                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = new Analytics(2);
                }
                Analytics analytics = Analytics.secondaryInstance;
                Intrinsics.checkNotNull(analytics);
                Context context = (Context) captured;
                Intrinsics.checkNotNullParameter(context, "context");
                analytics.value = FirebaseAnalytics.getInstance(context);
                AbstractMap enumMap = new EnumMap(ConsentType.class);
                ConsentStatus granted = ConsentStatus.GRANTED;
                enumMap.put(ConsentType.ANALYTICS_STORAGE, granted);
                enumMap.put(ConsentType.AD_STORAGE, granted);
                enumMap.put(ConsentType.AD_USER_DATA, granted);
                enumMap.put(ConsentType.AD_PERSONALIZATION, granted);
                // The instance is fetched again with the same create-if-missing check; consent is
                // applied only when its value holds a FirebaseAnalytics instance.
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = new Analytics(2);
                }
                Analytics analytics2 = Analytics.secondaryInstance;
                Intrinsics.checkNotNull(analytics2);
                FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics) analytics2.value;
                if (firebaseAnalytics != null) {
                    Bundle bundle = new Bundle();
                    // Ordinal 0 means granted, ordinal 1 means denied; a missing entry adds nothing.
                    ConsentStatus adStorage = (ConsentStatus) enumMap.get(ConsentType.AD_STORAGE);
                    // Every lookup in this map finds GRANTED, ordinal 0, so all four keys get
                    // granted; a type absent from the map would give -1 and write nothing.
                    int adStorageOrdinal = adStorage == null ? -1 : adStorage.ordinal();
                    if (adStorageOrdinal != 0) {
                        if (adStorageOrdinal == 1) {
                            bundle.putString("ad_storage", "denied");
                        }
                    } else {
                        bundle.putString("ad_storage", "granted");
                    }
                    ConsentStatus analyticsStorage = (ConsentStatus) enumMap.get(ConsentType.ANALYTICS_STORAGE);
                    int analyticsStorageOrdinal = analyticsStorage == null ? -1 : analyticsStorage.ordinal();
                    if (analyticsStorageOrdinal != 0) {
                        if (analyticsStorageOrdinal == 1) {
                            bundle.putString("analytics_storage", "denied");
                        }
                    } else {
                        bundle.putString("analytics_storage", "granted");
                    }
                    ConsentStatus adUserData = (ConsentStatus) enumMap.get(ConsentType.AD_USER_DATA);
                    int adUserDataOrdinal = adUserData == null ? -1 : adUserData.ordinal();
                    if (adUserDataOrdinal != 0) {
                        if (adUserDataOrdinal == 1) {
                            bundle.putString("ad_user_data", "denied");
                        }
                    } else {
                        bundle.putString("ad_user_data", "granted");
                    }
                    ConsentStatus adPersonalization = (ConsentStatus) enumMap.get(ConsentType.AD_PERSONALIZATION);
                    int adPersonalizationOrdinal = adPersonalization == null ? -1 : adPersonalization.ordinal();
                    if (adPersonalizationOrdinal != 0) {
                        if (adPersonalizationOrdinal == 1) {
                            bundle.putString("ad_personalization", "denied");
                        }
                    } else {
                        bundle.putString("ad_personalization", "granted");
                    }
                    firebaseAnalytics.setConsent(enumMap);
                }
                return unit;
            case 1:
                ResultKt.throwOnFailure(result);
                // Returns the native counter value for the value held by the owner's counter,
                // boxed as an Integer.
                return new Integer(SharedCounter.sharedCounter.nativeGetCounterValue(((SharedCounter) ((CounterOwner) captured).counter.getValue()).value));
            case 2:
                ResultKt.throwOnFailure(result);
                OnboardActivity baseCastActivity = (OnboardActivity) captured;
                // Sends the onboarding connection event with an OnboardEventHandler that uses code
                // 3 on the same activity.
                baseCastActivity.sendEvent("CONNECT_SUCCESS_ONBOARDING", "onboarding", new OnboardEventHandler(baseCastActivity, 3));
                return unit;
            case 3:
                ResultKt.throwOnFailure(result);
                CastDialogFragment deviceConnectDialog = (CastDialogFragment) captured;
                DeviceConnectBinding deviceConnectBinding = deviceConnectDialog.binding;
                // The dialog's binding must still be set, or checkNotNull throws; the router list
                // is made visible before device visibility is updated.
                Intrinsics.checkNotNull(deviceConnectBinding);
                View view = deviceConnectBinding.rclRouter;
                Intrinsics.checkNotNullExpressionValue(view, "rclRouter");
                view.setVisibility(View.VISIBLE);
                deviceConnectDialog.updateDeviceVisibility();
                return unit;
            case 4:
                ResultKt.throwOnFailure(result);
                ScreenCastApplication screenCastApplication = (ScreenCastApplication) captured;
                int defaultFlag = ScreenCastApplication.DEFAULT_FLAG;
                NetworkAddressHelper appConfig = screenCastApplication.getAppConfig();
                // getClass fails fast with NullPointerException if getAppConfig returned null.
                appConfig.getClass();
                Intrinsics.checkNotNullParameter(screenCastApplication, "context");
                // Reads the bundled index.html asset; read errors leave whatever was read so far.
                StringBuilder sb = new StringBuilder();
                try {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(screenCastApplication.getAssets().open("index.html"), StandardCharsets.UTF_8));
                    while (true) {
                        // readLine drops line terminators and the lines are appended with no
                        // separator, so a file holding a and b on two lines yields ab.
                        String readLine = bufferedReader.readLine();
                        if (readLine != null) {
                            char[] charArray = readLine.toCharArray();
                            Intrinsics.checkNotNullExpressionValue(charArray, "toCharArray(...)");
                            sb.append(charArray);
                        } else {
                            bufferedReader.close();
                            break;
                        }
                    }
                } catch (Exception unused) {
                }
                // The file's text becomes the config's hostAddress; if opening the asset fails,
                // nothing was read and hostAddress gets the empty text.
                appConfig.hostAddress = sb.toString();
                sb.setLength(0);
                // The connect images the TV is shown (BaseCastActivity.castCongratulationImage) are read from filesDir.
                for (String image : new String[]{"congratulation.jpg", "congratulation_brazil.jpg", "congratulation_mexico.jpg"}) {
                    // Each of the three image names goes to copyAssetIfMissing, with the absolute
                    // files directory path as the target, one call per file.
                    FileUtils.INSTANCE.copyAssetIfMissing(screenCastApplication, image, screenCastApplication.getFilesDir().getAbsolutePath());
                }
                return unit;
            case 5:
                ResultKt.throwOnFailure(result);
                // Returns the captured object unchanged.
                return captured;
            default:
                ResultKt.throwOnFailure(result);
                // Returns the result of ViewCrossBanner.isRemoteAppInstalled for the captured
                // banner.
                return ViewCrossBanner.isRemoteAppInstalled((ViewCrossBanner) captured);
        }
    }
}
