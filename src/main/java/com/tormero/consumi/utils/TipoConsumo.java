/*
 * Single-letter consumption type codes T, B and M.
 */
package com.tormero.consumi.utils;

public class TipoConsumo {
  public static String TRIORARIA ="T";
  public static String BIORARIA ="B";
  public static String MONOORARIA = "M";
}
