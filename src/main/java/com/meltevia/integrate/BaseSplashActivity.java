/*
 * onCreate decodes every splash image up front, takes a dim screen wake lock and calls
 * playSplash(0). From then on, control moves through animation end callbacks, each advancing the
 * index until the last image. The bitmap list, the single ImageView and the wake lock are shared
 * across these steps. Every way out passes through releaseWakeLock, which tolerates repeat calls:
 * no images, the last image ending, or the activity being destroyed early.
 */
package com.meltevia.integrate;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltevia.integrate.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Abstract splash screen that fades through every image in the assets "splash" folder, one at a
 * time, and then calls onSplashFinished. Subclasses decide what follows.
 */
public abstract class BaseSplashActivity extends Activity {

    /**
     * Same object as this, set first in onCreate so anonymous classes and subclasses can reach the
     * activity.
     */
    protected BaseSplashActivity activity;

    private PowerManager.WakeLock wakeLock;

    private ImageView imageView;

    /**
     * Filled once in onCreate, indexed by playSplash, and emptied after the last image so its
     * bitmaps can be reclaimed.
     */
    private ArrayList<Bitmap> splashBitmaps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        imageView = new ImageView(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        setContentView(imageView,params);
        splashBitmaps = new ArrayList<>();
        try{
            // Images play in the order list() returns them. All of them are decoded before
            // playback starts, so memory use grows with the image count. An IOException stops the
            // loop, and any images already decoded still play.
            String[] images = activity.getAssets().list("splash");
            for(int i=0; i<images.length; i++){
                // list returns bare file names, so the folder prefix has to be added back before
                // open.
                InputStream in = activity.getAssets().open("splash/"+images[i]);
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                // decodeStream returns null for a file it cannot decode. That null is still added,
                // and its turn shows no image for the full 2.5 s.
                splashBitmaps.add(bitmap);
                LogUtil.e("闪屏 "+(i+1)+" ==== "+images[i]);
            }
        }catch (IOException e){
            // When list itself fails, the list stays empty and playSplash finishes at once.
            LogUtil.e("未读取到闪屏文件");
        }

        // keep the screen on while the splash images play
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
            // Keeps the screen on, dimmed, during playback. Both finishing paths in playSplash
            // and onDestroy release it through releaseWakeLock.
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,"TAG");

            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }
        // Starts only after the lock is taken, so the no-image path in playSplash has a lock to
        // release.
        playSplash(0);
    }

    /**
     * Each image fades in over 0–500 ms, holds, then fades out from 2000 to 2500 ms. So three
     * images take 7.5 s. The end listener chains to index+1.
     */
    private void playSplash(final int index){
        LogUtil.e("开始动画"+index);
        // With no images, the lock is still released before finishing, so it never outlives the
        // splash.
        if(splashBitmaps.size() == 0){
            releaseWakeLock();
            onSplashFinished();
        }else {
            AlphaAnimation a1 = new AlphaAnimation(0.0f, 1.0f);
            a1.setInterpolator(new DecelerateInterpolator());
            a1.setDuration(500);
            AlphaAnimation a2 = new AlphaAnimation(1.0f, 0.0f);
            a2.setInterpolator(new AccelerateInterpolator());
            a2.setStartOffset(2000);
            a2.setDuration(500);

            // false lets each fade keep its own interpolator instead of one shared curve.
            AnimationSet animationSet = new AnimationSet(false);
            animationSet.addAnimation(a1);
            animationSet.addAnimation(a2);

            // index stays below size, because the chain stops at size - 1 and the empty case
            // returned earlier.
            imageView.setImageBitmap(splashBitmaps.get(index));
            imageView.setAnimation(animationSet);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    LogUtil.e("完成动画"+index);
                    // On the last image, the list is cleared and the view hidden before the
                    // subclass callback runs.
                    if(index == splashBitmaps.size()-1){//last one
                        splashBitmaps.clear();
                        releaseWakeLock();
                        imageView.setVisibility(View.INVISIBLE);
                        onSplashFinished();
                    }else{//play next one
                        // Each step is started from the previous animation's end callback, not
                        // from a loop.
                        playSplash(index+1);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }
    }


    @Override
    protected void onDestroy() {
        // Covers leaving mid-playback, when the last image's listener has not released the lock.
        // The null check in releaseWakeLock keeps a second release from running.
        releaseWakeLock();
        super.onDestroy();
    }

    /**
     * Nulling the field makes a second call do nothing. Releasing a lock more times than it was
     * acquired throws.
     */
    private void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Runs once per normal finish: straight from onCreate when no image was read, otherwise from
     * the last image's end listener. In both cases it runs after the lock is released.
     */
    abstract protected void onSplashFinished();
}
