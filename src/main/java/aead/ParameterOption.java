package aead;

/** The hash types and output variants an AEAD's parameters are built from. */
public enum ParameterOption {
    /**
     * The first five name hash types and the last three output variants; one enum holds both.
     */
    SHA1,
    SHA224,
    SHA256,
    SHA384,
    SHA512,
    /** Ciphertexts start with 0x01 and the key id. */
    TINK,
    /** Ciphertexts start with 0x00 and the key id. */
    CRUNCHY,
    /** Ciphertexts carry no prefix. */
    NO_PREFIX
}
