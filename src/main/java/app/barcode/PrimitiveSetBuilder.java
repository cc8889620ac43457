package app.barcode;

import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.Keyset;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Five untyped Object fields take a different meaning in each method. As a parameter builder,
 * build checks that all five are set and that the tag fits the hash digest, then creates
 * CombinedAeadParameters. As a primitive set, addPrimitive uses hmacKeySize as a prefix-to-entries
 * map, tagSize as the list of all entries and hashType as the primary entry. As an injection
 * factory, get reads five providers to build a DispatchScheduler. ScannerConfig also reads these
 * fields, so each use needs them filled with the matching types.
 */
public final class PrimitiveSetBuilder implements inject.Factory {
    public Object aesKeySize;
    public Object hashType;
    public Object hmacKeySize;
    public Object tagSize;
    public Object variant;

    public PrimitiveSetBuilder() {
    }

    public aead.CombinedAeadParameters build() throws GeneralSecurityException {
        if (aesKeySize == null) {
            throw new GeneralSecurityException("AES key size is not set");
        }
        if (hmacKeySize == null) {
            throw new GeneralSecurityException("HMAC key size is not set");
        }
        if (tagSize == null) {
            throw new GeneralSecurityException("tag size is not set");
        }
        if (hashType == null) {
            throw new GeneralSecurityException("hash type is not set");
        }
        if (variant == null) {
            throw new GeneralSecurityException("variant is not set");
        }
        // The limits are the digest sizes in bytes (20, 28, 32, 48, 64); with SHA256, a tag of 32
        // passes and 33 throws.
        Integer tagSize = (Integer) this.tagSize;
        aead.ParameterOption hashTypeAlgorithm = (aead.ParameterOption) this.hashType;
        if (hashTypeAlgorithm == aead.ParameterOption.SHA1) {
            if (tagSize > 20) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", tagSize));
            }
        } else if (hashTypeAlgorithm == aead.ParameterOption.SHA224) {
            if (tagSize > 28) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", tagSize));
            }
        } else if (hashTypeAlgorithm == aead.ParameterOption.SHA256) {
            if (tagSize > 32) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", tagSize));
            }
        } else if (hashTypeAlgorithm == aead.ParameterOption.SHA384) {
            if (tagSize > 48) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", tagSize));
            }
        } else {
            // Any option outside the five listed hashes is rejected here.
            if (hashTypeAlgorithm != aead.ParameterOption.SHA512) {
                throw new GeneralSecurityException("unknown hash type; must be SHA1, SHA224, SHA256, SHA384 or SHA512");
            }
            if (tagSize > 64) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", tagSize));
            }
        }
        // The fields are cast again here, so each must hold an Integer or ParameterOption as
        // shown, or a ClassCastException follows.
        return new aead.CombinedAeadParameters((Integer) this.aesKeySize, (Integer) this.hmacKeySize, (Integer) this.tagSize, (aead.ParameterOption) this.variant, (aead.ParameterOption) this.hashType);
    }

    public void addPrimitive(Object primitive, Object fullPrimitive, Keyset.Key key, boolean primary) throws GeneralSecurityException {
        // While entries are being added, hmacKeySize holds the prefix map; a null map is reported
        // as use after build.
        if (this.hmacKeySize == null) {
            throw new IllegalStateException("addPrimitive cannot be called after build");
        }
        if (primitive == null && fullPrimitive == null) {
            throw new GeneralSecurityException("at least one of the `fullPrimitive` or `primitive` must be set");
        }
        if (key.getStatus() != KeyStatusType.ENABLED) {
            throw new GeneralSecurityException("only ENABLED key is allowed");
        }
        Integer keyId = key.getKeyId();
        // RAW keys carry no ID prefix, so the serialized key is created with a null ID.
        if (key.getOutputPrefixType() == OutputPrefixType.RAW) {
            keyId = null;
        }
        keys.Key parsedKey = serialization.KeyParser.GLOBAL.parseKey(serialization.SerializedKey.create(key.getKeyData().getTypeUrl(), key.getKeyData().getValue(), key.getKeyData().getKeyMaterialType(), key.getOutputPrefixType(), keyId));
        byte[] prefix = keys.Key.EMPTY_PREFIX;
        switch (key.getOutputPrefixType()) {
            case LEGACY:
            case CRUNCHY:
                // LEGACY and CRUNCHY keys get a 5-byte prefix of 0x00 followed by the big-endian
                // key ID, while TINK uses 0x01; key ID 258 with TINK gives 01 00 00 01 02.
                prefix = ByteBuffer.allocate(5).put((byte) 0).putInt(key.getKeyId()).array();
                break;
            case TINK:
                prefix = ByteBuffer.allocate(5).put((byte) 1).putInt(key.getKeyId()).array();
                break;
            case RAW:
                break;
            default:
                throw new GeneralSecurityException("unknown output prefix type");
        }
        keyset.PrimitiveEntry entry = new keyset.PrimitiveEntry(primitive, fullPrimitive, prefix, key.getStatus(), key.getOutputPrefixType(), key.getKeyId(), key.getKeyData().getTypeUrl(), parsedKey);
        ConcurrentHashMap primitives = (ConcurrentHashMap) this.hmacKeySize;
        ArrayList allEntries = (ArrayList) this.tagSize;
        // Each new entry starts in its own unmodifiable single-entry list.
        List emptyList = Collections.unmodifiableList(new ArrayList());
        ArrayList entries = new ArrayList();
        entries.addAll(emptyList);
        entries.add(entry);
        keyset.PrefixKey prefixKey = new keyset.PrefixKey(entry.getIdentifier());
        // Entries that share a prefix are grouped: when a list already existed, a copy with the
        // new entry appended replaces it, keeping insertion order.
        List previous = (List) primitives.put(prefixKey, Collections.unmodifiableList(entries));
        if (previous != null) {
            ArrayList merged = new ArrayList();
            merged.addAll(previous);
            merged.add(entry);
            primitives.put(prefixKey, Collections.unmodifiableList(merged));
        }
        // Every entry also goes on the flat list, whatever its prefix.
        allEntries.add(entry);
        if (primary) {
            // Only one primary is allowed; by the time this throws, the entry is already stored in
            // both collections.
            if (this.hashType != null) {
                throw new IllegalStateException("you cannot set two primary primitives");
            }
            this.hashType = entry;
        }
    }

    @Override
    public Object get() {
        // Each field must hold a provider here (tagSize a WorkSchedulerProvider), and every call
        // asks all five again for fresh values.
        Executor executor = (Executor) ((provider.Provider) this.aesKeySize).get();
        backend.BackendRegistry backendRegistry = (backend.BackendRegistry) ((provider.Provider) this.hmacKeySize).get();
        upload.WorkScheduler workScheduler = ((store.WorkSchedulerProvider) this.tagSize).get();
        store.EventStore eventStore = (store.EventStore) ((provider.Provider) this.hashType).get();
        sync.SynchronizationGuard guard = (sync.SynchronizationGuard) ((provider.Provider) this.variant).get();
        return new runtime.DispatchScheduler(executor, backendRegistry, workScheduler, eventStore, guard);
    }

    public PrimitiveSetBuilder(int i) {
    }
}
