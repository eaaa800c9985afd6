/*
 * Collects a household questionnaire's answers together with a list of ElettrodomesticoDTO
 * appliance entries. Like those entries, it is a plain mutable bean that does not implement
 * Serializable.
 */
package com.tormero.consumi.dto;

import java.util.List;

public class QuestionarioDTO {
	
	private int abitantiCasa;
	
	private String tipologiaAbitazione;
	
	private int periodoUso;
	
	private String tipologiaIlluminazione;

	/**
	 * This potenza is a Float and stays null until set, whereas each appliance's potenza is an
	 * int.
	 */
	private Float potenza;
	
	private List<ElettrodomesticoDTO> elettrodomestici;

	public int getAbitantiCasa() {
		return abitantiCasa;
	}

	public void setAbitantiCasa(int abitantiCasa) {
		this.abitantiCasa = abitantiCasa;
	}

	public String getTipologiaAbitazione() {
		return tipologiaAbitazione;
	}

	public void setTipologiaAbitazione(String tipologiaAbitazione) {
		this.tipologiaAbitazione = tipologiaAbitazione;
	}

	public int getPeriodoUso() {
		return periodoUso;
	}

	public void setPeriodoUso(int periodoUso) {
		this.periodoUso = periodoUso;
	}

	public String getTipologiaIlluminazione() {
		return tipologiaIlluminazione;
	}

	public void setTipologiaIlluminazione(String tipologiaIlluminazione) {
		this.tipologiaIlluminazione = tipologiaIlluminazione;
	}

	public Float getPotenza() {
		return potenza;
	}

	public void setPotenza(Float potenza) {
		this.potenza = potenza;
	}

	public List<ElettrodomesticoDTO> getElettrodomestici() {
		return elettrodomestici;
	}

	/**
	 * Stores the caller's list itself, so items added or removed through either reference appear
	 * in both; getElettrodomestici returns null until this is called.
	 */
	public void setElettrodomestici(List<ElettrodomesticoDTO> elettrodomestici) {
		this.elettrodomestici = elettrodomestici;
	}
	
}
