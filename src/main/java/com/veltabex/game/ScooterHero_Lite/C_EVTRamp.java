/*
 * Spawns, scrolls and removes the jump ramps of a side-scrolling course, and runs the one bonus or
 * penalty item each ramp can carry. Each ramp sits in one slot of a shared pool. CreateRamp waits
 * out a global spacing counter, claims a free slot, picks a ramp type by game mode, places the
 * ramp inside a vertical band, works out its slope and chooses its item. Each tick, EVTRUN then
 * moves the ramp left by the global scroll speed, recomputes its centre, frees the slot once the
 * ramp is off the left edge, and animates, hit-tests and draws its item. Positions use 16.16 fixed
 * point, and the pool, engine library and global counters are shared by all instances.
 */
package com.veltabex.game.ScooterHero_Lite;

import oms.GameEngine.C_Lib;
import oms.GameEngine.GameEvent;

/**
 * Each instance is one pool slot. InitRampOBJ copies c_lib and c_EVTRamp into every slot, and it
 * must run before either CreateRamp overload, since both dereference them.
 */
public class C_EVTRamp extends GameEvent {
	private C_Lib c_lib = null;
	private C_EVTRamp[] c_EVTRamp = null;
	
	/**
	 * Column indices into a RampACT row, whose column 0 is the drawable. CHKRampArea and
	 * setRampPara take width as column 4 minus column 2 and height as column 1 minus column 3, so
	 * RampA01ACT gives 342-34=308 and 291-343=-52.
	 */
	public final static int CRAMP_X1 = 1;
	public final static int CRAMP_Y1 = 2;
	public final static int CRAMP_X2 = 3;
	public final static int CRAMP_Y2 = 4;
	
	/**
	 * Ramp type ids; each value is also its RampACT row index, and value % 5 gives the 00..04 size
	 * that setPropType uses to pick a matching item.
	 */
	private final static int CTRL_RAMPA00  = 0;
	private final static int CTRL_RAMPA01  = 1;
	private final static int CTRL_RAMPA02  = 2;
	private final static int CTRL_RAMPA03  = 3;
	private final static int CTRL_RAMPA04  = 4;
	private final static int CTRL_RAMPB00  = 5;
	private final static int CTRL_RAMPB01  = 6;
	private final static int CTRL_RAMPB02  = 7;
	private final static int CTRL_RAMPB03  = 8;
	private final static int CTRL_RAMPB04  = 9;
	private final static int CTRL_RAMPC00  = 10;
	private final static int CTRL_RAMPC01  = 11;
	private final static int CTRL_RAMPC02  = 12;
	private final static int CTRL_RAMPC03  = 13;
	private final static int CTRL_RAMPC04  = 14;
	
	/**
	 * Vertical band, in pixels, that CHKRampArea keeps a new ramp inside.
	 */
	public final static int MAKERAMPAREA_U = 80;
	public final static int MAKERAMPAREA_D = 280;
	

	private final static int RampA00ACT[] = {
		R.drawable.act_rampa00,118,28,118,343
	};
	
	private final static int RampA01ACT[] = {
		R.drawable.act_rampa01,291,34,343,342
	};

	private final static int RampA02ACT[] = {
		R.drawable.act_rampa02,545,32,492,341
	};

	private final static int RampA03ACT[] = {
		R.drawable.act_rampa03,663,40,768,333
	};

	private final static int RampA04ACT[] = {
		R.drawable.act_rampa04,971,42,865,336
	};	
	
	private final static int RampB00ACT[] = {
		R.drawable.act_rampb00,105,39,105,278
	};

	private final static int RampB01ACT[] = {
		R.drawable.act_rampb01,251,42,291,275
	};

	private final static int RampB02ACT[] = {
		R.drawable.act_rampb02,460,41,419,277
	};

	private final static int RampB03ACT[] = {
		R.drawable.act_rampb03,567,46,647,270
	};

	private final static int RampB04ACT[] = {
		R.drawable.act_rampb04,816,50,736,273
	};	
	
	private final static int RampC00ACT[] = {
		R.drawable.act_rampc00,95,31,95,199
	};

	private final static int RampC01ACT[] = {
		R.drawable.act_rampc01,216,33,244,197
	};

	private final static int RampC02ACT[] = {
		R.drawable.act_rampc02,382,33,353,198
	};

	private final static int RampC03ACT[] = {
		R.drawable.act_rampc03,474,36,530,192
	};

	private final static int RampC04ACT[] = {
		R.drawable.act_rampc04,668,39,611,196
	};	
	
	/**
	 * Order must match the CTRL_RAMP ids so m_Type can index it directly; the constructor installs
	 * it as EVT.ACTPtr.
	 */
	private final static int RampACT[][] = {
		RampA00ACT,RampA01ACT,RampA02ACT,RampA03ACT,RampA04ACT,
		RampB00ACT,RampB01ACT,RampB02ACT,RampB03ACT,RampB04ACT,
		RampC00ACT,RampC01ACT,RampC02ACT,RampC03ACT,RampC04ACT,
	};
	
