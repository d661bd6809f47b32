/*
 * Runs the per-frame physics of the car on the big ramp. Each of the two wheels, held in 16.16
 * fixed point, is clamped onto the ramp surface and gets jump impulses from touch input. The
 * wheels are then tied at a fixed 35 px spacing, and the car sprite is placed at their midpoint
 * and turned to their angle. InitBigRampCtrlOBJ must run first. Touch flags, jump count, car angle
 * and position are shared through C_Global.
 */
package com.veltabex.game.ScooterHero_Lite;

import oms.GameEngine.C_Lib;

public class C_BigRampCtrl {
	private C_EVTCar c_Car = null;
	private C_EVTCar[] c_EVTCar = null;
	private C_EVTWheel[] c_EVTWheel = null;
	/**
	 * Chooses which wheel CarRampCtrl and CarTouchCtrl act on: 0 is the front wheel, 1 the rear.
	 */
	private int m_Wheel_Idx;

	/**
	 * Pixel positions of the front (1) and rear (2) wheel, valid only right after GetCarPosPara.
	 */
	private int m_x1;
	private int m_y1;
	private int m_x2;
	private int m_y2;

	// Angle Area Para
	public final static double QUADRANT_1 = 1.5707963267948966;
	/**
	 * Bounds on atan2 results (π/2, π, -π/2, 0) that split the circle into the ranges
	 * AngleAreaCtrl tests.
	 */
	public final static double QUADRANT_2 = 3.141592653589793;
	public final static double QUADRANT_3 = -1.5707963267948966;
	public final static double QUADRANT_4 = 0.0;
	/**
	 * Tilt limits of 60°, 120°, -105° and -75° applied by AngleAreaCtrl.
	 */
	public final static double ALLOWANGLE_1 = 1.0471975511965976;
	public final static double ALLOWANGLE_2 = 2.0943951023931953;
	public final static double ALLOWANGLE_3 = -1.8325957145940461;
	public final static double ALLOWANGLE_4 = -1.3089969389957472;

	public void InitBigRampCtrlOBJ(C_Lib cLib, C_EVTWheel[] c_EVTWheel,
			C_EVTCar[] c_evtcar,  C_EVTCar car) {
		c_Car = car;
		this.c_EVTWheel = c_EVTWheel;
		this.c_EVTCar = c_evtcar;
	}

	/*
	 * Description: Function: Control car on the BigRamp
	 */
	public void BigRampCtrl() {
		// Built from the previous frame's wheel flags; CarRampCtrl may set it again once a wheel
		// is clamped.
		C_Global.g_CarisTouch = false;
		if (c_EVTWheel[0].m_isTouchGround || c_EVTWheel[1].m_isTouchGround) {
			C_Global.g_CarisTouch = true;
		}

		// Key pressed
		if ((C_Global.g_TouchFlag & C_DEF.TOUCHDOWN) == C_DEF.TOUCHDOWN) {
			// CarRampCtrl resets the count to 0 whenever a wheel is clamped, and the air boost
			// needs exactly 1, so only the first press after leaving the ground boosts.
			C_Global.g_CarJumpCount++;
		}

		// Front-wheel control
		m_Wheel_Idx = 0;
		// The front wheel goes first; each CarTouchCtrl reads g_CarisTouch, which its own
		// CarRampCtrl may have just set.
		CarRampCtrl();
		CarTouchCtrl();

		// Rear-wheel control
		m_Wheel_Idx = 1;
		CarRampCtrl();
		CarTouchCtrl();

		LinkTwoWheel();
		ShowCarCtrl();
	}

	/*
	 * Description: Function: Make sure car on top of Big-Ramp
	 */
	@SuppressWarnings("static-access")
	private void CarRampCtrl() {
		int Wheel_x = c_EVTWheel[m_Wheel_Idx].EVT.XVal >> 16;
		int Wheel_y = c_EVTWheel[m_Wheel_Idx].EVT.YVal >> 16;
		// Screen y grows downward, so this is the lowest y the wheel centre may reach; a larger y
		// means the wheel has sunk into the ramp.
		int YVal = C_BigRamp.getBigRamp_Y(Wheel_x) - C_DEF.B_WHEEL_RADIUS;
		// fall back on the Big-Ramp's top
		if (Wheel_y > YVal) {
			C_Global.g_CarisTouch = true;
			c_EVTWheel[m_Wheel_Idx].m_isTouchGround = true;
			C_Global.g_CarJumpCount = 0;
			c_EVTWheel[m_Wheel_Idx].EVT.YInc = C_DEF.CARFALL_YINC;
			c_EVTWheel[m_Wheel_Idx].EVT.YVal = (YVal) << 16;
		} else {
			c_EVTWheel[m_Wheel_Idx].m_isTouchGround = false;
		}
	}

