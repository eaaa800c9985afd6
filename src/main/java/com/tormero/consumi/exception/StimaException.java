/*
 * Checked exception with an optional message, declared by several StimaService methods.
 */
package com.tormero.consumi.exception;

public class StimaException extends Exception {

	public StimaException() {
		super();
	}

	public StimaException(String exception) {
		super(exception);
	}
}
