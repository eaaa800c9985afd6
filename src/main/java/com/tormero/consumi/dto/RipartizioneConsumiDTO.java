/*
 * Holds ecc_mese and three ecc_Perc values for F1 to F3, all as int, so the percentages can hold
 * only whole numbers, and every field reads 0 until set.
 */
package com.tormero.consumi.dto;

import java.io.Serializable;

public class RipartizioneConsumiDTO implements Serializable{
	
	private static final long serialVersionUID = 3847417712067618989L;

	private int ecc_mese;
	
	/**
	 * No check keeps the three percentages within 0 to 100 or makes them sum to 100.
	 */
	private int ecc_PercF1;
	
	private int ecc_PercF2;
	
	private int ecc_PercF3;

	public int getEcc_mese() {
		return ecc_mese;
	}

	public void setEcc_mese(int ecc_mese) {
		this.ecc_mese = ecc_mese;
	}

	public int getEcc_PercF1() {
		return ecc_PercF1;
	}

	public void setEcc_PercF1(int ecc_PercF1) {
		this.ecc_PercF1 = ecc_PercF1;
	}

	public int getEcc_PercF2() {
		return ecc_PercF2;
	}

	public void setEcc_PercF2(int ecc_PercF2) {
		this.ecc_PercF2 = ecc_PercF2;
	}

	public int getEcc_PercF3() {
		return ecc_PercF3;
	}

	public void setEcc_PercF3(int ecc_PercF3) {
		this.ecc_PercF3 = ecc_PercF3;
	}
	
	

}
