/*
 * Screen that picks a game mode: the classic and timeLimit handlers each open LightBulbLevel with
 * a "mode" extra naming the mode, and the sound button flips the stored "Sound" preference, whose
 * icon onResume redraws from that same preference.
 */
package com.renlazo.lightbulb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.util.AppPrefs;

public class GameType extends Activity {
	private Intent intent;

	/**
	 * Reuses the intent field; LightBulbLevel compares the "mode" string to "classic" ignoring
	 * case, so any other value sent here selects the timed boards there.
	 */
	public void classic(View view) {
		intent = new Intent(this, LightBulbLevel.class);
		intent.putExtra("mode", "classic");
		startActivity(intent);
		overridePendingTransition(R.anim.push_in, R.anim.push_out);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.push_in_back, R.anim.push_out_back);
	}

	/**
	 * If "Sound" was true, the icon becomes btn_sound_off and false is saved; onResume uses the
	 * same mapping from stored state to icon.
	 */
	public void onClickSound(View view) {
		ImageView sound = (ImageView) view;
		boolean isOn = (Boolean) AppPrefs.getPreference("Sound", this);
		int image = isOn ? R.drawable.btn_sound_off : R.drawable.btn_sound;
		sound.setImageResource(image);
		AppPrefs.savePreference(this, "Sound", !isOn);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_type);
	}

	@Override
	protected void onResume() {
		super.onResume();
		boolean isOn = (Boolean) AppPrefs.getPreference("Sound", this);
		((ImageView) findViewById(R.id.btnSound)).setImageResource(!isOn ? R.drawable.btn_sound_off : R.drawable.btn_sound);
	}

	public void timeLimit(View view) {
		intent = new Intent(this, LightBulbLevel.class);
		intent.putExtra("mode", "timeLimit");
		startActivity(intent);
		overridePendingTransition(R.anim.push_in, R.anim.push_out);
	}
}
