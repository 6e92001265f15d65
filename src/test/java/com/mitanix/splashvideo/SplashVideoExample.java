/*
 * Example: a game's launch activity shows its splash video over the content, and the game goes on
 * once the video has ended. The video is the example's own res/raw/splash_example.mp4.
 */
package com.mitanix.splashvideo;

import android.app.Activity;
import android.media.MediaPlayer;
import android.widget.FrameLayout;

public class SplashVideoExample {

    public static SplashVideo show(Activity activity, final Runnable game) {
        int video = activity.getResources()
                .getIdentifier("splash_example", "raw", activity.getPackageName());
        SplashVideo splash = new SplashVideo(activity, video);
        splash.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                System.out.println("splash video ended, the game goes on");
                game.run();
            }
        });
        activity.addContentView(splash, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return splash;
    }
}
