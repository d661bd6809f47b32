/*
 * Static helpers that the game screens share: they set game state and mode, open the store or
 * more-games links, toggle sound and music, turn raw touch input into flag bits, draw numbers as
 * digit sprites, and read or raise per-mode high scores. They keep no state of their own.
 * Everything goes through C_Global (state, mode, difficulty, touch flags, random source) and
 * C_Save's static fields (sound and music status, high scores).
 */
package com.veltabex.game.ScooterHero_Lite;

import android.content.Intent;
import android.net.Uri;

import oms.GameEngine.C_Lib;

public class C_PUB {
	
	public static void setGameState(int mGameState) {
		C_Global.g_GameState = mGameState;
	}   
	
	public static void setGameMode(int mGameMode) {
		C_Global.g_GameMode = mGameMode;
	}
	
    /**
     * GetActivity must return a ScooterHero_Lite for the cast to work. Touch values are cleared
     * afterwards so the tap that opened the link is not read again.
     */
    public static void To_More(C_Lib c_lib)
    {
    	ScooterHero_Lite activity = (ScooterHero_Lite)c_lib.GetActivity();
    	if(activity != null){
    		activity.clickMoreGames();
    	}
    	InitTouchVar();
    }

    public static void To_Buy(C_Lib c_lib)
    {
  		// Opens the store page through an ACTION_VIEW intent; NEW_TASK lets it start as its own
  		// task.
  		Uri uri = Uri.parse("market://details?id=com.veltabex.game.ScooterHero_Paid");  
  		Intent it = new Intent(Intent.ACTION_VIEW, uri);  
  		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  		c_lib.GetActivity().startActivity(it);  		
  		InitTouchVar();
    }
    
    public static void To_AD(C_Lib c_lib)
    {
    	ScooterHero_Lite activity = (ScooterHero_Lite)c_lib.GetActivity();
    	if(activity != null){
    		activity.clickMoreGames();
    	}
    	InitTouchVar();
    }

	/**
	 * Covers the row at y=320 with 36 copies of one pause sprite, 16 px apart, from x=-48 to x=512
	 * (35*16-48).
	 */
	public static void showPauseSCR(C_Lib c_lib){
		// Clear Screen 
		for(int i = 0; i < 36; i++)
			c_lib.getGameCanvas().WriteSprite(R.drawable.act_pause00,
			 i * 16 - 48, 320, C_DEF.SPD_PAUSESCR);
	}
    /**
     * Toggles sound from the media manager's current status, which is first stored in
     * C_Save.g_SoundStatus. The click plays only while sound is enabled, so it comes after
     * enabling and before disabling.
     */
    public static void setSoundStatus(C_Lib c_lib)
    {
    	C_Save.g_SoundStatus = c_lib.getMediaManager().GetSoundStatus();
    	if( !C_Save.g_SoundStatus )
    	{
    		c_lib.getMediaManager().SetSoundEnable(true);
    		C_Media.PlaySound(C_Media.SFX_CLICK);/*Click*/
    	}
    	else
    	{
    		C_Media.PlaySound(C_Media.SFX_CLICK);/*Click*/
    		c_lib.getMediaManager().SetSoundEnable(false);
    	}
    }

    /**
     * Same toggle for music. Switching on restarts menu music only in MODE_OPEN. Switching off
     * stops the background channel before media is disabled.
     */
    public static void setMusicStatus(C_Lib c_lib)
    {
    	C_Save.g_MusicStatus = c_lib.getMediaManager().GetMediaStatus();
    	if( !C_Save.g_MusicStatus )
    	{
    		c_lib.getMediaManager().SetMediaEnable(true);
    		C_Media.PlaySound(C_Media.SFX_CLICK);/*Click*/
    		if(C_Global.g_GameMode == C_DEF.MODE_OPEN){
    			C_Media.PlayMenuMusic();
    		}
    	}
    	else
    	{
    		C_Media.PlaySound(C_Media.SFX_CLICK);/*Click*/
    		c_lib.getMediaManager().CH_MediaStop(C_Media.BGM_MUSICCHANNEL);
    		c_lib.getMediaManager().SetMediaEnable(false);
    	}
    }
	
	public static void InitTouchVar()
	{
		C_Global.g_TouchFlag = 0;
		C_Global.g_Touch_X = 0;
		C_Global.g_Touch_Y = 0; 
	}
	
