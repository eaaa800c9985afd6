/*
 * Holds the same three values as the gas ResponseConsumi element, but typed: the month as an int
 * that reads 0 until set, and consumo and consumoCumulato as Float that stay null until set.
 */
package com.tormero.consumi.dto;

import java.io.Serializable;

public class ConsumGasOutputDTO implements Serializable{
	
	private static final long serialVersionUID = 3847417712067618989L;
	
	int meseRiferimento;
	
	Float consumoCumulato;
	
	Float consumo;

	public int getMeseRiferimento() {
		return meseRiferimento;
	}

	public void setMeseRiferimento(int meseRiferimento) {
		this.meseRiferimento = meseRiferimento;
	}

	public Float getConsumoCumulato() {
		return consumoCumulato;
	}

	public void setConsumoCumulato(Float consumoCumulato) {
		this.consumoCumulato = consumoCumulato;
	}

	public Float getConsumo() {
		return consumo;
	}

	public void setConsumo(Float consumo) {
		this.consumo = consumo;
	}
	
}
