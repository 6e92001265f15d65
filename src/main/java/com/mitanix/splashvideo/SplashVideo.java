/*
 * Plays a resource video over its parent, then swaps in an image drawn from an asset and fades
 * itself out. The constructor sets the VideoView's prepared and completion listeners before it
 * starts playback. On completion the view schedules a fade-out after a delay shared by all
 * instances, replaces the video with a screen-sized bitmap, and calls the client's listener. pause
 * saves the playback position in currentPosition, and the prepared listener seeks back to it.
 * After removeVideoView sets videoView to null, the public controls return early or report false.
 */
package com.mitanix.splashvideo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import com.mitanix.tools.io.StreamUtils;
import com.mitanix.tools.log.XlcwLog;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * 启动视频视图
 * 播放完毕后以载入图衔接，并以渐变方式移除
 */
@SuppressLint("ViewConstructor")
public class SplashVideo extends FrameLayout {
    /**
     *  视频播放完成后延时移除的时间（毫秒）
     */
    private static long VIDEO_COMPLETION_DELAY_MILLIS = 4000;
    /**
     * Read on each measure pass of the video view; when true, the view takes exactly the size it
     * is given and does not keep the video's aspect ratio.
     */
    private boolean fullScreen = false;
    private static final String TAG = "SplashVideo";

    /**
     * Milliseconds into the video; it starts at 0, pause stores it, and it is the seek target when
     * the player finishes preparing and is not yet playing.
     */
    int currentPosition = 0;
    /**
     * The activity is held weakly so a pending completion callback does not keep it alive, so
     * get() may return null by the time the image is built.
     */
    WeakReference<Activity> activityWeakReference;
    VideoView videoView;

    /**
     * Client callback, called on the main thread with a null MediaPlayer once playback has ended.
     */
    MediaPlayer.OnCompletionListener onCompletionListener;

    public SplashVideo(@NonNull final Activity activity,int resVideoId) {
        this(activity, resVideoId, Color.BLACK);
    }

    /**
     * The listeners must be set before start() so the first prepare and the completion are
     * handled; the same layout params serve both this view and the child.
     */
    public SplashVideo(@NonNull final Activity activity, int resVideoId, int backgroundColor) {
        super(activity);

        activityWeakReference = new WeakReference<>(activity);
        setBackgroundColor(backgroundColor);

        videoView = new VideoView(activity) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);

