/*
 * Floating score and bonus popups that appear at a given spot and drift up and along with the
 * scrolling scene until their animation ends. InitScoreOBJ on one instance gives the C_Lib and the
 * pool to every element. CreateGameScore or CreateGrindScore then claims the first free slot and
 * sets its Ctrl, which EVTRUN uses to pick the matching handler. Each handler moves the popup,
 * sometimes draws extra sprites over its frame, and clears the slot once CHKEVTACTEnd reports the
 * animation finished. When every slot is busy, the request is dropped.
 */
package com.veltabex.game.ScooterHero_Lite;

import oms.GameEngine.C_Lib;
import oms.GameEngine.GameEvent;

public class C_EVTScore extends GameEvent {
	/**
	 * There are eight Ctrl values dispatched by EVTRUN, and ScoreACT and ScoreEVT each hold eight
	 * rows in this same order.
	 */
	public static final int CTRL_SCORE_ADD3 = 0;
	public static final int CTRL_SCORE_ADD5 = 1;
	public static final int CTRL_SCORE_SUB1 = 2;
	public static final int CTRL_GRINDBONUS = 3;
	public static final int CTRL_BACKWHEELBONUS = 4;
	public static final int CTRL_SCORE_ADD1 = 5;
	public static final int CTRL_SCORE_ADD10 = 6;
	public static final int CTRL_SCORE_ADD30 = 7;

	private static final int Score00ACT[] = { R.drawable.act_score0d, };
	/**
	 * Five frames followed by four zero entries make nine entries, the count stored in the
	 * matching ScoreEVT row.
	 */
	private static final int Score01ACT[] = { 
										R.drawable.act_prise01,
										R.drawable.act_prise02,
										R.drawable.act_prise03,
										R.drawable.act_prise04,
										R.drawable.act_prise05,
										0, 0, 0, 0,
										};
	private static final int Score02ACT[] = {R.drawable.act_score0f, };
	private static final int Score03ACT[] = { R.drawable.act_score0c, };
	private static final int Score04ACT[] = { R.drawable.act_score0b, };
	private static final int Score05ACT[] = { 
		R.drawable.act_prise01,
		R.drawable.act_prise02,
		R.drawable.act_prise03,
		R.drawable.act_prise04,
		R.drawable.act_prise05,
		0, 0, 0, 0,
		};
	private static final int Score06ACT[] = { R.drawable.act_score12, };
	private static final int Score07ACT[] = { R.drawable.act_score11, };
	private static final int ScoreACT[][] = {
		Score00ACT,Score01ACT,Score02ACT,Score03ACT,
		Score04ACT,Score05ACT,Score06ACT,Score07ACT,
	};
	/**
	 * Rows ending in 9 pair with the nine-entry animations and rows ending in 1 pair with the
	 * single-frame ones.
	 */
	public static final int ScoreEVT[][] = {
		{ 0, 0, 0, 0, 0, 0, 64, 1, },
		{ 0, 0, 0, 0, 0, 0, 4, 9, },
		{ 0, 0, 0, 0, 0, 0, 64, 1, },
		{ 0, 0, 0, 0, 0, 0, 64, 1, },
		{ 0, 0, 0, 0, 0, 0, 64, 1, },
		{ 0, 0, 0, 0, 0, 0, 4, 9, },
		{ 0, 0, 0, 0, 0, 0, 64, 1, },
		{ 0, 0, 0, 0, 0, 0, 64, 1, },};
	
	private C_Lib c_lib = null;
	private C_EVTScore c_EVTScore[] = null;
	/**
	 * Index into C_DEF.GrindBonusTBL; CreateGrindScore sets it to a value from 1 to 6, while index
	 * 10 is the fixed sign sprite.
	 */
	private int m_GrindBonus;

	public C_EVTScore() {
		super();
		EVT.ACTPtr = ScoreACT;
		EVT.EVTPtr = ScoreEVT;
	}
	public void InitScoreOBJ(C_Lib clib, C_EVTScore SEVTScore[]) {
		c_lib = clib;
		c_EVTScore = SEVTScore;

		for (int ii = 0; ii < C_DEF.EVT_MAXSCORE; ii++) {
			c_EVTScore[ii].c_lib = clib;
			c_EVTScore[ii].c_EVTScore = c_EVTScore;
		}
	}

