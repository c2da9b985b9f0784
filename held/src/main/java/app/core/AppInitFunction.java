package app.core;

import app.core.fb5;
import app.core.fy5;
import app.core.gm6;
import app.core.h40;
import app.core.ha1;
import app.core.hk4;
import app.core.n76;
import app.core.po4;
import app.core.qg3;
import app.core.rw2;
import app.core.sq3;
import app.core.t43;
import app.core.ti2;
import app.core.vm5;
import app.core.vq1;
import app.core.w67;
import app.core.wd6;
import app.core.y59;
import app.core.z77;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.datastore.core.CorruptionException;

import com.obrinex.screenmirroring.casttotv.miracast.data.databse.AppDatabase;
import com.obrinex.screenmirroring.casttotv.miracast.screen.ai_chat.AiChatActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.ConnectionTypeActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.model.IapConfig;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.model.PayWallConfig;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iptv.IptvActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iptv.IptvChannelActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.music_cast.MusicCastActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.OnboardActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.tutorial_connect.TutorialConnectActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

// Several single-argument callbacks in one class; index selects which one runs.
public final class AppInitFunction implements rw2 {
    /**
     * Selects the callback run by a(); only 0 to 21 have their own case, and any other value,
     * negative ones included, runs the default case.
     */
    public final int index;

    public AppInitFunction(int i) {
        this.index = i;
    }

