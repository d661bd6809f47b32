/*
 * Draws the in-game HUD and advances the score, life and blood-bar values held in C_Global. On
 * each call, showGameInfo (or ShowQuickHurdleInfo in quick-hurdle mode) first steps the heart-loss
 * animation in ShowGameLife. showGameInfo also moves pending prize points into the score every
 * other frame through calGameScore. Every number is drawn by ShowNum from a per-digit sprite
 * table. Left-side x positions subtract g_ScreenScale_3_1 and right-side ones add it.
 */
package com.veltabex.game.ScooterHero_Lite;

import oms.GameEngine.C_Lib;

public class C_GameInfo
{
	public static final int GAMEINFO_Y = 25;	
	private C_Lib c_lib ;

	/**
	 * Blood-bar values are 16.16 fixed point and are read in whole units after >>16: a full bar is
	 * 83, a supply pickup adds 20, and the other two constants are 0.25 and 32.
	 */
	public static final int BLOODBARLEN = 5439488;
	public static final int BLOODBARPRISE = 1310720;
	public static final int BLOODBARPINC = 0x4000;
	public static final int BLOODBARWARNING = 2097152;	//警告

	public static final int PROPSHOW_X = 30;
	public static final int PROPSHOW_Y = 290;
	
	public C_GameInfo(C_Lib lib) 
	{
		c_lib =lib;	
	}
	
	public void showGameProp()
	{
		// Hints appear only while the game is running; on easy they vanish once the last heart
		// starts shrinking or no life is left.
		if(C_Global.g_GameState == C_DEF.STATE_RUNNING)
		{
			if(C_Global.g_Difficult==C_DEF.DIFFICULT_EASY)
			{
				if((C_Global.g_LifeScale != C_DEF.LIFESCALE_INIT) && (C_Global.g_Life==1))
					return;
				if(C_Global.g_Life==0)
					return;
			}
						
			//道具使用时提示
			int XVal = PROPSHOW_X - C_Global.g_ScreenScale_3_1 + PROPSHOW_X*1;
			int YVal = PROPSHOW_Y;
			switch(C_Global.g_CarPropCtrl)
			{
				case C_DEF.PROPTOFLY:		//Fly
					// The icon is lit on frames whose count mod 16 is 9 to 15, so it blinks once
					// g_FlyDlyTime is 60 or less and stays lit above that; the beeping starts
					// below 60.
					if (c_lib.getVBLCount()%16>8 || C_Global.g_FlyDlyTime>60)
					{
						c_lib.getGameCanvas().WriteSprite(R.drawable.act_propc00,XVal,YVal,C_DEF.SPD_GAMEINFO) ;
						c_lib.getGameCanvas().WriteSprite(R.drawable.act_propc09,XVal,YVal,C_DEF.SPD_GAMEINFO) ;
					}
					
					if (C_Global.g_FlyDlyTime<60)
						C_Media.PropDlyTimeSound();
						
					break ;
					
				case C_DEF.PROPTOPRISE:		//气泡
					if (c_lib.getVBLCount()%16>8 || C_Global.g_BubbleDlyTime>60)
					{
						c_lib.getGameCanvas().WriteSprite(R.drawable.act_propc00,XVal,YVal,C_DEF.SPD_GAMEINFO) ;
						c_lib.getGameCanvas().WriteSprite(R.drawable.act_propc0a,XVal,YVal,C_DEF.SPD_GAMEINFO) ;
					}
						
					if (C_Global.g_BubbleDlyTime<60)
						C_Media.PropDlyTimeSound();

					break ;
			}
		}
	}
	
