/*
 * Implements Kotlin's Function1 as a dispatcher: the index fixed at construction picks one branch
 * of invoke, and each branch casts its argument to the type it expects. Module branches file Koin
 * factory or singleton definitions into a Module, mostly under an activity's TypeQualifier that is
 * added to the module's scopes after its definitions. Paywall branches clear shared
 * CopyOnWriteArrayList collections in PaywallConfigs and refill them from a list of paywall
 * configurations, and some of them also write values through PrefsStore. The remaining branches
 * hand host names to discovery or a resolver, or prune set-valued entries of a preferences object
 * against SessionDefaults.dayKey of the current time.
 */
package app.core;

import androidx.datastore.preferences.core.Preferences;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.module.Module;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import kotlin.jvm.internal.Reflection;
import kotlin.collections.SetsKt;
import org.koin.core.qualifier.TypeQualifier;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.registry.ScopeRegistry;
import kotlin.Unit;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.datastore.core.CorruptionException;

import com.obrinex.screenmirroring.casttotv.miracast.data.databse.AppDatabase;
import com.obrinex.screenmirroring.casttotv.miracast.data.databse.IptvDao;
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
import kotlin.collections.CollectionsKt;

// Several single-argument callbacks in one class; index selects which one runs.
public final class AppInitFunction implements Function1 {
    /**
     * Fixed at construction and read only by invoke's switch; 2, 3 and 5 through 21 have branches,
     * and any other value, negative included, reaches the default and throws on the first invoke
     * rather than at construction.
     */
    public final int index;

    public AppInitFunction(int i) {
        this.index = i;
    }