	/**
	 * 28 identical rows, installed as EVT.EVTPtr by the constructor.
	 */
	public final static int RampEVT[][] = {
		{0,0,0,0,0,0,4,1},
		{0,0,0,0,0,0,4,1},
		{0,0,0,0,0,0,4,1},
		{0,0,0,0,0,0,4,1},
		{0,0,0,0,0,0,4,1},
		{0,0,0,0,0,0,4,1},
		{0,0,0,0,0,0,4,1},
		{0,0,0,0,0,0,4,1},
		{0,0,0,0,0,0,4,1},
		{0,0,0,0,0,0,4,1},
		{0,0,0,0,0,0,4,1},
		{0,0,0,0,0,0,4,1},
		{0,0,0,0,0,0,4,1},
		{0,0,0,0,0,0,4,1},
		{0,0,0,0,0,0,4,1},	
		{0,0,0,0,0,0,4,1},
		{0,0,0,0,0,0,4,1},
		{0,0,0,0,0,0,4,1},
		{0,0,0,0,0,0,4,1},
		{0,0,0,0,0,0,4,1},
		{0,0,0,0,0,0,4,1},
		{0,0,0,0,0,0,4,1},
		{0,0,0,0,0,0,4,1},
		{0,0,0,0,0,0,4,1},
		{0,0,0,0,0,0,4,1},
		{0,0,0,0,0,0,4,1},
		{0,0,0,0,0,0,4,1},
		{0,0,0,0,0,0,4,1}
	};
	
	
	/**
	 * Type tables per game mode, 45 entries each so C_PUB.Random(45) picks one. Rows 0 and 2
	 * weight sizes 00..04 of each letter 5:4:3:2:1, while row 1 uses only sizes 00, 01 and 03 at
	 * 5:6:4. Every letter fills 15 entries.
	 */
	private static int RampTypeTBL[][] = {
		{
			CTRL_RAMPA00,CTRL_RAMPA00,CTRL_RAMPA00,CTRL_RAMPA00,CTRL_RAMPA00, /*5*/
			CTRL_RAMPA01,CTRL_RAMPA01,CTRL_RAMPA01,CTRL_RAMPA01,CTRL_RAMPA02, /*10*/
			CTRL_RAMPA02,CTRL_RAMPA02,CTRL_RAMPA03,CTRL_RAMPA03,CTRL_RAMPA04, /*15*/
			CTRL_RAMPB00,CTRL_RAMPB00,CTRL_RAMPB00,CTRL_RAMPB00,CTRL_RAMPB00, /*20*/
			CTRL_RAMPB01,CTRL_RAMPB01,CTRL_RAMPB01,CTRL_RAMPB01,CTRL_RAMPB02, /*25*/
			CTRL_RAMPB02,CTRL_RAMPB02,CTRL_RAMPB03,CTRL_RAMPB03,CTRL_RAMPB04, /*30*/
			CTRL_RAMPC00,CTRL_RAMPC00,CTRL_RAMPC00,CTRL_RAMPC00,CTRL_RAMPC00, /*35*/
			CTRL_RAMPC01,CTRL_RAMPC01,CTRL_RAMPC01,CTRL_RAMPC01,CTRL_RAMPC02, /*40*/
			CTRL_RAMPC02,CTRL_RAMPC02,CTRL_RAMPC03,CTRL_RAMPC03,CTRL_RAMPC04
		},
		{
			CTRL_RAMPA00,CTRL_RAMPA00,CTRL_RAMPA00,CTRL_RAMPA00,CTRL_RAMPA00, /*5*/
			CTRL_RAMPA01,CTRL_RAMPA01,CTRL_RAMPA01,CTRL_RAMPA01,CTRL_RAMPA01, /*10*/
			CTRL_RAMPA01,CTRL_RAMPA03,CTRL_RAMPA03,CTRL_RAMPA03,CTRL_RAMPA03, /*15*/
			CTRL_RAMPB00,CTRL_RAMPB00,CTRL_RAMPB00,CTRL_RAMPB00,CTRL_RAMPB00, /*20*/
			CTRL_RAMPB01,CTRL_RAMPB01,CTRL_RAMPB01,CTRL_RAMPB01,CTRL_RAMPB01, /*25*/
			CTRL_RAMPB01,CTRL_RAMPB03,CTRL_RAMPB03,CTRL_RAMPB03,CTRL_RAMPB03, /*30*/
			CTRL_RAMPC00,CTRL_RAMPC00,CTRL_RAMPC00,CTRL_RAMPC00,CTRL_RAMPC00, /*35*/
			CTRL_RAMPC01,CTRL_RAMPC01,CTRL_RAMPC01,CTRL_RAMPC01,CTRL_RAMPC01, /*40*/
			CTRL_RAMPC01,CTRL_RAMPC03,CTRL_RAMPC03,CTRL_RAMPC03,CTRL_RAMPC03
		},		
		{
			CTRL_RAMPA00,CTRL_RAMPA00,CTRL_RAMPA00,CTRL_RAMPA00,CTRL_RAMPA00, /*5*/
			CTRL_RAMPA01,CTRL_RAMPA01,CTRL_RAMPA01,CTRL_RAMPA01,CTRL_RAMPA02, /*10*/
			CTRL_RAMPA02,CTRL_RAMPA02,CTRL_RAMPA03,CTRL_RAMPA03,CTRL_RAMPA04, /*15*/
			CTRL_RAMPB00,CTRL_RAMPB00,CTRL_RAMPB00,CTRL_RAMPB00,CTRL_RAMPB00, /*20*/
			CTRL_RAMPB01,CTRL_RAMPB01,CTRL_RAMPB01,CTRL_RAMPB01,CTRL_RAMPB02, /*25*/
			CTRL_RAMPB02,CTRL_RAMPB02,CTRL_RAMPB03,CTRL_RAMPB03,CTRL_RAMPB04, /*30*/
			CTRL_RAMPC00,CTRL_RAMPC00,CTRL_RAMPC00,CTRL_RAMPC00,CTRL_RAMPC00, /*35*/
			CTRL_RAMPC01,CTRL_RAMPC01,CTRL_RAMPC01,CTRL_RAMPC01,CTRL_RAMPC02, /*40*/
			CTRL_RAMPC02,CTRL_RAMPC02,CTRL_RAMPC03,CTRL_RAMPC03,CTRL_RAMPC04
		},
	};
	
