/*
 * Holds an AES-CTR-HMAC AEAD's key sizes, tag size, output variant and hash option as final
 * fields. The constructor unboxes its Integer arguments, so a null size throws
 * NullPointerException.
 */
package aead;

/** AES-CTR-HMAC AEAD parameters, as PrimitiveSetBuilder.build() checks them. */
public final class CombinedAeadParameters {
    public final int aesKeySize;
    public final int hmacKeySize;
    public final int tagSize;
    public final ParameterOption variant;
    public final ParameterOption hashType;

    public CombinedAeadParameters(Integer aesKeySize, Integer hmacKeySize, Integer tagSize, ParameterOption variant, ParameterOption hashType) {
        this.aesKeySize = aesKeySize;
        this.hmacKeySize = hmacKeySize;
        this.tagSize = tagSize;
        this.variant = variant;
        this.hashType = hashType;
    }
}