    /**
     * Each branch casts obj straight to the type it needs, so the wrong argument for this index
     * throws ClassCastException; most branches then call checkNotNullParameter, which throws
     * naming the quoted parameter if obj is null.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            // Cases 0-1 (Firebase sessions event encoder and result adapter) moved to held/copies/app/core/AppInitFunction.roles.java: copies of library internals nothing live uses.
            case 2:
                // An empty collection passes the check and is still handed to resolveNames.
                Collection<String> collection = (Collection) obj;
                Intrinsics.checkNotNullParameter(collection, "names");
                NsdAirplayDiscovery nsdAirplayDiscovery = EcoApManager.instance;
                // When EcoApManager.instance is null the names are dropped without error, and Unit
                // is returned either way, so the caller cannot tell whether discovery received
                // them.
                if (nsdAirplayDiscovery != null) {
                    nsdAirplayDiscovery.resolveNames(collection);
                }
                return Unit.INSTANCE;
            case 3:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "host");
                // Unlike its neighbours this branch returns the resolver's own result instead of
                // Unit, so a caller of index 3 gets whatever HostResolver.INSTANCE.resolve
                // produced for the host.
                return HostResolver.INSTANCE.resolve(str);
            // Case 4 (Firebase sessions DataStore corruption handler) moved to held/copies/app/core/AppInitFunction.roles.java: copies of library internals nothing live uses.
            case 5:
                // Keeps only today's value of every set-valued key and stores how many were kept.
                MutablePreferences preferences = (MutablePreferences) obj;
                // TOTAL_KEY receives the count at the end; the set and remove calls below edit the
                // passed preferences in place, which is why this branch can return null.
                Preferences.Key preferenceKey = SessionDefaults.TOTAL_KEY;
                long j = 0;
                // Only set values are touched, so entries of any other type, including the long
                // count under TOTAL_KEY, are left for the final step.
                for (Map.Entry next : (Set<Map.Entry>) (Set) preferences.asMap().entrySet()) {
                    if (next.getValue() instanceof Set) {
                        Preferences.Key preferenceKey2 = (Preferences.Key) next.getKey();
                        Set set = (Set) next.getValue();
                        String s = SessionDefaults.dayKey(System.currentTimeMillis());
                        // Example: with A = {d1, today} and B = {d1}, A becomes {today}, B is
                        // removed, j ends at 1, and TOTAL_KEY is set to 1; today is dayKey of the
                        // current time.
                        if (set.contains(s)) {
                            // setOf gives a one-element set, so other days stored under the key
                            // are discarded, not merged.
                            preferences.set(preferenceKey2, SetsKt.setOf(s));
                            j++;
                        } else {
                            // A set lacking today's key is removed entirely, an empty set
                            // included.
                            preferences.remove(preferenceKey2);
                        }
                    }
                }
                // When no set matched, the total key is removed rather than stored as zero, so
                // after this branch the total is either absent or at least 1.
                if (j == 0) {
                    preferences.remove(preferenceKey);
                } else {
                    preferences.set(preferenceKey, j);
                }
                // Returns null rather than Unit; all output of this branch is in the edited
                // preferences.
                return null;
            case 6:
                Module module1 = (Module) obj;
                // The checked name is the Kotlin receiver name, so a null module fails with a
                // message naming $this$module; the same check opens each module branch.
                Intrinsics.checkNotNullParameter(module1, "$this$module");
                // Definitions carrying this TypeQualifier resolve only from Koin scopes created
                // for TutorialConnectActivity, not from the root scope.
                TypeQualifier scope1 = new TypeQualifier(Reflection.getOrCreateKotlinClass(TutorialConnectActivity.class));
                // Each AppModules instance is the provider Koin calls to build that definition's
                // object; the int it takes differs for every definition in this branch (20, 21,
                // 22).
                AppModules providers1 = new AppModules(20);
                // Kind.Factory with a FactoryInstanceFactory means every lookup builds a new
                // instance; the null qualifier and empty secondary-type list make the class alone
                // the lookup key within the scope.
                BeanDefinition definition1 = new BeanDefinition(scope1, Reflection.getOrCreateKotlinClass(ViewBindingFragment.class), null, providers1, Kind.Factory, CollectionsKt.emptyList());
                // indexPrimaryType files the factory under its class, qualifier and scope in this
                // module; nothing is created until something resolves it.
                module1.indexPrimaryType(new FactoryInstanceFactory(definition1));
                AppModules providers2 = new AppModules(21);
                BeanDefinition definition2 = new BeanDefinition(scope1, Reflection.getOrCreateKotlinClass(TutorialStepTwoFragment.class), null, providers2, Kind.Factory, CollectionsKt.emptyList());
                module1.indexPrimaryType(new FactoryInstanceFactory(definition2));
                AppModules providers3 = new AppModules(22);
                BeanDefinition definition3 = new BeanDefinition(scope1, Reflection.getOrCreateKotlinClass(TutorialStepThreeFragment.class), null, providers3, Kind.Factory, CollectionsKt.emptyList());
                module1.indexPrimaryType(new FactoryInstanceFactory(definition3));
                // The scope is added to module1.getScopes() after all of its definitions, and this order is
                // the same in every module case.
                module1.getScopes().add(scope1);
                // Unit is returned only to satisfy Function1; the module itself is changed in
                // place.
                return Unit.INSTANCE;
            case 7:
                Module module2 = (Module) obj;
                Intrinsics.checkNotNullParameter(module2, "$this$module");
                // Only the MediaCastActivity scope qualifier is declared here; this branch files
                // no definitions under it.
                TypeQualifier scope2 = new TypeQualifier(Reflection.getOrCreateKotlinClass(MediaCastActivity.class));
                // Definition of CastViewModel moved to held/copies/app/core/AppInitFunction.roles.java: nothing constructs it (CastViewModel exists nowhere in the tree).
                module2.getScopes().add(scope2);
                return Unit.INSTANCE;
            case 8:
                Module module3 = (Module) obj;
                Intrinsics.checkNotNullParameter(module3, "$this$module");
                // Four factory definitions follow in the OnboardActivity scope, each with its own
                // AppModules provider (14, 15, 16, 19).
                TypeQualifier scope3 = new TypeQualifier(Reflection.getOrCreateKotlinClass(OnboardActivity.class));
                AppModules providers6 = new AppModules(14);
                BeanDefinition definition6 = new BeanDefinition(scope3, Reflection.getOrCreateKotlinClass(OnboardHiThereFragment.class), null, providers6, Kind.Factory, CollectionsKt.emptyList());
                module3.indexPrimaryType(new FactoryInstanceFactory(definition6));
                AppModules providers7 = new AppModules(15);
                BeanDefinition definition7 = new BeanDefinition(scope3, Reflection.getOrCreateKotlinClass(OnboardWifiFragment.class), null, providers7, Kind.Factory, CollectionsKt.emptyList());
                module3.indexPrimaryType(new FactoryInstanceFactory(definition7));
                AppModules providers8 = new AppModules(16);
                BeanDefinition definition8 = new BeanDefinition(scope3, Reflection.getOrCreateKotlinClass(DeviceScanFragment.class), null, providers8, Kind.Factory, CollectionsKt.emptyList());
                module3.indexPrimaryType(new FactoryInstanceFactory(definition8));
                // Definition of SkipFlowFragment moved to held/copies/app/core/AppInitFunction.roles.java: nothing constructs it (SkipFlowFragment exists nowhere in the tree).
                AppModules providers11 = new AppModules(19);
                BeanDefinition definition11 = new BeanDefinition(scope3, Reflection.getOrCreateKotlinClass(ConnectFragment.class), null, providers11, Kind.Factory, CollectionsKt.emptyList());
                module3.indexPrimaryType(new FactoryInstanceFactory(definition11));
                module3.getScopes().add(scope3);
                return Unit.INSTANCE;
            case 9:
                Module module4 = (Module) obj;
                Intrinsics.checkNotNullParameter(module4, "$this$module");
                // Definition of AppSessionManager moved to held/copies/app/core/AppInitFunction.roles.java: nothing constructs it (AppSessionManager exists nowhere in the tree).
                TypeQualifier scope4 = new TypeQualifier(Reflection.getOrCreateKotlinClass(AiChatActivity.class));
                // Its provider comes from ScreenDefinitionProviders, a separate class from
                // AppModules, so the 8 is read by that class.
                ScreenDefinitionProviders providers13 = new ScreenDefinitionProviders(8);
                // AssistantViewModel is a factory in the AiChatActivity scope, so each lookup
                // inside that scope gets a new instance.
                BeanDefinition definition13 = new BeanDefinition(scope4, Reflection.getOrCreateKotlinClass(AssistantViewModel.class), null, providers13, Kind.Factory, CollectionsKt.emptyList());
                module4.indexPrimaryType(new FactoryInstanceFactory(definition13));
                // Definition of GeminiFragment moved to held/copies/app/core/AppInitFunction.roles.java: nothing constructs it (GeminiFragment exists nowhere in the tree).
                module4.getScopes().add(scope4);
                return Unit.INSTANCE;
            case 10:
                Module module5 = (Module) obj;
                Intrinsics.checkNotNullParameter(module5, "$this$module");
                // As in index 7, the scope is declared with no definitions filed under it by this
                // branch.
                TypeQualifier scope5 = new TypeQualifier(Reflection.getOrCreateKotlinClass(MusicCastActivity.class));
                // Definition of CastViewModel moved to held/copies/app/core/AppInitFunction.roles.java: nothing constructs it (CastViewModel exists nowhere in the tree).
                module5.getScopes().add(scope5);
                return Unit.INSTANCE;
            case 11:
                Module module6 = (Module) obj;
                Intrinsics.checkNotNullParameter(module6, "$this$module");
                // definitions is the same collection as module6.getScopes(), so both activity scopes added
                // below end up in the module.
                AbstractCollection definitions = module6.getScopes();
                // AppModules(6) and (7) back the two root-level singletons; no other AppModules
                // number in this class repeats either of them.
                AppModules providers17 = new AppModules(6);
                // The root scope qualifier places AppDatabase and IptvDao outside any activity
                // scope, so they resolve from the root scope and from scopes linked to it rather
                // than from one activity's scope only.
                StringQualifier rootQualifier2 = ScopeRegistry.Companion.getRootScopeQualifier();
                // Kind.Singleton with a SingleInstanceFactory builds AppDatabase once, on first
                // lookup, and hands back that same instance afterwards.
                BeanDefinition definition17 = new BeanDefinition(rootQualifier2, Reflection.getOrCreateKotlinClass(AppDatabase.class), null, providers17, Kind.Singleton, CollectionsKt.emptyList());
                module6.indexPrimaryType(new SingleInstanceFactory(definition17));
                AppModules providers18 = new AppModules(7);
                BeanDefinition definition18 = new BeanDefinition(rootQualifier2, Reflection.getOrCreateKotlinClass(IptvDao.class), null, providers18, Kind.Singleton, CollectionsKt.emptyList());
                // IptvDao is a second root singleton filed the same way, with its own
                // SingleInstanceFactory and therefore its own cached instance.
                module6.indexPrimaryType(new SingleInstanceFactory(definition18));
                // Definition of ChannelDao moved to held/copies/app/core/AppInitFunction.roles.java: nothing constructs it (ChannelDao exists nowhere in the tree).
                TypeQualifier scope6 = new TypeQualifier(Reflection.getOrCreateKotlinClass(IptvActivity.class));
                AppModules providers20 = new AppModules(9);
                // EventRepository is a factory only within the IptvActivity scope, so a lookup
                // from the IptvChannelActivity scope or the root finds no definition for it in
                // this module.
                BeanDefinition definition20 = new BeanDefinition(scope6, Reflection.getOrCreateKotlinClass(EventRepository.class), null, providers20, Kind.Factory, CollectionsKt.emptyList());
                module6.indexPrimaryType(new FactoryInstanceFactory(definition20));
                // Definition of DeviceViewModel moved to held/copies/app/core/AppInitFunction.roles.java: nothing constructs it (DeviceViewModel exists nowhere in the tree).
                // scope6 is closed off here before scope7 starts; ChannelAddTask belongs only to
                // the IptvChannelActivity scope.
                definitions.add(scope6);
                TypeQualifier scope7 = new TypeQualifier(Reflection.getOrCreateKotlinClass(IptvChannelActivity.class));
                AppModules providers22 = new AppModules(11);
                // ChannelAddTask is the sole definition in the IptvChannelActivity scope, and
                // definitions.add registers that scope just as getScopes().add does in the other
                // branches.
                BeanDefinition definition22 = new BeanDefinition(scope7, Reflection.getOrCreateKotlinClass(ChannelAddTask.class), null, providers22, Kind.Factory, CollectionsKt.emptyList());
                module6.indexPrimaryType(new FactoryInstanceFactory(definition22));
                definitions.add(scope7);
                return Unit.INSTANCE;
            case 12:
                Module module7 = (Module) obj;
                Intrinsics.checkNotNullParameter(module7, "$this$module");
                // As with MediaCastActivity in index 7, the ConnectionTypeActivity scope is
                // declared without any definitions filed under it by this branch.
                TypeQualifier scope8 = new TypeQualifier(Reflection.getOrCreateKotlinClass(ConnectionTypeActivity.class));
                // Definition of DeviceViewModel moved to held/copies/app/core/AppInitFunction.roles.java: nothing constructs it (DeviceViewModel exists nowhere in the tree).
                module7.getScopes().add(scope8);
                return Unit.INSTANCE;
            case 13:
                Module module8 = (Module) obj;
                Intrinsics.checkNotNullParameter(module8, "$this$module");
                // The VideoCastActivity scope is likewise declared with no definitions here.
                TypeQualifier scope9 = new TypeQualifier(Reflection.getOrCreateKotlinClass(VideoCastActivity.class));
                // Definition of CastViewModel moved to held/copies/app/core/AppInitFunction.roles.java: nothing constructs it (CastViewModel exists nowhere in the tree).
                module8.getScopes().add(scope9);
                return Unit.INSTANCE;
            case 14:
                Module module9 = (Module) obj;
                Intrinsics.checkNotNullParameter(module9, "$this$module");
                // MainActivity gets six factory definitions, with providers split between
                // AppModules (23, 29, 24) and ScreenDefinitionProviders (0, 3, 4).
                TypeQualifier scope10 = new TypeQualifier(Reflection.getOrCreateKotlinClass(MainActivity.class));
                AppModules providers28 = new AppModules(23);
                BeanDefinition definition28 = new BeanDefinition(scope10, Reflection.getOrCreateKotlinClass(AppContainer.class), null, providers28, Kind.Factory, CollectionsKt.emptyList());
                module9.indexPrimaryType(new FactoryInstanceFactory(definition28));
                // Definition of MainAdsViewModel moved to held/copies/app/core/AppInitFunction.roles.java: nothing constructs it (MainAdsViewModel exists nowhere in the tree).
                AppModules providers32 = new AppModules(29);
                BeanDefinition definition32 = new BeanDefinition(scope10, Reflection.getOrCreateKotlinClass(RouterFragment.class), null, providers32, Kind.Factory, CollectionsKt.emptyList());
                module9.indexPrimaryType(new FactoryInstanceFactory(definition32));
                ScreenDefinitionProviders providers33 = new ScreenDefinitionProviders(0);
                BeanDefinition definition33 = new BeanDefinition(scope10, Reflection.getOrCreateKotlinClass(MainViewModel.class), null, providers33, Kind.Factory, CollectionsKt.emptyList());
                module9.indexPrimaryType(new FactoryInstanceFactory(definition33));
                // Definition of RealRemoteFragment moved to held/copies/app/core/AppInitFunction.roles.java: nothing constructs it (RealRemoteFragment exists nowhere in the tree).
                ScreenDefinitionProviders providers36 = new ScreenDefinitionProviders(3);
                BeanDefinition definition36 = new BeanDefinition(scope10, Reflection.getOrCreateKotlinClass(FaqFragment.class), null, providers36, Kind.Factory, CollectionsKt.emptyList());
                module9.indexPrimaryType(new FactoryInstanceFactory(definition36));
                ScreenDefinitionProviders providers37 = new ScreenDefinitionProviders(4);
                BeanDefinition definition37 = new BeanDefinition(scope10, Reflection.getOrCreateKotlinClass(HomeFragment.class), null, providers37, Kind.Factory, CollectionsKt.emptyList());
                module9.indexPrimaryType(new FactoryInstanceFactory(definition37));
                AppModules providers38 = new AppModules(24);
                BeanDefinition definition38 = new BeanDefinition(scope10, Reflection.getOrCreateKotlinClass(FastMirrorFragment.class), null, providers38, Kind.Factory, CollectionsKt.emptyList());
                module9.indexPrimaryType(new FactoryInstanceFactory(definition38));
                module9.getScopes().add(scope10);
                // Definition of CastConnectionHolder moved to held/copies/app/core/AppInitFunction.roles.java: nothing constructs it (CastConnectionHolder exists nowhere in the tree).
                return Unit.INSTANCE;
            case 15:
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "listPayWallConfig");
                // clear runs before the refill, so the list ends up holding only configs from this
                // call; a reader on another thread may see it empty or partly refilled while the
                // loop runs.
                CopyOnWriteArrayList copyOnWriteArrayList = PaywallConfigs.salePaywallListeners;
                copyOnWriteArrayList.clear();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    List<IapConfig> products = ((PayWallConfig) it.next()).getProducts();
                    // A paywall with null products is skipped, and null entries inside a products
                    // list are skipped by the check below.
                    if (products != null) {
                        for (IapConfig iapConfig : products) {
                            // contains relies on IapConfig.equals, so a config equal to one
                            // already added from an earlier paywall is neither added again nor
                            // written to PrefsStore again.
                            if (iapConfig != null && iapConfig.isShow() && !copyOnWriteArrayList.contains(iapConfig)) {
                                copyOnWriteArrayList.add(iapConfig);
                                // PrefsStore.put runs once per newly added config, in list order,
                                // each time with that config's UI type and the UI_TYPE_LIMITED
                                // string.
                                SharedPreferences sharedPreferences = PrefsStore.sharedPreferences;
                                PrefsStore.put(iapConfig.getUiType(), "UI_TYPE_LIMITED");
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 16:
                List list2 = (List) obj;
                Intrinsics.checkNotNullParameter(list2, "listPayWallConfig");
                // Same rebuild as index 15 but into configListeners, writing each newly added
                // config's UI type with UI_TYPE_BANNER_MAIN; here the write comes just before the
                // add, which does not change the result.
                CopyOnWriteArrayList copyOnWriteArrayList2 = PaywallConfigs.configListeners;
                copyOnWriteArrayList2.clear();
                Iterator it2 = list2.iterator();
                while (it2.hasNext()) {
                    PayWallConfig payWallConfig = (PayWallConfig) it2.next();
                    int uiPaywall = payWallConfig.getUiPaywall();
                    List<IapConfig> products2 = payWallConfig.getProducts();
                    if (products2 != null) {
                        for (IapConfig iapConfig2 : products2) {
                            if (iapConfig2 != null && iapConfig2.isShow() && !copyOnWriteArrayList2.contains(iapConfig2)) {
                                SharedPreferences sharedPreferences2 = PrefsStore.sharedPreferences;
                                PrefsStore.put(iapConfig2.getUiType(), "UI_TYPE_BANNER_MAIN");
                                copyOnWriteArrayList2.add(iapConfig2);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 17:
                List list3 = (List) obj;
                Intrinsics.checkNotNullParameter(list3, "listPayWallConfig");
                // Two lists are cleared together and refilled by the paywall's position:
                // connect_success_onboarding feeds paywallListeners and connect_success_inapp
                // feeds purchaseListeners.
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
                            if (iapConfig3 != null && iapConfig3.isShow()) {
                                String position = payWallConfig2.getPosition();
                                // areEqual is null-safe, so a paywall with a null or any other
                                // position adds nothing to either list and writes nothing.
                                if (Intrinsics.areEqual(position, "connect_success_onboarding")) {
                                    if (!copyOnWriteArrayList3.contains(iapConfig3)) {
                                        copyOnWriteArrayList3.add(iapConfig3);
                                    }
                                    // Unlike indexes 15 and 16, this write sits outside the
                                    // contains check; for example, the same shown config under two
                                    // connect_success_onboarding paywalls is added once but
                                    // written twice.
                                    SharedPreferences sharedPreferences3 = PrefsStore.sharedPreferences;
                                    PrefsStore.put(iapConfig3.getUiType(), "PREFS_UI_CONNECT_SUS_ONBOARDING");
                                } else if (Intrinsics.areEqual(position, "connect_success_inapp")) {
                                    if (!copyOnWriteArrayList4.contains(iapConfig3)) {
                                        copyOnWriteArrayList4.add(iapConfig3);
                                    }
                                    SharedPreferences sharedPreferences4 = PrefsStore.sharedPreferences;
                                    PrefsStore.put(iapConfig3.getUiType(), "PREFS_UI_CONNECT_SUS_INAPP");
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 18:
                List list4 = (List) obj;
                Intrinsics.checkNotNullParameter(list4, "listPayWallConfig");
                // Three lists are cleared and refilled by position: onboarding goes to
                // mainBannerListeners, inapp to connectSuccessListeners and special to
                // flashSaleListeners.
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
                                // A null position is skipped before hashCode is called, which
                                // would otherwise throw NullPointerException.
                                if (position2 != null) {
                                    // The position is matched by hashCode first and then confirmed
                                    // with equals, each hash paired with the literal tested
                                    // beneath it; a string whose hash matches but whose text
                                    // differs reaches continue and is skipped.
                                    int hashCode = position2.hashCode();
                                    if (hashCode == -2008465223) {
                                        if (position2.equals("special")) {
                                            if (!copyOnWriteArrayList7.contains(iapConfig4)) {
                                                copyOnWriteArrayList7.add(iapConfig4);
                                            }
                                            SharedPreferences sharedPreferences5 = PrefsStore.sharedPreferences;
                                            // Unlike the other list branches, the value written
                                            // comes from the paywall's getUiPaywall, not the
                                            // product, so it is written once per shown product
                                            // with the same value each time.
                                            PrefsStore.put(payWallConfig3.getUiPaywall(), "PREFS_PLAN_OPTION_PAYWALL_SPECIAL");
                                        } else {
                                            // continue only moves on to the next product; nothing
                                            // is added or written for it.
                                            continue;
                                        }
                                    } else if (hashCode != 21116443) {
                                        if (hashCode == 100343516 && position2.equals("inapp")) {
                                            if (!copyOnWriteArrayList6.contains(iapConfig4)) {
                                                copyOnWriteArrayList6.add(iapConfig4);
                                            }
                                            SharedPreferences sharedPreferences6 = PrefsStore.sharedPreferences;
                                            PrefsStore.put(payWallConfig3.getUiPaywall(), "PREFS_PLAN_OPTION_PAYWALL_INAPP");
                                        } else {
                                            continue;
                                        }
                                    } else if (position2.equals("onboarding")) {
                                        if (!copyOnWriteArrayList5.contains(iapConfig4)) {
                                            copyOnWriteArrayList5.add(iapConfig4);
                                        }
                                        SharedPreferences sharedPreferences7 = PrefsStore.sharedPreferences;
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
                return Unit.INSTANCE;
            case 19:
                List list5 = (List) obj;
                Intrinsics.checkNotNullParameter(list5, "listPayWallConfig");
                // Rebuilds planListeners from onboarding paywalls and limitedFullListeners from
                // inapp paywalls; each new entry writes two values, its UI type and its
                // getTimeInShow value, under separate keys.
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
                            if (iapConfig5 != null) {
                                String position3 = payWallConfig4.getPosition();
                                // Here isShow is tested inside each position branch rather than
                                // before it, with the same outcome: hidden configs are never added
                                // or written.
                                if (Intrinsics.areEqual(position3, "onboarding")) {
                                    if (iapConfig5.isShow() && !copyOnWriteArrayList8.contains(iapConfig5)) {
                                        copyOnWriteArrayList8.add(iapConfig5);
                                        SharedPreferences sharedPreferences8 = PrefsStore.sharedPreferences;
                                        PrefsStore.put(iapConfig5.getUiType(), "UI_TYPE_SALE_ONBOARDING");
                                        // The time value follows the UI type, so each newly kept
                                        // onboarding config leaves both entries; inapp configs
                                        // below write the same pair under their own keys.
                                        PrefsStore.put(iapConfig5.getTimeInShow(), "TIME_ACTIVE_SALE_ONBOARDING");
                                    }
                                } else if (Intrinsics.areEqual(position3, "inapp") && iapConfig5.isShow() && !copyOnWriteArrayList9.contains(iapConfig5)) {
                                    copyOnWriteArrayList9.add(iapConfig5);
                                    SharedPreferences sharedPreferences9 = PrefsStore.sharedPreferences;
                                    PrefsStore.put(iapConfig5.getUiType(), "UI_TYPE_SALE_IN_APP");
                                    PrefsStore.put(iapConfig5.getTimeInShow(), "TIME_ACTIVE_TYPE_SALE_IN_APP");
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 20:
                List list6 = (List) obj;
                Intrinsics.checkNotNullParameter(list6, "listPayWallConfig");
                // Rebuilds limitedTimeListeners from every shown product whatever the paywall's
                // position and, like index 21, writes nothing to PrefsStore.
                CopyOnWriteArrayList copyOnWriteArrayList10 = PaywallConfigs.limitedTimeListeners;
                copyOnWriteArrayList10.clear();
                Iterator it6 = list6.iterator();
                while (it6.hasNext()) {
                    List<IapConfig> products6 = ((PayWallConfig) it6.next()).getProducts();
                    if (products6 != null) {
                        for (IapConfig iapConfig6 : products6) {
                            if (iapConfig6 != null && iapConfig6.isShow() && !copyOnWriteArrayList10.contains(iapConfig6)) {
                                copyOnWriteArrayList10.add(iapConfig6);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 21:
                List list7 = (List) obj;
                Intrinsics.checkNotNullParameter(list7, "listPayWallConfig");
                // Same as index 20 but for dismissListeners: every shown, non-null,
                // not-yet-present product is kept, whatever its paywall's position, with no
                // preference writes.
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
                return Unit.INSTANCE;
            // Default case (Room generated id-list reader, an androidx.sqlite statement) moved to held/copies/app/core/AppInitFunction.roles.java: copies of library internals nothing live uses.
            default:
                // Reached for any index without a branch, so the message carries the offending
                // index value.
                throw new IllegalStateException("No callback for index " + this.index);
        }
    }

    /**
     * Ignores the sessionDefaults argument and fixes index to 5, so an instance built this way
     * always runs the preferences-pruning branch.
     */
    public AppInitFunction(SessionDefaults sessionDefaults) {
        this.index = 5;
    }
}
