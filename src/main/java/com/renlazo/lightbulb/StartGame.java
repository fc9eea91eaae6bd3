/*
 * Runs one round of the light-bulb puzzle as an Android screen. It takes the board from the shared
 * GameManager, or from saved state, builds a grid of connector and bulb views plus HUD images, and
 * lights every cell reachable from the source. Taps on bulbs become move events sent to
 * GameManager, and onMoveMade rotates the matching connector and recomputes which cells are lit.
 * When GameManager reports the end, the screen blinks single-opening cells and shows a win or
 * game-over dialog, whose buttons replay through startNextLevel or return to the main menu. Three
 * dialog flags survive rotation through onSaveInstanceState and onCreate, and they keep the timer
 * stopped in onResume.
 */
package com.renlazo.lightbulb;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import e2.m_2;
import game.GameEvent;
import game.GameManager;
import game.GameModel;
import app.layout.GridLayoutView;
import layout.PortraitGridLayoutView;
import listener.GameListener;
import listener.MoveListener;
import move.MoveEvent;
import app.util.AppPrefs;
import app.util.BitmapCache;
import app.util.DebugLog;
import app.view.BulbView;
import app.view.ConnectorView;
import app.view.MovesView;
import app.view.TimerView;

import java.util.Random;
import java.util.Vector;

/**
 * Registered with GameManager as both game and move listener in onCreate and removed in onDestroy,
 * because the manager is a shared instance that would otherwise keep calling a destroyed screen.
 */
public class StartGame extends Activity implements GameListener,MoveListener
{

	private Random random = new Random();
	Intent intent;
	/**
	 * Cells of the current board, indexed [row][col]. They are set in onCreate from
	 * model.getCells() and give the loop sizes in refreshConnections and onGameEnded.
	 */
	private Bulb[][] bulbs;
	/**
	 * Parallel to bulbs: connectorViews[i][j] and bulbViews[i][j] both show cell (i, j). Both
	 * arrays are filled only in buildBoard, so any method that touches them must run after it.
	 */
	private ConnectorView[][] connectorViews;
	private BulbView[][] bulbViews;
	private ViewGroup gridContainer;
	private int rows, cols;
	/**
	 * Index 0 to 4, drawn once per board to pick lightColor, which every connector and bulb view
	 * shares.
	 */
	private int colorIndex;
	
	/**
	 * Compared case-insensitively with "classic"; any other value takes the countdown branches and
	 * the constructors that use the board's pending count.
	 */
	private String mode;
	private String level;
	
	private int lightColor;
	private MovesView moves;
	/**
	 * The three dialog flags are saved under "baclpressed", "openDialogNormal" and "openDialog",
	 * and they make onResume stop the timer again while a dialog is up.
	 */
	private boolean resumeShown;
	private boolean gameOverShown;
	private boolean winShown;
	/**
	 * True only when onCreate rebuilt the screen from a saved bundle; the help button then skips
	 * stopping the timer.
	 */
	private boolean restored;
    private String tableName;
    private int finalScore;
    
    /**
     * Two players of the same clip, so a tap during playback starts the second one instead of
     * cutting the first off.
     */
    private MediaPlayer soundPlayer;
    private MediaPlayer soundPlayerAlt;
	HighScoreDatabase highScores;
	private TimerView timer;
	/**
	 * Holds the object delivered by loadInterstitialAd. It is null before loading finishes, after
	 * a failed load, and once showInterstitialAd has used it.
	 */
	private p2.a_2 interstitial;
	
	private Animation blinkAnimation;
	
	/**
	 * Sets winShown before showing, so a rotation while the dialog is open reopens it from
	 * onCreate. The dialog is not cancelable, so only its two buttons close it.
	 */
	private void showWinDialog() 
	{
		winShown = true;
		final Dialog dialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimaion;
		dialog.setContentView(R.layout.you_win_dialog);
		dialog.setCancelable(false);
		ImageView startNext = dialog.findViewById(R.id.yes);
		ImageView mainMenu = dialog.findViewById(R.id.no);
		
		startNext.setOnClickListener(new View.OnClickListener() 
		{	
			@Override
			public void onClick(View v)
			{	
				 // When the mode and level match a branch, startNextLevel calls finish, and the
				 // overridden finish already shows any loaded object. The call below then finds
				 // interstitial null and does nothing.
				 startNextLevel();
				 dialog.dismiss();
				 showInterstitialAd();
			}
		});
		
		mainMenu.setOnClickListener(new View.OnClickListener() 
		{	
			@Override
			public void onClick(View v) 
			{
				Intent back = new Intent(StartGame.this,LightBulbMain.class);
				// CLEAR_TOP returns to an existing main-menu instance and removes the screens
				// above it from the back stack, instead of stacking a new menu on top.
				back.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(back);
				dialog.dismiss();
				 showInterstitialAd();
			}
		});
		
		dialog.show();
	
	}
	