	/*
	 * Description: Function: Control the wheel status and jump
	 */
	@SuppressWarnings("static-access")
	private void CarTouchCtrl() {
		// Acts only while running with a touch held. A grounded touch-down gives jump impulse
		// CARJUMP_YINC1 and starts the power delay. An airborne touch-down with count 1 gives the
		// CARJUMP_YINC2 boost.
		if (C_Global.g_GameState == C_DEF.STATE_RUNNING
				&& (C_Global.g_TouchFlag & C_DEF.ISTOUCH) == C_DEF.ISTOUCH) {
			if (C_Global.g_CarisTouch) {
				if ((C_Global.g_TouchFlag & C_DEF.TOUCHDOWN) == C_DEF.TOUCHDOWN) {
					c_EVTWheel[m_Wheel_Idx].EVT.YInc = C_DEF.CARJUMP_YINC1;
					c_EVTWheel[m_Wheel_Idx].m_PowerDelayTime = C_DEF.B_POWER_DELAYTIME;
					C_Media.SetMediaCrl(C_Media.SFX_JUMP_F);
				}
			} else {
				if ((C_Global.g_TouchFlag & C_DEF.TOUCHDOWN) == C_DEF.TOUCHDOWN
						&& C_Global.g_CarJumpCount == 1) {
					c_EVTWheel[m_Wheel_Idx].EVT.YInc = C_DEF.CARJUMP_YINC2;
					C_Media.PlaySound(C_Media.SFX_BOOST);

					c_Car.CreateCarDownSmoke();
				}
			}

			// While the touch is held and power delay remains, each frame subtracts 32768 (0.5 px
			// in 16.16) from YInc when the car is lower than y 80, stretching the jump.
			if (C_Global.g_CarJumpCount == 0
					&& (C_Global.g_TouchFlag & C_DEF.ISTOUCH) == C_DEF.ISTOUCH
					&& (c_EVTWheel[m_Wheel_Idx].m_PowerDelayTime != 0)) {
				c_EVTWheel[m_Wheel_Idx].m_PowerDelayTime--;
				if (C_Global.g_Car_Y > 100 - 20) {
					c_EVTWheel[m_Wheel_Idx].EVT.YInc -= 32768;
				}
			}

		}
	}

	/*
	 * Description: Function: Make wheel like one, flip or other
	 */
	@SuppressWarnings("static-access")
	private void LinkTwoWheel() {
		GetCarPosPara();
		boolean Front_isTouch = c_EVTWheel[0].m_isTouchGround;
		boolean Back_isTouch = c_EVTWheel[1].m_isTouchGround;

		if (Front_isTouch || Back_isTouch) {
			// The y difference is reversed because screen y points down, so a raised nose is
			// positive: front (100,40) and rear (65,50) give atan2(10,35) ≈ 0.278.
			C_Global.g_CarRadian_B = Math.atan2((m_y2 - m_y1), (m_x1 - m_x2));

		}
		 // Taken before the rotations below; only the both-wheels branch refreshes it.
		 C_Global.g_CarAngle_B = (int) C_PUB.RadianToAngle(C_Global.g_CarRadian_B);
		// In the air the front wheel swings around the rear by 1° each frame, or 0.5° with
		// PROPTOLIGHT. It turns nose up while the rear wheel rises (YInc < 0) and nose down
		// otherwise.
		if (Front_isTouch == false && Back_isTouch == false) {
			double AdjustAngle = 1.0;
			if (C_Global.g_CarPropCtrl == C_DEF.PROPTOLIGHT)
				AdjustAngle /= 2.0;

			if (c_EVTWheel[1].EVT.YInc < 0)
				setAnotherWheelPos(false, AdjustAngle);
			else
				setAnotherWheelPos(false, -AdjustAngle);
		}
		if (Front_isTouch == true && Back_isTouch == true && C_Global.g_CarTouchRampIdx != -1) {
			C_Global.g_CarRadian_B = C_BigRamp.RADIAN;
			C_Global.g_CarAngle_B = (int) C_PUB.RadianToAngle(C_Global.g_CarRadian_B);
		}
		// With only one wheel grounded, the other swings rigidly around it, and a spark is made
		// once the tilt passes 60° or -75°.
		if (Front_isTouch == true && Back_isTouch == false) {
			setAnotherWheelPos(true, 0);
			if (C_Global.g_CarRadian_B >= ALLOWANGLE_1)
				c_EVTWheel[0].SetWheelSpark();
		}
		if (Front_isTouch == false && Back_isTouch == true) {
			setAnotherWheelPos(false, 0);
			if (C_Global.g_CarRadian_B <= ALLOWANGLE_4)
				c_EVTWheel[1].SetWheelSpark();
		}
	}

