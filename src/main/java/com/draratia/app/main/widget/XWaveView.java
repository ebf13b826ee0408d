/*
 * Draws two animated water waves that fill a drop-shaped icon up to a progress level. Each frame,
 * drawWave derives the water line from the progress, draws both filled wave paths into an
 * offscreen layer, and then draws the drop bitmap with DST_IN, so only wave pixels under the
 * drop's opaque area remain. Each wave scrolls left at its own speed per frame and wraps back by
 * one wavelength. drawWave requests another frame on every draw, so the animation keeps running
 * while the view draws.
 */
package com.draratia.app.main.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import cm.lib.utils.SystemUtils;

import com.draratia.app.R;

public class XWaveView extends RelativeLayout {
    float waterLevel = 0;   //y坐标，根据进度变化
    private Context mContext = null;
    private float mOffsetX1 = 0;    //偏移量
    private float mOffsetX2 = 0;
    private float mAmplitude1 = 0;  //振幅
    private float mAmplitude2 = 0;
    private float mWaveLength1 = 0; //波长
    private float mWaveLength2 = 0;
    private float mWaveCount1 = 1;  //个数
    private float mWaveCount2 = 1;
    private float mSpeed1 = 18;      //速度
    private float mSpeed2 = 12;

    private float scaleA = 70f;     //缩放比例
    private float scaleB = 60f;     //缩放比例

    private Path mPath1 = null;
    private Path mPath2 = null;
    private Paint mPaint1 = null;
    private Paint mPaint2 = null;

    private float mProgress = 0f;    //跟当前进度和最大进度相关
    private float mMaxVal = 100f;       //进度最大值
    private float mProgressVal = 0f;     //当前的值

    private float mViewWidth;
    private float mViewHeight;

    private Bitmap mDropBitmap;
    private Rect mBitmapSrcRect;
    private PorterDuffXfermode mXfermode;
    private Paint mBitmapPaint;
    private Rect mClipRect;

    public XWaveView(Context context) {
        super(context);
        mContext = context;

        init();
    }