	//////////////////////////////////////////////////////////////////
	//							獎勵道具
	//////////////////////////////////////////////////////////////////
	private final static int PROPCTRL_MEDAL_A = 0;
	private final static int PROPCTRL_MEDAL_B = 1;
	private final static int PROPCTRL_MEDAL_CLR = 2; 
	private final static int PROPCTRL_GASREFUEL = 3;
	/**
	 * PRISE0..4 and PUNISH0..4 are consecutive, so setPropType can add m_Type % 5 to the first id
	 * of each run.
	 */
	private final static int PROPCTRL_PRISE0 = 4;
	private final static int PROPCTRL_PRISE1 = 5;
	private final static int PROPCTRL_PRISE2 = 6;
	private final static int PROPCTRL_PRISE3 = 7;
	private final static int PROPCTRL_PRISE4 = 8;
	private final static int PROPCTRL_PUNISH0 = 9;
	private final static int PROPCTRL_PUNISH1 = 10;
	private final static int PROPCTRL_PUNISH2 = 11;
	private final static int PROPCTRL_PUNISH3 = 12;
	private final static int PROPCTRL_PUNISH4 = 13;
	/**
	 * Distance in pixels that a roadblock is pulled in from the ramp end, along the slope.
	 */
	private final static int PROP_SIDELEN = 16; 
	
	
	/**
	 * Item rows hold a tick limit at index 0, the frame count at index 1, then the drawables. A
	 * frame advances every limit+1 ticks, so 3 means every 4 ticks.
	 */
	private final static int PropMedal_A00ACT[] = {
		03,8,
		R.drawable.act_propa05,R.drawable.act_propa06,R.drawable.act_propa07,R.drawable.act_propa08,
		R.drawable.act_propa09,R.drawable.act_propa08,R.drawable.act_propa07,R.drawable.act_propa06,
	};
	private final static int PropMedal_B00ACT[] = {
		03,8,
		R.drawable.act_propa00,R.drawable.act_propa01,R.drawable.act_propa02,R.drawable.act_propa03,
		R.drawable.act_propa04,R.drawable.act_propa03,R.drawable.act_propa02,R.drawable.act_propa01,
	};
	/**
	 * Vanish sequence used after a medal or refuel can is picked up: 5 frames, advancing every 3
	 * ticks.
	 */
	private final static int PropPriseClr00ACT[] = {
		2,5,
		R.drawable.act_prise01,R.drawable.act_prise02,
		R.drawable.act_prise03,R.drawable.act_prise04,
		R.drawable.act_prise05
	};	
	private final static int PropGasRefuel00ACT[] = {
		03,8,
		R.drawable.act_propb00,R.drawable.act_propb01,R.drawable.act_propb02,R.drawable.act_propb03,
		R.drawable.act_propb04,R.drawable.act_propb03,R.drawable.act_propb02,R.drawable.act_propb01,
	};
	/**
	 * The prize lamps never advance on their own, because PropEVTEXE resets m_PropCurCNT each
	 * tick; frame 0 shows before a hit and frame 1 after.
	 */
	private final static int PropGasPrise00ACT[] = {
		8,2,
		R.drawable.act_lamp00,R.drawable.act_lamp01
	};
	private final static int PropGasPrise01ACT[] = {
		8,2,
		R.drawable.act_lamp02,R.drawable.act_lamp03
	};
	private final static int PropGasPrise02ACT[] = {
		8,2,
		R.drawable.act_lamp04,R.drawable.act_lamp05
	};
	private final static int PropGasPrise03ACT[] = {
		8,2,
		R.drawable.act_lamp06,R.drawable.act_lamp07
	};
	private final static int PropGasPrise04ACT[] = {
		8,2,
		R.drawable.act_lamp08,R.drawable.act_lamp09
	};
	private final static int PropGasPunish00ACT[] = {
		8,1,
		R.drawable.act_roadblock00
	};
	private final static int PropGasPunish01ACT[] = {
		8,1,
		R.drawable.act_roadblock01
	};
	private final static int PropGasPunish02ACT[] = {
		8,1,
		R.drawable.act_roadblock02
	};
	private final static int PropGasPunish03ACT[] = {
		8,1,
		R.drawable.act_roadblock03
	};
	private final static int PropGasPunish04ACT[] = {
		8,1,
		R.drawable.act_roadblock04
	};	

