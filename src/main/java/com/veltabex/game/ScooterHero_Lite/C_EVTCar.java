/*
 * Drives the player's car and its effect sprites from one pool of C_EVTCar events that share the
 * C_Lib, the car pool and the wheel pool once InitCarOBJ has run. Slot 0 is the car itself, and
 * other slots hold exhaust puffs, a landing smoke and the propd effect. Each of these is spawned
 * by a Create method and then stepped by EVTRUN according to the control state set with
 * SetEVTCtrl. Effect slots free themselves when their animation ends or, for the propd effect,
 * when g_FlyDlyTime reaches 0. The car moves between run, fall and blink-clear states and sends
 * messages to resume play or report failure.
 */
package com.veltabex.game.ScooterHero_Lite;

import oms.GameEngine.C_Lib;
import oms.GameEngine.GameEvent;

//**********************************************************************************
//                           汽车的Evt控制
//**********************************************************************************
public class C_EVTCar extends GameEvent {
	
	//汽车摩擦着地控制
	public final static int CTRL_CARRUN 	   = 0;
	//汽车翻滚控制
	public final static int CTRL_CARFALL 	   = 1;
	//汽车黑烟控制
	public final static int CTRL_SMOKEBACK     = 2;
	//汽车黑烟控制
	public final static int CTRL_SMOKEDOWN     = 3;
	//汽车着地控制
	public final static int CTRL_SMOKEFALL 	   = 4;
	//汽车水泡控制
	public final static int CTRL_BUBBLE 	   = 5;
	//汽车清理控制
	public final static int CTRL_CLEAR 	   	   = 6;
	
	//========Pattern===========
	//小车正常状态A
	private static final int[] CarRunAACT = 
	{
		R.drawable.act_moto00,R.drawable.act_moto01,
		R.drawable.act_moto02,R.drawable.act_moto03
	};
	
	//小车正常状态B
	private static final int[] CarRunBACT = 
	{
		R.drawable.act_moto04,R.drawable.act_moto01,
		R.drawable.act_moto05,R.drawable.act_moto03
	}; 
	
	//小车着地后
	private static final int[] CarFallACT = 
	{
		R.drawable.act_motob02,R.drawable.act_motob03,
		R.drawable.act_motob04,R.drawable.act_motob00,R.drawable.act_motob01
	}; 
	
	//小车黑烟
	private static final int[] CarSmokeBackACT = 
	{	
		R.drawable.act_smokea00,R.drawable.act_smokea01,
		R.drawable.act_smokea02,R.drawable.act_smokea03,
		R.drawable.act_smokea04,R.drawable.act_smokea05
	};
	
	//小车黑烟2
	private static final int[] CarSmokeDownACT = 
	{	
		R.drawable.act_smokeb00,R.drawable.act_smokeb01,
		R.drawable.act_smokeb02,R.drawable.act_smokeb03,
		R.drawable.act_smokeb04,R.drawable.act_smokeb05,
		R.drawable.act_smokeb06,
	};
	
	//小车着地
	private static final int[] CarSmokeFallACT = 
	{
		R.drawable.act_moto00,R.drawable.act_moto01,
		R.drawable.act_moto02,R.drawable.act_moto03
	};
	
	//小车清除（闪烁）
	private static final int[] CarClearACT = 
	{
		R.drawable.act_moto00,0,R.drawable.act_moto00,0,R.drawable.act_moto00,0,R.drawable.act_moto00,0
	};
	
	/**
	 * Frames for the CTRL_BUBBLE state: propd00 up to propd03 and back, then propd04 up to propd06
	 * and back.
	 */
	private static final int[] CarBlazeDownACT = 
    {
		R.drawable.act_propd00,R.drawable.act_propd01,  R.drawable.act_propd02,  R.drawable.act_propd03,
		R.drawable.act_propd02,R.drawable.act_propd01,  R.drawable.act_propd00,  R.drawable.act_propd04,
		R.drawable.act_propd05,R.drawable.act_propd06,  R.drawable.act_propd05,  R.drawable.act_propd04
    };
		
