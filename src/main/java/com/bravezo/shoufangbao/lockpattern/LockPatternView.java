/*
 * Turns one-finger touches into an ordered list of grid cells and draws the result. onTouchEvent
 * feeds every touch point, batched history included, to addCellAt. addCellAt hit-tests with cellAt
 * and appends each new cell once, keeping the pattern list and the selected grid in step. onDraw
 * reads both to paint cells and path. clearPattern is the one reset of that shared state and runs
 * on each touch-down and on cancel.
 */
package com.bravezo.shoufangbao.lockpattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A 3×3 grid of cells on which a pattern is drawn with one finger: each cell the finger passes
 * over joins the pattern once, in order, and the path through them is drawn. The listener hears
 * the start, each added cell, the finished pattern (finger lifted) and a cancelled drawing.
 */
public class LockPatternView extends View {

	/** A touch within this share of a cell's width from its centre hits the cell. */
	private static final float HIT_FACTOR = 0.35f;

	private static final int COLOR_CELL = Color.parseColor("#BBBBBB");
	private static final int COLOR_CORRECT = Color.parseColor("#2B6CB0");
	private static final int COLOR_WRONG = Color.parseColor("#E53935");

	/**
	 * pattern holds the drawing order, while selected answers by row and column whether a cell is
	 * taken; both change together in addCellAt and clearPattern.
	 */
	private final ArrayList<PatternCell> pattern = new ArrayList<PatternCell>();
	private final boolean[][] selected = new boolean[3][3];
	private OnPatternListener listener;
	private PatternDisplayMode displayMode = PatternDisplayMode.Correct;
	private boolean inputEnabled = true;
	/**
	 * True from the first cell until the finger lifts, and while it is true onDraw extends the
	 * path to the finger.
	 */
	private boolean inProgress;
	private boolean tactileFeedback;
	private float fingerX;
	private float fingerY;

	private final Paint cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pathPaint.setStyle(Paint.Style.STROKE);
		pathPaint.setStrokeCap(Paint.Cap.ROUND);
		pathPaint.setStrokeJoin(Paint.Join.ROUND);
	}

	public void setOnPatternListener(OnPatternListener listener) {
		this.listener = listener;
	}

	public void setTactileFeedbackEnabled(boolean enabled) {
		tactileFeedback = enabled;
	}

	public void enableInput() {
		inputEnabled = true;
	}

	public void disableInput() {
		inputEnabled = false;
	}

	public void setDisplayMode(PatternDisplayMode mode) {
		displayMode = mode;
		// Redraws at once, so a result colour shows without waiting for the next touch.
		invalidate();
	}

	public void clearPattern() {
		pattern.clear();
		for (boolean[] row : selected) {
			Arrays.fill(row, false);
		}
		inProgress = false;
		displayMode = PatternDisplayMode.Correct;
		invalidate();
	}

	private float cellWidth() {
		return getWidth() / 3f;
	}

	private float cellHeight() {
		return getHeight() / 3f;
	}

	private float centerX(int column) {
		return cellWidth() * (column + 0.5f);
	}

	private float centerY(int row) {
		return cellHeight() * (row + 0.5f);
	}

	/**
	 * Example on a 300×300 view: cells are 100 wide and the hit radius is 35. A touch at (160, 40)
	 * is in column 1, row 0, centre (150, 50), and 10²+10² = 200 ≤ 1225, so it hits. A touch at
	 * (190, 90) is in the same cell but 40²+40² = 3200 > 1225, so it misses.
	 */
	private PatternCell cellAt(float x, float y) {
		int column = (int) Math.floor(x / cellWidth());
		int row = (int) Math.floor(y / cellHeight());
		// floor, not a plain cast, sends slightly negative coordinates to -1, so touches left of
		// or above the view are rejected here.
		if (row < 0 || row > 2 || column < 0 || column > 2) {
			return null;
		}
		float radius = Math.min(cellWidth(), cellHeight()) * HIT_FACTOR;
		float dx = x - centerX(column);
		float dy = y - centerY(row);
		return dx * dx + dy * dy <= radius * radius ? new PatternCell(row, column) : null;
	}

	private void addCellAt(float x, float y) {
		PatternCell cell = cellAt(x, y);
		// A cell already in the pattern is skipped, so a path crossing it again adds nothing.
		if (cell == null || selected[cell.getRow()][cell.getColumn()]) {
			return;
		}
		if (pattern.isEmpty()) {
			inProgress = true;
			displayMode = PatternDisplayMode.Correct;
			if (listener != null) {
				listener.onPatternStart();
			}
		}
		selected[cell.getRow()][cell.getColumn()] = true;
		pattern.add(cell);
		if (tactileFeedback) {
			performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
		}
		if (listener != null) {
			// The listener gets a copy, so later cells or a clear do not change a list it keeps.
			listener.onPatternCellAdded(new ArrayList<PatternCell>(pattern));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false leaves the touch to other views.
		if (!inputEnabled || !isEnabled()) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			clearPattern();
			addCellAt(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			// Points batched since the last move event are tested in order too, so a fast swipe
			// does not skip the cells it crossed between events.
			for (int i = 0; i < event.getHistorySize(); i++) {
				addCellAt(event.getHistoricalX(i), event.getHistoricalY(i));
			}
			addCellAt(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_UP:
			addCellAt(event.getX(), event.getY());
			// A lift with no cell hit reports nothing.
			if (!pattern.isEmpty()) {
				inProgress = false;
				if (listener != null) {
					listener.onPatternDetected(new ArrayList<PatternCell>(pattern));
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			clearPattern();
			if (listener != null) {
				listener.onPatternCleared();
			}
			break;
		default:
			return false;
		}
		// Stored for the trailing line, which after ACTION_UP is no longer drawn because
		// inProgress is now false.
		fingerX = event.getX();
		fingerY = event.getY();
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int color = displayMode == PatternDisplayMode.Wrong ? COLOR_WRONG : COLOR_CORRECT;
		float radius = Math.min(cellWidth(), cellHeight()) * HIT_FACTOR;
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 3; column++) {
				cellPaint.setStyle(selected[row][column] ? Paint.Style.FILL : Paint.Style.STROKE);
				cellPaint.setStrokeWidth(radius / 8);
				cellPaint.setColor(selected[row][column] ? color : COLOR_CELL);
				canvas.drawCircle(centerX(column), centerY(row), selected[row][column] ? radius / 2 : radius, cellPaint);
			}
		}
		if (pattern.isEmpty()) {
			return;
		}
		path.rewind();
		for (int i = 0; i < pattern.size(); i++) {
			float x = centerX(pattern.get(i).getColumn());
			float y = centerY(pattern.get(i).getRow());
			if (i == 0) {
				path.moveTo(x, y);
			} else {
				path.lineTo(x, y);
			}
		}
		if (inProgress) {
			path.lineTo(fingerX, fingerY);
		}
		pathPaint.setColor(color);
		pathPaint.setStrokeWidth(radius / 4);
		canvas.drawPath(path, pathPaint);
	}
}