	/**
	 * TOUCHDOWN, TOUCHMOVE and TOUCHUP last for one call and are cleared at its start, while
	 * ISTOUCH stays set between calls until an up event. The checks run in order, so if down and
	 * move both report in one call the move position wins, and an up ends the call with ISTOUCH
	 * off and coordinates at 0.
	 */
	public static void input_CHKTouchDown(C_Lib c_lib)
	{
	    /*Clear the Flag*/	    			    
    	C_Global.g_TouchFlag &= ~C_DEF.TOUCHDOWN;
    	C_Global.g_TouchFlag &= ~C_DEF.TOUCHMOVE;
    	C_Global.g_TouchFlag &= ~C_DEF.TOUCHUP;
	    
		if(c_lib.getInput().CHKTouchDown())
		{
			C_Global.g_TouchFlag |= C_DEF.ISTOUCH;
			C_Global.g_TouchFlag |= C_DEF.TOUCHDOWN;
			C_Global.g_Touch_X = c_lib.getInput().GetTouchDownX();
			C_Global.g_Touch_Y = c_lib.getInput().GetTouchDownY();
		}
		
		if(c_lib.getInput().CHKTouchMove())
		{
			C_Global.g_TouchFlag |= C_DEF.ISTOUCH;
			C_Global.g_TouchFlag |= C_DEF.TOUCHMOVE;
			C_Global.g_Touch_X = c_lib.getInput().GetTouchMoveX();
			C_Global.g_Touch_Y = c_lib.getInput().GetTouchMoveY();
		}
		
		if(c_lib.getInput().CHKTouchUp())
		{
			C_Global.g_TouchFlag &= ~C_DEF.ISTOUCH;
			C_Global.g_TouchFlag |= C_DEF.TOUCHUP;
			C_Global.g_Touch_X = 0;
			C_Global.g_Touch_Y = 0;
		}
	}
	
	
	/**
	 * Draws |number| right to left: the ones digit at x, each further digit s pixels left, at most
	 * 8 digits. For -42: 2 at x, 4 at x-s, then the minus sprite (table entry 10) at x-3s, since i
	 * is 2 after the loop.
	 */
	public static void ShowNum(long number, int x, int y, int s,C_Lib c_lib)
	{
		long Value = number;
		Value = Math.abs(Value);
		int Num = 0;
		int i = 0;
		for(i = 0 ; i < 8 ; i++)
		{
			if( (Value != 0) || ((i == 0)))//为0时显示单个的0
			{
				Num = (int)(Value%10);
				Value = Value / 10;
				c_lib.getGameCanvas().WriteSprite(C_DEF.TESTNUMTBL[Num], x - i*s , y, 0x7);
			}
			else
			{
				break;
			}				
		}
		if( number < 0 )
		{
			//for sign -
			c_lib.getGameCanvas().WriteSprite(C_DEF.TESTNUMTBL[10], x - (i+1)*s, y, 0x7);
		}
	}
	
	/**
	 * ACTPtr gives sprite ids for digits 0-9. Digits go right to left and are zero-padded to
	 * NumLenth, capped at 8. Left and right alignment both put the ones digit at x.
	 */
	public static void ShowNum(int number, int x, int y, int s ,int NumLenth ,int Align,int[] ACTPtr, int ACT_SPD,C_Lib c_lib)
	{
		int Num = 0;
		int Value = number;
		
		Value = Math.abs(Value);
		
		switch(Align)
		{
			case C_DEF.ALIGN_LEFT:
			{
				for(int i = 0 ; i < 8 ; i++)
				{
					if( (Value != 0) || (i < NumLenth))// pad with 0 up to NumLenth digits
					{
						Num = Value%10;
						Value /= 10;
						c_lib.getGameCanvas().WriteSprite(ACTPtr[Num], x - i*s , y, ACT_SPD);
					}
					else
					{
						break;
					}	
				}
			}
			break;
			case C_DEF.ALIGN_RIGHT:
			{
				for(int i = 0 ; i < 8 ; i++)
				{
					if( (Value != 0) || (i < NumLenth))// pad with 0 up to NumLenth digits
					{
						Num = Value%10;
						Value /= 10;
						c_lib.getGameCanvas().WriteSprite(ACTPtr[Num], x - i*s , y, ACT_SPD);
					}
					else
					{
						break;
					}	
				}
			}
			break;
			// Centres by shifting the ones digit right by half the width in whole digits: 1234
			// with NumLenth 3 and s=10 gives l=4, startX=x+20, digits at x+20, x+10, x, x-10.
			case C_DEF.ALIGN_MID:
			{
				int l = getScoreLength(Value);
				if(l < NumLenth)
					l = NumLenth;
				
				int startX = x + (l / 2 * s);
				
				for(int i = 0 ; i < 8 ; i++)
				{
					if( (Value != 0) || (i < NumLenth))// pad with 0 up to NumLenth digits
					{
						Num = Value%10;
						Value /= 10;
						c_lib.getGameCanvas().WriteSprite(ACTPtr[Num], startX - i*s , y, ACT_SPD);
					}
					else
					{
						break;
					}	
				}	
			}
			break;
		}
	}
	
