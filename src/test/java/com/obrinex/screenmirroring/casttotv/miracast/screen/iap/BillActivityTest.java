package com.obrinex.screenmirroring.casttotv.miracast.screen.iap;

import static app.core.CastDialogFragmentTest.onWifi;
import static app.core.CastDialogFragmentTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import androidx.startup.InitializationProvider;
import app.core.BillBinding;
import app.core.IapBinding;
import app.core.IapOfferBinding;
import app.core.IapScreenBinding;
import app.core.PaywallConfigs;
import app.core.PrefsStore;
import app.core.PurchaseManager;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.model.IapConfig;
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The main paywall: the layout Remote Config picks, Play Billing with no store (unpaid), close, and the sale sheet. */
@RunWith(RobolectricTestRunner.class)
public class BillActivityTest {
    private Application app;

    @Before
    public void startApp() {
        onWifi();
        PurchaseManager.instance = null; // a new process: no billing manager, no paywall configs loaded yet
        PaywallConfigs.loading = false;
        PaywallConfigs.planListeners.clear();
        Robolectric.setupContentProvider(InitializationProvider.class);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopKoin() {
        org.koin.core.context.DefaultContextExtKt.stopKoin();
        PrefsStore.sharedPreferences.edit().clear().commit(); // the prefs outlive the test in this JVM: no purchase or limit leaks on
    }

    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
    }

    private BillActivity open(Intent intent) throws InterruptedException {
        BillActivity bill = Robolectric.buildActivity(BillActivity.class, intent).setup().get();
        idle(2);
        return bill;
    }

    // First open, after onboarding: the Remote Config default layout (paywall 2) shows with the onboarding plans; with no
    // Play store billing answers unavailable, so the prices fail to load and buying leaves the user unpaid; X opens main
    @Test
    public void onboardingPaywallShowsPlansStaysUnpaidAndClosesToMain() throws Exception {
        BillActivity bill = open(new Intent(app, BillActivity.class)
                .putExtra("PREFS_IAP_SHOW_FROM", "onboarding").putExtra("IS_OPEN_FROM_SPLASH", true));
        IapBinding paywall = (IapBinding) bill.getCurrentBinding();
        assertTrue(paywall.rootView.isAttachedToWindow());
        List<String> plans = new ArrayList<>();
        for (IapConfig c : PurchaseManager.getInstance().getConfigs()) plans.add(c.getProductID());
        assertEquals(List.of("1week_castduo", "cast9_yearly_25off", "onetimepurchase_050423"), plans);

        assertTrue(bill.isBillingReady());
        assertFalse(PurchaseManager.getInstance().billingClient.isReady());
        assertEquals(View.VISIBLE, paywall.layoutLoadFailIap.getRoot().getVisibility());
        paywall.continueButton.performClick();
        idle(1);
        assertFalse(PurchaseManager.isPurchased());
        assertNull(shadowOf(app).getNextStartedActivity());

        ((BillBinding) bill.getBinding()).btnClose.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(bill.isFinishing());
    }

    // With the plans listed (as a store that answered would list them), Continue starts the purchase of the chosen plan;
    // with no store the purchase fails, the user is told, and stays unpaid
    @Test
    public void continueStartsThePurchaseWhichFailsUnpaid() throws Exception {
        BillActivity bill = open(new Intent(app, BillActivity.class)
                .putExtra("PREFS_IAP_SHOW_FROM", "onboarding").putExtra("IS_OPEN_FROM_SPLASH", true));
        IapBinding paywall = (IapBinding) bill.getCurrentBinding();
        bill.iapConfigs.addAll(PurchaseManager.getInstance().getConfigs());
        touch(paywall.iapButton1);
        paywall.continueButton.performClick();
        idle(1);
        assertEquals(app.getString(R.string.connection_error), ShadowToast.getTextOfLatestToast());
        assertFalse(PurchaseManager.isPurchased());
    }

    // Opened in the app, the paywall offers the sale sheet (Remote Config's Christmas layout) after the configured delay;
    // with billing unavailable the sheet shows its load failure and no buy button, and the user stays unpaid
    @Test
    public void inAppPaywallOffersTheSaleSheet() throws Exception {
        open(new Intent(app, BillActivity.class)).finish(); // the first paywall loads the paywall configs
        BillActivity bill = open(new Intent(app, BillActivity.class));
        assertNull(bill.adCallbackHolder);
        idle(8);
        Dialog sheet = bill.adCallbackHolder.getDialog();
        assertTrue(sheet.isShowing());
        assertNotNull(sheet.findViewById(R.id.imgSale50));
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.layoutLoadFailIap).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.btn_continue).getVisibility());
        assertFalse(PurchaseManager.isPurchased());
    }

    // The plan config stored from Remote Config gives the in-app paywall layout 13 and the special offer layout 3: an
    // in-app open (Main's Pro button) shows layout 13, a special open (the special-offer notice) layout 3
    @Test
    public void inAppAndSpecialOpensShowTheirConfiguredLayouts() throws Exception {
        String paywall = "[{'position': 'inapp', 'ui_paywall': 13, 'products': [{'productID': '1week_castduo', 'isShow': true}]}, "
                + "{'position': 'special', 'ui_paywall': 3, 'products': [{'productID': 'lifetime_specialgift2', 'isShow': true}]}]";
        PrefsStore.put("JSON_IAP_CONFIG", new JSONObject().put("paywall", paywall.replace('\'', '"')).toString());
        open(new Intent(app, BillActivity.class)).finish(); // the first paywall loads the paywall configs
        BillActivity bill = open(new Intent(app, BillActivity.class).putExtra("PREFS_IAP_SHOW_FROM", "inapp"));
        assertTrue(bill.getCurrentBinding() instanceof IapScreenBinding);
        bill = open(new Intent(app, BillActivity.class).putExtra("PREFS_IAP_SHOW_FROM", "special"));
        assertTrue(bill.getCurrentBinding() instanceof IapOfferBinding);
    }
}
