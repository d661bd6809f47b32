/*
 * Runs the per-frame physics of the two-wheeled car. Each wheel is tested against the valid ramps,
 * jump input shapes its vertical speed, then the front and back wheels are re-joined at a fixed
 * wheelbase and the car sprite is placed at their midpoint, tilted to their angle. Positions and
 * speeds are 16.16 fixed point, so shifting by 16 gives pixels. Prop states (fly, prise, light)
 * run on frame timers set by setCarCtrl, and flying moves the car body alone, skipping the wheel
 * pass. State is shared through C_Global, and each frame ends with a fall or time-out check.
 */
package com.veltabex.game.ScooterHero_Lite;

import oms.GameEngine.C_Lib;
import oms.GameEngine.GameMath;

public class C_CarCtrl {
	/**
	 * Tilt limits in radians: 60 and 120 degrees, then -105 and -75 degrees. AngleAreaCtrl and the
	 * spark checks in LinkTwoWheel apply them.
	 */
	public static final double ALLOWANGLE_1	= 1.0471975511965976;
	public static final double ALLOWANGLE_2	= 2.0943951023931953;
	public static final double ALLOWANGLE_3	= -1.8325957145940461;
	public static final double ALLOWANGLE_4	= -1.3089969389957472;
	/**
	 * Quadrant bounds in radians (90, 180, -90 and 0 degrees) that AngleAreaCtrl uses to pick
	 * which limit applies.
	 */
	public static final double QUADRANT_1	= 1.5707963267948966;
	public static final double QUADRANT_2	= 3.141592653589793;
	public static final double QUADRANT_3	= -1.5707963267948966;
	public static final double QUADRANT_4	= 0.0;
	private C_Lib c_lib = null;
	private C_EVTCar c_Car = null;
	private C_EVTCar[] c_EVTCar = null; 
	private C_EVTWheel[] c_EVTWheel = null;
	private C_EVTRamp[] c_EVTRamp = null;
	