    public XWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        init();
    }

    private void init() {
        if (SystemUtils.getSdkVersion() >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // A layout draws nothing of its own by default; the waves are drawn in onDraw.
        setWillNotDraw(false);

        mPath1 = new Path();
        mPath2 = new Path();

        mPaint1 = new Paint();
        mPaint1.setAntiAlias(true);
        mPaint1.setStyle(Paint.Style.FILL);
        mPaint1.setStrokeWidth(1);

        mPaint2 = new Paint();
        mPaint2.setAntiAlias(true);
        mPaint2.setStyle(Paint.Style.FILL);
        mPaint2.setStrokeWidth(1);

        mDropBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_drop_fill);
        mXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);
        mBitmapPaint.setDither(true);
        mBitmapPaint.setStyle(Paint.Style.FILL);

        mBitmapSrcRect = new Rect();
        // The source rect covers the whole drop bitmap, and its aspect ratio also sizes the clip
        // rect in onSizeChanged.
        mBitmapSrcRect.set(0, 0, mDropBitmap.getWidth(), mDropBitmap.getHeight());

        mClipRect = new Rect();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Scales the drop to the full view height, keeping its aspect ratio, and centres it
        // horizontally; e.g. a 100 x 150 bitmap in a 400 x 300 view gets width 200 and spans x 100
        // to 300.
        int bitmapWidth = (int) (mBitmapSrcRect.width() / (float) mBitmapSrcRect.height() * h);
        int left = (int) ((w - bitmapWidth) / 2f);
        int right = bitmapWidth + left;
        mClipRect.set(left, 0, right, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mViewHeight = b - t;
        mViewWidth = r - l;

        // Speeds are pixels moved per frame, recomputed from the width on each layout: a 700 px
        // wide view gives 10 and about 11.7. Values from setScale take effect only at the next
        // layout.
        mSpeed1 = mViewWidth / scaleA;
        mSpeed2 = mViewWidth / scaleB;
        resetOffset1();
        resetOffset2();

        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawWave(canvas);
    }

    public void drawWave(Canvas canvas) {
        // Maps progress 0..1 to a y coordinate measured from the top: with height 200, progress 0
        // gives 200 (bottom), 0.25 gives 150 and 1 gives 0 (top).
        waterLevel = -mViewHeight * mProgress + mViewHeight;

        // The offscreen layer limits DST_IN to the waves drawn inside it; without the layer, the
        // mask would also clear whatever was already drawn on the canvas beneath.
        int saveId = canvas.saveLayer(0, 0, mViewWidth, mViewHeight, null);

        drawWaves(canvas);
        mBitmapPaint.setXfermode(mXfermode);
        canvas.drawBitmap(mDropBitmap, mBitmapSrcRect, mClipRect, mBitmapPaint);
        mBitmapPaint.setXfermode(null);
        canvas.restoreToCount(saveId);

        // Invalidating from the draw pass schedules the next frame, which keeps the waves moving.
        postInvalidate();
    }

    //绘制波浪
    private void drawWaves(Canvas canvas) {
        if (canvas == null) {
            return;
        }

        mPath1.reset();
        // Each loop pass adds one full wavelength as two quadratic halves, bending first toward
        // waterLevel + amplitude and then toward waterLevel - amplitude. Count + 2 passes are
        // drawn from the offset, which is always below zero, so the path starts left of the view.
        mPath1.moveTo(mOffsetX1, waterLevel);
        int i1 = 0;
        while (i1 < mWaveCount1 + 2) {
            mPath1.quadTo((mOffsetX1 + i1 * mWaveLength1) + mWaveLength1 / 4,
                    waterLevel + mAmplitude1,
                    (mOffsetX1 + i1 * mWaveLength1) + mWaveLength1 / 2,
                    waterLevel);
            mPath1.quadTo((mOffsetX1 + i1 * mWaveLength1) + mWaveLength1 / 4 * 3, waterLevel - mAmplitude1,
                    (mOffsetX1 + i1 * mWaveLength1) + mWaveLength1,
                    waterLevel);
            i1 += 1;
        }

        mPath1.lineTo(mOffsetX1 + ((mWaveCount1 + 2) * mWaveLength1), mViewHeight);
        mPath1.lineTo(mOffsetX1, mViewHeight);
        mPath1.close();
        canvas.drawPath(mPath1, mPaint1);
        mOffsetX1 -= mSpeed1;
        // After the wave has moved a full wavelength past its starting offset, it is reset to
        // -wavelength, the same phase it started from.
        if (mOffsetX1 <= -2 * mWaveLength1) {
            resetOffset1();
        }

        mPath2.reset();
        mPath2.moveTo(mOffsetX2, waterLevel);
        int i2 = 0;
        while (i2 < mWaveCount2 + 2) {
            mPath2.quadTo((mOffsetX2 + i2 * mWaveLength2) + mWaveLength2 / 4,
                    waterLevel + mAmplitude2,
                    (mOffsetX2 + i2 * mWaveLength2) + mWaveLength2 / 2,
                    waterLevel);
            mPath2.quadTo((mOffsetX2 + i2 * mWaveLength2) + mWaveLength2 / 4 * 3, waterLevel - mAmplitude2,
                    (mOffsetX2 + i2 * mWaveLength2) + mWaveLength2,
                    waterLevel);
            i2 += 1;
        }

        mPath2.lineTo(mOffsetX2 + ((mWaveCount2 + 2) * mWaveLength2), mViewHeight);
        mPath2.lineTo(mOffsetX2, mViewHeight);
        mPath2.close();
        canvas.drawPath(mPath2, mPaint2);
        mOffsetX2 -= mSpeed2;
        if (mOffsetX2 <= -2 * mWaveLength2) {
            resetOffset2();
        }
    }

    private void resetOffset1() {
        // The wavelength is the view height divided by the wave count, so with the default count
        // of 1 one wave spans the view height; the offset starts one wavelength left of 0.
        mWaveLength1 = mViewHeight / mWaveCount1;
        mOffsetX1 = -mWaveLength1;
    }

    private void resetOffset2() {
        mWaveLength2 = mViewHeight / mWaveCount2;
        mOffsetX2 = -mWaveLength2;
    }

    public float getProgress() {
        return mProgress;
    }

    public void setProgress(float progress) {
        // Progress is clamped to 0..1, e.g. 1.4 becomes 1 and -0.2 becomes 0.
        this.mProgress = Math.max(0, Math.min(1, progress));
        postInvalidate();
    }

    public void setWaveColors(int color1, int color2) {
        mPaint1.setColor(color1);
        mPaint2.setColor(color2);
    }

    public void setAmplitudes(int amplitude1, int amplitude2) {
        this.mAmplitude1 = amplitude1;
        this.mAmplitude2 = amplitude2;
    }

    public void setScale(float scaleA, float scaleB) {
        this.scaleA = scaleA;
        this.scaleB = scaleB;
    }

    public float getProgressVal() {
        return mProgressVal;
    }

    /**
     * Stores the raw value but draws its clamped share of mMaxVal: with the default max of 100, 40
     * gives progress 0.4 and 250 gives 1.
     */
    public void setProgressVal(float progressVal) {
        this.mProgressVal = progressVal;
        setProgress(clamp(progressVal) * 1.0f / mMaxVal);
    }

    public void setMaxVal(int max) {
        mMaxVal = max;
    }

    private float clamp(float progressVal) {
        float ret = progressVal;
        if (ret < 0)
            ret = 0;
        else if (ret > mMaxVal)
            ret = mMaxVal;

        return ret;
    }

}
