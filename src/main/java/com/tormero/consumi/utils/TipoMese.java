package com.tormero.consumi.utils;

import java.util.ArrayList;
import java.util.List;

public class TipoMese {
  private static List<Integer> ESTIVI = new ArrayList<>();
  private static List<Integer> INVERNALI = new ArrayList<>();

  /**
   * Returns the shared list itself; a caller's edits last only until the next call rebuilds it.
   */
  public static List<Integer> getESTIVI() {
    // rebuilt on each call so repeated calls do not accumulate duplicates
    ESTIVI.clear();
    ESTIVI.add(5);
    ESTIVI.add(6);
    ESTIVI.add(7);
    ESTIVI.add(8);
    return ESTIVI;
  }

  /**
   * Months 1-4 and 9-12; together with ESTIVI, covers all twelve.
   */
  public static List<Integer> getINVERNALI() {
    // rebuilt on each call so repeated calls do not accumulate duplicates
    INVERNALI.clear();
    INVERNALI.add(1);
    INVERNALI.add(2);
    INVERNALI.add(3);
    INVERNALI.add(4);
    INVERNALI.add(9);
    INVERNALI.add(10);
    INVERNALI.add(11);
    INVERNALI.add(12);
    return INVERNALI;
  }
}
