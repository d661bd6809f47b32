/*
 * Runs one play session as a frame loop. Each pass clears the canvas, reads touch and keys, steps
 * every pooled event object, advances a state machine held in C_Global.g_GameState, handles queued
 * messages, then draws and waits for the next frame. Initialize builds fresh object pools and
 * wires them into the controllers before the loop starts. InitAgain resets the per-round globals
 * and spawns the starting objects, and runs again on reset. Pausing saves the current state in
 * m_State and swaps the button set; resuming restores both. When the loop ends it fades out, stops
 * sound and posts a mode message that picks the next screen.
 */
package com.veltabex.game.ScooterHero_Lite;

import android.view.KeyEvent;

import oms.GameEngine.C_Lib;
import oms.GameEngine.C_MSG;

public class C_SceneRun
{
	/**
	 * Game state saved by setBTNPause so that setBTNResume can return to it; Initialize sets it to
	 * 0.
	 */
	private int m_State;
	
	private C_Lib c_lib;
	private C_CarCtrl c_CarCtrl;
	private C_GameInfo c_GameInfo;
	private C_EVTBTN c_BTN;
	private C_EVTWheel c_Wheel;
	private C_EVTRamp c_Ramp;
	private C_EVTCar c_Car;
	private C_EVTScore c_Score;
	private C_EVTPropA c_PropA;
	private C_EVTPropIcon c_PropIcon;
	private C_EVTBTN c_EVTBTN[];
	private C_EVTWheel c_EVTWheel[];
	private C_EVTRamp c_EVTRamp[];
	private C_EVTCar c_EVTCar[];
	private C_EVTScore c_EVTScore[];
	private C_EVTPropA c_EVTPropA[];
	private C_EVTPropIcon c_EVTPropIcon[];
	
	/**
	 * Only stores the library handle; every pool stays null until GameMain calls Initialize, which
	 * is why each loop over a pool checks for null first.
	 */
	public C_SceneRun(C_Lib clib)
	{
		c_lib = clib;
		c_CarCtrl = null;
		c_GameInfo = null;
		c_BTN = null;
		c_Wheel = null;
		c_Ramp = null;
		c_Car = null;
		c_Score = null;
		c_PropA = null;
		c_PropIcon = null;
		c_EVTBTN = null;
		c_EVTWheel = null;
		c_EVTRamp = null;
		c_EVTCar = null;
		c_EVTScore = null;
		c_EVTPropA = null;
		c_EVTPropIcon = null;
	}
	
