/*
 * Wraps the billing library client in a lazily created shared instance that connects to the store,
 * maps paywall keys to the product IDs on sale, launches purchase flows and reports whether a
 * product is owned. initialize must run first. It picks IapConfig lists from PaywallConfigs by
 * paywall key and splits their product IDs into subscription and lifetime lists. It then builds
 * the BillingClient once, with purchaseListener attached, and starts the connection. The purchase
 * and query methods check that the client exists and is usable, search the cached ProductDetails
 * before asking the store, and report through Function2 or CoroutineCallback callbacks whose first
 * argument is a Boolean, while updatePrimaryOffer and updateSecondaryOffer turn cached details
 * into display price and trial-day text.
 */
package app.core;

import android.app.Activity;
import android.app.Application;

import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.model.IapConfig;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.time.Period;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetails.OneTimePurchaseOfferDetails;
import com.android.billingclient.api.ProductDetails.PricingPhase;
import com.android.billingclient.api.ProductDetails.PricingPhases;
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

/**
 * Billing state lives in public mutable fields, and the callbacks built here each receive this
 * instance, so they can read and change that state.
 */
public final class PurchaseManager {
    /**
     * Set by getInstance on first use; being public and static, it can also be assigned directly.
     */
    public static PurchaseManager instance;
    /**
     * Read by getPurchases and cast element by element to ProductDetails, so it is the details
     * cache that purchaseInApp, purchaseSubs and findPurchaseById search before querying the
     * store.
     */
    public final LazyValue2 purchases = new LazyValue2(new ListInitializer(2));
    /**
     * Paywall configs chosen by initialize; cleared and refilled on each call that passes a
     * paywall key.
     */
    public final LazyValue2 configs = new LazyValue2(new ListInitializer(3));
    /**
     * Subscription product IDs rebuilt by initialize from configs of type sub, followed by the
     * five fixed subscription IDs below.
     */
    public final LazyValue2 subIds = new LazyValue2(new ListInitializer(4));
    /**
     * Lifetime product IDs rebuilt by initialize from configs of type lifetime, followed by the
     * three fixed lifetime IDs below.
     */
    public final LazyValue2 lifetimeIds = new LazyValue2(new ListInitializer(5));
    public final LazyValue2 cache = new LazyValue2(new ListInitializer(6));
    /**
     * Cached one-time purchases; when this is non-empty and no refresh is asked for, queryInApp
     * answers from its first element instead of querying.
     */
    public List inappPurchases;
    /**
     * Cached subscription purchases, which checkSubscription searches under the same rule as the
     * one-time cache.
     */
    public List subsPurchases;
    /**
     * Price and trial text set by updatePrimaryOffer; it keeps its last value whenever that method
     * returns early.
     */
    public VideoMetadata<String, String, String> primaryOffer;
    /**
     * Price and trial text set by updateSecondaryOffer; it keeps its last value whenever that
     * method returns early.
     */
    public VideoMetadata<String, String, String> secondaryOffer;
    public boolean loaded;
    /**
     * True only when initialize's first paywall key is onboarding or CONNECT_SUCCESS_ONBOARDING;
     * reset to false on every call that passes a key.
     */
    public boolean isOnboarding;
    /**
     * Created once by initialize and then reused; every method here treats null as not ready.
     */
    public BillingClient billingClient;
    /**
     * Purchase tokens already sent for acknowledgement; add returns false for a known token, which
     * stops a second request for it.
     */
    public final CopyOnWriteArraySet acknowledgedIds = new CopyOnWriteArraySet();
    public final MutableLiveData<Boolean> eventBus = new MutableLiveData<>();
    /**
     * Each fixed ID from here to onetimeProductId is appended to subIds or lifetimeIds on every
     * initialize call with a paywall key, whatever the configs hold.
     */
    public final String yearlySaleId = "cast9_yearly_sale50";
    public final String yearly25OffId = "cast9_yearly_25off";
    public final String weeklyDuoId = "1week_castduo";
    public final String weeklySes2DuoId = "1week_ses2_castduo";
    public final String monthlyOfferId = "cast9_1stweek_offer_month";
    public final String lifetimeGiftId = "lifetime_specialgift2";
    public final String testLifetimePlusWeeklyId = "test25off_lifetime_plus_weekly";
    public final String onetimeProductId = "onetimepurchase_050423";
    /**
     * Observers registered by addObserver; as a copy-on-write set, it lets iteration run over a
     * snapshot while other threads add or remove entries.
     */
    public final CopyOnWriteArraySet observers;
    /**
     * Built in the constructor so it already exists when initialize registers it as the
     * BillingClient purchases listener.
     */
    public final PurchaseUpdateHandler purchaseListener;

