/*
 * Defines the game's shared constants as static final fields of one class, with no methods and no
 * instances. They fall into groups: build flags and the banner size, alignment and touch bit
 * flags, ids for messages, modes, states, buttons and events, motion, speed and car values (many
 * shifted left by 16 bits), screen positions, and tables of Android drawable resource ids. The
 * primitive fields are compile-time constants, so javac copies their values into every class that
 * reads them, and changing one means recompiling those classes too. The array fields are final
 * references, but their elements can still be written.
 */
package com.veltabex.game.ScooterHero_Lite;

public class C_DEF 
{
	public final static boolean VERSION_Paid = true; 
	public final static boolean VERSION_Free = false; 
	/**
	 * GAMEISBUY is an alias of VERSION_Paid, so it is true and follows any change to it;
	 * VERSION_Free is its own literal, is not derived from either, and does not change with them.
	 */
	public final static boolean GAMEISBUY = VERSION_Paid;	
	
	public final static int AD_W = 48;	
	/**
	 * Works out to 8 × 40 = 320.
	 */
	public final static int AD_H = 8*40;	
	/**
	 * Takes AD_W, so it is 48 now and follows any edit to AD_W.
	 */
	public final static int SCROFFSET = AD_W;
	public final static boolean TOUCHAREASHOW = false;
	
	public static final int Error = -1;
	//..  util define
	public static final int ALIGN_NO = 2;
	/**
	 * ALIGN_NO through ALIGN_RIGHT are distinct powers of two (2 up to 1024), so they can be
	 * combined with | and tested with &, e.g. ALIGN_MID | ALIGN_UP = 192.
	 */
	public static final int ALIGN_LR = 4;
	public static final int ALIGN_UD = 8;
	public static final int ALIGN_UL = 16;
	public static final int ALIGN_DR = 32;

	public static final int ALIGN_MID = 64;
	public static final int ALIGN_UP = 128;
	public static final int ALIGN_DOWN = 256;
	public static final int ALIGN_LEFT = 512;
	public static final int ALIGN_RIGHT = 1024;
	         
	
	public static final boolean CENTER_FRONT = true;
	public static final boolean CENTER_BACK = false;
	
	
	//... 游戏状态
	public static final int MSG_STATE	= 10;
	//... 游戏切换模式
	public static final int MSG_MODE	= 20;
	//... 游戏操作
	public static final int MSG_OPERATE	= 40;
	/**
	 * All MSG_ ids (10, 20, 30–34, 40–47, 50–57) are distinct, so one switch on a message id can
	 * tell every kind apart.
	 */
	public static final int MSG_GETSCORE	= 41;		//触发得分
	public static final int MSG_GETSUPPLY	= 42;		//触发补给
	public static final int MSG_GRINDBONUS	= 43;		//R键得分
	public static final int MSG_RETURN		= 44;		//翻车
	public static final int MSG_MAKEPROP	= 45;		//生成道具
	public static final int MSG_GETPROP	= 46;		//取得道具
	public static final int MSG_CLROBSTACLE	= 47;		//清除所有障碍
	
	public static final int MSG_PROMPT		= 50;		//提示
	
	public static final int MSG_PASS		= 51;		//成功
	public static final int MSG_FAIL		= 52;		//失败
	public static final int MSG_COMPLETE	= 53;		//完成
	public static final int MSG_LEVEL	= 54;		//跳关
	public static final int MSG_NOCLR	= 55;
	
	public static final int MSG_TIMEOVER		= 56;
	public static final int MSG_TIMEFULL		= 57;
	
	/**
	 * Separate bits 1 and 2, so both can be held in one int.
	 */
	public static final  int DIFFICULT_EASY = 0x01;
	public static final  int DIFFICULT_HARD = 0x02;
	//... 模拟按钮
	public static final int MSG_BTNEXEC	= 30;
	public static final int MSG_BTNSEL		= 31;
	public static final int MSG_BTNMOVE	= 32;	
	public static final int MSG_BTNSTOP	= 33;
	public static final int MSG_BTNPUZZLE	= 34;
	
	//.. 状态定义	
	public static final int MODE_INIT = 1;
	/**
	 * MODE_ values run 1–15 and STATE_ values 1–25, so the two sets share numbers; only the
	 * variable that holds a value says which set it belongs to.
	 */
	public static final int MODE_LOGO = 2;		
	public static final int MODE_LOADRES = 3;
	public static final int MODE_INITAGAIN = 4;
	
