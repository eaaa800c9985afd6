/*
 * Base class for StimaService implementations. Its constructor copies the database type, driver
 * and URL from a configuration map keyed by DbManager's constants. Each instance also creates its
 * own DbManager.
 */
package com.tormero.consumi.service;

import com.tormero.consumi.DB_TYPE;
import com.tormero.consumi.stimaconsumi.db.DbManager;

import java.util.Map;

public abstract class AbstractStimaService implements StimaService {

	protected DbManager dbManager = new DbManager();
	protected DB_TYPE type;
	protected String driver;
	protected String url;
	
	public AbstractStimaService(Map<String, Object> conf) {
		// The casts throw ClassCastException on a wrongly typed value, and a missing key leaves
		// the field null.
		this.type = (DB_TYPE) conf.get(DbManager.DBTYPE);
		this.driver = (String) conf.get(DbManager.DRIVER);
		this.url = (String) conf.get(DbManager.URL);
	}
	
}
