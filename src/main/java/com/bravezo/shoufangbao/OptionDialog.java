/*
 * Adds nothing to Dialog; the constructor only passes the context to the superclass.
 */
package com.bravezo.shoufangbao;

import android.app.Dialog;
import android.content.Context;

/** Named by a field of ReleaseRequirementActivity, which nothing builds: a plain dialog. */
public class OptionDialog extends Dialog {

	public OptionDialog(Context context) {
		super(context);
	}
}
