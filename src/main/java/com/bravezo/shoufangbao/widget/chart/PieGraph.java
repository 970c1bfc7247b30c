/*
 * Draws a ring chart of Slice values with a colour legend and a head-count caption below it,
 * animates a reveal sweep, and reports taps on slices. setData sums the values into mTotal, gives
 * each slice an angle in proportion to its share, resets mProgress and posts ProgressRunnable.
 * onDraw rebuilds each slice's path and bounding region on every frame, and onTouchEvent hit-tests
 * against them. A click is reported only when ACTION_DOWN and ACTION_UP both land inside slice
 * regions, with mIndex carrying the slice from DOWN to UP.
 */
package com.bravezo.shoufangbao.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bravezo.shoufangbao.util.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PieGraph extends View {

	private OnSliceClickListener mSliceClickListener;
	/**
	 * onDraw indexes this palette with i % 6, so changing the number of colours also means
	 * changing that modulus.
	 */
	private String[] mColors = {"#5578c2", "#fec42c", "#95be5a", "#f85e2f", "#fd9c35", "#5b5282"};
	private String mTitle;
	private ArrayList mSlices = new ArrayList();
	private Paint mPaint = new Paint();
	private Path mPath = new Path();
	private int mLabelTextSize = 15;
	private int mTitleTextSize = 30;
	private int mTextPadding = 5;
	/**
	 * Index of the slice hit by the last ACTION_DOWN, or -1 when none is selected.
	 */
	private int mIndex = -1;
	private int mThickness = 60;
	private int mSpacing = 0;
	private int mBackgroundColor = Color.WHITE;
	/**
	 * Margins are in scaled pixels: with scaledDensity 2 each margin is 60px.
	 */
	private final float topMargin = 30 * getContext().getResources().getDisplayMetrics().scaledDensity;
	private final float bottomMargin = 30 * getContext().getResources().getDisplayMetrics().scaledDensity;

	// 缓存的一些变量
	float mProgress = 0F;
	/**
	 * mProgress is the revealed fraction of the ring; while it is at most 1.0, onDraw paints over
	 * every angle past mProgress * 360.
	 */
	private Runnable mProgressRunnable = new ProgressRunnable(this);
	int mTotal = 0;
	RectF mArcRect;
	Path mArcPath;
	Region mSliceRegion;
	float mInnerRadius;
	float mSweep;
	float mScaledRadius;
	float mStartAngle = 0F;
	/**
	 * Used both as a pixel shrink of the radius and as a gap in degrees at the start of each
	 * slice.
	 */
	float mSlicePadding = 2;
	List mSlicesList;
	float mCenterX;
	float mCenterY;
	private final float legendX = (int) (25 * getContext().getResources().getDisplayMetrics().scaledDensity);//图例坐标
	private final float legendWidth = (int) (10 * getContext().getResources().getDisplayMetrics().scaledDensity);//图例宽度
	private final float legendItemHeight = (int) (20 * getContext().getResources().getDisplayMetrics().scaledDensity);//图例高度
	private final float legendTextGap = (int) (10 * getContext().getResources().getDisplayMetrics().scaledDensity);//图例文字间距
	private final float legendSpacing = (int) (5 * getContext().getResources().getDisplayMetrics().scaledDensity);//图例垂直间距
	private final float legendTopOffset = (int) (60 * getContext().getResources().getDisplayMetrics().scaledDensity);//图例离图表的距离
	/**
	 * Fixed height basis for the chart: the ring's centre Y comes from this value, not from
	 * getHeight().
	 */
	private final float size = (int) (300 * getContext().getResources().getDisplayMetrics().scaledDensity);//控件尺寸

	public PieGraph(Context context, AttributeSet attrs) {
		super(context, attrs);
		mThickness = (int) (42 * getContext().getResources().getDisplayMetrics().scaledDensity);
		mSpacing = (int) (15 * getContext().getResources().getDisplayMetrics().scaledDensity);
		init();
	}

	public PieGraph(Context context) {
		super(context);
		mThickness = (int) (42 * getContext().getResources().getDisplayMetrics().scaledDensity);
		mSpacing = (int) (15 * getContext().getResources().getDisplayMetrics().scaledDensity);
		init();
	}

	/**
	 * @描述：初始化
	 */
	private void init() {
		// Text sizes and padding are converted to pixels so that text scales with the user's font
		// setting.
		mTitleTextSize = (int) (30 * getContext().getResources().getDisplayMetrics().scaledDensity);
		mLabelTextSize = (int) (15 * getContext().getResources().getDisplayMetrics().scaledDensity);
		mTextPadding = (int) (5 * getContext().getResources().getDisplayMetrics().scaledDensity);
		mSlicesList = new ArrayList();
		mArcPath = new Path();
		mArcRect = new RectF();
		mSliceRegion = new Region();
	}

	/**
	 * @描述：设置数据
	 */
	public void setData(ArrayList list, String name) {
		mTitle = name;
		mSlices = list;
		this.mTotal = 0;

		Slice slice;
		// Sums the values while truncating to int at each step, so 1.5 + 1.5 gives 0+1.5 → 1, then
		// 1+1.5 → 2. An empty list leaves mTotal at 0.
		for (Iterator iterator = list.iterator(); iterator.hasNext(); this.mTotal = (int) ((float) mTotal + slice.getValue())) {
			slice = (Slice) iterator.next();
		}

		// Each angle is its share of 360: a value of 30 out of a total of 120 gives 90 degrees.
		for (Iterator iterator = list.iterator(); iterator.hasNext(); slice.setAngle(slice.getValue() / (float) mTotal * 360F)) {
			slice = (Slice) iterator.next();
		}

		// Restarts the reveal: removing the pending runnable first keeps only one of them queued.
		mProgress = 0F;
		removeCallbacks(mProgressRunnable);
		postDelayed(mProgressRunnable, ProgressRunnable.DELAY);
	}

	/**
	 * @描述：获取数据
	 */
	public ArrayList getSlices() {
		return mSlices;
	}

	/**
	 * @描述：获取切面厚度
	 */
	public int getThickness() {
		return mThickness;
	}

	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT);
		mPaint.reset();
		mPaint.setAntiAlias(true);
		mPath.reset();
		mStartAngle = 0F;
		// The radius is the smaller of half the width and half the chart height left after the
		// margins; centre Y is then moved down by topMargin.
		mCenterX = getWidth() / 2;
		mCenterY = (size - topMargin - bottomMargin) / 2;
		if (mCenterX < mCenterY){
			mScaledRadius = mCenterX;
		}else{
			mScaledRadius = mCenterY;
		}
		mCenterY += topMargin;
		// Shrinking by the padding leaves room for the reveal mask, which is drawn at radius plus
		// padding.
		mScaledRadius -= mSlicePadding;
		mInnerRadius = mScaledRadius - mThickness;
		mSlicesList.clear();
		int i = 0;
		Slice slice;
		Path slicePath;
		for (Iterator iterator = mSlices.iterator(); iterator.hasNext(); ) {
			slice = (Slice) iterator.next();
			slicePath = slice.getPath();
			slicePath.reset();
			this.mSweep = slice.getAngle();
			// Zero-angle slices are skipped without advancing i, so colours and legend rows follow
			// the order of drawn slices only.
			if (mSweep > 0F) {
                mPaint.setColor(Color.parseColor(mColors[i % 6]));
                // A slice that covers the whole circle is filled as two circles, with a white
                // inner one. Its path is still built so that touches can be hit-tested.
                if (this.mSweep >= 359.999) {
                    this.mArcRect.set(this.mCenterX - this.mScaledRadius, this.mCenterY - this.mScaledRadius, this.mCenterX + this.mScaledRadius, this.mCenterY + this.mScaledRadius);
                    slicePath.arcTo(this.mArcRect, 0F, 360F);
                    this.mArcRect.set(this.mCenterX - this.mInnerRadius, this.mCenterY - this.mInnerRadius, this.mCenterX + this.mInnerRadius, this.mCenterY + this.mInnerRadius);
                    slicePath.arcTo(this.mArcRect, 0F, 360F);
                    slicePath.close();
                    canvas.drawCircle(this.mCenterX, this.mCenterY, this.mScaledRadius, mPaint);
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(this.mCenterX, this.mCenterY, this.mInnerRadius, mPaint);
                } else {
                    this.mArcRect.set(this.mCenterX - this.mScaledRadius, this.mCenterY - this.mScaledRadius, this.mCenterX + this.mScaledRadius, this.mCenterY + this.mScaledRadius);
                    // The outer arc begins mSlicePadding degrees after the start, and the inner
                    // arc runs back from the same end angle. Start 0, sweep 90 and padding 2 give
                    // an outer arc from 2 to 90 and an inner arc from 90 back to 2.
                    slicePath.arcTo(this.mArcRect, this.mStartAngle + this.mSlicePadding, this.mSweep - this.mSlicePadding);
                    this.mArcRect.set(this.mCenterX - this.mInnerRadius, this.mCenterY - this.mInnerRadius, this.mCenterX + this.mInnerRadius, this.mCenterY + this.mInnerRadius);
                    slicePath.arcTo(this.mArcRect, this.mStartAngle + this.mSlicePadding + (this.mSweep - this.mSlicePadding), -(this.mSweep - this.mSlicePadding));
                    slicePath.close();
                    canvas.drawPath(slicePath, mPaint);
                }
                // The bounding square of the whole ring; onTouchEvent clips each slice path to it.
                slice.getRegion().set(
                        (int) (this.mCenterX - this.mScaledRadius), (int) (this.mCenterY - this.mScaledRadius),
                        (int) (this.mCenterX + this.mScaledRadius), (int) (this.mCenterY + this.mScaledRadius));
                this.mStartAngle += this.mSweep;
                //绘制图例
                mPaint.reset();
                mPaint.setColor(Color.parseColor(mColors[i % 6]));
                // Legend row i sits (legendItemHeight + legendSpacing) * i below a point that is
                // legendTopOffset under the ring.
                mArcRect.set(legendX, mCenterY + mScaledRadius + legendTopOffset + (legendItemHeight + legendSpacing) * i,
                        legendX + legendWidth, mCenterY + mScaledRadius + legendTopOffset + (legendItemHeight + legendSpacing) * i + legendItemHeight);
                canvas.drawRect(mArcRect, mPaint);
                mPaint.reset();
                mPaint.setColor(Color.GRAY);
                mPaint.setAntiAlias(true);
                mPaint.setTextSize(mLabelTextSize);
                mPaint.setTextAlign(Paint.Align.LEFT);
                // The percentage is value * 100 / mTotal, formatted by CommonUtils.formatDecimal.
                canvas.drawText(slice.getName() + "(" + (int) slice.getValue() + "人 "
                                + CommonUtils.formatDecimal(slice.getValue() * 100 / mTotal) + "%)",
                        legendX + legendWidth + legendTextGap,
                        mCenterY + mScaledRadius + legendTopOffset + (legendItemHeight + legendSpacing) * i + legendItemHeight - mTextPadding,
                        mPaint);
                //统计文字
                mPaint.reset();
                mPaint.setColor(Color.GRAY);
                mPaint.setAntiAlias(true);
                mPaint.setTextSize(mLabelTextSize);
                mPaint.setTextAlign(Paint.Align.LEFT);
                // The caption is redrawn at the same spot for every drawn slice, above the first
                // legend row.
                canvas.drawText(mTitle + "统计 共" + mTotal + "人",
                        legendX,
                        mCenterY + mScaledRadius + legendTopOffset - mTextPadding,
                        mPaint);
                i++;
            }
		}

		// 绘制增长效果
		if (mProgress <= 1.0) {
			// The mask is a wedge from sweep up to 360 plus one degree, filled in mBackgroundColor
			// over the unrevealed part; progress 0.25 gives sweep 90 and space 271.
			this.mArcRect.set(this.mCenterX - this.mScaledRadius - this.mSlicePadding, this.mCenterY - this.mScaledRadius - this.mSlicePadding,
                    this.mCenterX + this.mScaledRadius + this.mSlicePadding, this.mCenterY + this.mScaledRadius + this.mSlicePadding);
			float sweep = this.mProgress * 360F;
			float space = 360F - sweep + 1;
			if (space > 0) {
				mPaint.reset();
				mPaint.setColor(mBackgroundColor);
				canvas.drawArc(this.mArcRect, sweep, space, true, mPaint);
			}
		} else {
			// The title goes in the ring's centre only after the reveal has passed 1.0.
			if (mTitle != null && mTitle.length() > 0) {
				mPaint.reset();
				mPaint.setAntiAlias(true);
				mPaint.setTextSize(mTitleTextSize);
				mPaint.setTextAlign(Paint.Align.CENTER);
				canvas.drawText(mTitle, this.mCenterX, this.mCenterY + (this.mTitleTextSize / 2), mPaint);
			}
		}
		mSlicesList.clear();// 清除缓存数据
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		Point curPoint = new Point();
		curPoint.x = (int) e.getX();
		curPoint.y = (int) e.getY();

		int count = 0;
		// Each new press clears the previous selection before slices are tested.
		if (e.getAction() == MotionEvent.ACTION_DOWN)
			this.mIndex = -1;
		for (Iterator iterator = this.mSlices.iterator(); iterator.hasNext(); count++) {
			Slice slice = (Slice) iterator.next();
			Region region = new Region();
			// Each slice's hit area is its path clipped to the ring's bounding square.
			region.setPath(slice.getPath(), slice.getRegion());
			// A slice holding the whole total uses the full square, so a tap in the hole also
			// counts; the comparison truncates the value to int.
			if ((int) slice.getValue() == mTotal)
				region = slice.getRegion();
			if ((region.contains(curPoint.x, curPoint.y))
					&& (e.getAction() == MotionEvent.ACTION_DOWN))
				this.mIndex = count;
			else if ((e.getAction() == MotionEvent.ACTION_UP) && (region.contains(curPoint.x, curPoint.y)) && this.mSliceClickListener != null) {
				if (this.mIndex > -1)
					this.mSliceClickListener.onClick(this.mIndex);
				this.mIndex = -1;
			}
		}

		if ((e.getAction() == MotionEvent.ACTION_DOWN)
				|| (e.getAction() == MotionEvent.ACTION_UP)) {
			// Redraws on press and release.
			postInvalidate();
		}
		// Returning true keeps the gesture's later events, including ACTION_UP, coming to this
		// view.
		return true;
	}

	@Override
	public void setBackgroundColor(int color) {
		// Stores the colour only for the reveal mask; without a call to super, the view's own
		// background is left unchanged.
		this.mBackgroundColor = color;
	}

	public void setOnSliceClickedListener(OnSliceClickListener listener) {
		this.mSliceClickListener = listener;
	}

	public void setThickness(int thickness) {
		// Redraws so the ring is rebuilt with the new inner radius.
		this.mThickness = thickness;
		postInvalidate();
	}
}
