/*
 * Vertical letter index. onDraw splits the height into one cell per letter and colours each letter
 * by whether it is chosen or has rows in the indexer. dispatchTouchEvent maps the finger's y to a
 * letter, updates chosen and redraws. The dialog and indexer come from setTextView; either may be
 * null, and then only the listener hears of changes.
 */
package com.bravezo.shoufangbao.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bravezo.shoufangbao.R;

/**
 * A strip of the letters A-Z and "#" beside a list. Touching or sliding over it shows the letter in
 * the dialog TextView and tells the listener; letters with no rows in the list are drawn dimmed.
 */
public class SideBar extends View {

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String letter);
	}

	public static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
			"L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private OnTouchingLetterChangedListener listener;
	private TextView dialog;
	private SectionIndexer indexer;
	/**
	 * Index into LETTERS of the letter under the finger, or -1 when the bar is not touched.
	 */
	private int chosen = -1;
	private final Paint paint = new Paint();

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The TextView that shows the touched letter, and the list whose sections the letters are. */
	public void setTextView(TextView dialog, SectionIndexer indexer) {
		this.dialog = dialog;
		this.indexer = indexer;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		if (height == 0) {
			return;
		}
		// Example: a 540-pixel height gives 20-pixel cells, so the text is at most 16 pixels and
		// letter i sits on baseline 20 * i + 16.
		float cell = height / (float) LETTERS.length;
		paint.setAntiAlias(true);
		paint.setTextSize(Math.min(cell * 0.8f, getResources().getDimension(R.dimen.sidebar_text_size)));
		for (int i = 0; i < LETTERS.length; i++) {
			boolean empty = false;
			try {
				// The letter's char code is passed as the section number; a position of -1 means
				// no rows, and the letter is dimmed.
				empty = indexer != null && indexer.getPositionForSection(LETTERS[i].charAt(0)) == -1;
			} catch (RuntimeException e) {
				// the list is not loaded yet
			}
			paint.setColor(getResources().getColor(i == chosen ? R.color.sidebar_letter_chosen
					: empty ? R.color.sidebar_letter_empty : R.color.sidebar_letter));
			paint.setFakeBoldText(i == chosen);
			float x = width / 2f - paint.measureText(LETTERS[i]) / 2f;
			canvas.drawText(LETTERS[i], x, cell * i + cell * 0.8f, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Example: y = 110 on a 540-pixel bar gives 110 / 540 * 27 = 5.5, truncated to 5, the
		// letter F. Touches above or below the bar give indexes outside 0..26, which are ignored.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			chosen = -1;
			setBackgroundColor(Color.TRANSPARENT);
			if (dialog != null) {
				dialog.setVisibility(View.INVISIBLE);
			}
			invalidate();
			break;
		default:
			setBackgroundColor(getResources().getColor(R.color.sidebar_touched_bg));
			// The listener and the dialog only hear about a change of letter, so sliding within
			// one cell calls them once.
			if (index != chosen && index >= 0 && index < LETTERS.length) {
				if (listener != null) {
					listener.onTouchingLetterChanged(LETTERS[index]);
				}
				if (dialog != null) {
					dialog.setText(LETTERS[index]);
					dialog.setVisibility(View.VISIBLE);
				}
				chosen = index;
				invalidate();
			}
			break;
		}
		// Returning true keeps the whole gesture here, so the later move and up events arrive.
		return true;
	}
}