    public PurchaseManager() {
        CopyOnWriteArraySet copyOnWriteArraySet = new CopyOnWriteArraySet();
        this.observers = copyOnWriteArraySet;
        this.purchaseListener = new PurchaseUpdateHandler(this);
    }

    /**
     * Reports the first purchase in list order whose products contain any given ID, and IDs are
     * tried in argument order within each purchase. With purchases A (products x) and B (products
     * y) and IDs (y, x), the result is TRUE, x, A, because A is checked first. An empty list or no
     * match gives FALSE with two nulls.
     */
    public static void findPurchase(List list, CoroutineCallback coroutineCallback, String... strArr) {
        if (list.isEmpty()) {
            coroutineCallback.onResult(Boolean.FALSE, null, null);
            return;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Purchase result2 = (Purchase) it.next();
            for (String str : strArr) {
                if (result2.getProducts().contains(str)) {
                    coroutineCallback.onResult(Boolean.TRUE, str, result2);
                    return;
                }
            }
        }
        coroutineCallback.onResult(Boolean.FALSE, null, null);
    }

    /**
     * Answers from the PREFS_PURCHASED flag in PrefsStore, or false if it is unset, without
     * touching the billing client.
     */
    public static boolean isPurchased() {
        return PrefsStore.getBoolean("PREFS_PURCHASED", false);
    }

    /** The shared instance, created on first use as the callers that test instance do. */
    public static PurchaseManager getInstance() {
        if (instance == null) {
            instance = new PurchaseManager();
        }
        return instance;
    }

    /**
     * Sends an acknowledgement only for an unacknowledged purchase, only when a client exists, and
     * only for a token not sent before; the continuation then goes to AcknowledgeResultListener.
     * In every other case, including a repeated token, the continuation runs at once.
     */
    public final void acknowledgePurchase(Purchase purchase, Function0 isConsumable) {
        BillingClient billingClient = this.billingClient;
        // The token add comes last in the condition, so a token is recorded only when the other
        // checks pass and a request really goes out.
        if (!purchase.isAcknowledged() && billingClient != null && this.acknowledgedIds.add(purchase.getPurchaseToken())) {
            AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder();
            builder.setPurchaseToken(purchase.getPurchaseToken());
            billingClient.acknowledgePurchase(builder.build(), new AcknowledgeResultListener(this, purchase, isConsumable, 4));
            return;
        }
        isConsumable.invoke();
    }

    /**
     * Owners whose lifecycle is already DESTROYED are skipped, so no observer is kept for a screen
     * that is gone. Otherwise the observer joins the set and a PurchaseListener is tied to the
     * owner's lifecycle.
     */
    public final void addObserver(BaseCastActivity lifecycleOwner, PurchaseObserver purchaseObserver) {
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        this.observers.add(purchaseObserver);
        lifecycle.addObserver(new PurchaseListener(this, purchaseObserver));
    }