	/**
	 * Wheel that CarRampCtrl, CarTouchCtrl and CarShowArea act on: 0 is the front wheel, 1 the
	 * back one.
	 */
	private int m_Wheel_Idx;
	/**
	 * Pixel positions of wheel 0 (x1,y1) and wheel 1 (x2,y2), refreshed by GetCarPosPara before
	 * each use.
	 */
	private int m_x1,m_x2,m_y1,m_y2;
	public C_CarCtrl(){
		
	}
	/**
	 * Must run before CarCtrlMain. Index 0 of the car array is the body that the wheels drive.
	 */
	public void InitCarCtrlOBJ(C_Lib clib, C_EVTWheel[] cEVTWheel, C_EVTRamp[] cEVTRamp,C_EVTCar[] cEVTCar, C_EVTCar cCar){
		c_lib = clib;
		c_Car = cCar;
		c_EVTWheel = cEVTWheel;
		c_EVTRamp = cEVTRamp;
		c_EVTCar = cEVTCar;
	}
	/**
	 * Called once per frame. The salvation timer counts down first, so the fail checks in this
	 * frame see the new value. Fly mode returns early, so wheel physics never runs while flying;
	 * when its timer hits 0, both wheels are put at the body's height before switching back to
	 * running. Prise and light only count down, then fall through to the normal wheel pass.
	 */
	public void CarCtrlMain(){
		if(C_Global.g_SalvationTime != 0){
			C_Global.g_SalvationTime--;
		}
		switch(C_Global.g_CarPropCtrl){
			case C_DEF.PROPTORUNNING:
				break;
			case C_DEF.PROPTOFLY:
				CarToFly();
				if(C_Global.g_FlyDlyTime == 0){
					c_EVTWheel[0].EVT.YVal = c_EVTCar[0].EVT.YVal;
					c_EVTWheel[1].EVT.YVal = c_EVTCar[0].EVT.YVal;
					setCarCtrl(C_DEF.PROPTORUNNING);
					CHKGameisFail();
					return;
				}
				else{
					C_Global.g_FlyDlyTime--;
				}
				CHKGameisFail();
				return;
			case C_DEF.PROPTOPRISE:
			case C_DEF.PROPTOLIGHT:
				if(C_Global.g_CarPropCtrl == C_DEF.PROPTOLIGHT){
					if(C_Global.g_LightDlyTime == 0){
						setCarCtrl(C_DEF.PROPTORUNNING);
					}
					else{
						C_Global.g_LightDlyTime--;
					}
				}
				if(C_Global.g_CarPropCtrl == C_DEF.PROPTOPRISE){
					if(C_Global.g_BubbleDlyTime == 0){
						setCarCtrl(C_DEF.PROPTORUNNING);
					}
					else{
						C_Global.g_BubbleDlyTime--;
					}
				}
				break;
			default:
				CHKGameisFail();//if ERROR
				return;		
		}
		// The ramp index is cleared so that LinkTwoWheel only uses a ramp found this frame.
		C_Global.g_CarTouchRampIdx = -1;
		C_Global.g_CarisTouch = false;
		if(c_EVTWheel[0].m_isTouchGround || c_EVTWheel[1].m_isTouchGround){
			C_Global.g_CarisTouch = true;
		}
		// Each fresh touch counts as a jump press. Landing on a ramp while falling resets the
		// count to 0 in CarIsRampArea.
		if((C_Global.g_TouchFlag&C_DEF.TOUCHDOWN) == C_DEF.TOUCHDOWN){
			C_Global.g_CarJumpCount++;
		}
		// Runs before m_Wheel_Idx is reset, so it acts on the wheel chosen last (index 1 after any
		// full frame).
		CarShowArea();
		
		// Wheel 0 goes first. Each pass may snap its wheel to a ramp and change that wheel's
		// vertical speed before LinkTwoWheel re-joins the pair.
		m_Wheel_Idx = 0;
		CarRampCtrl();
		CarTouchCtrl();
		
		m_Wheel_Idx = 1;
		CarRampCtrl();
		CarTouchCtrl();
		
		LinkTwoWheel();
		ShowCarCtrl();
		
		ShowTestData();
		// A new touch clears g_isPropUsed after CarTouchCtrl has used it, so the free grounded
		// jump after a flight is granted once.
		if((C_Global.g_TouchFlag&C_DEF.TOUCHDOWN) == C_DEF.TOUCHDOWN){
			C_Global.g_isPropUsed = false;
		}
		CHKGameisFail();
	}
	
