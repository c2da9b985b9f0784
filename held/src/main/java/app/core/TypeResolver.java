package app.core;

public interface TypeResolver {

    boolean supportsType(Class modelClass);

    MessageInfo createProvider(Class viewModel);
}