	/**
	 * Builds new pools on every GameMain call, so each session starts with fresh objects. All
	 * arrays must exist before the Init*OBJ calls because those calls share them: c_EVTWheel goes
	 * to the controller, the wheel spawner and the car, and c_EVTRamp goes to the controller, the
	 * ramp spawner and the prop icon. It ends in STATE_INIT, so the first frame moves on to
	 * loading.
	 */
	private void Initialize()
	{
		m_State = 0;
		C_Global.g_Life = 3;
		C_Global.g_CurScore = 0;
		C_Global.g_CarPropCtrl = 0;
		C_PUB.InitTouchVar();
		c_CarCtrl = new C_CarCtrl();
		c_Wheel = new C_EVTWheel();
		c_Ramp = new C_EVTRamp();
		c_Car = new C_EVTCar();
		c_BTN = new C_EVTBTN(c_lib);
		c_GameInfo = new C_GameInfo(c_lib);
		c_Score = new C_EVTScore();
		c_PropA = new C_EVTPropA();
		c_PropIcon = new C_EVTPropIcon();
		c_EVTWheel = new C_EVTWheel[C_DEF.EVT_MAXWHEEL];
		for(int i = 0; i < C_DEF.EVT_MAXWHEEL; i++)
			c_EVTWheel[i] = new C_EVTWheel();
		c_EVTRamp = new C_EVTRamp[C_DEF.EVT_MAXRAMP];
		for(int i = 0; i < C_DEF.EVT_MAXRAMP; i++)
			c_EVTRamp[i] = new C_EVTRamp();
		c_EVTCar = new C_EVTCar[C_DEF.EVT_MAXCAR];
		for(int i = 0; i < C_DEF.EVT_MAXCAR; i++)
			c_EVTCar[i] = new C_EVTCar();
		c_EVTBTN = new C_EVTBTN[C_DEF.EVT_MAXBTN];
		for(int i = 0; i < C_DEF.EVT_MAXBTN; i++)
			c_EVTBTN[i] = new C_EVTBTN(c_lib);
		c_EVTScore = new C_EVTScore[C_DEF.EVT_MAXSCORE];
		for(int i = 0; i < C_DEF.EVT_MAXSCORE; i++)
			c_EVTScore[i] = new C_EVTScore();
		c_EVTPropA = new C_EVTPropA[C_DEF.EVT_MAXPROPA];
		for(int i = 0; i < C_DEF.EVT_MAXPROPA; i++)
			c_EVTPropA[i] = new C_EVTPropA();
		c_EVTPropIcon = new C_EVTPropIcon[C_DEF.EVT_MAXPROPICON];
		for(int i = 0; i < C_DEF.EVT_MAXPROPICON; i++)
			c_EVTPropIcon[i] = new C_EVTPropIcon();
		c_CarCtrl.InitCarCtrlOBJ(c_lib, c_EVTWheel, c_EVTRamp, c_EVTCar, c_Car);
		c_Wheel.InitWheelOBJ(c_lib, c_EVTWheel);
		c_Ramp.InitRampOBJ(c_lib, c_EVTRamp);
		c_Car.InitCarOBJ(c_lib, c_EVTCar, c_EVTWheel);
		c_BTN.InitBTNOBJ(c_EVTBTN);
		c_Score.InitScoreOBJ(c_lib, c_EVTScore);
		c_PropA.InitPropAOBJ(c_lib, c_EVTPropA);
		c_PropIcon.InitPropIconOBJ(c_lib, c_EVTPropIcon, c_EVTRamp);
		C_PUB.setGameState(C_DEF.STATE_INIT);
	}
	
	/**
	 * Per-round reset, reached from STATE_LOADSCR and again from BTN_RESET after ExitEVENT has
	 * cleared every pool. It spawns the car, two wheels at x 160 and 105, the pause button and the
	 * first ramp. It then zeroes the score, the timers and the button and exit flags, so the
	 * end-of-session dispatch starts clean.
	 */
	private void InitAgain()
	{
		C_Global.g_Life = 3;
		c_Car.CreateCar();
		c_Wheel.CreateWheel(160, 268);
		c_Wheel.CreateWheel(105, 268);
		c_BTN.CreateGameBTN(C_DEF.BTN_PAUSE, C_DEF.POS_PAUSE_X + C_Global.g_ScreenScale_3_1, C_DEF.POS_PAUSE_Y);
		c_Ramp.CreateRamp(90, 280, 0);
		C_Global.g_MakeRampLength = 100 << 16;
		C_Global.g_Ramp_Move = 0;
		C_Global.g_BTNSel = 0;
		C_Global.g_GameExitFlag = 0;
		C_Global.g_CurScore = 0;
		C_Global.g_RunTime = 0;
		C_Global.g_FlyDlyTime = 0;
		C_Global.g_BubbleDlyTime = 0;
		C_Global.g_LightDlyTime = 0;
		C_Global.g_MakePropDlyTime = 0;
		C_Global.g_CarPropCtrl = 0;
		C_Global.g_BloodBarLen = C_GameInfo.BLOODBARLEN;
		C_EVTPropIcon.MakePropDlyTime(10, 5);
	}
	
