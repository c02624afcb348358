/*
 * A broadcast receiver that checks the active network whenever it receives an intent. It posts a
 * NetworkOnEvent on the RxBus only when the network is connected over Wi-Fi or mobile data. Losing
 * the connection, or connecting by any other network type, posts nothing.
 */
package pl.evtario.medicover.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import javax.inject.Inject;

import pl.evtario.medicover.MedicoverApplication;
import pl.evtario.medicover.events.NetworkOnEvent;
import pl.evtario.medicover.events.RxBus;

public class NetworkReceiver extends BroadcastReceiver {
    /**
     * Null until injection, which onReceive performs before posting.
     */
    @Inject
    RxBus rxBus;
    @Override
    public void onReceive(Context context, Intent intent) {
        if( null != intent) {
            try {
                // Injection runs on each broadcast, so rxBus is filled before it is used.
                MedicoverApplication.getInstance().appComponent().inject(this);
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if(null != manager) {
                    NetworkInfo info = manager.getActiveNetworkInfo();
                    if (info != null) {
                        // Both checks must hold: isConnected and the CONNECTED state, and the type
                        // must be Wi-Fi or mobile.
                        if( info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED && (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_MOBILE)) {
                            rxBus.post(new NetworkOnEvent());
                        }
                    }
                }
            } catch (Exception e) {
                // connectivity changes are ignored when they cannot be checked
            }

        }
    }
}