	public static final int MODE_OPEN = 5;
	public static final int MODE_MENU = 6;
	public static final int MODE_NORMAL = 7;	
	public static final int MODE_SUPERMEDAL = 8;
	public static final int MODE_GASPLANT = 9;
	public static final int MODE_SKILLSCHOOL = 10;
	public static final int MODE_RESULT = 11;
	public static final int MODE_EXIT = 12;	
	public static final int MODE_HELP = 13;
	public static final int MODE_BUY = 14;
	public static final int MODE_QUICKHURDLE = 15;
	
	public static final int STATE_INIT = 1;
	public static final int STATE_LOADSOUND = 2;
	public static final int STATE_LOADACT = 3;
	public static final int STATE_LOADSCR = 4;	
	public static final int STATE_LOGO = 5;		
	public static final int STATE_VIEW = 6;
	public static final int STATE_UI = 7;	
	public static final int STATE_INITAGAIN = 8; 	
	public static final int STATE_MAKE = 9;
	public static final int STATE_RESET = 10;
	public static final int STATE_RUNNING = 11;	
	public static final int STATE_MENUSEL = 12;
	public static final int STATE_PAUSE = 13;
	public static final int STATE_TIMEOVER = 14;	
	public static final int STATE_FAIL = 15;
	public static final int STATE_EXIT = 16;	
	public static final int STATE_FADEIN = 17;	
	public static final int STATE_FADEOUT = 18;	
	public static final int STATE_COMPLETE = 19;
	public static final int STATE_PAID = 20;
	public static final int STATE_PLAYSOUND = 21;
	public static final int STATE_TOBUY = 22;
	public static final int STATE_BUYAGAIN = 23;
	public static final int STATE_RATING = 24;
	public static final int STATE_WAIT = 25;		
	
	public static final int FadeOutDLY = 32;
	
	//..传送带的平滑运动
	public static final int B_RAMP_MOVE_INC = 0x40;
	/**
	 * B_RAMP_MOVE_MAX = 12 << 16 = 786432 and B_RAMP_MOVE = 7 << 16 = 458752; their gap of 327680
	 * is 5120 steps of B_RAMP_MOVE_INC (64).
	 */
	public static final int B_RAMP_MOVE_MAX = 0x0C << 16;
	public static final int B_RAMP_MOVE = 0x07 << 16;
	//..道具延迟出现时间
	public static final int B_POWER_DELAYTIME = 12;	
	/**
	 * Twice B_POWER_DELAYTIME (24 against 12).
	 */
	public static final int POWER_DELAYTIME = 24;
	
	
	
	public static final int SCR_MOVE = 0; 

	/**
	 * Speed values range from 1 to 7, and several groups share a value.
	 */
	public static final int SPD_BIGRAMP		= 2 ;
	public static final int SPD_OBSTACLE 	 	= 1 ;
	public static final int SPD_RAMP 		= 2 ;
	public static final int SPD_UNDERPROP 	= 1 ;
	public static final int SPD_PROP                  =                 3;		
	public static final int SPD_CAR 		=	4;
	public static final int SPD_GAMEINFO 		=	4;
	public static final int SPD_WHEEL 		=	5;
	public static final int SPD_PAUSESCR 		=	6;
	public static final int SPD_SPARK 		=	7;
	public static final int SPD_EVTSCORE 		=	7;
	public static final int SPD_EVTBTN 		=	7;
	
	   

	//...  模仿触摸屏点击事件 	
	public static final int ISTOUCH = 0x02;
	/**
	 * ISTOUCH 0x02, TOUCHDOWN 0x04, TOUCHUP 0x08 and TOUCHMOVE 0x10 are separate bits, so ISTOUCH
	 * | TOUCHDOWN = 0x06 can sit in one int and be tested with &; the declaration order is not the
	 * bit order.
	 */
	public static final int TOUCHDOWN = 0x04;
	public static final int TOUCHMOVE = 0x10;
	public static final int TOUCHUP = 0x08;
	
	//.. 屏幕控制
	public static final double ANGLE_AUTOADJUST = 1.0;
	
	//..车轮定义
	public static final int WHEEL_BASE			=	55;
	public static final int WHEEL_RADIUS		=	12;
	        
	                  
	 //.. 车轮定义
	public static final int B_WHEEL_BASE			=	0x23;
	public static final int B_WHEEL_RADIUS		=	0x08;
	                           
	                           
	/**
	 * Values 0 and 1 both fall below EVT_MAXWHEEL (2).
	 */
	public static final int WHEEL_FRONT			=	0;
	public static final int WHEEL_BACK			=	1;
	                          
	public static final float B_WHEEL_SCALE		=	(float)0.65;
	
	public static final float LIFESCALE_BEG		=	(float)0.9;
	public static final float LIFESCALE_INIT		=	(float)1.0;
	