	/**
	 * Animation sets are indexed by control state in the same order as the CTRL_ constants, so
	 * CTRL_BUBBLE (5) plays CarBlazeDownACT and CTRL_CLEAR (6) plays CarClearACT.
	 */
	private final static int[][] CarAACT =
	{ 
		CarRunAACT   ,CarFallACT ,CarSmokeBackACT,CarSmokeDownACT,
		CarSmokeFallACT,CarBlazeDownACT,CarClearACT
	};
	
	/**
	 * Identical to CarAACT except for the run set, which swaps in act_moto04 and act_moto05;
	 * CarRunExe selects this table when the blood bar is low.
	 */
	private final static int[][] CarBACT =
	{
		CarRunBACT   ,CarFallACT ,CarSmokeBackACT,CarSmokeDownACT,
		CarSmokeFallACT,CarBlazeDownACT,CarClearACT
	};
	
	/**
	 * One row per control state, in the same order as the animation tables above.
	 */
	public final static int[][] CarEVT =
	{
		{0,0,0,0,0,0,4,4},{0,0,0,0,0,0,3,3},{0,0,0,0,0,0,1,6},
		{0,0,0,0,0,0,1,7},{0,0,0,0,0,0,4,1},{0,0,0,0,0,0,4,12},{0,0,0,0,0,0,8,8}
	};
	
	private C_Lib c_lib          = null;	
	/**
	 * InitCarOBJ gives every element this same array, so any effect slot can read the car's
	 * position from slot 0.
	 */
	private C_EVTCar[] c_EVTCar  = null;
	private C_EVTWheel[] c_EVTWheel = null;
	
	/**
	 * Every event starts with the normal table, and CarRunExe may later replace ACTPtr on the car
	 * event.
	 */
	public C_EVTCar()
	{
		EVT.ACTPtr = CarAACT;
		EVT.EVTPtr = CarEVT;
	}
	
	// 初始化小车对象
	public void InitCarOBJ(C_Lib objlib,C_EVTCar[] lpCarOBJ,C_EVTWheel[] lpEVTWheel)
	{
		c_lib = objlib;
		c_EVTCar   = lpCarOBJ;
		c_EVTWheel = lpEVTWheel;		
		// The pool must hold at least C_DEF.EVT_MAXCAR filled elements, and this must run before
		// any Create method, because those methods index c_EVTCar and c_EVTWheel without checks.
		for (int i=0;i<C_DEF.EVT_MAXCAR;i++)
		{
			c_EVTCar[i].c_lib   = objlib;
			c_EVTCar[i].c_EVTCar = lpCarOBJ;	
			c_EVTCar[i].c_EVTWheel = lpEVTWheel;	
		}	
	}
	
	// 小车的时间片执行
	@Override
	public void EVTRUN() 
	{
		switch (EVT.Ctrl)
		{
			case CTRL_CARRUN:
				CarRunExe(); 
				break;
				
			case CTRL_CARFALL:
				CarFallExe();
				break;
				
			case CTRL_SMOKEBACK:
				SmokeBackExe();
				break;
				
			case CTRL_SMOKEDOWN:
				SmokeDownExe();
				break;
				
			case CTRL_SMOKEFALL:
				SmokeFall();
				break;
				
			case CTRL_BUBBLE:
				DownBlaze();
			    break;
			    
			case CTRL_CLEAR:
				CarClear();
			    break;
		}
	}
	
