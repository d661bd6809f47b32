/*
 * Runs each on-screen button as a GameEvent in a fixed pool of C_DEF.EVT_MAXBTN instances that
 * share one array, which InitBTNOBJ sets before any button is created. CreateGameBTN claims the
 * first slot whose EVT.Valid is false, places it, records its type and points its frame table at
 * the matching ACT data. Every frame, EVTRUN steps a two-state machine. In state 0 the button
 * waits for a touch that hits its box, then clicks and moves to state 1; in state 1 it posts
 * MSG_BTNEXEC with its type and returns to state 0. The global C_Global.g_BtnIsValid gate is
 * shared by all buttons: a press of most types blocks every button until something sets the gate
 * true again, as CreateGameBTN does.
 */
package com.veltabex.game.ScooterHero_Lite;

import oms.GameEngine.C_Lib;
import oms.GameEngine.GameEvent;
import oms.GameEngine.GameMath;

public class C_EVTBTN extends GameEvent {

	/**
	 * Library handle from the constructor; used to reach the message manager and the media
	 * manager.
	 */
	private C_Lib c_lib = null;
	/**
	 * Shared pool of all button slots; it is null until InitBTNOBJ runs, so CreateGameBTN and
	 * SetGameBTNType throw NullPointerException if called earlier.
	 */
	private C_EVTBTN[] c_EVTBTN = null;
	/**
	 * Button kind, a C_DEF.BTN_* value or the literal 35; it decides the frames, the click sound,
	 * the gate handling and the payload of MSG_BTNEXEC.
	 */
	public int m_BTNType = 0;
	/**
	 * Reset to false whenever CreateGameBTN reuses the slot.
	 */
	public boolean m_isTouch = false;	

	// Event ACT Data
	// ================================================
	private static final int BTN_Pause00[] = {
		R.drawable.act_btn00,
		0,	
		R.drawable.act_btn00,
		0
	};

	/**
	 * Each frame array holds four drawable ids; the pause, help and arrow arrays put 0 in the
	 * second and fourth places, while the others alternate two images.
	 */
	private static final int BTN_Resume00[] = {
		R.drawable.act_btnc00,
		R.drawable.act_btnc01,	
		R.drawable.act_btnc00,
		R.drawable.act_btnc01
	};

	private static final int BTN_Reset00[] = {
		R.drawable.act_btnc02,
		R.drawable.act_btnc03,	
		R.drawable.act_btnc02,
		R.drawable.act_btnc03
	};
	
	private static final int BTN_Quit00[] = {
		R.drawable.act_btnc04,
		R.drawable.act_btnc05,	
		R.drawable.act_btnc04,
		R.drawable.act_btnc05
	};
	
	private static final int BTN_SoundON00[] = {
		R.drawable.act_btn01,
		R.drawable.act_btn01,	
		R.drawable.act_btn01,
		R.drawable.act_btn01
	};

	private static final int BTN_SoundOFF00[] = {
		R.drawable.act_btn03,
		R.drawable.act_btn03,	
		R.drawable.act_btn03,
		R.drawable.act_btn03
	};
	
	private static final int BTN_MusicON00[] = {
		R.drawable.act_btn02,
		R.drawable.act_btn02,	
		R.drawable.act_btn02,
		R.drawable.act_btn02
	};

	private static final int BTN_MusicOFF00[] = {
		R.drawable.act_btn04,
		R.drawable.act_btn04,	
		R.drawable.act_btn04,
		R.drawable.act_btn04
	};
	
	
	private static final int BTN_Help00[] = {
		R.drawable.act_btn07,
		0,	
		R.drawable.act_btn07,
		0
	};
	
	private static final int BTN_Play00[] = {
		R.drawable.act_btna00,
		R.drawable.act_btna01,	
		R.drawable.act_btna00,
		R.drawable.act_btna01
	};

	private static final int BTN_More00[] = {
		R.drawable.act_btna02,
		R.drawable.act_btna03,	
		R.drawable.act_btna02,
		R.drawable.act_btna03
	};
	
