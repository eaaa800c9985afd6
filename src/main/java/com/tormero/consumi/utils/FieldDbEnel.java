/*
 * Column name strings for a pcc_ table: month, year, F1 to F4 active values, the monthly total,
 * origin type and latest reading date.
 */
package com.tormero.consumi.utils;

public class FieldDbEnel {
  public static String MESE = "pcc_Mese";
  public static String ANNO = "pcc_Anno";
  public static String CONSUMO_F1 = "pcc_F1Attiva";
  public static String CONSUMO_F2 = "pcc_F2Attiva";
  public static String CONSUMO_F3 = "pcc_F3Attiva";
  public static String CONSUMO_F4 = "pcc_F4Attiva";
  public static String CONSUMO_MENSILE = "pcc_TotAttiva";
  public static String TIPO_ORIGINE = "pcc_tipoOrigine";
  public static String DATA_MAX_RIL = "pcc_dtMaxRilevaz";
}
