/*
 * Carries one appliance entry for QuestionarioDTO, which keeps a list of them; unlike the
 * serializable DTOs here, it does not implement Serializable.
 */
package com.tormero.consumi.dto;

public class ElettrodomesticoDTO {
	
	private String codiceElettrodomestico;
	
	/**
	 * All int fields read 0 until set, so a 0 cannot be told apart from a value never supplied;
	 * potenza is an int here, while QuestionarioDTO keeps its own potenza as a Float.
	 */
	private int annoAcquisto;
	
	private int numUtilizzo;
	
	private int numSplit;

	private String ce;
	
	private int potenza;
	
	private int dimensione;

	public String getCodiceElettrodomestico() {
		return codiceElettrodomestico;
	}

	public void setCodiceElettrodomestico(String codiceElettrodomestico) {
		this.codiceElettrodomestico = codiceElettrodomestico;
	}

	public int getAnnoAcquisto() {
		return annoAcquisto;
	}

	public void setAnnoAcquisto(int annoAcquisto) {
		this.annoAcquisto = annoAcquisto;
	}

	public int getNumUtilizzo() {
		return numUtilizzo;
	}

	public void setNumUtilizzo(int numUtilizzo) {
		this.numUtilizzo = numUtilizzo;
	}

	public int getNumSplit() {
		return numSplit;
	}

	public void setNumSplit(int numSplit) {
		this.numSplit = numSplit;
	}

	public String getCe() {
		return ce;
	}

	public void setCe(String ce) {
		this.ce = ce;
	}

	public int getPotenza() {
		return potenza;
	}

	public void setPotenza(int potenza) {
		this.potenza = potenza;
	}

	public int getDimensione() {
		return dimensione;
	}

	public void setDimensione(int dimensione) {
		this.dimensione = dimensione;
	}
	
}
