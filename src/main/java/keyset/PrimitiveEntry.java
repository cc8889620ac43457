/*
 * Carries the data of one keyset entry in public final fields, set once by the constructor and
 * never changed here. Callers read the fields directly or fetch the prefix through getIdentifier.
 */
package keyset;

import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;

import keys.Key;

/** One key of a primitive set: its primitives, the prefix its ciphertexts start with and the key they come from. */
public final class PrimitiveEntry {
    public final Object primitive;
    public final Object fullPrimitive;
    public final byte[] identifier;
    public final KeyStatusType status;
    public final OutputPrefixType outputPrefixType;
    public final int keyId;
    public final String keyType;
    public final Key key;

    public PrimitiveEntry(Object primitive, Object fullPrimitive, byte[] identifier, KeyStatusType status,
            OutputPrefixType outputPrefixType, int keyId, String keyType, Key key) {
        this.primitive = primitive;
        this.fullPrimitive = fullPrimitive;
        this.identifier = identifier;
        this.status = status;
        this.outputPrefixType = outputPrefixType;
        this.keyId = keyId;
        this.keyType = keyType;
        this.key = key;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that writes into it changes this
     * entry's prefix.
     */
    public byte[] getIdentifier() {
        return identifier;
    }
}
