/*
 * Saves, checks and clears one lock pattern. saveLockPattern serializes the cells, hashes them and
 * stores the hex digest. checkPattern repeats those steps on a fresh drawing and compares the
 * strings, so the cells themselves are never stored.
 */
package com.bravezo.shoufangbao.lockpattern;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/** Keeps the app's lock pattern, as a SHA-1 hash of its serialized form, in its own preferences file. */
public class LockPatternUtils {

	private static final String PREFS = "lock_pattern";
	private static final String KEY = "pattern_hash";

	private final SharedPreferences preferences;

	public LockPatternUtils(Context context) {
		preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public void saveLockPattern(List<PatternCell> pattern) {
		// commit writes synchronously, so savedPatternExists is true as soon as this returns.
		preferences.edit().putString(KEY, hash(pattern)).commit();
	}

	public boolean savedPatternExists() {
		return preferences.contains(KEY);
	}

	/** True when the pattern is the saved one; false also when none is saved. */
	public boolean checkPattern(List<PatternCell> pattern) {
		// A null drawing is refused before hashing, which would otherwise throw on it.
		return pattern != null && hash(pattern).equals(preferences.getString(KEY, null));
	}

	public void clearLock() {
		preferences.edit().remove(KEY).commit();
	}

	private static String hash(List<PatternCell> pattern) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(PatternSerializer.serialize(pattern).getBytes());
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Gives two lower-case hex digits per byte, so SHA-1's 20 bytes become a
				// 40-character string; a byte of -1 prints as ff, its unsigned value.
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
