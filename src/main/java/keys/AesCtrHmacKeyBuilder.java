/*
 * Fields are set directly, then build() checks them in order: parameters present, both key lengths
 * matching, then the prefix rule inside Key.
 */
package keys;

import aead.CombinedAeadParameters;
import shared.KeyBytes;

import java.security.GeneralSecurityException;

/** Collects an AES-CTR-HMAC key's parts; build() checks them against the parameters. */
public final class AesCtrHmacKeyBuilder {
    public KeyBytes aesKeyBytes;
    public KeyBytes hmacKeyBytes;
    public Integer idRequirement;
    public CombinedAeadParameters parameters;

    public Key build() throws GeneralSecurityException {
        if (parameters == null) {
            throw new GeneralSecurityException("Cannot build without parameters");
        }
        Key.checkSize(aesKeyBytes, parameters.aesKeySize);
        Key.checkSize(hmacKeyBytes, parameters.hmacKeySize);
        // The variant from the parameters decides whether idRequirement must be set or absent.
        return new Key(parameters, parameters.variant, idRequirement, aesKeyBytes, hmacKeyBytes);
    }
}
