/*
 * Defines a Binder interface with one call that sends a Bundle to another process and gets a
 * Bundle back. Stub.asInterface turns an IBinder into a usable object: an implementation in the
 * same process is returned directly, and otherwise a Proxy2 wraps the binder and marshals each
 * call into Parcels.
 */
package app.broker.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBrokerAccountService
  extends IInterface
{
  public abstract Bundle getAccountBundle(Bundle bundle)
    throws RemoteException;
  
  public static abstract class Stub
    extends Binder
    implements IBrokerAccountService
  {
    public static IBrokerAccountService asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      // The descriptor must match the interface token that Proxy2 writes. A local object
      // registered under it is used without any marshalling.
      IInterface localInterface = binder.queryLocalInterface("com.microsoft.aad.adal.IBrokerAccountService");
      if ((localInterface != null) && ((localInterface instanceof IBrokerAccountService))) {
        return (IBrokerAccountService)localInterface;
      }
      return new IBrokerAccountService.Stub.Proxy2(binder);
    }
    
    public static class Proxy2
      implements IBrokerAccountService
    {
      public IBinder remote;
      
      public Proxy2(IBinder binder)
      {
        this.remote = binder;
      }
      
      @Override
      public Bundle getAccountBundle(Bundle bundle)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.microsoft.aad.adal.IBrokerAccountService");
          // A leading int flags whether a Bundle follows (1) or the argument was null (0). The
          // reply uses the same convention, so a null result comes back as null.
          if (bundle != null)
          {
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // The remote side must handle transaction code 5 with the same descriptor and parcel
          // layout. readException rethrows any exception written there before the result is read.
          this.remote.transact(5, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
        }
        finally
        {
          // Both parcels are recycled in finally, so they go back even when transact or
          // readException throws.
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public IBinder asBinder()
      {
        return this.remote;
      }
    }
  }
}