	public void showGameInfo()
	{
			// This runs first so the heart-loss animation advances on every HUD call; it may post
			// the fail state.
			ShowGameLife();
			
			// Runs on even frames only, which halves the rate at which the score counts up.
			if(c_lib.getVBLCount()%2==0)
				calGameScore();
			
			int Score_x ,HighScore_x ;
			int HighScore = 0 ;
			
			switch (C_Global.g_GameMode)
			{
				case C_DEF.MODE_SUPERMEDAL:
				{
					HighScore = C_PUB.GetGameHighScore(C_Global.g_GameMode) ;
					
					if(C_Global.g_Difficult==C_DEF.DIFFICULT_HARD)
					{
						HighScore_x = 100 - C_Global.g_ScreenScale_3_1;
						Score_x = 300 + C_Global.g_ScreenScale_3_1;
					}
					else
					{
						HighScore_x = 190 - C_Global.g_ScreenScale_3_1;
						Score_x = 320  + C_Global.g_ScreenScale_3_1;
					}
					
					c_lib.getGameCanvas().WriteSprite(R.drawable.act_numa0a,HighScore_x,GAMEINFO_Y,C_DEF.SPD_GAMEINFO) ;	//Best
					
					//num
					ShowNum(HighScore, HighScore_x+20, GAMEINFO_Y, 14, 4, C_DEF.ALIGN_LEFT,C_DEF.ScorceNumaTBL,C_DEF.SPD_GAMEINFO);
					
					c_lib.getGameCanvas().WriteSprite(R.drawable.act_numa0b,Score_x+0,GAMEINFO_Y,C_DEF.SPD_GAMEINFO);
					c_lib.getGameCanvas().WriteSprite(R.drawable.act_numa0c,Score_x+26,GAMEINFO_Y,C_DEF.SPD_GAMEINFO);

					ShowNum(C_Global.g_CurScore, Score_x+32, GAMEINFO_Y, 14, 4, C_DEF.ALIGN_LEFT,C_DEF.ScorceNumaTBL,C_DEF.SPD_GAMEINFO);
				}
				break;
				
				case C_DEF.MODE_GASPLANT:
				{
					HighScore  = C_PUB.GetGameHighScore(C_Global.g_GameMode);
					
					// Gas-plant mode adds the blood bar, and its current score is right-aligned
					// with the last digit at Score_x+1.
					ShowBloodBar();
					
					HighScore_x = 210  - C_Global.g_ScreenScale_3_1 ;
					Score_x = 400  + C_Global.g_ScreenScale_3_1;
					
					c_lib.getGameCanvas().WriteSprite(R.drawable.act_numa0a,HighScore_x,GAMEINFO_Y,C_DEF.SPD_GAMEINFO) ;	//Best
					
					//num
					ShowNum(HighScore, HighScore_x+20, GAMEINFO_Y, 14, 5, C_DEF.ALIGN_LEFT,C_DEF.ScorceNumaTBL,C_DEF.SPD_GAMEINFO);												
					c_lib.getGameCanvas().WriteSprite(R.drawable.act_numb0a,Score_x,GAMEINFO_Y,C_DEF.SPD_GAMEINFO);
					ShowNum(C_Global.g_CurScore, Score_x+1, GAMEINFO_Y, 18, 5, C_DEF.ALIGN_RIGHT,C_DEF.ScorceNumbTBL,C_DEF.SPD_GAMEINFO);
				}
				break;
				
				case C_DEF.MODE_SKILLSCHOOL:
				{
					HighScore  = C_PUB.GetGameHighScore(C_Global.g_GameMode);
										
					if(C_Global.g_Difficult==C_DEF.DIFFICULT_HARD)
					{
						HighScore_x = 100 - C_Global.g_ScreenScale_3_1;
						Score_x = 300 + C_Global.g_ScreenScale_3_1;
					}
					else
					{
						HighScore_x = 190 - C_Global.g_ScreenScale_3_1;
						Score_x = 320  + C_Global.g_ScreenScale_3_1;
					}
					
					c_lib.getGameCanvas().WriteSprite(R.drawable.act_numa0a,HighScore_x,GAMEINFO_Y,C_DEF.SPD_GAMEINFO) ;	//Best
					
					//num
					ShowNum(HighScore, HighScore_x+20, GAMEINFO_Y, 14, 4, C_DEF.ALIGN_LEFT,C_DEF.ScorceNumaTBL,C_DEF.SPD_GAMEINFO);
					
					c_lib.getGameCanvas().WriteSprite(R.drawable.act_numa0d,Score_x+0,GAMEINFO_Y,C_DEF.SPD_GAMEINFO);
					c_lib.getGameCanvas().WriteSprite(R.drawable.act_numa0c,Score_x+26,GAMEINFO_Y,C_DEF.SPD_GAMEINFO);

					ShowNum(C_Global.g_CurScore, Score_x+32, GAMEINFO_Y, 14, 4, C_DEF.ALIGN_LEFT,C_DEF.ScorceNumaTBL,C_DEF.SPD_GAMEINFO);
				}				
				break ;

			}					
			
			c_lib.getGameCanvas().WriteSprite(R.drawable.act_btn00,C_DEF.POS_PAUSE_X+C_Global.g_ScreenScale_3_1,GAMEINFO_Y,3)	;	 //暂停按钮
		
	}
	

