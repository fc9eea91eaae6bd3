/*
 * Static instructions screen; pressing back finishes it with the reverse push animation used by
 * the other menu screens.
 */
package com.renlazo.lightbulb;

import android.app.Activity;
import android.os.Bundle;

public class Instructions extends Activity {
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.push_in_back, R.anim.push_out_back);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.instruction);
	}
}
