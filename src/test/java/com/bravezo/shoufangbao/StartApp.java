/*
 * Drives the app from its first screen as a launch would and prints what each screen finally
 * shows. start() builds the opening intent and pushes it onto a stack of activity controllers.
 * settle() then opens whatever the top screen starts and tears down what finishes until the top is
 * still, and dumps that screen's view tree through print(). An optional sign-in is typed into the
 * login screen between two settles. The server and the signed-out user come from StartScreens,
 * which runs before and after each run.
 */
package com.bravezo.shoufangbao;

import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bravezo.shoufangbao.lockpattern.LockPatternView;
import com.bravezo.shoufangbao.widget.chart.PieGraph;
import com.bravezo.shoufangbao.widget.chart.Slice;

/**
 * The README's start command, not a test (surefire runs it only when named):
 * starts the server stand-in, opens the launcher as Android does (its MAIN / LAUNCHER intent) or
 * the activity named by -Dstart.activity with -Dstart.extras=key=value,..., follows the screens it
 * opens, and prints what the screen on top shows. With -Dstart.login=mobile/password it signs in
 * on the sign-in screen, if that is on top, and prints the screen after it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends StartScreens {

	/**
	 * Screens open now, with the top at the head: push, peek and pop all work at the head, so the
	 * last screen opened is the one shown and the first to close.
	 */
	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<ActivityController<? extends Activity>>();

	@Test
	public void start() throws Exception {
		String name = System.getProperty("start.activity", "");
		// A given name is taken relative to this test's package, so LoginRegActivity opens
		// com.bravezo.shoufangbao.LoginRegActivity; an empty name means the launcher's activity.
		Intent intent = name.isEmpty() ? launcherIntent()
				: new Intent().setClassName(RuntimeEnvironment.getApplication(), getClass().getPackage().getName() + "." + name);
		// An unset property splits to one empty string, which has no '=' and is skipped. Each pair
		// splits at its first '=', so a=b=c gives key a and value b=c.
		for (String extra : System.getProperty("start.extras", "").split(",")) {
			if (extra.contains("=")) {
				putExtra(intent, extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
			}
		}
		System.out.println("server stand-in at " + server.url());
		push(intent);
		settle();
		String login = System.getProperty("start.login", "");
		// This runs only when the top is the sign-in screen. The split is at the first '/', so
		// mobile/pass/word signs in with the password pass/word.
		if (login.contains("/") && top() instanceof LoginRegActivity) {
			submitLogin(top(), login.substring(0, login.indexOf('/')), login.substring(login.indexOf('/') + 1));
			settle();
		}
	}

	/**
	 * Types the value by its text: 12 or -3 go in as int, true or false as boolean, and anything
	 * else (3.5, 0x1) as a String. Digits beyond int range still match the pattern and make
	 * Integer.parseInt throw.
	 */
	private static void putExtra(Intent intent, String key, String value) {
		if (value.matches("-?\\d+")) {
			intent.putExtra(key, Integer.parseInt(value));
		} else if (value.equals("true") || value.equals("false")) {
			intent.putExtra(key, Boolean.parseBoolean(value));
		} else {
			intent.putExtra(key, value);
		}
	}

	/**
	 * The caller must make sure the stack is not empty.
	 */
	private Activity top() {
		return stack.peek().get();
	}

	@SuppressWarnings("unchecked")
	private void push(Intent intent) throws ClassNotFoundException {
		// Loads the class named by the intent's component and opens it with that same intent, so
		// its extras reach the screen as Android would deliver them.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		System.out.println("opens " + type.getSimpleName() + (intent.getExtras() != null ? " " + intent.getExtras() : ""));
		stack.push(open(type, intent));
	}

	/** Opens what the top screen starts and closes what finishes, as Android would, then prints the top. */
	private void settle() throws ClassNotFoundException {
		// Each round handles one start or one close, then loops again, because the screen brought
		// forward may itself start or finish another.
		while (!stack.isEmpty()) {
			Intent next = nextStarted(top());
			if (next != null) {
				// The covered screen is paused and stopped first, as Android does before showing a
				// new one, so that a later restart() finds it stopped.
				stack.peek().pause().stop();
				push(next);
			} else if (top().isFinishing()) {
				System.out.println("closes " + top().getClass().getSimpleName());
				stack.pop().pause().stop().destroy();
				// Screens below that also finished were already stopped when they were covered, so
				// they only need destroying.
				while (!stack.isEmpty() && top().isFinishing()) {
					stack.pop().destroy();
				}
				if (!stack.isEmpty()) {
					// The screen now on top comes back through restart and resume, and idle() runs
					// what it posts while coming back.
					stack.peek().restart().resume();
					idle();
				}
			} else {
				// Nothing was started and nothing is finishing, so the top is settled.
				break;
			}
		}
		if (stack.isEmpty()) {
			System.out.println("no screen left");
			return;
		}
		System.out.println("== " + top().getClass().getSimpleName() + " shows:");
		// Starts from the window's decor view, so everything in the window prints, not just the
		// content layout.
		print(top().getWindow().getDecorView());
	}

	private static void print(View view) {
		// isShown is false for a hidden view or one with a hidden ancestor, so a hidden branch
		// prints nothing.
		if (!view.isShown()) {
			return;
		}
		// Views without an id (getId() not above 0) print no <name>.
		String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
		// A chart prints each slice's name and its value cut to int, plus a total of the cut
		// values. For example, slices of 3.7 and 2 print 3 and 2 with a total of 5.
		if (view instanceof PieGraph) {
			StringBuilder line = new StringBuilder();
			int total = 0;
			for (Object slice : ((PieGraph) view).getSlices()) {
				line.append(((Slice) slice).getName()).append(' ').append((int) ((Slice) slice).getValue()).append("人  ");
				total += (int) ((Slice) slice).getValue();
			}
			System.out.println("  [chart " + id + "] " + line + "共" + total + "人");
		} else if (view instanceof TextView) {
			TextView text = (TextView) view;
			// CompoundButton is checked before the text is read, so check boxes and switches print
			// [x] or [ ] ahead of their label.
			String state = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") : "";
			// Empty text falls back to the hint in parentheses, so an empty field still shows what
			// it asks for. A view with neither text nor id is skipped.
			String shown = text.getText().length() > 0 ? text.getText().toString()
					: text.getHint() != null ? "(" + text.getHint() + ")" : "";
			if (!shown.isEmpty() || !id.isEmpty()) {
				System.out.println("  " + state + shown + (id.isEmpty() ? "" : "  <" + id + ">"));
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		} else if (!id.isEmpty() && (view.isClickable() || view instanceof LockPatternView)) {
			System.out.println("  <" + id + ">");
		}
	}
}
