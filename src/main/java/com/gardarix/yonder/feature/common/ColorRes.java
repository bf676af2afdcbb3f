/*
 * Integer identifiers for color resources, held as static final constants that Java copies into
 * calling classes at compile time. The numbered groups step by one per entry, so each value can be
 * worked out from its suffix. Any change here reaches callers only after they are recompiled.
 */
package com.gardarix.yonder.feature.common;

public final class ColorRes {
  /**
   * The B_ series runs from 2131099648 to 2131099677, so B_nn equals 2131099648 + nn − 1. For
   * example, B_10 is 2131099648 + 9 = 2131099657.
   */
  public static final int B_01 = 2131099648;

  public static final int B_02 = 2131099649;

  public static final int B_03 = 2131099650;

  public static final int B_04 = 2131099651;

  public static final int B_05 = 2131099652;

  public static final int B_06 = 2131099653;

  public static final int B_07 = 2131099654;

  public static final int B_08 = 2131099655;

  public static final int B_09 = 2131099656;

  public static final int B_10 = 2131099657;

  public static final int B_11 = 2131099658;

  public static final int B_12 = 2131099659;

  public static final int B_13 = 2131099660;

  public static final int B_14 = 2131099661;

  public static final int B_15 = 2131099662;

  public static final int B_16 = 2131099663;

  public static final int B_17 = 2131099664;

  public static final int B_18 = 2131099665;

  public static final int B_19 = 2131099666;

  public static final int B_20 = 2131099667;

  public static final int B_21 = 2131099668;

  public static final int B_22 = 2131099669;

  public static final int B_23 = 2131099670;

  public static final int B_24 = 2131099671;

  public static final int B_25 = 2131099672;

  public static final int B_26 = 2131099673;

  public static final int B_27 = 2131099674;

  public static final int B_28 = 2131099675;

  public static final int B_29 = 2131099676;

  public static final int B_30 = 2131099677;

  /**
   * The L_ series follows the rule L_nn = 2131099680 + nn. For example, L_01 is 2131099681 and
   * L_12 is 2131099692.
   */
  public static final int L_01 = 2131099681;

  public static final int L_02 = 2131099682;

  public static final int L_03 = 2131099683;

  public static final int L_04 = 2131099684;

  public static final int L_05 = 2131099685;

  public static final int L_06 = 2131099686;

  public static final int L_07 = 2131099687;

  public static final int L_08 = 2131099688;

  public static final int L_09 = 2131099689;

  public static final int L_10 = 2131099690;

  public static final int L_11 = 2131099691;

  public static final int L_12 = 2131099692;

  /**
   * The T_ series continues directly after L_12 and follows the rule T_nn = 2131099692 + nn. For
   * example, T_01 is 2131099693 and T_14 is 2131099706.
   */
  public static final int T_01 = 2131099693;

  public static final int T_02 = 2131099694;

  public static final int T_03 = 2131099695;

  public static final int T_04 = 2131099696;

  public static final int T_05 = 2131099697;

  public static final int T_06 = 2131099698;

  public static final int T_07 = 2131099699;

  public static final int T_08 = 2131099700;

  public static final int T_09 = 2131099701;

  public static final int T_10 = 2131099702;

  public static final int T_11 = 2131099703;

  public static final int T_12 = 2131099704;

  public static final int T_13 = 2131099705;

  public static final int T_14 = 2131099706;

  /**
   * These two named colors stand apart from the numbered series, at 2131099760 and 2131100533.
   */
  public static final int color_email_login_button = 2131099760;

  public static final int selector_sign_up_button_background = 2131100533;
}