	/**
	 * Row order must match the PROPCTRL ids.
	 */
	private final static int PropACT[][] = {
		PropMedal_A00ACT,PropMedal_B00ACT,PropPriseClr00ACT,
		PropGasRefuel00ACT,
		PropGasPrise00ACT,PropGasPrise01ACT,PropGasPrise02ACT,PropGasPrise03ACT,PropGasPrise04ACT,
		PropGasPunish00ACT,PropGasPunish01ACT,PropGasPunish02ACT,PropGasPunish03ACT,PropGasPunish04ACT,
	};
	
	/**
	 * Heights in pixels above the ramp centre, stored negated in m_Prop_OffSetY. setPropType reads
	 * only indices 1 and 4 here, and a C_PUB.Random(6) index in the gas table.
	 */
	private final static int SuperMedalPropHighTBL[] = {
		20,32,48,64,80,104
	};
	private final static int GasPlantPropHighTBL[] = {
		40,48,56,104,104,104
	};

	/**
	 * True while the ramp carries an item; RampPropMain does nothing while this is false.
	 */
	private boolean m_isProp;
	/**
	 * Set once the car hits a prize or roadblock, so each one pays out a single time.
	 */
	private boolean m_PropisTouch;
	/**
	 * Slope from the ramp origin to origin plus (m_OffsetX, m_OffsetY), with screen y negated so a
	 * rising ramp is positive.
	 */
	public float m_Angle;
	public double m_Radian;
	public int m_CenterX;
	public int m_CenterY;
	/**
	 * Slot index in the shared pool, which is also sent with MSG_MAKEPROP.
	 */
	public int m_EVTIdx;
	/**
	 * Ramp extents taken from the sprite's point columns; m_OffsetY can be negative.
	 */
	public int m_OffsetX;
	public int m_OffsetY;	
	private int m_Type;
	private int m_PropType;
	private int m_PropMaxCNT;
	private int m_PropCurCNT;
	private int m_PropMaxFRM;
	private int m_PropCurFRM;
	private int m_PropACTIdx;
	/**
	 * Extra drawable for the ramp type, set by setPropOtherACT; it is 0 for the 00 sizes.
	 */
	public int m_PropOtherACT;
	
	/**
	 * Item position relative to m_CenterX/m_CenterY, in pixels.
	 */
	private int m_Prop_OffSetX;
	private int m_Prop_OffSetY;	
	/**
	 * Item screen position, recomputed every tick in PropEVTEXE.
	 */
	private int m_Prop_X;
	private int m_Prop_Y;
	/**
	 * -1 means the item is drawn unrotated; a struck roadblock sets 0, and ShowProp adds 15 on
	 * each draw.
	 */
	private float m_PropRotate;
	/**
	 * 16.16 fixed-point position and vertical speed of a struck roadblock.
	 */
	private int m_Prop_XVal;
	private int m_Prop_YVal;
	private int m_Prop_YInc;
	/**
	 * Fly-off direction 0..3, chosen at impact.
	 */
	private int m_PropVar;
	
	/**
	 * Installs the ramp sprite and event tables on the engine record, so the shared GameEvent code
	 * works with ramp data.
	 */
	public C_EVTRamp()
	{
		EVT.ACTPtr = RampACT;
		EVT.EVTPtr = RampEVT;	
	}

	/**
	 * cEVTRamp must hold at least C_DEF.EVT_MAXRAMP non-null slots. Each slot gets the same
	 * library and array references, so any slot can later run CreateRamp.
	 */
	public void InitRampOBJ(C_Lib clib, C_EVTRamp [] cEVTRamp)
	{
		this.c_lib = clib;
		this.c_EVTRamp = cEVTRamp;
		for(int i=0;i<C_DEF.EVT_MAXRAMP;i++)
		{
			c_EVTRamp[i].c_lib = clib;
			c_EVTRamp[i].c_EVTRamp = cEVTRamp;
		}
	}	
	
	
	@Override
	public void EVTRUN() {
		// Every control value falls through to RampMain.
		switch (EVT.Ctrl)
		{
			default:
				RampMain();
		}
		
	}

	private void RampMain()
	{
		// Order matters: the ramp moves first, so the centre, the off-screen test and the item all
		// use this tick's position.
		RampMove();
		setRampCenter();
		underprop();
		RampSide();
		RampPropMain();
		
		
		
	}
	
	private void underprop()
	{
		
	}
	
	private void RampSide()
	{
		// Frees the slot once the ramp is further left than its own width plus 20 pixels.
		if(EVT.DispX < -(m_OffsetX + 20))
		{
			EVTCLR();
		}			
	}
	
	private void RampMove()
	{
		// g_Ramp_Move is the scroll per tick in 16.16, so 4<<16 moves the ramp 4 pixels.
		EVT.XVal -= C_Global.g_Ramp_Move;
	}
	
