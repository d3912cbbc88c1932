/*
 * Checks that each MyAnim helper starts on the given view the animation defined in its matching
 * anim resource. Animation has no value equality, so check samples both the started animation and
 * a freshly loaded copy at half their duration under the same sizes and compares the resulting
 * transformations as strings.
 */
package com.elrevex.mellionairetop;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BiConsumer;

@RunWith(RobolectricTestRunner.class)
public class MyAnimTest {

    /**
     * call is a MyAnim method reference taking the context and the view it animates.
     */
    private static void check(BiConsumer<Context, View> call, int animId) {
        Context context = RuntimeEnvironment.getApplication();
        View view = new View(context);
        call.accept(context, view);
        Animation started = view.getAnimation();
        Animation expected = AnimationUtils.loadAnimation(context, animId);
        assertEquals(halfway(expected), halfway(started));
    }

    /** The animation's transformation halfway through, on a 100 px view in a 100 px parent. */
    private static String halfway(Animation animation) {
        // Fixed sizes resolve relative-to-self and relative-to-parent values the same way for both
        // animations.
        animation.initialize(100, 100, 100, 100);
        // Starting at 0 makes duration / 2 the midpoint; for example a 400 ms animation is sampled
        // at 200 ms.
        animation.setStartTime(0);
        Transformation transformation = new Transformation();
        animation.getTransformation(animation.getDuration() / 2, transformation);
        // The short string holds the alpha and the matrix, so a different translation, scale,
        // rotation or fade shows up as a mismatch.
        return transformation.toShortString();
    }

    @Test
    public void eachCallStartsItsOwnAnimation() {
        // Each helper is paired with the resource it must load; a helper added to MyAnim needs a
        // line here.
        check(MyAnim::slideInDown, R.anim.slide_in_down);
        check(MyAnim::slideInUp, R.anim.slide_in_up);
        check(MyAnim::fadeIn, R.anim.fade_in);
        check(MyAnim::rightToLeft, R.anim.right_to_left);
        check(MyAnim::leftToRight, R.anim.left_to_right);
        check(MyAnim::zoomIn, R.anim.zoom_in);
        check(MyAnim::scale, R.anim.scale);
        check(MyAnim::enter, R.anim.enter);
        check(MyAnim::rotateOnce, R.anim.rotate_once);
        check(MyAnim::bounce, R.anim.bounce);
    }
}
