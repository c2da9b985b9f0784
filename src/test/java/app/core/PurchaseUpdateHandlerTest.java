package app.core;

import static app.core.CastDialogFragmentTest.onWifi;
import static app.core.CastDialogFragmentTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.startup.InitializationProvider;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Play Billing's purchase updates: a purchased order makes the user premium everywhere, a pending one does not. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseUpdateHandlerTest {

    @Before
    public void startApp() {
        onWifi();
        PurchaseManager.instance = null; // a new process: no billing manager yet
        Robolectric.setupContentProvider(InitializationProvider.class);
    }

    @After
    public void stopKoin() {
        org.koin.core.context.DefaultContextExtKt.stopKoin();
        PrefsStore.sharedPreferences.edit().clear().commit(); // the prefs outlive the test in this JVM: no purchase or limit leaks on
    }

    /** An order as Play Billing reports it (purchaseState 0 = purchased, 4 = pending). */
    private static List<Purchase> order(String token, int state) throws Exception {
        return List.of(new Purchase("{\"orderId\":\"GPA." + token + "\",\"productId\":\"1week_castduo\",\"purchaseState\":" + state
                + ",\"purchaseToken\":\"" + token + "\",\"acknowledged\":false}", "sig"));
    }

    private static boolean[] aliases() {
        return new boolean[] {PurchaseManager.isPurchased(), BaseCastActivity.isPurchased(), BaseCastActivity.Companion.isPremium(),
                BaseCastActivity.Companion.isAdFree(), BaseActivity.isPremium(), BaseActivity.isAdFree(), AnimatedView.isPurchased(),
                OnboardingHost.isPremiumUser()};
    }

    // Main's premium button opens the paywall, which connects the billing client; Play Billing then reports the order:
    // pending leaves the user free (button stays), purchased is acknowledged and makes the user premium (button hides)
    @Test
    public void purchasedOrderMakesPremiumPendingDoesNot() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View premium = main.findViewById(com.obrinex.screenmirroring.casttotv.miracast.R.id.btn_iap);
        touch(premium);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent paywall = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BillActivity.class.getName(), paywall.getComponent().getClassName());
        Robolectric.buildActivity(BillActivity.class, paywall).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        PurchaseManager billing = PurchaseManager.getInstance();
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();

        billing.purchaseListener.onPurchasesUpdated(ok, order("pending", 4));
        ShadowLooper.idleMainLooper();
        assertEquals("[false, false, false, false, false, false, false, false]", java.util.Arrays.toString(aliases()));
        assertEquals(View.VISIBLE, premium.getVisibility());

        billing.purchaseListener.onPurchasesUpdated(ok, order("paid", 0));
        ShadowLooper.idleMainLooper();
        assertTrue(billing.acknowledgedIds.contains("paid"));
        assertFalse(billing.acknowledgedIds.contains("pending"));
        assertEquals("[true, true, true, true, true, true, true, true]", java.util.Arrays.toString(aliases()));
        assertEquals(View.GONE, premium.getVisibility());
    }
}