	private void setRampCenter()
	{
		// Centre = top-left pixel plus half of each extent. >>1 rounds negative extents down, so
		// -51 gives -26.
		int x = EVT.XVal>>16;
		int y = EVT.YVal>>16;
		int x2 = m_OffsetX >> 1;
		int y2 = m_OffsetY >> 1;
		m_CenterX = x + x2;
		m_CenterY = y + y2;		
	}
	//////////////////////////////////////////////////////////////////////////////
	//	產生跳台物件
	//////////////////////////////////////////////////////////////////////////////
	public void CreateRamp()
	{
		int i;
		boolean Success = false;
		
		// Spawns only once the spacing counter is 0; otherwise it counts down by one tick's
		// scroll. For example, 340<<16 at 4<<16 per tick lasts 85 ticks, and a remainder below one
		// step snaps to 0 so the next call spawns. If every slot is busy, the counter stays 0 and
		// the next call tries again.
		if(C_Global.g_MakeRampLength == 0)
		{
			for(i=0;i<C_DEF.EVT_MAXRAMP;i++)
			{
				if(c_EVTRamp[i].EVT.Valid == false)
				{
					Success = true;
					break;
				}
			}
			
			if(Success)
			{
				c_EVTRamp[i].MakeEVENT(528,0,0);
				c_EVTRamp[i].EVT.Attrib = C_DEF.SPD_RAMP;
				c_EVTRamp[i].EVT.Status |= 0x2400; 
				c_EVTRamp[i].m_EVTIdx = i;
				// Call order matters: SetRampType sets the m_Type that CHKRampArea and setRampPara
				// index with, setRampPara reads the YVal that CHKRampArea chooses, and setPropType
				// uses the slope from setRampPara.
				c_EVTRamp[i].SetRampType();		
				c_EVTRamp[i].CHKRampArea();
				c_EVTRamp[i].setRampPara();				
				c_EVTRamp[i].setRampCenter();	
				c_EVTRamp[i].setPropType();
				c_EVTRamp[i].setPropOtherACT();
				
				// Announces the new slot index to the message manager.
				c_lib.getMessageMgr().SendMessage(0, C_DEF.MSG_MAKEPROP, i);	
			}			
		}
		else if(C_Global.g_MakeRampLength >= C_Global.g_Ramp_Move)
		{
			C_Global.g_MakeRampLength -= C_Global.g_Ramp_Move;
		}		
		else
		{
			C_Global.g_MakeRampLength = 0;
		}
	}
	//////////////////////////////////////////////////////////////////////////////
	//	在指定位置產生跳台物件
	//////////////////////////////////////////////////////////////////////////////
	public void CreateRamp(int x,int y,int type)
	{
		int i;
		boolean Success = false;
		
			// This overload ignores and leaves g_MakeRampLength, skips the vertical clamp and uses
			// type unchecked as a RampACT row, so type must be 0..14.
			for(i=0;i<C_DEF.EVT_MAXRAMP;i++)
			{
				if(c_EVTRamp[i].EVT.Valid == false)
				{
					Success = true;
					break;
				}
			}
			
			if(Success)
			{
				c_EVTRamp[i].MakeEVENT(x,y,0);
				c_EVTRamp[i].EVT.Attrib = C_DEF.SPD_RAMP;
				c_EVTRamp[i].EVT.Status |= 0x2400; 
				c_EVTRamp[i].m_EVTIdx = i;	
				c_EVTRamp[i].m_Type = type;
				// 設定參數
				c_EVTRamp[i].setRampPara();				
				c_EVTRamp[i].setRampCenter();	
				// 不產生任何道具
				c_EVTRamp[i].PropCLR();				
				c_EVTRamp[i].setPropOtherACT();
			}			
	
	}	
	
	public void setPropOtherACT()
	{
		// The 00 sizes have no case, so they keep 0.
		m_PropOtherACT = 0;
		switch(m_Type)
		{
			case CTRL_RAMPA01:
				m_PropOtherACT = R.drawable.act_rampa05;
				break;
			case CTRL_RAMPA02:
				m_PropOtherACT = R.drawable.act_rampa06;
				break;
			case CTRL_RAMPA03:
				m_PropOtherACT = R.drawable.act_rampa07;
				break;
			case CTRL_RAMPA04:
				m_PropOtherACT = R.drawable.act_rampa08;
				break;
			case CTRL_RAMPB01:
				m_PropOtherACT = R.drawable.act_rampb05;
				break;
			case CTRL_RAMPB02:
				m_PropOtherACT = R.drawable.act_rampb06;
				break;
			case CTRL_RAMPB03:
				m_PropOtherACT = R.drawable.act_rampb07;
				break;
			case CTRL_RAMPB04:
				m_PropOtherACT = R.drawable.act_rampb08;
				break;
			case CTRL_RAMPC01:
				m_PropOtherACT = R.drawable.act_rampc05;
				break;
			case CTRL_RAMPC02:
				m_PropOtherACT = R.drawable.act_rampc06;
				break;
			case CTRL_RAMPC03:
				m_PropOtherACT = R.drawable.act_rampc07;
				break;
			case CTRL_RAMPC04:
				m_PropOtherACT = R.drawable.act_rampc08;
				break;				
		}
		
	}
	
	
	private void SetRampType()
	{
		
		// If g_GameMode matches no case, m_Type keeps its earlier value.
		switch(C_Global.g_GameMode)
		{
			case C_DEF.MODE_SUPERMEDAL:
				m_Type = RampTypeTBL[0][C_PUB.Random(45)];
				break;
			case C_DEF.MODE_GASPLANT:
				m_Type = RampTypeTBL[1][C_PUB.Random(45)];
				break;
			case C_DEF.MODE_SKILLSCHOOL:
				m_Type = RampTypeTBL[2][C_PUB.Random(45)];
				break;				
		}

   }
	
