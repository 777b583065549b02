/*
 * Proxy base class that sends Binder transactions to a remote IBinder under a fixed interface
 * descriptor. Callers first get a request Parcel from one of the token-writing factories, write
 * their arguments, and then pass it with a transaction code to one of the transact helpers. Every
 * helper recycles the request Parcel, so callers must not touch it afterwards. Two-way helpers
 * check the reply for a server-side exception before returning it. Helpers that return a reply
 * hand ownership of it to the caller, who must recycle it.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

abstract public class AbstractBinderProxy implements IInterface
{
    /**
     * Every version branch returns the same remote binder, so the result never depends on version.
     */
    @Override
    public final IBinder asBinder() {
        int i;
        Object o;
        i = this.version;
        switch (i) {
        case 1:
            o = this.remote;
            break;
        case 2:
            o = this.remote;
            break;
        case 0:
            o = this.remote;
            break;
        case 3:
            o = this.remote;
            break;
        default:
            o = this.remote;
            break;
        }
        return (IBinder) o;
    }

    /**
     * Two-way call that hands back the reply. A RuntimeException from readException recycles the
     * reply before it propagates. Checked exceptions such as RemoteException are rethrown
     * unchanged through sneakyThrow, so this method needs no throws clause.
     */
    public Parcel transactForResultWrapped(Parcel parcel, int code) {
        Parcel reply;
        try {
            reply = Parcel.obtain();
            try {
                boolean transacted = this.remote.transact(code, parcel, reply, 0);
                // readException throws any exception the server wrote into the reply header, so a
                // returned reply always holds a successful result.
                reply.readException();
            }
            catch (RuntimeException ex) {
                reply.recycle();
                throw ex;
            }
            finally {
                // This runs on success and on failure, so the caller's request Parcel is always
                // consumed.
                parcel.recycle();
            }
        }
        catch (Throwable ex2) {
            throw sneakyThrow(ex2);
        }
        return reply;
    }

    /**
     * Same flow as transactForResultWrapped, but RemoteException from transact is declared instead
     * of being rethrown through sneakyThrow.
     */
    public Parcel transactForParcel(Parcel parcel, int i) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            boolean b = this.remote.transact(i, parcel, reply, 0);
            reply.readException();
        }
        catch (RuntimeException ex) {
            reply.recycle();
            throw ex;
        }
        finally {
            parcel.recycle();
        }
        return reply;
    }

    /**
     * Two-way call with no result: the reply is read only for a server exception, and both Parcels
     * are recycled in every case.
     */
    public void transactVoid(Parcel parcel, int i) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                boolean transacted = this.remote.transact(i, parcel, reply, 0);
                reply.readException();
            }
            finally {
                parcel.recycle();
                reply.recycle();
            }
        }
        catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    /**
     * Starts a request with the descriptor as interface token so the receiving stub can check that
     * the call is meant for it.
     */
    public Parcel newParcelWithToken() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    /**
     * Flag 1 is the Binder one-way flag: the call does not wait and there is no reply, so null is
     * passed for it.
     */
    public void transactOneway(Parcel parcel, int i) {
        try {
            try {
                boolean transacted = this.remote.transact(i, parcel, (Parcel) null, 1);
            }
            finally {
                parcel.recycle();
            }
        }
        catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    /**
     * Each version branch builds an identical token-prefixed Parcel.
     */
    public Parcel newTokenParcel() {
        int i = this.version;
        switch (i) {
        case 1:
            Parcel parcel2 = Parcel.obtain();
            parcel2.writeInterfaceToken(this.descriptor);
            return parcel2;
        case 2:
        case 0:
        case 3:
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(this.descriptor);
            return parcel;
        default:
            Parcel parcel3 = Parcel.obtain();
            parcel3.writeInterfaceToken(this.descriptor);
            return parcel3;
        }
    }

    /**
     * Void two-way call that declares RemoteException; both Parcels are recycled even when
     * readException throws.
     */
    public void transactVoidStrict(Parcel parcel, int i) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            boolean b = this.remote.transact(i, parcel, reply, 0);
            reply.readException();
        }
        finally {
            parcel.recycle();
            reply.recycle();
        }
    }

    public void transactOnewayChecked(Parcel parcel, int i) {
        try {
            try {
                boolean b = this.remote.transact(i, parcel, (Parcel) null, 1);
            }
            finally {
                parcel.recycle();
            }
        }
        catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    public Parcel transactForResultChecked(Parcel parcel, int i) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            boolean b = this.remote.transact(i, parcel, reply, 0);
            reply.readException();
        }
        catch (RuntimeException ex) {
            reply.recycle();
            throw ex;
        }
        finally {
            parcel.recycle();
        }
        return reply;
    }

    public Parcel newRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    public Parcel transactForReply(Parcel parcel, int i) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            boolean b = this.remote.transact(i, parcel, reply, 0);
            reply.readException();
        }
        catch (RuntimeException ex) {
            reply.recycle();
            throw ex;
        }
        finally {
            parcel.recycle();
        }
        return reply;
    }

    public void transactVoidChecked(Parcel parcel, int i) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            boolean b = this.remote.transact(i, parcel, reply, 0);
            reply.readException();
        }
        finally {
            parcel.recycle();
            reply.recycle();
        }
    }

    public void transactVoidWrapped(Parcel parcel, int i) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                boolean transacted = this.remote.transact(i, parcel, reply, 0);
                reply.readException();
            }
            finally {
                parcel.recycle();
                reply.recycle();
            }
        }
        catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable t) throws E {
        throw (E) t;
    }

    /**
     * The only input to the switches in asBinder and newTokenParcel, and it changes neither
     * result.
     */
    public final int version;
    public final String descriptor;
    public final IBinder remote;

    /**
     * The descriptor must match the one the remote stub expects, or the token check on the server
     * side fails.
     */
    public AbstractBinderProxy(IBinder iBinder, String s, int n) {
        this.version = n;
        this.remote = iBinder;
        this.descriptor = s;
    }
}