	private static final int BTN_Easy00[] = {
		R.drawable.act_btna06,
		R.drawable.act_btna07,	
		R.drawable.act_btna06,
		R.drawable.act_btna07
	};
	
	private static final int BTN_FullVersion00[] = {
		R.drawable.act_btna04,
		R.drawable.act_btna05,	
		R.drawable.act_btna04,
		R.drawable.act_btna05
	};
	
	private static final int BTN_AD00[] = {
		R.drawable.act_ad00,
		R.drawable.act_ad01,	
		R.drawable.act_ad00,
		R.drawable.act_ad01
	};
	
	private static final int BTN_BuyNow00[] = {
		R.drawable.act_btnf01,
		R.drawable.act_btnf00,	
		R.drawable.act_btnf01,
		R.drawable.act_btnf00
	};
	
	private static final int BTN_MayBeLate00[] = {
		R.drawable.act_btnf03,
		R.drawable.act_btnf02,	
		R.drawable.act_btnf03,
		R.drawable.act_btnf02
	};
	
	private static final int BTN_SuperMedal00[] = {
		R.drawable.act_btnb00,
		R.drawable.act_btnb01,	
		R.drawable.act_btnb00,
		R.drawable.act_btnb01
	};

	private static final int BTN_GasPlant00[] = {
		R.drawable.act_btnb02,
		R.drawable.act_btnb03,	
		R.drawable.act_btnb02,
		R.drawable.act_btnb03
	};
	
	private static final int BTN_SkillSchool00[] = {
		R.drawable.act_btnb04,
		R.drawable.act_btnb05,	
		R.drawable.act_btnb04,
		R.drawable.act_btnb05
	};
		
	private static final int BTN_QuickHurdle00[] = {
		R.drawable.act_btnb06,
		R.drawable.act_btnb07,	
		R.drawable.act_btnb06,
		R.drawable.act_btnb07
	};
	
	private static final int BTN_Arrow_L00[] = {
		R.drawable.act_btn05,
		0,	
		R.drawable.act_btn05,
		0
	};
	
	private static final int BTN_Retry00[] = {
		R.drawable.act_btnd00,
		R.drawable.act_btnd01,	
		R.drawable.act_btnd00,
		R.drawable.act_btnd01
	};
	
	private static final int BTN_Quit100[] = {
		R.drawable.act_btnd02,
		R.drawable.act_btnd03,	
		R.drawable.act_btnd02,
		R.drawable.act_btnd03
	};
	
	
	// ======================

	private static final int BTN_PauseACT[][] = {
		BTN_Pause00,
		BTN_Pause00
	};
	
	/**
	 * Each ACT table lists the same frame array twice, so both entries of the table yield the same
	 * images.
	 */
	private static final int BTN_ResumeACT[][] = {
		BTN_Resume00,
		BTN_Resume00
	};
	
	private static final int BTN_ResetACT[][] = {
		BTN_Reset00,
		BTN_Reset00
	}; 
	
	private static final int BTN_QuitACT[][] = {
		BTN_Quit00,
		BTN_Quit00
	};
	
	private static final int BTN_SoundONACT[][] = {
		BTN_SoundON00,
		BTN_SoundON00
	};
	
	private static final int BTN_SoundOFFACT[][] = {
		BTN_SoundOFF00,
		BTN_SoundOFF00
	};
	
	private static final int BTN_MusicONACT[][] = {
		BTN_MusicON00,
		BTN_MusicON00
	};
	
	private static final int BTN_MusicOFFACT[][] = {
		BTN_MusicOFF00,
		BTN_MusicOFF00
	};
	
	private static final int BTN_HelpACT[][] = {
		BTN_Help00,
		BTN_Help00
	};
	
	private static final int BTN_PlayACT[][] = {
		BTN_Play00,
		BTN_Play00
	};
	
	private static final int BTN_MoreACT[][] = {
		BTN_More00,
		BTN_More00
	};
	
	private static final int BTN_EasyACT[][] = {
		BTN_Easy00,
		BTN_Easy00
	};
	
	private static final int BTN_BuyNowACT[][] = {
		BTN_BuyNow00,
		BTN_BuyNow00
	};
	
