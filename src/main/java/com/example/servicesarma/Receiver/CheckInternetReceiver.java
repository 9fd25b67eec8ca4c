/*
 * Turns connectivity broadcasts into callbacks. On each receive the active network is checked, and
 * exactly one of OnReceive or OnErrorReceive is called on the listener. The listener has to be set
 * before the first broadcast arrives.
 */
package com.example.servicesarma.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckInternetReceiver extends BroadcastReceiver {
    OnCheckConnection onCheckConnection;

    public interface OnCheckConnection {
        void OnErrorReceive();

        void OnReceive();
    }

    public void setOnCheckConnection(OnCheckConnection onCheckConnection) {
        this.onCheckConnection = onCheckConnection;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network and counts as offline, as does one
        // present but not connected.
        if (networkInfo != null && networkInfo.isConnected()) {
            onCheckConnection.OnReceive();
        } else {
            onCheckConnection.OnErrorReceive();
        }
    }
}
