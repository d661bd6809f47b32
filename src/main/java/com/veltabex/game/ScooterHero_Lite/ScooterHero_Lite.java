/*
 * Runs the game in a full-screen activity. onCreate builds a C_OPhoneApp, sizes its canvas from
 * the display, then stacks a GameView and an AdMob banner in one RelativeLayout. Lifecycle, key
 * and touch events are forwarded to the app object and the view. Banner visibility, banner
 * position and the switch to the MoreGames screen are each requested by posting a message to a
 * Handler, which applies the change on the looper of the thread that created it. The static adView
 * and mLayoutMode are shared with those handlers, and clickMoreGames and resumeMoreGames together
 * detach and re-attach the banner.
 */
package com.veltabex.game.ScooterHero_Lite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.LandeTo.API.MoreGames;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import oms.GameEngine.GameView;

public class ScooterHero_Lite extends Activity implements AdListener{
	
	public RelativeLayout 		activityLayout;
	private C_OPhoneApp 		cOPhoneApp;
	private GameView 			cView;
	/**
	 * Static so the static AdViewHandler can reach the banner; it is null after onDestroy.
	 */
	public static AdView adView = null;
	
	private boolean adViewStatus = true;
	
	private String AdMobID = "YOUR_ADMOB_PUBLISHER_ID";
	
	/**
	 * Holds a RelativeLayout rule id that is used directly as the banner's alignment rule; it is
	 * static so SetAdViewLayout can change it without an instance.
	 */
	private static int mLayoutMode = RelativeLayout.ALIGN_PARENT_TOP;
	
	/**
	 * Set by clickMoreGames to tell resumeMoreGames that the banner was removed from the layout
	 * and must be added again.
	 */
	private boolean mClickMoreGames = false;
	
