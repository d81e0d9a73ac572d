package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteCallProxy extends RemoteProxyBase implements ResultWriter {
    public RemoteCallProxy(IBinder remote, String interfaceToken, int code) {
        super(remote, interfaceToken, code);
    }

    @Override
    public final void writeResult(ResultData resultData) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtils.writeValue(data, resultData);
        transact(data);
    }
}
