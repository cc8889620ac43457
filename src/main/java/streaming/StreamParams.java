package streaming;

import java.nio.ByteBuffer;

/**
 * Settings of an AES-CTR-HMAC stream. Its header is one length byte, a keySize-byte salt and a
 * 7-byte nonce prefix; segment keys come from HKDF over ikm with that salt.
 */
public final class StreamParams {
    public static final int NONCE_PREFIX_SIZE = 7;

    public final String hkdfAlgorithm;
    public final byte[] ikm;
    public final int keySize;
    public final String tagAlgorithm;
    public final int tagSize;

    public StreamParams(String hkdfAlgorithm, byte[] ikm, int keySize, String tagAlgorithm, int tagSize) {
        this.hkdfAlgorithm = hkdfAlgorithm;
        this.ikm = ikm;
        this.keySize = keySize;
        this.tagAlgorithm = tagAlgorithm;
        this.tagSize = tagSize;
    }

    /**
     * One length byte, the salt, then the nonce prefix. With keySize 16 this is 1 + 16 + 7 = 24
     * bytes.
     */
    public int headerLength() {
        return 1 + keySize + NONCE_PREFIX_SIZE;
    }

    /** The 16-byte counter block of a segment: nonce prefix, segment number, last-segment flag, then a zero counter. */
    public static byte[] nonceForSegment(StreamParams params, byte[] noncePrefix, int segmentNr, boolean isLastSegment) {
        ByteBuffer nonce = ByteBuffer.allocate(16);
        // noncePrefix should be exactly 7 bytes, since 7 + 4 + 1 + 4 fills the 16-byte buffer. A
        // longer prefix throws BufferOverflowException.
        nonce.put(noncePrefix);
        // Written big-endian, which is ByteBuffer's default order.
        nonce.putInt(segmentNr);
        nonce.put((byte) (isLastSegment ? 1 : 0));
        nonce.putInt(0);
        return nonce.array();
    }
}
