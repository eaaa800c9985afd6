/*
 * Plain unannotated bean holding one consumption record in sixteen private fields, each with a
 * getter and setter that store and return the value unchanged. Its field names mirror the JSON
 * keys that EnelDbJson lists in its property order, while EnelDbJson itself uses camel-case Java
 * names. Numeric fields are boxed types, so an absent value stays null rather than becoming zero.
 * Nothing here validates values or checks that they agree with one another.
 */
package com.tormero.consumi.json;

public class EnelDb {

    /**
     * Capitalised field name, unlike every other field in this class.
     */
    private Integer Prog;
    private String pcc_Pod;
    private Integer pcc_Mese;
    private Integer pcc_Anno;
    /**
     * The Object-typed fields accept any value, so callers must check the runtime type before
     * doing arithmetic on them.
     */
    private Object pcc_F1Attiva;
    private Object pcc_F2Attiva;
    private Object pcc_F3Attiva;
    private Object pcc_F4Attiva;
    /**
     * Declared as Integer, unlike the four Object-typed fields above it.
     */
    private Integer pcc_TotAttiva;
    /**
     * Only the first Potenza field is an Integer; the other three are Object.
     */
    private Integer pcc_F1Potenza;
    private Object pcc_F2Potenza;
    private Object pcc_F3Potenza;
    private Object pcc_F4Potenza;
    private String pcc_Opzione;
    /**
     * Held as raw text; this class does no date parsing.
     */
    private String pcc_dtMaxRilevaz;
    private Integer pcc_tipoOrigine;

    public Integer getProg() {
		return Prog;
	}

	public void setProg(Integer prog) {
		// The parameter differs from the field Prog only in case, so it does not shadow it and no
		// this. prefix is needed.
		Prog = prog;
	}

	public String getPcc_Pod() {
		return pcc_Pod;
	}

	public void setPcc_Pod(String pcc_Pod) {
		this.pcc_Pod = pcc_Pod;
	}

	public Integer getPcc_Mese() {
		return pcc_Mese;
	}

	public void setPcc_Mese(Integer pcc_Mese) {
		this.pcc_Mese = pcc_Mese;
	}

	public Integer getPcc_Anno() {
		return pcc_Anno;
	}

	public void setPcc_Anno(Integer pcc_Anno) {
		this.pcc_Anno = pcc_Anno;
	}

	public Object getPcc_F1Attiva() {
		return pcc_F1Attiva;
	}

	public void setPcc_F1Attiva(Object pcc_F1Attiva) {
		this.pcc_F1Attiva = pcc_F1Attiva;
	}

	public Object getPcc_F2Attiva() {
		return pcc_F2Attiva;
	}

	public void setPcc_F2Attiva(Object pcc_F2Attiva) {
		this.pcc_F2Attiva = pcc_F2Attiva;
	}

	public Object getPcc_F3Attiva() {
		return pcc_F3Attiva;
	}

	public void setPcc_F3Attiva(Object pcc_F3Attiva) {
		this.pcc_F3Attiva = pcc_F3Attiva;
	}

	public Object getPcc_F4Attiva() {
		return pcc_F4Attiva;
	}

	public void setPcc_F4Attiva(Object pcc_F4Attiva) {
		this.pcc_F4Attiva = pcc_F4Attiva;
	}

	public Integer getPcc_TotAttiva() {
		return pcc_TotAttiva;
	}

	public void setPcc_TotAttiva(Integer pcc_TotAttiva) {
		this.pcc_TotAttiva = pcc_TotAttiva;
	}

	public Integer getPcc_F1Potenza() {
		return pcc_F1Potenza;
	}

	public void setPcc_F1Potenza(Integer pcc_F1Potenza) {
		this.pcc_F1Potenza = pcc_F1Potenza;
	}

	public Object getPcc_F2Potenza() {
		return pcc_F2Potenza;
	}

	public void setPcc_F2Potenza(Object pcc_F2Potenza) {
		this.pcc_F2Potenza = pcc_F2Potenza;
	}

	public Object getPcc_F3Potenza() {
		return pcc_F3Potenza;
	}

	public void setPcc_F3Potenza(Object pcc_F3Potenza) {
		this.pcc_F3Potenza = pcc_F3Potenza;
	}

	public Object getPcc_F4Potenza() {
		return pcc_F4Potenza;
	}

	public void setPcc_F4Potenza(Object pcc_F4Potenza) {
		this.pcc_F4Potenza = pcc_F4Potenza;
	}

	public String getPcc_Opzione() {
		return pcc_Opzione;
	}

	public void setPcc_Opzione(String pcc_Opzione) {
		this.pcc_Opzione = pcc_Opzione;
	}

	public String getPcc_dtMaxRilevaz() {
		return pcc_dtMaxRilevaz;
	}

	public void setPcc_dtMaxRilevaz(String pcc_dtMaxRilevaz) {
		this.pcc_dtMaxRilevaz = pcc_dtMaxRilevaz;
	}

	public Integer getPcc_tipoOrigine() {
		return pcc_tipoOrigine;
	}

	public void setPcc_tipoOrigine(Integer pcc_tipoOrigine) {
		this.pcc_tipoOrigine = pcc_tipoOrigine;
	}
}