	/**
	 * Order within a frame matters: input is read and objects are stepped before the state switch,
	 * and messages posted during the frame are applied in MsgLoop after it, so a state change from
	 * a button takes effect on the next pass. The loop ends only when STATE_EXIT clears g_isRun.
	 */
	public void GameMain()
	{
		Initialize();
		C_Global.g_isRun = true;
		while (C_Global.g_isRun)
		{
			ClearACT();
			ReadTouch();
			C_PUB.input_CHKTouchDown(c_lib);
			ExecEVENT();
			
			switch (C_Global.g_GameState)
			{
			case C_DEF.STATE_INIT:
				C_PUB.setGameState(C_DEF.STATE_LOADSCR);
				break;
			case C_DEF.STATE_LOADSCR:
				// Loads one of three backgrounds chosen by Random(3), shifts it up by SCROFFSET
				// and opens the view with the FadeOutDLY delay.
				c_lib.getGameCanvas().LoadText(C_DEF.GAMESCRTBL[C_PUB.Random(3)], 0, 0);
				c_lib.getGameCanvas().SetTextYVal(0, -C_DEF.SCROFFSET);
				c_lib.ViewOpen(C_DEF.FadeOutDLY);
				C_PUB.setGameState(C_DEF.STATE_INITAGAIN);
				break;
			case C_DEF.STATE_INITAGAIN:
				InitAgain();
				C_Media.PlaySound(C_Media.SFX_ENGINE);
				C_PUB.setGameState(C_DEF.STATE_PLAYSOUND);
				break;
			case C_DEF.STATE_RUNNING:
				c_Ramp.CreateRamp();
				c_CarCtrl.CarCtrlMain();
				c_Car.CreateCarBackSmoke();
				c_PropA.CreateEVTPropA();
				RampPullCtrl();
				SCRPullCtrl();
				CountRunLen();
				break;
			case C_DEF.STATE_PAUSE:
				C_PUB.showPauseSCR(c_lib);
				break;
			case C_DEF.STATE_TIMEOVER:
				c_CarCtrl.CarFailCtrl();
				break;
			case C_DEF.STATE_FAIL:
				C_Global.g_GameExitFlag = C_DEF.STATE_FAIL;
				C_PUB.setGameState(C_DEF.STATE_EXIT);
				break;
			case C_DEF.STATE_EXIT:
				C_Global.g_isRun = false;
				break;
			// Warm-up after the engine sound starts: the car runs with g_Ramp_Move held at 0.
			// g_RunTime begins at 0 from InitAgain, so on the 61st pass it reaches 61, passes the
			// 60 check and switches to RUNNING. There RampPullCtrl then sees 0 and sets the
			// starting push.
			case C_DEF.STATE_PLAYSOUND:
				C_Global.g_Ramp_Move = 0;
				c_CarCtrl.CarCtrlMain();
				c_Car.CreateCarBackSmoke();
				C_Global.g_RunTime++;
				if(C_Global.g_RunTime > 60)
					C_PUB.setGameState(C_DEF.STATE_RUNNING);
				break;
			}
			
			MsgLoop();
			c_GameInfo.showGameInfo();
			c_GameInfo.showGameProp();
			C_Media.MediaContrl();
			ShowEVENT();
			c_lib.WaitBLK();
		} // while (C_Global.g_isRun)
		c_lib.ViewDark(C_DEF.FadeOutDLY);
		C_Media.StopAllSound();
		
		// A quit press takes priority. Otherwise only a failed run (g_GameExitFlag equal to
		// STATE_FAIL) posts the result-screen mode, and any other exit posts nothing. The message
		// is sent after this loop's last MsgLoop, so it stays queued for the caller to apply.
		switch(C_Global.g_BTNSel)
		{
		case C_DEF.BTN_QUIT:
			c_lib.getMessageMgr().SendMessage(0, C_DEF.MSG_MODE, C_DEF.MODE_MENU);
			break;
		default:
			switch(C_Global.g_GameExitFlag)
			{
			case C_DEF.STATE_FAIL:
				c_lib.getMessageMgr().SendMessage(0, C_DEF.MSG_MODE, C_DEF.MODE_RESULT);
				break;
			}
			break;
		}
	}
	
