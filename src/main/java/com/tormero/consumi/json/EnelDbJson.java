/*
 * Jackson binding for the same sixteen keys that EnelDb mirrors, mapping each JSON key to a
 * camel-case Java property. Each property carries the same @JsonProperty name on its field, getter
 * and setter, so Jackson treats the three as one property under the external key. Reading skips
 * keys it does not know, and writing drops null properties and emits the rest in a fixed order.
 * The Object-typed properties take whatever JSON type arrives, so their runtime types depend on
 * the input.
 */
package com.tormero.consumi.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * NON_NULL omits a null property on output, so a record read with "pcc_F2Attiva": null is written
 * back without that key. ignoreUnknown stops deserialization failing when the input has extra
 * keys. The listed order fixes the key order in serialized output.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({ 
"Prog", 
"pcc_Pod", 
"pcc_Mese",
"pcc_Anno", 
"pcc_F1Attiva", 
"pcc_F2Attiva", 
"pcc_F3Attiva", 
"pcc_F4Attiva", 
"pcc_TotAttiva", 
"pcc_F1Potenza", 
"pcc_F2Potenza", 
"pcc_F3Potenza", 
"pcc_F4Potenza", 
"pcc_Opzione", 
"pcc_dtMaxRilevaz", 
"pcc_tipoOrigine"  })

public class EnelDbJson {

    // The key "Prog" is capitalised while the Java field is not; the annotation is what links the
    // two.
    @JsonProperty("Prog")
    private Integer prog;
    @JsonProperty("pcc_Pod")
    private String pccPod;
    @JsonProperty("pcc_Mese")
    private Integer pccMese;
    @JsonProperty("pcc_Anno")
    private Integer pccAnno;
    // Untyped binding: Jackson stores a JSON number as a boxed number, a string as String, null as
    // null and an object as a Map, so consumers must inspect the type.
    @JsonProperty("pcc_F1Attiva")
    private Object pccF1Attiva;
    @JsonProperty("pcc_F2Attiva")
    private Object pccF2Attiva;
    @JsonProperty("pcc_F3Attiva")
    private Object pccF3Attiva;
    @JsonProperty("pcc_F4Attiva")
    private Object pccF4Attiva;
    // Integer targets are bound as numbers, so a non-numeric string here makes Jackson reject the
    // input instead of storing it.
    @JsonProperty("pcc_TotAttiva")
    private Integer pccTotAttiva;
    @JsonProperty("pcc_F1Potenza")
    private Integer pccF1Potenza;
    @JsonProperty("pcc_F2Potenza")
    private Object pccF2Potenza;
    @JsonProperty("pcc_F3Potenza")
    private Object pccF3Potenza;
    @JsonProperty("pcc_F4Potenza")
    private Object pccF4Potenza;
    @JsonProperty("pcc_Opzione")
    private String pccOpzione;
    // Kept as a string; no date format is applied during binding.
    @JsonProperty("pcc_dtMaxRilevaz")
    private String pccDtMaxRilevaz;
    @JsonProperty("pcc_tipoOrigine")
    private Integer pccTipoOrigine;
    
    // Changing the key on a getter or setter without also changing its field annotation would make
    // Jackson see differing names for one property, so keep all three in step.
    @JsonProperty("Prog")
    public Integer getProg() {
    return prog;
    }

    @JsonProperty("Prog")
    public void setProg(Integer prog) {
    this.prog = prog;
    }

    @JsonProperty("pcc_Pod")
    public String getPccPod() {
    return pccPod;
    }

    @JsonProperty("pcc_Pod")
    public void setPccPod(String pccPod) {
    this.pccPod = pccPod;
    }

    @JsonProperty("pcc_Mese")
	public Integer getPccMese() {
		return pccMese;
	}

    @JsonProperty("pcc_Mese")
	public void setPccMese(Integer pccMese) {
		this.pccMese = pccMese;
	}

    @JsonProperty("pcc_Anno")
	public Integer getPccAnno() {
		return pccAnno;
	}