	/**
	 * Recomputes lighting from scratch: every cell is turned off, then only the cells reachable
	 * from the source through matching openings are lit again. Turning everything off first is
	 * what lets propagateConnection use isOn as its visited mark.
	 */
	private void refreshConnections() //initially all connections are off
	{
		for(int i = 0; i < bulbs.length ; i++)
		{
			// Uses bulbs[0].length as the column count, so the board needs at least one row.
			for(int j = 0; j<bulbs[0].length; j++)
			{
				bulbs[i][j].setOn(false);
				connectorViews[i][j].setSourceConnected(false);
				bulbViews[i][j].setBulbLighting(false);
			}
		}
		
		LightbulbBoard model = (LightbulbBoard) GameManager.getInstance().getModel();
		
		Bulb[][] bulb = model.getCells();
		// The source view is marked here because propagateConnection marks only the neighbours it
		// reaches, never its starting cell.
		connectorViews[model.getSourceRow()][model.getSourceCol()].setSourceConnected(true);
		// Passing true for isInit makes propagateConnection subtract 50 from the source cell's
		// number before it reads the opening bits.
		propagateConnection(model.getSourceRow(),model.getSourceCol(),bulb,true);

		
	}

	float rotationAngle = 0;
	
	/**
	 * Creates a portrait or landscape grid container, then adds children in a fixed order:
	 * rows*cols connectors, rows*cols bulbs, then the HUD images, moves view, timer, backgrounds
	 * and sound button. The container is attached to R.id.container last.
	 */
	private void buildBoard(LightbulbBoard model) //initializing the grid elements
	{
		LinearLayout container = findViewById(R.id.container);
		int orientation = getResources().getConfiguration().orientation;
		if(orientation == Configuration.ORIENTATION_PORTRAIT)
			gridContainer = new PortraitGridLayoutView(this, rows, cols); 
		else
		 	gridContainer = new GridLayoutView(this, rows, cols);
		
		// nextInt(5) yields 0 to 4, and each value has a case below, so lightColor is always set.
		colorIndex = random.nextInt(5) ;
		switch(colorIndex)
		{
			case 0: lightColor = Color.RED;
				break;
			case 1: lightColor = Color.GREEN;
				break;
			case 2: lightColor = Color.MAGENTA;
			 	break;
			case 3: lightColor = Color.YELLOW;
				break;
			case 4: lightColor = Color.CYAN;
				break;
		}

		connectorViews = new ConnectorView[rows][cols];
		//grid of connector element
		for(int i = 0; i < rows; i++)
		{
			for(int j = 0; j < cols; j++)
			{
				connectorViews[i][j] = new ConnectorView(
					this, i, j,bulbs[i][j].getNumber(), lightColor);
				connectorViews[i][j].setOnClickListener(new View.OnClickListener() 
				{	
					@Override
					public void onClick(View v) 
					{
						
						
					}
				});
				
				gridContainer.addView(connectorViews[i][j]);
			}
		}
		
		//grid of bulb element
		
		 bulbViews = new BulbView[rows][cols];
		for(int i = 0; i < rows; i++)
		{
			for(int j = 0; j < cols; j++)
			{
				bulbViews[i][j] = new BulbView(this, i, j, 
					bulbs[i][j].getNumber(), lightColor);
				
				
				final int x = i;
				final int y = j;
				// x and y are final copies of the loop indices, so each listener reports the cell
				// it was made for.
				bulbViews[i][j].setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v) 
					{
						
						MoveEvent event=null;
						// Classic mode sends a MoveStartEvent and other modes send a GridPosition,
						// both built from the connector's own row and column; onMoveMade tells the
						// two apart by type.
						if(mode.equalsIgnoreCase("classic"))
						{
							ConnectorView data =
									connectorViews[x][y];
							 event = new MoveStartEvent(data.getRow(), data.getColumn());
							
						}
						else
						{
							ConnectorView connData =
									connectorViews[x][y];
							event = new GridPosition(connData.getRow(), connData.getColumn());
							
						}
						// This listener only sends the move; the rotation and the relighting are
						// done in onMoveMade.
						GameManager.getInstance().applyMove(event);
						
						// The preference is read on every tap, so toggling the sound button takes
						// effect on the next tap.
						if((Boolean) AppPrefs.getPreference("Sound", StartGame.this))
						{
							MediaPlayer alt = StartGame.this.soundPlayerAlt;
							MediaPlayer current = StartGame.this.soundPlayer;
							// If the first player is still playing, the second one is restarted
							// from 0; otherwise the first one is. Seeking to 0 makes the clip
							// always play from its start.
							if(current.isPlaying())
							{
								alt.seekTo(0);
								alt.start();
							} else
							{
								current.seekTo(0);
								current.start();
							}
						}
						
					}
				});
				