	/**
	 * Reads the queue length once, handles each message by index, then empties the whole queue so
	 * that no message is seen twice.
	 */
	private void MsgLoop()
	{
		int MSGCount = c_lib.getMessageMgr().GetMessageQueueLength();
		
		for(int i = 0; i < MSGCount; i++)
		{
			// Get the Message one by one.
			C_MSG Msg = c_lib.getMessageMgr().GetMessageQueue(i);
			int message = Msg.GetMsgMessage();
			int wparam = Msg.GetwParam();
			int x = Msg.GetCursorX();
			int y = Msg.GetCursorY();
			
			// Handle the Message
			switch (message)
			{
			case C_DEF.MSG_STATE:
				C_PUB.setGameState(wparam);
				break;
			case C_DEF.MSG_BTNEXEC:
				switch(wparam)
				{
				case C_DEF.BTN_PAUSE:
					setBTNPause();
					break;
				case C_DEF.BTN_RESUME:
					setBTNResume();
					break;
				// The back key arrives as BTN_RETURN and toggles pause and resume depending on the
				// current state.
				case C_DEF.BTN_RETURN:
					if(C_Global.g_GameState == C_DEF.STATE_PAUSE)
						setBTNResume();
					else
						setBTNPause();
					break;
				// Reset clears every pool, buttons included, which removes the pause-menu buttons.
				// InitAgain on the next frame puts back the pause button.
				case C_DEF.BTN_RESET:
					ExitEVENT();
					C_PUB.setGameState(C_DEF.STATE_INITAGAIN);
					break;
				case C_DEF.BTN_QUIT:
					C_Global.g_BTNSel = wparam;
					C_PUB.setGameState(C_DEF.STATE_EXIT);
					break;
				case C_DEF.BTN_MUSIC:
					C_PUB.setMusicStatus(c_lib);
					break;
				case C_DEF.BTN_SOUND:
					C_PUB.setSoundStatus(c_lib);
					break;
				case C_DEF.BTN_MORE:
					C_PUB.To_More(c_lib);
					break;
				}
				break;
			case C_DEF.MSG_GETSCORE:
				// wparam is the points value. 5, 3 and -1 also spawn a floating score at the
				// message cursor, while 1 spawns none. In MODE_GASPLANT a 1 awards 0, since the
				// score there is driven by CountRunLen.
				switch(wparam)
				{
				case 5:
					C_GameInfo.setGamePriseScore(5);
					c_Score.CreateGameScore(C_EVTScore.CTRL_SCORE_ADD5, x, y);
					break;
				case 3:
					C_GameInfo.setGamePriseScore(3);
					c_Score.CreateGameScore(C_EVTScore.CTRL_SCORE_ADD3, x, y);
					break;
				case 1:
					if(C_Global.g_GameMode == C_DEF.MODE_GASPLANT)
					{
						C_GameInfo.setGamePriseScore(0);
					}
					else
					{
						C_GameInfo.setGamePriseScore(1);
					}
					break;
				case -1:
					C_GameInfo.setGamePriseScore(-1);
					c_Score.CreateGameScore(C_EVTScore.CTRL_SCORE_SUB1, x, y);
					break;
				}
				break;
			case C_DEF.MSG_GETSUPPLY:
				C_GameInfo.GetGameSupply();
				break;
			case C_DEF.MSG_MAKEPROP:
				c_PropIcon.CreatePropIcon(wparam);
				break;
			case C_DEF.MSG_GETPROP:
				c_CarCtrl.setCarCtrl(wparam);
				break;
			case C_DEF.MSG_GRINDBONUS:
				// Grind bonus popups are skipped in MODE_GASPLANT.
				if(C_Global.g_GameMode != C_DEF.MODE_GASPLANT)
					c_Score.CreateGrindScore(wparam, x, y);
				break;
			} // switch (message)
		} // for(int i = 0; i < MSGCount; i++)
		// Remove all Message Queue
		c_lib.getMessageMgr().RemoveAllMsgQueue();
	}
	
