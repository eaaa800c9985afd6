/*
 * Abstract base for data access objects of type T, holding the JDBC connection and table name that
 * subclasses use to implement count.
 */
package com.tormero.consumi.stimaconsumi.db.helper;

import java.sql.Connection;
import java.sql.SQLException;

public abstract class GenericDAO<T> {
  protected final String tableName;
  protected Connection con;
  protected GenericDAO(Connection con,String tableName ){
    this.tableName = tableName;
    this.con = con;
  }

  public abstract int count() throws SQLException;
}