    /**
     * Buys a one-time product: it launches from cached ProductDetails with the same ID when
     * present, and otherwise queries details for that ID as type inapp and continues in
     * PurchaseDetailsCallback. Without PRODUCT_DETAILS support the callback gets FALSE, null at
     * once.
     */
    public final void purchaseInApp(Activity activity, final String id, Function2 function2) {
        ProductDetails productDetails;
        Object lookupResult;
        if (isClientReady()) {
            try {
                Iterator it = getPurchases().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        productDetails = null;
                        break;
                    }
                    productDetails = (ProductDetails) it.next();
                    if (Intrinsics.areEqual(productDetails.getProductId(), id)) {
                        break;
                    }
                }
                lookupResult = productDetails;
            } catch (Throwable th) {
                // An exception while scanning the cache becomes a Result.Failure, which is then
                // treated as not cached, so the store query runs instead.
                lookupResult = ResultKt.createFailure(th);
            }
            if (lookupResult instanceof Result.Failure) {
                lookupResult = null;
            }
            ProductDetails productDetails2 = (ProductDetails) lookupResult;
            if (productDetails2 != null) {
                launchBillingFlow(productDetails2, "inapp", activity, function2);
                return;
            }
            ArrayList arrayList = new ArrayList();
            QueryProductDetailsParams.Product.Builder builder = QueryProductDetailsParams.Product.newBuilder();
            builder.setProductId(id);
            builder.setProductType("inapp");
            arrayList.add(builder.build());
            QueryProductDetailsParams.Builder signal = QueryProductDetailsParams.newBuilder();
            signal.setProductList(arrayList);
            QueryProductDetailsParams format = signal.build();
            BillingClient billingClient = this.billingClient;
            if (billingClient != null) {
                billingClient.queryProductDetailsAsync(format, new PurchaseDetailsCallback(this, activity, function2, id, 0));
                return;
            }
            return;
        }
        function2.invoke(Boolean.FALSE, null);
    }

    /**
     * Same lookup as purchaseInApp but for type subs, and wrapped so that any exception, including
     * one thrown from launchBillingFlow, is reported as FALSE, null.
     */
    public final void purchaseSubs(Activity activity, final String id, Function2 function2) {
        ProductDetails productDetails;
        Object lookupResult;
        try {
            if (isClientReady()) {
                try {
                    Iterator it = getPurchases().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            productDetails = null;
                            break;
                        }
                        productDetails = (ProductDetails) it.next();
                        if (Intrinsics.areEqual(productDetails.getProductId(), id)) {
                            break;
                        }
                    }
                    lookupResult = productDetails;
                } catch (Throwable th) {
                    lookupResult = ResultKt.createFailure(th);
                }
                if (lookupResult instanceof Result.Failure) {
                    lookupResult = null;
                }
                ProductDetails productDetails2 = (ProductDetails) lookupResult;
                if (productDetails2 != null) {
                    launchBillingFlow(productDetails2, "subs", activity, function2);
                    // Unit marks a path that has already reported or handed off, so the final
                    // failure check stays silent.
                    lookupResult = Unit.INSTANCE;
                } else {
                    ArrayList arrayList = new ArrayList();
                    QueryProductDetailsParams.Product.Builder builder = QueryProductDetailsParams.Product.newBuilder();
                    builder.setProductId(id);
                    builder.setProductType("subs");
                    arrayList.add(builder.build());
                    QueryProductDetailsParams.Builder signal = QueryProductDetailsParams.newBuilder();
                    signal.setProductList(arrayList);
                    QueryProductDetailsParams format = signal.build();
                    BillingClient billingClient = this.billingClient;
                    if (billingClient != null) {
                        billingClient.queryProductDetailsAsync(format, new PurchaseDetailsCallback(this, activity, function2, id, 1));
                        lookupResult = Unit.INSTANCE;
                    } else {
                        lookupResult = null;
                    }
                }
            } else {
                function2.invoke(Boolean.FALSE, null);
                lookupResult = Unit.INSTANCE;
            }
        } catch (Throwable th2) {
            lookupResult = ResultKt.createFailure(th2);
        }
        // Only a captured exception reaches the callback here; the other paths have already
        // reported or passed control to a store callback.
        if (lookupResult instanceof Result.Failure) {
            function2.invoke(Boolean.FALSE, null);
        }
    }

    public final List<IapConfig> getConfigs() {
        return (List<IapConfig>) this.configs.getValue();
    }

    public final List getLifetimeIds() {
        return (List) this.lifetimeIds.getValue();
    }

    public final List getSubIds() {
        return (List) this.subIds.getValue();
    }

    /**
     * Linear scan of the cached details for a matching product ID; an exception during the scan is
     * swallowed and gives null, the same as no match.
     */
    public final ProductDetails findPurchaseById(String id) {
        try {
            if (!getPurchases().isEmpty()) {
                Iterator it = getPurchases().iterator();
                while (it.hasNext()) {
                    ProductDetails productDetails = (ProductDetails) it.next();
                    if (Intrinsics.areEqual(productDetails.getProductId(), id)) {
                        return productDetails;
                    }
                }
            }
        } catch (Exception e) {
            // a failed lookup is treated as not found
        }
        return null;
    }

    public final ArrayList getPurchases() {
        return (ArrayList) this.purchases.getValue();
    }

    /**
     * Opens the purchase screen for one product. It reports TRUE with a price in micros only when
     * the launch returns response code 0; any other code, or no client, gives FALSE, null.
     */
    public final void launchBillingFlow(ProductDetails productDetails, String str, Activity activity, Function2 function2) {
        BillingResult launchFlow;
        BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder();
        builder.setProductDetails(productDetails);
        List subscriptionOfferDetails = productDetails.getSubscriptionOfferDetails();
        Long priceMicros = null;
        SubscriptionOfferDetails firstOffer;
        String offerToken;
        // Only the first subscription offer's token is used; a product without an offer list gets
        // no token.
        if (subscriptionOfferDetails != null && (firstOffer = (SubscriptionOfferDetails) subscriptionOfferDetails.get(0)) != null) {
            offerToken = firstOffer.getOfferToken();
        } else {
            offerToken = null;
        }
        if (offerToken != null) {
            builder.setOfferToken(offerToken);
        }
        List b = CollectionsKt.listOf(builder.build());
        BillingFlowParams.Builder builder2 = BillingFlowParams.newBuilder();
        builder2.setProductDetailsParamsList(b);
        BillingFlowParams params = builder2.build();
        BillingClient billingClient = this.billingClient;
        Integer responseCode = (billingClient == null || (launchFlow = billingClient.launchBillingFlow(activity, params)) == null) ? null : Integer.valueOf(launchFlow.getResponseCode());
        if (responseCode == null || responseCode.intValue() != 0) {
            function2.invoke(Boolean.FALSE, null);
            return;
        }
        // One-time products report the price of their single offer; subscriptions pick a pricing
        // phase below.
        if (str.equals("inapp")) {
            OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = productDetails.getOneTimePurchaseOfferDetails();
            if (oneTimePurchaseOfferDetails != null) {
                priceMicros = oneTimePurchaseOfferDetails.getPriceAmountMicros();
            }
        } else {
            List subscriptionOfferDetails2 = productDetails.getSubscriptionOfferDetails();
            SubscriptionOfferDetails subscriptionOffer = subscriptionOfferDetails2 != null ? (SubscriptionOfferDetails) subscriptionOfferDetails2.get(0) : null;
            PricingPhases pricingInfo;
            Iterable pricingPhases;
            if (subscriptionOffer != null && (pricingInfo = subscriptionOffer.getPricingPhases()) != null) {
                pricingPhases = pricingInfo.getPricingPhaseList();
            } else {
                pricingPhases = null;
            }
            PricingPhase pricingPhase = null;
            // Prefers the first phase with a finite cycle count, which can be an introductory
            // phase. For example, phases [free, 1 cycle] then [paid, 0 cycles] report 0 micros.
            if (pricingPhases != null) {
                for (Object next : pricingPhases) {
                    if (((PricingPhase) next).getBillingCycleCount() != 0) {
                        pricingPhase = (PricingPhase) next;
                        break;
                    }
                }
            }
            if (pricingPhase != null) {
                priceMicros = pricingPhase.getPriceAmountMicros();
            } else {
                // When every phase recurs without limit (count 0), the first one supplies the
                // price; with no phases at all, priceMicros stays null.
                PricingPhase pricingPhase2 = null;
                if (pricingPhases != null) {
                    for (Object next2 : pricingPhases) {
                        if (((PricingPhase) next2).getBillingCycleCount() == 0) {
                            pricingPhase2 = (PricingPhase) next2;
                            break;
                        }
                    }
                }
                if (pricingPhase2 != null) {
                    priceMicros = pricingPhase2.getPriceAmountMicros();
                }
            }
        }
        function2.invoke(Boolean.TRUE, priceMicros);
    }

    /**
     * Rebuilds configs and the product ID lists when a paywall key is given, creates the client if
     * it does not exist, then starts a connection. The callback, held in an AtomicReference, goes
     * to BillingReadyCallback, which is passed with the counter starting at 2 and the shared flag
     * into ConnectionCallback.
     */
    public final void initialize(Application application, BaseCastActivity baseCastActivity, String str, String str2, Function2 action2) {
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        AtomicInteger atomicInteger = new AtomicInteger(2);
        AtomicReference atomicReference = new AtomicReference(action2);
        BillingReadyCallback stateListener = new BillingReadyCallback(1, atomicReference, this);
        CounterCallback counterCallback = new CounterCallback(2, atomicInteger, stateListener);
        if (str != null) {
            // The config loaders run only when an activity is given and PaywallConfigs is not
            // already loading; each one is skipped when the list checked before it already holds
            // entries.
            if (!PaywallConfigs.loading && baseCastActivity != null) {
                PaywallConfigs.loadPlanConfig(baseCastActivity);
                if (PaywallConfigs.paywallListeners.isEmpty() || PaywallConfigs.purchaseListeners.isEmpty()) {
                    PaywallConfigs.loadConnectSuccessConfig(baseCastActivity);
                }
                if (PaywallConfigs.salePaywallListeners.isEmpty()) {
                    PaywallConfigs.loadLimitedTimeConfig(baseCastActivity);
                }
                if (PaywallConfigs.dismissListeners.isEmpty()) {
                    PaywallConfigs.loadLimitedFullConfig(baseCastActivity);
                }
                if (PaywallConfigs.planListeners.isEmpty() || PaywallConfigs.limitedFullListeners.isEmpty()) {
                    PaywallConfigs.loadSalePaywallConfig(baseCastActivity);
                }
                if (PaywallConfigs.configListeners.isEmpty()) {
                    PaywallConfigs.loadMainBannerConfig(baseCastActivity);
                }
                if (PaywallConfigs.limitedTimeListeners.isEmpty()) {
                    PaywallConfigs.loadFlashSaleConfig();
                }
            }
            // The first key replaces configs entirely; an unknown key falls back to
            // connectSuccessListeners, the same list that inapp selects.
            getConfigs().clear();
            this.isOnboarding = false;
            switch (str) {
                case "PREFS_PAYWALL_SALE_OB":
                    getConfigs().addAll(PaywallConfigs.planListeners);
                    break;
                case "onboarding":
                    this.isOnboarding = true;
                    getConfigs().addAll(PaywallConfigs.mainBannerListeners);
                    break;
                case "PREFS_PAYWALL_LIMITED_TIME":
                    getConfigs().addAll(PaywallConfigs.salePaywallListeners);
                    break;
                case "PREFS_PAYWALL_BANNER_MAIN":
                    getConfigs().addAll(PaywallConfigs.configListeners);
                    break;
                case "inapp":
                    getConfigs().addAll(PaywallConfigs.connectSuccessListeners);
                    break;
                case "special":
                    getConfigs().addAll(PaywallConfigs.flashSaleListeners);
                    break;
                case "PREFS_PAYWALL_SALE_IN_AP":
                    getConfigs().addAll(PaywallConfigs.limitedFullListeners);
                    break;
                case "PREFS_IS_SHOWED_FLASH_SALE":
                    getConfigs().addAll(PaywallConfigs.limitedTimeListeners);
                    break;
                case "CONNECT_SUCCESS_INAPP":
                    getConfigs().addAll(PaywallConfigs.purchaseListeners);
                    break;
                case "CONNECT_SUCCESS_ONBOARDING":
                    this.isOnboarding = true;
                    getConfigs().addAll(PaywallConfigs.paywallListeners);
                    break;
                case "PREFS_PAYWALL_LIMIT_FULL":
                    getConfigs().addAll(PaywallConfigs.dismissListeners);
                    break;
                default:
                    getConfigs().addAll(PaywallConfigs.connectSuccessListeners);
                    break;
            }
            // A second key that differs from the first appends its list after the first one's.
            // This switch has no default, so an unknown second key adds nothing, and it never sets
            // isOnboarding. Example: onboarding then inapp gives mainBannerListeners followed by
            // connectSuccessListeners, with isOnboarding true.
            if (!Intrinsics.areEqual(str, str2) && str2 != null) {
                switch (str2) {
                    case "PREFS_PAYWALL_SALE_OB":
                        getConfigs().addAll(PaywallConfigs.planListeners);
                        break;
                    case "onboarding":
                        getConfigs().addAll(PaywallConfigs.mainBannerListeners);
                        break;
                    case "PREFS_PAYWALL_LIMITED_TIME":
                        getConfigs().addAll(PaywallConfigs.salePaywallListeners);
                        break;
                    case "PREFS_PAYWALL_BANNER_MAIN":
                        getConfigs().addAll(PaywallConfigs.configListeners);
                        break;
                    case "inapp":
                        getConfigs().addAll(PaywallConfigs.connectSuccessListeners);
                        break;
                    case "special":
                        getConfigs().addAll(PaywallConfigs.flashSaleListeners);
                        break;
                    case "PREFS_PAYWALL_SALE_IN_AP":
                        getConfigs().addAll(PaywallConfigs.limitedFullListeners);
                        break;
                    case "PREFS_IS_SHOWED_FLASH_SALE":
                        getConfigs().addAll(PaywallConfigs.limitedTimeListeners);
                        break;
                    case "CONNECT_SUCCESS_INAPP":
                        getConfigs().addAll(PaywallConfigs.purchaseListeners);
                        break;
                    case "CONNECT_SUCCESS_ONBOARDING":
                        getConfigs().addAll(PaywallConfigs.paywallListeners);
                        break;
                    case "PREFS_PAYWALL_LIMIT_FULL":
                        getConfigs().addAll(PaywallConfigs.dismissListeners);
                        break;
                }
            }
            // Both ID lists are rebuilt from scratch: each config may contribute a main and a
            // second product ID, sorted by their own types, and types other than sub or lifetime
            // are skipped.
            getSubIds().clear();
            getLifetimeIds().clear();
            Iterator it = getConfigs().iterator();
            while (it.hasNext()) {
                IapConfig iapConfig = (IapConfig) it.next();
                String productID = iapConfig.getProductID();
                if (productID != null) {
                    String type = iapConfig.getType();
                    if (Intrinsics.areEqual(type, "sub")) {
                        getSubIds().add(productID);
                    } else if (Intrinsics.areEqual(type, "lifetime")) {
                        getLifetimeIds().add(productID);
                    }
                }
                String productIDSec2 = iapConfig.getProductIDSec2();
                if (productIDSec2 != null) {
                    if (Intrinsics.areEqual(iapConfig.getTypeSec2(), "sub")) {
                        getSubIds().add(productIDSec2);
                    } else if (Intrinsics.areEqual(iapConfig.getTypeSec2(), "lifetime")) {
                        getLifetimeIds().add(productIDSec2);
                    }
                }
            }
            // The fixed IDs come after the config-derived ones on every rebuild.
            getSubIds().add(this.yearlySaleId);
            getSubIds().add(this.yearly25OffId);
            getSubIds().add(this.weeklyDuoId);
            getSubIds().add(this.weeklySes2DuoId);
            getSubIds().add(this.monthlyOfferId);
            getLifetimeIds().add(this.lifetimeGiftId);
            getLifetimeIds().add(this.testLifetimePlusWeeklyId);
            getLifetimeIds().add(this.onetimeProductId);
        }
        if (this.billingClient == null) {
            // build() throws without the purchases listener or without pending one-time purchases.
            this.billingClient = BillingClient.newBuilder(application).setListener(this.purchaseListener).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
        }
        // The activity is held weakly so that the pending connection callback does not keep a
        // closed screen in memory.
        WeakReference weakReference = baseCastActivity != null ? new WeakReference(baseCastActivity) : null;
        BillingClient billingClient = this.billingClient;
        if (billingClient != null) {
            // A connection is started on every initialize call, including when the client already
            // existed.
            billingClient.startConnection(new ConnectionCallback(atomicBoolean, this, counterCallback, stateListener, weakReference, 3));
        }
    }

    /**
     * When z is false and the cache is non-empty, it reports the first cached purchase and its
     * first product ID without a store call; otherwise it queries inapp purchases and continues in
     * UiActionHandler. A missing or unready client gives FALSE with two nulls.
     */
    public final void queryInApp(boolean z, CoroutineCallback callback) {
        BillingClient billingClient = this.billingClient;
        if (billingClient != null && billingClient.isReady()) {
            if (!z) {
                Collection list = this.inappPurchases;
                if (list != null && !list.isEmpty()) {
                    List inapp = this.inappPurchases;
                    Purchase result2 = inapp != null ? (Purchase) CollectionsKt.first(inapp) : null;
                    callback.onResult(Boolean.valueOf(result2 != null), result2 != null ? (String) CollectionsKt.first(result2.getProducts()) : null, result2);
                    return;
                }
            }
            queryPurchasesAsync("inapp", new UiActionHandler(15, this, callback));
            return;
        }
        callback.onResult(Boolean.FALSE, null, null);
    }

    public final void querySubs(Function2 function2) {
        // Always goes through queryPurchasesAsync, which hands the handler null when the client is
        // not usable.
        queryPurchasesAsync("subs", new UiActionHandler(16, this, function2));
    }

    /**
     * Needs both a ready connection and PRODUCT_DETAILS support; otherwise the listener gets null
     * synchronously, so every listener must treat null as no result.
     */
    public final void queryPurchasesAsync(String productType, Applier listener) {
        BillingClient billingClient = this.billingClient;
        if (billingClient != null && billingClient.isReady() && isClientReady()) {
            QueryPurchasesParams.Builder builder = QueryPurchasesParams.newBuilder();
            builder.setProductType(productType);
            QueryPurchasesParams build = builder.build();
            PurchasesResponseListener callback = new PurchasesResponseListener(7, listener, this);
            billingClient.queryPurchasesAsync(build, callback);
            return;
        }
        listener.apply(null);
    }

    /**
     * Response code 0 means supported, and a missing client counts as not ready. This checks
     * feature support, while the connection state is what isReady checks.
     */
    public final boolean isClientReady() {
        BillingClient billingClient = this.billingClient;
        if (billingClient != null) {
            return billingClient.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS).getResponseCode() == 0;
        }
        return false;
    }

    /**
     * Looks for a subscription that contains id: from the cached subsPurchases when z is false and
     * the cache is non-empty, and otherwise by a fresh subs query handled by
     * SubscriptionResultHandler. An unready client gives FALSE, null.
     */
    public final void checkSubscription(String id, boolean z, Function2 callback) {
        BillingClient billingClient = this.billingClient;
        if (billingClient != null && billingClient.isReady()) {
            if (!z) {
                Collection list = this.subsPurchases;
                if (list != null && !list.isEmpty()) {
                    List list2 = this.subsPurchases;
                    // The null fallback guards only against the field changing between the
                    // emptiness check and this second read.
                    findPurchase(list2 == null ? CollectionsKt.emptyList() : list2, new ResultCallbackAdapter(callback, 0), id);
                    return;
                }
            }
            queryPurchasesAsync("subs", new SubscriptionResultHandler(this, id, callback, 3));
            return;
        }
        callback.invoke(Boolean.FALSE, null);
    }

    /**
     * Builds primaryOffer from the first shown config in purchaseListeners, whose main product
     * must be in the cached details. Any missing piece leaves primaryOffer unchanged.
     */
    public final void updatePrimaryOffer() {
        IapConfig iapConfig;
        CopyOnWriteArrayList copyOnWriteArrayList = PaywallConfigs.purchaseListeners;
        if (copyOnWriteArrayList.isEmpty()) {
            return;
        }
        Iterator it = copyOnWriteArrayList.iterator();
        while (true) {
            if (!it.hasNext()) {
                iapConfig = null;
                break;
            }
            iapConfig = (IapConfig) it.next();
            if (iapConfig.isShow()) {
                break;
            }
        }
        if (iapConfig == null) {
            return;
        }
        String productID = iapConfig.getProductID();
        if (productID == null || !isClientReady()) {
            return;
        }
        ProductDetails findPurchaseById = findPurchaseById(productID);
        if (findPurchaseById == null) {
            return;
        }
        List subscriptionOfferDetails = findPurchaseById.getSubscriptionOfferDetails();
        // A product with subscription offers uses its first offer; otherwise the one-time price is
        // used below, with empty trial text.
        SubscriptionOfferDetails subscriptionOffer = subscriptionOfferDetails != null ? (SubscriptionOfferDetails) subscriptionOfferDetails.get(0) : null;
        if (subscriptionOffer != null) {
            List pricingPhases = subscriptionOffer.getPricingPhases().getPricingPhaseList();
            if (pricingPhases.isEmpty()) {
                return;
            }
            // The price comes from the last phase, the recurring one. Both
            // price slots of VideoMetadata get the same sanitized text.
            PricingPhase pricingPhase = (PricingPhase) CollectionsKt.last(pricingPhases);
            Pattern pattern = PriceSanitizer.PATTERN;
            String sanitize = PriceSanitizer.sanitize(pricingPhase.getFormattedPrice());
            List pricingPhases2 = subscriptionOffer.getPricingPhases().getPricingPhaseList();
            Iterator it2 = pricingPhases2.iterator();
            // free phases give the trial length in days; an unparsable, unknown period clears it
            phases:
            while (true) {
                // Reset to empty on each restart of the labelled loop, while the iterator is not
                // reset, so a restart resumes at the next phase. A parsable period converts as
                // months times 30 plus days: P1M gives 30, P2W gives 14, P1Y gives 360.
                Serializable trialDays = "";
                while (it2.hasNext()) {
                    PricingPhase pricingPhase2 = (PricingPhase) it2.next();
                    // Only a free phase with a finite cycle count counts as a trial; a later such
                    // phase overwrites an earlier one.
                    if (pricingPhase2.getPriceAmountMicros() == 0L && pricingPhase2.getBillingCycleCount() != 0) {
                        try {
                            Period parse = Period.parse(pricingPhase2.getBillingPeriod());
                            trialDays = String.valueOf(parse.toTotalMonths() * 30 + parse.getDays());
                        } catch (Throwable th) {
                            trialDays = (Serializable) ResultKt.createFailure(th);
                        }
                        if (!(trialDays instanceof Result.Failure)) {
                            continue;
                        }
                        // Reached only when parsing failed; three known periods then map to fixed
                        // day counts.
                        String billingPeriod = pricingPhase2.getBillingPeriod();
                        switch (billingPeriod) {
                            case "P3D":
                                trialDays = "3";
                                break;
                            case "P1W":
                                trialDays = "7";
                                break;
                            case "P1D":
                                trialDays = "1";
                                break;
                            default:
                                // Any other unparsable period restarts the labelled loop, which
                                // clears trialDays.
                                continue phases;
                        }
                    }
                }
                // After all phases are read, no Result.Failure can remain here, because every
                // failure is either replaced by a day count or cleared.
                this.primaryOffer = new VideoMetadata(sanitize, sanitize, trialDays);
                return;
            }
        }
        // Reached only for products without subscription offers, so the trial text stays empty.
        OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = findPurchaseById.getOneTimePurchaseOfferDetails();
        if (oneTimePurchaseOfferDetails != null) {
            Pattern pattern2 = PriceSanitizer.PATTERN;
            String price = PriceSanitizer.sanitize(oneTimePurchaseOfferDetails.getFormattedPrice());
            this.primaryOffer = new VideoMetadata(price, price, "");
        }
    }

    /**
     * Builds secondaryOffer from the first shown config in paywallListeners, using its main
     * product ID when primary is true and its second product ID otherwise.
     */
    public final void updateSecondaryOffer(boolean primary) {
        IapConfig iapConfig;
        CopyOnWriteArrayList copyOnWriteArrayList = PaywallConfigs.paywallListeners;
        if (copyOnWriteArrayList.isEmpty()) {
            return;
        }
        Iterator it = copyOnWriteArrayList.iterator();
        while (true) {
            if (!it.hasNext()) {
                iapConfig = null;
                break;
            }
            iapConfig = (IapConfig) it.next();
            if (iapConfig.isShow()) {
                break;
            }
        }
        if (iapConfig == null) {
            return;
        }
        String productIDSec2 = primary ? iapConfig.getProductID() : iapConfig.getProductIDSec2();
        if (productIDSec2 == null || !isClientReady()) {
            return;
        }
        ProductDetails findPurchaseById = findPurchaseById(productIDSec2);
        if (findPurchaseById == null) {
            return;
        }
        List subscriptionOfferDetails = findPurchaseById.getSubscriptionOfferDetails();
        SubscriptionOfferDetails subscriptionOffer = subscriptionOfferDetails != null ? (SubscriptionOfferDetails) subscriptionOfferDetails.get(0) : null;
        if (subscriptionOffer != null) {
            List pricingPhases = subscriptionOffer.getPricingPhases().getPricingPhaseList();
            if (pricingPhases.isEmpty()) {
                return;
            }
            List pricingPhases2 = subscriptionOffer.getPricingPhases().getPricingPhaseList();
            String str2 = "";
            Serializable str = "";
            // free phases give the trial length in days, paid phases the shown price
            for (Object item : pricingPhases2) {
                PricingPhase pricingPhase = (PricingPhase) item;
                // Unlike updatePrimaryOffer, the price comes from the last phase that is not a
                // free trial, and an unknown unparsable period only clears the trial text.
                // Example: phases [free P1W, 1 cycle] and [paid, recurring] give trial 7 and the
                // paid phase's sanitized price.
                if (pricingPhase.getPriceAmountMicros() == 0L && pricingPhase.getBillingCycleCount() != 0) {
                    try {
                        Period parse = Period.parse(pricingPhase.getBillingPeriod());
                        str = String.valueOf(parse.toTotalMonths() * 30 + parse.getDays());
                    } catch (Throwable th) {
                        str = (Serializable) ResultKt.createFailure(th);
                    }
                    if (!(str instanceof Result.Failure)) {
                        continue;
                    }
                    String billingPeriod = pricingPhase.getBillingPeriod();
                    switch (billingPeriod) {
                        case "P3D":
                            str = "3";
                            break;
                        case "P1W":
                            str = "7";
                            break;
                        case "P1D":
                            str = "1";
                            break;
                        default:
                            str = "";
                            break;
                    }
                    continue;
                }
                Pattern pattern = PriceSanitizer.PATTERN;
                // Every phase that is not a free finite trial sets the price, so the last such
                // phase wins.
                str2 = PriceSanitizer.sanitize(pricingPhase.getFormattedPrice());
            }
            // When every phase is a free trial, the price text stays empty.
            this.secondaryOffer = new VideoMetadata(str2, str2, str);
            return;
        }
        // Reached only for products without subscription offers; the trial text is empty.
        OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = findPurchaseById.getOneTimePurchaseOfferDetails();
        if (oneTimePurchaseOfferDetails != null) {
            Pattern pattern2 = PriceSanitizer.PATTERN;
            String price = PriceSanitizer.sanitize(oneTimePurchaseOfferDetails.getFormattedPrice());
            this.secondaryOffer = new VideoMetadata(price, price, "");
        }
    }
}
