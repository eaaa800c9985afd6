package com.tormero.consumi.dto;

import java.io.Serializable;
import java.util.List;

public class ConsumiPerFasciaGasDTO implements Serializable{
	
	private static final long serialVersionUID = 3847417712067618989L;
	
	private String categoriaUso;
	
	private String comune;
	
	private String classePrelievo;
	
	/**
	 * The list is stored and returned by reference, not copied, and it is null until set.
	 * Serializing this object also serializes the list, which only works if the list
	 * implementation is itself serializable.
	 */
	private List<FasceGasDTO> fasceConsumo;
	
	private int annoRiferimento;
	
	/**
	 * sommaConsumoTotale and consumoMedioAnnuale are plain stored values. Setting fasceConsumo
	 * does not recompute them, so keeping them in step is up to the caller.
	 */
	private Float sommaConsumoTotale;
	
	private Float consumoMedioAnnuale;

	/**
	 * Leaves every field at its default: object fields null, annoRiferimento 0.
	 */
	public ConsumiPerFasciaGasDTO(){
		
	}

	/**
	 * @return the categoriaUso
	 */
	public String getCategoriaUso() {
		return categoriaUso;
	}

	/**
	 * @param categoriaUso the categoriaUso to set
	 */
	public void setCategoriaUso(String categoriaUso) {
		this.categoriaUso = categoriaUso;
	}

	/**
	 * @return the comune
	 */
	public String getComune() {
		return comune;
	}

	/**
	 * @param comune the comune to set
	 */
	public void setComune(String comune) {
		this.comune = comune;
	}

	/**
	 * @return the classePrelievo
	 */
	public String getClassePrelievo() {
		return classePrelievo;
	}

	/**
	 * @param classePrelievo the classePrelievo to set
	 */
	public void setClassePrelievo(String classePrelievo) {
		this.classePrelievo = classePrelievo;
	}

	/**
	 * @return the sommaConsumoTotale
	 */
	public Float getSommaConsumoTotale() {
		return sommaConsumoTotale;
	}

	/**
	 * @param sommaConsumoTotale the sommaConsumoTotale to set
	 */
	public void setSommaConsumoTotale(Float sommaConsumoTotale) {
		this.sommaConsumoTotale = sommaConsumoTotale;
	}

	/**
	 * @return the consumoMedioAnnuale
	 */
	public Float getConsumoMedioAnnuale() {
		return consumoMedioAnnuale;
	}

	/**
	 * @param consumoMedioAnnuale the consumoMedioAnnuale to set
	 */
	public void setConsumoMedioAnnuale(Float consumoMedioAnnuale) {
		this.consumoMedioAnnuale = consumoMedioAnnuale;
	}

	/**
	 * @return the fasceConsumo
	 */
	public List<FasceGasDTO> getFasceConsumo() {
		return fasceConsumo;
	}

	/**
	 * @param fasceConsumo the fasceConsumo to set
	 */
	public void setFasceConsumo(List<FasceGasDTO> fasceConsumo) {
		this.fasceConsumo = fasceConsumo;
	}

	public int getAnnoRiferimento() {
		return annoRiferimento;
	}

	public void setAnnoRiferimento(int annoRiferimento) {
		this.annoRiferimento = annoRiferimento;
	}
	
	
}
