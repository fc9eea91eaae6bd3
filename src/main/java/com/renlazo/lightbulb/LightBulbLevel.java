/*
 * Chooses a board size for the mode passed in by GameType. onCreate reads the "mode" extra, and
 * each of esay, medium and hard builds a LightbulbBoard, sets it as the model on the shared
 * GameManager and starts StartGame with the mode and level name as extras. The sound button and
 * onResume keep the "Sound" preference and its icon in step, as on the other menu screens.
 */
package com.renlazo.lightbulb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import game.GameManager;
import app.util.AppPrefs;

public class LightBulbLevel extends Activity {
	Intent intent;
	/**
	 * GameManager instance obtained once per activity; the board is set on it before StartGame is
	 * launched.
	 */
	private GameManager gameManager = GameManager.getInstance();
	private String mode;

	/**
	 * Both branches use a 5 by 5 grid; classic passes 0, 0 as the last two constructor arguments
	 * and the timed branch 60, 90. Mode matching ignores case, so "CLASSIC" is classic and any
	 * other value takes the timed branch.
	 */
	public void esay(View view) {
		LightbulbBoard board = null;
		if (mode.equalsIgnoreCase("classic")) {
			board = new LightbulbBoard(5, 5, 0, 0);
			gameManager.setModel(board);
			intent = new Intent(this, StartGame.class);
			intent.putExtra("mode", "classic");
		} else {
			board = new LightbulbBoard(5, 5, 60, 90);
			gameManager.setModel(board);
			intent = new Intent(this, StartGame.class);
			intent.putExtra("mode", "timeLimit");
		}
		intent.putExtra("level", "esay");
		startActivity(intent);
		overridePendingTransition(R.anim.dialog_enter, R.anim.dialog_exit);
	}

	/**
	 * Largest grid, 9 by 9; the timed branch passes 250, 300 as the last two arguments.
	 */
	public void hard(View view) {
		LightbulbBoard board = null;
		if (mode.equalsIgnoreCase("classic")) {
			board = new LightbulbBoard(9, 9, 0, 0);
			gameManager.setModel(board);
			intent = new Intent(this, StartGame.class);
			intent.putExtra("mode", "classic");
		} else {
			board = new LightbulbBoard(9, 9, 250, 300);
			gameManager.setModel(board);
			intent = new Intent(this, StartGame.class);
			intent.putExtra("mode", "timeLimit");
		}
		intent.putExtra("level", "hard");
		startActivity(intent);
		overridePendingTransition(R.anim.dialog_enter, R.anim.dialog_exit);

	}

	/**
	 * 7 by 7 grid; the timed branch passes 150, 150 as the last two arguments.
	 */
	public void medium(View view) {
		LightbulbBoard board = null;
		if (mode.equalsIgnoreCase("classic")) {
			board = new LightbulbBoard(7, 7, 0, 0);
			gameManager.setModel(board);
			intent = new Intent(this, StartGame.class);
			intent.putExtra("mode", "classic");
		} else {
			board = new LightbulbBoard(7, 7, 150, 150);
			gameManager.setModel(board);
			intent = new Intent(this, StartGame.class);
			intent.putExtra("mode", "timeLimit");
		}
		intent.putExtra("level", "medium");
		startActivity(intent);
		overridePendingTransition(R.anim.dialog_enter, R.anim.dialog_exit);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.push_in_back, R.anim.push_out_back);
	}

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
		setContentView(R.layout.light_bulb_level);
		// mode has to be set here, before any level button can be pressed, because every level
		// handler dereferences it.
		intent = getIntent();
		mode = intent.getStringExtra("mode");
	}

	@Override
	protected void onResume() {
		super.onResume();
		boolean isOn = (Boolean) AppPrefs.getPreference("Sound", this);
		((ImageView) findViewById(R.id.btnSound)).setImageResource(!isOn ? R.drawable.btn_sound_off : R.drawable.btn_sound);
	}
}
