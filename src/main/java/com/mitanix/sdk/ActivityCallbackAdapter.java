/*
 * The game activity's lifecycle as XLSDK hands it on; a channel overrides the events it needs.
 */
package com.mitanix.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCallbackAdapter {
    public void onCreate(Activity activity, Bundle savedInstanceState) {}

    public void onStart() {}

    public void onStop() {}

    public void onRestart() {}

    public void onDestroy() {}

    public void onPause() {}

    public void onResume() {}

    public void onNewIntent(Intent intent) {}

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {}

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
