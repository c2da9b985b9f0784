package app.core;

public final class TypeBinding2 {
    public final Class modelClass;
    public final Class viewClass;
    public final BindingFactory factory;

    public TypeBinding2(Class modelClass, Class viewClass, BindingFactory factory) {
        this.modelClass = modelClass;
        this.viewClass = viewClass;
        this.factory = factory;
    }
}
