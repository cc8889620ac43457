/*
 * Provides static wrappers that each forward one call to a newer Android API. They cover
 * vibration, notification channels, job work items, broadcast receivers, bitmap and camera
 * settings, launch displays, color mode and network callbacks. Most wrappers pass their arguments
 * straight through. A few fix an argument instead: the process wait timeout, a channel's name and
 * importance, the receiver export flag, the waveform repeat index, and the true values for
 * bypassing Do Not Disturb and showing a badge.
 */
package platform;

import receiver.ReceiverCallback;

import android.app.ActivityOptions;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobServiceEngine;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.OutputConfiguration;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.IBinder;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Size;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import com.byazt.ka.BroadcastReceiverProxy;

import java.util.concurrent.TimeUnit;

public abstract class ApiCompat
{
    public static void vibrate( Vibrator vibrator, VibrationEffect effect )
    {
        vibrator.vibrate( effect );
    }

    public static void disableTextClassifier( TextView textview )
    {
        textview.setTextClassifier( TextClassifier.NO_OP );
    }

    /**
     * Waits at most 3000 ms. The boolean telling whether the process ended is dropped, so this
     * returns the same way after either an exit or a timeout. An interrupt during the wait throws
     * InterruptedException.
     */
    public static void waitForProcess( Process process ) throws InterruptedException
    {
        process.waitFor( 3000L, TimeUnit.MILLISECONDS );
    }

    /**
     * The setting has to be made before createNotificationChannel registers the channel.
     */
    public static void enableBypassDnd( NotificationChannel channel )
    {
        channel.setBypassDnd( true );
    }

    public static int getLaunchDisplayId( ActivityOptions options )
    {
        return options.getLaunchDisplayId();
    }

    public static int getImportance( NotificationChannel channel )
    {
        return channel.getImportance();
    }

    /**
     * colorMode is a bit field that combines the wide color gamut and HDR flags.
     */
    public static int getColorMode( Configuration configuration )
    {
        return configuration.colorMode;
    }

    /**
     * Returns null when no channel with this id exists.
     */
    public static NotificationChannel getNotificationChannel( NotificationManager manager, String id )
    {
        return manager.getNotificationChannel( id );
    }

    /**
     * The id comes from the caller, but the user-visible name is fixed, so every channel made here
     * shows the same name.
     */
    public static NotificationChannel createInstallChannel( String id )
    {
        // With high importance, posts on this channel may make
        // sound and peek on screen.
        return new NotificationChannel( id, "csj_install", NotificationManager.IMPORTANCE_HIGH );
    }

    /**
     * Default importance makes sound but does not peek on screen.
     */
    public static NotificationChannel createChannel( String id, String name )
    {
        return new NotificationChannel( id, name, NotificationManager.IMPORTANCE_DEFAULT );
    }

    /**
     * Returns null once no work items are left for this job. Each item that is returned should
     * later go to completeWork.
     */
    public static JobWorkItem dequeueWork( JobParameters params )
    {
        return params.dequeueWork();
    }
    
    public static JobWorkItem createJobWorkItem( Intent intent )
    {
        return new JobWorkItem( intent );
    }

    public static Intent getIntent( JobWorkItem work )
    {
        return work.getIntent();
    }

    /**
     * flags must carry the export choice for the receiver. The result is the current sticky
     * broadcast that matches the filter, or null if there is none.
     */
    public static Intent registerReceiver( Context context, ReceiverCallback callback, IntentFilter filter, int flags )
    {
        return context.registerReceiver( callback, filter, flags );
    }

    /**
     * The export flag is fixed, so broadcasts from other apps can reach this receiver.
     */
    public static Intent registerProxyReceiver( Context context, BroadcastReceiverProxy proxy, IntentFilter filter )
    {
        return context.registerReceiver( proxy, filter, Context.RECEIVER_EXPORTED );
    }

    /**
     * HARDWARE bitmaps are kept only in graphics memory and cannot be modified.
     */
    public static Bitmap.Config getHardwareConfig()
    {
        return Bitmap.Config.HARDWARE;
    }

    /**
     * This capture request key holds a Boolean that turns zero-shutter-lag capture on or off.
     */
    public static CaptureRequest.Key getZslKey()
    {
        return CaptureRequest.CONTROL_ENABLE_ZSL;
    }

    /**
     * Builds an output configuration from a size and a surface class alone, so the session can be
     * configured before the Surface exists.
     */
    public static OutputConfiguration createOutputConfiguration( Size size, Class imageClass )
    {
        return new OutputConfiguration( size, imageClass );
    }

    public static IBinder getServiceBinder( JobServiceEngine engine )
    {
        return engine.getBinder();
    }

    /**
     * A repeat index of -1 plays the waveform once. Durations are in milliseconds, and each
     * amplitude matches its duration and ranges from 0 to 255. For example, {0,100,50,200} with
     * {0,255,0,128} waits 0 ms, vibrates at full strength for 100 ms, pauses for 50 ms, then
     * vibrates at about half strength for 200 ms.
     */
    public static VibrationEffect createWaveform( long[] waveform, int[] amplitudes )
    {
        return VibrationEffect.createWaveform( waveform, amplitudes, -1 );
    }

    public static void setLaunchDisplayId( ActivityOptions options, int displayId )
    {
        options.setLaunchDisplayId( displayId );
    }

    public static void setChannelId( Notification.Builder builder, String channelId )
    {
        builder.setChannelId( channelId );
    }

    public static void enableBadge( NotificationChannel channel )
    {
        channel.setShowBadge( true );
    }

    public static void createNotificationChannel( NotificationManager manager, NotificationChannel channel )
    {
        // If a channel with this id already exists, most of its settings stay as they were.
        // Changes from enableBadge or enableBypassDnd only take effect when the channel is first
        // created.
        manager.createNotificationChannel( channel );
    }

    public static void completeWork( JobParameters params, JobWorkItem work )
    {
        // work should be an item that dequeueWork returned for these same params.
        params.completeWork( work );
    }

    /**
     * Adds the work item to the job with the same id as info, scheduling that job if it is not
     * already pending.
     */
    public static void enqueueWork( JobScheduler scheduler, JobInfo info, JobWorkItem work )
    {
        scheduler.enqueue( info, work );
    }

    public static void setColorMode( Configuration configuration, int colorMode )
    {
        // Writes the field directly, which changes only this Configuration object.
        configuration.colorMode = colorMode;
    }

    /**
     * Calls the callback method directly rather than through the camera framework.
     */
    public static void notifyCaptureQueueEmpty( CameraCaptureSession.StateCallback callback, CameraCaptureSession session )
    {
        callback.onCaptureQueueEmpty( session );
    }

    /**
     * The callback's methods run on the handler's thread.
     */
    public static void registerDefaultNetworkCallback(
            ConnectivityManager manager, ConnectivityManager.NetworkCallback callback, Handler handler )
    {
        manager.registerDefaultNetworkCallback( callback, handler );
    }

    /**
     * Only networks that match request are reported, on the handler's thread.
     */
    public static void registerNetworkCallback(
            ConnectivityManager manager, NetworkRequest request, ConnectivityManager.NetworkCallback callback, Handler handler )
    {
        manager.registerNetworkCallback( request, callback, handler );
    }

}