	private void CHKRampArea()
	{
		
		m_OffsetX = (EVT.ACTPtr[m_Type][CRAMP_Y2]) - (EVT.ACTPtr[m_Type][CRAMP_Y1]);
		m_OffsetY = (EVT.ACTPtr[m_Type][CRAMP_X1]) - (EVT.ACTPtr[m_Type][CRAMP_X2]);

		// The start y is random, then clamped so start y plus m_OffsetY stays within 80..280,
		// using the absolute height; height 0 with y 299 becomes 280.
		int YVal = (C_PUB.Random(160)+140);
		int Val = m_OffsetY + YVal;
		
		if(Val < MAKERAMPAREA_U)
		{
			YVal = MAKERAMPAREA_U + Math.abs(m_OffsetY);
		}
		if(m_OffsetY + YVal > MAKERAMPAREA_D)
		{
			YVal = MAKERAMPAREA_D - Math.abs(m_OffsetY);
		}		
		EVT.YVal = YVal << 16;
		
		// The ramp width feeds into the gap before the next ramp.
		MakeRampLen(m_OffsetX);
   }	
	
	// 下一個跳台出現前的距離 (16.16 定點數)
	public static void MakeRampLen(int Width)
	{
		
		// Spacing in pixels: MaxLen is 25 times and MinLen about 18.3 times the scroll pixels per
		// tick, which at 4<<16 gives 100 and 73. A 315-wide ramp then gives (73+315+r-48)<<16,
		// with r from Random(101). g_Ramp_Move*150 must stay under Integer.MAX_VALUE, which means
		// under about 218 pixels per tick.
		int MaxLen = (C_Global.g_Ramp_Move * 150) / (65536 * 6);
		int MinLen = (C_Global.g_Ramp_Move * 55) / (65536 * 3);
		C_Global.g_MakeRampLength = (MinLen + Width + (C_PUB.Random(MaxLen+1))-48)<<16;
	}	
	
	private void setRampPara()
	{
		// SetEVTCtrl selects the RampACT row. The extents are recomputed here because the
		// positioned CreateRamp skips CHKRampArea.
		SetEVTCtrl(m_Type,0);
		
		m_OffsetX = (EVT.ACTPtr[m_Type][CRAMP_Y2]) - (EVT.ACTPtr[m_Type][CRAMP_Y1]);
		m_OffsetY = (EVT.ACTPtr[m_Type][CRAMP_X1]) - (EVT.ACTPtr[m_Type][CRAMP_X2]);	
		
		int x1 = EVT.XVal >> 16;
		int y1 = EVT.YVal >> 16;
		
		int x2 = x1 + m_OffsetX;
		int y2 = y1 + m_OffsetY;
		
		// atan2 of the negated screen drop over the width: RampA01 at (308, -52) gives about 0.167
		// rad, a rising slope.
		m_Radian = Math.atan2(y1-y2,x2-x1);
		m_Angle = (float)C_PUB.RadianToAngle(m_Radian);
	}	
	
	//////////////////////////////////////////////////////////////////////////////
	//	主執行
	//////////////////////////////////////////////////////////////////////////////
	private void RampPropMain()
	{
		if(m_isProp == false)
			return;
		
		// Frames advance before the hit test, so CHKPropTouch sees this tick's sprite.
		PropEVTACT();
		PropEVTEXE();
		ShowProp();		 
	}
	
