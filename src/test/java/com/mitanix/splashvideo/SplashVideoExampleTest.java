/*
 * Runs SplashVideoExample in Robolectric and follows the splash from start to end: the video path
 * it sets, one second of playback, the game callback when playback ends, then the loading image
 * and the fade-out. A MediaPlayer is wired to the VideoView's own prepared and completion
 * listeners, so the splash code reacts to it. The main looper's clock is moved forward in steps so
 * that each stage can be checked between them.
 */
package com.mitanix.splashvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashVideoExampleTest {

    @Test
    public void videoPlaysToItsEndThenLoadingImageShowsAndTheSplashFadesOut() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array, so the lambda can count how often the game Runnable ran; it must
        // end at exactly 1.
        final int[] ended = {0};
        SplashVideo splash = SplashVideoExample.show(activity, () -> ended[0]++);
        VideoView videoView = splash.videoView;
        String path = shadowOf(videoView).getVideoPath();
        assertTrue(path.endsWith("/" + activity.getResources()
                .getIdentifier("splash_example", "raw", activity.getPackageName())));
        // The view got a URI whose string is the same as its path, which ends with "/" plus the
        // raw resource id.
        assertEquals(path, shadowOf(videoView).getVideoURIString());

        // Robolectric's player stands in for the one inside the VideoView: one second of video.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(activity, Uri.parse(path));
        // The view's completion listener goes to this player, and the view's prepared listener is
        // called with it, so the splash's own callbacks run when it starts and ends.
        player.setOnCompletionListener(shadowOf(videoView).getOnCompletionListener());
        player.prepare();
        shadowOf(videoView).getOnPreparedListener().onPrepared(player);
        assertTrue(player.isPlaying());

        // 1000 ms is the duration given in MediaInfo, so completion fires: the player stops, the
        // game runs once, the VideoView is dropped and removed, and a bitmap background is left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(player.isPlaying());
        assertEquals(1, ended[0]);
        assertNull(splash.videoView);
        assertEquals(0, splash.getChildCount());
        assertTrue(splash.getBackground() instanceof BitmapDrawable);

        // The loading image stays for the completion delay, then the view fades and leaves.
        ViewGroup content = activity.findViewById(android.R.id.content);
        // At 3900 ms the view is still in the content view; the next 100 ms lets the fade begin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertSame(content, splash.getParent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Allows up to 200 rounds of 10 ms of wall time, idling the looper after each one, and
        // stops as soon as the view has left its parent.
        for (int i = 0; i < 200 && splash.getParent() != null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(splash.getParent());
        // An alpha below 0.2 shows that the view faded before it was removed.
        assertTrue(splash.getAlpha() < 0.2f);
    }
}