	/**
	 * Easy difficulty only. While g_LifeScale differs from LIFESCALE_INIT, the top filled heart
	 * shrinks by 0.1 per call. At 0 or below the scale resets and one life is lost; then either
	 * the fail state is posted or, in gas-plant mode, the blood bar refills.
	 */
	private void ShowGameLife()
	{
		if(C_Global.g_Difficult!=C_DEF.DIFFICULT_EASY)
			return;
		
		int X =0;
		int Y =0;
		

		
		if(C_Global.g_LifeScale!=C_DEF.LIFESCALE_INIT)
		{
			C_Global.g_LifeScale-=0.1f;
			if(C_Global.g_LifeScale<=0)
			{
				C_Global.g_LifeScale = C_DEF.LIFESCALE_INIT;
				C_Global.g_Life--;
				if(C_Global.g_Life==0)
				{
					c_lib.getMessageMgr().SendMessage(0, C_DEF.MSG_STATE, C_DEF.STATE_FAIL);	
				}
				else
				{
					if(C_Global.g_GameMode == C_DEF.MODE_GASPLANT)
						C_Global.g_BloodBarLen = C_GameInfo.BLOODBARLEN;
				}
			}
		}

		switch(C_Global.g_GameMode)
		{
			case C_DEF.MODE_GASPLANT:
			{
				// Hearts go on a second row (y 50) because the blood bar occupies the first.
				X = 100;
				Y = GAMEINFO_Y*2;				
			}
			break ;

			default:
			{
				X = 60;
				Y = GAMEINFO_Y;				
			}					
			break ;

		}				
		
		X = X - C_Global.g_ScreenScale_3_1;

		for(int i =0;i<3;i++)
		{
			c_lib.getGameCanvas().WriteSprite(R.drawable.act_heart00,i*28+X,Y,C_DEF.SPD_GAMEINFO);
			if(C_Global.g_Life>i)
			{
				// Only heart g_Life-1 is scaled: with 2 lives, heart 1 shrinks and heart 0 stays
				// full.
				if(C_Global.g_LifeScale!=C_DEF.LIFESCALE_INIT && (C_Global.g_Life-1)==i)
					c_lib.getGameCanvas().WriteSprite(R.drawable.act_heart01,i*28+X,Y,C_DEF.SPD_GAMEINFO,0,C_Global.g_LifeScale);
				else
					c_lib.getGameCanvas().WriteSprite(R.drawable.act_heart01,i*28+X,Y,C_DEF.SPD_GAMEINFO);
			}
		}
	}
	
	private void ShowBloodBar()
	{
		int BloodBar_x;
		BloodBar_x = 75 - C_Global.g_ScreenScale_3_1 ;		
		c_lib.getGameCanvas().WriteSprite(R.drawable.act_bloodbar01,BloodBar_x,GAMEINFO_Y,C_DEF.SPD_GAMEINFO) ;
		
		// This sprite is offset by the bar length in whole units, so a full bar (83) draws it 83
		// to the right of the left edge.
		c_lib.getGameCanvas().WriteSprite(R.drawable.act_bloodbar02,(C_Global.g_BloodBarLen>>16)+BloodBar_x,GAMEINFO_Y,C_DEF.SPD_GAMEINFO) ;
		c_lib.getGameCanvas().WriteSprite(R.drawable.act_bloodbar00,BloodBar_x,GAMEINFO_Y,C_DEF.SPD_GAMEINFO) ;
	}
	

