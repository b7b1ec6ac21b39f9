package com.solrinor;

import android.app.Application;
import android.net.wifi.WifiManager;

public class BaseApplication extends Application {
    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * Ends the app's process.
     */
    public void exitApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * The device's Wi-Fi MAC address, which identifies it to the server.
     */
    public String getMac() {
        WifiManager wifi = (WifiManager) getSystemService(WIFI_SERVICE);
        return wifi.getConnectionInfo().getMacAddress();
    }
}
