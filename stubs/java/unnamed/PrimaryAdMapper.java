/*
 * Stand-in for a piece of the ads SDK that the first commit's files in this package use (its
 * source is not to be had): only the members they call.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/** The mediation adapter's mapper for a native ad's clicks. */
interface PrimaryAdMapper {
    boolean overridesClickHandling();

    void handleClick(IObjectWrapper view) throws RemoteException;
}
