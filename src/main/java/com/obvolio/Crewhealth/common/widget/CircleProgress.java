/*
 * Draws a ring-shaped loading indicator: a fixed background arc plus a foreground arc whose start
 * and end angles two chained ValueAnimators rewrite on each frame. Attributes read once in the
 * constructor set stroke widths, colours, the background sweep and the animation length.
 * onSizeChanged then fits a square inside the view that both arcs share in onDraw. startAnimator
 * grows the arc clockwise from the top to a full circle, then shrinks it from its tail, and
 * repeats while playStatus stays true. stopAnimation and detaching both end the animators, and
 * reattaching restarts them if the view was playing when it was detached.
 */
package com.obvolio.Crewhealth.common.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.utils.ScreenUtil;

public class CircleProgress extends View {

    private static final String TAG = CircleProgress.class.getSimpleName();

    private Context mContext;
    private Paint mArcPaint, mBgArcPaint;
    /**
     * Bounds passed to both drawArc calls. onSizeChanged sets them to a square around mCenterPoint
     * with half side mRadius + strokeWidth/2, so the stroke's centre line runs on that circle.
     */
    private RectF mRectF;
    private Point mCenterPoint;
    private float mRadius;

    private boolean antiAlias; // 抗锯齿
    private float mArcWidth; // 圆弧宽度
    private float mBgArcWidth; // 背景圆弧宽度
    private float mStartDrawAngle; // 开始绘制角度
    private float mEndDrawAngle; // 结束绘制角度
    /**
     * Sweep of the background arc only, drawn from 0 degrees; the foreground arc takes its sweep
     * from mEndDrawAngle - mStartDrawAngle.
     */
    private float mSweepAngle; // 绘制角度的范围
    /**
     * Fallback size in pixels that measureSpec uses when the parent leaves a dimension open or
     * caps it above this value.
     */
    private int mDefaultSize;
    private int mBgArcColor;
    private float mPercent; // 扇形百分比
    /**
     * Colours for the SweepGradient. The shader exists only after setGradientColors is called;
     * until then the arc paints in R.color.app_color.
     */
    private int[] mGradientColors = {Color.GREEN, Color.GREEN, Color.GREEN};
    private long mAnimTime; // 动画的时长
    /**
     * True from startAnimator until stopAnimation. Each listener checks it so ended animators do
     * not restart each other, and onDetachedFromWindow preserves it so reattaching can resume.
     */
    private boolean playStatus;//动画播放状态
    /**
     * animatorOne grows the arc and animatorTwo shrinks it, each starting the other when it ends;
     * both are null after stopAnimation.
     */
    private ValueAnimator animatorOne, animatorTwo;
    /**
     * Non-null once updateArcPaint has run, and onSizeChanged rebuilds the shader only in that
     * case.
     */
    private SweepGradient mSweepGradient;



    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        mDefaultSize = ScreenUtil.dpToPxInt(mContext, 50);
        mRectF = new RectF();
        mCenterPoint = new Point();
        // initAttrs must run before initPaint, because the paints take the widths, anti-aliasing
        // flag and background colour read from the attributes.
        initAttrs(attrs);
        initPaint();
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        // Defaults for attributes absent from XML: 15 px widths and a start angle of 270, which is
        // the top because Canvas angles grow clockwise from 3 o'clock. The background is a full
        // 360 degrees, and each animation phase lasts 1000 ms.
        antiAlias = typedArray.getBoolean(R.styleable.CircleProgressBar_circlePro_antiAlias, true);
        mArcWidth = typedArray.getDimension(R.styleable.CircleProgressBar_circlePro_arc_width, 15);
        mStartDrawAngle = typedArray.getFloat(R.styleable.CircleProgressBar_circlePro_start_angle, 270); // y正半轴是90度
        mSweepAngle = typedArray.getFloat(R.styleable.CircleProgressBar_circlePro_sweep_angle, 360);
        mBgArcColor = typedArray.getColor(R.styleable.CircleProgressBar_circlePro_bg_arc_color, Color.WHITE);
        mBgArcWidth = typedArray.getDimension(R.styleable.CircleProgressBar_circlePro_bg_arc_width, 15);
        mAnimTime = typedArray.getInt(R.styleable.CircleProgressBar_animTime,1000);
        // recycle returns the TypedArray to the shared pool, so it must not be read after this.
        typedArray.recycle();
    }

    private void initPaint() {
        mArcPaint = new Paint();
        mArcPaint.setAntiAlias(antiAlias); // 设置抗锯齿
        mArcPaint.setStyle(Paint.Style.STROKE); // 设置填充样式
        mArcPaint.setStrokeWidth(mArcWidth); // 设置画笔宽度
        // Round caps stick out half a stroke past each end of the arc.
        mArcPaint.setStrokeCap(Paint.Cap.ROUND); // 设置圆弧为圆角
        // Plain colour used until setGradientColors installs a shader, which then takes
        // precedence.
        mArcPaint.setColor(getResources().getColor(R.color.app_color));

        mBgArcPaint = new Paint();
        mBgArcPaint.setAntiAlias(antiAlias);
        mBgArcPaint.setColor(mBgArcColor);
        mBgArcPaint.setStyle(Paint.Style.STROKE);
        mBgArcPaint.setStrokeWidth(mBgArcWidth);
        mBgArcPaint.setStrokeCap(Paint.Cap.ROUND);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The setMeasuredDimension call below replaces what super.onMeasure stored, applying
        // measureSpec to each axis.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 处理warp_content
        setMeasuredDimension(measureSpec(widthMeasureSpec, mDefaultSize),
                measureSpec(heightMeasureSpec, mDefaultSize));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d(TAG,
                "onSizeChanged: w = " + w + "; h = " + h + "; oldw = " + oldw + "; oldh = " + oldh);
        // The wider of the two strokes sets the margin, so neither arc is clipped at the view's
        // edge.
        final float strokeWidth = Math.max(mArcWidth, mBgArcWidth); // 用于整体调整位置
        // Example: a 200x200 view with no padding and 15 px strokes gives a width of 200, a
        // diameter of 200 - 30 = 170 and an mRadius of 85. The int casts and integer division drop
        // any fraction, so odd diameters round down.
        final int width = w - getPaddingLeft() - getPaddingRight(); // 去掉内边距后的宽度
        final int height = h - getPaddingTop() - getPaddingBottom(); // 去掉内边距后的高度

        // 去掉圆弧宽度后的直径，分别用宽和高来区分，最终取最小值，也就是圆的直径，radius是圆的半径
        mRadius =
                Math.min(width - 2 * (int) strokeWidth, height - 2 * (int) strokeWidth) / 2;
        // The centre comes from the full size, not the padded size, so unequal padding on opposite
        // sides does not move the circle.
        mCenterPoint.x = w / 2;
        mCenterPoint.y = h / 2;
        // 在圆的外接矩形基础上扩大圆弧宽度一半，得到大矩形，最终画布位置就是这个大矩形
        mRectF.left = mCenterPoint.x - mRadius - strokeWidth / 2;
        // Continuing the example, centre (100, 100) and half side 85 + 7.5 give the rectangle
        // (7.5, 7.5, 192.5, 192.5).
        mRectF.top = mCenterPoint.y - mRadius - strokeWidth / 2;
        mRectF.right = mCenterPoint.x + mRadius + strokeWidth / 2;
        mRectF.bottom = mCenterPoint.y + mRadius + strokeWidth / 2;
        // Recentres the gradient on the new centre, but only once setGradientColors has created
        // one.
        if (mSweepGradient != null) {
            updateArcPaint();
        }
        Log.d(TAG, "onSizeChanged: " + "控件大小 = (" + w + ", " + h + ")" + "圆心坐标 = "
                + mCenterPoint.toString() + ";"
                + "圆半径 = " + mRadius + ";" + "圆的外接矩形 = " + mRectF.toString());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawArc(canvas);
    }

    private void drawArc(Canvas canvas) {
        canvas.save();
        // The background always starts at 0 degrees (3 o'clock) and sweeps mSweepAngle, regardless
        // of the animated angles.
        canvas.drawArc(mRectF, 0, mSweepAngle, false, mBgArcPaint); // 绘制背景圆弧
        // While animating, start and end stay within -90..270 with end never below start, so the
        // sweep runs from 0 to 360.
        canvas.drawArc(mRectF, mStartDrawAngle, mEndDrawAngle - mStartDrawAngle, false,
                mArcPaint); // 绘制圆弧
        canvas.restore();
    }

    /**
     * 更新圆弧画笔的渐变
     */
    private void updateArcPaint() {
        // Centred on mCenterPoint as it is now; onSizeChanged rebuilds the shader when it moves. Null
        // positions spread the colours evenly, and SweepGradient needs at least two colours.
        mSweepGradient = new SweepGradient(mCenterPoint.x, mCenterPoint.y, mGradientColors,null);
        // With a shader set, the paint ignores its plain colour for the arc.
        mArcPaint.setShader(mSweepGradient); // 设置圆弧渐变
    }

    public int[] getGradientColors() {
        // Returns the array itself, so changes made to it show up the next time the shader is
        // rebuilt.
        return mGradientColors;
    }

    /**
     * 设置渐变色
     * @param gradientColors
     */
    public void setGradientColors(int[] gradientColors){
        // The array is kept by reference, not copied.
        this.mGradientColors = gradientColors;
        // Builds the shader at once, which also makes later onSizeChanged calls rebuild it.
        updateArcPaint();
    }


    /**
     * 停止播放动画
     */
    public void stopAnimation() {
        // Cleared first so the onAnimationEnd callbacks that end() fires below see false and do
        // not start the other animator.
        playStatus = false;
        if (animatorOne != null) {
            animatorOne.end();
            // A null field makes later update or end callbacks return early, and tells
            // onAttachedToWindow that a restart is needed.
            animatorOne = null;
        }

        if (animatorTwo != null) {
            animatorTwo.end();
            animatorTwo = null;
        }
    }


    /**
     * 播放动画
     */
    public void startAnimator() {

        playStatus = true;
        // Phase one: a fraction from 0 to 1 over mAnimTime ms.
        animatorOne = ValueAnimator.ofFloat(0f, 1.0f);
        animatorOne.setDuration(mAnimTime);
        animatorOne.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // animatorTwo is assigned only after animatorOne.start(), so an update delivered
                // during that call returns here.
                if (animatorOne == null || animatorTwo == null || !playStatus) {
                    return;
                }
                mPercent = (float) valueAnimator.getAnimatedValue();
                // The start stays at the top (-90) while the end moves round; at 0.25 the end is
                // 0, a quarter arc from 12 to 3 o'clock.
                mStartDrawAngle = -90.0f;
                mEndDrawAngle = 360.0f * mPercent - 90.0f;
                invalidate();
            }
        });
        animatorOne.start();


        // Phase two: the tail chases the head round the circle.
        animatorTwo = ValueAnimator.ofFloat(0f, 1.0f);
        animatorTwo.setDuration(mAnimTime);
        animatorTwo.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (animatorOne == null || animatorTwo == null || !playStatus) {
                    return;
                }
                mPercent = (float) valueAnimator.getAnimatedValue();
                // At 0.25 the start is 0 and the end 270, leaving three quarters from 3 o'clock
                // back to the top; at 1 the sweep is 0.
                mStartDrawAngle = 360 * mPercent - 90.0f;
                mEndDrawAngle = 270.0f;
                invalidate();
            }
        });

        animatorTwo.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (animatorOne == null || animatorTwo == null || !playStatus) {
                    return;
                }
                // Ending phase two restarts phase one, closing the loop.
                if (animatorOne != null) {
                    animatorOne.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        animatorOne.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (animatorOne == null || animatorTwo == null) {
                    return;
                }
                // Ending phase one starts phase two unless the animation was stopped.
                if (animatorTwo != null && playStatus) {
                    animatorTwo.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // stopAnimation clears playStatus, so it is saved and restored here for onAttachedToWindow
        // to read.
        boolean wasPlaying = playStatus;
        stopAnimation();
        playStatus = wasPlaying;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // animatorOne is null only when no pair is running, so this never starts a second pair
        // alongside a live one.
        if (playStatus && animatorOne == null) {
            startAnimator();
        }
    }

    /**
     * 处理warp_content的情况，提前判断好设置成固定大小
     *
     * @param measureSpec 宽或者高的测量值
     * @param defaultSize 指定的默认大小
     * @return 最终大小
     */
    private int measureSpec(int measureSpec, int defaultSize) {
        // EXACTLY takes the parent's size, AT_MOST caps the default at it, and UNSPECIFIED keeps
        // the default. Example: wrap_content under a 100 px limit with a 150 px default gives
        // min(150, 100) = 100.
        int result = defaultSize;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else if (mode == MeasureSpec.AT_MOST) {
            result = Math.min(result, size);
        }
        return result;
    }


}
