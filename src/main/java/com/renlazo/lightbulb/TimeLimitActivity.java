/*
 * Shows the time-limit high scores for one of three difficulty buttons. onCreate binds the
 * buttons, takes the HighScoreDatabase singleton and shows the easy list first; each check change
 * then passes the button id to showScores, which loads the matching list and rebuilds the
 * HighScoreViewGroup rows.
 */
package com.renlazo.lightbulb;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.util.DebugLog;
import app.util.DensityUtil;
import com.renlazo.lightbulb.viewgroups.HighScoreViewGroup;

public class TimeLimitActivity extends Activity
{
	HighScoreDatabase scoreStore;
	RadioGroup modeGroup;
	RadioButton easyButton;
	RadioButton mediumButton;
	RadioButton hardButton;
	HighScoreEntry[] scores;
	/**
	 * With one icon, i%icons.length is always 0 and every row gets the lit bulb; more entries
	 * would cycle row by row.
	 */
	int[] icons={R.drawable.bulb_on};
	// The list keys start with this; HighScoreActivity sets "classic".
	String mode="timeLimit";
	
	public void showScores(int id){
	if(id==easyButton.getId()){
		
		// The key is mode plus the suffix as written, here timeLimitEsay, so only a list stored
		// under that exact string is read.
		this.scores=this.scoreStore.loadScores(mode+"Esay");
    	DebugLog.logDebug("time limit Esay", " "+scores.length);
    	
    	HighScoreViewGroup group=findViewById(R.id.group);
		// Gets the entry count; each entry then adds three children, icon, name and score, so 4
		// scores give 12 views.
		group.setViewCount(scores.length);
		// Cleared before adding, so switching buttons replaces the rows rather than appending to
		// them.
		group.removeAllViews();
    	for(int i=0; i<scores.length; i++) {
    		ImageView img=new ImageView(this);
    		img.setImageDrawable(getResources().getDrawable(icons[i%icons.length]));
    		group.addView(img);
    		
    		TextView text = new TextView(this);
    		text.setText(scores[i].getName());
    		text.setGravity(Gravity.CENTER_VERTICAL);
    		// Size 10 scaled for screen density, then truncated to int.
    		text.setTextSize((int)DensityUtil.scaleForDensity(10.0F, this));
    		group.addView(text);
    		TextView score = new TextView(this);
    		score.setText(""+scores[i].getScore());
    		score.setGravity(Gravity.CENTER_VERTICAL);
    		score.setTextSize((int)DensityUtil.scaleForDensity(10.0F,this));
    		group.addView(score);    		    		
    	}
	}//if
	else
	if(id==mediumButton.getId()){
		this.scores=this.scoreStore.loadScores(mode+"Medium");
		
    	HighScoreViewGroup group=findViewById(R.id.group);
		group.setViewCount(scores.length);
		group.removeAllViews();
    	for(int i=0; i<scores.length; i++) {
    		ImageView img=new ImageView(this);
    		img.setImageDrawable(getResources().getDrawable(icons[i%icons.length]));
    		group.addView(img);
    		
    		TextView text = new TextView(this);
    		text.setText(scores[i].getName());
    		text.setTextSize((int)DensityUtil.scaleForDensity(10.0F,this));
    		text.setGravity(Gravity.CENTER_VERTICAL);
    		group.addView(text);

    		TextView score = new TextView(this);
    		score.setText(""+scores[i].getScore());
    		score.setTextSize((int)DensityUtil.scaleForDensity(10.0F,this));
    		score.setGravity(Gravity.CENTER_VERTICAL);
    		group.addView(score);    		    		
    	}
	}//elseif
	else
	if(id==hardButton.getId()){
		// Same rows for the Hard list; an id matching none of the three buttons leaves the group
		// as it was.
		this.scores=this.scoreStore.loadScores(mode+"Hard");
    	HighScoreViewGroup group=findViewById(R.id.group);
		group.setViewCount(scores.length);
		group.removeAllViews();
    	for(int i=0; i<scores.length; i++) {
    		
    		
    		ImageView img=new ImageView(this);
    		img.setImageDrawable(getResources().getDrawable(icons[i%icons.length]));
    		group.addView(img);
    		
    		TextView text = new TextView(this);
    		text.setText(scores[i].getName());
    		text.setTextSize((int)DensityUtil.scaleForDensity(10.0F,this));
    		text.setGravity(Gravity.CENTER_VERTICAL);
    		group.addView(text);
    		TextView score = new TextView(this);
    		score.setText(""+scores[i].getScore());
    		score.setTextSize((int)DensityUtil.scaleForDensity(10.0F,this));
    		score.setGravity(Gravity.CENTER_VERTICAL);
    		group.addView(score);    		    		
    	}		
	}//elseif
}//method ends....

	/**
	 * Must run before showScores, which compares against these buttons' ids.
	 */
	public void findViews(){
		this.modeGroup=findViewById(R.id.mode);
		this.easyButton=findViewById(R.id.esay);
		this.mediumButton=findViewById(R.id.medium);
		this.hardButton=findViewById(R.id.hard);
	}//method ends...

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super has finished the activity, swapping the default exit animation for the
		// push-back pair.
		this.overridePendingTransition(R.anim.push_in_back, R.anim.push_out_back);
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timelimit);      
        this.findViews();
        this.scoreStore=HighScoreDatabase.getInstance(getApplicationContext());
        // Shows the easy list directly, without waiting for a check change.
        showScores(easyButton.getId());

        modeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedID){
			
				// checkedID is the id of the newly checked button and goes straight to showScores.
				showScores(checkedID);
			}
		});
    }//onCreate ends..
}
