/*
 * One class holds six untyped fields that mean different things depending on how an instance is
 * built and used. As a streaming segment decrypter, params must hold StreamParams; initialize must
 * run first to derive the AES and MAC keys and read the nonce prefix, and decryptSegment then
 * checks each segment's tag and decrypts it. As an event builder, the fields hold event properties
 * that putAutoMetadata and build read. get() treats the fields as providers and assembles an
 * Uploader. needsAllocation compares a stored Allocation with a frame. The companion create fills
 * the fields with key-parsing values.
 */
package crypto.stream

import android.content.Context
import android.media.Image
import android.renderscript.Allocation
import backend.BackendRegistry
import clock.Clock
import com.google.crypto.tink.internal.Util
import com.google.crypto.tink.proto.KeyData.KeyMaterialType
import com.google.crypto.tink.proto.OutputPrefixType
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.subtle.EngineFactory
import com.google.crypto.tink.subtle.Hkdf
import imaging.YuvFrame
import inject.Factory
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.MessageDigest
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Executor
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import provider.Provider
import registry.EmptyRegistry
import store.EventStore
import store.WorkSchedulerProvider
import streaming.SegmentDecrypter
import streaming.StreamParams
import sync.SynchronizationGuard
import transport.EncodedPayload
import transport.Event
import upload.Uploader
import upload.WorkScheduler

class CipherEntry() : Factory<Any>, SegmentDecrypter {
   /**
    * Holds a name or type URL, the AES SecretKeySpec after initialize, or a Context provider for
    * get(), depending on the path in use.
    */
   @JvmField
   var cipherKey: Any? = null

   @JvmField
   var macKey: Any? = null

   @JvmField
   var cipher: Any? = null

   @JvmField
   var mac: Any? = null

   @JvmField
   var noncePrefix: Any? = null

   @JvmField
   var params: Any? = null

   /**
    * Assigns all six fields by position. It is used where get() or build() will later read them as
    * providers or event properties.
    */
   constructor(
      cipherKey: Any?,
      macKey: Any?,
      cipher: Any?,
      mac: Any?,
      noncePrefix: Any?,
      params: Any?
   ) : this() {
      this.cipherKey = cipherKey
      this.macKey = macKey
      this.cipher = cipher
      this.mac = mac
      this.noncePrefix = noncePrefix
      this.params = params
   }

   constructor(name: String?, extra: String?, items: Set<*>?) : this() {
      // A null items argument becomes an empty set. Otherwise macKey gets a read-only view of the
      // caller's set, while cipher gets a read-only view of a separate HashSet copy.
      val itemSet: Set<*> = if (items == null) {
         Collections.EMPTY_SET
      } else {
         Collections.unmodifiableSet(items)
      }
      macKey = itemSet
      val map: Map<*, *> = Collections.EMPTY_MAP
      cipherKey = name
      mac = extra
      noncePrefix = EmptyRegistry.DEFAULT
      val allItems = HashSet<Any?>(itemSet)
      val iterator = map.values.iterator()
      if (iterator.hasNext()) {
         iterator.next()!!.javaClass
         throw ClassCastException()
      }
      cipher = Collections.unmodifiableSet(allItems)
   }

   @Synchronized
   @Throws(GeneralSecurityException::class)
   override fun initialize(header: ByteBuffer, associatedData: ByteArray) {
      // The whole remaining header must equal headerLength, and its first byte must repeat that
      // same length.
      if (header.remaining() != (params as StreamParams).headerLength()) {
         throw InvalidAlgorithmParameterException("Invalid header length")
      }
      if (header.get().toInt() != (params as StreamParams).headerLength()) {
         throw GeneralSecurityException("Invalid ciphertext")
      }
      // After the length byte, the header holds keySize salt bytes followed by 7 nonce-prefix
      // bytes. With keySize 16, initialize reads 1 + 16 + 7 = 24 bytes.
      noncePrefix = ByteArray(7)
      val salt = ByteArray((params as StreamParams).keySize)
      header.get(salt)
      header.get(noncePrefix as ByteArray)
      val streamParams = params as StreamParams
      // HKDF produces keySize + 32 bytes. With keySize 16 that is 48 bytes: bytes 0 to 15 become
      // the AES key and bytes 16 to 47 the MAC key.
      val keyMaterialSize = streamParams.keySize + 32
      val keyMaterial = Hkdf.computeHkdf(
         streamParams.hkdfAlgorithm,
         streamParams.ikm,
         salt,
         associatedData,
         keyMaterialSize
      )
      cipherKey = SecretKeySpec(keyMaterial, 0, streamParams.keySize, "AES")
      macKey = SecretKeySpec(keyMaterial, streamParams.keySize, 32, streamParams.tagAlgorithm)
      // Fresh cipher and MAC instances are created on every initialize, so a new header also
      // replaces the engines.
      cipher = EngineFactory.CIPHER.getInstance("AES/CTR/NoPadding")
      mac = EngineFactory.MAC.getInstance(streamParams.tagAlgorithm)
   }

