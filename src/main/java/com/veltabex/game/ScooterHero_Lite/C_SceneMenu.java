package com.veltabex.game.ScooterHero_Lite;

import oms.GameEngine.C_Lib;
import oms.GameEngine.C_MSG;

/**
 * Mode selection screen. GameMain runs its own frame loop until a button ends it, then posts
 * message 20 whose parameter picks what runs next.
 */
public class C_SceneMenu {
	private C_Lib c_lib = null;
	private C_EVTBTN c_BTN = null;
	private C_EVTBTN c_EVTBTN[] = null;
	public C_SceneMenu(C_Lib clib){
		c_lib = clib;
	}
	private void Initialize(){
		C_PUB.InitTouchVar();
		// -1 means nothing chosen; if the loop ends with it, no message 20 is posted.
		C_Global.g_BTNSel = -1;
		c_BTN = new C_EVTBTN(c_lib);
		c_EVTBTN = new C_EVTBTN[7];
		for(int i  = 0;i < 7;i++)
			c_EVTBTN[i] = new C_EVTBTN(c_lib);
		c_BTN.InitBTNOBJ(c_EVTBTN);
		// The mode buttons sit left of their base x by g_ScreenScale_2_1 and button 31 right of
		// it, so each column keeps to its screen edge.
		c_BTN.CreateGameBTN(1, (0-(C_Global.g_ScreenScale_2_1))+48, 80);
		c_BTN.CreateGameBTN(2, (0-(C_Global.g_ScreenScale_2_1))+48, 145);
		c_BTN.CreateGameBTN(3, (0-(C_Global.g_ScreenScale_2_1))+48, 203);
		c_BTN.CreateGameBTN(4, (0-(C_Global.g_ScreenScale_2_1))+48, 275);
		c_BTN.CreateGameBTN(31, (C_Global.g_ScreenScale_2_1)+450, 298);
	}
	public void GameMain(){
		Initialize();
		C_Global.g_isRun = true;
		C_Media.PlaySound(7);
		C_PUB.setGameState(4);
		while(C_Global.g_isRun){
			c_lib.ClearACT();
			//----------------------
			ReadTouch();
			C_PUB.input_CHKTouchDown(c_lib);
			ExecEVENT();
			ShowEVENT();
			switch(C_Global.g_GameState){
			// State 4 runs once: it loads the background and fades in, then the screen idles in 11
			// until a button sets 16.
			case 4:
				c_lib.getGameCanvas().LoadText(R.drawable.scr_sceneselmode, 0, 0);
				c_lib.getGameCanvas().SetTextYVal(0, -48);
				c_lib.ViewOpen(32);
				C_PUB.setGameState(11);
				break;
			case 16:
				C_Global.g_isRun = false;
				break;
			}
			//----------------------
			MsgLoop();
			//----------------------
			c_lib.WaitBLK();
		}
		c_lib.ViewDark(32);
		ExitEVENT();
		// Maps the pressed button to the parameter of message 20: buttons 1 to 4 give 8, 9, 10 and
		// 15, while the back key (25) and button 31 both give 5.
		switch(C_Global.g_BTNSel){
		case 1:
			c_lib.getMessageMgr().SendMessage(0, 20, 8);
			break;
		case 2:
			c_lib.getMessageMgr().SendMessage(0, 20, 9);
			break;
		case 3:
			c_lib.getMessageMgr().SendMessage(0, 20, 10);
			break;
		case 4:
			c_lib.getMessageMgr().SendMessage(0, 20, 15);
			break;
		case 25:
		case 31:
			c_lib.getMessageMgr().SendMessage(0, 20, 5);
			break;
		}
	}
	//===========================================================================
	private void ReadTouch(){
		c_lib.getInput().ReadTouch();		
		c_lib.getInput().ReadKeyBoard();
		// The back key is turned into the same message a button 25 press sends, so MsgLoop handles
		// both alike within this frame.
		if(c_lib.getInput().CHKUpKey(4)){	
			c_lib.getMessageMgr().SendMessage(0, 30, 25);
			C_Media.PlaySound(0);
		}
	}
	//===========================================================================
	private void MsgLoop(){
		C_MSG Msg;
		// The count is read once, and the queue is emptied after the loop, so no message carries
		// over into the next frame.
		int MSGCount = c_lib.getMessageMgr().GetMessageQueueLength();
		for(int i = 0;i < MSGCount;i++){
			Msg = c_lib.getMessageMgr().GetMessageQueue(i);
			int message = Msg.GetMsgMessage();
			int wparam = Msg.GetwParam();
			switch(message){
			case 10:
				C_PUB.setGameState(wparam);
				break;
			case 30://按鈕執行
				int m_StateExec = Msg.GetwParam();
				switch(m_StateExec){
				case 1:
					C_Global.g_BTNSel = 1;
					C_PUB.setGameState(16);
					break;
				case 2:
					C_Global.g_BTNSel = 2;
					C_PUB.setGameState(16);
					break;
				case 3:
					C_Global.g_BTNSel = 3;
					C_PUB.setGameState(16);
					break;
				case 4:
					C_Global.g_BTNSel = 4;
					C_PUB.setGameState(16);
					break;
				case 25:
					C_Global.g_BTNSel = 25;
					C_PUB.setGameState(16);
					break;
				case 31:
					C_Global.g_BTNSel = 31;
					C_PUB.setGameState(16);
					break;
				case 28:
					C_PUB.setSoundStatus(c_lib);
					break;
				case 29:
					C_PUB.setMusicStatus(c_lib);
					break;
				}
				break;
			}
		}
		c_lib.getMessageMgr().RemoveAllMsgQueue();
	}
	//===========================================================================
	private void ExecEVENT(){
		ExecEVT();
		ExecRUN();
	}
	private void ExecEVT(){
		if(c_EVTBTN == null) return;
		for(int i = 0;i < 7;i++)
			c_EVTBTN[i].ExecEVT(c_lib.getGameCanvas());
	}
	private void ExecRUN(){
		if(c_EVTBTN == null) return;
		for(int i = 0;i < 7;i++)
			c_EVTBTN[i].ExecRUN(c_lib.getGameCanvas());
	}
	private void ShowEVENT(){
		if(c_EVTBTN == null) return;
		for(int i = 0;i < 7;i++)
			c_EVTBTN[i].ShowEVENT(c_lib.getGameCanvas());
	}
	public void ExitEVENT(){ 
		if(c_EVTBTN == null) return;
		for(int i = 0;i < 7;i++)
			c_EVTBTN[i].EVTCLR();
	}
}