	private void setPropType()
	{
		// Resets first, so any mode that places no item leaves m_isProp false.
		RampPropCLR();
		
		
		switch(C_Global.g_GameMode)
		{
			case C_DEF.MODE_SUPERMEDAL:
				m_isProp = true;
				// The post-increment compares the old count. Counts 0..6 give a low medal A; count
				// 7 gives a high medal B and restarts at 0, so one B follows every seven A.
				if(C_Global.g_PropCount++ > 6)
				{
					C_Global.g_PropCount = 0;					
					setPropCtrl(PROPCTRL_MEDAL_B);
					m_Prop_OffSetY = -(SuperMedalPropHighTBL[4]);
				}
				else
				{
					setPropCtrl(PROPCTRL_MEDAL_A);	
					m_Prop_OffSetY = -(SuperMedalPropHighTBL[1]);
				}
				break;
				
			case C_DEF.MODE_GASPLANT:
				C_Global.g_PropCount++;
				// Two ramps in three get a refuel can, at a random height from the table.
				if((C_Global.g_PropCount%3) != 2)
				{
					m_isProp = true;
					setPropCtrl(PROPCTRL_GASREFUEL);
					int i = 0;
					i = C_PUB.Random(6);
					m_Prop_OffSetY = -(GasPlantPropHighTBL[i]);					
				}
				break;
				
			case C_DEF.MODE_SKILLSCHOOL:
				C_Global.g_PropCount++;
				// Every fifth ramp carries a prize at its centre, sized by m_Type % 5:
				// CTRL_RAMPB02 (7) gives PROPCTRL_PRISE2.
				if(C_Global.g_PropCount % 5 == 4)
				{
					m_isProp = true;
					m_Prop_OffSetX = 0;
					m_Prop_OffSetY = 0;
					int p = m_Type % 5;
					setPropCtrl(p+PROPCTRL_PRISE0);
				}
				else if(C_PUB.Random(10) != 1)				
				{
					// Half extents; subtraction binds tighter than >>, so this is (column 4 -
					// column 2) >> 1.
					int x1 = (EVT.ACTPtr[m_Type][CRAMP_Y2]) - (EVT.ACTPtr[m_Type][CRAMP_Y1]) >> 1;
					int y1 = (EVT.ACTPtr[m_Type][CRAMP_X1]) - (EVT.ACTPtr[m_Type][CRAMP_X2]) >> 1;
					
					m_isProp = true;
					// Unit slope vector scaled by 16. Screen y runs down, so the inward step from
					// the start end is (+cos, -sin) and from the far end (-cos, +sin).
					m_Prop_OffSetX = (int)(Math.cos(m_Radian) * PROP_SIDELEN);
					m_Prop_OffSetY = (int)(Math.sin(m_Radian) * PROP_SIDELEN);

					// C_PUB.Random(2) picks the end, and the roadblock sits 16 pixels in from it
					// toward the centre.
					if(C_PUB.Random(2) == 0)		
					{
						m_Prop_OffSetX = -x1 + m_Prop_OffSetX;	
						m_Prop_OffSetY = -y1 - m_Prop_OffSetY;		
					}
					else
					{						
						m_Prop_OffSetX = x1 - m_Prop_OffSetX;	
						m_Prop_OffSetY = y1 + m_Prop_OffSetY;		
					}
					
					int p = m_Type % 5;
					setPropCtrl(p+PROPCTRL_PUNISH0);
				}
				else
				{
					// No item: returns before the scroll shift below, leaving m_isProp false.
					return;
				}
					
				break;
				
		}
		
		// Moves the item left by one tick's scroll in pixels, e.g. 4 pixels at 4<<16.
		m_Prop_OffSetX -= (C_Global.g_Ramp_Move >> 16);
	}
	
	public void RampPropCLR() 
	{
		m_isProp = false;
		m_PropisTouch = false;
		m_Prop_OffSetX = 0;
		m_Prop_OffSetY = 0;
		// -1 tells ShowProp to draw the item unrotated.
		m_PropRotate = -1;
		m_Prop_XVal = 0;
		m_Prop_YVal	= 0;
		m_Prop_YInc = 0;
	}
	private void setPropCtrl(int Ctrl)
	{
		// Restarts the animation from frame 0 and reloads timing from the PropACT row; clearing
		// m_PropisTouch lets the new item kind be hit.
		m_PropType = Ctrl;
		m_PropCurFRM = 0;
		m_PropCurCNT = 0;
		m_PropisTouch = false;
		m_PropMaxCNT = PropACT[Ctrl][0];
		m_PropMaxFRM = PropACT[Ctrl][1];
	}

	private void PropCLR()
	{
		// Hides the item but keeps its other fields.
		m_isProp = false;
	}	
	