	/**
	 * RAMP_MOVE = 6 << 16 = 393216, RAMP_MOVE_LENGTH = 117964 (about 1.8 × 65536), RAMP_MOVE_INC =
	 * 160, and RAMP_MOVE_MAX equals B_RAMP_MOVE_MAX at 786432; against the B_ set, this one starts
	 * one unit lower and steps 2.5 times larger.
	 */
	public static final int RAMP_MOVE = 0x06 << 16;	
	public static final int RAMP_MOVE_LENGTH = 0x01CCCC;	
	public static final int RAMP_MOVE_INC = 0xA0;	
	public static final int RAMP_MOVE_MAX = 0x0C << 16;	

	public static final int MAXPALYCOUNT = 30;
	 public static final int RAMPPLY = 0x10;	
	 public static final int RAMPMINSPACE = 0x37;	 
	 /**
	  * 0x10000 = 65536 = 1 << 16; the left-right value 0x08000 = 32768 is half of it.
	  */
	 public static final int CAR_ADJUSTSPEEDUD = 0x10000;
	 public static final int CAR_ADJUSTSPEEDLR = 0x08000;
	 /**
	  * Both jump increments are -0x80000 = -524288 = -(8 << 16), the only negative motion values
	  * here.
	  */
	 public static final int CARJUMP_YINC1 = -0x80000;	
	 public static final int CARJUMP_YINC2 = -0x80000;	
	 
	 /**
	  * CARJUMP_YADC = 32768 (half of 1 << 16), CARFALL_YINC = 131072 (2 << 16), CARFALL_YADC =
	  * 49152 (0.75 × 65536).
	  */
	 public static final int CARJUMP_YADC = 0x08000;	
	 public static final int CARFALL_YINC = 0x20000;	
	 public static final int CARFALL_YADC = 0x0C000;	
	 public static final int CARFLYANGLE = 0x0F;	
	                   
	/**
	 * CAR_AREA_L = 5 << 20 = 80 << 16 = 5242880 and CAR_AREA_R adds 60 << 16 to give 140 << 16 =
	 * 9175040, while CAR_AREA_U (80) and CAR_AREA_D (320) are not shifted, so the horizontal and
	 * vertical bounds are on different scales.
	 */
	public static final int CAR_AREA_L = 0x5 << 20;	
	public static final int CAR_AREA_R = CAR_AREA_L + (60 << 16);	
	public static final int CAR_AREA_U = 0x50;	
	public static final int CAR_AREA_D = 0x140;
	                   
	        
	        
	public final static int BTN_PLAY = 20;
	public final static int BTN_MORE = 21;
	public final static int BTN_EASY = 22;
	public final static int BTN_PAUSE = 23;
	public final static int BTN_RESUME = 24;
	public final static int BTN_RETURN = 25;
	public final static int BTN_RESET = 26;
	public final static int BTN_QUIT = 27;

	public final static int BTN_SOUND = 28;
	public final static int BTN_MUSIC = 29;
	public final static int BTN_HELP = 30;
	public final static int BTN_ARROW_L = 31;
	public final static int BTN_ARROW_R = 32;

	/**
	 * Sound and music buttons share y 270 and sit 80 apart in x (200 and 280).
	 */
	public final static int POS_SOUND_X = 200;
	public final static int POS_SOUND_Y = 270;

	public final static int POS_MUSIC_X = 280;
	public final static int POS_MUSIC_Y = 270;

	public final static int POS_PAUSE_X = 455;
	public final static int POS_PAUSE_Y = 25;

	/**
	 * Resume, reset and quit share x 240 and are spaced 65 apart in y (85, 150, 215).
	 */
	public final static int POS_RESUME_X = 240;
	public final static int POS_RESUME_Y = 85;

	public final static int POS_RESET_X = 240;
	public final static int POS_RESET_Y = 150;

	public final static int POS_QUIT_X = 240;
	public final static int POS_QUIT_Y = 215;

	public final static int BTN_BUYNOW = 36;
	public final static int BTN_MAYBELATER = 37;
	/**
	 * No two BTN_ constants share a value: ids 1–4 and 20–38 are each used at most once.
	 */
	public final static int BTN_QUIT1 = 34;
	public final static int BTN_RETRY = 33;
	public final static int BTN_SUPERMEDAL = 1;
	public final static int BTN_GASPLANT = 2;
	public final static int BTN_SKILLSCHOOL = 3;
	public final static int BTN_QUICKHURDLE = 4;

	public final static int BTN_AD = 38;
	
	
	public final static int PROPTORUNNING = 0;
	public final static int PROPTOFLY = 1;
	public final static int PROPTOPRISE = 2;
	public final static int PROPTOLIGHT = 3;
	 
          	
	//... 载入的图