	// In mode 9 the score counts the distance run, capped at 99999.
	private void CountRunLen()
	{
		// Called once per RUNNING frame, so the score rises by one each frame: 99998 becomes 99999
		// and then stays there.
		if(C_Global.g_GameMode == C_DEF.MODE_GASPLANT && C_Global.g_CurScore < 99999)
			C_Global.g_CurScore++;
	}
	
	/**
	 * The guard stops a second pause from overwriting m_State with STATE_PAUSE, which would leave
	 * resume stuck in the paused state.
	 */
	private void setBTNPause()
	{
		if(C_Global.g_GameState != C_DEF.STATE_PAUSE)
		{
			m_State = C_Global.g_GameState;
			ClearGameBTN(C_DEF.BTN_PAUSE);
			c_BTN.CreateGameBTN(C_DEF.BTN_RESUME, C_DEF.POS_RESUME_X, C_DEF.POS_RESUME_Y);
			c_BTN.CreateGameBTN(C_DEF.BTN_RESET, C_DEF.POS_RESET_X, C_DEF.POS_RESET_Y);
			c_BTN.CreateGameBTN(C_DEF.BTN_QUIT, C_DEF.POS_QUIT_X, C_DEF.POS_QUIT_Y);
			c_BTN.CreateGameBTN(C_DEF.BTN_SOUND, C_DEF.POS_SOUND_X, C_DEF.POS_SOUND_Y);
			c_BTN.CreateGameBTN(C_DEF.BTN_MUSIC, C_DEF.POS_MUSIC_X, C_DEF.POS_MUSIC_Y);
			
			C_PUB.setGameState(C_DEF.STATE_PAUSE);
		}
	}
	
	/**
	 * Removes all five pause-menu buttons, puts the pause button back at the same position
	 * InitAgain uses, and restores the state saved by setBTNPause.
	 */
	private void setBTNResume()
	{
		ClearGameBTN(C_DEF.BTN_RESUME);
		ClearGameBTN(C_DEF.BTN_RESET);
		ClearGameBTN(C_DEF.BTN_QUIT);
		ClearGameBTN(C_DEF.BTN_SOUND);
		ClearGameBTN(C_DEF.BTN_MUSIC);
		c_BTN.CreateGameBTN(C_DEF.BTN_PAUSE, C_DEF.POS_PAUSE_X + C_Global.g_ScreenScale_3_1, C_DEF.POS_PAUSE_Y);
		C_PUB.setGameState(m_State);
	}

	/**
	 * Releasing the back key posts BTN_RETURN with a click sound; MsgLoop handles it later in the
	 * same frame.
	 */
	private void ReadTouch()
	{
		c_lib.getInput().ReadTouch();
		c_lib.getInput().ReadKeyBoard();
		if(c_lib.getInput().CHKUpKey(KeyEvent.KEYCODE_BACK))
		{
			c_lib.getMessageMgr().SendMessage(0, C_DEF.MSG_BTNEXEC, C_DEF.BTN_RETURN);
			C_Media.PlaySound(C_Media.SFX_CLICK);
		}
	}
	
	private void ClearACT()
	{
		c_lib.getGameCanvas().ClearACT();
	}
	
	/**
	 * The ramp push starts at RAMP_MOVE whenever it is 0, as after warm-up. It then grows by
	 * RAMP_MOVE_INC each frame while below RAMP_MOVE_MAX, so the last step can pass the maximum by
	 * less than one increment.
	 */
	private void RampPullCtrl()
	{
		if(C_Global.g_Ramp_Move == 0) // reset
			C_Global.g_Ramp_Move = C_DEF.RAMP_MOVE;
		if(C_Global.g_Ramp_Move < C_DEF.RAMP_MOVE_MAX)
			C_Global.g_Ramp_Move += C_DEF.RAMP_MOVE_INC;
	}
	