    @JsonProperty("pcc_Anno")
	public void setPccAnno(Integer pccAnno) {
		this.pccAnno = pccAnno;
	}

    @JsonProperty("pcc_F1Attiva")
    public Object getPccF1Attiva() {
    return pccF1Attiva;
    }

    @JsonProperty("pcc_F1Attiva")
    public void setPccF1Attiva(Object pccF1Attiva) {
    this.pccF1Attiva = pccF1Attiva;
    }

    @JsonProperty("pcc_F2Attiva")
    public Object getPccF2Attiva() {
    return pccF2Attiva;
    }

    @JsonProperty("pcc_F2Attiva")
    public void setPccF2Attiva(Object pccF2Attiva) {
    this.pccF2Attiva = pccF2Attiva;
    }

    @JsonProperty("pcc_F3Attiva")
    public Object getPccF3Attiva() {
    return pccF3Attiva;
    }

    @JsonProperty("pcc_F3Attiva")
    public void setPccF3Attiva(Object pccF3Attiva) {
    this.pccF3Attiva = pccF3Attiva;
    }

    @JsonProperty("pcc_F4Attiva")
    public Object getPccF4Attiva() {
    return pccF4Attiva;
    }

    @JsonProperty("pcc_F4Attiva")
    public void setPccF4Attiva(Object pccF4Attiva) {
    this.pccF4Attiva = pccF4Attiva;
    }

    @JsonProperty("pcc_TotAttiva")
    public Integer getPccTotAttiva() {
    return pccTotAttiva;
    }

    @JsonProperty("pcc_TotAttiva")
    public void setPccTotAttiva(Integer pccTotAttiva) {
    this.pccTotAttiva = pccTotAttiva;
    }

    @JsonProperty("pcc_F1Potenza")
    public Integer getPccF1Potenza() {
    return pccF1Potenza;
    }

    @JsonProperty("pcc_F1Potenza")
    public void setPccF1Potenza(Integer pccF1Potenza) {
    this.pccF1Potenza = pccF1Potenza;
    }

    @JsonProperty("pcc_F2Potenza")
    public Object getPccF2Potenza() {
    return pccF2Potenza;
    }

    @JsonProperty("pcc_F2Potenza")
    public void setPccF2Potenza(Object pccF2Potenza) {
    this.pccF2Potenza = pccF2Potenza;
    }

    @JsonProperty("pcc_F3Potenza")
    public Object getPccF3Potenza() {
    return pccF3Potenza;
    }

    @JsonProperty("pcc_F3Potenza")
    public void setPccF3Potenza(Object pccF3Potenza) {
    this.pccF3Potenza = pccF3Potenza;
    }

    @JsonProperty("pcc_F4Potenza")
    public Object getPccF4Potenza() {
    return pccF4Potenza;
    }

    @JsonProperty("pcc_F4Potenza")
    public void setPccF4Potenza(Object pccF4Potenza) {
    this.pccF4Potenza = pccF4Potenza;
    }

    @JsonProperty("pcc_Opzione")
    public String getPccOpzione() {
    return pccOpzione;
    }

    @JsonProperty("pcc_Opzione")
    public void setPccOpzione(String pccOpzione) {
    this.pccOpzione = pccOpzione;
    }

    @JsonProperty("pcc_dtMaxRilevaz")
    public String getPccDtMaxRilevaz() {
    return pccDtMaxRilevaz;
    }

    @JsonProperty("pcc_dtMaxRilevaz")
    public void setPccDtMaxRilevaz(String pccDtMaxRilevaz) {
    this.pccDtMaxRilevaz = pccDtMaxRilevaz;
    }

    @JsonProperty("pcc_tipoOrigine")
    public Integer getPccTipoOrigine() {
    return pccTipoOrigine;
    }

    // The setter stores the value unchanged; any null handling happens only on output, through
    // NON_NULL.
    @JsonProperty("pcc_tipoOrigine")
    public void setPccTipoOrigine(Integer pccTipoOrigine) {
    this.pccTipoOrigine = pccTipoOrigine;
    }
}
