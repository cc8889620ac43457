/*
 * Tests three paths in AEAD key handling. PrimitiveSetBuilder's untyped fields serve two roles.
 * Set to sizes and hash options, they hold AES-CTR-HMAC parameters that build checks and copies.
 * Set to a map and a list, they collect the entries that addPrimitive creates for each key and
 * prefix. ProcessorDispatcher.parseKey turns a serialized AesCtrHmacAeadKey into a Key, and
 * SerializedKey.create checks that the prefix type and id requirement agree. Keys come from Tink
 * protobuf builders with zero-filled key bytes.
 */
package app.barcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import aead.CombinedAeadParameters;
import aead.ParameterOption;
import androidx.camera.core.processing.ProcessorDispatcher;
import com.google.crypto.tink.proto.AesCtrHmacAeadKey;
import com.google.crypto.tink.proto.AesCtrKey;
import com.google.crypto.tink.proto.AesCtrParams;
import com.google.crypto.tink.proto.AesGcmKey;
import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.proto.HmacKey;
import com.google.crypto.tink.proto.HmacParams;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.Keyset;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import keys.Key;
import keyset.PrefixKey;
import keyset.PrimitiveEntry;
import org.junit.Test;
import serialization.SerializedKey;

public class PrimitiveSetBuilderTest {
    private static final String GCM_URL = "type.googleapis.com/google.crypto.tink.AesGcmKey";
    private static final String CTR_HMAC_URL = "type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey";

    /**
     * A valid baseline: AES 16 bytes, HMAC 32 bytes and the TINK variant. Each case changes one
     * setting to reach one check.
     */
    private static PrimitiveSetBuilder parameters(int tagSize, ParameterOption hash) {
        PrimitiveSetBuilder builder = new PrimitiveSetBuilder();
        builder.aesKeySize = 16;
        builder.hmacKeySize = 32;
        builder.tagSize = tagSize;
        builder.hashType = hash;
        builder.variant = ParameterOption.TINK;
        return builder;
    }

    private static ByteString gcmKey(int size) {
        // Serializes an AesGcmKey of size zero bytes. 16 is accepted, while 20 is refused when
        // parsed.
        return AesGcmKey.newBuilder().setKeyValue(ByteString.copyFrom(new byte[size])).build().toByteString();
    }

    /**
     * An enabled symmetric AES-GCM keyset key with the given id and output prefix type.
     */
    private static Keyset.Key keysetKey(int id, OutputPrefixType prefixType) {
        KeyData data = KeyData.newBuilder().setTypeUrl(GCM_URL).setValue(gcmKey(16))
                .setKeyMaterialType(KeyData.KeyMaterialType.SYMMETRIC).build();
        return Keyset.Key.newBuilder().setKeyData(data).setKeyId(id).setStatus(KeyStatusType.ENABLED)
                .setOutputPrefixType(prefixType).build();
    }

