/*
 * Stand-in for the game (a Unity build, not rebuilt) that hosts the plug-in: it starts XLSDK,
 * forwards its lifecycle to it, and shows on screen and in the log each result that it receives.
 * It takes the pay and analytics plugins from PluginFactory, as the game's SDK framework does.
 */
package com.pelsarix.p1.sq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.mitanix.sdk.IAnalytics;
import com.mitanix.sdk.IPay;
import com.mitanix.sdk.PluginFactory;
import com.mitanix.sdk.XLSDK;

public class GameActivity extends Activity {
    private static final String TAG = "Game";
    private TextView results;
    private IPay payPlugin;
    private IAnalytics analyticsPlugin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        results = new TextView(this);
        setContentView(results);
        XLSDK.getInstance().init(this, (code, msg, data) -> {
            String line = "game received code=" + code + " msg=" + msg + " data=" + data;
            Log.i(TAG, line);
            System.out.println(line);
            results.append(line + "\n");
        });
        XLSDK.getInstance().onCreate(savedInstanceState);
        payPlugin = (IPay) PluginFactory.getInstance().initPlugin(2);
        analyticsPlugin = (IAnalytics) PluginFactory.getInstance().initPlugin(3);
        analyticsPlugin.start();
    }

    public IPay getPayPlugin() {
        return payPlugin;
    }

    public IAnalytics getAnalyticsPlugin() {
        return analyticsPlugin;
    }

    @Override
    protected void onStart() {
        super.onStart();
        XLSDK.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        XLSDK.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        XLSDK.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        XLSDK.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        XLSDK.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        XLSDK.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        XLSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        XLSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        XLSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }
}
