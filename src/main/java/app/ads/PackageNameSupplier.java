package app.ads;

public final class PackageNameSupplier implements ValueFactory {
    public final ValueProvider contextProvider;

    public PackageNameSupplier(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Returns the package name from the context. It is null-checked before being returned, and the
     * cast relies on the constructor taking a ContextProvider.
     */
    @Override
    public final Object get() {
        String packageName = ((ContextProvider) this.contextProvider).getContext().getPackageName();
        NullChecks.checkNotNull(packageName);
        return packageName;
    }
}