	/**
	 * Used after a fall: both wheels sink 8 pixels per call (524288 is 8 << 16), and the body
	 * follows them.
	 */
	public void CarFailCtrl(){
		c_EVTWheel[0].EVT.YVal += 524288;
		c_EVTWheel[1].EVT.YVal += 524288;
		LinkTwoWheel();
		ShowCarCtrl();
		CHKGameisFail();
	}
	/**
	 * All three prop timers are zeroed first, so only the state being entered keeps a running
	 * timer (300 frames).
	 */
	public void setCarCtrl(int Ctrl){
		C_Global.g_FlyDlyTime = 0;
		C_Global.g_BubbleDlyTime = 0;
		C_Global.g_LightDlyTime = 0;
		// Leaving flight hands the body's speed to the wheels. Only wheel 1 gets the body height,
		// because setAnotherWheelPos rebuilds wheel 0 from it at the fixed tilt. Both wheels are
		// then marked grounded and the jump count is cleared.
		if(C_Global.g_CarPropCtrl == C_DEF.PROPTOFLY && Ctrl != C_DEF.PROPTOFLY){
			c_EVTWheel[0].EVT.YInc = c_EVTCar[0].EVT.YInc;
			c_EVTWheel[1].EVT.YVal = c_EVTCar[0].EVT.YVal;
			c_EVTWheel[1].EVT.YInc = c_EVTCar[0].EVT.YInc;
			C_Global.g_CarRadian_B = C_PUB.AngleToRadian(375E0);
			C_Global.g_CarAngle_B = (int)C_PUB.RadianToAngle(C_Global.g_CarRadian_B);
			setAnotherWheelPos(false,0E0);
			C_Global.g_CarJumpCount = 0;
			c_EVTWheel[0].m_isTouchGround = true;
			c_EVTWheel[1].m_isTouchGround = true;
			C_Media.PlaySound(C_Media.SFX_BUBBLE);			
		}
		switch(Ctrl){
		case C_DEF.PROPTORUNNING:
			if(C_Global.g_CarPropCtrl == C_DEF.PROPTOFLY){
				C_Global.g_isPropUsed = true;
			}
			break;
		case C_DEF.PROPTOFLY:
			// The speed hand-over and the bubble happen only on entry, so asking for fly while
			// already flying just refreshes the timer.
			if(C_Global.g_CarPropCtrl != Ctrl){
				c_EVTCar[0].EVT.YInc = c_EVTWheel[1].EVT.YInc;
				c_EVTCar[0].CreateCarBubble();
			}
			C_Global.g_FlyDlyTime = 300;
			break;
		case C_DEF.PROPTOPRISE:
			C_Global.g_BubbleDlyTime = 300;
			break;
		case C_DEF.PROPTOLIGHT:
			C_Global.g_LightDlyTime = 300;
			break;
		default:
			break;
		}
		C_Global.g_CarPropCtrl = Ctrl;
	}
	/**
	 * Moves only the body. Its speed grows downward by half a pixel per frame (32768) when there
	 * is no touch and no salvation, and otherwise shifts upward by the same amount, so holding
	 * touch lifts the car.
	 */
	private void CarToFly(){
		c_EVTCar[0].EVT.Status |= 0x600;
		if((C_Global.g_TouchFlag&C_DEF.ISTOUCH) != C_DEF.ISTOUCH && C_Global.g_SalvationTime == 0){
			c_EVTCar[0].EVT.YInc += 32768;
		}
		else{
			c_EVTCar[0].EVT.YInc -= 32768;
		}
		// Speed is kept within plus or minus 5 pixels per frame (327680 = 5 << 16).
		if(c_EVTCar[0].EVT.YInc < -327680){
			c_EVTCar[0].EVT.YInc = -327680;
		}
		if(c_EVTCar[0].EVT.YInc > 327680){
			c_EVTCar[0].EVT.YInc = 327680;
		}
		
		c_EVTCar[0].EVT.YVal += c_EVTCar[0].EVT.YInc;
		C_Global.g_Car_Y = c_EVTCar[0].EVT.YVal >> 16;
		
		// Rotation eases toward 345 by 1 per frame.
		int Angle = (int)c_EVTCar[0].EVT.Rotate;
		if(Angle > 345){
			c_EVTCar[0].EVT.Rotate -= 1E0f;
		}
		if(Angle < 345){
			c_EVTCar[0].EVT.Rotate += 1E0f;
		}		
		// The body can't go above 8 pixels from the top (524288 = 8 << 16).
		if(c_EVTCar[0].EVT.YVal < 524288){
			c_EVTCar[0].EVT.YVal = 524288;
		}
	}
	private void CarRampCtrl(){
		CarIsRampArea();
	}
	private void CarTouchCtrl(){
		if(C_Global.g_GameState != C_DEF.STATE_RUNNING){
			return;
		}
		// When the state is left with g_isPropUsed set, the car can jump again as if grounded.
		if(C_Global.g_isPropUsed){
			C_Global.g_CarJumpCount = 0 ;
			C_Global.g_CarisTouch = true;
		}
		// With touch held, a grounded press sets the first jump speed and arms the power delay. An
		// airborne press gives the CARJUMP_YINC2 boost only while g_CarJumpCount is 1.
		if((C_Global.g_TouchFlag&C_DEF.ISTOUCH) == C_DEF.ISTOUCH){
			if(C_Global.g_CarisTouch){
				if((C_Global.g_TouchFlag&C_DEF.TOUCHDOWN) == C_DEF.TOUCHDOWN){
					c_EVTWheel[m_Wheel_Idx].EVT.YInc = C_DEF.CARJUMP_YINC1;
					c_EVTWheel[m_Wheel_Idx].m_PowerDelayTime = C_DEF.POWER_DELAYTIME;
					C_Media.SetMediaCrl(C_Media.SFX_JUMP_F);				
				}
			}
			else{
				if((C_Global.g_TouchFlag&C_DEF.TOUCHDOWN) == C_DEF.TOUCHDOWN){
					if(C_Global.g_CarJumpCount == 1){
						c_EVTWheel[m_Wheel_Idx].EVT.YInc = C_DEF.CARJUMP_YINC2;
						C_Media.PlaySound(C_Media.SFX_BOOST);
						c_Car.CreateCarDownSmoke();
					}
				}
			}
			// While the first jump is held, each frame of the power delay adds half a pixel of
			// upward speed, so longer holds jump higher. No extra lift is given once the car is at
			// y 80 or above.
			if(C_Global.g_CarJumpCount == 0 && (C_Global.g_TouchFlag&C_DEF.ISTOUCH) == C_DEF.ISTOUCH){
				if(c_EVTWheel[m_Wheel_Idx].m_PowerDelayTime != 0){
					c_EVTWheel[m_Wheel_Idx].m_PowerDelayTime--;
					if(C_Global.g_Car_Y > 80){
						c_EVTWheel[m_Wheel_Idx].EVT.YInc -= 32768;
					}
				}
			}
		}
	}
	/**
	 * While both wheels are airborne, nudges the chosen wheel back toward the CAR_AREA_L to
	 * CAR_AREA_R band by CAR_ADJUSTSPEEDLR per frame.
	 */
	private void CarShowArea(){
		boolean Front_isTouch = c_EVTWheel[0].m_isTouchGround;
		boolean Back_isTouch = c_EVTWheel[1].m_isTouchGround;
		if(!Front_isTouch && !Back_isTouch){
			if(c_EVTWheel[m_Wheel_Idx].EVT.XVal < C_DEF.CAR_AREA_L){
				c_EVTWheel[m_Wheel_Idx].EVT.XVal += C_DEF.CAR_ADJUSTSPEEDLR;
			}
			if(c_EVTWheel[m_Wheel_Idx].EVT.XVal > C_DEF.CAR_AREA_R){
				c_EVTWheel[m_Wheel_Idx].EVT.XVal -= C_DEF.CAR_ADJUSTSPEEDLR;
			}
		}
	}
	/**
	 * Checks the selected wheel against each valid ramp in order and stops at the first one it
	 * lands on. If none match, the wheel is marked airborne.
	 */
	private void CarIsRampArea(){
		for(int i=0; i<C_DEF.EVT_MAXRAMP; i++){
			if(!c_EVTRamp[i].EVT.Valid){
				continue;
			}
			int Wheel_x = c_EVTWheel[m_Wheel_Idx].EVT.XVal >> 16;
			int Wheel_y = c_EVTWheel[m_Wheel_Idx].EVT.YVal >> 16;
			// The catch window grows with falling speed: at 3 pixels per frame the wheel is caught
			// up to 19 pixels below the surface, so fast wheels don't pass through.
			int Area = (c_EVTWheel[m_Wheel_Idx].EVT.YInc >> 16) + 16;
			int X1 = c_EVTRamp[i].EVT.XVal >> 16;
			int Y1 = c_EVTRamp[i].EVT.YVal >> 16;
			int X2 = X1 + c_EVTRamp[i].m_OffsetX;
			int RampEndY = Y1 + c_EVTRamp[i].m_OffsetY;
			boolean Result = false;
			if(Wheel_x > X1 && Wheel_x < X2){
				Result = true;
			}
			// While touch is held, the ramp also counts for 30 pixels past its end.
			if((C_Global.g_TouchFlag&C_DEF.ISTOUCH) == C_DEF.ISTOUCH && Wheel_x-30 > X1 && Wheel_x-30 < X2){
				Result = true;
			}
			if(Result){
				// This is the surface height under the wheel centre. For example, X1 100, Y1 300,
				// m_Radian 0.1 and wheel x 150 give tan(0.1)*50 ≈ 5, so the centre should sit at
				// 295 minus WHEEL_RADIUS. The +4 allows a small overlap.
				int XVal = Wheel_x-X1;
				int YVal = (int)(Math.tan(c_EVTRamp[i].m_Radian) * XVal);
				YVal = Y1-YVal-C_DEF.WHEEL_RADIUS;
				Wheel_y += 4;
				if(Wheel_y >= YVal && Wheel_y <= YVal + Area){
					if(!c_EVTWheel[m_Wheel_Idx].m_isTouchGround){
						C_Media.PlaySound(C_Media.SFX_SCOOTERFLOOR);
					}
					// In gas plant mode, landing on a ramp other than the last scored one sends a
					// score message with value 1.
					if(C_Global.g_GameMode == C_DEF.MODE_GASPLANT){
						if(C_Global.g_CarPreRampIdx != i){
							C_Global.g_CarPreRampIdx = i;
							c_lib.getMessageMgr().SendMessage(0, C_DEF.MSG_GETSCORE, 1);
						}
					}
					C_Global.g_CarTouchRampIdx = i;
					c_EVTWheel[m_Wheel_Idx].m_isTouchGround = true;
					C_Global.g_CarisTouch = true;
					// A falling wheel lands: the jump count resets, its speed is set to
					// CARFALL_YINC and it snaps onto the surface.
					if(c_EVTWheel[m_Wheel_Idx].EVT.YInc > 0){
						C_Global.g_CarJumpCount = 0;
						c_EVTWheel[m_Wheel_Idx].EVT.YInc = C_DEF.CARFALL_YINC;
						c_EVTWheel[m_Wheel_Idx].EVT.YVal = YVal+0<<16;
						return;
					}
					// A rising or still wheel is only pushed up if it has sunk below the surface.
					int Y2 = c_EVTWheel[m_Wheel_Idx].EVT.YVal >> 16;
					if(Y2 > YVal){
						c_EVTWheel[m_Wheel_Idx].EVT.YVal -= (Y2-YVal)<<16;
					}
					return;
				}
			}
		}
		c_EVTWheel[m_Wheel_Idx].m_isTouchGround = false;
	}
	
