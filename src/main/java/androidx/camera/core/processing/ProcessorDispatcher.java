/*
 * Gathers many single-method callback interfaces (media, error reporting, surface processing, key
 * parsing) into one class selected by an int fixed at construction. Methods with several possible
 * implementations switch on kind, and any value without a matching case falls to that method's
 * default branch. The remaining methods ignore kind and forward straight to a fixed static helper
 * or constructor. parseKey holds the only substantial logic: it checks the type URL, parses the
 * key proto from input.value, requires version 0, validates sizes, and builds parameters before
 * the key. The only state is the final kind, so instances are not changed by calls.
 */
package androidx.camera.core.processing;

import aead.AesCtrHmacConversions;
import aead.AesEaxParams;
import aead.AesGcmParams;
import aead.AesGcmSivParams;
import aead.ChaChaPolyKey;
import aead.CombinedAeadParameters;
import aead.ParameterOption;

import app.barcode.PrimitiveSetBuilder;

import encoding.ByteArrays;

import android.view.SurfaceView;

import androidx.arch.core.util.Function;
import androidx.camera.core.DynamicRange;
import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.audio.DefaultGainProvider;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.exoplayer.audio.AudioOutput;
import androidx.media3.exoplayer.audio.AudioOutputProvider;
import androidx.media3.exoplayer.hls.HlsDataSourceFactory;
import androidx.media3.exoplayer.hls.playlist.DefaultHlsPlaylistTracker;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParserFactory;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker;
import androidx.media3.exoplayer.source.chunk.BundledChunkExtractor;
import androidx.media3.exoplayer.upstream.CmcdConfiguration;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp3.Mp3Extractor;

import com.google.crypto.tink.proto.AesCtrHmacAeadKey;
import com.google.crypto.tink.proto.AesEaxKey;
import com.google.crypto.tink.proto.AesGcmKey;
import com.google.crypto.tink.proto.AesGcmSivKey;
import com.google.crypto.tink.proto.ChaCha20Poly1305Key;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import io.sentry.Hint;
import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.SentryEvent;
import io.sentry.SentryOptions;
import io.sentry.android.replay.capture.SessionCaptureStrategy;
import io.sentry.flutter.SentryFlutterPlugin;
import io.sentry.util.HintUtils;
import io.sentry.util.TracingUtils;

import java.lang.reflect.Constructor;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

import keys.AesCtrHmacKeyBuilder;
import keys.Key;

import playback.TrackerListener;

import serialization.KeyParser;
import serialization.SerializedKey;

import shared.KeyBuilder;
import shared.KeyBytes;

