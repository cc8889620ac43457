package streaming;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

/** Decrypts a stream segment by segment, after reading the stream's header once. */
public interface SegmentDecrypter {
    /**
     * Called once with the stream's header before the first segment is decrypted.
     */
    void initialize(ByteBuffer header, byte[] associatedData) throws GeneralSecurityException;

    void decryptSegment(ByteBuffer ciphertext, int segmentNr, boolean isLastSegment, ByteBuffer plaintext) throws GeneralSecurityException;
}