	public final static int[] GAMESCRTBL = 
	{
		R.drawable.scr_scenea,
		R.drawable.scr_sceneb,
		R.drawable.scr_scenec,
	};
	
	           
	/**
	 * These tables hold Android drawable resource ids from the generated R class. TESTNUMTBL,
	 * GrindBonusTBL and ScorceNumaTBL have 11 entries, ScorceNumbTBL and ResultScorceTBL have 10,
	 * and GAMESCRTBL has 3. An index past the end throws ArrayIndexOutOfBoundsException.
	 */
	public final static int[] TESTNUMTBL = 
	{
		R.drawable.act_num_t00,
		R.drawable.act_num_t01,
		R.drawable.act_num_t02,
		R.drawable.act_num_t03,
		R.drawable.act_num_t04,
		R.drawable.act_num_t05,
		R.drawable.act_num_t06,
		R.drawable.act_num_t07,
		R.drawable.act_num_t08,
		R.drawable.act_num_t09,
		R.drawable.act_num_t0a,
	};

	          
	public final static int[] GrindBonusTBL = 
	{
		R.drawable.act_score00,
		R.drawable.act_score01,
		R.drawable.act_score02,
		R.drawable.act_score03,
		R.drawable.act_score04,
		R.drawable.act_score05,
		R.drawable.act_score06,
		R.drawable.act_score07,
		R.drawable.act_score08,
		R.drawable.act_score09,
		R.drawable.act_score0a,
	};  
	public final static int[] ScorceNumaTBL = 
	{
		R.drawable.act_numa00,
		R.drawable.act_numa01,
		R.drawable.act_numa02,
		R.drawable.act_numa03,
		R.drawable.act_numa04,
		R.drawable.act_numa05,
		R.drawable.act_numa06,
		R.drawable.act_numa07,
		R.drawable.act_numa08,
		R.drawable.act_numa09,
		R.drawable.act_numa0b,
	};

	public final static int[] ScorceNumbTBL = 
	{
		R.drawable.act_numb00,
		R.drawable.act_numb01,
		R.drawable.act_numb02,
		R.drawable.act_numb03,
		R.drawable.act_numb04,
		R.drawable.act_numb05,
		R.drawable.act_numb06,
		R.drawable.act_numb07,
		R.drawable.act_numb08,
		R.drawable.act_numb09,
	};

	          
	public final static int[] ResultScorceTBL = 
	{
		R.drawable.act_btnd08,
		R.drawable.act_btnd09,
		R.drawable.act_btnd0a,
		R.drawable.act_btnd0b,
		R.drawable.act_btnd0c,
		R.drawable.act_btnd0d,
		R.drawable.act_btnd0e,
		R.drawable.act_btnd0f,
		R.drawable.act_btnd10,
		R.drawable.act_btnd11,
	};  
	
	
	//.. 碰撞响应区定义
	//.. ③  event evt--- 碰撞响应区
	public static final int EVT_NULL	= -1;
	/**
	 * EVT_NULL (-1) lies below every valid index; the kinds EVT_CARIDX, EVT_BTN and EVT_SCORE take
	 * 0, 1 and 2.
	 */
	public static final int EVT_CARIDX = 0;
	public static final int EVT_BTN	= 1;

	public static final int EVT_SCORE	= 2;	
	

	public static final int EVT_MAXCAR = 8;
	/**
	 * 0x07 = 7.
	 */
	public static final int EVT_MAXBTN	= 0x07;

	public static final int EVT_MAXSCORE  = 3;
	public static final int EVT_MAXWHEEL  = 2;
	
	public static final int EVT_MAXPROPA = 10;
	public static final int EVT_MAXPROPB = 10;
	public static final int EVT_MAXPROPICON = 5;	
	
	public static final int EVT_MAXRAMP = 10;	
	public static final int EVT_MAXOBSTACLE = 10;		
	
	/**
	 * The smoke indexes 1–5, plus 6 and 7, all stay below EVT_MAXCAR (8).
	 */
	public static final int EVT_CARSMOKEYBEG = 1;
	public static final int EVT_CARSMOKEYEND = 5;
	public static final int EVT_CARSMOKEDOWNIDX = 6;
	public static final int EVT_BLAZEDOWNIDX = 7;

	

	/**
	 * Java fills a new int[20] with zeros, and nothing in this class writes to it.
	 */
	private final static int[] EVTNULL00ACT = new int[20];
	/**
	 * The six rows are all the same array object, so a write through any row shows in all six.
	 */
	public final static int[][] EVTNULLACT = 
	{
		EVTNULL00ACT, EVTNULL00ACT, EVTNULL00ACT,
		EVTNULL00ACT, EVTNULL00ACT, EVTNULL00ACT,		
	};

}
