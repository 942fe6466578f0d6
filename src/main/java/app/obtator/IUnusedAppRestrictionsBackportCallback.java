/*
 * Binder callback interface with no calls of its own beyond asBinder. Stub.asInterface turns a
 * received binder into an instance: it returns the object directly when it lives in this process,
 * and otherwise wraps the binder in a Proxy.
 */
package app.obtator;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IUnusedAppRestrictionsBackportCallback extends IInterface {
   String DESCRIPTOR = "androidx$core$app$unusedapprestrictions$IUnusedAppRestrictionsBackportCallback".replace('$', '.');

   abstract class Stub extends Binder implements IUnusedAppRestrictionsBackportCallback {
      public static IUnusedAppRestrictionsBackportCallback asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            // queryLocalInterface yields an object only when the binder is in this process and was
            // attached under DESCRIPTOR; otherwise the result is null and a Proxy is built. A null
            // binder gives null.
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            return iin != null && iin instanceof IUnusedAppRestrictionsBackportCallback ? (IUnusedAppRestrictionsBackportCallback)iin : new Proxy(binder);
         }
      }

      /**
       * Holds the remote binder and only hands it back from asBinder.
       */
      private static class Proxy implements IUnusedAppRestrictionsBackportCallback {
         private IBinder binder;

         Proxy(IBinder binder) {
            this.binder = binder;
         }

         @Override
         public IBinder asBinder() {
            return this.binder;
         }
      }
   }
}