	/**
	 * Counts decimal digits by raising a power of ten until it passes num: 9 gives 1, 10 gives 2,
	 * 999 gives 3; 0 and negatives give 1.
	 */
	public static int getScoreLength(int num){
		int l = 10;
		int i = 1;
		
		while(num >= l){
			l *= 10;
			i ++;
		}
		
		return i;
	}

	/**
	 * Returns 0..Ran-1; Ran must be positive, since Random.nextInt throws otherwise.
	 */
	public static int Random(int Ran)
	{
		int retV = 0;
	    retV = C_Global.m_random.nextInt(Ran);
		retV %= Ran;		
		return retV;
	}
	
	public static double AngleToRadian(double Angle)
	{
		double Radian = Math.PI * Angle / 180;
		return Radian;
	}
	
	public static double RadianToAngle(double Radian)
	{
		double Angle = Radian * 180 / Math.PI;
		return Angle;
	}
	
	/**
	 * Hard difficulty reads the plain fields and any other difficulty reads the _E fields.
	 * MODE_QUICKHURDLE maps to the CrazyJump scores, and an unknown mode returns 0.
	 */
	public static int GetGameHighScore(int Mode)
	{
		int High = 0;
		
		if( C_Global.g_Difficult == C_DEF.DIFFICULT_HARD )
		{
			switch(Mode)
			{
			case C_DEF.MODE_SUPERMEDAL:
				High = C_Save.g_HS_SuperMedal;
				break;						
			case C_DEF.MODE_GASPLANT:
				High = C_Save.g_HS_GasPlant;
				break;
			case C_DEF.MODE_SKILLSCHOOL:
				High = C_Save.g_HS_SkillSchool;
				break;
			case C_DEF.MODE_QUICKHURDLE:
				High = C_Save.g_HS_CrazyJump;
				break;
			}
		}else
		{
			switch(Mode)
			{
			case C_DEF.MODE_SUPERMEDAL:
				High = C_Save.g_HS_SuperMedal_E;
				break;						
			case C_DEF.MODE_GASPLANT:
				High = C_Save.g_HS_GasPlant_E;
				break;
			case C_DEF.MODE_SKILLSCHOOL:
				High = C_Save.g_HS_SkillSchool_E;
				break;
			case C_DEF.MODE_QUICKHURDLE:
				High = C_Save.g_HS_CrazyJump_E;
				break;
			}	
		}
		
		return High;
		
	}
	
	/**
	 * Raises the stored score only when Score is higher, for the current difficulty and mode. The
	 * change stays in memory until C_Save.UpdataData writes it out.
	 */
	public static void SetGameHighScore(int Mode, int Score)
	{
		if( C_Global.g_Difficult == C_DEF.DIFFICULT_HARD )
		{
			switch(Mode)
			{
			case C_DEF.MODE_SUPERMEDAL:
				if(Score > C_Save.g_HS_SuperMedal)
					C_Save.g_HS_SuperMedal = Score;
				break;						
			case C_DEF.MODE_GASPLANT:
				if(Score > C_Save.g_HS_GasPlant)
					C_Save.g_HS_GasPlant = Score;
				break;
			case C_DEF.MODE_SKILLSCHOOL:
				if(Score > C_Save.g_HS_SkillSchool)
					C_Save.g_HS_SkillSchool = Score;
				break;
			case C_DEF.MODE_QUICKHURDLE:
				if(Score > C_Save.g_HS_CrazyJump)
					C_Save.g_HS_CrazyJump = Score;
				break;
			}
		}else
		{
			switch(Mode)
			{
			case C_DEF.MODE_SUPERMEDAL:
				if(Score > C_Save.g_HS_SuperMedal_E)
					C_Save.g_HS_SuperMedal_E = Score;
				break;						
			case C_DEF.MODE_GASPLANT:
				if(Score > C_Save.g_HS_GasPlant_E)
					C_Save.g_HS_GasPlant_E = Score;
				break;
			case C_DEF.MODE_SKILLSCHOOL:
				if(Score > C_Save.g_HS_SkillSchool_E)
					C_Save.g_HS_SkillSchool_E = Score;
				break;
			case C_DEF.MODE_QUICKHURDLE:
				if(Score > C_Save.g_HS_CrazyJump_E)
					C_Save.g_HS_CrazyJump_E = Score;
				break;
			}
		}	
	}
}
