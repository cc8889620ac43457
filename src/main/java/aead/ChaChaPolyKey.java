/*
 * Checks the key bytes against a size of 32 with Key.checkSize, then builds a Key that gets the
 * variant in both of its first two slots.
 */
package aead;

import java.security.GeneralSecurityException;

import keys.Key;
import shared.KeyBytes;

/** Builds ChaCha20-Poly1305 keys, whose key is always 32 bytes. */
public abstract class ChaChaPolyKey {
    public static Key create(ParameterOption variant, KeyBytes keyBytes, Integer idRequirement) throws GeneralSecurityException {
        Key.checkSize(keyBytes, 32);
        return new Key(variant, variant, idRequirement, keyBytes);
    }
}
