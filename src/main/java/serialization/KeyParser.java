/*
 * Maps a key's type URL to a parser. GLOBAL compares the URL against five fixed type URLs and
 * hands the key to a newly built ProcessorDispatcher for each match.
 */
package serialization;

import androidx.camera.core.processing.ProcessorDispatcher;

import java.security.GeneralSecurityException;

import keys.Key;

/** Parses a serialized key; GLOBAL hands each key to the ProcessorDispatcher kind that parses its type. */
public interface KeyParser {
    KeyParser GLOBAL = input -> {
        // The cast requires typeUrl to hold a String, and a null URL makes the string switch throw
        // NullPointerException before any case is tried.
        switch ((String) input.typeUrl) {
            case "type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey":
                return new ProcessorDispatcher(25).parseKey(input);
            case "type.googleapis.com/google.crypto.tink.AesEaxKey":
                return new ProcessorDispatcher(26).parseKey(input);
            case "type.googleapis.com/google.crypto.tink.AesGcmKey":
                return new ProcessorDispatcher(27).parseKey(input);
            case "type.googleapis.com/google.crypto.tink.AesGcmSivKey":
                return new ProcessorDispatcher(28).parseKey(input);
            case "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key":
                return new ProcessorDispatcher(0).parseKey(input);
            // Any other URL, including one that differs only in letter case, fails with a
            // GeneralSecurityException naming it.
            default:
                throw new GeneralSecurityException("No key parser for key type " + input.typeUrl);
        }
    };

    Key parseKey(SerializedKey input) throws GeneralSecurityException;
}
