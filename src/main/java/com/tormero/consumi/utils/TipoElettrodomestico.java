/*
 * Lower-case string keys naming appliance and usage categories, one public static field per key.
 */
package com.tormero.consumi.utils;

public class TipoElettrodomestico {
  public static String TELEVISORE = "televisore";
  public static String ILLUMINAZIONE = "illuminazione";
  public static String LAVATRICE = "lavatrice";
  public static String LAVASTOVIGLIE = "lavastoviglie";
  public static String FORNO = "forno";
  public static String CONDIZIONATORE_RAFFREDDAMENTO = "condizionatore_raffreddamento";
  public static String CONDIZIONATORE_RISCALDAMENTO = "condizionatore_riscaldamento";
  public static String SCALDABAGNO = "scaldabagno";
  public static String FRIGORIFERO = "frigorifero";
  public static String ASCIUGATRICE = "asciugatrice";
  public static String ALTRA_APPARECCHIATURA = "altra_apparecchiatura";
  /**
   * Field name and value differ here: CIBO holds cottura_cibo and ACQUA holds acqua_calda, so
   * compare stored keys against the value.
   */
  public static String CIBO = "cottura_cibo";
  public static String ACQUA = "acqua_calda";
  public static String RISCALDAMENTO = "riscaldamento";
}
