/*
 * Draws a pie-shaped prize wheel and turns it. Each frame, onDraw paints the slices in alternating
 * colours starting from InitAngle, then each slice's icon and its name along an arc, and last the
 * pointer bitmap, whose bounds double as the go button. Three sources write InitAngle: drags
 * through the gesture detector, flings through an OverScroller polled in computeScroll(), and
 * startRotate(), which animates several full turns to a slice boundary plus half a slice.
 * isCanStart links them: a tap on the pointer clears it and calls the listener, drags are ignored
 * while it is clear, and it returns one second after a spin ends.
 */
package com.telvito.qyyz.widget.roulette;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.OverScroller;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽奖转盘绘制部分
 */
public class RouletteView extends View {

    /**
     * 滑动和抛掷时旋转量的缩小系数
     */
    public static final int FLING_VELOCITY_DOWNSCALE = 4;

    /**
     * 转盘上的饼图
     */
    private int panNum = 0;

    /**
     * Fills slices at index 0, 2, 4…; evenPaint fills slices 1, 3, 5….
     */
    private final Paint oddPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint evenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Drawn at the centre; its bounds are also the touch target for starting a spin.
     */
    private Bitmap bmpRoulettePointer;

    /**
     * Current rotation in degrees. Each frame, onDraw advances it by one slice per icon and one
     * per label, 2 × panNum slices in all, then restores the value it started with.
     * queryPosition(), setRotate() and the animator bring it back into 0–359.
     */
    private int InitAngle = 0;

    /**
     * Half the smaller padded side, recomputed in each onDraw.
     */
    private int radius = 0;

    /**
     * Set in onDraw from the pointer's drawn bounds. While it is null, no tap counts as a start.
     */
    private Rect rectRoulettePointer;

    private int verPanRadius;//每一块饼块占的角度
    /**
     * Half a slice; startRotate adds it so the wheel comes to rest mid-slice.
     */
    private int diffRadius;

    /**
     * Spin time in ms for each full turn.
     */
    private static final long ONE_WHEEL_TIME = 500;

    private int ringWidthDp = 38;

    private GestureDetectorCompat mDetector;

    /**
     * Carries fling momentum; computeScroll reads its Y position as the angle.
     */
    private OverScroller scroller;

    private List<Bitmap> rouletteBmpList = new ArrayList<>();

    private List<String> rouletteNameList = new ArrayList<>();

    private RouletteListener mListener;

    /**
     * Cleared by a tap on the pointer, restored one second after a spin ends, and also set
     * directly by setEnableStartBtn(). Taps and drags are ignored while it is false.
     */
    private boolean isCanStart = true;

    private int roulettePointerWidth = 200;

    private final Context context;

    private int screeHeight;
    private int screenWidth;

    public RouletteView(Context context) {
        this(context, null);
    }

    public RouletteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RouletteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.screeHeight = getResources().getDisplayMetrics().heightPixels;
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;

        // RouletteGestureListener turns drags and flings into rotation.
        mDetector = new GestureDetectorCompat(context, new RouletteGestureListener());
        scroller = new OverScroller(context);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(dip2px(context, 16));

        oddPaint.setColor(Color.rgb(255, 133, 132));
        evenPaint.setColor(Color.rgb(254, 104, 105));