   @Synchronized
   @Throws(GeneralSecurityException::class)
   override fun decryptSegment(
      ciphertext: ByteBuffer,
      segmentNr: Int,
      isLastSegment: Boolean,
      plaintext: ByteBuffer
   ) {
      val position = ciphertext.position()
      val nonce = StreamParams.nonceForSegment(
         params as StreamParams,
         noncePrefix as ByteArray,
         segmentNr,
         isLastSegment
      )
      val remaining = ciphertext.remaining()
      val tagSize = (params as StreamParams).tagSize
      if (remaining < tagSize) {
         throw GeneralSecurityException("Ciphertext too short")
      }
      // The tag sits at the end of the segment. With position 10, remaining 100 and tagSize 16,
      // the body spans 10 to 94 and the tag spans 94 to 110.
      val plaintextEnd = remaining - tagSize + position
      // Duplicates share content with ciphertext but keep their own position and limit, so the MAC
      // read does not move ciphertext's position.
      val body = ciphertext.duplicate()
      body.limit(plaintextEnd)
      val tagBuffer = ciphertext.duplicate()
      tagBuffer.position(plaintextEnd)
      (mac as Mac).init(macKey as SecretKeySpec)
      (mac as Mac).update(nonce)
      (mac as Mac).update(body)
      // The MAC output is cut to tagSize bytes. It is checked before any decryption, so a mismatch
      // leaves plaintext untouched.
      val expectedTag = Arrays.copyOf((mac as Mac).doFinal(), (params as StreamParams).tagSize)
      val actualTag = ByteArray((params as StreamParams).tagSize)
      tagBuffer.get(actualTag)
      if (!MessageDigest.isEqual(actualTag, expectedTag)) {
         throw GeneralSecurityException("Tag mismatch")
      }
      // Limiting ciphertext keeps the tag bytes out of the decryption; doFinal then advances
      // ciphertext's position up to plaintextEnd.
      ciphertext.limit(plaintextEnd)
      // CTR mode: the same keystream operation decrypts.
      (cipher as Cipher).init(Cipher.ENCRYPT_MODE, cipherKey as SecretKeySpec, IvParameterSpec(nonce))
      (cipher as Cipher).doFinal(ciphertext, plaintext)
   }

   /**
    * noncePrefix must hold a HashMap here; when it is null the call throws IllegalStateException.
    */
   fun putAutoMetadata(key: String?, value: String?) {
      @Suppress("UNCHECKED_CAST")
      val metadata = noncePrefix as HashMap<String?, String?>?
      if (metadata == null) {
         throw IllegalStateException("Property \"autoMetadata\" has not been set")
      }
      metadata.put(key, value)
   }

   fun build(): Event {
      // Each null required field adds its name. With cipherKey and mac null, the message is
      // "Missing required properties: transportName uptimeMillis".
      var missing = if (cipherKey == null) {
         " transportName"
      } else {
         ""
      }
      if (macKey == null) {
         missing = missing + " encodedPayload"
      }
      if (cipher == null) {
         missing = missing + " eventMillis"
      }
      if (mac == null) {
         missing = missing + " uptimeMillis"
      }
      if (noncePrefix == null) {
         missing = missing + " autoMetadata"
      }
      if (missing.isNotEmpty()) {
         throw IllegalStateException("Missing required properties:" + missing)
      }
      // params is not checked above, so the event code is passed as a nullable Int.
      @Suppress("UNCHECKED_CAST")
      return Event(
         cipherKey as String,
         params as Int?,
         macKey as EncodedPayload,
         cipher as Long,
         mac as Long,
         noncePrefix as HashMap<String, String>
      )
   }

   /**
    * Returns false only when the stored Allocation matches the image width, height and YUV type
    * and mac's array length equals the frame buffer capacity. Every other case returns true,
    * including when there is no allocation.
    */
   fun needsAllocation(image: Image, frame: YuvFrame): Boolean {
      val allocation = noncePrefix as Allocation?
      if (allocation != null && allocation.type.x == image.width) {
         if (allocation.type.y == image.height) {
            // mac is read as a ByteArray only once width, height and YUV type already match.
            if (allocation.type.yuv == frame.type && (mac as ByteArray).size == frame.buffer.capacity()) {
               return false
            }
         }
      }
      return true
   }

   override fun get(): Any {
      // Every field must hold a provider (mac a WorkSchedulerProvider). Each is unwrapped and
      // passed with a new Clock, and every call constructs a new Uploader.
      val context = (cipherKey as Provider<*>).get() as Context
      val backendRegistry = (macKey as Provider<*>).get() as BackendRegistry
      val eventStore = (cipher as Provider<*>).get() as EventStore
      val workScheduler = (mac as WorkSchedulerProvider).get() as WorkScheduler
      val executor = (noncePrefix as Provider<*>).get() as Executor
      val guard = (params as Provider<*>).get() as SynchronizationGuard
      val clock = Clock(1)
      return Uploader(context, backendRegistry, eventStore, workScheduler, executor, guard, clock)
   }

   companion object {
      @JvmStatic
      @Throws(GeneralSecurityException::class)
      fun create(
         typeUrl: String,
         value: ByteString,
         keyTemplate: KeyMaterialType,
         outputPrefixType: OutputPrefixType,
         idRequirement: Int?
      ): CipherEntry {
         // RAW keys must have a null idRequirement, and every other prefix type needs one. RAW
         // with 42 throws, while a non-RAW type with 42 passes.
         if (outputPrefixType == OutputPrefixType.RAW) {
            if (idRequirement != null) {
               throw GeneralSecurityException(
                  "Keys with output prefix type raw should not have an id requirement."
               )
            }
         } else if (idRequirement == null) {
            throw GeneralSecurityException(
               "Keys with output prefix type different from raw should have an id requirement."
            )
         }

         val entry = CipherEntry()
         entry.cipherKey = typeUrl
         // macKey keeps the type URL converted to bytes alongside the string form in cipherKey.
         entry.macKey = Util.toBytesFromPrintableAscii(typeUrl)
         entry.cipher = value
         entry.mac = keyTemplate
         entry.noncePrefix = outputPrefixType
         entry.params = idRequirement
         return entry
      }
   }
}