	private void SCRPullCtrl()
	{
	}
	
	/**
	 * Clears every button in the pool with the given type, not only the first match.
	 */
	private void ClearGameBTN(int BTNType)
	{
		if(c_EVTBTN != null)
		{
			for(int i = 0; i < C_DEF.EVT_MAXBTN; i++)
				if(c_EVTBTN[i].m_BTNType == BTNType)
					c_EVTBTN[i].EVTCLR();
		}
	}
	
	//******************************************************************
	// Logic Control
	//******************************************************************
	
	private void ExecEVENT()
	{
		ExecEVT();
		ExecRUN();
	}
	
	/**
	 * While paused, the gameplay pools are frozen but the buttons still step, so the pause menu
	 * keeps responding.
	 */
	private void ExecEVT()
	{
		if(C_Global.g_GameState != C_DEF.STATE_PAUSE)
		{
			if(c_EVTCar != null)
				for(int i = 0; i < C_DEF.EVT_MAXCAR; i++)
					c_EVTCar[i].ExecEVT(c_lib.getGameCanvas());
			if(c_EVTWheel != null)
				for(int i = 0; i < C_DEF.EVT_MAXWHEEL; i++)
					c_EVTWheel[i].ExecEVT(c_lib.getGameCanvas());
			if(c_EVTRamp != null)
				for(int i = 0; i < C_DEF.EVT_MAXRAMP; i++)
					c_EVTRamp[i].ExecEVT(c_lib.getGameCanvas());
			if(c_EVTScore != null)
				for(int i = 0; i < C_DEF.EVT_MAXSCORE; i++)
					c_EVTScore[i].ExecEVT(c_lib.getGameCanvas());
			if(c_EVTPropA != null)
				for(int i = 0; i < C_DEF.EVT_MAXPROPA; i++)
					c_EVTPropA[i].ExecEVT(c_lib.getGameCanvas());
			if(c_EVTPropIcon != null)
				for(int i = 0; i < C_DEF.EVT_MAXPROPICON; i++)
					c_EVTPropIcon[i].ExecEVT(c_lib.getGameCanvas());
		}
		
		if(c_EVTBTN != null)
			for(int i = 0; i < C_DEF.EVT_MAXBTN; i++)
				c_EVTBTN[i].ExecEVT(c_lib.getGameCanvas());
	}
	
	private void ExecRUN()
	{
		if(C_Global.g_GameState != C_DEF.STATE_PAUSE)
		{
			if(c_EVTCar != null)
				for(int i = 0; i < C_DEF.EVT_MAXCAR; i++)
					c_EVTCar[i].ExecRUN(c_lib.getGameCanvas());
			if(c_EVTWheel != null)
				for(int i = 0; i < C_DEF.EVT_MAXWHEEL; i++)
					c_EVTWheel[i].ExecRUN(c_lib.getGameCanvas());
			if(c_EVTRamp != null)
				for(int i = 0; i < C_DEF.EVT_MAXRAMP; i++)
					c_EVTRamp[i].ExecRUN(c_lib.getGameCanvas());
			if(c_EVTScore != null)
				for(int i = 0; i < C_DEF.EVT_MAXSCORE; i++)
					c_EVTScore[i].ExecRUN(c_lib.getGameCanvas());
			if(c_EVTPropA != null)
				for(int i = 0; i < C_DEF.EVT_MAXPROPA; i++)
					c_EVTPropA[i].ExecRUN(c_lib.getGameCanvas());
			if(c_EVTPropIcon != null)
				for(int i = 0; i < C_DEF.EVT_MAXPROPICON; i++)
					c_EVTPropIcon[i].ExecRUN(c_lib.getGameCanvas());
		}
		
		if(c_EVTBTN != null)
			for(int i = 0; i < C_DEF.EVT_MAXBTN; i++)
				c_EVTBTN[i].ExecRUN(c_lib.getGameCanvas());
	}
	
