/*
 * Binder interface for a remote service that reports a package name and an activity name. Stub is
 * the service-side base: it attaches itself under the interface descriptor, and in onTransact it
 * checks the caller's token, calls the matching getter, then writes a no-exception marker followed
 * by the string. asInterface returns the local object when one is attached to the binder.
 * Otherwise it wraps the binder in Proxy, whose methods write the token, transact with the
 * matching code, rethrow any remote exception and read the string back.
 */
package com.yunos.sdk.account;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISsoService
  extends IInterface
{
  public abstract String getActivityName()
    throws RemoteException;
  
  public abstract String getPackageName()
    throws RemoteException;
  
  public static abstract class Stub
    extends Binder
    implements ISsoService
  {
    /**
     * These codes must match between Stub.onTransact and Proxy; swapping them would route each
     * call to the other getter.
     */
    public static final int TRANSACTION_getActivityName = 2;
    public static final int TRANSACTION_getPackageName = 1;
    
    public Stub()
    {
      attachInterface(this, "com.yunos.sdk.account.ISsoService");
    }
    
    public static ISsoService asInterface(IBinder paramIBinder)
    {
      if (paramIBinder == null) {
        return null;
      }
      // A non-null result means the binder lives in this process, so calls skip parceling
      // entirely.
      IInterface localISsoService = paramIBinder.queryLocalInterface("com.yunos.sdk.account.ISsoService");
      if ((localISsoService != null) && ( localISsoService instanceof ISsoService)) {
        return (ISsoService)localISsoService;
      }
      return new Proxy(paramIBinder);
    }
    
    public IBinder asBinder()
    {
      return this;
    }
    
    public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
      throws RemoteException
    {
      switch (paramInt1)
      {
      default: 
        return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
      case INTERFACE_TRANSACTION: 
        paramParcel2.writeString("com.yunos.sdk.account.ISsoService");
        return true;
      case TRANSACTION_getPackageName: 
        // Throws SecurityException if the caller wrote a different interface token, before any
        // getter runs.
        paramParcel1.enforceInterface("com.yunos.sdk.account.ISsoService");
        String str2 = getPackageName();
        paramParcel2.writeNoException();
        paramParcel2.writeString(str2);
        return true;
      case TRANSACTION_getActivityName: 
        paramParcel1.enforceInterface("com.yunos.sdk.account.ISsoService");
        String str1 = getActivityName();
        paramParcel2.writeNoException();
        paramParcel2.writeString(str1);
        return true;
      }
    }
    
    private static class Proxy
      implements ISsoService
    {
      public IBinder remote;
      
      public Proxy(IBinder paramIBinder)
      {
        this.remote = paramIBinder;
      }
      
      public IBinder asBinder()
      {
        return this.remote;
      }
      
      public String getActivityName()
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.yunos.sdk.account.ISsoService");
          this.remote.transact(TRANSACTION_getActivityName, localParcel1, localParcel2, 0);
          // Rethrows an exception the service wrote in place of writeNoException, so the string is
          // read only on success.
          localParcel2.readException();
          String str = localParcel2.readString();
          return str;
        }
        finally
        {
          // Both parcels go back to the pool in finally, even when transact or readException
          // throws.
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }
      
      public String getInterfaceDescriptor()
      {
        return "com.yunos.sdk.account.ISsoService";
      }
      
      public String getPackageName()
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.yunos.sdk.account.ISsoService");
          this.remote.transact(TRANSACTION_getPackageName, localParcel1, localParcel2, 0);
          localParcel2.readException();
          String str = localParcel2.readString();
          return str;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }
    }
  }
}
