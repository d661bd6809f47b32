/*
 * Plays the game's sounds and background music through the engine MediaManager. A sound id indexes
 * three parallel tables (resource, play enable and channel), and each id plays on its own channel.
 * Per-frame requests are OR-ed into m_FIXControl by SetMediaCrl and turned into plays by
 * MediaContrl, which then clears them. Blood-bar and prop-timer warnings are checked separately.
 */
package com.veltabex.game.ScooterHero_Lite;

import oms.GameEngine.C_Lib;
import oms.GameEngine.MediaManager;

public class C_Media
{	
	public static final int BGM_MUSICCHANNEL = 0;
	
	/**
	 * These ids index the tables below, while the _F values are bit masks for m_FIXControl, not
	 * table indexes.
	 */
	public static final int SFX_CLICK 		=0;
	public static final int SFX_JUMP 		=1;
	public static final int SFX_JUMP_F		=2;
	public static final int SFX_PRISEA 		=2;	
	public static final int SFX_SCOOTERFLOOR=3;
	public static final int SFX_SCOOTERFLOOR_F=4;
	public static final int SFX_SCOOTERRUN	=4;
	public static final int SFX_SCOOTERSLIDE=5;
	public static final int SFX_BOOST		=6;
	public static final int SFX_TITLE 		= 7;
	public static final int SFX_SCOOTERSLIDE_F=8;	
	public static final int SFX_FAIL =8;
	public static final int SFX_RESULT = 9;	
	public static final int SFX_LOGO = 10;	
	public static final int SFX_ENGINE = 11;
	public static final int SFX_PRISEB = 12;
	public static final int SFX_ROADBLOCK = 13;
	public static final int SFX_GREATE = 14;	
	public static final int SFX_WARNING_F = 16;
	public static final int SFX_WARNING = 15;
	public static final int SFX_BUBBLE = 16;
	public static final int SFX_CLINK  = 17;
	public static final int SFX_CRASH  = 18;

	public static int m_FIXControl = 0;	
	public final static int MusicResIDTBL[] = 
	{
		R.raw.music00

	};	
	/**
	 * The 0xFFFF sentinel ends the loops in Initialize and StopAllSound; the mode and channel
	 * tables have 24 entries.
	 */
	public static final int[] SoundResIDTBL = {
		R.raw.click,
		R.raw.jump,
		R.raw.prisea,
		R.raw.scooterfloor,
		R.raw.scooterrun,
		R.raw.scooterslide,
		R.raw.boost,
		R.raw.title,
		R.raw.fail,
		R.raw.result,
		R.raw.logo,
		R.raw.engine,
		R.raw.priseb,
		R.raw.roadblock,
		R.raw.great,
		R.raw.warning,
		R.raw.bubble,
		R.raw.clink,
		R.raw.crash,
		0xFFFF
	};
	
	/**
	 * A false entry makes PlaySound ignore that id; only index 7, SFX_TITLE, is off.
	 */
	public final static boolean SoundPlayMode[]=
	{
		true,			
		true,		
		true,		
		true,
		true,
		true,
		true,
		false,		
		true,	
		true,
		true,		
		true,		
		true,		
		true,
		true,
		true,
		true,
		true,
		true,	
		true,	
		true,	
		true,	
		true,
		true,
	};
	
	public final static int SoundPlayChannel[]=
	{
		0,			
		1,		
		2,		
		3,
		4,		
		5,
		6,
		7,		
		8,		
		9,	
		10,
		11,		
		12,		
		13,		
		14,		
		15,
		16,
		17,
		18,
		19,
		20,
		21,
		22,
		23,
	};
	
	private final static int[] WarningSegmentTBL = {10,20,30,50};
	
	private final static boolean[] WarningFlagTBL = {true,true,true,false};
	
	
	public C_Media(C_Lib Lib)
	{
		
	}
	
	public static void Initialize()
	{
		for(int i = 0;;i++)
		{	
			if(SoundResIDTBL[i]==0xFFFF)
				break;
			C_OPhoneApp.cLib.getMediaManager().addSound(SoundResIDTBL[i]);
		}
	}
	