                // With fullScreen the measured size is replaced by the specs' sizes, overriding
                // the aspect-fitted size VideoView just computed; for example, specs of 1080x1920
                // give 1080x1920 even for a 16:9 video.
                if (fullScreen) {
                    int width = View.MeasureSpec.getSize(widthMeasureSpec);
                    int height = View.MeasureSpec.getSize(heightMeasureSpec);
                    setMeasuredDimension(width, height);
                }
            }
        };

        //設置view參數
        FrameLayout.LayoutParams fullLayoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        fullLayoutParams.gravity = Gravity.CENTER;
        videoView.setLayoutParams(fullLayoutParams);


        //設置資源
        String videoPath = "android.resource://" + activity.getPackageName() + "/" + resVideoId;
        videoView.setVideoPath(videoPath);
        Uri uri = Uri.parse(videoPath);
        // Sets the same address again through the Uri overload.
        videoView.setVideoURI(uri);

        //設置螢幕常亮
        videoView.setKeepScreenOn(true);

        //設置影片最後背景銜接
        playCompletionFillLoadingImg();

        videoView.start();
        videoView.requestFocus();

        setLayoutParams(fullLayoutParams);
        addView(videoView,fullLayoutParams);
    }

    /**
     * 延時多少時間關閉起始影片
     */
    private void delayClose(final long delayMillis) {
        // Replaces any completion listener, including the one from playCompletionFillLoadingImg;
        // after playback the view waits delayMillis, starts the fade-out, then calls the client
        // listener, and no loading image is shown.
        XlcwLog.protectedD(TAG, "delayClose >> delayMillis:" + delayMillis);

        if (videoView == null) {
            return;
        }

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                XlcwLog.protectedD(TAG, "delayClose onCompletion >>");

                videoView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        removeSelf();
                        if (onCompletionListener != null) {
                            onCompletionListener.onCompletion(null);
                        }
                    }
                }, delayMillis);
            }
        });
    }

    /**
     * Reads the duration metadata in milliseconds; returns -1 when uri is null, the source cannot
     * be opened or the value cannot be parsed, and rethrows a failing release unchecked.
     */
    private long getVideoPlayTime(Context context, Uri uri) {
        long total = -1;
        MediaMetadataRetriever media = new MediaMetadataRetriever();

        try {
            if (uri != null) {
                media.setDataSource(context, uri);
                String time = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                total = Long.parseLong(time);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                media.release();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        return total;
    }

    /**
     * 生成背景Bitmap 适配各式尺寸
     */
    private Bitmap makeBackgroundBitmapWithResName(Activity activity, String imgName) throws IOException {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // RGB_565 has no alpha channel and uses two bytes per pixel; the black fill shows wherever
        // the drawn image does not reach.
        Bitmap output = Bitmap.createBitmap(width,height, Bitmap.Config.RGB_565);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Canvas canvas = new Canvas(output);
        canvas.drawColor(Color.BLACK);
        AssetManager am = activity.getResources().getAssets();
        InputStream inputStream = am.open(imgName);
        // decodeStream returns null for data it cannot decode, which makes the next line throw;
        // the caller catches that.
        Bitmap b =  BitmapFactory.decodeStream(inputStream);

        int b_w = b.getWidth();
        int b_h = b.getHeight();
        // scaleHW is the source width that matches the screen's aspect ratio, b_h * width /
        // height, and the surplus is cut equally from both sides. For example, a 1600x1920 image
        // on a 1080x1920 screen gives scaleHW 1080 and margin 260, so columns 260 to 1340 are
        // stretched over the screen.
        float scaleHW = b_h /(height/(float)width);
        int margin_width = (int) ((b_w-scaleHW)/2.0f);
        Rect src1 = new Rect(margin_width, 0, b_w - margin_width, b_h);
        Rect dst1 = new Rect(0, 0, width, height);
        canvas.drawBitmap(b, src1, dst1, paint);
        StreamUtils.closeStream(inputStream);
        return output;
    }

    private void playCompletionFillLoadingImg() {
        XlcwLog.protectedD(TAG, "playCompletionFillLoadingImg >>");

        if (videoView == null) {
            return;
        }

        // Runs each time the player finishes preparing; if it is not already playing, it seeks to
        // currentPosition and starts. SEEK_CLOSEST lands on the exact frame rather than a nearby
        // sync frame, and that overload exists only from API 26.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                XlcwLog.protectedD(TAG, "playCompletionFillLoadingImg onPrepared >>");

                videoView.requestFocus();
                XlcwLog.protectedD(TAG, "playCompletionFillLoadingImg onPrepared >>"
                        + " mp.isPlaying():" + mp.isPlaying()
                        + " currentPosition:" + currentPosition);
                if (!mp.isPlaying()) {
                    //8.0 及其以上使用 SEEK_CLOSEST
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mp.seekTo(currentPosition, MediaPlayer.SEEK_CLOSEST);
                    } else {
                        mp.seekTo(currentPosition);
                    }
                    mp.start();
                }
            }
        });

        // The fade-out is scheduled first, so the image is visible during the delay; the bitmap
        // work is posted to the view's queue rather than run inside the callback.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                XlcwLog.protectedD(TAG, "playCompletionFillLoadingImg onCompletion >>");

                //在特定時間後消除
                removeSelf( VIDEO_COMPLETION_DELAY_MILLIS);
                videoView.post(new Runnable() {
                    @Override
                    public void run() {
                        // If building the image throws, for instance when the activity is gone,
                        // the video view stays in place, yet the client listener is still called
                        // below.
                        try {
                            /****創建背景圖****/
                            Bitmap firstLoadingImg = makeBackgroundBitmapWithResName(activityWeakReference.get(),"Frist_Loading.png");
                            //移除
                            removeVideoView();
                            //用這張圖
                            setBackgroundDrawable(new BitmapDrawable(null,firstLoadingImg));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (onCompletionListener != null) {
                            onCompletionListener.onCompletion(null);
                        }
                    }
                });
            }
        });
    }

    /**
     * 將此视图从父视图中移除 以漸變方式
     */
    private void removeSelfForFadeAlpha() {
        XlcwLog.protectedD(TAG, "removeSelfForFadeAlpha >>");

        /** 將此视图从父视图中移除 **/
        final ViewGroup rootView = (ViewGroup) getRootView();
        // The background thread only sets the pace; each alpha change and the final removal are
        // posted to the root view so they run on the main thread. Each 50 ms tick lowers alpha by
        // 0.1, so from full opacity the fade lasts about ten ticks, roughly half a second, and
        // stops when the next value would not be positive.
        new Thread(new Runnable() {
            boolean isRun = true;
            @Override
            public void run() {
                while (isRun) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }

                    rootView.post(new Runnable() {
                        @Override
                        public void run() {
                            float ratioAlpha = getAlpha();
                            ratioAlpha -= 0.1f;
                            if (ratioAlpha > 0) {
                                setAlpha(ratioAlpha);
                            }
                            else isRun = false;
                        }
                    });
                }

                /**
                 *  漸層化結束
                 */
                rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Posted after the loop ends, so it runs after every alpha change already
                        // queued.
                        removeVideoView();
                        ViewGroup parent = (ViewGroup) getParent();
                        if (parent != null) {
                            parent.removeView(SplashVideo.this);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 移除素材
     */
    private void removeVideoView() {
        // Once videoView is null the other methods' null checks stop them, and a second call here
        // does nothing.
        if (videoView != null) {
            videoView.setVisibility(View.INVISIBLE);
            removeView(videoView);
            videoView = null;
        }
    }

    /**
     * Replaces the prepared listener from playCompletionFillLoadingImg, so the player loops and
     * starts without seeking to currentPosition.
     */
    private void startLooping() {
        XlcwLog.protectedD(TAG, "startLooping >>");

        if (videoView == null) {
            return;
        }

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                XlcwLog.protectedD(TAG, "startLooping onPrepared >>");
                mp.setLooping(true);
                mp.start();
            }
        });
    }

    /**
     * 是否正在播放
     */
    public boolean isPlaying() {
        if (videoView == null) {
            return false;
        }
        return videoView.isPlaying();
    }

    /**
     * A view whose video has already been removed still counts as shown when it is itself shown,
     * for instance while only the loading image is visible.
     */
    @Override
    public boolean isShown() {
        if (super.isShown()) {
            if (videoView == null || videoView.isShown()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 暂停
     */
    public void pause() {
        XlcwLog.protectedD(TAG, "pause >>");

        // The position is saved before pausing so the prepared listener can seek back to it later.
        if (videoView != null && isShown() && isPlaying()) {
            currentPosition = videoView.getCurrentPosition();

            XlcwLog.protectedD(TAG, "pause >> currentPosition:" + currentPosition);
            videoView.pause();
        }
    }

    /**
     * 从父视图中移除此视图。
     */
    public void removeSelf() {
        XlcwLog.protectedD(TAG, "removeSelf >>");
        // A zero delay still goes through postDelayed, so the fade begins on a later turn of the
        // main thread.
        removeSelf(0);
    }

    /**
     * 将此视图从父视图中移除。
     * @param delayMillis long 延时毫秒
     */
    public void removeSelf(final long delayMillis) {
        XlcwLog.protectedD(TAG, "removeSelf >> delayMillis:" + delayMillis);

        // The root view serves only as the Handler target for the delayed fade; when this view is
        // not attached, getRootView returns this view itself.
        ViewGroup parent = (ViewGroup) getRootView();
        if (parent != null) {
            parent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeSelfForFadeAlpha();
                }
            }, delayMillis);
        }
    }

    /**
     * 继续
     */
    public void resume() {
        XlcwLog.protectedD(TAG, "resume >>");

        // Acts only while shown and paused; VideoView.resume reopens the video, and the prepared
        // listener then seeks to currentPosition.
        if (videoView != null && isShown() && !isPlaying()) {
            videoView.resume();
            videoView.setFocusable(true);
        }
    }

    /**
     * 设置是否填充父视图
     * @param fullScreen boolean
     */
    public void setFullScreen(boolean fullScreen) {
        // Takes effect on the next measure pass; nothing here requests a new layout.
        this.fullScreen = fullScreen;
    }

    /**
     * Replaces any earlier listener; it is read only when playback ends, so it may be set after
     * construction.
     */
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    /**
     * 設置 視頻播放完成後多久延時
     * @param delayMillis long 延时毫秒
     */
    public void setVideoCompletionDelayMillis(long delayMillis) {
        XlcwLog.protectedD(TAG, "setVideoCompletionDelayMillis >> delayMillis:" + delayMillis);
        // The field is static, so the value applies to every instance; it is read when a video
        // completes, so it counts only if set before then.
        VIDEO_COMPLETION_DELAY_MILLIS = delayMillis;
    }
}
