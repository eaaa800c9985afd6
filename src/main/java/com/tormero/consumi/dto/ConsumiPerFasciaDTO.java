package com.tormero.consumi.dto;

import java.io.Serializable;
import java.util.Date;

public class ConsumiPerFasciaDTO implements Serializable{
	
	private static final long serialVersionUID = 3847417712067618989L;
	
	/**
	 * da and a are mutable Dates held by reference, not copied, so changing the passed Date
	 * afterwards also changes this DTO.
	 */
	private Date da;
	
	private Date a;
	
	/**
	 * The amounts are Float objects that start as null. Using an unset one in arithmetic unboxes
	 * it and throws NullPointerException.
	 */
	private Float consumoF1;
	
	private Float consumoF2;
	
	private Float consumoF3;
	
	/**
	 * consumoF4 has no counterpart in the XML energy rows, which carry only F1 to F3.
	 */
	private Float consumoF4;
	
	/**
	 * The perc fields are stored separately from the amounts and are never derived from them here.
	 * Nothing checks that they sum to any total.
	 */
	private Float percConsumoF1;
	
	private Float percConsumoF2;
	
	private Float percConsumoF3;
	
	private Float percConsumo;

	private Float consumo;
	
	/**
	 * These int fields start at 0, so a real 0 cannot be told apart from a value that was never
	 * set.
	 */
	private int numeriGiorniMese;
	
	private int periodoRifMese;
	
	private int tipologiaMese;
	
	private int anno;
	
	private String tipologiaDato;
	
	/**
	 * fonte is an int here but a String in ConsumiEnergiaOutputDTO and in the XML rows.
	 */
	private int fonte;
	
	private String tipoConsumo;
	
	
	/**
	 * @return the da
	 */
	public Date getDa() {
		return da;
	}

	/**
	 * @param da the da to set
	 */
	public void setDa(Date da) {
		this.da = da;
	}

	/**
	 * @return the a
	 */
	public Date getA() {
		return a;
	}

	/**
	 * @param a the a to set
	 */
	public void setA(Date a) {
		this.a = a;
	}

	/**
	 * @return the consumoF1
	 */
	public Float getConsumoF1() {
		return consumoF1;
	}

	/**
	 * @param consumoF1 the consumoF1 to set
	 */
	public void setConsumoF1(Float consumoF1) {
		this.consumoF1 = consumoF1;
	}

	/**
	 * @return the consumoF2
	 */
	public Float getConsumoF2() {
		return consumoF2;
	}

	/**
	 * @param consumoF2 the consumoF2 to set
	 */
	public void setConsumoF2(Float consumoF2) {
		this.consumoF2 = consumoF2;
	}

	/**
	 * @return the consumoF3
	 */
	public Float getConsumoF3() {
		return consumoF3;
	}

	/**
	 * @param consumoF3 the consumoF3 to set
	 */
	public void setConsumoF3(Float consumoF3) {
		this.consumoF3 = consumoF3;
	}

	/**
	 * @return the consumoF4
	 */
	public Float getConsumoF4() {
		return consumoF4;
	}

	/**
	 * @param consumoF4 the consumoF4 to set
	 */
	public void setConsumoF4(Float consumoF4) {
		this.consumoF4 = consumoF4;
	}

	/**
	 * @return the percConsumoF1
	 */
	public Float getPercConsumoF1() {
		return percConsumoF1;
	}

	/**
	 * @param percConsumoF1 the percConsumoF1 to set
	 */
	public void setPercConsumoF1(Float percConsumoF1) {
		this.percConsumoF1 = percConsumoF1;
	}

	/**
	 * @return the percConsumoF2
	 */
	public Float getPercConsumoF2() {
		return percConsumoF2;
	}

	/**
	 * @param percConsumoF2 the percConsumoF2 to set
	 */
	public void setPercConsumoF2(Float percConsumoF2) {
		this.percConsumoF2 = percConsumoF2;
	}

	/**
	 * @return the percConsumoF3
	 */
	public Float getPercConsumoF3() {
		return percConsumoF3;
	}

	/**
	 * @param percConsumoF3 the percConsumoF3 to set
	 */
	public void setPercConsumoF3(Float percConsumoF3) {
		this.percConsumoF3 = percConsumoF3;
	}

	/**
	 * @return the consumo
	 */
	public Float getConsumo() {
		return consumo;
	}

	/**
	 * @param consumo the consumo to set
	 */
	public void setConsumo(Float consumo) {
		this.consumo = consumo;
	}

	/**
	 * @return the percConsumo
	 */
	public Float getPercConsumo() {
		return percConsumo;
	}

	/**
	 * @param percConsumo the percConsumo to set
	 */
	public void setPercConsumo(Float percConsumo) {
		this.percConsumo = percConsumo;
	}

	/**
	 * @return the numeriGiorniMese
	 */
	public int getNumeriGiorniMese() {
		return numeriGiorniMese;
	}

	/**
	 * @param numeriGiorniMese the numeriGiorniMese to set
	 */
	public void setNumeriGiorniMese(int numeriGiorniMese) {
		this.numeriGiorniMese = numeriGiorniMese;
	}

	/**
	 * @return the periodoRifMese
	 */
	public int getPeriodoRifMese() {
		return periodoRifMese;
	}

	/**
	 * @param periodoRifMese the periodoRifMese to set
	 */
	public void setPeriodoRifMese(int periodoRifMese) {
		this.periodoRifMese = periodoRifMese;
	}

	/**
	 * @return the tipologiaMese
	 */
	public int getTipologiaMese() {
		return tipologiaMese;
	}

	/**
	 * @param tipologiaMese the tipologiaMese to set
	 */
	public void setTipologiaMese(int tipologiaMese) {
		this.tipologiaMese = tipologiaMese;
	}

	/**
	 * @return the anno
	 */
	public int getAnno() {
		return anno;
	}

	/**
	 * @param anno the anno to set
	 */
	public void setAnno(int anno) {
		this.anno = anno;
	}

	/**
	 * @return the tipologiaDato
	 */
	public String getTipologiaDato() {
		return tipologiaDato;
	}

	/**
	 * @param tipologiaDato the tipologiaDato to set
	 */
	public void setTipologiaDato(String tipologiaDato) {
		this.tipologiaDato = tipologiaDato;
	}

	/**
	 * @return the fonte
	 */
	public int getFonte() {
		return fonte;
	}

	/**
	 * @param fonte the fonte to set
	 */
	public void setFonte(int fonte) {
		this.fonte = fonte;
	}

	/**
	 * @return the tipoConsumo
	 */
	public String getTipoConsumo() {
		return tipoConsumo;
	}

	/**
	 * @param tipoConsumo the tipoConsumo to set
	 */
	public void setTipoConsumo(String tipoConsumo) {
		this.tipoConsumo = tipoConsumo;
	}


}