    @Test
    public void buildChecksEverySettingAndTheTagSizeAgainstTheHash() throws GeneralSecurityException {
        PrimitiveSetBuilder missing = parameters(16, ParameterOption.SHA256);
        // A missing setting fails build with a message naming that setting.
        missing.hmacKeySize = null;
        assertEquals("HMAC key size is not set", assertThrows(GeneralSecurityException.class, missing::build).getMessage());
        // SHA1 allows at most 20 tag bytes, so 21 is refused and the message states the limit.
        GeneralSecurityException tooLong = assertThrows(GeneralSecurityException.class, parameters(21, ParameterOption.SHA1)::build);
        assertTrue(tooLong.getMessage(), tooLong.getMessage().contains("at most 20 bytes for SHA1"));
        // The variant option TINK placed in the hash slot is refused, so only hash options pass
        // there.
        assertThrows(GeneralSecurityException.class, parameters(16, ParameterOption.TINK)::build);

        // SHA512 allows a 64-byte tag, and each setting is copied unchanged into the parameters.
        CombinedAeadParameters built = parameters(64, ParameterOption.SHA512).build();
        assertEquals(16, built.aesKeySize);
        assertEquals(32, built.hmacKeySize);
        assertEquals(64, built.tagSize);
        assertSame(ParameterOption.TINK, built.variant);
        assertSame(ParameterOption.SHA512, built.hashType);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void addPrimitiveGivesEachKeyItsPrefixAndOnePrimary() throws GeneralSecurityException {
        PrimitiveSetBuilder builder = new PrimitiveSetBuilder();
        // In this role the fields hold the prefix-to-entries map and the list of entries, which
        // addPrimitive appends to.
        builder.hmacKeySize = new ConcurrentHashMap<>();
        builder.tagSize = new ArrayList<>();
        // A TINK prefix is the byte 1 followed by the id in big-endian order: 0x01020304 gives {1,
        // 1, 2, 3, 4}. A LEGACY key starts with 0, so id 7 gives {0, 0, 0, 0, 7}, and a RAW key
        // has an empty prefix.
        builder.addPrimitive("tink", null, keysetKey(0x01020304, OutputPrefixType.TINK), true);
        builder.addPrimitive("legacy", null, keysetKey(7, OutputPrefixType.LEGACY), false);
        builder.addPrimitive(null, "raw", keysetKey(9, OutputPrefixType.RAW), false);
        builder.addPrimitive(null, "raw2", keysetKey(10, OutputPrefixType.RAW), false);

        List<PrimitiveEntry> entries = (List<PrimitiveEntry>) builder.tagSize;
        assertArrayEquals(new byte[] {1, 1, 2, 3, 4}, entries.get(0).getIdentifier());
        assertArrayEquals(new byte[] {0, 0, 0, 0, 7}, entries.get(1).getIdentifier());
        assertArrayEquals(new byte[0], entries.get(2).getIdentifier());
        // Prefixed keys keep their id as the id requirement, while RAW keys have none.
        assertEquals(Integer.valueOf(0x01020304), entries.get(0).key.idRequirement);
        assertNull(entries.get(2).key.idRequirement);
        // The entry added with true as the last argument is stored as the primary in hashType.
        assertSame(entries.get(0), builder.hashType);
        Map<PrefixKey, List<PrimitiveEntry>> byPrefix = (Map<PrefixKey, List<PrimitiveEntry>>) builder.hmacKeySize;
        // Both RAW entries share the empty prefix and are listed in insertion order.
        assertEquals(List.of(entries.get(2), entries.get(3)), byPrefix.get(new PrefixKey(new byte[0])));

        // A second primary is refused with IllegalStateException.
        assertThrows(IllegalStateException.class,
                () -> builder.addPrimitive("second", null, keysetKey(11, OutputPrefixType.TINK), true));
        // A disabled key is refused even though everything else matches.
        Keyset.Key disabled = keysetKey(12, OutputPrefixType.TINK).toBuilder().setStatus(KeyStatusType.DISABLED).build();
        assertThrows(GeneralSecurityException.class, () -> builder.addPrimitive("off", null, disabled, false));
    }

    @Test
    public void parseKeyAcceptsAValidKeyAndRejectsAWrongTypeOrSize() throws GeneralSecurityException {
        AesCtrHmacAeadKey proto = AesCtrHmacAeadKey.newBuilder()
                .setAesCtrKey(AesCtrKey.newBuilder().setParams(AesCtrParams.newBuilder().setIvSize(16))
                        .setKeyValue(ByteString.copyFrom(new byte[32])))
                .setHmacKey(HmacKey.newBuilder().setParams(HmacParams.newBuilder().setHash(HashType.SHA256).setTagSize(16))
                        .setKeyValue(ByteString.copyFrom(new byte[32])))
                .build();
        // A CRUNCHY key with id 5, so parsing must carry both the variant and the id requirement.
        SerializedKey serialized = SerializedKey.create(CTR_HMAC_URL, proto.toByteString(),
                KeyData.KeyMaterialType.SYMMETRIC, OutputPrefixType.CRUNCHY, 5);
        Key key = new ProcessorDispatcher(25).parseKey(serialized);
        CombinedAeadParameters parameters = (CombinedAeadParameters) key.parameters;
        // 32 comes from the AES key value's length, while the tag size and hash come from the HMAC
        // params.
        assertEquals(32, parameters.aesKeySize);
        assertEquals(16, parameters.tagSize);
        assertSame(ParameterOption.SHA256, parameters.hashType);
        assertSame(ParameterOption.CRUNCHY, parameters.variant);
        assertEquals(Integer.valueOf(5), key.idRequirement);
        assertEquals(2, key.keyBytes.length);

        // The same serialized key that parses with 25 is refused with 26.
        assertThrows(IllegalArgumentException.class, () -> new ProcessorDispatcher(26).parseKey(serialized));
        SerializedKey wrongSize = SerializedKey.create(GCM_URL, gcmKey(20), KeyData.KeyMaterialType.SYMMETRIC, OutputPrefixType.RAW, null);
        assertThrows(GeneralSecurityException.class, () -> new ProcessorDispatcher(27).parseKey(wrongSize));
        // RAW with an id requirement, and TINK without one, are both refused by create before any
        // parsing.
        assertThrows(GeneralSecurityException.class,
                () -> SerializedKey.create(GCM_URL, gcmKey(16), KeyData.KeyMaterialType.SYMMETRIC, OutputPrefixType.RAW, 3));
        assertThrows(GeneralSecurityException.class,
                () -> SerializedKey.create(GCM_URL, gcmKey(16), KeyData.KeyMaterialType.SYMMETRIC, OutputPrefixType.TINK, null));
    }
}
