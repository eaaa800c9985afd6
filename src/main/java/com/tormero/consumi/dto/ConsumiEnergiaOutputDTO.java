/*
 * Holds one month of energy consumption with its year, total, F1 to F3 values and fonte, matching
 * the energy ResponseConsumi element but with numbers typed as int and Float. It is a plain
 * mutable bean with no validation.
 */
package com.tormero.consumi.dto;

import java.io.Serializable;

public class ConsumiEnergiaOutputDTO implements Serializable{
	
	private static final long serialVersionUID = 3847417712067618989L;
	
	int meseRiferimento;
	
	int anno;
	
	/**
	 * The Float fields stay null until set, so unboxing a getter result into a float throws
	 * NullPointerException, while anno and meseRiferimento read 0.
	 */
	Float consumo;
	
	Float consumoF1;
	
	Float consumoF2;
	
	Float consumoF3;
	
	String fonte;

	public int getAnno() {
		return anno;
	}

	public void setAnno(int anno) {
		this.anno = anno;
	}

	public int getMeseRiferimento() {
		return meseRiferimento;
	}

	public void setMeseRiferimento(int meseRiferimento) {
		this.meseRiferimento = meseRiferimento;
	}

	public Float getConsumo() {
		return consumo;
	}

	public void setConsumo(Float consumo) {
		this.consumo = consumo;
	}

	public Float getConsumoF1() {
		return consumoF1;
	}

	public void setConsumoF1(Float consumoF1) {
		this.consumoF1 = consumoF1;
	}

	public Float getConsumoF2() {
		return consumoF2;
	}

	public void setConsumoF2(Float consumoF2) {
		this.consumoF2 = consumoF2;
	}

	public Float getConsumoF3() {
		return consumoF3;
	}

	public void setConsumoF3(Float consumoF3) {
		this.consumoF3 = consumoF3;
	}

	public String getFonte() {
		return fonte;
	}

	public void setFonte(String fonte) {
		this.fonte = fonte;
	}
	
	
}
