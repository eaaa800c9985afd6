package com.tormero.consumi;

/** Tipo Database con cui si lavora */
public enum DB_TYPE {
	/**
	 * The constants are spelled exactly as shown, and name() and valueOf() use those exact
	 * spellings.
	 */
	SQLLITE, SQLSERVER
}