	public static void InitMedia()
	{
		m_FIXControl = 0;
	}
	
	public static void StopAllSound()
	{
		for(int i=0;;i++)
		{
			if(SoundResIDTBL[i]==0xFFFF)
				break;
			C_OPhoneApp.cLib.getMediaManager().CH_SoundStop(SoundPlayChannel[i]);
		}
	}
	
	public static void PlayMenuMusic()
	{
		if (!C_OPhoneApp.cLib.getMediaManager().CH_MediaIsPlaying(BGM_MUSICCHANNEL)) 
		{
			C_OPhoneApp.cLib.getMediaManager().CH_MediaPlay(BGM_MUSICCHANNEL,MusicResIDTBL[0],true);
		}
	}
	
	public static void StopMenuMusic()
	{
		C_OPhoneApp.cLib.getMediaManager().CH_MediaStop(BGM_MUSICCHANNEL);
	}
	
	public static void WarningMusic(boolean Flag)
	{
	}
	
	public static void WarningSound()
	{
		// Lengths are compared in whole units, so a warning fires only when the length lands
		// exactly on a segment value. Passing over a segment in one step is silent, and so is
		// reaching it from below or staying on it.
		int BloodBarLen = C_Global.g_BloodBarLen>>16;
		
		// Every segment is checked: the silent 50 px one records the fall that arms the 30 px warning.
		for(int i= 4; i!=0 ;i-- )
		{
			if(BloodBarLen == WarningSegmentTBL[i-1] )
			{				
				if(C_Global.g_WarningRec<=BloodBarLen)		//上次并没有警告				
				{
					
				}
				else
				{
					if(WarningFlagTBL[i-1])							
						PlaySound(C_Media.SFX_WARNING);
				}			
				C_Global.g_WarningRec = BloodBarLen ;
			}	
		}		
		
	}
	
	public static void PropDlyTimeSound()
	{
		// Plays one beep every 16 frames for as long as the caller keeps calling.
		if(C_OPhoneApp.cLib.getVBLCount()%(16)==0)
		{
			PlaySound(C_Media.SFX_WARNING);
		}
	}
	
	public static void PlaySound(int SoundResID)
	{
		if(SoundPlayMode[SoundResID])
		{
			C_OPhoneApp.cLib.getMediaManager().CH_SoundPlay(SoundPlayChannel[SoundResID], SoundResIDTBL[SoundResID]);
		}		
	}

	public static void SetMediaCrl(int sfx_Flag)
	{
		C_Media.m_FIXControl |=sfx_Flag;
	}

	/**
	 * Flags must be set again every frame, because all of them are cleared at the end. The slide
	 * sound starts once when its flag appears, and its channel is stopped on the first frame
	 * without the flag. Jump and floor sounds replay on every frame their flag is set.
	 */
	public static void MediaContrl()
	{
		  if((C_Media.m_FIXControl & C_Media.SFX_JUMP_F) == C_Media.SFX_JUMP_F)		//jump
			  C_Media.PlaySound(C_Media.SFX_JUMP);
		  
		  if((C_Media.m_FIXControl & C_Media.SFX_SCOOTERFLOOR_F) == C_Media.SFX_SCOOTERFLOOR_F)		//runOn
			  C_Media.PlaySound(C_Media.SFX_SCOOTERFLOOR);
		  
		  if((C_Media.m_FIXControl & C_Media.SFX_SCOOTERSLIDE_F) == C_Media.SFX_SCOOTERSLIDE_F)		//Slide
		  {
			  if(C_Global.g_isPlaySlide==false)
			  {
				  C_Global.g_isPlaySlide = true;
				  C_Media.PlaySound(C_Media.SFX_SCOOTERSLIDE);				  
			  }
		  }
		  else if(C_Global.g_isPlaySlide)
		  {
			  C_Global.g_isPlaySlide = false;
			  C_OPhoneApp.cLib.getMediaManager().CH_SoundStop(C_Media.SoundPlayChannel[C_Media.SFX_SCOOTERSLIDE]);
		  }
		  
		  C_Media.m_FIXControl = 0 ;		  
	}
	
}