	// 正常奔跑
	private void CarRunExe()
	{
		// Bit 0x80 of Status follows the play-sound game state on every run tick: it is set while
		// in that state and cleared otherwise.
		if(C_Global.g_GameState == C_DEF.STATE_PLAYSOUND)
			EVT.Status |= 0x80;
		else
			EVT.Status &= ~0x80;
		
		// Only gas-plant mode swaps tables; in other modes ACTPtr keeps whatever table was set
		// last.
		if(C_Global.g_GameMode == C_DEF.MODE_GASPLANT) {
			if(C_Global.g_BloodBarLen < C_GameInfo.BLOODBARWARNING) {
				EVT.ACTPtr = CarBACT;
			}
			else {
				EVT.ACTPtr = CarAACT;
			}
		}
		// The warning sound call runs on every run tick, not only when the state changes.
		C_Media.WarningSound();
	}
	
	private void CarFallExe()
	{
		// When the fall animation has played through, the car returns to the running state with
		// parameter 0.
		if (CHKEVTACTEnd()==true)					
			SetEVTCtrl(C_EVTCar.CTRL_CARRUN,0);
	}
	
	private void SmokeBackExe()
	{
		// Smoke puffs live for one pass of their animation and then free their slot so it can be
		// reused.
		if (CHKEVTACTEnd()==true)					
		{
			EVTCLR();
		}
	}
	
	private void SmokeDownExe()
	{
		if (CHKEVTACTEnd()==true)					
		{
			EVTCLR();
		}
	}
	
	/**
	 * The smoke-fall state has no per-tick work here.
	 */
	private void SmokeFall()
	{	
	}
	
	private void DownBlaze()
	{
		// Pins this effect to the car in slot 0 on every tick, offset by 0x40000 in X and 0x140000
		// in Y, and frees it once g_FlyDlyTime reaches 0.
		EVT.XVal = c_EVTCar[0].EVT.XVal - 0x40000;
		EVT.YVal = c_EVTCar[0].EVT.YVal - 0x140000;
		
		if (C_Global.g_FlyDlyTime ==0)
			EVTCLR();
	}
	
	private void CarClear()
	{
		// Acts only after the blink animation finishes. On easy difficulty, play resumes,
		// obstacles are cleared by message and the car runs again. On any other difficulty, a
		// fail-state message is sent instead.
		if (CHKEVTACTEnd()==true)					
		{
			if(C_Global.g_Difficult == C_DEF.DIFFICULT_EASY)
			{
				C_PUB.setGameState(C_DEF.STATE_RUNNING);	
		
				c_lib.getMessageMgr().SendMessage(0, C_DEF.MSG_CLROBSTACLE, 0);
				SetEVTCtrl(C_EVTCar.CTRL_CARRUN,0x0);
			}
			else
				c_lib.getMessageMgr().SendMessage(0, C_DEF.MSG_STATE, C_DEF.STATE_FAIL);
		}
	}
	
	// 制作汽车
	public void CreateCar()
	{
		// Spawns only when slot 0 is free, so repeated calls while the car exists do nothing; the
		// globals reset here are the car's jump count, angle, ramp contact and position.
		if (c_EVTCar[0].EVT.Valid == false)
		{
			c_EVTCar[0].MakeEVENT(240,120,0);
			c_EVTCar[0].EVT.Attrib = C_DEF.SPD_CAR;
			c_EVTCar[0].EVT.Status |= 0x2400; 
			
			C_Global.g_CarJumpCount = 0;
			C_Global.g_CarRadian_B  = 0;
			C_Global.g_CarAngle_B   = 0;
			C_Global.g_CarisTouch   = false;
			C_Global.g_CarTouchRampIdx= -1;
			C_Global.g_Car_X = 0;
			C_Global.g_Car_Y = 0;
		}
	}
	