	private static final int BTN_MayBeLateACT[][] = {
		BTN_MayBeLate00,
		BTN_MayBeLate00
	};
	
	private static final int BTN_FullVersionACT[][] = {
		BTN_FullVersion00,
		BTN_FullVersion00
	};
	
	private static final int BTN_ADACT[][] = {
		BTN_AD00,
		BTN_AD00
	};
	
	private static final int BTN_SuperMedalACT[][] = {
		BTN_SuperMedal00,
		BTN_SuperMedal00
	};
	
	private static final int BTN_GasPlantACT[][] = {
		BTN_GasPlant00,
		BTN_GasPlant00
	};
	
	private static final int BTN_SkillSchoolACT[][] = {
		BTN_SkillSchool00,
		BTN_SkillSchool00
	};
	
	private static final int BTN_QuickHurdleACT[][] = {
		BTN_QuickHurdle00,
		BTN_QuickHurdle00
	};
	
	private static final int BTN_Arrow_LACT[][] = {
		BTN_Arrow_L00,
		BTN_Arrow_L00
	};
	
	/**
	 * The right arrow reuses the left-arrow frames.
	 */
	private static final int BTN_Arrow_RACT[][] = {
		BTN_Arrow_L00,
		BTN_Arrow_L00
	};
	
	private static final int BTN_RetryACT[][] = {
		BTN_Retry00,
		BTN_Retry00
	};
	
	private static final int BTN_Quit1ACT[][] = {
		BTN_Quit100,
		BTN_Quit100
	};

	// Event EVT Data
	// ================================================
	public static final int GameBTNSpriteEVT[][]={
		//XOfs, YOfs, XMov, YMov, Dep, Ang, Ctin,CPri
		{  0,   0,   0,   0,   0,    0,   4,   1},
		{  0,   0,   0,   0,   0,    0,   2,   4}
	};
	
	/**
	 * Starts every instance on the pause frames and the shared sprite-event table; CreateGameBTN
	 * later replaces ACTPtr according to the button type.
	 */
	public C_EVTBTN(C_Lib clib) {
		c_lib = clib;
		EVT.ACTPtr = BTN_PauseACT;
		EVT.EVTPtr = GameBTNSpriteEVT;
	}
	