	/*
	 * Description: Function: Display car status on the big-ramp
	 */
	private void ShowCarCtrl() {
		// The sprite turns the other way from the atan2 angle, so a 15° raised nose becomes 345°.
		// The wheels are read again because setAnotherWheelPos may have moved one.
		float Angle = (float) (360.0 - C_PUB.RadianToAngle(C_Global.g_CarRadian_B));
		GetCarPosPara();
		C_Global.g_Car_X = ((m_x1 + m_x2) >> 1);
		C_Global.g_Car_Y = ((m_y1 + m_y2) >> 1);

		c_EVTCar[0].EVT.XVal = C_Global.g_Car_X << 16;
		c_EVTCar[0].EVT.YVal = C_Global.g_Car_Y << 16;
		c_EVTCar[0].EVT.Rotate = Angle;
		c_EVTCar[0].EVT.Scale = 0.65F;

	}

	// Get some para for calculate
	private void GetCarPosPara() {
		m_x1 = c_EVTWheel[0].EVT.XVal >> 16;
		m_y1 = c_EVTWheel[0].EVT.YVal >> 16;
		m_x2 = c_EVTWheel[1].EVT.XVal >> 16;
		m_y2 = c_EVTWheel[1].EVT.YVal >> 16;
	}

	/**
	 * Keeps the wheels 35 px apart. With CarCenter true, the rear wheel is placed from the front
	 * wheel along the front-to-rear direction, and g_CarRadian_B is untouched. Otherwise the front
	 * wheel is placed from the rear along g_CarRadian_B, which is updated. For example, radian 0
	 * puts the front at (x2 + 35, y2).
	 */
	private void setAnotherWheelPos(boolean CarCenter, double Angle) {
		GetCarPosPara();
		int XVal, YVal;

		if (CarCenter == true) {
			// set c_EVTWheel[1] around c_EVTWheel[0]
			double radian = Math.atan2((m_y1 - m_y2), (m_x2 - m_x1));
			radian += C_PUB.AngleToRadian(Angle);
			radian = AngleAreaCtrl(CarCenter, radian);

			XVal = (int) (Math.cos(radian) * 35.0);
			YVal = (int) (Math.sin(radian) * 35.0);
			XVal = XVal + m_x1;
			YVal = m_y1 - YVal;

			c_EVTWheel[1].EVT.XVal = XVal << 16;
			c_EVTWheel[1].EVT.YVal = YVal << 16;

		} else {
			// set c_EVTWheel[0] around c_EVTWheel[1]
			C_Global.g_CarRadian_B += C_PUB.AngleToRadian(Angle);
			C_Global.g_CarRadian_B = AngleAreaCtrl(CarCenter,
					C_Global.g_CarRadian_B);
			double radian = C_Global.g_CarRadian_B;
			XVal = (int) (Math.cos(radian) * 35.0);
			YVal = (int) (Math.sin(radian) * 35.0);
			XVal = XVal + m_x2;
			YVal = m_y2 - YVal;

			c_EVTWheel[0].EVT.XVal = XVal << 16;
			c_EVTWheel[0].EVT.YVal = YVal << 16;
		}
	}

	/**
	 * Seen from the rear wheel, a tilt above 60° eases back by 1° per call, so 1.2 becomes about
	 * 1.1825, and one below -75° snaps to -75°. Seen from the front wheel, the rear direction is
	 * held within 120° and -105° the same way. Each correction marks the other wheel grounded when
	 * the pivot wheel is grounded.
	 */
	private double AngleAreaCtrl(boolean CarCenter, double Radian) {
		if (CarCenter == false) {
			if (Radian >= QUADRANT_4 && Radian < QUADRANT_1) {
				if (Radian > ALLOWANGLE_1) {
					Radian = Radian - C_PUB.AngleToRadian(1.0);

					if (c_EVTWheel[1].m_isTouchGround)
						c_EVTWheel[0].m_isTouchGround = true;
				}
			}

			if (Radian >= QUADRANT_3 && Radian < QUADRANT_4) {
				if (Radian < ALLOWANGLE_4) {
					Radian = ALLOWANGLE_4;

					if (c_EVTWheel[1].m_isTouchGround)
						c_EVTWheel[0].m_isTouchGround = true;
				}
			}
		}

		if (CarCenter == true) {
			if (Radian >= QUADRANT_1 && Radian < QUADRANT_2) {
				if (Radian < ALLOWANGLE_2) {
					Radian = Radian + C_PUB.AngleToRadian(1.0);

					if (c_EVTWheel[0].m_isTouchGround)
						c_EVTWheel[1].m_isTouchGround = true;
				}
			}

			if (Radian >= -QUADRANT_2 && Radian < -QUADRANT_1) {
				if (Radian > ALLOWANGLE_3) {
					Radian = ALLOWANGLE_3;

					if (c_EVTWheel[0].m_isTouchGround)
						c_EVTWheel[1].m_isTouchGround = true;
				}
			}
		}

		return Radian;
	}
}
