/*
 * Callers set keyBytes, idRequirement and parameters directly, then call the build method that
 * matches the class of the parameters. The constructor ignores both of its arguments.
 */
package shared;

import aead.AesEaxParams;
import aead.AesGcmParams;
import aead.AesGcmSivParams;
import keys.Key;

import java.security.GeneralSecurityException;

/** Collects an AES-EAX, AES-GCM or AES-GCM-SIV key's parts; each build method checks them against its parameters. */
public final class KeyBuilder {
    public KeyBytes keyBytes;
    public Integer idRequirement;
    public Object parameters;

    public KeyBuilder(int kind, boolean flag) {
    }

    public Key buildAesEaxKey() throws GeneralSecurityException {
        // The cast throws ClassCastException if parameters holds another class, so the build
        // method must match what was set.
        AesEaxParams params = (AesEaxParams) parameters;
        // Checks the bytes against the key size in the parameters before the Key is built. The
        // variant is taken from the same parameters.
        Key.checkSize(keyBytes, params.keySize);
        return new Key(params, params.variant, idRequirement, keyBytes);
    }

    public Key buildAesGcmKey() throws GeneralSecurityException {
        AesGcmParams params = (AesGcmParams) parameters;
        Key.checkSize(keyBytes, params.keySize);
        return new Key(params, params.variant, idRequirement, keyBytes);
    }

    public Key buildAesGcmSivKey() throws GeneralSecurityException {
        AesGcmSivParams params = (AesGcmSivParams) parameters;
        Key.checkSize(keyBytes, params.keySize);
        return new Key(params, params.variant, idRequirement, keyBytes);
    }
}
