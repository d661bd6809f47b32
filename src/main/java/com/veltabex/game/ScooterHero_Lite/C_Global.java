/*
 * Holds the game's shared mutable state as public static fields that the HUD, media and game code
 * read and write directly, with no locking. Values persist for the whole process until some code
 * assigns them again.
 */
package com.veltabex.game.ScooterHero_Lite;

import java.util.Random;

public class C_Global
{
//模式内参数初始化
	public static final Random m_random = new Random();	
	
	public static int             g_GameMode = 0;              //游戏模式
	public static int             g_GameState = 0;             //游戏状态
	public static int             g_GameStage = 0;             //游戏关卡
	public static boolean         g_BtnIsValid = true ;     //按钮只允许操作一次
	public static int             g_ScreenScale_2_1 = 0;    //屏幕像素的比例 
	/**
	 * Subtracted from left-side HUD x positions and added to right-side ones.
	 */
	public static int             g_ScreenScale_3_1 = 0;    //屏幕像素的比例 
	public static boolean         g_isAdDemo        = false ;
	public static boolean         g_isInput         = true ;  //是否允许输入(true,为允许，false为禁止)
	public static int             g_TouchFlag       = 0 ;     //界面触摸排除延迟	
	
	public static int  g_CarJumpCount= 0;
	public static double g_CarRadian_B = 0;
	public static int  g_CarAngle_B = 0;
	public static boolean g_CarisTouch =false;
	public static int g_CarPreRampIdx = 0 ;
	public static int g_CarTouchRampIdx = 0 ;

	public static int g_Car_X = 0;
	public static int g_Car_Y = 0;
	public static int g_CarPropCtrl = 0 ;   //1,耳机
	public static int g_FlyDlyTime = 0 ;    //耳机时间
	public static int g_BubbleDlyTime = 0;	//气泡
	public static int g_LightDlyTime = 0 ;
	
	public static int g_MakePropDlyTime = 0;
	public static boolean g_isPropUsed = false;
	public static int g_MakeObstacleSpace = 0 ;

	public static boolean g_isRun = true;          //Scooter轨道模式
	public static boolean g_isPlaySlide = false;   //是否在播放推车间音效	
	public static int g_MakeRampLength = 0 ;
	public static int g_Ramp_Move    = 0 ;
		
	
	public static int g_Touch_X = 0;    //游戏中触摸坐标
	public static int g_Touch_Y = 0;	
	/**
	 * Pending score backlog, possibly negative, that calGameScore drains into g_CurScore a step at
	 * a time.
	 */
	public static int g_PriseSocre = 0;
	/**
	 * Queued blood-bar gain in 16.16 fixed point, added to the bar and cleared by calGameScore.
	 */
	public static int g_GetSupply = 0;
	public static int g_CurScore = 0 ;
	
	
	public static int g_Touch_R = 0;   //触摸时 ,外圈角度
    public static int g_Touch_C = 0 ;  //触摸时 ,周圈长度 	

    public static int g_TestVar = 0;
	
    public static int g_BTNSel = 0;
	public static int g_PreSceneMode = 0;
	public static int g_GameExitFlag = 0 ;    
	
	public static int g_RunTime = 0 ;   //游戏中运行帧数
	public static int g_PropCount = 0;  //游戏中吃到道具
	
	/**
	 * Stored in 16.16 fixed point; the HUD draws it as the value >>16, and full is BLOODBARLEN.
	 */
	public static int g_BloodBarLen = 0 ;   //血条长度
	
	/**
	 * Last blood-bar length, in whole units, seen on a warning segment.
	 */
	public static int g_WarningRec = 0 ;    //记录
	public static int g_BigRampMove = 0;    //坡换成的滑板坡滑出画面  

	public static int g_Difficult = 2 ;
	public static int g_Life = 0 ;    //生命
	public static int g_SalvationTime = 0;
	/**
	 * Any value other than LIFESCALE_INIT starts the life-loss shrink in ShowGameLife.
	 */
	public static float g_LifeScale = 1.0f;
}