	/**
	 * Re-joins the wheels at the fixed wheelbase. The body angle comes from the wheel pair when
	 * either wheel is grounded. With both airborne, the body turns 1 degree per frame (half under
	 * light): nose-up while rising, nose-down while falling. A single grounded wheel stays put and
	 * the other is placed from it, with a spark once that tilt passes the 60 degree or -75 degree
	 * limit.
	 */
	void LinkTwoWheel(){
		GetCarPosPara();
		boolean Front_isTouch = c_EVTWheel[0].m_isTouchGround;
		boolean Back_isTouch = c_EVTWheel[1].m_isTouchGround;
		if(Front_isTouch || Back_isTouch){
			// Screen y grows downward, so the y difference is flipped. Front (100,50) and back
			// (60,60) give atan2(10,40) ≈ 0.245 rad, nose up.
			C_Global.g_CarRadian_B = Math.atan2(m_y2-m_y1, m_x1-m_x2);
		}
		C_Global.g_CarAngle_B = (int)RadianToAngle(C_Global.g_CarRadian_B);
		if(!Front_isTouch && !Back_isTouch){
			double AdjustAngle = 1E0;
			if(C_Global.g_CarPropCtrl == C_DEF.PROPTOLIGHT){
				AdjustAngle /= 2E0;
			}
			if(c_EVTWheel[1].EVT.YInc < 0){//UP
				setAnotherWheelPos(false, AdjustAngle);
			}
			else{//DOWN
				setAnotherWheelPos(false, -AdjustAngle);
			}
			
		}
		// With both wheels grounded on a known ramp, the ramp's angle wins over the wheel-derived
		// one.
		if(Front_isTouch && Back_isTouch){
			if(C_Global.g_CarTouchRampIdx != -1){
				C_Global.g_CarRadian_B = c_EVTRamp[C_Global.g_CarTouchRampIdx].m_Radian;
				C_Global.g_CarAngle_B = (int)RadianToAngle(C_Global.g_CarRadian_B);
			}
		}
		if(Front_isTouch && !Back_isTouch){
			setAnotherWheelPos(true, 0E0);
			if(C_Global.g_CarRadian_B >= ALLOWANGLE_1){
				c_EVTWheel[0].SetWheelSpark();
			}
		}
		if(!Front_isTouch && Back_isTouch){
			setAnotherWheelPos(false,0E0);
			if(C_Global.g_CarRadian_B <= ALLOWANGLE_4){
				c_EVTWheel[1].SetWheelSpark();
			}
		}
	}
	/**
	 * With CarCenter true, wheel 0 is the pivot and wheel 1 is placed at WHEEL_BASE along the
	 * front-to-back angle plus Angle degrees. Otherwise wheel 1 is the pivot, g_CarRadian_B is
	 * turned by Angle and kept as the new body angle, and wheel 0 is placed from it. Both paths go
	 * through AngleAreaCtrl first.
	 */
	private void setAnotherWheelPos(boolean CarCenter, double Angle){
		GetCarPosPara();
		double radian;
		int XVal,YVal;
		if(CarCenter){
			radian = Math.atan2((m_y1-m_y2), (m_x2-m_x1));
			radian += AngleToRadian(Angle);
			radian = AngleAreaCtrl(CarCenter,radian);
			XVal=(int)(Math.cos(radian)*C_DEF.WHEEL_BASE);
			YVal=(int)(Math.sin(radian)*C_DEF.WHEEL_BASE);
			XVal += m_x1;
			YVal = m_y1 - YVal;
			c_EVTWheel[1].EVT.XVal = XVal << 16;
			c_EVTWheel[1].EVT.YVal = YVal << 16;
		}
		else{
			C_Global.g_CarRadian_B += AngleToRadian(Angle);
			C_Global.g_CarRadian_B = AngleAreaCtrl(CarCenter,C_Global.g_CarRadian_B);
			radian = C_Global.g_CarRadian_B;			
			XVal=(int)(Math.cos(radian)*C_DEF.WHEEL_BASE);
			YVal=(int)(Math.sin(radian)*C_DEF.WHEEL_BASE);
			XVal += m_x2;
			YVal = m_y2 - YVal;
			c_EVTWheel[0].EVT.XVal = XVal << 16;
			c_EVTWheel[0].EVT.YVal = YVal << 16;			
		}
	}
	private void GetCarPosPara(){
		m_x1 = c_EVTWheel[0].EVT.XVal >> 16;
		m_y1 = c_EVTWheel[0].EVT.YVal >> 16;
		m_x2 = c_EVTWheel[1].EVT.XVal >> 16;
		m_y2 = c_EVTWheel[1].EVT.YVal >> 16;
	}
	/**
	 * Limits tilt. In one quadrant a steep angle is eased back 1 degree per call (1.2 rad becomes
	 * about 1.1825); in the other it is clamped at once to -75 or -105 degrees. When a limit is
	 * hit and the pivot wheel is grounded, the moving wheel is marked grounded too.
	 */
	private double AngleAreaCtrl(boolean CarCenter, double Radian){
		if(!CarCenter){
			if(Radian >= QUADRANT_4 && Radian < QUADRANT_1){
				if(Radian > ALLOWANGLE_1){
					Radian -= AngleToRadian(1E0);
					if(c_EVTWheel[1].m_isTouchGround){
						c_EVTWheel[0].m_isTouchGround = true;
					}
				}
			}
			if(Radian >= QUADRANT_3 && Radian < QUADRANT_4){
				if(Radian < ALLOWANGLE_4){
					Radian = ALLOWANGLE_4;
					if(c_EVTWheel[1].m_isTouchGround){
						c_EVTWheel[0].m_isTouchGround = true;
					}
				}
			}
		}
		if(CarCenter){
			if(Radian >= QUADRANT_1 && Radian < QUADRANT_2){
				if(Radian < ALLOWANGLE_2){
					Radian += AngleToRadian(1E0);
					if(c_EVTWheel[0].m_isTouchGround){
						c_EVTWheel[1].m_isTouchGround = true;
					}
				}
			}
			if(Radian >= -QUADRANT_2 && Radian < QUADRANT_3){
				if(Radian > ALLOWANGLE_3){
					Radian = ALLOWANGLE_3;
					if(c_EVTWheel[0].m_isTouchGround){
						c_EVTWheel[1].m_isTouchGround = true;
					}
				}
			}
		}
		return Radian;
	}
	private double AngleToRadian(double Angle){
		double Radian = Math.PI*Angle/180;
		return Radian;
	}
	private double RadianToAngle(double Radian){
		double Angle = Radian*180/Math.PI;
		return Angle;
	}
	