	private void PropEVTEXE()
	{
		// The item follows the ramp centre every tick; for a struck roadblock, the branch below
		// overwrites these values.
		m_Prop_X = m_CenterX + m_Prop_OffSetX;
		m_Prop_Y = m_CenterY + m_Prop_OffSetY;
		
		switch (m_PropType) 
		{						
			case PROPCTRL_MEDAL_A:
				if (CHKPropTouch()) 
				{
					setPropCtrl(PROPCTRL_MEDAL_CLR);
					C_Media.PlaySound(C_Media.SFX_PRISEA);
					// Medal A sends score 1 alone; medal B sends 3 along with its position.
					c_lib.getMessageMgr().SendMessage(0, C_DEF.MSG_GETSCORE, 1);
				}				
				break;
				
			case PROPCTRL_MEDAL_B:
				if (CHKPropTouch()) 
				{
					setPropCtrl(PROPCTRL_MEDAL_CLR);
					C_Media.PlaySound(C_Media.SFX_PRISEB);
					c_lib.getMessageMgr().SendMessage(0, C_DEF.MSG_GETSCORE,
							3, 0, m_Prop_X, m_Prop_Y);
				}
				break;
				
			case PROPCTRL_MEDAL_CLR:
				// Removes the item once the vanish sequence reaches its last frame index.
				if (chkEndACT())
					PropCLR();
				break;
				
			case PROPCTRL_GASREFUEL:
				if (CHKPropTouch()) 
				{
					setPropCtrl(PROPCTRL_MEDAL_CLR);
					C_Media.PlaySound(C_Media.SFX_PRISEB);
					// The supply message carries fixed coordinates, not the item's position.
					c_lib.getMessageMgr().SendMessage(0, C_DEF.MSG_GETSUPPLY,
							3, 0, 240, 160);
				}
				break;				
				
			case PROPCTRL_PRISE0:					
			case PROPCTRL_PRISE1:	
			case PROPCTRL_PRISE2:	
			case PROPCTRL_PRISE3:	
			case PROPCTRL_PRISE4:	
				// Zeroing the tick count each time stops PropEVTACT from advancing, so the frame
				// set here holds.
				m_PropCurCNT = 0;				
				if(m_PropisTouch == false)
				{
					m_PropCurFRM = 0;					
					if(CHKPropTouch())
					{
						m_PropisTouch = true;
						C_Media.PlaySound(C_Media.SFX_PRISEB);
						
						// Places the score popup 45 pixels along the ramp's perpendicular, less
						// one tick's scroll; y is subtracted because screen y runs down.
						int x1 = (int)(Math.cos(m_Radian+C_PUB.AngleToRadian(90.0)) * 45.0) - (C_Global.g_Ramp_Move >> 16);
						int y1 = (int)(Math.sin(m_Radian+C_PUB.AngleToRadian(90.0)) * 45.0);
						
						c_lib.getMessageMgr().SendMessage(0, C_DEF.MSG_GETSCORE,
								5, 0, m_Prop_X+x1, m_Prop_Y-y1);
					}
				}
				else
				{
					m_PropCurFRM = 1;	
				}
				break;
				

			case PROPCTRL_PUNISH0:					
			case PROPCTRL_PUNISH1:	
			case PROPCTRL_PUNISH2:	
			case PROPCTRL_PUNISH3:	
			case PROPCTRL_PUNISH4:	
				if(m_PropisTouch == false)
				{
					if(CHKPropTouch())
					{
						m_PropisTouch = true;
						C_Media.PlaySound(C_Media.SFX_ROADBLOCK);
						// Impact starts a 16.16 arc: -393216 is 6 pixels per tick upward, and each
						// later tick adds 49152 (0.75 pixel) of fall, so the rise peaks after 8
						// ticks.
						m_Prop_XVal = m_Prop_X << 16;
						m_Prop_YVal = m_Prop_Y << 16;
						m_Prop_YInc = -393216;
						m_PropVar = C_PUB.Random(4);
						
						// Hitting a roadblock sends a score of -1.
						c_lib.getMessageMgr().SendMessage(0, C_DEF.MSG_GETSCORE,
								-1, 0, m_Prop_X, m_Prop_Y);						
					}					
				}
				else
				{
					// 被撞飛的方向 (16.16 定點數)
					switch(m_PropVar)
					{
						// Horizontal drift per tick: case 0 none, 1 eight pixels left, 2 four
						// right, 3 eight right.
						case 0:
							m_Prop_YInc += 49152;
							break;
						case 1:
							m_Prop_XVal -= 524288;
							m_Prop_YInc += 49152;
							break;
						case 2:
							m_Prop_XVal += 262144;
							m_Prop_YInc += 49152;
							break;
						case 3:
							m_Prop_XVal += 524288;
							m_Prop_YInc += 49152;
							break;
					}
					m_Prop_YVal += m_Prop_YInc;

					m_Prop_X = m_Prop_XVal >> 16;
					m_Prop_Y = m_Prop_YVal >> 16;	
					// Leaving -1 starts the spin in ShowProp.
					if(m_PropRotate == -1)
						m_PropRotate = 0;
				}
								
				break;					
			
		}			
	}
	
	private void PropEVTACT()
	{
		// The frame advances once the tick count passes m_PropMaxCNT and wraps to 0 after the last
		// frame. The sprite index skips the two header entries of the PropACT row.
		if(++m_PropCurCNT > m_PropMaxCNT)
		{
			m_PropCurCNT = 0;
			if(++m_PropCurFRM >= m_PropMaxFRM)
			{
				m_PropCurFRM = 0;											
			}
		}
		
		m_PropACTIdx = PropACT[m_PropType][m_PropCurFRM+2];
		
	}	
	private boolean chkEndACT()
	{
		boolean result = false;
		// True while the current frame is the last one.
		if(m_PropCurFRM == (m_PropMaxFRM-1))
			result = true;
		return result;
	}
	
	private boolean CHKPropTouch()
	{
		boolean result = false;
		// Hits count only in STATE_RUNNING; the car test uses the current sprite and position.
		if(C_Global.g_GameState == C_DEF.STATE_RUNNING)
		{
			result = C_CarCtrl.CHKCarTouch(c_lib,m_PropACTIdx,m_Prop_X, m_Prop_Y);			
		}
		
		return result;
	}
	private void ShowProp()
	{
		
		if(m_isProp)
		{
			// With m_PropRotate at -1 the sprite is drawn plain; otherwise the angle grows by 15
			// before each rotated draw.
			if(m_PropRotate == -1)
				c_lib.getGameCanvas().WriteSprite(m_PropACTIdx,m_Prop_X, m_Prop_Y, 5);
			else
			{
				m_PropRotate += 15;
				c_lib.getGameCanvas().WriteSprite(m_PropACTIdx,m_Prop_X, m_Prop_Y, 5,m_PropRotate, 1);
			}
		} 
			
	}
	
	
}
