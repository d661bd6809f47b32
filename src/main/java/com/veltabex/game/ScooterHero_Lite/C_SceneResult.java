package com.veltabex.game.ScooterHero_Lite;

import android.view.KeyEvent;

import oms.GameEngine.C_Lib;
import oms.GameEngine.C_MSG;

public class C_SceneResult {
	/**
	 * Six frames of the new-record badge; ShowRate picks one from the frame counter.
	 */
	public static final int NewTBL[] = {R.drawable.act_btne00,
		R.drawable.act_btne01,
		R.drawable.act_btne02,
		R.drawable.act_btne03,
		R.drawable.act_btne04,
		R.drawable.act_btne05,
	};
	//define var
	private int m_AddScore;
	private int m_ShowCurRate;
	private int m_ShowScore;
	/**
	 * Makes sure the final result sound plays once, after the last star appears.
	 */
	private boolean m_isPlayResult;
	private C_Lib c_lib = null;
	private C_EVTBTN c_BTN = null;
	private C_EVTBTN c_EVTBTN[] = null;
	//define var
	public C_SceneResult(C_Lib clib){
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
		c_BTN.CreateGameBTN(C_DEF.BTN_RETRY, (C_Global.g_ScreenScale_2_1)+368, 52);//RETRY
		c_BTN.CreateGameBTN(C_DEF.BTN_QUIT1, (C_Global.g_ScreenScale_2_1)+368, 120);//HOME
	}
	public void GameMain(){
		Initialize();
		C_Global.g_isRun = true;
		// Counters are reset here rather than in the constructor, so each call of GameMain starts
		// counting from zero.
		m_isPlayResult = false;
		m_ShowCurRate = 0;
		m_ShowScore = 0;
		m_AddScore = 0;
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
				c_lib.getGameCanvas().LoadText(R.drawable.scr_scenetry, 0, 0);
				c_lib.getGameCanvas().SetTextYVal(0, -C_DEF.SCROFFSET);
				c_lib.ViewOpen(C_DEF.FadeOutDLY);
				C_PUB.setGameState(C_DEF.STATE_RUNNING);
				break;
			case C_DEF.STATE_RUNNING:
				// CountScore itself moves the state to STATE_RATING once the global score reaches
				// zero, so RUNNING and RATING never overlap.
				CountScore();
				break;
			case C_DEF.STATE_RATING:
				ShowRate();
				break;
			case C_DEF.STATE_EXIT:
				C_Global.g_isRun = false;
				break;
			}
			//----------------------
			ShowGameInfo();
			MsgLoop();
			//----------------------
			c_lib.WaitBLK();
		}
		c_lib.ViewDark(C_DEF.FadeOutDLY);
		ExitEVENT();
		switch(C_Global.g_BTNSel){
		case C_DEF.BTN_RETURN:
		case C_DEF.BTN_QUIT1:
			c_lib.getMessageMgr().SendMessage(0, C_DEF.MSG_MODE, C_DEF.MODE_MENU);
			break;
		case C_DEF.BTN_RETRY:
			// Retry replays whichever mode produced this result, read from g_PreSceneMode.
			c_lib.getMessageMgr().SendMessage(0, C_DEF.MSG_MODE, C_Global.g_PreSceneMode);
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
				int m_StateExec = Msg.GetwParam();
				switch(m_StateExec){
				case C_DEF.BTN_RETURN:
				case C_DEF.BTN_RETRY:
				case C_DEF.BTN_QUIT1:
					C_Global.g_BTNSel = m_StateExec;
					C_PUB.setGameState(C_DEF.STATE_EXIT);
					break;
				}
				break;
			}
		}
		c_lib.getMessageMgr().RemoveAllMsgQueue();
	}
	//===========================================================================
	//Game Function
	private void CountScore(){
		int CountVal;
		// C_Global.g_CurScore is consumed here and ends at zero, so anything reading it after this
		// scene sees zero.
		if(C_Global.g_CurScore != 0){
			// Example: for a score of 250, steps of 3 reach 102 after 34 frames, steps of 33 reach
			// 234 four frames later, and the final step is capped at the remaining 16, giving 250;
			// the next frame switches to rating.
			CountVal = GetCountVal(m_ShowScore);
			if(CountVal >= C_Global.g_CurScore)
				CountVal = C_Global.g_CurScore;
			C_Global.g_CurScore -= CountVal;
			m_ShowScore += CountVal;
			if(c_lib.getVBLCount() % 3 == 0){
				C_Media.PlaySound(C_Media.SFX_CLINK);
			}
		}else{
			C_Global.g_GameState = C_DEF.STATE_RATING;
		}
	}
	private int GetCountVal(int Score){
		// The step size depends on the score already shown: 3 below 100, 33 below 1000, 333 below
		// 10000 and 3333 below 100000.
		return Score < 100 ? 3 : (Score < 1000 ? 33 : (Score < 10000 ? 333 : (Score < 100000 ? 3333 : 1)));
	}
	/**
	 * Maps the counted score to a rating from 1 to 5 using per-mode thresholds; for
	 * MODE_SUPERMEDAL a score of 105 passes 100 but not 130 and gives 4. Modes not listed keep the
	 * default of 1.
	 */
	private int chkGameRate(){
		int Value = 1;
		switch(C_Global.g_PreSceneMode){
		case C_DEF.MODE_SUPERMEDAL:
			if(m_ShowScore > 130)
				Value = 5;
			else if(m_ShowScore > 100)
				Value = 4;
			else if(m_ShowScore > 70)
				Value = 3;
			else if(m_ShowScore > 40)
				Value = 2;
			break;
		case C_DEF.MODE_QUICKHURDLE:
			if(m_ShowScore > 6000)
				Value = 5;
			else if(m_ShowScore > 4500)
				Value = 4;
			else if(m_ShowScore > 3000)
				Value = 3;
			else if(m_ShowScore > 1500)
				Value = 2;
			break;
		case C_DEF.MODE_GASPLANT:
			if(m_ShowScore > 4500)
				Value = 5;
			else if(m_ShowScore > 3500)
				Value = 4;
			else if(m_ShowScore > 2500)
				Value = 3;
			else if(m_ShowScore > 1500)
				Value = 2;
			break;
		case C_DEF.MODE_SKILLSCHOOL:
			if(m_ShowScore > 80)
				Value = 5;
			else if(m_ShowScore > 60)
				Value = 4;
			else if(m_ShowScore > 45)
				Value = 3;
			else if(m_ShowScore > 25)
				Value = 2;
			break;
		}
		return Value;
	}
	private void ShowRate(){
		int RateNum = chkGameRate();
		// One star is added every 16 frames until the display matches the rating. Because the
		// rating is at least 1 and the display starts at 0, at least one star sound plays before
		// the result sound.
		if(c_lib.getVBLCount() % 16 == 0){
			if(m_ShowCurRate != RateNum){
				m_ShowCurRate++;
				C_Media.PlaySound(C_Media.SFX_PRISEA);
			}else if(!m_isPlayResult){
				m_isPlayResult = true;
				C_Media.PlaySound(C_Media.SFX_RESULT);
			}
		}
		// All five positions are drawn each frame, 40 pixels apart from X 48, with lit stars for
		// those already revealed and empty ones for the rest.
		for(int i = 0;i < 5;i++){
			if(i < m_ShowCurRate)
				c_lib.getGameCanvas().WriteSprite(R.drawable.act_star01, (i * 40) + 48, 158, 4);
			else
				c_lib.getGameCanvas().WriteSprite(R.drawable.act_star00, (i * 40) + 48, 158, 4);
		}
		// The badge appears only after the last star, when the score reaches or ties the stored
		// high score for that mode. FRM is the frame count halved, modulo 6, so each of the six
		// frames shows for two frames.
		if(m_ShowCurRate == RateNum && m_ShowScore >= C_PUB.GetGameHighScore(C_Global.g_PreSceneMode)){
			int FRM = c_lib.getVBLCount() / 2;
			FRM = FRM % 6;
			c_lib.getGameCanvas().WriteSprite(NewTBL[FRM], 216, 190, 4);
		}
	}
	private void ShowGameInfo(){
		//顯示分數
		switch(C_Global.g_PreSceneMode){
		case C_DEF.MODE_SUPERMEDAL:
			// The two medal-style modes draw 4 digits centred at X 110, and the other two draw 5
			// digits at X 122.
			C_PUB.ShowNum(m_ShowScore, 110, 106, 36, 4, C_DEF.ALIGN_MID, C_DEF.ResultScorceTBL, 4, c_lib);
			break;
		case C_DEF.MODE_QUICKHURDLE:
			C_PUB.ShowNum(m_ShowScore, 122, 106, 36, 5, C_DEF.ALIGN_MID, C_DEF.ResultScorceTBL, 4, c_lib);
			break;
		case C_DEF.MODE_GASPLANT:
			C_PUB.ShowNum(m_ShowScore, 122, 106, 36, 5, C_DEF.ALIGN_MID, C_DEF.ResultScorceTBL, 4, c_lib);
			break;
		case C_DEF.MODE_SKILLSCHOOL:
			C_PUB.ShowNum(m_ShowScore, 110, 106, 36, 4, C_DEF.ALIGN_MID, C_DEF.ResultScorceTBL, 4, c_lib);
			break;
		}
	}
	//Game Function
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