	/**
	 * The step size grows with the backlog: above 50 it is 5, above 100 it is 10, above 1000 it is
	 * 100, and above 5000 it is 500. For example, 120 pending moves 10 into the score and leaves
	 * 110. Each step is below its threshold, so a positive backlog always covers it.
	 */
	public  void calGameScore()
	{
		int Add = 1;

		if(C_Global.g_PriseSocre>50)
			Add = 5;
		
		if(C_Global.g_PriseSocre>100)
			Add = 10;
		
		if(C_Global.g_PriseSocre>1000)
			Add = 100;
		
		if(C_Global.g_PriseSocre>5000)		
			Add = 500;
		
		if(C_Global.g_PriseSocre!=0)
		{
			if(C_Global.g_PriseSocre>0)
			{
				if(C_Global.g_PriseSocre>=Add)
				{
					C_Global.g_PriseSocre-=Add;
					C_Global.g_CurScore+=Add;				
				}				
			}			
			else
			{
				// A negative backlog always steps by 1, because Add grows only above 50: the score
				// drops by 1 and the backlog rises by 1 toward 0.
				if(C_Global.g_PriseSocre<=Add)
				{
					C_Global.g_PriseSocre+=Add;
					C_Global.g_CurScore-= Add;				
				}				
			}	
		}		
		
		// The score is clamped at 0 even while a negative backlog keeps draining.
		if(C_Global.g_CurScore<0)
			C_Global.g_CurScore=0;
		
		if(C_Global.g_GameMode==C_DEF.MODE_GASPLANT)
		{
			C_Global.g_BloodBarLen+= C_Global.g_GetSupply;
			C_Global.g_GetSupply=0;
			if(C_Global.g_BloodBarLen>C_GameInfo.BLOODBARLEN)
				C_Global.g_BloodBarLen=C_GameInfo.BLOODBARLEN;
		}
	}
	
	/**
	 * Queues points for calGameScore to count in over later frames; negative values queue a
	 * deduction.
	 */
	public static void setGamePriseScore( int Score)
	{
		C_Global.g_PriseSocre+=Score;
	}

	
	/**
	 * Queues 20 units, which calGameScore applies in gas-plant mode.
	 */
	public static void GetGameSupply( )
	{			
		C_Global.g_GetSupply+=BLOODBARPRISE;
	}
	