	@Override
	public void EVTRUN() {
		switch (EVT.Ctrl) {
		case CTRL_SCORE_ADD3:
			Score00Exe();
			break;
		case CTRL_SCORE_ADD5:
			Score01Exe();
			break;
		case CTRL_SCORE_SUB1:
			Score02Exe();
			break;
		case CTRL_GRINDBONUS:
			Score03Exe();
			break;
		case CTRL_BACKWHEELBONUS:
			Score04Exe();
			break;
		case CTRL_SCORE_ADD1:
			Score05Exe();
			break;
		case CTRL_SCORE_ADD10:
			Score06Exe();
			break;
		case CTRL_SCORE_ADD30:
			Score07Exe();
			break;
		default:
			break;
		}
	}
	private void Score00Exe()
	{
		// Moves left by the scene scroll step and up by 0xC000 per run, which is 0.75 pixel in
		// 16.16 fixed point.
		EVT.XVal -= C_Global.g_Ramp_Move;
		EVT.YVal -= 0xC000;

		if(CHKEVTACTEnd()==true)
		{
			EVTCLR();
		}		
	}
	private void Score01Exe()
	{
		EVT.XVal -= C_Global.g_Ramp_Move;
		EVT.YVal -= 0xC000;

		// Draws a second sprite at the popup's display position on top of the animated frames.
		c_lib.getGameCanvas().WriteSprite(R.drawable.act_score0e,EVT.DispX,EVT.DispY,
				EVT.Attrib);
		
		if(CHKEVTACTEnd()==true)
		{
			EVTCLR();
		}		
	}
	private void Score02Exe()
	{
		EVT.XVal -= C_Global.g_Ramp_Move;
		EVT.YVal -= 0xC000;

		if(CHKEVTACTEnd()==true)
		{
			EVTCLR();
		}
	}
	private void Score03Exe()
	{
		EVT.XVal -= C_Global.g_Ramp_Move;
		EVT.YVal -= 0xC000;

		// The two extra sprites are placed from the fixed-point position shifted down to pixels,
		// 25 pixels lower and 15 pixels to either side.
		int Dx=EVT.XVal>>16;
		int Dy=EVT.YVal>>16;
		
		// grind bonus: fixed sign sprite followed by the bonus value
		c_lib.getGameCanvas().WriteSprite(C_DEF.GrindBonusTBL[10],Dx-15,Dy+25,
				EVT.Attrib);
		
		c_lib.getGameCanvas().WriteSprite(C_DEF.GrindBonusTBL[m_GrindBonus],Dx+15,Dy+25,
				EVT.Attrib);
		
		if(CHKEVTACTEnd()==true)
		{
			EVTCLR();
		}
	}
	private void Score04Exe()
	{
		EVT.XVal -= C_Global.g_Ramp_Move;
		EVT.YVal -= 0xC000;

		if(CHKEVTACTEnd()==true)
		{
			EVTCLR();
		}
	}
	/**
	 * Same movement as the +5 popup, with a different overlay sprite.
	 */
	private void Score05Exe()
	{
		EVT.XVal -= C_Global.g_Ramp_Move;
		EVT.YVal -= 0xC000;

		c_lib.getGameCanvas().WriteSprite(R.drawable.act_score10,EVT.DispX,EVT.DispY,
				EVT.Attrib);
		
		if(CHKEVTACTEnd()==true)
		{
			EVTCLR();
		}
	}
	private void Score06Exe()
	{
		// The big-ramp variants move at the ramp's pull speed and rise by 0x20000, two whole
		// pixels, per run.
		EVT.XVal -= C_SceneBigRamp.getPullSpeed();
		EVT.YVal -= 0x20000;
		if(CHKEVTACTEnd()==true)
		{
			EVTCLR();
		}
		
	}
	
	private void Score07Exe()
	{
		EVT.XVal -= C_SceneBigRamp.getPullSpeed();
		EVT.YVal -= 0x20000;
		if(CHKEVTACTEnd()==true)
		{
			EVTCLR();
		}
	}
	/**
	 * Only the first free slot is used; if none is free, nothing is shown.
	 */
	public void CreateGameScore(int Ctrl, int XVal, int YVal) {
		for (int ii = 0; ii < C_DEF.EVT_MAXSCORE; ii++) {
			if (c_EVTScore[ii].EVT.Valid == false) {
				c_EVTScore[ii].MakeEVENT(XVal, YVal, 0);
				c_EVTScore[ii].EVT.Flag = 2;
				c_EVTScore[ii].EVT.Attrib = C_DEF.SPD_EVTSCORE;
				c_EVTScore[ii].EVT.Status |= 0x2000;
				c_EVTScore[ii].SetEVTCtrl(Ctrl, 0);
				break;
			}
		}
	}
	/**
	 * Turns a grind length into a bonus of 1 to 6, adds it to the score and shows it as a grind
	 * popup.
	 */
	public void CreateGrindScore(int GrindCountTime, int XVal, int YVal) {
		for (int ii = 0; ii < C_DEF.EVT_MAXSCORE; ii++) {
			if (c_EVTScore[ii].EVT.Valid == false) {
				c_EVTScore[ii].MakeEVENT(XVal, YVal, 0);
				c_EVTScore[ii].EVT.Flag = 2;
				c_EVTScore[ii].EVT.Attrib = C_DEF.SPD_EVTSCORE;
				c_EVTScore[ii].EVT.Status |= 0x2000;
				// Integer division groups the grind length in steps of 15: 40 gives 2 and a bonus
				// of 3, and anything from 75 up gives 6.
				switch (GrindCountTime / 15) {
				case 0:
					c_EVTScore[ii].m_GrindBonus = 0 + 1;
					break;
				case 1:
					c_EVTScore[ii].m_GrindBonus = 1 + 1;
					break;
				case 2:
					c_EVTScore[ii].m_GrindBonus = 2 + 1;
					break;
				case 3:
					c_EVTScore[ii].m_GrindBonus = 3 + 1;
					break;
				case 4:
					c_EVTScore[ii].m_GrindBonus = 4 + 1;
					break;
				default:
					c_EVTScore[ii].m_GrindBonus = 5 + 1;
					break;
				}
				// The score is added only inside the free-slot branch, so with a full pool no
				// bonus is awarded and no sound plays.
				C_GameInfo.setGamePriseScore(c_EVTScore[ii].m_GrindBonus);
				c_EVTScore[ii].SetEVTCtrl(CTRL_GRINDBONUS, 0);
				C_Media.PlaySound(C_Media.SFX_GREATE);
				break;
			}
		}
	}
}