public final class ProcessorDispatcher
  implements
    Function,
    DebugViewProvider,
    ListenerSet.Event,
    DefaultGainProvider.FadeProvider,
    CacheKeyFactory,
    HlsPlaylistTracker.Factory,
    BundledChunkExtractor.ManifestFormatMerger,
    DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier,
    Id3Decoder.FramePredicate,
    ScopeCallback,
    SentryOptions.BeforeSendCallback,
    HintUtils.SentryHintFallback,
    HintUtils.SentryConsumer,
    KeyParser
{
  // Selects which implementation the interface methods dispatch to.
  public final int kind;

  /**
   * kind is not validated, so an unexpected value silently selects each method's default branch.
   */
  public ProcessorDispatcher(int kind)
  {
    this.kind = kind;
  }

  /**
   * Ignores kind and passes value to HintUtils.d.
   */
  @Override
  public void accept(Object value)
  {
    HintUtils.d(value);
  }

  /**
   * The two-argument form hands its arguments to HintUtils.c in swapped order, type first.
   */
  @Override
  public void accept(Object value, Class type)
  {
    HintUtils.c(type, value);
  }

  /**
   * Ignores kind; value must be a DynamicRange or the cast throws ClassCastException, and each
   * call builds a new DefaultSurfaceProcessor.
   */
  @Override
  public Object apply(Object value)
  {
    return new DefaultSurfaceProcessor((DynamicRange) value);
  }

  /**
   * Ignores kind and delegates to CacheKeyFactory.a.
   */
  @Override
  public String buildCacheKey(DataSpec spec)
  {
    return CacheKeyFactory.a(spec);
  }

  /**
   * Ignores kind; each call builds a new DefaultHlsPlaylistTracker from the given collaborators in
   * the same order.
   */
  @Override
  public HlsPlaylistTracker createTracker(HlsDataSourceFactory factory,
    LoadErrorHandlingPolicy policy,
    HlsPlaylistParserFactory parserFactory,
    CmcdConfiguration configuration,
    TrackerListener listener)
  {
    return
      new DefaultHlsPlaylistTracker(factory, policy, parserFactory, configuration, listener);
  }

  /**
   * kind 25 parses an AES-CTR-HMAC AEAD key, 26 AES-EAX, 27 AES-GCM, 28 AES-GCM-SIV, and any other
   * value ChaCha20-Poly1305. A mismatched type URL throws the unchecked IllegalArgumentException,
   * while proto parse failures become GeneralSecurityException.
   */
  @Override
  public Key parseKey(SerializedKey input) throws GeneralSecurityException
  {
    switch (kind) {
      case 25:
        // The type URL is checked before parsing, so a wrong URL throws without input.value being
        // read.
        if (!((String) input.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")) {
          throw new IllegalArgumentException(
            "Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseKey");
        }
        try {
          // Only InvalidProtocolBufferException from parsing is caught below; the
          // GeneralSecurityException subclasses thrown by the checks inside the try pass out
          // unchanged.
          AesCtrHmacAeadKey keyProto =
            AesCtrHmacAeadKey.parseFrom((ByteString) input.value, ExtensionRegistryLite.getEmptyRegistry());
          if (keyProto.getVersion() != 0) {
            throw new GeneralSecurityException("Only version 0 keys are accepted");
          }
          // Builder fields start cleared and variant starts as NO_PREFIX; each is filled in once
          // its check passes, and variant is later replaced by the one derived from the input's
          // output prefix type.
          PrimitiveSetBuilder builder = new PrimitiveSetBuilder(0);
          builder.aesKeySize = null;
          builder.hmacKeySize = null;
          builder.tagSize = null;
          builder.hashType = null;
          builder.variant = ParameterOption.NO_PREFIX;
          int aesKeySize = keyProto.getAesCtrKey().getKeyValue().size();
          // The AES key length in bytes picks the branch: 16, 24 or 32 continue, while for example
          // a 20-byte key reaches the default and throws InvalidAlgorithmParameterException.
          switch (aesKeySize) {
            case 16:
            case 24:
            case 32:
              builder.aesKeySize = aesKeySize;
              int hmacKeySize = keyProto.getHmacKey().getKeyValue().size();
              // A 15-byte HMAC key throws here even though aesKeySize is already set; the
              // half-filled builder is simply dropped.
              if (hmacKeySize < 16) {
                throw new InvalidAlgorithmParameterException(
                  String.format(
                    "Invalid key size in bytes %d; HMAC key must be at least 16 bytes",
                    hmacKeySize));
              }

              builder.hmacKeySize = hmacKeySize;
              int tagSize = keyProto.getHmacKey().getParams().getTagSize();
              // A tag size of 9 throws; 10 or more is accepted, and no upper bound is checked
              // here.
              if (tagSize < 10) {
                throw new GeneralSecurityException(
                  String.format("Invalid tag size in bytes %d; must be at least 10 bytes", tagSize));
              }

              builder.tagSize = tagSize;
              // Hash type comes from the proto's HMAC params, while variant comes from the
              // SerializedKey's output prefix type, not from the proto.
              builder.hashType = AesCtrHmacConversions.toHashType(keyProto.getHmacKey().getParams().getHash());
              builder.variant =
                AesCtrHmacConversions.toVariant((OutputPrefixType) input.outputPrefixType);
              // Parameters are built before the key builder so the key carries the validated AES
              // size, HMAC size, tag size, hash and variant.
              CombinedAeadParameters parameters = builder.build();
              AesCtrHmacKeyBuilder keyBuilder = new AesCtrHmacKeyBuilder();
              keyBuilder.aesKeyBytes = null;
              keyBuilder.hmacKeyBytes = null;
              keyBuilder.idRequirement = null;
              keyBuilder.parameters = parameters;
              // Both the AES and the HMAC key bytes are taken from the proto and wrapped in
              // KeyBytes after passing through ByteArrays.copyOf.
              byte[] keyBytes =
                keyProto.getAesCtrKey().getKeyValue().toByteArray();
              keyBuilder.aesKeyBytes = new KeyBytes(ByteArrays.copyOf(keyBytes), 2);
              byte[] hmacKeyBytes = keyProto.getHmacKey().getKeyValue().toByteArray();
              keyBuilder.hmacKeyBytes = new KeyBytes(ByteArrays.copyOf(hmacKeyBytes), 2);
              // The cast to Integer lets a null idRequirement through unchanged.
              keyBuilder.idRequirement = (Integer) input.idRequirement;

              return keyBuilder.build();
            default:
              throw new InvalidAlgorithmParameterException(String.format(
                "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                aesKeySize));
          }
        } catch (InvalidProtocolBufferException e) {
          throw new GeneralSecurityException("Parsing AesCtrHmacAeadKey failed");
        }
      case 26:
        if (!((String) input.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
          throw new IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters");
        }
        try {
          AesEaxKey protoKey =
            AesEaxKey.parseFrom((ByteString) input.value, ExtensionRegistryLite.getEmptyRegistry());

          if (protoKey.getVersion() != 0) {
            throw new GeneralSecurityException("Only version 0 keys are accepted");
          }

          int size = protoKey.getKeyValue().size();
          switch (size) {
            case 16:
            case 24:
            case 32:
              int ivSize = protoKey.getParams().getIvSize();
              // Key sizes 16, 24 and 32 are accepted, then IV sizes 12 or 16; for example a
              // 16-byte key with an 8-byte IV throws GeneralSecurityException from this inner
              // default rather than InvalidAlgorithmParameterException.
              switch (ivSize) {
                case 12:
                case 16:
                  ParameterOption variant =
                    AesCtrHmacConversions.toVariant((OutputPrefixType) input.outputPrefixType);
                  AesEaxParams parameters = new AesEaxParams(size, ivSize, 16, variant);
                  KeyBuilder builder = new KeyBuilder(10, false);
                  builder.keyBytes = null;
                  builder.idRequirement = null;
                  builder.parameters = parameters;

                  builder.keyBytes =
                    new KeyBytes(
                      ByteArrays.copyOf(protoKey.getKeyValue().toByteArray()), 2);
                  builder.idRequirement = (Integer) input.idRequirement;

                  return builder.buildAesEaxKey();
                default:
                  throw new GeneralSecurityException(
                    String.format(
                      "Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", ivSize));
              }
            default:
              throw new InvalidAlgorithmParameterException(String.format(
                "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                size));
          }
        } catch (InvalidProtocolBufferException e) {
          throw new GeneralSecurityException("Parsing AesEaxcKey failed");
        }
      case 27:
        if (!((String) input.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
          throw new IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters");
        }
        try {
          AesGcmKey aesGcmKeyProto =
            AesGcmKey.parseFrom((ByteString) input.value, ExtensionRegistryLite.getEmptyRegistry());

          if (aesGcmKeyProto.getVersion() != 0) {
            throw new GeneralSecurityException("Only version 0 keys are accepted");
          }

          int size = aesGcmKeyProto.getKeyValue().size();
          switch (size) {
            case 16:
            case 24:
            case 32:
              ParameterOption variant =
                AesCtrHmacConversions.toVariant((OutputPrefixType) input.outputPrefixType);
              // Unlike the EAX branch, no IV size is read from the proto; only the key size and
              // variant vary, the other arguments are fixed.
              AesGcmParams parameters = new AesGcmParams(size, 12, 16, variant);
              KeyBuilder builder = new KeyBuilder(11, false);
              builder.keyBytes = null;
              builder.idRequirement = null;
              builder.parameters = parameters;
              builder.keyBytes =
                new KeyBytes(
                  ByteArrays.copyOf(aesGcmKeyProto.getKeyValue().toByteArray()), 2);
              builder.idRequirement = (Integer) input.idRequirement;
              return builder.buildAesGcmKey();
            default:
              throw new InvalidAlgorithmParameterException(String.format(
                "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                size));
          }
        } catch (InvalidProtocolBufferException e) {
          throw new GeneralSecurityException("Parsing AesGcmKey failed");
        }
      case 28:
        if (!((String) input.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
          throw new IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters");
        }
        try {
          AesGcmSivKey protoKey =
            AesGcmSivKey.parseFrom((ByteString) input.value, ExtensionRegistryLite.getEmptyRegistry());
          if (protoKey.getVersion() != 0) {
            throw new GeneralSecurityException("Only version 0 keys are accepted");
          }
          int size = protoKey.getKeyValue().size();
          // Only 16 or 32 bytes are accepted, so a 24-byte key that the GCM and EAX branches allow
          // throws here.
          switch (size) {
            case 16:
            case 32:
              ParameterOption variant =
                AesCtrHmacConversions.toVariant((OutputPrefixType) input.outputPrefixType);
              AesGcmSivParams parameters = new AesGcmSivParams(size, variant);
              KeyBuilder builder = new KeyBuilder(12, false);
              builder.keyBytes = null;
              builder.idRequirement = null;
              builder.parameters = parameters;
              builder.keyBytes =
                new KeyBytes(
                  ByteArrays.copyOf(protoKey.getKeyValue().toByteArray()), 2);
              builder.idRequirement = (Integer) input.idRequirement;
              return builder.buildAesGcmSivKey();
            default:
              throw new InvalidAlgorithmParameterException(String.format(
                "Invalid key size %d; only 16-byte and 32-byte AES keys are supported", size));
          }
        } catch (InvalidProtocolBufferException e) {
          throw new GeneralSecurityException("Parsing AesGcmSivKey failed");
        }
      // Reached by every kind other than 25 to 28, including kinds meant for other methods of this
      // class.
      default:
        if (!((String) input.typeUrl).equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
          throw new IllegalArgumentException(
            "Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters");
        }
        try {
          ChaCha20Poly1305Key protoKey =
            ChaCha20Poly1305Key.parseFrom((ByteString) input.value, ExtensionRegistryLite.getEmptyRegistry());
          if (protoKey.getVersion() != 0) {
            throw new GeneralSecurityException("Only version 0 keys are accepted");
          }
          // No key length check is made in this branch before the bytes reach
          // ChaChaPolyKey.create.
          ParameterOption variant =
            AesCtrHmacConversions.toVariant((OutputPrefixType) input.outputPrefixType);

          byte[] keyBytes = protoKey.getKeyValue().toByteArray();

          return
            ChaChaPolyKey.create(
              variant,
              new KeyBytes(ByteArrays.copyOf(keyBytes), 2),
              (Integer) input.idRequirement);
        } catch (InvalidProtocolBufferException e) {
          throw new GeneralSecurityException("Parsing ChaCha20Poly1305Key failed");
        }
    }
  }

  /**
   * kind 17 forwards the version and the four frame-id values to Id3Decoder.a; every other kind
   * uses Mp3Extractor.c with the same arguments.
   */
  @Override
  public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3)
  {
    switch (kind) {
      case 17:
        return Id3Decoder.a(majorVersion, id0, id1, id2, id3);
      default:
        return Mp3Extractor.c(majorVersion, id0, id1, id2, id3);
    }
  }

  /**
   * Ignores kind; event and hint go to SentryFlutterPlugin.Companion.d, whose result is returned
   * as the event to send.
   */
  @Override
  public SentryEvent execute(SentryEvent event, Hint hint)
  {
    return SentryFlutterPlugin.Companion.d(event, hint);
  }

  /**
   * kind 15 takes DefaultExtractorsFactory.b and every other kind takes c.
   */
  @Override
  public Constructor getConstructor()
  {
    switch (kind) {
      case 15:
        return DefaultExtractorsFactory.b();
      default:
        return DefaultExtractorsFactory.c();
    }
  }

  /**
   * Ignores kind and forwards width and height unchanged.
   */
  @Override
  public SurfaceView getDebugPreviewSurfaceView(int width, int height)
  {
    return DebugViewProvider.b(width, height);
  }

  /**
   * Kinds 3, 4 and 5 each map to their own DefaultGainProvider helper; every other kind uses a,
   * with the same time and duration arguments.
   */
  @Override
  public float getGainFactorAt(long timeMs, long durationMs)
  {
    switch (kind) {
      case 3:
        return DefaultGainProvider.d(timeMs, durationMs);
      case 4:
        return DefaultGainProvider.c(timeMs, durationMs);
      case 5:
        return DefaultGainProvider.b(timeMs, durationMs);
      default:
        return DefaultGainProvider.a(timeMs, durationMs);
    }
  }

  /**
   * kind 2 treats listener as a Player.Listener, 8 to 11 as an AudioOutput.Listener with one
   * callback each, and any other kind as an AudioOutputProvider.Listener; a listener of the wrong
   * type for the kind throws ClassCastException.
   */
  @Override
  public void invoke(Object listener)
  {
    switch (kind) {
      case 2:
        ((Player.Listener) listener).onRenderedFirstFrame();
        return;
      case 8:
        ((AudioOutput.Listener)listener).onUnderrun();
        return;
      case 9:
        ((AudioOutput.Listener)listener).onReleased();
        return;
      case 10:
        ((AudioOutput.Listener)listener).onOffloadDataRequest();
        return;
      case 11:
        ((AudioOutput.Listener)listener).onOffloadPresentationEnded();
        return;
      default:
        ((AudioOutputProvider.Listener)listener).onFormatSupportChanged();
        return;
    }
  }

  /**
   * Ignores kind; the manifest format is passed first and the playlist format second.
   */
  @Override
  public Format merge(Format manifestFormat, Format playlistFormat)
  {
    return BundledChunkExtractor.ManifestFormatMerger.c(manifestFormat, playlistFormat);
  }

  /**
   * kind 20 hands scope to SessionCaptureStrategy.c; every other kind hands it to TracingUtils.f.
   */
  @Override
  public void run(IScope scope)
  {
    switch (kind) {
      case 20:
        SessionCaptureStrategy.c(scope);
        return;

      default:
        TracingUtils.f(scope);
    }
  }
}
