/*
 * Checks CipherEntry's segment decryption against segments encrypted here independently, using
 * Tink's HKDF and the JCE's AES-CTR and HMAC-SHA256. A correctly built segment must decrypt, while
 * a wrong nonce, a changed tag, a bad header or input shorter than the tag must be refused. The
 * same class also builds an Event from its fields, and the last test checks that it names each
 * missing required field.
 */
package crypto.stream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.crypto.tink.subtle.Hkdf;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.HashMap;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;
import streaming.StreamParams;
import transport.EncodedPayload;
import transport.Event;

public class CipherEntryTest {
    private static final byte[] IKM = "input keying material, 32 bytes!".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] AAD = "associated".getBytes(StandardCharsets.US_ASCII);
    /**
     * The 16 and the 12 match the 16-byte AES key and the 12-byte tag that encryptSegment uses.
     */
    private static final StreamParams PARAMS = new StreamParams("HmacSha256", IKM, 16, "HmacSha256", 12);

    /**
     * A 24-byte header: byte 0 holds the header length 24, bytes 1 to 16 are the HKDF salt and
     * bytes 17 to 23 the nonce prefix; the filler values are arbitrary.
     */
    private static byte[] header() {
        byte[] header = new byte[1 + 16 + 7];
        header[0] = (byte) header.length;
        for (int i = 1; i < header.length; i++) {
            header[i] = (byte) (i * 7);
        }
        return header;
    }

    /** Encrypts one segment the way the stream writes it: AES-CTR body, then HMAC over nonce and body. */
    private static byte[] encryptSegment(byte[] header, byte[] plaintext, int segmentNr, boolean last) throws Exception {
        byte[] salt = Arrays.copyOfRange(header, 1, 17);
        // 48 derived bytes: the first 16 form the AES key and the next 32 the HMAC key.
        byte[] keys = Hkdf.computeHkdf("HmacSha256", IKM, salt, AAD, 16 + 32);
        // The 16-byte nonce is the 7-byte prefix, the segment number as a big-endian int, one byte
        // that is 1 only for the last segment, and a zero int that is the CTR counter's start.
        byte[] nonce = ByteBuffer.allocate(16).put(header, 17, 7).putInt(segmentNr).put((byte) (last ? 1 : 0)).putInt(0).array();
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keys, 0, 16, "AES"), new IvParameterSpec(nonce));
        byte[] body = cipher.doFinal(plaintext);
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(keys, 16, 32, "HmacSHA256"));
        mac.update(nonce);
        // The tag is the first 12 bytes of HMAC(nonce || body), appended after the body; a 23-byte
        // plaintext therefore gives a 35-byte segment.
        byte[] tag = Arrays.copyOf(mac.doFinal(body), 12);
        return ByteBuffer.allocate(body.length + tag.length).put(body).put(tag).array();
    }

    private static CipherEntry initialized(byte[] header) throws GeneralSecurityException {
        CipherEntry entry = new CipherEntry();
        entry.params = PARAMS;
        entry.initialize(ByteBuffer.wrap(header), AAD);
        return entry;
    }

    @Test
    public void segmentEncryptedWithTheDerivedKeysDecrypts() throws Exception {
        byte[] plaintext = "a segment of the stream".getBytes(StandardCharsets.US_ASCII);
        byte[] segment = encryptSegment(header(), plaintext, 3, true);
        // The buffer is sized exactly to the plaintext, so its array can be compared with the
        // plaintext directly.
        ByteBuffer out = ByteBuffer.allocate(plaintext.length);
        initialized(header()).decryptSegment(ByteBuffer.wrap(segment), 3, true, out);
        assertArrayEquals(plaintext, out.array());

        // The same bytes read as another segment, or as not the last one, fail the tag check.
        GeneralSecurityException wrongNonce = assertThrows(GeneralSecurityException.class,
                () -> initialized(header()).decryptSegment(ByteBuffer.wrap(segment), 3, false, ByteBuffer.allocate(64)));
        assertEquals("Tag mismatch", wrongNonce.getMessage());
    }

    @Test
    public void changedTagOrShortInputIsRefused() throws Exception {
        byte[] segment = encryptSegment(header(), new byte[40], 0, false);
        // Flips one bit in the last tag byte, leaving the body untouched.
        segment[segment.length - 1] ^= 1;
        GeneralSecurityException mismatch = assertThrows(GeneralSecurityException.class,
                () -> initialized(header()).decryptSegment(ByteBuffer.wrap(segment), 0, false, ByteBuffer.allocate(64)));
        assertEquals("Tag mismatch", mismatch.getMessage());

        // A 20-byte header is shorter than the 24 bytes the salt and nonce prefix need.
        assertThrows(GeneralSecurityException.class, () -> initialized(Arrays.copyOf(header(), 20)));
        byte[] wrongFirstByte = header();
        // The length byte no longer matches the header's real length of 24.
        wrongFirstByte[0] = 5;
        assertThrows(GeneralSecurityException.class, () -> initialized(wrongFirstByte));
        // 11 bytes cannot even hold the 12-byte tag.
        assertThrows(GeneralSecurityException.class,
                () -> initialized(header()).decryptSegment(ByteBuffer.allocate(11), 0, false, ByteBuffer.allocate(64)));
    }

    @Test
    public void buildListsEveryMissingEventField() {
        CipherEntry entry = new CipherEntry();
        // Only macKey and mac are set, so the message names the three other required fields in a
        // fixed order.
        entry.macKey = new EncodedPayload() { };
        entry.mac = 5L;
        IllegalStateException missing = assertThrows(IllegalStateException.class, entry::build);
        assertEquals("Missing required properties: transportName eventMillis autoMetadata", missing.getMessage());

        // As the asserts show, cipherKey becomes transportName, cipher becomes eventMillis and mac
        // becomes uptimeMillis.
        entry.cipherKey = "transport";
        entry.cipher = 4L;
        // noncePrefix holds a map before putAutoMetadata is called, and the entry added by that
        // call shows up in event.autoMetadata.
        entry.noncePrefix = new HashMap<String, String>();
        entry.putAutoMetadata("model", "test");
        Event event = entry.build();
        assertEquals("transport", event.transportName);
        assertEquals(4L, event.eventMillis);
        assertEquals(5L, event.uptimeMillis);
        assertEquals("test", event.autoMetadata.get("model"));
    }
}