	/**
	 * Must run on one pool entry before CreateGameBTN. It hands the same array to every entry so
	 * any of them can create buttons, and obj needs at least C_DEF.EVT_MAXBTN elements or the loop
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public void InitBTNOBJ(C_EVTBTN []obj){
		c_EVTBTN = obj;
		
		for(int i=0; i<C_DEF.EVT_MAXBTN; i++){
			c_EVTBTN[i].c_EVTBTN = obj;}
	}

	@Override
	public void EVTRUN() {
		// EVT.Ctrl is the button's state: 0 waits for a touch and 1 waits to report it, and
		// SetEVTCtrl moves between them.
		switch(EVT.Ctrl){
		case 0:
			// Sound buttons set status bit 0x80 again on every idle frame, before the touch test.
			if(m_BTNType == C_DEF.BTN_SOUND) {
				EVT.Status |= 0x80;}
			GameBTNExe00();
			break;
		case 1:
			GameBTNExe01();
			break;
		}//end switch(EVT.Ctrl)
		
		// Runs after either state on every frame, so sound and music art follows the media manager
		// even when its status changes elsewhere, and it overrides the ON frames that
		// SetGameBTNType picks.
		setSoundBTNACT();
	}

	private void GameBTNExe00(){
		int ACTName = EVT.ACTIdx;
		// Position is fixed point with 16 fraction bits: an XVal of 0x00A00000 gives pixel 160.
		int XVal = EVT.XVal >> 16;
		int YVal = EVT.YVal >> 16;
		
		// Reacts only while the shared gate is open and the ISTOUCH bit is set in the global touch
		// flags; a miss returns with the button still in state 0.
		if(C_Global.g_BtnIsValid &&
			(C_Global.g_TouchFlag & C_DEF.ISTOUCH) ==
			C_DEF.ISTOUCH){

			int Touch_X = C_Global.g_Touch_X;
			int Touch_Y = C_Global.g_Touch_Y;
			if(!CHKACTTouch(Touch_X, Touch_Y,2,2,2,2,ACTName,XVal,YVal)) {
				return;
			}
			
			// Sound and music presses play no click.
			if(m_BTNType != C_DEF.BTN_SOUND && m_BTNType != C_DEF.BTN_MUSIC) {
				C_Media.PlaySound(C_Media.SFX_CLICK);}
			if(m_BTNType == C_DEF.BTN_PAUSE) {
				// Pause clears the TOUCHDOWN bit in the shared touch flags, and every later reader
				// of g_TouchFlag sees that change.
				C_Global.g_TouchFlag &= ~C_DEF.TOUCHDOWN;}
			
			SetEVTCtrl(1, 0);
			// Most types close the gate, so no button, this one included, reacts until the gate is
			// reopened; the listed types leave it open so further touches still register.
			switch(m_BTNType){
			case C_DEF.BTN_MORE: 
			case C_DEF.BTN_SOUND:
			case C_DEF.BTN_MUSIC:
			case 35:
			case C_DEF.BTN_BUYNOW:
			case C_DEF.BTN_AD:
				break;
			default:
				C_Global.g_BtnIsValid = false;
				break;
			}
		}//end if(C_Global.g_BtnIsValid 
	}

	/**
	 * Tests the touch point, widened by the S margins, against the button at DXVal, DYVal with its
	 * own hit extents, and both axis tests must pass. The extents are taken crosswise: YHitU and
	 * YHitD for X, and XHitR and XHitL for Y.
	 */
	public boolean CHKACTTouch(int SXVal, int SYVal, int SXHitL, int SXHitR, int SYHitU,int SYHitD, int DACTName, int DXVal, int DYVal){
		// swap auto-centering coordinate.
		int DXHitL = EVT.YHitU;
		int DXHitR = EVT.YHitD;
		int DYHitU = EVT.XHitR;
		int DYHitD = EVT.XHitL; 
		
		return (GameMath.CHKTouch(SXHitL, SXVal, SXHitR, DXHitL, DXVal, DXHitR) &&
				GameMath.CHKTouch(SYHitU, SYVal, SYHitD, DYHitU, DYVal, DYHitD));
	}
	
	private void GameBTNExe01(){
		
		// Waits until the press animation ends before reporting; pause reports on its first
		// state-1 frame without waiting.
		if(CHKEVTACTEnd() || m_BTNType == C_DEF.BTN_PAUSE){
			// Posts the button type as MSG_BTNEXEC, and the receiver acts on the press; returning
			// to state 0 lets the button be pressed again once the gate is open.
			c_lib.getMessageMgr().SendMessage(0, C_DEF.MSG_BTNEXEC, m_BTNType);
			SetEVTCtrl(0, 0);
		}
	}

	private void setSoundBTNACT(){
		if(m_BTNType == C_DEF.BTN_SOUND){
			// Besides choosing the frames, copies the media manager's current sound and music
			// flags into C_Save.
			C_Save.g_SoundStatus = c_lib.getMediaManager().GetSoundStatus();
			if(C_Save.g_SoundStatus){
				EVT.ACTPtr = BTN_SoundONACT;
			} else {
				EVT.ACTPtr = BTN_SoundOFFACT;
			}
		}
		
		if(m_BTNType == C_DEF.BTN_MUSIC){
			
			C_Save.g_MusicStatus = c_lib.getMediaManager().GetMediaStatus();
			
			if(C_Save.g_MusicStatus){
				EVT.ACTPtr = BTN_MusicONACT;
			}else{
				EVT.ACTPtr = BTN_MusicOFFACT;}
		}
	}
		
