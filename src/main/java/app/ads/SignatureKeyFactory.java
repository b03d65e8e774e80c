package app.ads;

import java.security.GeneralSecurityException;

public final class SignatureKeyFactory extends PrimitiveCreator {
    public SignatureKeyFactory() {
        super(SignaturePrimitive.class);
    }

    /**
     * Requires a SignatureKeyProto; any other key proto fails the cast with ClassCastException.
     */
    @Override
    public final Object getPrimitive(KeyProto keyProto) throws GeneralSecurityException {
        return KeyParser.parse(((SignatureKeyProto) keyProto).getKeyValue().toByteArray()).toPrimitive();
    }
}
