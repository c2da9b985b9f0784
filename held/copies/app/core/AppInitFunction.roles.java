// Roles moved out of app/core/AppInitFunction.java (out of every build): copies of library internals that no live app code
// constructs (no `new AppInitFunction(0|1|4|other)` exists): Firebase sessions' event encoder, result adapter and
// DataStore corruption handler, and Room's generated id-list reader.
package app.core;

final class AppInitFunctionRoles {
    Object invoke(Object obj) {
        switch (this.index) {
            // ---- cases 0-1 (Firebase sessions event encoder and result adapter) ----
            case 0:
                ProtoPayload protoPayload = (ProtoPayload) obj;
                Intrinsics.checkNotNullParameter(protoPayload, "it");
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
            // ---- case 4 (Firebase sessions DataStore corruption handler) ----
            case 4:
                CorruptionException corruptionException = (CorruptionException) obj;
                Intrinsics.checkNotNullParameter(corruptionException, "ex");
                // The corruption is logged with its stack trace and not rethrown; this case
                // returns t43.j0.
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", corruptionException);
                return t43.j0;
            // ---- default case (Room generated id-list reader over an androidx.sqlite statement) ----
            default:
                // Collects the first column of every row as an int.
                androidx.sqlite.SQLiteStatement sqlStatement = (androidx.sqlite.SQLiteStatement) obj;
                Intrinsics.checkNotNullParameter(sqlStatement, "statement");
                List ids = CollectionsKt.createListBuilder();
                while (sqlStatement.h0()) {
                    // The narrowing cast keeps only the low 32 bits of the value, so 4294967297L
                    // becomes 1.
                    ids.add((int) sqlStatement.getLong(0));
                }
                return CollectionsKt.build(ids);
        }
    }
}


