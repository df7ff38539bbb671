/*
 * Draws a three-stage splash on one view: 60 dots move from the centre out to random offsets, then
 * slide onto an evenly spaced row across the particle text's width while that text fades in, then
 * the host text fades in. startAnim chains three ValueAnimators. Each writes one of three progress
 * fields from 0 to 1 and invalidates, and onDraw rebuilds every dot position from those fields and
 * the targets array on each frame. startAnim must run after layout, because the targets are scaled
 * from the view's size.
 */
package com.dramenex.android.app.idiom.particle;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dramenex.android.app.idiom.R;

import java.util.Random;

/**
 * Splash animation: particles spread out from the centre, gather into the particle text, then the
 * host text fades in below it. The listener hears the end of the whole sequence.
 */
public class ParticleView extends View {

    /**
     * Sets both the number of targets and the spacing of the gathered row, whose step is the text
     * width divided by this count.
     */
    private static final int PARTICLE_COUNT = 60;

    private int backgroundColor;
    private int textColor;
    private String particleText;
    private String hostText;
    /**
     * Both sizes are in pixels; the host text's baseline sits one particle text size below the
     * centre.
     */
    private float particleTextSize;
    private float hostTextSize;
    private int spreadAnimTime;
    private int textAnimTime;
    private int hostTextAnimTime;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[][] targets = new float[PARTICLE_COUNT][2];
    /**
     * Each runs from 0 to 1 during its stage and stays at 1 once that stage ends, so later stages
     * draw on top of the finished earlier ones.
     */
    private float spreadProgress;
    private float gatherProgress;
    private float hostProgress;
    private ParticleAnimListener listener;

    public ParticleView(Context context) {
        this(context, null);
    }

    public ParticleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ParticleView);
        backgroundColor = a.getColor(R.styleable.ParticleView_pv_background_color, Color.WHITE);
        textColor = a.getColor(R.styleable.ParticleView_pv_text_color, Color.BLACK);
        particleText = a.getString(R.styleable.ParticleView_pv_particle_text);
        hostText = a.getString(R.styleable.ParticleView_pv_host_text);
        particleTextSize = a.getDimension(R.styleable.ParticleView_pv_particle_text_size, 48);
        hostTextSize = a.getDimension(R.styleable.ParticleView_pv_host_text_size, 24);
        spreadAnimTime = a.getInt(R.styleable.ParticleView_pv_spread_anim_time, 600);
        textAnimTime = a.getInt(R.styleable.ParticleView_pv_text_anim_time, 800);
        hostTextAnimTime = a.getInt(R.styleable.ParticleView_pv_host_text_anim_time, 600);
        a.recycle();
        // Null texts become empty so that measureText and drawText in onDraw always get a string;
        // an empty particle text has width 0, so every dot gathers onto the centre point.
        if (particleText == null) {
            particleText = "";
        }
        if (hostText == null) {
            hostText = "";
        }
    }

    public void setOnParticleAnimListener(ParticleAnimListener listener) {
        this.listener = listener;
    }

    /**
     * Runs spread, gather and host text one after another from the start.
     */
    public void startAnim() {
        placeTargets();
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(progress(spreadAnimTime, 0), progress(textAnimTime, 1), progress(hostTextAnimTime, 2));
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });
        set.start();
    }

    /**
     * The stage number chooses which progress field this animator writes; any value other than 0
     * or 1 writes hostProgress.
     */
    private ValueAnimator progress(int duration, final int stage) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (stage == 0) {
                    spreadProgress = value;
                } else if (stage == 1) {
                    gatherProgress = value;
                } else {
                    hostProgress = value;
                }
                invalidate();
            }
        });
        return animator;
    }

    /**
     * Spread targets lie at random on a circle around the centre; the gather ends on the
     * particle text's baseline.
     */
    private void placeTargets() {
        Random random = new Random();
        // The radius is a third of the shorter side: on a 600 by 900 view it is 200, and angle 0
        // with a random factor of 0.5 gives the offset (100, 0). Before layout both sizes are 0,
        // so every target is the centre.
        float radius = Math.min(getWidth(), getHeight()) / 3f;
        for (float[] target : targets) {
            double angle = random.nextDouble() * Math.PI * 2;
            target[0] = (float) Math.cos(angle) * radius * random.nextFloat();
            target[1] = (float) Math.sin(angle) * radius * random.nextFloat();
        }
        // Resetting the progress fields makes a repeated startAnim begin again from the centre
        // instead of from the last frame.
        spreadProgress = 0;
        gatherProgress = 0;
        hostProgress = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        // Alpha is reset on each frame because the previous frame left the host text's alpha on
        // the shared paint; dots are always drawn fully opaque.
        paint.setAlpha(255);
        paint.setTextSize(particleTextSize);
        float gatheredWidth = paint.measureText(particleText);
        for (int i = 0; i < PARTICLE_COUNT; i++) {
            float sx = cx + targets[i][0] * spreadProgress;
            float sy = cy + targets[i][1] * spreadProgress;
            // The gathered x steps evenly from the left edge of the text: with a width of 120, dot
            // 0 lands at cx minus 60, dot 30 at cx and dot 59 at cx plus 58.
            float gx = cx - gatheredWidth / 2 + gatheredWidth * i / PARTICLE_COUNT;
            float x = sx + (gx - sx) * gatherProgress;
            float y = sy + (cy - sy) * gatherProgress;
            canvas.drawCircle(x, y, 4, paint);
        }
        // The particle text fades in with the gather and the host text with the third stage;
        // Align.CENTER centres both on cx.
        paint.setAlpha((int) (255 * gatherProgress));
        canvas.drawText(particleText, cx, cy, paint);
        paint.setTextSize(hostTextSize);
        paint.setAlpha((int) (255 * hostProgress));
        canvas.drawText(hostText, cx, cy + particleTextSize, paint);
    }

    public interface ParticleAnimListener {
        void onAnimationEnd();
    }
}
