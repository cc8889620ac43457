/*
 * A single object stands in for many unrelated callback interfaces: AndroidX camera futures,
 * media3 extractors and track selection, Sentry scopes and hints, a Flutter method channel, Play
 * services task listeners and view visitors. Each override casts the stored target to the type
 * that callback needs and hands it, with the callback's arguments, to a static helper or a method
 * of that target. Where one interface serves several helpers, kind picks the branch. The two
 * fields are set once, and the only state changed here is MainActivity's multicastLock, in the
 * method-channel handler.
 */
package androidx.camera.camera2.internal.compat.workaround

import android.content.Context
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View

import androidx.arch.core.util.Function
import androidx.camera.core.CameraX
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.media3.common.FlagSet
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.container.ReorderingBufferQueue
import androidx.media3.datasource.ByteArrayDataSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor

import com.dream.sunshine.MainActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.meishu.sdk.core.webview.f
import com.meishu.sdk.meishu_ad.reward.i_2

import e1.CueSink
import e1.ListMapper
import e1.ListUtils
import e1.MapperHolder
import e1.Resolver

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.util.ViewUtils
import io.sentry.ILogger
import io.sentry.IScope
import io.sentry.PropagationContext
import io.sentry.Scope
import io.sentry.ScopeCallback
import io.sentry.android.core.internal.gestures.SentryGestureListener
import io.sentry.android.replay.capture.BufferCaptureStrategy
import io.sentry.android.replay.capture.SessionCaptureStrategy
import io.sentry.flutter.SentryFlutterPlugin
import io.sentry.flutter.SentryFlutterReplayRecorder
import io.sentry.util.HintUtils
import io.sentry.util.TracingUtils

import kotlin.jvm.internal.Ref

/**
 * Shared callback implementation: [kind] selects which callback body runs and
 * [target] is the captured target that body works on.
 */