	public boolean mTitleStatus = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);	
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		cOPhoneApp = new C_OPhoneApp(this);

		DisplayMetrics dm = new DisplayMetrics(); 
		this.getWindowManager().getDefaultDisplay().getMetrics(dm); 
				
		cOPhoneApp.getCLib().SetActivity(this);
		
		int scrWidth = 0;
		int scrHeight = 0;
		
		// Makes scrWidth the shorter side in either orientation, so an 800x480 landscape display
		// gives width 480 and height 800.
		if (dm.widthPixels < dm.heightPixels){
			scrWidth = dm.widthPixels;
			scrHeight = dm.heightPixels;
		}
		else{
			scrWidth = dm.heightPixels;
			scrHeight = dm.widthPixels;
		}
		
		boolean isHdpi = false;
		// Displays larger than 320x576 draw on a fixed canvas and scale it. For 480x800 the scale
		// is 1.5 by 800/576 (about 1.39), and scrHeight is then treated as 576.
		if(scrWidth > 320 || scrHeight > 576){
			isHdpi = true;
		}
		
		if(isHdpi){
			// Fixed 576-pixel-high canvas, scaled to the real screen height
			cOPhoneApp.getCLib().SetCanvaseSize(320, 576);
			cOPhoneApp.getCLib().getInput().SetScreenOffset(0, C_DEF.SCROFFSET);
			cOPhoneApp.getCLib().getGameCanvas().SetBackgroundDrawOffset(0, C_DEF.SCROFFSET);
			cOPhoneApp.getCLib().getGameCanvas().SetSpriteDrawOffset(0, C_DEF.SCROFFSET);
			cOPhoneApp.getCLib().SetCanvasScale((float)scrWidth / 320.0f, 
										((float)scrHeight) / 576.0f);
			scrHeight = 576;
		}
		else{
			// Smaller displays pass their real size and scaled density instead of using a fixed
			// canvas.
			cOPhoneApp.getCLib().SetReflashSize(scrWidth, scrHeight,dm.scaledDensity);
		}
		
		C_Global.g_ScreenScale_2_1 = 0;
		
		// Stores a half and a third of the height above 480, so a height of 576 gives 48 and 32.
		if(scrHeight > 480){
			C_Global.g_ScreenScale_2_1 = (scrHeight - 480) / 2;
			C_Global.g_ScreenScale_3_1 = (scrHeight - 480) / 3;
		}
			
		// Create the layout
        activityLayout = new RelativeLayout(this);
        setContentView(activityLayout);       
		
		// The GameView is added first so the banner, added after it, is drawn on top.
		cView = new GameView(this);
		cView.SetDraw(cOPhoneApp.getCLib());

		activityLayout.addView(cView);
		
		adView = new AdView(this, AdSize.BANNER,AdMobID);
		
		AdRequest request = new AdRequest();
		adView.setAdListener(this);
		adView.loadAd(request);
		
		RelativeLayout.LayoutParams adWhirlLayoutParams = new RelativeLayout.LayoutParams(   
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);   
		
		adWhirlLayoutParams.addRule(ScooterHero_Lite.mLayoutMode, RelativeLayout.TRUE);
		
		activityLayout.addView(adView, adWhirlLayoutParams);  
	}
	
	/**
	 * Sets or clears only the fullscreen bit in the window attributes. FLAG_LAYOUT_NO_LIMITS is
	 * added in both cases.
	 */
	public void FullScreen(boolean enable){  
        WindowManager.LayoutParams params = getWindow().getAttributes();  
        if (enable) {  
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;  
        } else {  
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);  
        }  
        getWindow().setAttributes(params);  
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);  
       }  
	
	@Override
    protected void onPause() {
		// The game and its view are paused before the superclass call.
		cOPhoneApp.onPause();
		cView.onPause();
        super.onPause();
    }
	
	@Override
    protected void onResume() {
		// Re-attaches the banner if the MoreGames screen detached it, before the game resumes.
		FullScreen(true);
		resumeMoreGames();
		
		cOPhoneApp.onResume();
		cView.onResume();
        super.onResume();
    }

	@Override
    protected void onDestroy() {
		cOPhoneApp.onDestory();
		cView.onDestory();
		adView = null;
        super.onDestroy();
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {					
		// The app object's return value decides whether the key counts as consumed.
		return cOPhoneApp.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
		return super.onKeyMultiple(keyCode, repeatCount, event);		
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return cOPhoneApp.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return cOPhoneApp.onTouchEvent(event);
	}

	@Override
	public void onDismissScreen(Ad arg0) {
	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
	}

	@Override
	public void onLeaveApplication(Ad arg0) {
	}

	@Override
	public void onPresentScreen(Ad arg0) {
	}

	@Override
	public void onReceiveAd(Ad arg0) {
	}
	
	/**
	 * Reads adViewStatus when the message is handled rather than when it is sent, so after quick
	 * repeated calls every message applies the latest value.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if(adViewStatus){
				adView.setVisibility(View.VISIBLE);
			}
			else{
				adView.setVisibility(View.GONE);
			}
		} 
	};
	
    /**
     * The handler ignores the bundle data; only the message's arrival triggers the update.
     */
    public void setAdVisibility(boolean status){
    	adViewStatus = status;
    	
    	Message msg = mHandler.obtainMessage();          
		Bundle b = new Bundle();          
		b.putString("text","VISIBLE"); 
		b.putInt("viz",0); 
		msg.setData(b);
		mHandler.sendMessage(msg);  
    }
    
    /**
     * Clears the opposite rule with 0 and sets the chosen one, so the banner moves between top and
     * bottom without keeping both rules. Any other mode yields params with neither rule. adView
     * must not be null here.
     */
    public static void AdViewHandler(){
    	RelativeLayout.LayoutParams adWhirlLayoutParams = new RelativeLayout.LayoutParams(
 	                   RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);    
	
	    if(mLayoutMode == RelativeLayout.ALIGN_PARENT_TOP){
	    	adWhirlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
 	        adWhirlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);  	
	    }
 	    else if(mLayoutMode == RelativeLayout.ALIGN_PARENT_BOTTOM){
 	    	adWhirlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);  	
 	    	adWhirlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
 	    }        	    
	
 	    adView.setLayoutParams(adWhirlLayoutParams);
 	    adView.invalidate();
   }
    
    /**
     * Stores the mode and leaves the relayout to mAdHandler.
     */
    public static void SetAdViewLayout(int layoutMode){
    	mLayoutMode = layoutMode;
    	Message msg = mAdHandler.obtainMessage();          
		Bundle b = new Bundle();          
		b.putString("text","VISIBLE"); 
		b.putInt("viz",0); 
		msg.setData(b);
		mAdHandler.sendMessage(msg);  
		
    }
    
    private static Handler mAdHandler = new Handler(){
		public void handleMessage(Message msg){
			ScooterHero_Lite.AdViewHandler();
		}
	};
	
	/**
	 * After MoreGames the banner has no parent and is added back. Otherwise only its layout params
	 * are refreshed, so a mode changed while paused takes effect.
	 */
	public void resumeMoreGames(){
		if(mClickMoreGames){
			mClickMoreGames = false;
			RelativeLayout.LayoutParams adWhirlLayoutParams = new RelativeLayout.LayoutParams(   
					RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);   
			adWhirlLayoutParams.addRule(ScooterHero_Lite.mLayoutMode, RelativeLayout.TRUE);
			
			activityLayout.addView(adView, adWhirlLayoutParams);
		}
		else if(adView != null){
			RelativeLayout.LayoutParams adWhirlLayoutParams = new RelativeLayout.LayoutParams(   
					RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);   
			adWhirlLayoutParams.addRule(ScooterHero_Lite.mLayoutMode, RelativeLayout.TRUE);
			
 	        adView.setLayoutParams(adWhirlLayoutParams);
		}
	}
	
	public void clickMoreGames(){		
		mClickMoreGames = true;
		
		Message msg = mMoreGames.obtainMessage();          
		Bundle b = new Bundle();          
		b.putString("text","VISIBLE"); 
		b.putInt("viz",0); 
		msg.setData(b);
		mMoreGames.sendMessage(msg);  
	}
	
	private Handler mMoreGames = new Handler(){
		public void handleMessage(Message msg){
			ScooterHero_Lite.this.moreGames();
		}
	};
	
	/**
	 * The banner is removed so resumeMoreGames can add it again: addView throws if the view still
	 * has a parent.
	 */
	private void moreGames(){		
		activityLayout.removeView(adView);
		
		Intent intent = new Intent(ScooterHero_Lite.this, MoreGames.class);
		startActivity(intent);
	}
}
