package aead;

/** AES-GCM-SIV parameters: the key size in bytes and the output variant. */
public final class AesGcmSivParams {
    public final int keySize;
    public final ParameterOption variant;

    /**
     * Only the key size varies here; there is no IV or tag size to set.
     */
    public AesGcmSivParams(int keySize, ParameterOption variant) {
        this.keySize = keySize;
        this.variant = variant;
    }
}
