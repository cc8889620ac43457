package keys;

import aead.ParameterOption;
import shared.KeyBytes;

import java.security.GeneralSecurityException;

/** A parsed key: its parameters, its secret key bytes and the key id its ciphertexts carry. */
public final class Key {
    /** The output prefix of a key whose ciphertexts carry none. */
    public static final byte[] EMPTY_PREFIX = new byte[0];

    public final Object parameters;
    public final Integer idRequirement;
    public final KeyBytes[] keyBytes;

    /** A variant with a prefix needs a key id to put in it; NO_PREFIX must have none. */
    public Key(Object parameters, ParameterOption variant, Integer idRequirement, KeyBytes... keyBytes) throws GeneralSecurityException {
        if (variant == ParameterOption.NO_PREFIX && idRequirement != null) {
            throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
        }
        if (variant != ParameterOption.NO_PREFIX && idRequirement == null) {
            throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
        }
        this.parameters = parameters;
        this.idRequirement = idRequirement;
        // The varargs array is stored as given, not copied.
        this.keyBytes = keyBytes;
    }

    /**
     * A null keyBytes fails the same way as a wrong length. Example: a 16-byte key checked against
     * size 32 throws.
     */
    public static void checkSize(KeyBytes keyBytes, int size) throws GeneralSecurityException {
        // value must be a byte array, or the cast throws ClassCastException.
        if (keyBytes == null || ((byte[]) keyBytes.value).length != size) {
            throw new GeneralSecurityException("Key size mismatch: expected " + size + " bytes");
        }
    }
}
