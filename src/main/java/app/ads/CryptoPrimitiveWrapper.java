package app.ads;

public final class CryptoPrimitiveWrapper implements AeadPrimitive {
    public final PrimitiveSet keyset;

    public CryptoPrimitiveWrapper(final PrimitiveSet primitiveSet) {
        this.keyset = primitiveSet;
        // Monitoring is set up only when the keyset has annotations. If no client is registered,
        // the default client is used.
        if (!((Annotations) primitiveSet.annotations).entries.isEmpty()) {
            MonitoringClient client = (MonitoringClient) MonitoringRegistry.instance.clientRef.get();
            if (client == null) {
                client = MonitoringRegistry.defaultClient;
            }
            MonitoringUtil.getKeysetInfo(primitiveSet);
            client.newLogger();
            client.newLogger();
        }
    }

    /**
     * Always encrypts with the primary entry and puts its output prefix in front of the
     * ciphertext.
     */
    @Override
    public final byte[] encrypt(final byte[] bArr, final byte[] bArr2) {
        byte[] result = ByteArrays.concat(((PrimitiveEntry) this.keyset.primary).getOutputPrefix(), ((AeadPrimitive) ((PrimitiveEntry) this.keyset.primary).primitive).encrypt(bArr, bArr2));
        ((PrimitiveEntry) this.keyset.primary).getClass();
        return result;
    }
}