// Koin definitions moved out of AppInitFunction cases 7-14 (extended POLICY): nothing constructs or resolves them and the
// classes they register exist nowhere in the tree.
final class AppInitFunctionDeadDefinitions {
    void definitions() {
                ScreenDefinitionProviders providers4 = new ScreenDefinitionProviders(10);
                // CastViewModel and DeviceViewModel are also registered under other activity
                // scopes, each with its own provider index.
                BeanDefinition definition4 = new BeanDefinition(scope2, Reflection.getOrCreateKotlinClass(CastViewModel.class), null, providers4, Kind.Factory, CollectionsKt.emptyList());
                module2.indexPrimaryType(new FactoryInstanceFactory(definition4));
                ScreenDefinitionProviders providers5 = new ScreenDefinitionProviders(11);
                BeanDefinition definition5 = new BeanDefinition(scope2, Reflection.getOrCreateKotlinClass(DeviceViewModel.class), null, providers5, Kind.Factory, CollectionsKt.emptyList());
                module2.indexPrimaryType(new FactoryInstanceFactory(definition5));

                DefinitionProviders providers9 = new DefinitionProviders(17);
                BeanDefinition definition9 = new BeanDefinition(scope3, Reflection.getOrCreateKotlinClass(SkipFlowFragment.class), null, providers9, Kind.Factory, CollectionsKt.emptyList());
                module3.indexPrimaryType(new FactoryInstanceFactory(definition9));
                DefinitionProviders providers10 = new DefinitionProviders(18);
                BeanDefinition definition10 = new BeanDefinition(scope3, Reflection.getOrCreateKotlinClass(TrustedUsersFragment.class), null, providers10, Kind.Factory, CollectionsKt.emptyList());
                module3.indexPrimaryType(new FactoryInstanceFactory(definition10));

                ScreenDefinitionProviders providers12 = new ScreenDefinitionProviders(7);
                StringQualifier rootQualifier1 = ScopeRegistry.Companion.getRootScopeQualifier();
                // This definition uses the root qualifier with Kind.Singleton and SingleInstanceFactory, unlike the
                // activity-scoped entries that follow, which use Kind.Factory and FactoryInstanceFactory.
                BeanDefinition definition12 = new BeanDefinition(rootQualifier1, Reflection.getOrCreateKotlinClass(AppSessionManager.class), null, providers12, Kind.Singleton, CollectionsKt.emptyList());
                module4.indexPrimaryType(new SingleInstanceFactory(definition12));

                ScreenDefinitionProviders providers14 = new ScreenDefinitionProviders(9);
                BeanDefinition definition14 = new BeanDefinition(scope4, Reflection.getOrCreateKotlinClass(GeminiFragment.class), null, providers14, Kind.Factory, CollectionsKt.emptyList());
                module4.indexPrimaryType(new FactoryInstanceFactory(definition14));

                ScreenDefinitionProviders providers15 = new ScreenDefinitionProviders(13);
                BeanDefinition definition15 = new BeanDefinition(scope5, Reflection.getOrCreateKotlinClass(CastViewModel.class), null, providers15, Kind.Factory, CollectionsKt.emptyList());
                module5.indexPrimaryType(new FactoryInstanceFactory(definition15));
                ScreenDefinitionProviders providers16 = new ScreenDefinitionProviders(14);
                BeanDefinition definition16 = new BeanDefinition(scope5, Reflection.getOrCreateKotlinClass(DeviceViewModel.class), null, providers16, Kind.Factory, CollectionsKt.emptyList());
                module5.indexPrimaryType(new FactoryInstanceFactory(definition16));

                DefinitionProviders providers19 = new DefinitionProviders(8);
                BeanDefinition definition19 = new BeanDefinition(rootQualifier2, Reflection.getOrCreateKotlinClass(ChannelDao.class), null, providers19, Kind.Singleton, CollectionsKt.emptyList());
                module6.indexPrimaryType(new SingleInstanceFactory(definition19));

                DefinitionProviders providers21 = new DefinitionProviders(10);
                BeanDefinition definition21 = new BeanDefinition(scope6, Reflection.getOrCreateKotlinClass(DeviceViewModel.class), null, providers21, Kind.Factory, CollectionsKt.emptyList());
                module6.indexPrimaryType(new FactoryInstanceFactory(definition21));

                ScreenDefinitionProviders providers23 = new ScreenDefinitionProviders(17);
                BeanDefinition definition23 = new BeanDefinition(scope8, Reflection.getOrCreateKotlinClass(DeviceViewModel.class), null, providers23, Kind.Factory, CollectionsKt.emptyList());
                module7.indexPrimaryType(new FactoryInstanceFactory(definition23));
                ScreenDefinitionProviders providers24 = new ScreenDefinitionProviders(18);
                BeanDefinition definition24 = new BeanDefinition(scope8, Reflection.getOrCreateKotlinClass(ConnectionTypeViewModel.class), null, providers24, Kind.Factory, CollectionsKt.emptyList());
                module7.indexPrimaryType(new FactoryInstanceFactory(definition24));
                ScreenDefinitionProviders providers25 = new ScreenDefinitionProviders(19);
                BeanDefinition definition25 = new BeanDefinition(scope8, Reflection.getOrCreateKotlinClass(ConnectionSettings.class), null, providers25, Kind.Factory, CollectionsKt.emptyList());
                module7.indexPrimaryType(new FactoryInstanceFactory(definition25));

                ScreenDefinitionProviders providers26 = new ScreenDefinitionProviders(5);
                BeanDefinition definition26 = new BeanDefinition(scope9, Reflection.getOrCreateKotlinClass(CastViewModel.class), null, providers26, Kind.Factory, CollectionsKt.emptyList());
                module8.indexPrimaryType(new FactoryInstanceFactory(definition26));
                ScreenDefinitionProviders providers27 = new ScreenDefinitionProviders(6);
                BeanDefinition definition27 = new BeanDefinition(scope9, Reflection.getOrCreateKotlinClass(DeviceViewModel.class), null, providers27, Kind.Factory, CollectionsKt.emptyList());
                module8.indexPrimaryType(new FactoryInstanceFactory(definition27));

                DefinitionProviders providers29 = new DefinitionProviders(26);
                BeanDefinition definition29 = new BeanDefinition(scope10, Reflection.getOrCreateKotlinClass(MainAdsViewModel.class), null, providers29, Kind.Factory, CollectionsKt.emptyList());
                module9.indexPrimaryType(new FactoryInstanceFactory(definition29));
                DefinitionProviders providers30 = new DefinitionProviders(27);
                BeanDefinition definition30 = new BeanDefinition(scope10, Reflection.getOrCreateKotlinClass(DeviceViewModel.class), null, providers30, Kind.Factory, CollectionsKt.emptyList());
                module9.indexPrimaryType(new FactoryInstanceFactory(definition30));
                DefinitionProviders providers31 = new DefinitionProviders(28);
                BeanDefinition definition31 = new BeanDefinition(scope10, Reflection.getOrCreateKotlinClass(BaseFragment.class), null, providers31, Kind.Factory, CollectionsKt.emptyList());
                module9.indexPrimaryType(new FactoryInstanceFactory(definition31));

                ScreenDefinitionProviders providers34 = new ScreenDefinitionProviders(1);
                BeanDefinition definition34 = new BeanDefinition(scope10, Reflection.getOrCreateKotlinClass(RealRemoteFragment.class), null, providers34, Kind.Factory, CollectionsKt.emptyList());
                module9.indexPrimaryType(new FactoryInstanceFactory(definition34));
                ScreenDefinitionProviders providers35 = new ScreenDefinitionProviders(2);
                BeanDefinition definition35 = new BeanDefinition(scope10, Reflection.getOrCreateKotlinClass(PermissionFragment.class), null, providers35, Kind.Factory, CollectionsKt.emptyList());
                module9.indexPrimaryType(new FactoryInstanceFactory(definition35));

                // This entry is registered after scope10 has been added and under the root
                // qualifier, so it is outside the MainActivity scope.
                DefinitionProviders providers39 = new DefinitionProviders(25);
                StringQualifier rootQualifier3 = ScopeRegistry.Companion.getRootScopeQualifier();
                // Unlike the other root-qualified entries, which use Kind.Singleton with SingleInstanceFactory, this
                // one uses Kind.Factory with FactoryInstanceFactory.
                BeanDefinition definition39 = new BeanDefinition(rootQualifier3, Reflection.getOrCreateKotlinClass(CastConnectionHolder.class), null, providers39, Kind.Factory, CollectionsKt.emptyList());
                module9.indexPrimaryType(new FactoryInstanceFactory(definition39));
    }
}
