package serialization;

import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;

import java.security.GeneralSecurityException;

import crypto.stream.CipherEntry;

/** A key in its serialized form: type URL, proto bytes, output prefix type and the key id it must carry. */
public final class SerializedKey {
    public final Object typeUrl;
    public final Object value;
    public final Object outputPrefixType;
    public final Object idRequirement;

    /**
     * Private, so every instance goes through create and its checks.
     */
    private SerializedKey(Object typeUrl, Object value, Object outputPrefixType, Object idRequirement) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.outputPrefixType = outputPrefixType;
        this.idRequirement = idRequirement;
    }

    /** CipherEntry.create checks that only RAW keys come without a key id. */
    public static SerializedKey create(String typeUrl, ByteString value, KeyData.KeyMaterialType materialType,
            OutputPrefixType outputPrefixType, Integer idRequirement) throws GeneralSecurityException {
        CipherEntry entry = CipherEntry.create(typeUrl, value, materialType, outputPrefixType, idRequirement);
        // Fields are taken from CipherEntry in order: cipherKey as typeUrl, cipher as value,
        // noncePrefix as outputPrefixType and params as idRequirement.
        return new SerializedKey(entry.cipherKey, entry.cipher, entry.noncePrefix, entry.params);
    }
}
