/*
 * Tests the gesture lock screens: LockPatternActivity unlocks, CreateLockPatternActivity draws and
 * confirms a pattern, and LockManagerActivity holds the on/off switch and the pattern change. All
 * three share the LockPatternUtils held by the application, so a pattern saved in one screen, or
 * by savePattern, is the one the others check. Delayed UI steps, such as clearing a message or
 * ending the lockout, are queued on the main looper and advanced with later. nextTaskIn reads how
 * far ahead such a step was queued.
 */
package com.bravezo.shoufangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.lockpattern.LockPatternUtils;
import com.bravezo.shoufangbao.lockpattern.LockPatternView;
import com.bravezo.shoufangbao.lockpattern.PatternCell;

/** Setting, changing, switching and unlocking the gesture lock, and forgetting the pattern. */
@RunWith(RobolectricTestRunner.class)
public class LockPatternTest extends StartScreens {

	static LockPatternUtils utils() {
		return ShoufangbaoApplication.getInstance().getLockPatternUtils();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * True only when the back key is reported as handled and the activity has not finished.
	 */
	static boolean backSwallowed(Activity activity) {
		return activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
				&& !activity.isFinishing();
	}

	/** The main looper's next task is due this many milliseconds from now. */
	static long nextTaskIn() {
		// The earliest queued task's scheduled time minus the current uptime, in milliseconds.
		return shadowOf(android.os.Looper.getMainLooper()).getNextScheduledTaskTime().toMillis()
				- android.os.SystemClock.uptimeMillis();
	}

	@Test
	public void noPatternSendsToSetupWhichSavesTurnsOnAndStartsLauncher() {
		LockPatternActivity unlock = open(LockPatternActivity.class, new Intent()).get();
		// With no pattern saved, unlocking sends the user to setup with type 1 and closes itself.
		Intent setup = started(CreateLockPatternActivity.class, unlock);
		assertEquals(1, setup.getIntExtra("type", 0));
		assertTrue(unlock.isFinishing());

		CreateLockPatternActivity create = drawTwice(setup, L);
		// Two draws of the same pattern save it; these four cells are what is then checked against
		// the store.
		assertTrue(utils().checkPattern(Arrays.asList(new PatternCell(0, 0), new PatternCell(1, 0),
				new PatternCell(2, 0), new PatternCell(2, 1))));
		assertTrue(lockOn());
		started(CustomDataImageActivity.class, create);
		assertTrue(create.isFinishing());
	}

	@Test
	public void tooShortAndDifferingConfirmShowTheirStageAndClearLater() {
		CreateLockPatternActivity create = open(CreateLockPatternActivity.class, new Intent()).get();
		assertTrue(backSwallowed(create));
		LockPatternView view = (LockPatternView) create.findViewById(R.id.gesturepwd_create_lockview);
		// Three cells, one short of the four needed, so nothing is chosen.
		draw(view, 0, 1, 2);
		assertEquals("至少连接4个点，请重新绘制", text(create, R.id.gesturepwd_create_text));
		assertNull(create.chosenPattern);
		// The error message is set to clear in exactly 2000 ms; later(2000) lets that happen
		// before the next draw.
		assertEquals(2000, nextTaskIn());
		later(2000);
		draw(view, L);
		assertEquals("请再次绘制解锁图案", text(create, R.id.gesturepwd_create_text));
		// A different second pattern gives a mismatch, and nothing is saved.
		draw(view, 0, 3, 6, 8);
		assertEquals("与上次绘制的不一致，请重新绘制", text(create, R.id.gesturepwd_create_text));
		assertEquals(2000, nextTaskIn());
		assertFalse(utils().savedPatternExists());
		// The same cells, drawn again as new cell objects, confirm it.
		later(2000);
		draw(view, L);
		assertTrue(utils().savedPatternExists());
		assertTrue(create.isFinishing());
	}

	@Test
	public void managerShowsStoredStateChangesPatternAndSwitchesLock() {
		LockManagerActivity manager = open(LockManagerActivity.class, new Intent()).get();
		CheckBox pass = (CheckBox) manager.findViewById(R.id.lock_checkbox_pass);
		assertFalse(pass.isChecked());
		// On with no pattern: the lock is on and the pattern is set first, in the change flow.
		pass.performClick();
		assertTrue(lockOn());
		Intent setup = nextStarted(manager);
		// The switch's path uses type 2, the same as the change-pattern entry below; type 1 comes
		// only from the unlock screen.
		assertEquals(2, setup.getIntExtra("type", 0));
		savePattern(L);

		// Reopened, the switch shows the stored state.
		manager = open(LockManagerActivity.class, new Intent()).get();
		pass = (CheckBox) manager.findViewById(R.id.lock_checkbox_pass);
		assertTrue(pass.isChecked());
		assertNull(nextStarted(manager));
		manager.findViewById(R.id.lock_repassword).performClick();
		setup = started(CreateLockPatternActivity.class, manager);
		assertEquals(2, setup.getIntExtra("type", 0));
		pass.performClick();
		assertFalse(lockOn());
		assertNull(nextStarted(manager));
	}

	@Test
	public void rightPatternClosesWrongOnesCountShakeAndLockOut() {
		savePattern(L);
		LockPatternActivity unlock = open(LockPatternActivity.class, new Intent()).get();
		assertNull(nextStarted(unlock));
		assertTrue(backSwallowed(unlock));
		// Each wrong try raises the count and shows the tries left, 5 minus the count: 4 after the
		// first, 1 after the fourth. The shake is reset first so hasStarted reflects this attempt
		// alone, and later(1000) lets the wrong pattern clear.
		for (int attempt = 1; attempt <= 4; attempt++) {
			unlock.shakeAnimation.reset();
			draw(unlock.patternView, 0, 1, 2, 5);
			assertEquals(attempt, unlock.errorCount);
			assertEquals("密码错误，还可以再输入" + (5 - attempt) + "次", text(unlock, R.id.gesturepwd_unlock_text));
			assertTrue(unlock.shakeAnimation.hasStarted());
			later(1000);
		}
		// The fifth wrong try starts the 30 s lockout timer.
		draw(unlock.patternView, 0, 1, 2, 5);
		later(1000);
		assertNotNull(unlock.timer);
		assertEquals("错误次数过多，请30秒后再试", text(unlock, R.id.gesturepwd_unlock_text));
		// Locked out, even the right pattern is not taken.
		draw(unlock.patternView, L);
		assertFalse(unlock.isFinishing());
		// After 30000 ms the prompt is back and the right pattern is accepted.
		later(30000);
		assertEquals("请绘制解锁图案", text(unlock, R.id.gesturepwd_unlock_text));
		draw(unlock.patternView, L);
		assertTrue(unlock.isFinishing());
	}

	@Test
	public void forgetClearsPatternSignsOutAndAsksForSignIn() throws Exception {
		// A user is signed in first so that forgetting has someone to sign out; afterwards the
		// current uid is -1.
		signIn(new Intent());
		savePattern(L);
		LockPatternActivity unlock = open(LockPatternActivity.class, new Intent()).get();
		unlock.findViewById(R.id.gesturepwd_unlock_forget).performClick();
		assertFalse(utils().savedPatternExists());
		assertEquals(-1, User.currentUser().uid);
		assertTrue(started(LoginRegActivity.class, unlock).getBooleanExtra("isneedquit", false));
	}
}
