/*
 * Holds four unrelated coroutine bodies in one Function2 class: caseIndex picks the body, and
 * eight Object slots carry the values it captured. invoke builds a fresh copy through create,
 * which casts the slots for that case and binds the new continuation, then runs invokeSuspend with
 * Unit. Case 0 shows a PIN dialog for a device connection unless a flag is set or the activity is
 * gone. Case 1 queues a PIN result action, case 2 fills the paywall's two plan slots from price,
 * trial and offer strings, and case 3 sends a PIN for verification and subscribes callbacks. No
 * body suspends; each runs to the end and returns Unit.
 */
package app.core;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import android.util.Log;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.PaywallLimitFullActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.model.IapConfig;
import com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.brand.firetv.network.model.PinVerify;

import java.time.Period;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class PaywallPinCoroutine extends CoroutineLambda implements Function2 {

    /**
     * The slots hold different types in each case, and create and invokeSuspend cast them by
     * caseIndex. Changing what a slot carries means changing both methods together, or a cast
     * fails at run time.
     */
    public final Object quaternary;
    public final Object extra;
    public final Object payload;
    public final Object primary;
    public final Object secondary;
    public final Object sixth;
    public final Object seventh;
    public final Object tertiary;
    // Selects which of the four coroutine bodies this instance runs.
    public final int caseIndex;

    /**
     * Case 1 constructor. It fills the slots in a different layout from the general constructor
     * (primary holds the dialog, payload the queue), and create case 1 reads them back in this
     * same layout.
     */
    public PaywallPinCoroutine(ActionQueue actionQueue, LoadingDialog loadingDialog, MirrorSession2 connection, Function0 pin, Object applier, DeviceConnector2 currentTile, Applier applier1, Applier applier2, SuspendContinuation continuation) {
        // The 2 matches the two arguments that invoke receives.
        super(2, continuation);
        this.caseIndex = 1;
        this.payload = actionQueue;
        this.primary = loadingDialog;
        this.secondary = connection;
        this.tertiary = pin;
        this.quaternary = applier;
        this.extra = currentTile;
        this.sixth = applier1;
        this.seventh = applier2;
    }

    /**
     * Used for cases 0, 2 and 3, with the case passed as i. Each argument position lands in a
     * fixed slot, whatever its real type: connection to primary, pin to extra, activeDialog to
     * payload, applier to secondary, on to sixth, off to seventh, activity to tertiary, response
     * to quaternary.
     */
    public PaywallPinCoroutine(
            Object connection, Object pin, Object activeDialog, Object applier, Object on, Object off,
            Object activity, Object response, SuspendContinuation continuation, int i) {
        super(2, continuation);
        this.caseIndex = i;
        this.primary = connection;
        this.extra = pin;
        this.payload = activeDialog;
        this.secondary = applier;
        this.sixth = on;
        this.seventh = off;
        this.tertiary = activity;
        this.quaternary = response;
    }

    @Override
    public final SuspendContinuation create(Object obj, SuspendContinuation continuation) {
        // Each case rebuilds an identical instance bound to the new continuation, and the obj
        // argument is ignored. Cases 0, 2 and 3 pass the slots in the order primary, extra,
        // payload, secondary, sixth, seventh, tertiary, quaternary, which the general constructor
        // stores back into the same slots.
        switch (this.caseIndex) {
            case 0:
                // Case 0 slots: primary is a flag, extra the connector, payload the queue and
                // secondary the session. sixth and seventh are appliers, tertiary is the action
                // for the cancel listener, and quaternary is the action for the PIN listener and
                // the abort.
                return new PaywallPinCoroutine((AtomicBoolean) this.primary, (DeviceConnector2) this.extra, (ActionQueue) this.payload, (MirrorSession2) this.secondary, (Applier) this.sixth, (Applier) this.seventh, (Function0) this.tertiary, (Function0) this.quaternary, continuation, 0);
            case 1:
                ActionQueue actionQueue = (ActionQueue) this.payload;
                LoadingDialog loadingDialog = (LoadingDialog) this.primary;
                MirrorSession2 mirrorSession2 = (MirrorSession2) this.secondary;
                Function0 action = (Function0) this.tertiary;
                Object obj2 = this.quaternary;
                DeviceConnector2 deviceConnector2 = (DeviceConnector2) this.extra;
                Applier applier = (Applier) this.sixth;
                Applier applier2 = (Applier) this.seventh;
                return new PaywallPinCoroutine(actionQueue, loadingDialog, mirrorSession2, action, obj2, deviceConnector2, applier, applier2, continuation);
            case 2:
                // Case 2 slots: primary holds the price, extra the activity, payload the plan
                // arguments, secondary the trial days. sixth holds the offer price, seventh the
                // offer period, tertiary a long value and quaternary the currency code.
                return new PaywallPinCoroutine((ErrorHolder) this.primary, (PaywallLimitFullActivity) this.extra, (PaywallLimitArgs) this.payload, (ErrorHolder) this.secondary, (ErrorHolder) this.sixth, (ErrorHolder) this.seventh, (LongHolder) this.tertiary, (ErrorHolder) this.quaternary, continuation, 2);
            default:
                // Case 3 slots: primary is the connection holder, extra and payload are the two
                // strings sent to verifyPin, and secondary is the PinVerify body. sixth is the
                // runner used on exception, seventh and tertiary go to the subscription, and
                // quaternary is a success listener.
                return new PaywallPinCoroutine((CastConnectionHolder) this.primary, (String) this.extra, (String) this.payload, (PinVerify) this.secondary, (ActionRunner) this.sixth, (ActionRunner) this.seventh, (ActionRunner) this.tertiary, (OnSuccessListener) this.quaternary, continuation, 3);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch does the same thing. invoke never runs this instance itself, so each call
        // works on a fresh copy that holds the new continuation.
        switch (this.caseIndex) {
            case 0:
                return ((PaywallPinCoroutine) create((TaskScope) obj, (SuspendContinuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((PaywallPinCoroutine) create((TaskScope) obj, (SuspendContinuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((PaywallPinCoroutine) create((TaskScope) obj, (SuspendContinuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((PaywallPinCoroutine) create((TaskScope) obj, (SuspendContinuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Copies every slot into a local first; each case then casts only the ones it uses.
        int i = this.caseIndex;
        Object obj2 = this.quaternary;
        Unit unitValue = Unit.INSTANCE;
        Object obj3 = this.sixth;
        Object obj4 = this.tertiary;
        Object obj5 = this.seventh;
        Object obj6 = this.secondary;
        Object obj7 = this.payload;
        Object obj8 = this.extra;
        Object obj9 = this.primary;
        switch (i) {
            case 0:
                Function0 action = (Function0) obj2;
                MirrorSession2 mirrorSession2 = (MirrorSession2) obj6;
                ActionQueue actionQueue = (ActionQueue) obj7;
                DeviceConnector2 deviceConnector2 = (DeviceConnector2) obj8;
                BaseCastActivity baseCastActivity = deviceConnector2.activity;
                // throwOnFailure rethrows when the value this coroutine was resumed with is a
                // failure, so no body runs on an error result.
                ResultKt.throwOnFailure(obj);
                // When the flag is true the case does nothing at all: no dialog is shown and no
                // abort action is queued.
                if (!((AtomicBoolean) obj9).get()) {
                    // Only a live activity gets the dialog. Otherwise the else branch logs a
                    // warning and queues PinAbortAction with the same action the PIN listener
                    // would have received.
                    if (baseCastActivity.isActivityAlive()) {
                        Applier applier1 = (Applier) obj3;
                        Applier applier2 = (Applier) obj5;
                        Function0 action2 = (Function0) obj4;
                        Intrinsics.checkNotNullParameter(baseCastActivity, "context");
                        LoadingDialog loadingDialog = new LoadingDialog(baseCastActivity, 1);
                        loadingDialog.prepare();
                        // The binding is cast and null-checked together with inputPin, so a
                        // missing binding or field just leaves the dialog's default input type.
                        PinDialogBinding pinDialogBinding = (PinDialogBinding) ((ViewDataBinding) loadingDialog.binding);
                        TextView textView;
                        if (pinDialogBinding != null && (textView = pinDialogBinding.inputPin) != null) {
                            textView.setInputType(2);
                        }
                        // Both listeners are attached before show(), so they are in place from the
                        // first user input. The PIN listener gets the quaternary action and both
                        // appliers; the cancel listener gets the tertiary action.
                        loadingDialog.listener = new PinDialogListener(loadingDialog, mirrorSession2, actionQueue, action, deviceConnector2, applier1, applier2);
                        loadingDialog.cancelListener = new CastTask2(actionQueue, mirrorSession2, action2, 5);
                        loadingDialog.show();
                        // Stored after show(), so the connector's field only ever holds a dialog
                        // that was actually displayed.
                        deviceConnector2.dialog = loadingDialog;
                    } else {
                        Log.w("MirrorApV3", "activity gone before PIN dialog");
                        actionQueue.enqueue(new PinAbortAction(mirrorSession2, action, 2));
                    }
                }
                return unitValue;
            case 1:
                ResultKt.throwOnFailure(obj);
                ActionQueue actionQueue2 = (ActionQueue) obj7;
                LoadingDialog loadingDialog2 = (LoadingDialog) obj9;
                MirrorSession2 mirrorSession22 = (MirrorSession2) obj6;
                Function0 action3 = (Function0) obj4;
                Object obj10 = obj2;
                DeviceConnector2 deviceConnector22 = (DeviceConnector2) obj8;
                Applier applier3 = (Applier) obj3;
                Applier applier4 = (Applier) obj5;
                // Case 1 does no work of its own. It hands all seven captured values to a
                // PinResultAction on the queue, and the real handling runs when the queue executes
                // it.
                actionQueue2.enqueue(new PinResultAction(loadingDialog2, mirrorSession22, action3, obj10, deviceConnector22, applier3, applier4));
                return unitValue;
            case 2:
                ResultKt.throwOnFailure(obj);
                ErrorHolder errorHolder = (ErrorHolder) obj9;
                // An empty price string is treated as a load failure: the activity shows its
                // failure state, and nothing else in this case runs, including
                // updateLayoutForTrial.
                if (((CharSequence) errorHolder.value).length() == 0) {
                    PaywallLimitFullActivity paywallLimitFullActivity = (PaywallLimitFullActivity) obj8;
                    int i11 = PaywallLimitFullActivity.MODE_NONE;
                    paywallLimitFullActivity.showLoadFailure(true);
                } else {
                    PaywallLimitArgs paywallLimitArgs = (PaywallLimitArgs) obj7;
                    String str = (String) errorHolder.value;
                    String str2 = (String) ((ErrorHolder) obj6).value;
                    String str3 = (String) ((ErrorHolder) obj3).value;
                    String str4 = (String) ((ErrorHolder) obj5).value;
                    long longValue = ((LongHolder) obj4).value;
                    String str5 = (String) ((ErrorHolder) obj2).value;
                    PaywallLimitFullActivity paywallLimitFullActivity2 = paywallLimitArgs.activity;
                    int i12 = paywallLimitArgs.index;
                    IapConfig iapConfig = paywallLimitArgs.config;
                    int i13 = PaywallLimitFullActivity.MODE_NONE;
                    // These checks fail fast, naming each string; the long value needs no check
                    // because it is a primitive.
                    Intrinsics.checkNotNullParameter(str, "price");
                    Intrinsics.checkNotNullParameter(str2, "dayTrial");
                    Intrinsics.checkNotNullParameter(str3, "priceOffer");
                    Intrinsics.checkNotNullParameter(str4, "timeOffer");
                    Intrinsics.checkNotNullParameter(str5, "priceCurrencyCode");
                    // priceText receives the currency code, not the price; the price strings go
                    // straight into the labels below.
                    paywallLimitFullActivity2.priceText = str5;
                    // The plan's index i12 is compared with planOneIndex and planTwoIndex to
                    // choose the on-screen slot: textValue1/textLabel1/textLabel5 or
                    // textValue2/textLabel2/textLabel6. An index matching neither fills no slot.
                    int i14 = paywallLimitFullActivity2.planTwoIndex;
                    int i15 = paywallLimitFullActivity2.planOneIndex;
                    // Three exclusive layouts, tried in order. A non-empty trial-days string wins.
                    // Otherwise, if either offer string is empty, the plain price is shown. Only
                    // when both offer price and offer period are set is the intro offer shown.
                    if (str2.length() > 0) {
                        paywallLimitFullActivity2.freeTrialIndex = i12;
                        paywallLimitFullActivity2.freeTrialEnabled = true;
                        paywallLimitFullActivity2.limitValue = str2;
                        String time2 = iapConfig.getTime();
                        String string;
                        if (time2 != null) {
                            // Each hash check is confirmed with equals, so only the exact strings
                            // "week", "year" and "month" give a label. For "year" the label is the
                            // months string formatted with "12". A null time, or any other value
                            // such as "Year", leaves sourceName empty.
                            int hashCode = time2.hashCode();
                            if (hashCode != 3645428) {
                                if (hashCode != 3704893) {
                                    if (hashCode == 104080000 && time2.equals("month")) {
                                        string = paywallLimitFullActivity2.getString(R.string.monthly);
                                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                    } else {
                                        string = "";
                                    }
                                } else if (time2.equals("year")) {
                                    string = paywallLimitFullActivity2.getString(R.string.months, "12");
                                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                } else {
                                    string = "";
                                }
                            } else if (time2.equals("week")) {
                                string = paywallLimitFullActivity2.getString(R.string.weekly);
                                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            } else {
                                string = "";
                            }
                        } else {
                            string = "";
                        }
                        paywallLimitFullActivity2.sourceName = string;
                        String string1 = paywallLimitFullActivity2.getString(R.string.des_iap_2);
                        Intrinsics.checkNotNullExpressionValue(string1, "getString(...)");
                        // The title is des_iap_1 filled with the trial length and the lowercased
                        // period label, followed directly by the trimmed des_iap_2 with no
                        // separator. For example, dayTrial "3" with time "week" fills des_iap_1
                        // with "3" and the weekly label in lowercase.
                        String trim = StringsKt.trim(string1).toString();
                        TextView textView3 = ((SettingsBinding) paywallLimitFullActivity2.getBinding()).textTitle;
                        String limitValue = paywallLimitFullActivity2.limitValue;
                        String lowerCase = paywallLimitFullActivity2.sourceName.toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                        String string2 = paywallLimitFullActivity2.getString(R.string.des_iap_1, limitValue, lowerCase);
                        textView3.setText(string2 + trim);
                        // In the trial layout the slot shows the trial length as its value, the
                        // regular price as its label and a visible per-period line; a highlighted
                        // plan is also selected.
                        if (i12 == i15) {
                            ((SettingsBinding) paywallLimitFullActivity2.getBinding()).textValue1.setText(paywallLimitFullActivity2.getString(R.string._day_free_trial_limit, paywallLimitFullActivity2.limitValue));
                            ((SettingsBinding) paywallLimitFullActivity2.getBinding()).textLabel1.setText(str);
                            ViewUtils.show(((SettingsBinding) paywallLimitFullActivity2.getBinding()).textLabel5);
                            ((SettingsBinding) paywallLimitFullActivity2.getBinding()).textLabel5.setText(paywallLimitFullActivity2.getString(R.string.per_s, paywallLimitFullActivity2.getPeriodName(iapConfig.getTime())));
                            if (iapConfig.isHighLight()) {
                                paywallLimitFullActivity2.selectFirstPlan();
                            }
                        } else if (i12 == i14) {
                            ((SettingsBinding) paywallLimitFullActivity2.getBinding()).textValue2.setText(paywallLimitFullActivity2.getString(R.string._day_free_trial_limit, paywallLimitFullActivity2.limitValue));
                            ((SettingsBinding) paywallLimitFullActivity2.getBinding()).textLabel2.setText(str);
                            ViewUtils.show(((SettingsBinding) paywallLimitFullActivity2.getBinding()).textLabel6);
                            ((SettingsBinding) paywallLimitFullActivity2.getBinding()).textLabel6.setText(paywallLimitFullActivity2.getString(R.string.per_s, paywallLimitFullActivity2.getPeriodName(iapConfig.getTime())));
                            if (iapConfig.isHighLight()) {
                                paywallLimitFullActivity2.selectSecondPlan();
                            }
                        }
                    } else if (str3.length() <= 0 || str4.length() <= 0) {
                        // The full plan list, used below to check the period of the plan in the
                        // other slot.
                        ArrayList arrayList = paywallLimitFullActivity2.iapConfigs;
                        if (i12 == i15) {
                            ((SettingsBinding) paywallLimitFullActivity2.getBinding()).textValue1.setText(paywallLimitFullActivity2.getPlanTitle(iapConfig.getTime()));
                            ((SettingsBinding) paywallLimitFullActivity2.getBinding()).textLabel1.setText(str);
                            ViewUtils.show(((SettingsBinding) paywallLimitFullActivity2.getBinding()).textLabel5);
                            ((SettingsBinding) paywallLimitFullActivity2.getBinding()).textLabel5.setText(paywallLimitFullActivity2.getString(R.string.per_s, paywallLimitFullActivity2.getPeriodName(iapConfig.getTime())));
                            if (iapConfig.isHighLight()) {
                                paywallLimitFullActivity2.selectFirstPlan();
                                // A highlighted yearly plan shown next to a weekly plan (plan 1
                                // when this is slot one) gets a per-week price from
                                // formatWeeklyPrice, using the currency code and the long value,
                                // and its period line reads per week. getOrNull gives null when
                                // the list is too short, so the yearly price then stays.
                                if (Intrinsics.areEqual(iapConfig.getTime(), "year")) {
                                    IapConfig iapConfig2 = (IapConfig) CollectionsKt.getOrNull(arrayList, 1);
                                    if (Intrinsics.areEqual(iapConfig2 != null ? iapConfig2.getTime() : null, "week")) {
                                        ((SettingsBinding) paywallLimitFullActivity2.getBinding()).textLabel1.setText(PaywallHelper.formatWeeklyPrice(str5, longValue));
                                        ((SettingsBinding) paywallLimitFullActivity2.getBinding()).textLabel5.setText(paywallLimitFullActivity2.getString(R.string.per_s, paywallLimitFullActivity2.getString(R.string.week)));
                                    }
                                }
                            }
                        } else if (i12 == i14) {
                            ((SettingsBinding) paywallLimitFullActivity2.getBinding()).textValue2.setText(paywallLimitFullActivity2.getPlanTitle(iapConfig.getTime()));
                            ((SettingsBinding) paywallLimitFullActivity2.getBinding()).textLabel2.setText(str);
                            ViewUtils.show(((SettingsBinding) paywallLimitFullActivity2.getBinding()).textLabel6);
                            ((SettingsBinding) paywallLimitFullActivity2.getBinding()).textLabel6.setText(paywallLimitFullActivity2.getString(R.string.per_s, paywallLimitFullActivity2.getPeriodName(iapConfig.getTime())));
                            if (iapConfig.isHighLight()) {
                                paywallLimitFullActivity2.selectSecondPlan();
                                // Same rule for slot two, except that it checks plan 0 instead of
                                // plan 1.
                                if (Intrinsics.areEqual(iapConfig.getTime(), "year")) {
                                    IapConfig iapConfig3 = (IapConfig) CollectionsKt.getOrNull(arrayList, 0);
                                    if (Intrinsics.areEqual(iapConfig3 != null ? iapConfig3.getTime() : null, "week")) {
                                        ((SettingsBinding) paywallLimitFullActivity2.getBinding()).textLabel2.setText(PaywallHelper.formatWeeklyPrice(str5, longValue));
                                        ((SettingsBinding) paywallLimitFullActivity2.getBinding()).textLabel6.setText(paywallLimitFullActivity2.getString(R.string.per_s, paywallLimitFullActivity2.getString(R.string.week)));
                                    }
                                }
                            }
                        }
                    } else {
                        boolean isHighLight = iapConfig.isHighLight();
                        // timeOffer is parsed as an ISO-8601 period, and a parse error becomes a
                        // failure value and then null. A malformed period shows nothing for this
                        // plan, but updateLayoutForTrial still runs. obj8 is reused as scratch
                        // here, since this branch takes the activity from the plan arguments.
                        try {
                            obj8 = Period.parse(str4);
                        } catch (Throwable th) {
                            obj8 = ResultKt.createFailure(th);
                        }
                        if (obj8 instanceof ResultFailure) {
                            obj8 = null;
                        }
                        Period period = (Period) obj8;
                        if (period != null) {
                            long toTotalMonths = period.toTotalMonths();
                            int days2 = period.getDays();
                            // The first plan slot uses first_full_access; any other index uses
                            // first_full_access_normal, even one that matches no slot and is never
                            // shown.
                            int i17 = i12 == i15 ? R.string.first_full_access : R.string.first_full_access_normal;
                            int i16 = (int) toTotalMonths;
                            // Years win, then months, then days, and only the largest unit
                            // appears. "P1Y6M" has 18 total months, so it shows 1 with year_up.
                            // "P3M" shows 3 with months_up, and "P1M10D" shows 1 month with the
                            // days dropped. "P7D" has 0 months, so it shows 7 with days_up, and
                            // "P0D" shows 0 with the singular day_up.
                            int i18 = i16 / 12;
                            String string;
                            if (i18 >= 1) {
                                String string3 = paywallLimitFullActivity2.getString(i18 > 1 ? R.string.years_up : R.string.year_up);
                                Intrinsics.checkNotNull(string3);
                                string = paywallLimitFullActivity2.getString(i17, i18 + " " + string3);
                            } else if (i16 != 0) {
                                String string4 = paywallLimitFullActivity2.getString(toTotalMonths > 1L ? R.string.months_up : R.string.month_up);
                                Intrinsics.checkNotNull(string4);
                                string = paywallLimitFullActivity2.getString(i17, toTotalMonths + " " + string4);
                            } else {
                                String string5 = paywallLimitFullActivity2.getString(days2 > 1 ? R.string.days_up : R.string.day_up);
                                Intrinsics.checkNotNull(string5);
                                string = paywallLimitFullActivity2.getString(i17, days2 + " " + string5);
                            }
                            Intrinsics.checkNotNull(string);
                            // The offer slot shows the duration text as its value and the offer
                            // price as its label, and hides the per-period line; a highlighted
                            // plan is selected.
                            if (i12 == i15) {
                                ((SettingsBinding) paywallLimitFullActivity2.getBinding()).textValue1.setText(string);
                                ((SettingsBinding) paywallLimitFullActivity2.getBinding()).textLabel1.setText(str3);
                                ViewUtils.hide(((SettingsBinding) paywallLimitFullActivity2.getBinding()).textLabel5);
                                if (isHighLight) {
                                    paywallLimitFullActivity2.selectFirstPlan();
                                }
                            } else if (i12 == i14) {
                                ((SettingsBinding) paywallLimitFullActivity2.getBinding()).textValue2.setText(string);
                                ((SettingsBinding) paywallLimitFullActivity2.getBinding()).textLabel2.setText(str3);
                                ViewUtils.hide(((SettingsBinding) paywallLimitFullActivity2.getBinding()).textLabel6);
                                if (isHighLight) {
                                    paywallLimitFullActivity2.selectSecondPlan();
                                }
                            }
                        }
                    }
                    // Reached from every layout in the non-empty price path, including when no
                    // slot matched or the offer period failed to parse.
                    paywallLimitFullActivity2.updateLayoutForTrial();
                }
                return unitValue;
            default:
                ResultKt.throwOnFailure(obj);
                // Any exception from the casts, verifyPin or subscribe runs the sixth-slot runner
                // instead, and the exception itself is not passed on.
                try {
                    // The holder's connection is cast to CastConnectionImpl, and verifyPin
                    // receives the extra string, the payload string and the PinVerify body in that
                    // order.
                    PendingCall pendingCall = ((CastConnectionImpl) ((CastConnectionHolder) obj9).connection).verifyPin((String) obj8, (String) obj7, (PinVerify) obj6);
                    // A null pending call ends the case with no callback run at all.
                    if (pendingCall != null) {
                        pendingCall.subscribe(new MultiHolder((ActionRunner) obj5, (ActionRunner) obj4, (OnSuccessListener) obj2, 14));
                    }
                } catch (Exception e) {
                    ((ActionRunner) obj3).invoke();
                }
                return unitValue;
        }
    }
}
