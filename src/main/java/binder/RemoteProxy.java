/*
 * Wraps an IBinder so calls can be sent for the interface named by descriptor. A caller gets a
 * parcel from obtainRequest, which already holds the interface token, and writes the arguments
 * into it. It then passes the parcel to one of the transact methods. Each of these sends it with
 * flags 0, which waits for the reply, reads any remote exception from the reply, and recycles the
 * request parcel. transactVoid and transactOneWay recycle the reply as well, while
 * transactForResult and transactAndRead hand the reply back to the caller, who must read and
 * recycle it.
 */
package binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxy implements IInterface
{
    public final int type;

    public final IBinder binder;

    public final String descriptor;

    public RemoteProxy( IBinder binder, String descriptor, int type )
    {
        this.type = type;

        this.binder = binder;

        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder()
    {
        // Every branch returns the same wrapped binder, so type does not affect the result.
        switch( type )
        {
            case 0:
                return binder;

            case 1:
                return binder;

            default:
                return binder;
        }
    }

    /**
     * Catches every failure, including the checked RemoteException, and rethrows it unchanged
     * through rethrow. The method therefore declares no checked exception, yet callers can still
     * receive one.
     */
    public void transactVoid( Parcel data, int transact )
    {
        Parcel reply;

        try
        {
            reply = Parcel.obtain();

            try
            {
                binder.transact( transact, data, reply, 0 );

                reply.readException();
            }
            finally
            {
                // Both parcels are recycled whether transact or readException succeeds or throws,
                // so the caller must not touch data after this call.
                data.recycle();

                reply.recycle();
            }
        } catch( Throwable throwable ) {
            throw rethrow( throwable );
        }
    }

    public void transactOneWay( Parcel data, int transact ) throws RemoteException
    {
        Parcel reply = Parcel.obtain();

        try
        {
            binder.transact( transact, data, reply, 0 );

            reply.readException();
        }
        finally
        {
            data.recycle();

            reply.recycle();
        }
    }

    /**
     * On success the reply comes back unrecycled, with its read position just past the exception
     * header. The caller owns it from then on.
     */
    public Parcel transactForResult( Parcel data, int transaction ) throws RemoteException
    {
        Parcel reply = Parcel.obtain();

        try
        {
            binder.transact( transaction, data, reply, 0 );

            reply.readException();
        }
        catch( RuntimeException e )
        {
            // The reply is recycled before a runtime failure is rethrown, because the caller never
            // gets a reference to it.
            reply.recycle();

            throw e;
        }
        finally
        {
            data.recycle();
        }

        return reply;
    }

    /**
     * Follows exactly the same steps as transactForResult and has the same ownership rule for the
     * returned reply.
     */
    public Parcel transactAndRead( Parcel data, int transaction ) throws RemoteException
    {
        Parcel reply = Parcel.obtain();

        try
        {
            binder.transact( transaction, data, reply, 0 );

            reply.readException();
        }
        catch( RuntimeException e )
        {
            reply.recycle();

            throw e;
        }
        finally
        {
            data.recycle();
        }

        return reply;
    }

    /**
     * The type 1 branch and the fallthrough build the same parcel, so the result does not depend
     * on type. The token must be written first because the receiving stub checks it with
     * enforceInterface before it reads anything.
     */
    public Parcel obtainRequest()
    {
        switch( type )
        {
            case 1:
            {
                Parcel data = Parcel.obtain();

                data.writeInterfaceToken( descriptor );

                return data;
            }
        }

        Parcel data = Parcel.obtain();

        data.writeInterfaceToken( descriptor );

        return data;
    }

    // Throws any throwable, checked or not, without declaring it.
    @SuppressWarnings( "unchecked" )
    private static <T extends Throwable> RuntimeException rethrow( Throwable thrown ) throws T
    {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write "throw rethrow(...)".
        throw ( T ) thrown;
    }

}
