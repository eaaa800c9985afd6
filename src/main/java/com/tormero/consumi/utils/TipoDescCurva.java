/*
 * Short codes for curve descriptions: E and NE for the two seasons, the rest a scale of band
 * levels.
 */
package com.tormero.consumi.utils;

public class TipoDescCurva {
  public static String     ESTATE   = "E";
  public static String     INVERNO  = "NE";
  /**
   * Peak levels run P++, P+, P; off-peak mirrors them as OP, OP+, OP++.
   */
  public static String     PEAKPP      = "P++";
  public static String     PEAKP       = "P+";
  public static String     PEAK        = "P";
  public static String     MIDDLEP     = "M+";
  public static String     MIDDLE      = "M";
  public static String     MIDDLEM     = "M-";
  public static String     OFFPEAK     = "OP";
  public static String     OFFPEAKP    = "OP+";
  public static String     OFFPEAKPP   = "OP++";

}
