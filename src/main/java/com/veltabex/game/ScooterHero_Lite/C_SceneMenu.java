/*
 * Runs the mode-selection screen as a blocking frame loop. Each frame reads input, updates and
 * draws the buttons, advances a small state machine and drains the message queue, then waits for
 * the next frame. Button presses and the back key reach MsgLoop as MSG_BTNEXEC messages, which
 * store the choice in C_Global.g_BTNSel and set STATE_EXIT. When the loop ends, GameMain fades to
 * dark, clears the buttons and posts one MSG_MODE message naming the next scene.
 */
package com.veltabex.game.ScooterHero_Lite;

import android.view.KeyEvent;

import oms.GameEngine.C_Lib;
import oms.GameEngine.C_MSG;

public class C_SceneMenu {
	private C_Lib c_lib = null;
	private C_EVTBTN c_BTN = null;
	/**
	 * Holds EVT_MAXBTN button slots. Every per-frame helper walks all of them, so each slot must
	 * hold an object, which Initialize guarantees by filling every index.
	 */
	private C_EVTBTN c_EVTBTN[] = null;
	public C_SceneMenu(C_Lib clib){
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
		// The four mode buttons share an X of 48 minus g_ScreenScale_2_1, while the arrow adds the
		// same value to 450, so the two sides move apart as the scale grows; with a scale of 20
		// they land at X 28 and 470.
		c_BTN.CreateGameBTN(C_DEF.BTN_SUPERMEDAL, (0-(C_Global.g_ScreenScale_2_1))+48, 80);
		c_BTN.CreateGameBTN(C_DEF.BTN_GASPLANT, (0-(C_Global.g_ScreenScale_2_1))+48, 145);
		c_BTN.CreateGameBTN(C_DEF.BTN_SKILLSCHOOL, (0-(C_Global.g_ScreenScale_2_1))+48, 203);
		c_BTN.CreateGameBTN(C_DEF.BTN_QUICKHURDLE, (0-(C_Global.g_ScreenScale_2_1))+48, 275);
		c_BTN.CreateGameBTN(C_DEF.BTN_ARROW_L, (C_Global.g_ScreenScale_2_1)+450, 298);
	}
	public void GameMain(){
		Initialize();
		C_Global.g_isRun = true;
		C_Media.PlaySound(C_Media.SFX_TITLE);
		// Starting in STATE_LOADSCR makes the first frame load the background and fade in, then
		// the state moves to STATE_RUNNING.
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
				c_lib.getGameCanvas().LoadText(R.drawable.scr_sceneselmode, 0, 0);
				c_lib.getGameCanvas().SetTextYVal(0, -C_DEF.SCROFFSET);
				c_lib.ViewOpen(C_DEF.FadeOutDLY);
				C_PUB.setGameState(C_DEF.STATE_RUNNING);
				break;
			// MsgLoop sets STATE_EXIT at the end of a frame, so the loop stops on the following
			// frame, after one more pass of input and drawing.
			case C_DEF.STATE_EXIT:
				C_Global.g_isRun = false;
				break;
			}
			//----------------------
			MsgLoop();
			//----------------------
			c_lib.WaitBLK();
		}
		c_lib.ViewDark(C_DEF.FadeOutDLY);
		ExitEVENT();
		// If the loop ended with no recorded choice, g_BTNSel is still -1 from Initialize, no case
		// matches and no mode message is posted.
		switch(C_Global.g_BTNSel){
		case C_DEF.BTN_SUPERMEDAL:
			c_lib.getMessageMgr().SendMessage(0, C_DEF.MSG_MODE, C_DEF.MODE_SUPERMEDAL);
			break;
		case C_DEF.BTN_GASPLANT:
			c_lib.getMessageMgr().SendMessage(0, C_DEF.MSG_MODE, C_DEF.MODE_GASPLANT);
			break;
		case C_DEF.BTN_SKILLSCHOOL:
			c_lib.getMessageMgr().SendMessage(0, C_DEF.MSG_MODE, C_DEF.MODE_SKILLSCHOOL);
			break;
		case C_DEF.BTN_QUICKHURDLE:
			c_lib.getMessageMgr().SendMessage(0, C_DEF.MSG_MODE, C_DEF.MODE_QUICKHURDLE);
			break;
		// The back key arrives as BTN_RETURN and shares this path with the arrow button; both lead
		// to MODE_OPEN.
		case C_DEF.BTN_RETURN:
		case C_DEF.BTN_ARROW_L:
			c_lib.getMessageMgr().SendMessage(0, C_DEF.MSG_MODE, C_DEF.MODE_OPEN);
			break;
		}
	}
	//===========================================================================
	private void ReadTouch(){
		c_lib.getInput().ReadTouch();		
		c_lib.getInput().ReadKeyBoard();
		if(c_lib.getInput().CHKUpKey(KeyEvent.KEYCODE_BACK)){	
			// The back key becomes the same MSG_BTNEXEC message a button sends, so MsgLoop handles
			// it later in this same frame.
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
				int m_StateExec = Msg.GetwParam();
				switch(m_StateExec){
				case C_DEF.BTN_SUPERMEDAL:
					C_Global.g_BTNSel = C_DEF.BTN_SUPERMEDAL;
					C_PUB.setGameState(C_DEF.STATE_EXIT);
					break;
				case C_DEF.BTN_GASPLANT:
					C_Global.g_BTNSel = C_DEF.BTN_GASPLANT;
					C_PUB.setGameState(C_DEF.STATE_EXIT);
					break;
				case C_DEF.BTN_SKILLSCHOOL:
					C_Global.g_BTNSel = C_DEF.BTN_SKILLSCHOOL;
					C_PUB.setGameState(C_DEF.STATE_EXIT);
					break;
				case C_DEF.BTN_QUICKHURDLE:
					C_Global.g_BTNSel = C_DEF.BTN_QUICKHURDLE;
					C_PUB.setGameState(C_DEF.STATE_EXIT);
					break;
				case C_DEF.BTN_RETURN:
					C_Global.g_BTNSel = C_DEF.BTN_RETURN;
					C_PUB.setGameState(C_DEF.STATE_EXIT);
					break;
				case C_DEF.BTN_ARROW_L:
					C_Global.g_BTNSel = C_DEF.BTN_ARROW_L;
					C_PUB.setGameState(C_DEF.STATE_EXIT);
					break;
				case C_DEF.BTN_SOUND:
					C_PUB.setSoundStatus(c_lib);
					break;
				case C_DEF.BTN_MUSIC:
					C_PUB.setMusicStatus(c_lib);
					break;
				}
				break;
			}
		}
		// Only the MSGCount messages counted on entry are read, then the whole queue is cleared,
		// so anything posted while handling them is dropped rather than kept for the next frame.
		c_lib.getMessageMgr().RemoveAllMsgQueue();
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
	public void ExitEVENT(){ 
		if(c_EVTBTN == null) return;
		for(int i = 0;i < C_DEF.EVT_MAXBTN;i++)
			c_EVTBTN[i].EVTCLR();
	}
}
