/*
 * Spawns obstacles at x 600 into a fixed pool on a distance countdown and frees each one once it
 * has moved past X = -0x200000; each new obstacle gets a random height, spacing and double flag.
 */
package com.veltabex.game.ScooterHero_Lite;

import oms.GameEngine.GameEvent;

//**********************************************************************************
//                           障碍物的Evt定义
//**********************************************************************************
public class C_EVTObstacle extends GameEvent {
	
	private final static int[] Obstacle00ACT = 
	{
		R.drawable.act_obstacle00,
	};
	
	private final static int[][] ObstacleACT =
	{ 
		Obstacle00ACT
	};

	public final static int[][] ObstacleEVT =
	{
		{0,0,0,0,0,0,4,1},
	};
	
	public int  m_Height;
	public int  m_Space;
	public boolean m_isDouble;
	
	public C_EVTObstacle()
	{
		EVT.ACTPtr = ObstacleACT;
		EVT.EVTPtr = ObstacleEVT;
	}
	
	@Override
	public void EVTRUN() {
		switch (EVT.Ctrl)
		{
			case 0:
				ObstacleExe();
				break;		
		}
	}	
	
	private void ObstacleExe()
	{
		if((EVT.XVal) < -0x200000)
		{
			EVTCLR();
		}		
	}
	
	//用于制作障碍物
	public void CreateObstacle(C_EVTObstacle[] c_EVTObstacle)
	{	
		// The countdown drops by the scene's pull speed on each call.
		C_Global.g_MakeObstacleSpace -= C_SceneBigRamp.getPullSpeed()  ;
		
		if(C_Global.g_MakeObstacleSpace > 0)
	    	return;
		
		// The delay is reset before the slot search, so when every slot is busy this spawn is
		// skipped rather than retried on the next call.
		setMakeObstacleDly();
		
		for (int i=0;i < C_DEF.EVT_MAXOBSTACLE;i++)
		{
			if(c_EVTObstacle[i].EVT.Valid == false)
			{		
				c_EVTObstacle[i].MakeEVENT(600,0,0);
				c_EVTObstacle[i].EVT.Attrib 	= C_DEF.SPD_OBSTACLE;
				c_EVTObstacle[i].EVT.Status |= 0x2400;
				
				c_EVTObstacle[i].m_Height = 40+C_PUB.Random(80);
				c_EVTObstacle[i].m_Space  = 90+C_PUB.Random(60);				
				// Random(10) == 2 gives a single obstacle; every other result makes it double.
				if(C_PUB.Random(10) == 2)
				   c_EVTObstacle[i].m_isDouble = false;				
				else
			       c_EVTObstacle[i].m_isDouble = true;
			    return;
			}			
		}
	}
	
	public static void setMakeObstacleDly()
	{
		int rand = 320+C_PUB.Random(384);
		// The delay is stored shifted left 16 bits: for rand = 320 it is 320<<16 = 0x1400000.
		C_Global.g_MakeObstacleSpace  =  rand<<16;
	}	
}
