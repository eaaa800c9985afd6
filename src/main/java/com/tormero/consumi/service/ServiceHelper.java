/*
 * Contract for receiving string parameters one key-value pair at a time.
 */
package com.tormero.consumi.service;

public interface ServiceHelper {

	public void setParameters(String key, String value);
	
}