	/**
	 * Sets only the frame table of the pool entry at Idx; an unlisted type leaves whatever ACTPtr
	 * that slot had before.
	 */
	private void SetGameBTNType(int Idx, int type){
		switch(type){
		case C_DEF.BTN_SUPERMEDAL: c_EVTBTN[Idx].EVT.ACTPtr = BTN_SuperMedalACT;break;
		case C_DEF.BTN_GASPLANT: c_EVTBTN[Idx].EVT.ACTPtr = BTN_GasPlantACT;break;
		case C_DEF.BTN_SKILLSCHOOL: c_EVTBTN[Idx].EVT.ACTPtr = BTN_SkillSchoolACT;break;
		case C_DEF.BTN_QUICKHURDLE: c_EVTBTN[Idx].EVT.ACTPtr = BTN_QuickHurdleACT;break;
		case C_DEF.BTN_PLAY: c_EVTBTN[Idx].EVT.ACTPtr = BTN_PlayACT;break;
		case C_DEF.BTN_MORE: c_EVTBTN[Idx].EVT.ACTPtr = BTN_MoreACT;break;
		case C_DEF.BTN_EASY: c_EVTBTN[Idx].EVT.ACTPtr = BTN_EasyACT;break;
		case C_DEF.BTN_PAUSE: c_EVTBTN[Idx].EVT.ACTPtr = BTN_PauseACT;break;
		case C_DEF.BTN_RESUME: c_EVTBTN[Idx].EVT.ACTPtr = BTN_ResumeACT;break;
		case C_DEF.BTN_RESET: c_EVTBTN[Idx].EVT.ACTPtr = BTN_ResetACT;break;
		case C_DEF.BTN_QUIT: c_EVTBTN[Idx].EVT.ACTPtr = BTN_QuitACT;break;
		case C_DEF.BTN_SOUND: c_EVTBTN[Idx].EVT.ACTPtr = BTN_SoundONACT;break;
		case C_DEF.BTN_MUSIC: c_EVTBTN[Idx].EVT.ACTPtr = BTN_MusicONACT;break;
		case C_DEF.BTN_HELP: c_EVTBTN[Idx].EVT.ACTPtr = BTN_HelpACT;break;
		case C_DEF.BTN_ARROW_L: c_EVTBTN[Idx].EVT.ACTPtr = BTN_Arrow_LACT;break;
		case C_DEF.BTN_ARROW_R: c_EVTBTN[Idx].EVT.ACTPtr = BTN_Arrow_RACT;break;
		case C_DEF.BTN_RETRY: c_EVTBTN[Idx].EVT.ACTPtr = BTN_RetryACT;break;
		case C_DEF.BTN_QUIT1: c_EVTBTN[Idx].EVT.ACTPtr = BTN_Quit1ACT;break;
		case 35: c_EVTBTN[Idx].EVT.ACTPtr = BTN_FullVersionACT;break;
		case C_DEF.BTN_BUYNOW: c_EVTBTN[Idx].EVT.ACTPtr = BTN_BuyNowACT;break;
		case C_DEF.BTN_MAYBELATER: c_EVTBTN[Idx].EVT.ACTPtr = BTN_MayBeLateACT;break;
		case C_DEF.BTN_AD: c_EVTBTN[Idx].EVT.ACTPtr = BTN_ADACT;break;
		}
	}
	
	/**
	 * Takes the lowest-index free slot, and if all C_DEF.EVT_MAXBTN slots are valid the request is
	 * dropped without notice. It writes to c_EVTBTN entries rather than to this, so any pool
	 * member can be the caller.
	 */
	public void CreateGameBTN(int BTNType, int XVal, int YVal){
				
		for(int i=0; i<C_DEF.EVT_MAXBTN; i++){
			if(!c_EVTBTN[i].EVT.Valid){
				c_EVTBTN[i].MakeEVENT(XVal, YVal, 0);
				c_EVTBTN[i].EVT.Flag = 1;
				c_EVTBTN[i].EVT.Attrib = C_DEF.SPD_EVTBTN;
				// Bit 0x2000 is ORed in, so the other status bits stay as they were.
				c_EVTBTN[i].EVT.Status |= 0x2000;
				c_EVTBTN[i].m_BTNType = BTNType;
				c_EVTBTN[i].m_isTouch = false;
				SetGameBTNType(i, BTNType);
				// Reopens the shared gate for every button, including ones that a previous press
				// closed.
				C_Global.g_BtnIsValid = true;
				break;
			}//end if(!c_EVTBTN[i].EVT.Valid)
		}//end for(int i=0; i<7; i++)
	}


}