	/**
	 * Counts decimal digits: 0 and any negative value give 1, and 10 gives 2.
	 */
	public  int getScoreLength( int num)
	{
		int Length = 10;
		int bit = 1;
		while(num>=Length)
		{
			Length*=10;
			bit++;
		}
		
		return bit;
	}
	
	
	/**
	 * On easy this also draws the hearts and shifts both scores to the right; unlike showGameInfo,
	 * it never calls calGameScore.
	 */
	public void ShowQuickHurdleInfo()
	{
		int Score_x ,HighScore_x ;
		int HighScore = 0 ;
		
		if(C_Global.g_Difficult==C_DEF.DIFFICULT_EASY)
		{			
			ShowGameLife();
		
			HighScore_x = 200 - C_Global.g_ScreenScale_3_1;
			Score_x = 400  + C_Global.g_ScreenScale_3_1;
			
			HighScore=C_PUB.GetGameHighScore(C_DEF.MODE_QUICKHURDLE);
			
			c_lib.getGameCanvas().WriteSprite(R.drawable.act_numa0a,HighScore_x,GAMEINFO_Y,C_DEF.SPD_GAMEINFO) ;	//Best
			
			//num
			ShowNum(HighScore, HighScore_x+20, GAMEINFO_Y, 14, 5, C_DEF.ALIGN_LEFT,C_DEF.ScorceNumaTBL,C_DEF.SPD_GAMEINFO);
			c_lib.getGameCanvas().WriteSprite(R.drawable.act_numb0a,Score_x,GAMEINFO_Y,C_DEF.SPD_GAMEINFO);
			
			ShowNum(C_Global.g_CurScore, Score_x+1, GAMEINFO_Y, 18, 5, C_DEF.ALIGN_RIGHT,C_DEF.ScorceNumbTBL,C_DEF.SPD_GAMEINFO);
		}
		else
		{			
			HighScore_x = 100 - C_Global.g_ScreenScale_3_1;
			Score_x = 340  + C_Global.g_ScreenScale_3_1;
			
			HighScore=C_PUB.GetGameHighScore(C_DEF.MODE_QUICKHURDLE);
			
			c_lib.getGameCanvas().WriteSprite(R.drawable.act_numa0a,HighScore_x,GAMEINFO_Y,C_DEF.SPD_GAMEINFO) ;	//Best
			
			//num
			ShowNum(HighScore, HighScore_x+20, GAMEINFO_Y, 14, 5, C_DEF.ALIGN_LEFT,C_DEF.ScorceNumaTBL,C_DEF.SPD_GAMEINFO);
			c_lib.getGameCanvas().WriteSprite(R.drawable.act_numb0a,Score_x,GAMEINFO_Y,C_DEF.SPD_GAMEINFO);
			ShowNum(C_Global.g_CurScore, Score_x+1, GAMEINFO_Y, 18, 5, C_DEF.ALIGN_RIGHT,C_DEF.ScorceNumbTBL,C_DEF.SPD_GAMEINFO);
		}
	}
	
	
	/**
	 * Draws from the least significant digit leftward, s units apart, using ACTPtr[digit]. Digits
	 * continue while any remain or until NumLenth have been drawn, so short numbers get leading
	 * zeros; the loop stops after 8 digits.
	 */
	public void ShowNum(int number,int x,int y ,int s,int NumLenth,int Align ,int[] ACTPtr,int ACT_SPD)
	{
		int Num;
		int digit ;
		int Bit;
		int startX ;
		
		switch (Align)
		{
			case C_DEF.ALIGN_LEFT :
			{
				Bit = getScoreLength(number) ;
				
				if(Bit<NumLenth) Bit = NumLenth ;
				// The leftmost digit lands at x+s. For example, 123 with NumLenth 4 and s 14 gives
				// Bit 4 and startX x+56, drawing 3, 2, 1, 0 at x+56, x+42, x+28 and x+14.
				startX = x + Bit*s ;
			
				for(digit = 0;digit<8;digit++)
				{
					if(number!=0 || digit<NumLenth)
					{																
						Num = (number%10) ;
						number/=10 ;
						c_lib.getGameCanvas().WriteSprite(ACTPtr[Num],startX-digit*s,y,ACT_SPD) ;
					}
				}				
			}
			break ;
				
			case C_DEF.ALIGN_MID :
			{
				Bit = getScoreLength(number) ;

				if(Bit<NumLenth) Bit = NumLenth ;
				// Bit/2 is integer division: 4 digits with s 14 give startX x+28, so the digits
				// span x-14 to x+28.
				startX = x + Bit/2*s ;
				
				for(digit = 0;digit<8;digit++)
				{
					if(number!=0 || digit<NumLenth)
					{																
						Num = (number%10) ;
						number/=10 ;
						c_lib.getGameCanvas().WriteSprite(ACTPtr[Num],startX-digit*s,y,ACT_SPD) ;
					}
				}				
			}
			break ;
			
			case C_DEF.ALIGN_RIGHT:
			{
				// Ignores the digit count: the last digit sits at x and the rest extend to the
				// left.
				startX = x ;
				
				for(digit = 0;digit<8;digit++)
				{
					if(number!=0 || digit<NumLenth)
					{																
						Num = (number%10) ;
						number/=10 ;

						c_lib.getGameCanvas().WriteSprite(ACTPtr[Num],startX-digit*s,y,ACT_SPD) ;

					}
				}
			}
				
			break ;

			default:
			break ;
		}

	}

}