class CallbackDispatcher(target: Any?, kind: Int) : CallbackToFutureAdapter.Resolver<Any?>, Function<Any?, Any?>,
    InputConnectionCompat.OnCommitContentListener, ListenerSet.IterationFinishedEvent<Any?>,
    ByteArrayDataSource.UriResolver, DefaultTrackSelector.TrackInfo.Factory<Nothing>,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory, BinarySearchSeeker.SeekTimestampConverter,
    ReorderingBufferQueue.OutputConsumer, Consumer<Any?>, Resolver, f.a_2, ScopeCallback,
    HintUtils.SentryHintFallback, Scope.IWithPropagationContext, MethodChannel.MethodCallHandler,
    OnSuccessListener, OnCompleteListener, ViewUtils.ViewVisitor {
    /**
     * Read only by overrides that branch on it (0, 1, 11, 15–20, 26); every other value takes the
     * else branch, and overrides without a when ignore it.
     */
    @JvmField
    val kind: Int = kind

    /**
     * Never checked at construction: a target that does not match the callback being invoked fails
     * with ClassCastException only when that callback fires.
     */
    @JvmField
    val target: Any? = target

    /**
     * Needs a MapperHolder target and a List value; the holder's scheduler and the key build one
     * ListMapper, which ListUtils.map applies to the list.
     */
    override fun resolve(key: Any?, value: Any?): Any? {
        val mapperHolder = target as MapperHolder
        val list = value as List<*>
        val scheduler = mapperHolder.scheduler
        return ListUtils.map(list, ListMapper(scheduler, key))
    }

    /**
     * Kind 0 uses WaitForRepeatingRequestStart, 1 uses CameraRepository, and anything else uses
     * LiveDataObservable; CallbackToFutureAdapter keeps the returned object as the future's debug
     * tag.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return when (kind) {
            0 -> WaitForRepeatingRequestStart.b(target as WaitForRepeatingRequestStart, completer)
            1 -> CameraRepository.b(target as CameraRepository, completer)
            else -> LiveDataObservable.a(target as LiveDataObservable, completer)
        }
    }

    override fun a(value: Boolean) {
        i_2.a(target as i_2, value)
    }

    /**
     * Kind 11 routes the cues through SubtitleExtractor's helper; any other kind, such as 12,
     * delivers them straight to a CueSink's onCues.
     */
    override fun accept(value: Any?) {
        when (kind) {
            11 -> SubtitleExtractor.a(target as SubtitleExtractor, value as CuesWithTiming)
            else -> (target as CueSink).onCues(value as CuesWithTiming)
        }
    }

    /**
     * Kind 20 expects an ILogger target; any other kind expects a SentryNullableConsumer.
     */
    override fun accept(hint: Any?, clazz: Class<*>) {
        when (kind) {
            20 -> HintUtils.a(target as ILogger, hint, clazz)
            else -> HintUtils.b(target as HintUtils.SentryNullableConsumer<*>, hint, clazz)
        }
    }

    override fun accept(propagationContext: PropagationContext) {
        TracingUtils.b(target as IScope, propagationContext)
    }

    /**
     * The target must be a Context and the input a CameraX instance.
     */
    override fun apply(input: Any?): Any? {
        return ProcessCameraProvider.e(target as Context, input as CameraX)
    }

    /**
     * The task's outcome is not inspected: the listener runs on success, failure or cancellation
     * alike, so the resource is closed in every case.
     */
    override fun onComplete(task: Task) {
        when (kind) {
            26 -> (target as ImageProxy).close()
            else -> (target as BarcodeScanner).close()
        }
    }

    override fun consume(presentationTimeUs: Long, seiBuffer: ParsableByteArray) {
        FragmentedMp4Extractor.c(target as FragmentedMp4Extractor, presentationTimeUs, seiBuffer)
    }

    /**
     * The list is cast to List<Nothing> only to match the generic signature; its elements are not
     * checked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(rendererIndex: Int, trackGroup: TrackGroup, formatSupports: IntArray): List<Nothing> {
        return DefaultTrackSelector.b(
            target as DefaultTrackSelector.Parameters,
            rendererIndex,
            trackGroup,
            formatSupports
        ) as List<Nothing>
    }

    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
        return RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, definition)
    }

    /**
     * Each listener the ListenerSet iterates is cast to Player.Listener and passed with the
     * accumulated event flags.
     */
    override fun invoke(listener: Any?, flags: FlagSet) {
        SimpleBasePlayer.y(target as SimpleBasePlayer, listener as Player.Listener, flags)
    }

    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        return InputConnectionCompat.a(
            target as View,
            inputContentInfo,
            flags,
            opts
        )
    }

    /**
     * Only two method names are handled, and each replies success(null); any other name gets
     * notImplemented.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val activity = target as MainActivity
        val method = call.method
        if (method == "acquireMulticastLock") {
            val current = activity.multicastLock
            // A new lock is made only when none exists or the stored one is not held, so a second
            // acquire while held adds no second reference and one release frees it.
            if (current == null || !current.isHeld) {
                val systemService = activity.applicationContext.getSystemService(Context.WIFI_SERVICE)
                val lock = (systemService as WifiManager).createMulticastLock("sunshine_cast_discovery")
                lock.setReferenceCounted(true)
                lock.acquire()
                activity.multicastLock = lock
            }
            result.success(null)
            return
        }
        if (method == "releaseMulticastLock") {
            val current = activity.multicastLock
            if (current != null) {
                // Releasing a reference-counted MulticastLock that is not held throws, so release
                // runs only when isHeld is true.
                if (current.isHeld) {
                    current.release()
                }
                // Cleared even when the lock was not held, so the next acquire always creates a
                // fresh lock.
                activity.multicastLock = null
            }
            result.success(null)
            return
        }
        result.notImplemented()
    }

    override fun onSuccess(value: Any?) {
        // Every kind's target is a function of the value (kind 25: a BarcodeResultHandler).
        (target as (Any?) -> Unit).invoke(value)
    }

    /**
     * The target byte array and the URI are passed to ByteArrayDataSource's helper, and its result
     * becomes the data for that URI.
     */
    override fun resolve(uri: Uri): ByteArray {
        return ByteArrayDataSource.b(target as ByteArray, uri)
    }

    /**
     * Kinds 15 to 19 select gesture, buffer replay, session replay, Flutter plugin and replay
     * recorder helpers; any other kind applies the target PropagationContext to the scope.
     */
    override fun run(scope: IScope) {
        when (kind) {
            15 -> SentryGestureListener.c(target as SentryGestureListener, scope)
            16 -> BufferCaptureStrategy.c(target as BufferCaptureStrategy, scope)
            17 -> SessionCaptureStrategy.d(target as SessionCaptureStrategy, scope)
            // Here the target may be null and is cast as String?.
            18 -> SentryFlutterPlugin.Companion.b(target as String?, scope)
            19 -> SentryFlutterReplayRecorder.a(target as Ref.ObjectRef<*>, scope)
            else -> TracingUtils.c(scope, target as PropagationContext)
        }
    }

    /**
     * The target must be an array of classes; the helper's boolean result is returned to the view
     * walk.
     */
    override fun run(view: View): Boolean {
        return ViewUtils.a(target as Array<Class<*>>, view)
    }

    /**
     * The binary search's target time is the FLAC sample number for timeUs, computed from the
     * stream metadata.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long {
        return (target as FlacStreamMetadata).getSampleNumber(timeUs)
    }
}
