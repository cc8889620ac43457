/*
 * Serves as the base for binder service objects that receive calls for one interface descriptor.
 * The constructor attaches the stub itself as the local interface, so an in-process lookup by that
 * descriptor returns this object. onTransact hands system codes to Binder and checks the interface
 * token on all other codes. It then routes by mode: mode 0 goes to the abstract
 * dispatchTransaction, mode 1 goes to handleTransaction, and any other mode goes straight to
 * Binder.
 */
package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteStub extends Binder implements IInterface
{
    public final int mode;

    @Override
    public IBinder asBinder()
    {
        // The switch has no effect; the stub itself is returned for every mode.
        switch( mode )
        {
            case 0:
                break;
        }

        return this;
    }

    @Override
    public boolean onTransact( int code, Parcel in, Parcel out, int flags ) throws RemoteException
    {
        switch( mode )
        {
            case 0:
            {
                // Codes above IBinder.LAST_CALL_TRANSACTION are system transactions
                // handled by Binder. Lower codes must carry the matching interface token, or
                // enforceInterface throws.
                if( code > IBinder.LAST_CALL_TRANSACTION )
                {
                    // If Binder does not handle a system code, control falls through to
                    // dispatchTransaction without checking the token.
                    if( super.onTransact( code,in,out,flags ))
                    {
                        return true;
                    }
                }
                else
                {
                    in.enforceInterface( getInterfaceDescriptor());
                }

                return dispatchTransaction( code,in,out );
            }

            case 1:
            {
                if( code > IBinder.LAST_CALL_TRANSACTION )
                {
                    if( super.onTransact( code,in,out,flags ))
                    {
                        return true;
                    }
                }
                else
                {
                    in.enforceInterface( getInterfaceDescriptor());
                }

                // In mode 1, codes are unhandled unless a subclass overrides handleTransaction.
                return handleTransaction( code,in,out );
            }
        }

        return super.onTransact( code,in,out,flags );
    }

    /**
     * A false result is passed back from onTransact, which marks the code as not handled.
     */
    public boolean handleTransaction( int code, Parcel in, Parcel out )
    {
        return false;
    }

    public abstract boolean dispatchTransaction( int code, Parcel in, Parcel out );

    public RemoteStub( String descriptor, int mode )
    {
        super();

        this.mode = mode;

        // mode is set before attachInterface registers this stub under descriptor.
        attachInterface( this, descriptor );
    }

}