				gridContainer.addView(bulbViews[i][j]);
			}
		}
		
	
		//top background
		ImageView topbackground = new ImageView(this);
		topbackground.setImageBitmap(BitmapCache.loadBitmap(R.drawable.topbg, this));
		topbackground.setAdjustViewBounds(false);
		topbackground.setScaleType(ImageView.ScaleType.FIT_XY);
		// Added but hidden with GONE, so it takes no space in the layout.
		topbackground.setVisibility(View.GONE);
		gridContainer.addView(topbackground);
		
		// mini logo
		ImageView logo =new ImageView(this);
		logo.setImageBitmap(BitmapCache.loadBitmap(R.drawable.logomini,this));
		gridContainer.addView(logo);
		//move text
		ImageView movetext =new ImageView(this);
		if(orientation == Configuration.ORIENTATION_PORTRAIT)
			movetext.setImageBitmap(BitmapCache.loadBitmap(R.drawable.movepopup,this));
		else
			movetext.setImageBitmap(BitmapCache.loadBitmap(R.drawable.landmove,this));
		gridContainer.addView(movetext);
		
		//time text
		ImageView time =new ImageView(this);
		if(orientation == Configuration.ORIENTATION_PORTRAIT)
			time.setImageBitmap(BitmapCache.loadBitmap(R.drawable.timepopup,this));
		else
			time.setImageBitmap(BitmapCache.loadBitmap(R.drawable.landtime,this));
		gridContainer.addView(time);
		
		
		//timer
		
				if(mode.equalsIgnoreCase("classic"))
				{
					DebugLog.logDebug("classic Mode",""+mode);
					moves = new MovesView(this,mode);
					gridContainer.addView(moves);
					timer = new TimerView(this,mode);
					gridContainer.addView(timer);
				}
				else
				{
					DebugLog.logDebug("Time Limit Mode",""+mode);
					moves = new MovesView(this,model.getPendingCount(),mode);
					gridContainer.addView(moves);
					timer = new TimerView(this,model.getDifficulty(),mode);
					gridContainer.addView(timer);
				}
		
		//grid back ground
		ImageView grid =new ImageView(this);
		grid.setBackgroundResource(R.drawable.gamebg_temp);
		grid.setAdjustViewBounds(false);
		grid.setScaleType(ImageView.ScaleType.FIT_XY);
		gridContainer.addView(grid);
		
		
		//sec
		ImageView second =new ImageView(this);
		second.setImageBitmap(BitmapCache.loadBitmap(R.drawable.sec,this));
		gridContainer.addView(second);
		
	
		//sound image	
		ImageView soundButton =new ImageView(this);
		// The starting icon follows the saved preference. The click handler keeps icon and
		// preference in step by flipping both from the same value it reads.
		if((Boolean) AppPrefs.getPreference("Sound", this)==false)
		{
			soundButton.setImageResource(R.drawable.btn_sound_off);
			
		}else{
			
			soundButton.setImageResource(R.drawable.btn_sound);
		} 
		soundButton.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v)
			{
				// Example: if sound was on, the icon becomes btn_sound_off and false is saved; the
				// next tap reads false and reverses both.
				boolean isSoundOn = (Boolean) AppPrefs.getPreference("Sound", StartGame.this);
				ImageView soundButton = (ImageView) v;
				soundButton.setImageResource(isSoundOn ? R.drawable.btn_sound_off : R.drawable.btn_sound);
				AppPrefs.savePreference(StartGame.this, "Sound", !isSoundOn);
			}
		});
		gridContainer.addView(soundButton);
		container.addView(gridContainer);
		
	}
	
	 /**
	  * Starts an asynchronous load. Only onCreate calls this, and only when ads are not removed,
	  * so at most one load runs per screen instance.
	  */
	 private void loadInterstitialAd() 
	 {
		 String adUnitId=getString(R.string.ADMOB_INTERSTITIAL_ID);
		 e2.f_2 adRequest = new e2.f_2.a_2().c();
		 p2.a_2.b(this,adUnitId,adRequest, 
					new p2.b_2()
		 			{
				       // Success callback: stores the result so that showInterstitialAd can use
				       // it.
				       @Override
				      public void b(p2.a_2 interstitialAd) {
				           // The interstitialAd reference will be null until
				           // an ad is loaded.
				           StartGame.this.interstitial = interstitialAd;
				       }
	
				       // Failure callback: clears the field, which leaves showInterstitialAd with
				       // nothing to show.
				       @Override
				       public void a(m_2 loadAdError) {
				    	   interstitial = null;
				       }
	 			});
		 
	 }
	 
	/**
	 * Pause dialog, opened by the back button or from restored state. It does not stop the timer
	 * itself, so callers stop it first, as onBackPressed does, or rely on the flag check in
	 * onResume.
	 */
	public void showResumeDialog()
	{
		resumeShown = true;
		
		final Dialog dialog = new Dialog(this, 
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.getWindow().getAttributes().windowAnimations = 
				R.style.dialogAnimaion;
		dialog.setContentView(R.layout.resume_game);
		dialog.setCancelable(false);
		ImageView resumeButton =dialog.findViewById(R.id.resume);
		ImageView mainMenu =dialog.findViewById(R.id.mainMenu);
		ImageView help =dialog.findViewById(R.id.help);
		
		ImageView restartGame =dialog.findViewById(R.id.restartGame);
		
		resumeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				//if in time limit mode start timer in this part
				if(mode.equalsIgnoreCase("classic"))
				{
					timer.startCounting();
				}
				else
				{
					timer.startCountdown();
				}
				
				
				// The flag is cleared before dismissing, so a later onResume no longer stops the
				// timer.
				resumeShown = false;
		    	dialog.dismiss();
		    	StartGame.this.overridePendingTransition(R.anim.dialog_enter, R.anim.dialog_exit);
				
			}
		});
		
		help.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				Intent ins = new Intent(StartGame.this,Instructions.class);
				// The timer is stopped only when the screen was not restored, and it is restarted
				// right after startActivity returns, since startActivity only queues the launch.
				// This screen's onPause stops it again once Instructions covers it.
				if(!restored)
					timer.stop();
		    	startActivity(ins);
		    	if(mode.equalsIgnoreCase("classic"))
				{
					timer.startCounting();
				}
				else
				{
					timer.startCountdown();
				}
				resumeShown = false;
		    	dialog.dismiss();
		    	StartGame.this.overridePendingTransition(R.anim.dialog_enter, R.anim.dialog_exit);
			}
		});
		
		mainMenu.setOnClickListener(new View.OnClickListener() 
		{
			
		@Override
		public void onClick(View v) 
		{
				Intent back = new Intent(StartGame.this,LightBulbMain.class);
			    back.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(back);
				// The flag is cleared because this screen stays alive under the menu, and a later
				// onResume would otherwise stop the timer.
				resumeShown = false;
				dialog.dismiss();
				StartGame.this.overridePendingTransition(R.anim.dialog_enter, R.anim.dialog_exit);
				 showInterstitialAd();
		  }
		});
		 	
		restartGame.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					// Restart replays the same mode and level on a new board through
					// startNextLevel.
					startNextLevel();
					
					resumeShown = false;
					dialog.dismiss();
					showInterstitialAd();
				}
				
		});
		
		dialog.show();
	}

	/**
	 * Replays the current mode and level on a new board, in a new StartGame that replaces this
	 * one. The board is put on the shared GameManager before the new StartGame starts, because
	 * its onCreate reads the board from there. Level strings are compared exactly as spelled,
	 * including "esay". A mode and level pair not listed here does nothing.
	 */
	public void startNextLevel()
	{
		
		GameManager gameManager = GameManager.getInstance();
		if (mode.equalsIgnoreCase("classic")&&
					level.equalsIgnoreCase("esay"))
		{
			LightbulbBoard board = new LightbulbBoard(5,5,0,0);
			gameManager.setModel(board);
			
			intent = new Intent(StartGame.this,StartGame.class);
			intent.putExtra("mode", "classic");
			intent.putExtra("level", "esay");
			startActivity(intent);
			overridePendingTransition(R.anim.dialog_enter, R.anim.dialog_exit);
			// This finish is the override below, which shows any loaded object before closing this
			// screen.
			finish();
		}
		else if ((this.mode.equalsIgnoreCase("classic")&&
				level.equalsIgnoreCase("medium")))
		{
			LightbulbBoard board = new LightbulbBoard(7,7,0,0);
			gameManager.setModel(board);
		
			intent = new Intent(StartGame.this,StartGame.class);
			intent.putExtra("mode", "classic");
			intent.putExtra("level", "medium");
			startActivity(intent);
			overridePendingTransition(R.anim.dialog_enter, R.anim.dialog_exit);
			finish();
		}
		
		else if ((this.mode.equalsIgnoreCase("classic") && level.equalsIgnoreCase("hard")))
		{
			LightbulbBoard board = new LightbulbBoard(9,9,0,0);
			gameManager.setModel(board);
			
			intent = new Intent(StartGame.this,StartGame.class);
			intent.putExtra("mode", "classic");
			intent.putExtra("level", "hard");
			startActivity(intent);
			overridePendingTransition(R.anim.dialog_enter, R.anim.dialog_exit);
			finish();
		}
		
		
		else if ((this.mode.equalsIgnoreCase("timeLimit") && level.equalsIgnoreCase("esay")))
		{
			LightbulbBoard board = new LightbulbBoard(5,5,60,90);
			gameManager.setModel(board);
			
			intent = new Intent(StartGame.this,StartGame.class);
			intent.putExtra("mode", "timeLimit");
			intent.putExtra("level", "esay");
			startActivity(intent);
			overridePendingTransition(R.anim.dialog_enter, R.anim.dialog_exit);
			finish();
		}
		
		else if ((this.mode.equalsIgnoreCase("timeLimit") && level.equalsIgnoreCase("medium")))
		{
			LightbulbBoard board = new LightbulbBoard(7,7,150,150);
			gameManager.setModel(board);
			
			intent = new Intent(StartGame.this,StartGame.class);
			intent.putExtra("mode", "timeLimit");
			intent.putExtra("level", "medium");
			startActivity(intent);
			overridePendingTransition(R.anim.dialog_enter, R.anim.dialog_exit);
			finish();
		}
		else if ((this.mode.equalsIgnoreCase("timeLimit") && level.equalsIgnoreCase("hard")))
		{
			LightbulbBoard board = new LightbulbBoard(9,9,250,300);
			gameManager.setModel(board);
			
			intent = new Intent(StartGame.this,StartGame.class);
			intent.putExtra("mode", "timeLimit");
			intent.putExtra("level", "hard");
			startActivity(intent);
			overridePendingTransition(R.anim.dialog_enter, R.anim.dialog_exit);
			finish();
		}
			
	}
	
	@Override
	public void onGameStarted() {
		
	}

	@Override
	public void onGameLoaded()
	{
		
	}

	@Override
	public void onMoveMade(MoveEvent move)
	{
		// BulbMarker moves return before any view or board work.
		if(move instanceof BulbMarker){
			
			return;
		}
		LightbulbBoard model = (LightbulbBoard) GameManager.getInstance().getModel();
		int x =0;
		int y =0;
		
		
		// Any move that is not a MoveStartEvent is cast to GridPosition, so only these move types
		// and BulbMarker may reach this listener.
		if(move instanceof MoveStartEvent){
			MoveStartEvent moveStarts=(MoveStartEvent)move;
			x=moveStarts.getRow();
			y=moveStarts.getColumn();
		}
		else{
			 GridPosition pos=(GridPosition)move;
			x=pos.getRow();
			y=pos.getColumn();
		}
		
		
		Bulb[][] bulb = model.getCells();
		
		final ConnectorView conn = connectorViews[x][y];
		final int x1=x;
		final int y1=y;
		
		// The rotation starts from the angle stored on the view, and the stored angle is raised by
		// 90 at once, so a second tap during the 300 ms animation starts from the new target.
		// Example: a stored 90 animates from 90 to 180 and stores 180.
		final float startAngle = conn.getAnimRotate();
		Log.d("anmion ","animation "+rotationAngle +" "+conn.getIndexValue() );
		
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(conn, "rotation",
        startAngle, startAngle + 90);
		rotationAngle = rotationAngle+90;
		conn.setAnimRotate(conn.getAnimRotate()+90);
		objectAnimator.setDuration(300);
		objectAnimator.setStartDelay(50);
		objectAnimator.start();
		
		objectAnimator.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator arg0) {
				
				Log.d("onstart index value","start index " +conn.isSourceConnected());
				// A connector that was lit before turning triggers a relight when the animation
				// starts, so cells cut off by the turn go dark at once. Otherwise onAnimationEnd
				// relights after the turn, so cells the connector newly reaches light only once it
				// has finished turning.
				if(conn.isSourceConnected()){
					
					StartGame.this.refreshConnections();
					//update hud information
					if(model.getPendingCount() >= 0)
					{
						StartGame.this.moves.setMoves(model.getPendingCount());
					}
					int lightCount = 0;
					// getConnectedCells is read as a flat list of row, column pairs, hence the
					// step of 2: [0, 1, 2, 3] means cells (0, 1) and (2, 3). Only cells whose bulb
					// view is on are counted, and setLitCount stores the total on the board.
					Vector cells = model.getConnectedCells();
					for(int i=0; i<cells.size(); i+=2)
					{
						BulbView view = bulbViews[(Integer)cells.get(i)][(Integer)cells.get(i+1)];
						if(view.isOn()) 
							lightCount++;
					}
					
					model.setLitCount(lightCount);
				}
			}
			
			@Override
			public void onAnimationRepeat(Animator arg0) {
				
			}
			
			
			@Override
			public void onAnimationEnd(Animator animator) {
				// Relights whenever the connector is unlit at this point. That covers both an
				// unlit start and a lit connector that the start-time relight turned off.
				if(conn.isSourceConnected()){
					return;
				}
				StartGame.this.refreshConnections();
				//update hud information
				if(model.getPendingCount() >= 0)
				{
					StartGame.this.moves.setMoves(model.getPendingCount());
				}
				int lightCount = 0;
				Vector cells = model.getConnectedCells();
				for(int i=0; i<cells.size(); i+=2)
				{
					BulbView view = bulbViews[(Integer)cells.get(i)][(Integer)cells.get(i+1)];
					if(view.isOn()) 
						lightCount++;
				}
				
				model.setLitCount(lightCount);
				Log.d("end index value","end index " + bulb[x1][y1].getNumber());
			}
			
			@Override
			public void onAnimationCancel(Animator arg0) {
				
			}
		});
		
	}

	@Override
	public void onTimerTick() 
	{
		
	}

	@Override
	public void onMoveUndone(MoveEvent move)
	{
		
	}

	@Override
	public void onGameReset() 
	{
		
	}
	
	/**
	 * Every finish of this screen first shows a loaded object, if there is one. showInterstitialAd
	 * clears the field, so the dialog buttons' own calls afterwards find nothing.
	 */
	@Override
	public void finish() 
	{	
		showInterstitialAd();
		super.finish();
	}
	
	/**
	 * Stops the timer and disables every cell view, so no further taps become moves. It then
	 * blinks the cells whose number is 1, 2, 4 or 8, the values with exactly one of the four
	 * opening bits set.
	 */
	@Override
	public void onGameEnded(GameEvent event) 
	{
		//timer logic 
		timer.stop();
		
		for(int i=0; i<this.bulbs.length; i++)
		{
			for(int j=0; j<this.bulbs[0].length; j++)
			{
				this.connectorViews[i][j].setEnabled(false);
				this.bulbViews[i][j].setEnabled(false);
			}
		}
		
		blinkAnimation	 = AnimationUtils.loadAnimation(this, R.anim.blinkanimation);
		
		for(int i=0; i<this.bulbs.length; i++)
		{
			for(int j=0; j<this.bulbs[0].length; j++)
			{
				if(this.bulbs[i][j].getNumber()== 1 || this.bulbs[i][j].getNumber()== 2 || this.bulbs[i][j].getNumber()== 4 || this.bulbs[i][j].getNumber()== 8)
				{
					bulbViews[i][j].startAnimation(blinkAnimation);
				}
			}
		}
		
		LightbulbBoard board = (LightbulbBoard) GameManager.getInstance().getModel();
		// isOver takes the game-over path through showEndDialog at once; otherwise the win dialog
		// waits for the blink animation to end.
		if(board.isOver()){
			//show normal game over dialog
			showEndDialog();
		}
		else
		{
			blinkAnimation.setAnimationListener(new Animation.AnimationListener()
			{
				
				@Override
				public void onAnimationStart(Animation arg0) 
				{
					
				}
				
				@Override
				public void onAnimationRepeat(Animation arg0) 
				{
					
					
				}
				
				@Override
				public void onAnimationEnd(Animation arg0) 
				{
					showWinDialog();
					
				}
			});
			
		}
	}
	
	/**
	 * super is not called, so the back button pauses the round with the resume dialog instead of
	 * leaving the screen.
	 */
	@Override
	public void onBackPressed() 
	{
		timer.stop();
		showResumeDialog();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
			super.onCreate(savedInstanceState);
		
			setContentView(R.layout.start_game);
			// A load is started only while ads are not removed; otherwise interstitial stays null
			// and every showInterstitialAd call does nothing.
			if(AppPrefs.isAdsRemoved(this)==false){
				loadInterstitialAd();
			}
			soundPlayer = MediaPlayer.create(StartGame.this, R.raw.laser2);
			soundPlayerAlt = MediaPlayer.create(StartGame.this, R.raw.laser2);
			
			highScores = HighScoreDatabase.getInstance(this);
			GameManager.getInstance().addGameListener(this);
		    GameManager.getInstance().addMoveListener(this);
		    
		    intent = getIntent();
		    mode = intent.getStringExtra("mode");
		    level = intent.getStringExtra("level");
		    DebugLog.logDebug("Start Game Mode",""+mode);
		    // By default the board is whatever is already on GameManager. A saved bundle overrides
		    // it and is written back to GameManager, so later moves apply to the restored board.
		    LightbulbBoard model = (LightbulbBoard) GameManager.getInstance().getModel();
		    boolean openDialogNormal = false;
			if(savedInstanceState != null)
			{
				restored = true;
				model = (LightbulbBoard) savedInstanceState.
						getSerializable("gameModel");
				mode = savedInstanceState.getString("mode");
				level = savedInstanceState.getString("level");
				GameManager.getInstance().setModel(model);
				
				// The resume and win dialogs are reopened before the board is built; showing them
				// reads no view field, and the timer is touched only when a button is clicked.
				boolean openDialog = savedInstanceState.getBoolean("baclpressed");
				if(openDialog)
					showResumeDialog();
				openDialogNormal = savedInstanceState.getBoolean("openDialogNormal");
				boolean opendialog = savedInstanceState.getBoolean("openDialog");
				if(opendialog)
					showWinDialog();
				
				
			}
			
			// rows and cols must be set before buildBoard, which sizes both view arrays from them.
			cols = model.getCols();
			rows = model.getRows();
			bulbs = model.getCells();
		
			buildBoard(model);
			refreshConnections();
			// the end dialog reads the timer, so it is reopened once the board exists
			if(openDialogNormal)
				showEndDialog();
		
	}	


	@Override
	protected void onDestroy()
	{
		GameManager.getInstance().removeMoveListener(this);
		GameManager.getInstance().removeGameListener(this);
		// Both players are released here, since a MediaPlayer holds native resources until
		// release.
		soundPlayer.release();
		soundPlayerAlt.release();
		super.onDestroy();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// Paired with onResume, which restarts the timer when the screen comes back.
		timer.stop();
	}

	@Override
	protected void onResume()
	{
	
		super.onResume();
		// The timer is started first and then stopped again if any dialog flag is set, so a screen
		// brought back under a dialog stays paused until a button restarts it.
		if(mode.equalsIgnoreCase("classic"))
		{
			timer.startCounting();
		}
		else
		{
			timer.startCountdown();
		}
		if(resumeShown==true||gameOverShown==true||winShown==true)
		{
			timer.stop();
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) 
	{
		// Key names must match those read in onCreate; "baclpressed" is spelled the same way in
		// both places.
		outState.putBoolean("baclpressed",resumeShown);
		outState.putBoolean("openDialogNormal", gameOverShown);
		outState.putBoolean("openDialog", winShown);
		
		outState.putInt("finalScore", finalScore);
	    outState.putString("tableName", tableName);
	    
		// The board is saved only when GameManager holds one, stored whole as a serializable
		// object so that onCreate can rebuild the same board after rotation.
		GameModel model = GameManager.getInstance().getModel();
		if(model != null) 
		{	
			outState.putSerializable(
				"gameModel", (LightbulbBoard) model);	
		}
		outState.putString("mode", mode);
		
		outState.putString("level", level);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Depth-first flood from (x, y): the cell is marked on, and each neighbour is entered only if
	 * this cell has the opening toward it, the neighbour has the opposite opening, and the
	 * neighbour is not yet on. Bit 2 leads to row x+1 and needs bit 1 there; bit 1 leads to x-1
	 * and needs 2; bit 8 leads to y+1 and needs 4; bit 4 leads to y-1 and needs 8. Each cell is
	 * set on before recursing, so none is entered twice.
	 */
	public void propagateConnection(int x, int y, Bulb[][] bulbs, boolean isInit)
	{
		bulbs[x][y].setOn(true);
		int num = bulbs[x][y].getNumber();
		
		// Only the first call, for the source, passes isInit; recursive calls pass false, so the
		// 50 is taken off the source number alone.
		if(isInit)
			num -= 50;
		
		// top
		if((num & 2) == 2 && x < rows - 1)
		{
			if((bulbs[x+1][y].getNumber() & 1) == 1)
			{
				if(!bulbs[x + 1][y].isOn())
				{
					// The neighbour's views are lit here, before recursing, because the recursive
					// call lights only its own neighbours.
					connectorViews[x+1][y].setSourceConnected(true);
					bulbViews[x+1][y].setBulbLighting(true);
					propagateConnection(x + 1, y, bulbs,false);
				}
			}
		}
		
		// down
		if((num & 1) == 1 && x > 0)
		{
			if((bulbs[x-1][y].getNumber() & 2) == 2)
			{
				if(!bulbs[x - 1][y].isOn())
				{
					connectorViews[x-1][y].setSourceConnected(true);
					bulbViews[x-1][y].setBulbLighting(true);
					propagateConnection(x - 1, y, bulbs,false);
				}
			}
		}
		
		// right
		if((num & 8) == 8 && y < cols - 1)
		{
			if((bulbs[x][y+1].getNumber() & 4) == 4)
			{
				if(!bulbs[x][y + 1].isOn())
				{	
					connectorViews[x][y+1].setSourceConnected(true);
					bulbViews[x][y+1].setBulbLighting(true);
					propagateConnection(x, y + 1, bulbs, false);
				}
			}
		}
		
		// left
		if((num & 4) == 4 && y > 0)
		{
			if((bulbs[x][y-1].getNumber() & 8) == 8)
			{
				if(!bulbs[x][y - 1].isOn())
				{
					connectorViews[x][y-1].setSourceConnected(true);
					bulbViews[x][y-1].setBulbLighting(true);
					propagateConnection(x, y - 1, bulbs, false);
				}
			}
		}
	}
	
	/**
	 * Uses the loaded object once and clears it, so repeated calls, such as finish followed by a
	 * dialog button, show at most one per load.
	 */
	public void showInterstitialAd()
	{
		if(interstitial!=null){
			interstitial.e(this);
			interstitial=null;
		}
	}
	
	/**
	 * Sets gameOverShown so that rotation reopens this dialog from onCreate. The layout comes from
	 * live values: the win layout when the timer's getSecond() and the board's pending count are
	 * both non-zero, otherwise the game-over layout. Example: 12 seconds left with 0 pending gives
	 * game over.
	 */
	public void showEndDialog()
	{
		gameOverShown = true;
		final LightbulbBoard board = (LightbulbBoard) GameManager.getInstance().getModel();
		final Dialog dialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimaion;
		
		//you win dialog or game over dialog checking
		Log.d("timere "," -- "+timer+" "+board);
		if(timer.getSecond()!=0 && board.getPendingCount()!=0){
			dialog.setContentView(R.layout.you_win_dialog);
			
		}else{
			dialog.setContentView(R.layout.game_over_dialog);
		}
		
		dialog.setCancelable(false);
		
		// The same ids are looked up whichever layout was chosen, so both layouts must provide
		// R.id.yes and R.id.no.
		ImageView startNext = dialog.findViewById(R.id.yes);
		ImageView mainMenu = dialog.findViewById(R.id.no);
		
		startNext.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				
				startNextLevel();
				dialog.dismiss();
				 showInterstitialAd();	
			}
		});
		
		mainMenu.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
		
				Intent back = new Intent(StartGame.this,LightBulbMain.class);
				back.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(back);
				dialog.dismiss();
				 showInterstitialAd();	
			}
		});
		
		dialog.show();
	}
}//end class