	//******************************************************************
	// Display Control
	//******************************************************************
	
	private void ShowEVENT()
	{
		if(c_EVTCar != null)
			for(int i = 0; i < C_DEF.EVT_MAXCAR; i++)
				c_EVTCar[i].ShowEVENT(c_lib.getGameCanvas());
		if(c_EVTWheel != null)
			for(int i = 0; i < C_DEF.EVT_MAXWHEEL; i++)
				c_EVTWheel[i].ShowEVENT(c_lib.getGameCanvas());
		if(c_EVTRamp != null)
			for(int i = 0; i < C_DEF.EVT_MAXRAMP; i++)
				if(c_EVTRamp[i].EVT.Valid)
				{
					// Each valid ramp also draws a tower sprite 8 pixels below its centre and its
					// prop sprite at the ramp's display position and attribute.
					c_EVTRamp[i].ShowEVENT(c_lib.getGameCanvas());
					c_lib.getGameCanvas().WriteSprite(R.drawable.act_tower00, c_EVTRamp[i].m_CenterX, c_EVTRamp[i].m_CenterY + 8, 1);
					c_lib.getGameCanvas().WriteSprite(c_EVTRamp[i].m_PropOtherACT, c_EVTRamp[i].EVT.DispX, c_EVTRamp[i].EVT.DispY, c_EVTRamp[i].EVT.Attrib);
				}
		if(c_EVTBTN != null)
			for(int i = 0; i < C_DEF.EVT_MAXBTN; i++)
				c_EVTBTN[i].ShowEVENT(c_lib.getGameCanvas());
		if(c_EVTScore != null)
			for(int i = 0; i < C_DEF.EVT_MAXSCORE; i++)
				c_EVTScore[i].ShowEVENT(c_lib.getGameCanvas());
		if(c_EVTPropA != null)
			for(int i = 0; i < C_DEF.EVT_MAXPROPA; i++)
				c_EVTPropA[i].ShowEVENT(c_lib.getGameCanvas());
		if(c_EVTPropIcon != null)
			for(int i = 0; i < C_DEF.EVT_MAXPROPICON; i++)
				c_EVTPropIcon[i].ShowEVENT(c_lib.getGameCanvas());
	}
	
	/**
	 * Clears every object in every pool but keeps the arrays, so InitAgain can reuse them after a
	 * reset.
	 */
	public void ExitEVENT()
	{
		if(c_EVTWheel != null)
			for(int i = 0; i < C_DEF.EVT_MAXWHEEL; i++)
				c_EVTWheel[i].EVTCLR();
		if(c_EVTCar != null)
			for(int i = 0; i < C_DEF.EVT_MAXCAR; i++)
				c_EVTCar[i].EVTCLR();
		if(c_EVTRamp != null)
			for(int i = 0; i < C_DEF.EVT_MAXRAMP; i++)
				c_EVTRamp[i].EVTCLR();
		if(c_EVTBTN != null)
			for(int i = 0; i < C_DEF.EVT_MAXBTN; i++)
				c_EVTBTN[i].EVTCLR();
		if(c_EVTScore != null)
			for(int i = 0; i < C_DEF.EVT_MAXSCORE; i++)
				c_EVTScore[i].EVTCLR();
		if(c_EVTPropA != null)
			for(int i = 0; i < C_DEF.EVT_MAXPROPA; i++)
				c_EVTPropA[i].EVTCLR();
		if(c_EVTPropIcon != null)
			for(int i = 0; i < C_DEF.EVT_MAXPROPICON; i++)
				c_EVTPropIcon[i].EVTCLR();
	}
}
