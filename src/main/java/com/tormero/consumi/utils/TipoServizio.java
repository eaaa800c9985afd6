/*
 * Service type keys, energia and gas, as public static strings.
 */
package com.tormero.consumi.utils;

public class TipoServizio {
  public static String ENERGIA = "energia";
  public static String GAS = "gas";
}
