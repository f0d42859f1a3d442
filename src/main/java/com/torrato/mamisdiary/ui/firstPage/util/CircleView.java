/*
 * Draws a circular progress ring and animates it from zero up to a target value. setProgress
 * stores the target and a per-tick step, then starts a loop: shushu sleeps on a worker thread and
 * messages the handler, whose handleMessage adds the step, redraws and asks for the next tick
 * until the target is reached. The animating flag keeps a single loop running, and onDraw sizes
 * the arc from progress and max.
 */
package com.torrato.mamisdiary.ui.firstPage.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.torrato.mamisdiary.R;

public class CircleView extends View {

    Paint paint;
    Paint progresspaint;
    Paint backgroundpaint;
    int textsize = 90;
    float max = 100;
    float progress = 0;
    float cmpleprogress = 0;
    int textHeight;
    int animtime = 2000;
    int animjiange = 30;
    float speed;
    boolean animating;
    int linewidth = 2;
    int progresslinewidth = 18;
    /**
     * A value of 0 is ignored. The step spreads the target over 2000/30 = 66 ticks (integer
     * division), so 50 gives about 0.76 per tick and the ring fills in roughly 66 × 30 ms. Calling
     * again mid-animation restarts from 0 with the new step, on the loop that is already running.
     */
    public void setProgress(float value) {
        if (value != 0) {
            cmpleprogress = value;
            progress = 0;
            speed = value / (animtime / animjiange);
            if (!animating) {
                animating = true;
                shushu();
            }
        }
    }
    /**
     * Each call spawns one thread that sleeps animjiange ms and posts a single message;
     * handleMessage requests the next tick.
     */
    void shushu() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(animjiange);
                    getHandler().sendEmptyMessage(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    Handler handler;

    /**
     * Overrides View.getHandler with a lazily built Handler. The constructors create it, so it
     * binds to the constructing thread's Looper.
     */
    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    progress += speed;
                    if (progress < cmpleprogress) {
                        postInvalidate();
                        shushu();
                    } else {
                        // Clamps the last step's overshoot so the arc stops exactly at the target.
                        progress = cmpleprogress;
                        animating = false;
                        postInvalidate();
                    }
                }
            };
        }
        return handler;
    }

    public int dip2px(float dipValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 8 dp at density 1.33 gives 10.64 + 0.5,
        // so 11 px.
        return (int) (dipValue * scale + 0.5f);
    }

    public CircleView(Context context) {
        super(context);
        getHandler();
        init();
    }

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        getHandler();
        init();

    }

    public CircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHandler();
        init();
    }

    void init() {
        // Replaces the default of 18 with 8 dp for both ring paints. Strokes are centred on the
        // oval, so half the width falls outside the padded rectangle unless the padding leaves
        // room for it.
        progresslinewidth = dip2px(8);
        paint = new Paint();
        paint.setColor(getContext().getResources().getColor(R.color.color_eeeced));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(progresslinewidth);
        progresspaint = new Paint();
        progresspaint.setColor(getContext().getResources().getColor(R.color.colorAccent));
        progresspaint.setStyle(Paint.Style.STROKE);
        progresspaint.setStrokeCap(Paint.Cap.ROUND);
        progresspaint.setAntiAlias(true);
        progresspaint.setStrokeWidth(progresslinewidth);
        backgroundpaint = new Paint();
        backgroundpaint.setStyle(Paint.Style.FILL);
        backgroundpaint.setAntiAlias(true);
        backgroundpaint.setColor(getContext().getResources().getColor(R.color.white));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF localRectF = new RectF();
        localRectF.left = getPaddingLeft();
        localRectF.top = getPaddingTop();
        localRectF.right = getMeasuredWidth()-getPaddingRight();
        localRectF.bottom = getHeight()-getPaddingBottom();
        int canvasWidth = getMeasuredWidth();
        int canvasHeight = getMeasuredHeight();
        float xPos = canvasWidth / 2.0f;
        float yPos = canvasHeight / 2.0f;
        // The filled disc is drawn first, then the full track, then the progress arc on top.
        canvas.drawArc(localRectF,0,360,false,backgroundpaint);
        canvas.drawArc(localRectF,0,360,false,paint);
        // Starts at -90° (12 o'clock) and sweeps clockwise by 360 × progress / max, so 25 of 100
        // gives a 90° arc.
        canvas.drawArc(localRectF,-90,360 * (progress / max),false,progresspaint);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is passed for both dimensions, so the width is measured under the same
        // constraint as the height.
        super.onMeasure(heightMeasureSpec,heightMeasureSpec);
    }
}
