/*
 * Translates the hash type and output prefix type of a serialized key into ParameterOption values
 * with two independent switches. Any enum constant not listed raises GeneralSecurityException
 * naming its number.
 */
package aead;

import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;

/** Maps the proto enums of a serialized AEAD key to its parameter options. */
public abstract class AesCtrHmacConversions {
    /**
     * Each SHA constant maps to the option of the same name; a null hashType fails the switch with
     * NullPointerException.
     */
    public static ParameterOption toHashType(HashType hashType) throws GeneralSecurityException {
        switch (hashType) {
            case SHA1:
                return ParameterOption.SHA1;
            case SHA224:
                return ParameterOption.SHA224;
            case SHA256:
                return ParameterOption.SHA256;
            case SHA384:
                return ParameterOption.SHA384;
            case SHA512:
                return ParameterOption.SHA512;
            default:
                throw new GeneralSecurityException("Unable to parse HashType: " + hashType.getNumber());
        }
    }

    /** LEGACY ciphertexts carry the same 0x00 prefix as CRUNCHY ones. */
    public static ParameterOption toVariant(OutputPrefixType outputPrefixType) throws GeneralSecurityException {
        switch (outputPrefixType) {
            case TINK:
                return ParameterOption.TINK;
            case CRUNCHY:
            // Falls through, so LEGACY and CRUNCHY keys yield the same option and cannot be told
            // apart afterwards.
            case LEGACY:
                return ParameterOption.CRUNCHY;
            case RAW:
                return ParameterOption.NO_PREFIX;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
        }
    }
}
