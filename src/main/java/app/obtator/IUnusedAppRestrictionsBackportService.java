/*
 * Server side of a Binder service whose one call is registerCallback. The constructor attaches the
 * stub under DESCRIPTOR. onTransact then checks each incoming transaction's interface token,
 * answers descriptor queries, and for code 1 reads a binder, converts it with the callback
 * Stub.asInterface and passes it to the subclass's registerCallback.
 */
package app.obtator;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IUnusedAppRestrictionsBackportService extends IInterface {
   String DESCRIPTOR = "androidx$core$app$unusedapprestrictions$IUnusedAppRestrictionsBackportService".replace('$', '.');

   void registerCallback(IUnusedAppRestrictionsBackportCallback callback);

   abstract class Stub extends Binder implements IUnusedAppRestrictionsBackportService {
      public Stub() {
         // Attaching under DESCRIPTOR lets queryLocalInterface in the same process return this
         // object instead of a proxy.
         this.attachInterface(this, DESCRIPTOR);
      }

      @Override
      public IBinder asBinder() {
         return this;
      }

      @Override
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         String descriptor = DESCRIPTOR;
         // Codes from 1 through 16777215 must start with the matching interface token;
         // enforceInterface throws SecurityException otherwise.
         if (code >= 1 && code <= 16777215) {
            data.enforceInterface(descriptor);
         }

         if (code == 1598968902) {
            reply.writeString(descriptor);
            return true;
         } else if (code != 1) {
            return super.onTransact(code, data, reply, flags);
         } else {
            // A null binder in the parcel becomes a null callback, which is passed on unchanged.
            IUnusedAppRestrictionsBackportCallback callback = IUnusedAppRestrictionsBackportCallback.Stub.asInterface(data.readStrongBinder());
            this.registerCallback(callback);
            return true;
         }
      }
   }
}
