// Role moved out of app/core/AppModule.java (out of every build): kind 0 is a copy of koin-android internals (the module that
// androidContext(...) registers for the Application/Context) that nothing live uses; kind 1 calls androidContext itself.
package app.core;

final class AppModuleRoles {
    Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                ModuleBuilder module = (ModuleBuilder) obj;
                Intrinsics.checkNotNullParameter(module, "$this$module");
                Context context = this.context;
                if (!(context instanceof Application)) {
                    ScopeFactory factory = new ScopeFactory(1, context);
                    RootKey qualifier = RootQualifiers.ROOT;
                    DefinitionKind kind = DefinitionKind.Singleton;
                    ModuleDefinition definition = new ModuleDefinition(qualifier, Reflection.getOrCreateKotlinClass(Context.class), factory, kind);
                    module.add(new SingletonRegistration(definition));
                } else {
                    ScopeFactory factory2 = new ScopeFactory(0, context);
                    RootKey qualifier2 = RootQualifiers.ROOT;
                    DefinitionKind kind2 = DefinitionKind.Singleton;
                    ModuleDefinition definition2 = new ModuleDefinition(qualifier2, Reflection.getOrCreateKotlinClass(Application.class), factory2, kind2);
                    SingletonRegistration registration = new SingletonRegistration(definition2);
                    module.add(registration);
                    KClass contextType = Reflection.getOrCreateKotlinClass(Context.class);
                    definition2.secondaryTypes.add(contextType);
                    String str = ProtoPayloadEncoder.nameOf(contextType) + "::" + qualifier2;
                    Intrinsics.checkNotNullParameter(str, "mapping");
                    module.mappings.put(str, registration);
                }
                return Unit.INSTANCE;
        }
    }
}
