package aead;

/** AES-GCM parameters: key, IV and tag sizes in bytes and the output variant. */
public final class AesGcmParams {
    public final int keySize;
    public final int ivSize;
    public final int tagSize;
    public final ParameterOption variant;

    /**
     * Sizes are stored as given; this constructor rejects none, not even zero or negative ones.
     */
    public AesGcmParams(int keySize, int ivSize, int tagSize, ParameterOption variant) {
        this.keySize = keySize;
        this.ivSize = ivSize;
        this.tagSize = tagSize;
        this.variant = variant;
    }
}
