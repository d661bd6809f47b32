package com.veltabex.game.ScooterHero_Lite;

import com.LandeTo.API.CCHomeAds;

import android.view.KeyEvent;

import oms.GameEngine.C_Lib;
import oms.GameEngine.C_MSG;
import oms.GameEngine.GameMath;

public class C_SceneOpen {
	private C_Lib c_lib = null;
	private C_EVTBTN c_BTN = null;
	private C_EVTBTN c_EVTBTN[] = null;
	public C_SceneOpen(C_Lib clib){
		c_lib = clib;
	}
	private void Initialize(){
		C_PUB.InitTouchVar();
		C_Global.g_BTNSel = -1;
		c_BTN = new C_EVTBTN(c_lib);
		c_EVTBTN = new C_EVTBTN[C_DEF.EVT_MAXBTN];
		for(int i  = 0;i < C_DEF.EVT_MAXBTN;i++)
			c_EVTBTN[i] = new C_EVTBTN(c_lib);
		c_BTN.InitBTNOBJ(c_EVTBTN);
		// The right-hand column adds g_ScreenScale_2_1 to its X, so with a scale of 20 the play
		// button sits at X 480.
		c_BTN.CreateGameBTN(C_DEF.BTN_PLAY, (C_Global.g_ScreenScale_2_1)+460, 50);//START
		c_BTN.CreateGameBTN(C_DEF.BTN_EASY, (C_Global.g_ScreenScale_2_1)+460, 115);
		c_BTN.CreateGameBTN(C_DEF.BTN_AD, (C_Global.g_ScreenScale_2_1)+460, 180);//AD
		c_BTN.CreateGameBTN(C_DEF.BTN_SOUND, (C_Global.g_ScreenScale_2_1)+378, 230);//SOUND
		c_BTN.CreateGameBTN(C_DEF.BTN_MUSIC, (C_Global.g_ScreenScale_2_1)+436, 230);//MUSIC
		// This X works out to 80 minus g_ScreenScale_2_1, placing help on the left edge, opposite
		// the right-hand buttons that add the scale.
		c_BTN.CreateGameBTN(C_DEF.BTN_HELP, 40-(C_Global.g_ScreenScale_2_1)+40, 280);
	}
	public void GameMain(){
		Initialize();
		C_Global.g_isRun = true;
		C_Media.PlaySound(C_Media.SFX_TITLE);
		C_PUB.setGameState(C_DEF.STATE_LOADSCR);
		while(C_Global.g_isRun){
			c_lib.ClearACT();
			//----------------------
			ReadTouch();
			C_PUB.input_CHKTouchDown(c_lib);
			ExecEVENT();
			ShowEVENT();
			switch(C_Global.g_GameState){
			case C_DEF.STATE_LOADSCR:
				c_lib.getGameCanvas().LoadText(R.drawable.scr_sceneopen, 0, 0);
				c_lib.getGameCanvas().SetTextYVal(0, -C_DEF.SCROFFSET);
				c_lib.ViewOpen(C_DEF.FadeOutDLY);
				C_PUB.setGameState(C_DEF.STATE_RUNNING);
				break;
			case C_DEF.STATE_EXIT:
				C_Global.g_isRun = false;
				break;
			}
			//----------------------
			MsgLoop();
			//----------------------
			c_lib.WaitBLK();
		}
		// Music stops before the fade, and the buttons are cleared only after the screen is dark.
		C_Media.StopMenuMusic();
		c_lib.ViewDark(C_DEF.FadeOutDLY);
		ExitEVENT();
		// The default branch covers BTN_RETURN and any unset choice, so leaving this screen
		// without play or help posts MODE_EXIT.
		switch(C_Global.g_BTNSel){
		case C_DEF.BTN_PLAY:
			c_lib.getMessageMgr().SendMessage(0, C_DEF.MSG_MODE, C_DEF.MODE_MENU);
			break;
		case C_DEF.BTN_HELP:
			c_lib.getMessageMgr().SendMessage(0, C_DEF.MSG_MODE, C_DEF.MODE_HELP);
			break;
		default:
			c_lib.getMessageMgr().SendMessage(0, C_DEF.MSG_MODE, C_DEF.MODE_EXIT);
			break;
		}
	}
	//===========================================================================
	private void ReadTouch(){
		c_lib.getInput().ReadTouch();		
		c_lib.getInput().ReadKeyBoard();
		if(c_lib.getInput().CHKUpKey(KeyEvent.KEYCODE_BACK)){	
			c_lib.getMessageMgr().SendMessage(0, C_DEF.MSG_BTNEXEC, C_DEF.BTN_RETURN);
			C_Media.PlaySound(C_Media.SFX_CLICK);
		}
	}
	//===========================================================================
	private void MsgLoop(){
		C_MSG Msg;
		int MSGCount = c_lib.getMessageMgr().GetMessageQueueLength();
		for(int i = 0;i < MSGCount;i++){
			Msg = c_lib.getMessageMgr().GetMessageQueue(i);
			int message = Msg.GetMsgMessage();
			int wparam = Msg.GetwParam();
			switch(message){
			case C_DEF.MSG_STATE:
				C_PUB.setGameState(wparam);
				break;
			case C_DEF.MSG_BTNEXEC://按鈕執行
				// Every button message hides the home ads first, including sound and music toggles
				// that leave this screen open.
				CCHomeAds.setHomeAdsVisible(false);
				int m_StateExec = Msg.GetwParam();
				switch(m_StateExec){
				case C_DEF.BTN_PLAY:
					C_Global.g_Difficult = C_DEF.DIFFICULT_HARD;
					C_Global.g_BTNSel = C_DEF.BTN_PLAY;
					C_PUB.setGameState(C_DEF.STATE_EXIT);
					break;
				case C_DEF.BTN_EASY:
					C_Global.g_Difficult = C_DEF.DIFFICULT_EASY;
					// Easy records BTN_PLAY as the choice, so after the loop it takes the same
					// MODE_MENU path as play; only g_Difficult differs.
					C_Global.g_BTNSel = C_DEF.BTN_PLAY;
					C_PUB.setGameState(C_DEF.STATE_EXIT);
					break;
				case C_DEF.BTN_AD:
					// Ad and the sound and music toggles do not set STATE_EXIT, so the title loop
					// keeps running after them.
					C_PUB.To_AD(c_lib);
					break;
				case C_DEF.BTN_MORE:
					C_PUB.To_More(c_lib);
					break;
				case C_DEF.BTN_RETURN:
					C_Global.g_BTNSel = C_DEF.BTN_RETURN;
					C_PUB.setGameState(C_DEF.STATE_EXIT);
					break;
				case C_DEF.BTN_HELP:
					C_Global.g_BTNSel = C_DEF.BTN_HELP;
					C_PUB.setGameState(C_DEF.STATE_EXIT);
					break;
				case C_DEF.BTN_SOUND:
					C_PUB.setSoundStatus(c_lib);
					break;
				case C_DEF.BTN_MUSIC:
					C_PUB.setMusicStatus(c_lib);
					break;
				case 35:
					C_PUB.To_Buy(c_lib);
					break;
				}
				break;
			}
		}
		// Clearing the whole queue after the counted messages drops anything posted during
		// handling.
		c_lib.getMessageMgr().RemoveAllMsgQueue();
	}
	//===========================================================================
	public boolean CHKACTTouch(int SXVal,int SYVal,int SXHitL,int SXHitR,int SYHitU,int SYHitD, int DACTName, int DXVal, int DYVal){
		int DXHitL = c_lib.getGameCanvas().GetSpriteYHitU(DACTName);
		int DXHitR = c_lib.getGameCanvas().GetSpriteYHitD(DACTName);
		int DYHitU = c_lib.getGameCanvas().GetSpriteXHitR(DACTName);
		int DYHitD = c_lib.getGameCanvas().GetSpriteXHitL(DACTName);
		
		return GameMath.CHKTouch(SXHitL, SXVal, SXHitR , DXHitL, DXVal , DXHitR ) && 
		GameMath.CHKTouch(SYHitU, SYVal, SYHitD, DYHitU, DYVal, DYHitD);
	}
	//===========================================================================
	private void ExecEVENT(){
		ExecEVT();
		ExecRUN();
	}
	private void ExecEVT(){
		if(c_EVTBTN == null) return;
		for(int i = 0;i < C_DEF.EVT_MAXBTN;i++)
			c_EVTBTN[i].ExecEVT(c_lib.getGameCanvas());
	}
	private void ExecRUN(){
		if(c_EVTBTN == null) return;
		for(int i = 0;i < C_DEF.EVT_MAXBTN;i++)
			c_EVTBTN[i].ExecRUN(c_lib.getGameCanvas());
	}
	private void ShowEVENT(){
		if(c_EVTBTN == null) return;
		for(int i = 0;i < C_DEF.EVT_MAXBTN;i++)
			c_EVTBTN[i].ShowEVENT(c_lib.getGameCanvas());
	}
	/**
	 * The null check allows this public method to be called before Initialize has built the slots.
	 */
	public void ExitEVENT(){ 
		if(c_EVTBTN == null) return;
		for(int i = 0;i < C_DEF.EVT_MAXBTN;i++)
			c_EVTBTN[i].EVTCLR();
	}
}
