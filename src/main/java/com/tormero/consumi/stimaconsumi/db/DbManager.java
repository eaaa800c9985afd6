/*
 * Keeps a date pattern lookup per database type, filled in the constructor for SQLLITE and
 * SQLSERVER only, and declares three plain string key constants.
 */
package com.tormero.consumi.stimaconsumi.db;

import com.tormero.consumi.DB_TYPE;

import java.util.HashMap;
import java.util.Map;

public class DbManager {

  private Map<DB_TYPE, String> formatDateMap = new HashMap<>();

  public DbManager() {
    this.formatDateMap = new HashMap<>();
    formatDateMap.put(DB_TYPE.SQLLITE, "yyyy-MM-dd");
    formatDateMap.put(DB_TYPE.SQLSERVER, "yyyyMMdd");
  }

  /**
   * Returns null for any DB_TYPE without a pattern, and for a null key.
   */
  public String getFormat(DB_TYPE key) {
    return formatDateMap.get(key);
  }

  public static final String DRIVER = "DB-DRIVER";
  public static final String URL = "DB-URL";
  public static final String DBTYPE = "DB-TYPE";
}