    /**
     * Every case casts obj to the type it expects, so passing the wrong type for this index throws
     * ClassCastException at the cast.
     */
    @Override
    public final Object a(Object obj) {
        switch (this.index) {
            case 0:
                ProtoPayload protoPayload = (ProtoPayload) obj;
                qg3.i(protoPayload, "it");
                return ProtoPayloadEncoder.encode(protoPayload);
            case 1:
                // A null argument fails the instanceof test as well, so both null and non-matching
                // results return null.
                PendingResult pendingResult = (PendingResult) obj;
                if (pendingResult instanceof SessionEventAdapter) {
                    return (SessionEventAdapter) pendingResult;
                } else {
                    return null;
                }
            case 2:
                Collection<? extends String> collection = (Collection) obj;
                qg3.i(collection, "names");
                NsdAirplayDiscovery nsdAirplayDiscovery = ApManager.instance;
                // With no ApManager instance, the names are dropped without being resolved, and
                // the same result is returned as when they are resolved.
                if (nsdAirplayDiscovery != null) {
                    nsdAirplayDiscovery.resolveNames(collection);
                }
                return z77.a;
            case 3:
                String str = (String) obj;
                qg3.i(str, "host");
                return HostResolver.resolve(str);
            case 4:
                CorruptionException corruptionException = (CorruptionException) obj;
                qg3.i(corruptionException, "ex");
                // The corruption is logged with its stack trace and not rethrown; this case
                // returns t43.j0.
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", corruptionException);
                return t43.j0;
            case 5:
                // Keeps only today's value of every set-valued key and stores how many were kept.
                po4 preferences = (po4) obj;
                fb5 preferenceKey = SessionDefaults.TOTAL_KEY;
                long j = 0;
                // Only entries whose value is a Set are visited; entries of any other value type
                // are left as they are.
                for (Map.Entry next : (Set<Map.Entry>) preferences.a().entrySet()) {
                    if (next.getValue() instanceof Set) {
                        fb5 preferenceKey2 = (fb5) next.getKey();
                        Set set = (Set) next.getValue();
                        // The day key is recomputed from the current clock for each entry, not
                        // once before the loop.
                        String s = SessionDefaults.dayKey(System.currentTimeMillis());
                        if (set.contains(s)) {
                            preferences.d(preferenceKey2, vq1.l(s));
                            // Counts set-valued keys that contained today's key; for example,
                            // three set-valued keys with two containing it give j = 2.
                            j++;
                        } else {
                            preferences.c(preferenceKey2);
                        }
                    }
                }
                // TOTAL_KEY gets a different call when nothing matched, including when there are
                // no set-valued keys at all.
                if (j == 0) {
                    preferences.c(preferenceKey);
                } else {
                    preferences.d(preferenceKey, j);
                }
                return null;
            case 6:
                hk4 module1 = (hk4) obj;
                qg3.i(module1, "$this$module");
                w67 scope1 = new w67(vm5.a(TutorialConnectActivity.class));
                // Provider indices in this class follow no order tied to registration, and each
                // value appears only once per provider class, so a new entry needs an unused
                // number.
                DefinitionProviders providers1 = new DefinitionProviders(20);
                h40 definition1 = new h40(scope1, vm5.a(TutorialStepOneFragment.class), providers1, sq3.Factory);
                module1.a(new ti2(definition1));
                DefinitionProviders providers2 = new DefinitionProviders(21);
                h40 definition2 = new h40(scope1, vm5.a(TutorialStepTwoFragment.class), providers2, sq3.Factory);
                module1.a(new ti2(definition2));
                DefinitionProviders providers3 = new DefinitionProviders(22);
                h40 definition3 = new h40(scope1, vm5.a(TutorialStepThreeFragment.class), providers3, sq3.Factory);
                module1.a(new ti2(definition3));
                // The scope is added to module1.d after all of its definitions, and this order is
                // the same in every module case.
                module1.d.add(scope1);
                return z77.a;
            case 7:
                hk4 module2 = (hk4) obj;
                qg3.i(module2, "$this$module");
                w67 scope2 = new w67(vm5.a(MediaCastActivity.class));
                ScreenDefinitionProviders providers4 = new ScreenDefinitionProviders(10);
                // CastViewModel and DeviceViewModel are also registered under other activity
                // scopes, each with its own provider index.
                h40 definition4 = new h40(scope2, vm5.a(CastViewModel.class), providers4, sq3.Factory);
                module2.a(new ti2(definition4));
                ScreenDefinitionProviders providers5 = new ScreenDefinitionProviders(11);
                h40 definition5 = new h40(scope2, vm5.a(DeviceViewModel.class), providers5, sq3.Factory);
                module2.a(new ti2(definition5));
                module2.d.add(scope2);
                return z77.a;
            case 8:
                hk4 module3 = (hk4) obj;
                qg3.i(module3, "$this$module");
                w67 scope3 = new w67(vm5.a(OnboardActivity.class));
                DefinitionProviders providers6 = new DefinitionProviders(14);
                h40 definition6 = new h40(scope3, vm5.a(OnboardHiThereFragment.class), providers6, sq3.Factory);
                module3.a(new ti2(definition6));
                DefinitionProviders providers7 = new DefinitionProviders(15);
                h40 definition7 = new h40(scope3, vm5.a(OnboardWifiFragmentAlias.class), providers7, sq3.Factory);
                module3.a(new ti2(definition7));
                DefinitionProviders providers8 = new DefinitionProviders(16);
                h40 definition8 = new h40(scope3, vm5.a(DeviceScanFragment.class), providers8, sq3.Factory);
                module3.a(new ti2(definition8));
                DefinitionProviders providers9 = new DefinitionProviders(17);
                h40 definition9 = new h40(scope3, vm5.a(SkipFlowFragment.class), providers9, sq3.Factory);
                module3.a(new ti2(definition9));
                DefinitionProviders providers10 = new DefinitionProviders(18);
                h40 definition10 = new h40(scope3, vm5.a(TrustedUsersFragment.class), providers10, sq3.Factory);
                module3.a(new ti2(definition10));
                DefinitionProviders providers11 = new DefinitionProviders(19);
                h40 definition11 = new h40(scope3, vm5.a(ConnectFragment.class), providers11, sq3.Factory);
                module3.a(new ti2(definition11));
                module3.d.add(scope3);
                return z77.a;
            case 9:
                hk4 module4 = (hk4) obj;
                qg3.i(module4, "$this$module");
                ScreenDefinitionProviders providers12 = new ScreenDefinitionProviders(7);
                gm6 rootQualifier1 = y59.d0;
                // This definition uses the root qualifier with sq3.Singleton and wd6, unlike the
                // activity-scoped entries that follow, which use sq3.Factory and ti2.
                h40 definition12 = new h40(rootQualifier1, vm5.a(AppSessionManager.class), providers12, sq3.Singleton);
                module4.a(new wd6(definition12));
                w67 scope4 = new w67(vm5.a(AiChatActivity.class));
                ScreenDefinitionProviders providers13 = new ScreenDefinitionProviders(8);
                h40 definition13 = new h40(scope4, vm5.a(AiChatViewModel.class), providers13, sq3.Factory);
                module4.a(new ti2(definition13));
                ScreenDefinitionProviders providers14 = new ScreenDefinitionProviders(9);
                h40 definition14 = new h40(scope4, vm5.a(GeminiFragment.class), providers14, sq3.Factory);
                module4.a(new ti2(definition14));
                module4.d.add(scope4);
                return z77.a;
            case 10:
                hk4 module5 = (hk4) obj;
                qg3.i(module5, "$this$module");
                w67 scope5 = new w67(vm5.a(MusicCastActivity.class));
                ScreenDefinitionProviders providers15 = new ScreenDefinitionProviders(13);
                h40 definition15 = new h40(scope5, vm5.a(CastViewModel.class), providers15, sq3.Factory);
                module5.a(new ti2(definition15));
                ScreenDefinitionProviders providers16 = new ScreenDefinitionProviders(14);
                h40 definition16 = new h40(scope5, vm5.a(DeviceViewModel.class), providers16, sq3.Factory);
                module5.a(new ti2(definition16));
                module5.d.add(scope5);
                return z77.a;
            case 11:
                hk4 module6 = (hk4) obj;
                qg3.i(module6, "$this$module");
                // definitions is the same collection as module6.d, so both activity scopes added
                // below end up in the module.
                AbstractCollection definitions = module6.d;
                DefinitionProviders providers17 = new DefinitionProviders(6);
                gm6 rootQualifier2 = y59.d0;
                h40 definition17 = new h40(rootQualifier2, vm5.a(AppDatabase.class), providers17, sq3.Singleton);
                module6.a(new wd6(definition17));
                DefinitionProviders providers18 = new DefinitionProviders(7);
                h40 definition18 = new h40(rootQualifier2, vm5.a(PlaylistDao.class), providers18, sq3.Singleton);
                module6.a(new wd6(definition18));
                DefinitionProviders providers19 = new DefinitionProviders(8);
                h40 definition19 = new h40(rootQualifier2, vm5.a(ChannelDao.class), providers19, sq3.Singleton);
                module6.a(new wd6(definition19));
                w67 scope6 = new w67(vm5.a(IptvActivity.class));
                DefinitionProviders providers20 = new DefinitionProviders(9);
                h40 definition20 = new h40(scope6, vm5.a(EventRepository.class), providers20, sq3.Factory);
                module6.a(new ti2(definition20));
                DefinitionProviders providers21 = new DefinitionProviders(10);
                h40 definition21 = new h40(scope6, vm5.a(DeviceViewModel.class), providers21, sq3.Factory);
                module6.a(new ti2(definition21));
                // scope6 is closed off here before scope7 starts; ChannelAddTask belongs only to
                // the IptvChannelActivity scope.
                definitions.add(scope6);
                w67 scope7 = new w67(vm5.a(IptvChannelActivity.class));
                DefinitionProviders providers22 = new DefinitionProviders(11);
                h40 definition22 = new h40(scope7, vm5.a(ChannelAddTask.class), providers22, sq3.Factory);
                module6.a(new ti2(definition22));
                definitions.add(scope7);
                return z77.a;
            case 12:
                hk4 module7 = (hk4) obj;
                qg3.i(module7, "$this$module");
                w67 scope8 = new w67(vm5.a(ConnectionTypeActivity.class));
                ScreenDefinitionProviders providers23 = new ScreenDefinitionProviders(17);
                h40 definition23 = new h40(scope8, vm5.a(DeviceViewModel.class), providers23, sq3.Factory);
                module7.a(new ti2(definition23));
                ScreenDefinitionProviders providers24 = new ScreenDefinitionProviders(18);
                h40 definition24 = new h40(scope8, vm5.a(ConnectionTypeViewModel.class), providers24, sq3.Factory);
                module7.a(new ti2(definition24));
                ScreenDefinitionProviders providers25 = new ScreenDefinitionProviders(19);
                h40 definition25 = new h40(scope8, vm5.a(ConnectionSettings.class), providers25, sq3.Factory);
                module7.a(new ti2(definition25));
                module7.d.add(scope8);
                return z77.a;
            case 13:
                hk4 module8 = (hk4) obj;
                qg3.i(module8, "$this$module");
                w67 scope9 = new w67(vm5.a(VideoCastActivity.class));
                ScreenDefinitionProviders providers26 = new ScreenDefinitionProviders(5);
                h40 definition26 = new h40(scope9, vm5.a(CastViewModel.class), providers26, sq3.Factory);
                module8.a(new ti2(definition26));
                ScreenDefinitionProviders providers27 = new ScreenDefinitionProviders(6);
                h40 definition27 = new h40(scope9, vm5.a(DeviceViewModel.class), providers27, sq3.Factory);
                module8.a(new ti2(definition27));
                module8.d.add(scope9);
                return z77.a;
            case 14:
                hk4 module9 = (hk4) obj;
                qg3.i(module9, "$this$module");
                w67 scope10 = new w67(vm5.a(MainActivity.class));
                DefinitionProviders providers28 = new DefinitionProviders(23);
                h40 definition28 = new h40(scope10, vm5.a(AppContainer.class), providers28, sq3.Factory);
                module9.a(new ti2(definition28));
                DefinitionProviders providers29 = new DefinitionProviders(26);
                h40 definition29 = new h40(scope10, vm5.a(MainAdsViewModel.class), providers29, sq3.Factory);
                module9.a(new ti2(definition29));
                DefinitionProviders providers30 = new DefinitionProviders(27);
                h40 definition30 = new h40(scope10, vm5.a(DeviceViewModel.class), providers30, sq3.Factory);
                module9.a(new ti2(definition30));
                DefinitionProviders providers31 = new DefinitionProviders(28);
                h40 definition31 = new h40(scope10, vm5.a(BaseFragment.class), providers31, sq3.Factory);
                module9.a(new ti2(definition31));
                DefinitionProviders providers32 = new DefinitionProviders(29);
                h40 definition32 = new h40(scope10, vm5.a(RouterFragment.class), providers32, sq3.Factory);
                module9.a(new ti2(definition32));
                ScreenDefinitionProviders providers33 = new ScreenDefinitionProviders(0);
                h40 definition33 = new h40(scope10, vm5.a(MainViewModel.class), providers33, sq3.Factory);
                module9.a(new ti2(definition33));
                ScreenDefinitionProviders providers34 = new ScreenDefinitionProviders(1);
                h40 definition34 = new h40(scope10, vm5.a(RealRemoteFragment.class), providers34, sq3.Factory);
                module9.a(new ti2(definition34));
                ScreenDefinitionProviders providers35 = new ScreenDefinitionProviders(2);
                h40 definition35 = new h40(scope10, vm5.a(PermissionFragment.class), providers35, sq3.Factory);
                module9.a(new ti2(definition35));
                ScreenDefinitionProviders providers36 = new ScreenDefinitionProviders(3);
                h40 definition36 = new h40(scope10, vm5.a(FaqFragment.class), providers36, sq3.Factory);
                module9.a(new ti2(definition36));
                ScreenDefinitionProviders providers37 = new ScreenDefinitionProviders(4);
                h40 definition37 = new h40(scope10, vm5.a(HomeFragment.class), providers37, sq3.Factory);
                module9.a(new ti2(definition37));
                DefinitionProviders providers38 = new DefinitionProviders(24);
                h40 definition38 = new h40(scope10, vm5.a(FastMirrorFragment.class), providers38, sq3.Factory);
                module9.a(new ti2(definition38));
                module9.d.add(scope10);
                // This entry is registered after scope10 has been added and under the root
                // qualifier, so it is outside the MainActivity scope.
                DefinitionProviders providers39 = new DefinitionProviders(25);
                gm6 rootQualifier3 = y59.d0;
                // Unlike the other root-qualified entries, which use sq3.Singleton with wd6, this
                // one uses sq3.Factory with ti2.
                h40 definition39 = new h40(rootQualifier3, vm5.a(CastConnectionHolder.class), providers39, sq3.Factory);
                module9.a(new ti2(definition39));
                return z77.a;
            case 15:
                List list = (List) obj;
                qg3.i(list, "listPayWallConfig");
                CopyOnWriteArrayList copyOnWriteArrayList = PaywallConfigs.salePaywallListeners;
                // The list is cleared first, so after this call it reflects only the given
                // configs; an empty input leaves it empty.
                copyOnWriteArrayList.clear();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    List<IapConfig> products = ((PayWallConfig) it.next()).getProducts();
                    if (products != null) {
                        for (IapConfig iapConfig : products) {
                            // Null products and products with isShow() false are skipped, and
                            // contains() keeps a product out if it is already present; a product
                            // listed by two paywalls is added once.
                            if (iapConfig != null && iapConfig.isShow() && !copyOnWriteArrayList.contains(iapConfig)) {
                                copyOnWriteArrayList.add(iapConfig);
                                SharedPreferences sharedPreferences = PrefsStore.prefs;
                                // Written only when the product is newly added, in list order.
                                PrefsStore.put(iapConfig.getUiType(), "UI_TYPE_LIMITED");
                            }
                        }
                    }
                }
                return z77.a;
            case 16:
                List list2 = (List) obj;
                qg3.i(list2, "listPayWallConfig");
                CopyOnWriteArrayList copyOnWriteArrayList2 = PaywallConfigs.configListeners;
                copyOnWriteArrayList2.clear();
                Iterator it2 = list2.iterator();
                while (it2.hasNext()) {
                    // Processed like case 15 except for the key written, and here the write
                    // happens before the add.
                    PayWallConfig payWallConfig = (PayWallConfig) it2.next();
                    String uiPaywall = payWallConfig.getUiPaywall();
                    List<IapConfig> products2 = payWallConfig.getProducts();
                    if (products2 != null) {
                        for (IapConfig iapConfig2 : products2) {
                            if (iapConfig2 != null && iapConfig2.isShow() && !copyOnWriteArrayList2.contains(iapConfig2)) {
                                SharedPreferences sharedPreferences2 = PrefsStore.prefs;
                                PrefsStore.put(iapConfig2.getUiType(), "UI_TYPE_BANNER_MAIN");
                                copyOnWriteArrayList2.add(iapConfig2);
                            }
                        }
                    }
                }
                return z77.a;
            case 17:
                List list3 = (List) obj;
                qg3.i(list3, "listPayWallConfig");
                CopyOnWriteArrayList copyOnWriteArrayList3 = PaywallConfigs.paywallListeners;
                copyOnWriteArrayList3.clear();
                CopyOnWriteArrayList copyOnWriteArrayList4 = PaywallConfigs.purchaseListeners;
                copyOnWriteArrayList4.clear();
                Iterator it3 = list3.iterator();
                while (it3.hasNext()) {
                    PayWallConfig payWallConfig2 = (PayWallConfig) it3.next();
                    List<IapConfig> products3 = payWallConfig2.getProducts();
                    if (products3 != null) {
                        for (IapConfig iapConfig3 : products3) {
                            // Products at positions other than the two compared below are skipped
                            // without any write.
                            if (iapConfig3 != null && iapConfig3.isShow()) {
                                String position = payWallConfig2.getPosition();
                                if (qg3.b(position, "connect_success_onboarding")) {
                                    if (!copyOnWriteArrayList3.contains(iapConfig3)) {
                                        copyOnWriteArrayList3.add(iapConfig3);
                                    }
                                    // Unlike case 15, this write also happens for a product
                                    // already in the list.
                                    SharedPreferences sharedPreferences3 = PrefsStore.prefs;
                                    PrefsStore.put(iapConfig3.getUiType(), "PREFS_UI_CONNECT_SUS_ONBOARDING");
                                } else if (qg3.b(position, "connect_success_inapp")) {
                                    if (!copyOnWriteArrayList4.contains(iapConfig3)) {
                                        copyOnWriteArrayList4.add(iapConfig3);
                                    }
                                    SharedPreferences sharedPreferences4 = PrefsStore.prefs;
                                    PrefsStore.put(iapConfig3.getUiType(), "PREFS_UI_CONNECT_SUS_INAPP");
                                }
                            }
                        }
                    }
                }
                return z77.a;
            case 18:
                List list4 = (List) obj;
                qg3.i(list4, "listPayWallConfig");
                CopyOnWriteArrayList copyOnWriteArrayList5 = PaywallConfigs.mainBannerListeners;
                copyOnWriteArrayList5.clear();
                CopyOnWriteArrayList copyOnWriteArrayList6 = PaywallConfigs.connectSuccessListeners;
                copyOnWriteArrayList6.clear();
                CopyOnWriteArrayList copyOnWriteArrayList7 = PaywallConfigs.flashSaleListeners;
                copyOnWriteArrayList7.clear();
                Iterator it4 = list4.iterator();
                while (it4.hasNext()) {
                    PayWallConfig payWallConfig3 = (PayWallConfig) it4.next();
                    List<IapConfig> products4 = payWallConfig3.getProducts();
                    if (products4 != null) {
                        for (IapConfig iapConfig4 : products4) {
                            if (iapConfig4 != null && iapConfig4.isShow()) {
                                String position2 = payWallConfig3.getPosition();
                                // Without a position, the product is skipped.
                                if (position2 != null) {
                                    // The hash comparison only narrows the choice; equals()
                                    // decides, so a string whose hash collides still falls through
                                    // to continue.
                                    int hashCode = position2.hashCode();
                                    if (hashCode == -2008465223) {
                                        if (position2.equals("special")) {
                                            if (!copyOnWriteArrayList7.contains(iapConfig4)) {
                                                copyOnWriteArrayList7.add(iapConfig4);
                                            }
                                            // Stores the paywall's getUiPaywall() rather than a
                                            // per-product value, and does so for every matching
                                            // product, duplicates included.
                                            SharedPreferences sharedPreferences5 = PrefsStore.prefs;
                                            PrefsStore.put(payWallConfig3.getUiPaywall(), "PREFS_PLAN_OPTION_PAYWALL_SPECIAL");
                                        } else {
                                            continue;
                                        }
                                    } else if (hashCode != 21116443) {
                                        if (hashCode == 100343516 && position2.equals("inapp")) {
                                            if (!copyOnWriteArrayList6.contains(iapConfig4)) {
                                                copyOnWriteArrayList6.add(iapConfig4);
                                            }
                                            SharedPreferences sharedPreferences6 = PrefsStore.prefs;
                                            PrefsStore.put(payWallConfig3.getUiPaywall(), "PREFS_PLAN_OPTION_PAYWALL_INAPP");
                                        } else {
                                            continue;
                                        }
                                    } else if (position2.equals("onboarding")) {
                                        if (!copyOnWriteArrayList5.contains(iapConfig4)) {
                                            copyOnWriteArrayList5.add(iapConfig4);
                                        }
                                        SharedPreferences sharedPreferences7 = PrefsStore.prefs;
                                        PrefsStore.put(payWallConfig3.getUiPaywall(), "PREFS_PLAN_OPTION_PAYWALL_ONBOARD");
                                    } else {
                                        continue;
                                    }
                                } else {
                                    continue;
                                }
                            }
                        }
                    }
                }
                return z77.a;
            case 19:
                List list5 = (List) obj;
                qg3.i(list5, "listPayWallConfig");
                CopyOnWriteArrayList copyOnWriteArrayList8 = PaywallConfigs.planListeners;
                copyOnWriteArrayList8.clear();
                CopyOnWriteArrayList copyOnWriteArrayList9 = PaywallConfigs.limitedFullListeners;
                copyOnWriteArrayList9.clear();
                Iterator it5 = list5.iterator();
                while (it5.hasNext()) {
                    PayWallConfig payWallConfig4 = (PayWallConfig) it5.next();
                    List<IapConfig> products5 = payWallConfig4.getProducts();
                    if (products5 != null) {
                        for (IapConfig iapConfig5 : products5) {
                            // Here isShow() is checked inside each position branch instead of up
                            // front, and positions other than these two are ignored.
                            if (iapConfig5 != null) {
                                String position3 = payWallConfig4.getPosition();
                                if (qg3.b(position3, "onboarding")) {
                                    // Two values are written per newly added product: its UI type
                                    // and its getTimeInShow().
                                    if (iapConfig5.isShow() && !copyOnWriteArrayList8.contains(iapConfig5)) {
                                        copyOnWriteArrayList8.add(iapConfig5);
                                        SharedPreferences sharedPreferences8 = PrefsStore.prefs;
                                        PrefsStore.put(iapConfig5.getUiType(), "UI_TYPE_SALE_ONBOARDING");
                                        PrefsStore.put(iapConfig5.getTimeInShow(), "TIME_ACTIVE_SALE_ONBOARDING");
                                    }
                                } else if (qg3.b(position3, "inapp") && iapConfig5.isShow() && !copyOnWriteArrayList9.contains(iapConfig5)) {
                                    copyOnWriteArrayList9.add(iapConfig5);
                                    SharedPreferences sharedPreferences9 = PrefsStore.prefs;
                                    PrefsStore.put(iapConfig5.getUiType(), "UI_TYPE_SALE_IN_APP");
                                    PrefsStore.put(iapConfig5.getTimeInShow(), "TIME_ACTIVE_TYPE_SALE_IN_APP");
                                }
                            }
                        }
                    }
                }
                return z77.a;
            case 20:
                List list6 = (List) obj;
                qg3.i(list6, "listPayWallConfig");
                CopyOnWriteArrayList copyOnWriteArrayList10 = PaywallConfigs.limitedTimeListeners;
                copyOnWriteArrayList10.clear();
                Iterator it6 = list6.iterator();
                while (it6.hasNext()) {
                    List<IapConfig> products6 = ((PayWallConfig) it6.next()).getProducts();
                    if (products6 != null) {
                        for (IapConfig iapConfig6 : products6) {
                            // Only the list is rebuilt here; unlike cases 15 to 19, nothing is
                            // written to PrefsStore.
                            if (iapConfig6 != null && iapConfig6.isShow() && !copyOnWriteArrayList10.contains(iapConfig6)) {
                                copyOnWriteArrayList10.add(iapConfig6);
                            }
                        }
                    }
                }
                return z77.a;
            case 21:
                List list7 = (List) obj;
                qg3.i(list7, "listPayWallConfig");
                // Same rebuild as case 20, for dismissListeners.
                CopyOnWriteArrayList copyOnWriteArrayList11 = PaywallConfigs.dismissListeners;
                copyOnWriteArrayList11.clear();
                Iterator it7 = list7.iterator();
                while (it7.hasNext()) {
                    List<IapConfig> products7 = ((PayWallConfig) it7.next()).getProducts();
                    if (products7 != null) {
                        for (IapConfig iapConfig7 : products7) {
                            if (iapConfig7 != null && iapConfig7.isShow() && !copyOnWriteArrayList11.contains(iapConfig7)) {
                                copyOnWriteArrayList11.add(iapConfig7);
                            }
                        }
                    }
                }
                return z77.a;
            default:
                // Collects the first column of every row as an int.
                fy5 sqlStatement = (fy5) obj;
                qg3.i(sqlStatement, "statement");
                n76 ids = new n76();
                while (sqlStatement.h0()) {
                    // The narrowing cast keeps only the low 32 bits of the value, so 4294967297L
                    // becomes 1.
                    ids.add((int) sqlStatement.getLong(0));
                }
                return ha1.c(ids);
        }
    }

    /**
     * The argument is not used; this constructor always builds the index 5 callback.
     */
    public AppInitFunction(SessionDefaults sessionDefaults) {
        this.index = 5;
    }
}