	private void ShowCarCtrl(){
		// Sprite rotation is 360 minus the body angle in degrees, so 0.245 rad (about 14 degrees)
		// gives about 346.
		float Angle = (float)(360-RadianToAngle(C_Global.g_CarRadian_B));
		GetCarPosPara();
		// The body sits at the midpoint of the two wheels.
		C_Global.g_Car_X = (m_x1 + m_x2) >> 1;
		C_Global.g_Car_Y = (m_y1 + m_y2)>>1;
		c_EVTCar[0].EVT.XVal = C_Global.g_Car_X << 16;
		c_EVTCar[0].EVT.YVal = C_Global.g_Car_Y << 16;
		c_EVTCar[0].EVT.Rotate = Angle;
	}
	
	private void ShowTestData(){
	}
	/**
	 * Static hit test against another object at (ACT_X, ACT_Y). The car's box is centred 32 pixels
	 * from the wheel midpoint, at right angles to the body, with 24-pixel extents, or 16 with a
	 * shifted centre in quick hurdle mode. Returns true only when both GameMath.CHKTouch axis
	 * checks pass.
	 */
	public static boolean CHKCarTouch(C_Lib c_lib, int DACTName, int ACT_X, int ACT_Y){
		int XVal,YVal;
		int DXVal,DYVal,DYHitU,DYHitD,DXHitL,DXHitR;
		int SXVal,SYVal,SYHitU,SYHitD,SXHitR,SXHitL;
		//Get the coordinate of the car center
		XVal=(int)(Math.cos(C_Global.g_CarRadian_B+C_PUB.AngleToRadian(90E0))*32);
		YVal=(int)(Math.sin(C_Global.g_CarRadian_B+C_PUB.AngleToRadian(90E0))*32);
		SXVal = C_Global.g_Car_X + XVal;
		SYVal = C_Global.g_Car_Y - YVal;
		SYHitD=SYHitU=SXHitR=SXHitL=24;
		if(C_Global.g_GameMode == C_DEF.MODE_QUICKHURDLE){
			SXVal -= 4;
			SYVal += 18;
			SYHitD=SYHitU=SXHitR=SXHitL=16;
		}
		DXVal=ACT_X;
		DYVal=ACT_Y;
		DXHitL = c_lib.getGameCanvas().GetSpriteYHitU(DACTName);
		DXHitR = c_lib.getGameCanvas().GetSpriteYHitD(DACTName);
		DYHitU = c_lib.getGameCanvas().GetSpriteXHitR(DACTName);
		DYHitD = c_lib.getGameCanvas().GetSpriteXHitL(DACTName);
		return (GameMath.CHKTouch(SXHitL,SXVal,SXHitR,DXHitL,DXVal,DXHitR) && 
				GameMath.CHKTouch(SYHitU,SYVal,SYHitD,DYHitU,DYVal,DYHitD));
	}
	/**
	 * Fail rules run after each frame. A wheel at y 400 or lower counts as a fall, as does the
	 * body while flying without salvation. In gas plant mode, the blood bar is charged
	 * BLOODBARPINC per frame except while flying. When it can't pay, the game goes to time-over,
	 * where a later fall either fails or, if forgiven, resumes running.
	 */
	private void CHKGameisFail(){
		if(C_Global.g_GameState == C_DEF.STATE_RUNNING){
			switch(C_Global.g_CarPropCtrl){
			case C_DEF.PROPTORUNNING:
			case C_DEF.PROPTOPRISE:
				int YVal1 = c_EVTWheel[0].EVT.YVal >> 16;
				int YVal2 = c_EVTWheel[1].EVT.YVal >> 16;
				if(YVal1 >= 400 || YVal2 >= 400){
					if(CHKGameisOver()){
						c_lib.getMessageMgr().SendMessage(0, C_DEF.MSG_STATE, C_DEF.STATE_FAIL);							
					}
				}
				break;
			case C_DEF.PROPTOFLY:
				if(C_Global.g_SalvationTime == 0){
					int YVal = c_EVTCar[0].EVT.YVal >> 16;
					if(YVal >= 400){
						if(CHKGameisOver()){
							c_lib.getMessageMgr().SendMessage(0, C_DEF.MSG_STATE, C_DEF.STATE_FAIL);	
						}
					}
				}				
				break;
			default:
				break;
			}
		}
		if(C_Global.g_SalvationTime == 0 && C_Global.g_GameMode == C_DEF.MODE_GASPLANT){
			if(C_Global.g_GameState == C_DEF.STATE_RUNNING){
				if(C_Global.g_BloodBarLen >= C_GameInfo.BLOODBARPINC){
					if(C_Global.g_CarPropCtrl != C_DEF.PROPTOFLY){
						C_Global.g_BloodBarLen -= C_GameInfo.BLOODBARPINC;
					}
				}
				else{
					C_PUB.setGameState(C_DEF.STATE_TIMEOVER);
				}
			}
			if(C_Global.g_GameState == C_DEF.STATE_TIMEOVER){
				int YVal = c_EVTCar[0].EVT.YVal >> 16;
				if(YVal >= 400){
					if(CHKGameisOver()){
						c_lib.getMessageMgr().SendMessage(0, C_DEF.MSG_STATE, C_DEF.STATE_FAIL);
					}
					else{
						C_PUB.setGameState(C_DEF.STATE_RUNNING);
					}
				}				
			}
		}
	}
	/**
	 * Plays the fail sound on every call. On easy, a fall is forgiven: with no salvation running,
	 * it resets life, starts 80 salvation frames and enters fly mode, and while salvation runs it
	 * just returns false. Other difficulties return true.
	 */
	private boolean CHKGameisOver(){
		boolean isOver = false;
		C_Media.PlaySound(C_Media.SFX_FAIL);
		if(C_Global.g_Difficult == C_DEF.DIFFICULT_EASY){
			if(C_Global.g_SalvationTime == 0){
				c_EVTCar[0].EVT.Rotate = 345E0f;
				C_Global.g_LifeScale = C_DEF.LIFESCALE_BEG;
				C_Global.g_SalvationTime = 80;
				setCarCtrl(C_DEF.PROPTOFLY);
			}
		}
		else{
			isOver = true;
		}
		return isOver;
	}
}