	// 制作小车后驱的黑烟
	// 每间隔给一团黑烟
	public void CreateCarBackSmoke()
	{
		// Exhaust is made only while the prop state is PROPTORUNNING, and only on ticks whose VBL
		// count is a multiple of 3.
		if (C_Global.g_CarPropCtrl != C_DEF.PROPTORUNNING)
			return;
		
		if ((c_lib.getVBLCount() %3) ==0 )
		{
			// One puff a tick, in the first free slot from 1 to 4.
			for (int i=C_DEF.EVT_CARSMOKEYBEG;i < C_DEF.EVT_CARSMOKEYEND ;i++)
			{
				if(c_EVTCar[i].EVT.Valid == false)
				{
					c_EVTCar[i].MakeEVENT(0,0,0);
					c_EVTCar[i].EVT.Attrib = 4;
					c_EVTCar[i].EVT.Status |= 0x2400;
					
					// The spawn point is wheel 1's next position (value plus increment), shifted
					// back and up; quick-hurdle mode uses a forward offset instead.
					c_EVTCar[i].EVT.XVal = c_EVTWheel[1].EVT.XVal + c_EVTWheel[1].EVT.XInc - 0x50000;
					c_EVTCar[i].EVT.YVal = c_EVTWheel[1].EVT.YVal + c_EVTWheel[1].EVT.YInc - 0xA0000;
					if(C_Global.g_GameMode == C_DEF.MODE_QUICKHURDLE){
						c_EVTCar[i].EVT.XVal = c_EVTWheel[1].EVT.XVal + c_EVTWheel[1].EVT.XInc + 0x80000;
						c_EVTCar[i].EVT.YVal = c_EVTWheel[1].EVT.YVal + c_EVTWheel[1].EVT.YInc - 0x80000;
					}
					
					// The velocity points against the car's heading: at g_CarRadian_B = 0, XInc =
					// -0x40000 and YInc = 0, so the puff drifts straight back.
					c_EVTCar[i].EVT.XInc = -(int)(0x40000*Math.cos(C_Global.g_CarRadian_B));
					c_EVTCar[i].EVT.YInc = (int)(0x40000*Math.sin(C_Global.g_CarRadian_B));
					c_EVTCar[i].SetEVTCtrl(C_EVTCar.CTRL_SMOKEBACK,0x400);
					break;
				}
			}
		}
	}
	
	//在落下至地面时制造黑烟扫过地面
	public void CreateCarDownSmoke()
	{	
		// A single fixed slot holds the landing smoke, so a new one is made only after the
		// previous one has cleared; it starts 15 above the car's display position.
		if(c_EVTCar[C_DEF.EVT_CARSMOKEDOWNIDX].EVT.Valid == false)
		{
		    int x = c_EVTCar[0].EVT.DispX;
		    int y = c_EVTCar[0].EVT.DispY-15;
			c_EVTCar[C_DEF.EVT_CARSMOKEDOWNIDX].MakeEVENT(x,y,0);    
			c_EVTCar[C_DEF.EVT_CARSMOKEDOWNIDX].EVT.Attrib = 4;
			c_EVTCar[C_DEF.EVT_CARSMOKEDOWNIDX].EVT.Status |= 0x2400;			
			c_EVTCar[C_DEF.EVT_CARSMOKEDOWNIDX].SetEVTCtrl(C_EVTCar.CTRL_SMOKEDOWN,0);
		}
	}
	
	//在小车位置制造水泡
	public void CreateCarBubble()
	{
	    // Uses the fixed EVT_BLAZEDOWNIDX slot with the same placement as the landing smoke;
	    // DownBlaze then keeps the event on the car until g_FlyDlyTime reaches 0.
	    int x = c_EVTCar[0].EVT.DispX;
	    int y = c_EVTCar[0].EVT.DispY-15;
		
	    int N = C_DEF.EVT_BLAZEDOWNIDX;
	    
	    if(c_EVTCar[N].EVT.Valid == false)
		{
			c_EVTCar[N].MakeEVENT(x,y,0);    
			c_EVTCar[N].EVT.Attrib = 4;
			c_EVTCar[N].EVT.Status |= 0x2400;			
			c_EVTCar[N].SetEVTCtrl(C_EVTCar.CTRL_BUBBLE,0x400);
		}		
	}	
}
