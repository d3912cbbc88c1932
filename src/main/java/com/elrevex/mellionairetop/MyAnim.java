/*
 * Static helpers that each play one XML animation resource on a view; there are ten, and they
 * differ only in which resource they load. Every call loads a fresh Animation, so no animation
 * object is shared between views or between calls.
 */
package com.elrevex.mellionairetop;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class MyAnim {
    /**
     * Each helper takes the same steps: load, reset, clear the view's current animation, then
     * start, so a repeated call restarts the animation from its first frame.
     */
    public static void slideInDown(Context context, View view) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_down);
        // Reset puts the new animation at its start state before it is attached.
        animation.reset();
        // Cancels whatever animation the view is running, so the new one starts from the view's
        // untransformed state.
        view.clearAnimation();
        view.startAnimation(animation);
    }

    public static void slideInUp(Context context, View view) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
        animation.reset();
        view.clearAnimation();
        view.startAnimation(animation);
    }

    public static void fadeIn(Context context, View view) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        animation.reset();
        view.clearAnimation();
        view.startAnimation(animation);
    }

    public static void rightToLeft(Context context, View view) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.right_to_left);
        animation.reset();
        view.clearAnimation();
        view.startAnimation(animation);
    }

    public static void leftToRight(Context context, View view) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.left_to_right);
        animation.reset();
        view.clearAnimation();
        view.startAnimation(animation);
    }

    public static void zoomIn(Context context, View view) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.zoom_in);
        animation.reset();
        view.clearAnimation();
        view.startAnimation(animation);
    }

    public static void scale(Context context, View view) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.scale);
        animation.reset();
        view.clearAnimation();
        view.startAnimation(animation);
    }

    /**
     * Loads the same enter resource that MainActivity passes to overridePendingTransition for
     * activity changes.
     */
    public static void enter(Context context, View view) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.enter);
        animation.reset();
        view.clearAnimation();
        view.startAnimation(animation);
    }

    public static void rotateOnce(Context context, View view) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.rotate_once);
        animation.reset();
        view.clearAnimation();
        view.startAnimation(animation);
    }

    public static void bounce(Context context, View view) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.bounce);
        animation.reset();
        view.clearAnimation();
        view.startAnimation(animation);
    }

}
