/*
 * Passes an IBinder through a Cursor: the constructor wraps the binder in a ParcelBinder and
 * stores it in the extras bundle under "servicechannel", and getBinder reads it back from a
 * cursor's extras.
 */
package unnamed;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.IBinder;

import com.qihoo360.mobilesafe.svcmanager.ParcelBinder;

public class BinderCursor extends MatrixCursor {
    public static final String[] COLUMNS = {"s"};
    public Bundle extras = new Bundle();

    public BinderCursor(String[] columnNames, IBinder binder) {
        super(columnNames);
        this.extras.putParcelable("servicechannel", new ParcelBinder(binder));
    }

    @Override
    public Bundle getExtras() {
        return this.extras;
    }

    public static final BinderCursor create(IBinder binder) {
        return new BinderCursor(COLUMNS, binder);
    }

    public static final IBinder getBinder(Cursor result) {
        Bundle extras = result.getExtras();
        // The class loader is set before getParcelable so that a parcelled bundle can recreate the
        // ParcelBinder.
        extras.setClassLoader(ParcelBinder.class.getClassLoader());
        return ((ParcelBinder) extras.getParcelable("servicechannel")).getIBinder();
    }
}