        // Being clickable makes super.onTouchEvent consume the stream, so the moves and the up
        // event after a down keep arriving here.
        setClickable(true);
    }

    /**
     * panNum comes from the bitmap count and onDraw reads name i for every slice, so a non-empty
     * name list needs at least one entry per bitmap.
     */
    public RouletteView setRoulettePiece(List<String> stringList, List<Bitmap> bitmapList) {
        rouletteNameList.clear();
        rouletteBmpList.clear();
        rouletteNameList.addAll(stringList);
        rouletteBmpList.addAll(bitmapList);
        return this;
    }

    public RouletteView setRoulettePieceBg(int oddColor, int evenColor) {
        oddPaint.setColor(oddColor);
        evenPaint.setColor(evenColor);
        return this;
    }

    public RouletteView setRoulettePointer(Bitmap bitmap, int widthDp) {
        bmpRoulettePointer = bitmap;
        // Converts dp to px and rounds to the nearest pixel by adding 0.5 before truncating.
        roulettePointerWidth = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp, getResources().getDisplayMetrics()) + 0.5f);
        return this;
    }

    public RouletteView setRingWidthDp(int widthDp) {
        ringWidthDp = widthDp;
        // Re-applying the same params on the next loop pass requests a fresh layout.
        post(() -> {
            ViewGroup.LayoutParams lay = getLayoutParams();
            if (lay != null) {
                setLayoutParams(lay);
            }
        });
        return this;
    }

    /**
     * Converting from sp makes the size follow the user's font scale. Fake bold thickens strokes
     * without needing a bold typeface.
     */
    public RouletteView setTextStyle(int color, float textSizeSp, boolean textIsBold) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, getResources().getDisplayMetrics());
        textPaint.setColor(color);
        textPaint.setTextSize(px);
        textPaint.setFakeBoldText(textIsBold);
        return this;
    }

    public void commit() {
        panNum = rouletteBmpList.size();
        // Integer division: 6 slices give 60° per slice and a 30° half, and InitAngle starts one
        // slice in, at 60°.
        InitAngle = 360 / panNum;
        verPanRadius = 360 / panNum;
        diffRadius = verPanRadius / 2;
        invalidate(); //刷新UI
    }

    /**
     * Same as startRotate(pos); a negative pos stops at a random angle.
     */
    public void start(int pos) {
        startRotate(pos);
    }

    public boolean isCanStart() {
        return isCanStart;
    }

    public void setEnableStartBtn(boolean isCanStart) {
        this.isCanStart = isCanStart;
    }

    public void setRouletteListener(RouletteListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int width = getWidth() - paddingLeft - paddingRight;
        int height = getHeight() - paddingTop - paddingBottom;

        int MinValue = Math.min(width, height);
        // radius drives icon placement, text offsets and the pointer centre.
        radius = MinValue / 2;

        // 饼图的范围
        RectF rectF = new RectF(getPaddingLeft(), getPaddingTop(), width, height);

        // The icon and label loops advance InitAngle; this copy restores it at the end so that
        // drawing leaves the rotation unchanged.
        int drawStartAngle = InitAngle;
        // 饼块数为4的倍数时与其他情况的起始角度不同
        int angle = (panNum % 4 == 0 ? InitAngle : InitAngle - diffRadius);

        // 绘制饼图
        for (int i = 0; i < panNum; i++) {
            // Example with 6 slices and InitAngle 60: 6 is not a multiple of 4, so arcs start at
            // 60 − 30 = 30 and cover 30–90, 90–150 and so on, alternating the two paints.
            if (i % 2 == 0) {
                canvas.drawArc(rectF, angle, verPanRadius, true, oddPaint);
            } else {
                canvas.drawArc(rectF, angle, verPanRadius, true, evenPaint);
            }
            angle += verPanRadius;
        }

        // 绘制饼选项图片
        for (int i = 0; i < panNum; i++) {
            if (rouletteBmpList.size() > 0) {
                // When panNum is a multiple of 4, icons sit half a slice further on, matching the
                // arc offset above.
                int angle1 = (panNum % 4 == 0 ? InitAngle + diffRadius : InitAngle);
                drawIcon(width / 2, height / 2, radius, angle1, i, canvas);
                // Each icon moves the shared angle on by one slice; with 6 slices InitAngle goes
                // from 60 to 420 before the labels start.
                InitAngle += verPanRadius;
            }
        }

        for (int i = 0; i < panNum; i++) {
            // 绘制饼块的文字
            if (rouletteNameList.size() > 0) {
                // Labels start where the icon loop left InitAngle, one full turn on, which gives
                // the same angles mod 360; for example, 420 + 30 = 450, which is 90°.
                float angle1 = (panNum % 4 == 0 ? InitAngle + diffRadius + diffRadius * 3.0f / 4 : InitAngle + diffRadius);
                // radius * 2 is passed, so mRadius inside drawText is the diameter.
                drawText(angle1, rouletteNameList.get(i), radius * 2, textPaint, canvas, rectF);
                InitAngle += verPanRadius;
            }
        }
        InitAngle = drawStartAngle;
        // 绘制指针
        drawRoulettePointer(radius, canvas);
    }

    /**
     * 绘制饼块的文字
     */
    private void drawText(float startAngle, String string, int mRadius,
                          Paint mTextPaint, Canvas mCanvas, RectF mRange) {
        // The text follows the outer edge of the pie rectangle, clockwise from startAngle across
        // one slice.
        Path path = new Path();
        path.addArc(mRange, startAngle, verPanRadius);
        float textWidth = mTextPaint.measureText(string);
        // 计算开始绘制的位置
        float hOffset;
        if (panNum % 4 == 0) {
            // Because mRadius is the diameter, this is half of one slice's outer arc length:
            // radius 300 with 6 slices gives 600·π/12 ≈ 157 px.
            hOffset = (float) (mRadius * Math.PI / panNum / 2);
        } else {
            // Subtracting half the text width centres the label on that midpoint.
            hOffset = (float) (mRadius * Math.PI / panNum / 2 - textWidth / 2);
        }
        // A positive offset puts the text below a clockwise path, which is toward the centre; its
        // size is diameter / 12, that is, radius / 6.
        float vOffset = mRadius / 2f / 6f;// 垂直偏移量
        mCanvas.drawTextOnPath(string, path, hOffset, vOffset, mTextPaint);
    }

    /**
     * 绘制饼块的图像
     */
    private void drawIcon(int xx, int yy, int mRadius, float startAngle, int i, Canvas mCanvas) {
        int imgWidth = mRadius / 4;
        // The icon is placed one slice past startAngle.
        float angle = (float) Math.toRadians(verPanRadius + startAngle);// 弧度

        // The distance from the centre is radius/2 + radius/12 in integer division: 150 + 25 = 175
        // px for radius 300.
        float x = (float) (xx + (mRadius / 2 + mRadius / 12) * Math.cos(angle));
        float y = (float) (yy + (mRadius / 2 + mRadius / 12) * Math.sin(angle));
        // The half-side is imgWidth·2/3, so the icon square has side radius/3; radius 300 gives
        // imgWidth 75 and a 100 px square.
        RectF rect = new RectF(x - imgWidth * 2 / 3.0f, y - imgWidth * 2 / 3.0f, x + imgWidth * 2 / 3.0f,
                y + imgWidth * 2 / 3.0f);
        Bitmap bitmap = rouletteBmpList.get(i);
        mCanvas.drawBitmap(bitmap, null, rect, null);
    }

    /**
     * 绘制转盘指针
     */
    private void drawRoulettePointer(int mRadius, Canvas mCanvas) {
        if (bmpRoulettePointer != null) {
            // Height keeps the bitmap's aspect ratio at the configured width.
            int height = roulettePointerWidth * bmpRoulettePointer.getHeight() / bmpRoulettePointer.getWidth();
            // Centred on (radius, radius), and kept for the hit test in onTouchEvent.
            rectRoulettePointer = new Rect(
                    mRadius - roulettePointerWidth / 2,
                    mRadius - height / 2,
                    mRadius + roulettePointerWidth / 2,
                    mRadius + height / 2);
            mCanvas.drawBitmap(bmpRoulettePointer, null, rectRoulettePointer, null);
        }
    }

    private class RouletteGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return super.onDown(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            float centerX = (getLeft() + getRight()) * 0.5f;
            float centerY = (getTop() + getBottom()) * 0.5f;

            float scrollTheta = vectorToScalarScroll(
                    distanceX,
                    distanceY,
                    e2.getX() - centerX,
                    e2.getY() - centerY);
            // distanceX/Y point opposite to the finger's movement, so subtracting makes the wheel
            // follow the finger. Pixels become degrees at FLING_VELOCITY_DOWNSCALE px per degree,
            // with the cast done before the division; a 40 px drag turns 10°.
            int rotate = InitAngle - (int) scrollTheta / FLING_VELOCITY_DOWNSCALE;
            setRotate(rotate);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float centerX = (getLeft() + getRight()) * 0.5f;
            float centerY = (getTop() + getBottom()) * 0.5f;

            float scrollTheta = vectorToScalarScroll(
                    velocityX,
                    velocityY,
                    e2.getX() - centerX,
                    e2.getY() - centerY);
            // Stops any running fling so that the new one starts from the current angle.
            scroller.abortAnimation();
            // Only the Y axis carries the angle. The bounds are open, so the fling never clamps,
            // and setRotate() wraps the value.
            scroller.fling(
                    0,
                    InitAngle,
                    0,
                    (int) scrollTheta / FLING_VELOCITY_DOWNSCALE,
                    0,
                    0,
                    Integer.MIN_VALUE,
                    Integer.MAX_VALUE);
            return true;
        }
    }

    /**
     * For pos ≥ 0 the target is a slice index in queryPosition()'s numbering; for pos < 0 the stop
     * angle is random.
     */
    protected void startRotate(int pos) {
        // A fling left running would keep overwriting InitAngle through computeScroll.
        scroller.abortAnimation();
        // 旋转的圈数
        int rotate = (int) (4 + Math.random() * 12);

        // 额外旋转的角度
        int toRotate = 0;
        if (pos < 0) {
            // 不设置pos时，随机停留的位置
            toRotate = (int) (Math.random() * 360);
        } else {// 设置Pos，重要的是对齐pos所在位置到中心位置
            int initPos = queryPosition();
            // When pos is above the current index, the wheel turns the complement of the gap and
            // drops one full turn.
            if (pos > initPos) {
                toRotate = (pos - initPos) * verPanRadius;
                rotate--;
                toRotate = 360 - toRotate;
            } else if (pos < initPos) {
                toRotate = (initPos - pos) * verPanRadius;
            }
        }
        // Example with 6 slices and InitAngle 60: queryPosition() gives 2, so pos 0 takes the else
        // branch with toRotate 120. With 5 turns that adds 1920°, for a target of 1980.
        int increaseDegree = 360 * rotate + toRotate;

        // toRotate is below 360 on every branch, so the duration is 500 ms per full turn, e.g.
        // 2500 ms for 5 turns.
        long time = ONE_WHEEL_TIME * (toRotate / 360 + rotate);
        // 初始化范围
        int from = InitAngle;
        int DesRotate = from + increaseDegree;

        // Drops the part past the last slice boundary, then adds half a slice. 1980 % 360 = 180
        // and 180 % 60 = 0, so the end value is 2010, which is 210°, and queryPosition() returns 0
        // there.
        int offRotate = (DesRotate % 360) % verPanRadius;
        // 减去小尾巴，让pan对齐
        DesRotate = DesRotate - offRotate;
        // 不然正好压中间线，肯能无法界定
        DesRotate = DesRotate + diffRadius;

        ValueAnimator valueAnimator = ValueAnimator.ofInt(from, DesRotate);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(time);
        valueAnimator.addUpdateListener(animation -> {
            int val = (int) animation.getAnimatedValue();
            // Each frame stores the value mod 360, so InitAngle stays within 0–359 while the
            // animator runs well past that.
            InitAngle = (val % 360 + 360) % 360;
            ViewCompat.postInvalidateOnAnimation(RouletteView.this);
        });
        // The end callback re-enables starting after one second, which also lets drags through
        // again.
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mListener != null) {
                    // The reported index is read from the final angle, not copied from pos.
                    mListener.onEndAnimation(queryPosition());
                }
                // 1秒后才允许再次开始
                postDelayed(() -> isCanStart = true, 1000);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (mListener != null) {
                    mListener.onStartAnimation(animation);
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * Normalises InitAngle as a side effect, then turns it into a count of whole slices.
     */
    private int queryPosition() {
        // 保证在0-360
        InitAngle = (InitAngle % 360 + 360) % 360;
        // 4个饼时序号需要修正
        int mod = InitAngle / verPanRadius;
        // With four slices the count is shifted by one to match the multiple-of-4 drawing offset.
        if (panNum == 4) {
            mod++;
        }
        return calculateAngle(mod);
    }

    /**
     * 根据角度序号计算指针所指的饼块位置
     */
    private int calculateAngle(int mod) {
        // Indices run backwards as the angle grows and wrap past zero: with 6 slices, counts 0–3
        // give 3, 2, 1, 0, and counts 4 and 5 give 5 and 4.
        if (mod < 0 || mod > panNum / 2) {
            return panNum / 2 + (panNum - mod);
        } else {
            return panNum / 2 - mod;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        clearAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A start needs the finger lifted strictly inside the pointer's bounds while starting is
        // allowed.
        if (isCanStart && rectRoulettePointer != null && event.getX() > rectRoulettePointer.left
                && event.getX() < rectRoulettePointer.right
                && event.getY() > rectRoulettePointer.top && event.getY() < rectRoulettePointer.bottom
                && event.getAction() == MotionEvent.ACTION_UP) {
            // Blocks further starts and drags until a spin ends or setEnableStartBtn() re-enables
            // them.
            isCanStart = false;
            if (mListener != null) {
                mListener.onGoClick();
            }
        }
        // Drags and flings turn the wheel only while no spin is running.
        if (isCanStart) {
            mDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Wraps any angle into 0–359 (−30 becomes 330), then schedules a redraw.
     */
    private void setRotate(int rotate) {
        // mod 360，保持InitAngle<=360&&InitAngle>=0
        rotate = (rotate % 360 + 360) % 360;
        InitAngle = rotate;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void computeScroll() {
        // While a fling is active, each draw pulls its next position, and setRotate() schedules
        // another frame until the scroller stops.
        if (scroller.computeScrollOffset()) {
            setRotate(scroller.getCurrY());
        }
        super.computeScroll();
    }

    /**
     * @param diff1     滑动的距离
     * @param diff2     滑动的距离
     * @param velocityX 转换成极点的向量
     * @param velocityY 转换成极点的向量
     * @return 带方向的滑动量
     */
    private float vectorToScalarScroll(float diff1, float diff2, float velocityX, float velocityY) {
        // get the length of the "orbital" velocity vector
        float l = (float) Math.sqrt(diff1 * diff1 + diff2 * diff2);
        // Converted to the "positive"
        float crossX = -velocityY;
        // (−ry, rx) is the radius vector turned 90° clockwise on a y-down screen, so the sign is
        // positive when the motion goes clockwise around the centre.
        float crossY = velocityX;
        float dot = (crossX * diff1 + crossY * diff2);
        float sign = Math.signum(dot);
        // The magnitude is the full movement length; only the sign depends on direction.
        return l * sign;
    }

    public static int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5 px, which becomes 5.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static double change(double value) {
        // Converts degrees to radians; changeAngle() does the inverse.
        return (value * Math.PI / 180);
    }

    public static double changeAngle(double value) {
        return value * 180 / Math.PI;
    }

}
