package com.tormero.consumi.domain;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}datiEnergia" minOccurs="0"/>
 *         &lt;element ref="{}datiGas" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "datiEnergia",
    "datiGas"
})
@XmlRootElement(name = "consume")
public class Consume {

    // Field access binds each field directly to an element of the same name, in propOrder order.
    // Renaming a field renames its element. Every field must also appear in propOrder, or building
    // the JAXBContext fails.
    protected DatiEnergia datiEnergia;
    // Both sections are optional, so a document may carry energy only, gas only, both or neither.
    // After unmarshalling, a missing section is a null field. A null field is left out when
    // marshalling.
    protected DatiGas datiGas;

    /**
     * Gets the value of the datiEnergia property.
     * 
     * @return
     *     possible object is
     *     {@link DatiEnergia }
     *     
     */
    public DatiEnergia getDatiEnergia() {
        // Returns null when the document had no datiEnergia element. Nothing is created on demand
        // here, unlike the list getters further down.
        return datiEnergia;
    }

    /**
     * Sets the value of the datiEnergia property.
     * 
     * @param value
     *     allowed object is
     *     {@link DatiEnergia }
     *     
     */
    public void setDatiEnergia(DatiEnergia value) {
        // Passing null drops the whole energy section from the next marshalled output.
        this.datiEnergia = value;
    }

    /**
     * Gets the value of the datiGas property.
     * 
     * @return
     *     possible object is
     *     {@link DatiGas }
     *     
     */
    public DatiGas getDatiGas() {
        // Returns null when no datiGas element was read, so check before walking into it.
        return datiGas;
    }

    /**
     * Sets the value of the datiGas property.
     * 
     * @param value
     *     allowed object is
     *     {@link DatiGas }
     *     
     */
    public void setDatiGas(DatiGas value) {
        // Passing null drops the gas section from the marshalled output.
        this.datiGas = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}consumoAnnuoTotale"/>
     *         &lt;element ref="{}consumi" minOccurs="0"/>
     *         &lt;element ref="{}consumiConguaglio" minOccurs="0"/>
     *         &lt;element ref="{}enelDTO"/>
     *         &lt;element ref="{}infoQuestionario"/>
     *         &lt;element ref="{}modStimaEnergia" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "consumoAnnuoTotale",
        "consumi",
        "consumiConguaglio",
        "enelDTO",
        "infoQuestionario",
        "modStimaEnergia"
    })
    public static class DatiEnergia {

        // The default fills in only when the element is present but empty. A document that leaves
        // the element out still gives a null Float here, so 0 cannot be assumed.
        @XmlElement(defaultValue = "0")
        protected Float consumoAnnuoTotale;
        // This is DatiEnergia.Consumi, a different class from DatiGas.Consumi of the same simple
        // name. Its entries hold month strings and band readings, so references must name the
        // enclosing class.
        protected Consumi consumi;
        // The shape matches Consumi, but its Competenze has no potenza or trasporto. Entries
        // cannot be moved between the two lists without copying them field by field.
        protected ConsumiConguaglio consumiConguaglio;
        // Can be null after unmarshalling, so check it before reading any of its fields.
        protected EnelDTO enelDTO;
        // The type is DatiEnergia.InfoQuestionario, whose appliance part is named
        // elettrodimestici. The gas section uses a separate class with a different layout.
        protected InfoQuestionario infoQuestionario;
        // A nullable Float with no declared default, so a missing element stays null rather than
        // 0.
        protected Float modStimaEnergia;

        /**
         * Gets the value of the consumoAnnuoTotale property.
         * 
         * @return
         *     possible object is
         *     {@link Float }
         *     
         */
        public Float getConsumoAnnuoTotale() {
            // Boxed, so a null return means no value was read. Auto-unboxing a null into a float
            // throws NullPointerException.
            return consumoAnnuoTotale;
        }

        /**
         * Sets the value of the consumoAnnuoTotale property.
         * 
         * @param value
         *     allowed object is
         *     {@link Float }
         *     
         */
        public void setConsumoAnnuoTotale(Float value) {
            // A null value leaves the element out on marshalling; the declared default of 0 is not
            // written in its place.
            this.consumoAnnuoTotale = value;
        }

        /**
         * Gets the value of the consumi property.
         * 
         * @return
         *     possible object is
         *     {@link Consumi }
         *     
         */
        public Consumi getConsumi() {
            // Returns null when no consumi element was present. Only the list inside Consumi is
            // created lazily, not Consumi itself.
            return consumi;
        }

        /**
         * Sets the value of the consumi property.
         * 
         * @param value
         *     allowed object is
         *     {@link Consumi }
         *     
         */
        public void setConsumi(Consumi value) {
            this.consumi = value;
        }

        /**
         * Gets the value of the consumiConguaglio property.
         * 
         * @return
         *     possible object is
         *     {@link ConsumiConguaglio }
         *     
         */
        public ConsumiConguaglio getConsumiConguaglio() {
            // Returns null when the document carried no consumiConguaglio element.
            return consumiConguaglio;
        }

        /**
         * Sets the value of the consumiConguaglio property.
         * 
         * @param value
         *     allowed object is
         *     {@link ConsumiConguaglio }
         *     
         */
        public void setConsumiConguaglio(ConsumiConguaglio value) {
            this.consumiConguaglio = value;
        }

        /**
         * Gets the value of the enelDTO property.
         * 
         * @return
         *     possible object is
         *     {@link EnelDTO }
         *     
         */
        public EnelDTO getEnelDTO() {
            // Returns null when the document had no enelDTO element.
            return enelDTO;
        }

        /**
         * Sets the value of the enelDTO property.
         * 
         * @param value
         *     allowed object is
         *     {@link EnelDTO }
         *     
         */
        public void setEnelDTO(EnelDTO value) {
            this.enelDTO = value;
        }

        /**
         * Gets the value of the infoQuestionario property.
         * 
         * @return
         *     possible object is
         *     {@link InfoQuestionario }
         *     
         */
        public InfoQuestionario getInfoQuestionario() {
            // Returns null when absent. The appliance data is reached through
            // getElettrodimestici() on the returned object.
            return infoQuestionario;
        }

        /**
         * Sets the value of the infoQuestionario property.
         * 
         * @param value
         *     allowed object is
         *     {@link InfoQuestionario }
         *     
         */
        public void setInfoQuestionario(InfoQuestionario value) {
            this.infoQuestionario = value;
        }

        /**
         * Gets the value of the modStimaEnergia property.
         * 
         * @return
         *     possible object is
         *     {@link Float }
         *     
         */
        public Float getModStimaEnergia() {
            // Returns null when absent, and unboxing it without a check throws
            // NullPointerException.
            return modStimaEnergia;
        }

        /**
         * Sets the value of the modStimaEnergia property.
         * 
         * @param value
         *     allowed object is
         *     {@link Float }
         *     
         */
        public void setModStimaEnergia(Float value) {
            this.modStimaEnergia = value;
        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}competenze" maxOccurs="unbounded"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "competenze"
        })
        public static class Consumi {

            // The required flag only marks the element in a generated schema. Unmarshalling
            // without a Schema set does not reject a document that lacks it, so the field can
            // still be null until the getter runs.
            @XmlElement(required = true)
            protected List<Competenze> competenze;

            /**
             * Gets the value of the competenze property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the competenze property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getCompetenze().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link Competenze }
             * 
             * 
             */
            public List<Competenze> getCompetenze() {
                // Because the list is created on first call, this getter never returns null. An
                // empty list marshals to no competenze elements at all, though the schema fragment
                // expects at least one.
                if (competenze == null) {
                    // The new list is stored in the field, so items later added through the
                    // returned reference reach the marshalled output.
                    competenze = new ArrayList<Competenze>();
                }
                return this.competenze;
            }


            /**
             * <p>Java class for anonymous complex type.
             * 
             * <p>The following schema fragment specifies the expected content contained within this class.
             * 
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence>
             *         &lt;element ref="{}meseDa"/>
             *         &lt;element ref="{}meseA"/>
             *         &lt;element ref="{}consumoF1"/>
             *         &lt;element ref="{}consumoF2"/>
             *         &lt;element ref="{}consumoF3"/>
             *         &lt;element ref="{}tipoDato"/>
             *         &lt;element ref="{}potenza" minOccurs="0"/>
             *         &lt;element ref="{}trasporto" minOccurs="0"/>
             *       &lt;/sequence>
             *     &lt;/restriction>
             *   &lt;/complexContent>
             * &lt;/complexType>
             * </pre>
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "meseDa",
                "meseA",
                "consumoF1",
                "consumoF2",
                "consumoF3",
                "tipoDato",
                "potenza",
                "trasporto"
            })
            public static class Competenze {

                // meseDa and meseA are plain strings with no format check here. Any ordering or
                // month arithmetic has to parse them first.
                @XmlElement(required = true)
                protected String meseDa;
                @XmlElement(required = true)
                protected String meseA;
                // The band readings are held as text, not numbers. Parse them before summing, and
                // expect whatever decimal form the producing side wrote.
                @XmlElement(required = true)
                protected String consumoF1;
                @XmlElement(required = true)
                protected String consumoF2;
                @XmlElement(required = true)
                protected String consumoF3;
                // tipoDato is free text; no enum in this class restricts its values.
                @XmlElement(required = true)
                protected String tipoDato;
                // Optional, and null when absent. This is a Float, while potenza on
                // InfoElettrodomestico is an Integer.
                protected Float potenza;
                // Optional free text, null when the element is missing.
                protected String trasporto;

                /**
                 * Gets the value of the meseDa property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getMeseDa() {
                    return meseDa;
                }

                /**
                 * Sets the value of the meseDa property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setMeseDa(String value) {
                    this.meseDa = value;
                }

                /**
                 * Gets the value of the meseA property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getMeseA() {
                    return meseA;
                }

                /**
                 * Sets the value of the meseA property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setMeseA(String value) {
                    this.meseA = value;
                }

                /**
                 * Gets the value of the consumoF1 property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getConsumoF1() {
                    // Returns the raw text. Float.parseFloat on it throws NumberFormatException
                    // for blank or malformed content, and NullPointerException when it is null.
                    return consumoF1;
                }

                /**
                 * Sets the value of the consumoF1 property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setConsumoF1(String value) {
                    this.consumoF1 = value;
                }

                /**
                 * Gets the value of the consumoF2 property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getConsumoF2() {
                    return consumoF2;
                }

                /**
                 * Sets the value of the consumoF2 property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setConsumoF2(String value) {
                    this.consumoF2 = value;
                }

                /**
                 * Gets the value of the consumoF3 property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getConsumoF3() {
                    return consumoF3;
                }

                /**
                 * Sets the value of the consumoF3 property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setConsumoF3(String value) {
                    this.consumoF3 = value;
                }

                /**
                 * Gets the value of the tipoDato property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getTipoDato() {
                    return tipoDato;
                }

                /**
                 * Sets the value of the tipoDato property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setTipoDato(String value) {
                    this.tipoDato = value;
                }

                /**
                 * Gets the value of the potenza property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link Float }
                 *     
                 */
                public Float getPotenza() {
                    // Null unless this competenze entry carried a potenza element.
                    return potenza;
                }

                /**
                 * Sets the value of the potenza property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link Float }
                 *     
                 */
                public void setPotenza(Float value) {
                    this.potenza = value;
                }

                /**
                 * Gets the value of the trasporto property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getTrasporto() {
                    return trasporto;
                }

                /**
                 * Sets the value of the trasporto property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setTrasporto(String value) {
                    this.trasporto = value;
                }

            }

        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}competenze" maxOccurs="unbounded"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "competenze"
        })
        public static class ConsumiConguaglio {

            // The same rule applies as in Consumi: required only in a generated schema, and the
            // getter below never returns null.
            @XmlElement(required = true)
            protected List<Competenze> competenze;

            /**
             * Gets the value of the competenze property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the competenze property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getCompetenze().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link Competenze }
             * 
             * 
             */
            public List<Competenze> getCompetenze() {
                // The list is created lazily, as in Consumi.getCompetenze. It holds
                // ConsumiConguaglio.Competenze, not the Consumi type of the same simple name.
                if (competenze == null) {
                    competenze = new ArrayList<Competenze>();
                }
                return this.competenze;
            }


            /**
             * <p>Java class for anonymous complex type.
             * 
             * <p>The following schema fragment specifies the expected content contained within this class.
             * 
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence>
             *         &lt;element ref="{}meseDa"/>
             *         &lt;element ref="{}meseA"/>
             *         &lt;element ref="{}consumoF1"/>
             *         &lt;element ref="{}consumoF2"/>
             *         &lt;element ref="{}consumoF3"/>
             *         &lt;element ref="{}tipoDato"/>
             *       &lt;/sequence>
             *     &lt;/restriction>
             *   &lt;/complexContent>
             * &lt;/complexType>
             * </pre>
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "meseDa",
                "meseA",
                "consumoF1",
                "consumoF2",
                "consumoF3",
                "tipoDato"
            })
            public static class Competenze {

                // Adjustment entries carry the same six required strings as Consumi.Competenze,
                // without potenza or trasporto. Like those, they are only enforced by schema
                // validation.
                @XmlElement(required = true)
                protected String meseDa;
                @XmlElement(required = true)
                protected String meseA;
                @XmlElement(required = true)
                protected String consumoF1;
                @XmlElement(required = true)
                protected String consumoF2;
                @XmlElement(required = true)
                protected String consumoF3;
                @XmlElement(required = true)
                protected String tipoDato;

                /**
                 * Gets the value of the meseDa property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getMeseDa() {
                    return meseDa;
                }

                /**
                 * Sets the value of the meseDa property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setMeseDa(String value) {
                    this.meseDa = value;
                }

                /**
                 * Gets the value of the meseA property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getMeseA() {
                    return meseA;
                }

                /**
                 * Sets the value of the meseA property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setMeseA(String value) {
                    this.meseA = value;
                }

                /**
                 * Gets the value of the consumoF1 property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getConsumoF1() {
                    // Raw text, so parse it before any arithmetic. A blank or null value makes
                    // parsing fail.
                    return consumoF1;
                }

                /**
                 * Sets the value of the consumoF1 property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setConsumoF1(String value) {
                    this.consumoF1 = value;
                }

                /**
                 * Gets the value of the consumoF2 property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getConsumoF2() {
                    return consumoF2;
                }

                /**
                 * Sets the value of the consumoF2 property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setConsumoF2(String value) {
                    this.consumoF2 = value;
                }

                /**
                 * Gets the value of the consumoF3 property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getConsumoF3() {
                    return consumoF3;
                }

                /**
                 * Sets the value of the consumoF3 property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setConsumoF3(String value) {
                    this.consumoF3 = value;
                }

                /**
                 * Gets the value of the tipoDato property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getTipoDato() {
                    return tipoDato;
                }

                /**
                 * Sets the value of the tipoDato property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setTipoDato(String value) {
                    this.tipoDato = value;
                }

            }

        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}pod" minOccurs="0"/>
         *         &lt;element ref="{}codiceFiscale" minOccurs="0"/>
         *         &lt;element ref="{}cap" minOccurs="0"/>
         *         &lt;element ref="{}nome" minOccurs="0"/>
         *         &lt;element ref="{}indirizzo" minOccurs="0"/>
         *         &lt;element ref="{}piva" minOccurs="0"/>
         *         &lt;element ref="{}comune" minOccurs="0"/>
         *         &lt;element ref="{}cognome" minOccurs="0"/>
         *         &lt;element ref="{}ragioneSociale" minOccurs="0"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "pod",
            "codiceFiscale",
            "cap",
            "nome",
            "indirizzo",
            "piva",
            "comune",
            "cognome",
            "ragioneSociale"
        })
        public static class EnelDTO {

            // Every field is optional and may be null. An empty element unmarshals to an empty
            // string, which is not the same as a missing one.
            protected String pod;
            // Kept as text; no format or check-digit validation happens in this class.
            protected String codiceFiscale;
            // Held as a String, so any leading zeros in the value survive unmarshalling and
            // marshalling.
            protected String cap;
            protected String nome;
            protected String indirizzo;
            // Held as text; neither length nor digits are checked here.
            protected String piva;
            protected String comune;
            protected String cognome;
            // nome, cognome and ragioneSociale are independent. Nothing here requires one group to
            // be set rather than the other.
            protected String ragioneSociale;

            /**
             * Gets the value of the pod property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getPod() {
                return pod;
            }

            /**
             * Sets the value of the pod property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setPod(String value) {
                this.pod = value;
            }

            /**
             * Gets the value of the codiceFiscale property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCodiceFiscale() {
                return codiceFiscale;
            }

            /**
             * Sets the value of the codiceFiscale property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCodiceFiscale(String value) {
                this.codiceFiscale = value;
            }

            /**
             * Gets the value of the cap property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCap() {
                return cap;
            }

            /**
             * Sets the value of the cap property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCap(String value) {
                this.cap = value;
            }

            /**
             * Gets the value of the nome property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getNome() {
                return nome;
            }

            /**
             * Sets the value of the nome property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setNome(String value) {
                this.nome = value;
            }

            /**
             * Gets the value of the indirizzo property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getIndirizzo() {
                return indirizzo;
            }

            /**
             * Sets the value of the indirizzo property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setIndirizzo(String value) {
                this.indirizzo = value;
            }

            /**
             * Gets the value of the piva property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getPiva() {
                return piva;
            }

            /**
             * Sets the value of the piva property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setPiva(String value) {
                this.piva = value;
            }

            /**
             * Gets the value of the comune property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getComune() {
                return comune;
            }

            /**
             * Sets the value of the comune property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setComune(String value) {
                this.comune = value;
            }

            /**
             * Gets the value of the cognome property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCognome() {
                return cognome;
            }

            /**
             * Sets the value of the cognome property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCognome(String value) {
                this.cognome = value;
            }

            /**
             * Gets the value of the ragioneSociale property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getRagioneSociale() {
                return ragioneSociale;
            }

            /**
             * Sets the value of the ragioneSociale property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setRagioneSociale(String value) {
                this.ragioneSociale = value;
            }

        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}informazioneAbitazione"/>
         *         &lt;element ref="{}elettrodimestici"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "informazioneAbitazione",
            "elettrodimestici"
        })
        public static class InfoQuestionario {

            // Required only in a generated schema. Either child can still be null after
            // unmarshalling a document that omits it.
            @XmlElement(required = true)
            protected InformazioneAbitazione informazioneAbitazione;
            // The element name comes from this field, so the spelling elettrodimestici is part of
            // the XML format. The gas section spells its element elettrodomestici. Renaming either
            // field breaks documents already written with the current name.
            @XmlElement(required = true)
            protected Elettrodimestici elettrodimestici;

            /**
             * Gets the value of the informazioneAbitazione property.
             * 
             * @return
             *     possible object is
             *     {@link InformazioneAbitazione }
             *     
             */
            public InformazioneAbitazione getInformazioneAbitazione() {
                return informazioneAbitazione;
            }

            /**
             * Sets the value of the informazioneAbitazione property.
             * 
             * @param value
             *     allowed object is
             *     {@link InformazioneAbitazione }
             *     
             */
            public void setInformazioneAbitazione(InformazioneAbitazione value) {
                this.informazioneAbitazione = value;
            }

            /**
             * Gets the value of the elettrodimestici property.
             * 
             * @return
             *     possible object is
             *     {@link Elettrodimestici }
             *     
             */
            public Elettrodimestici getElettrodimestici() {
                // Returns null when absent; unlike the list getters, this does not create an
                // instance.
                return elettrodimestici;
            }

            /**
             * Sets the value of the elettrodimestici property.
             * 
             * @param value
             *     allowed object is
             *     {@link Elettrodimestici }
             *     
             */
            public void setElettrodimestici(Elettrodimestici value) {
                this.elettrodimestici = value;
            }


            /**
             * <p>Java class for anonymous complex type.
             * 
             * <p>The following schema fragment specifies the expected content contained within this class.
             * 
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence>
             *         &lt;element ref="{}potenzaContatore"/>
             *         &lt;element ref="{}infoElettrodomestico" maxOccurs="unbounded"/>
             *       &lt;/sequence>
             *     &lt;/restriction>
             *   &lt;/complexContent>
             * &lt;/complexType>
             * </pre>
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "potenzaContatore",
                "infoElettrodomestico"
            })
            public static class Elettrodimestici {

                // Primitive float, so a missing element unmarshals as 0.0 and the value is always
                // written on marshalling. A missing reading cannot be told apart from a real zero.
                protected float potenzaContatore;
                // The one-or-more rule is enforced only by schema validation. The getter below
                // guarantees a non-null list.
                @XmlElement(required = true)
                protected List<InfoElettrodomestico> infoElettrodomestico;

                /**
                 * Gets the value of the potenzaContatore property.
                 * 
                 */
                public float getPotenzaContatore() {
                    return potenzaContatore;
                }

                /**
                 * Sets the value of the potenzaContatore property.
                 * 
                 */
                public void setPotenzaContatore(float value) {
                    this.potenzaContatore = value;
                }

                /**
                 * Gets the value of the infoElettrodomestico property.
                 * 
                 * <p>
                 * This accessor method returns a reference to the live list,
                 * not a snapshot. Therefore any modification you make to the
                 * returned list will be present inside the JAXB object.
                 * This is why there is not a <CODE>set</CODE> method for the infoElettrodomestico property.
                 * 
                 * <p>
                 * For example, to add a new item, do as follows:
                 * <pre>
                 *    getInfoElettrodomestico().add(newItem);
                 * </pre>
                 * 
                 * 
                 * <p>
                 * Objects of the following type(s) are allowed in the list
                 * {@link InfoElettrodomestico }
                 * 
                 * 
                 */
                public List<InfoElettrodomestico> getInfoElettrodomestico() {
                    // Never returns null. An empty list produces no infoElettrodomestico elements
                    // on output.
                    if (infoElettrodomestico == null) {
                        infoElettrodomestico = new ArrayList<InfoElettrodomestico>();
                    }
                    return this.infoElettrodomestico;
                }


                /**
                 * <p>Java class for anonymous complex type.
                 * 
                 * <p>The following schema fragment specifies the expected content contained within this class.
                 * 
                 * <pre>
                 * &lt;complexType>
                 *   &lt;complexContent>
                 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
                 *       &lt;sequence>
                 *         &lt;element ref="{}codiceElettrodomestico"/>
                 *         &lt;element ref="{}annoAcquisto" minOccurs="0"/>
                 *         &lt;element ref="{}numUtilizzo" minOccurs="0"/>
                 *         &lt;element ref="{}numSplit" minOccurs="0"/>
                 *         &lt;element ref="{}ce" minOccurs="0"/>
                 *         &lt;element ref="{}potenza" minOccurs="0"/>
                 *         &lt;element ref="{}dimensione" minOccurs="0"/>
                 *       &lt;/sequence>
                 *     &lt;/restriction>
                 *   &lt;/complexContent>
                 * &lt;/complexType>
                 * </pre>
                 * 
                 * 
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "codiceElettrodomestico",
                    "annoAcquisto",
                    "numUtilizzo",
                    "numSplit",
                    "ce",
                    "potenza",
                    "dimensione"
                })
                public static class InfoElettrodomestico {

                    // This is the only required field of an appliance entry. The others are boxed
                    // Integers or a String and stay null when absent.
                    @XmlElement(required = true)
                    protected String codiceElettrodomestico;
                    // Boxed, so a missing value stays null instead of reading as 0.
                    protected Integer annoAcquisto;
                    protected Integer numUtilizzo;
                    protected Integer numSplit;
                    // Free text; nothing in this class restricts its values.
                    protected String ce;
                    // An Integer here, while Consumi.Competenze.potenza is a Float, so values
                    // moved between them need explicit conversion.
                    protected Integer potenza;
                    protected Integer dimensione;

                    /**
                     * Gets the value of the codiceElettrodomestico property.
                     * 
                     * @return
                     *     possible object is
                     *     {@link String }
                     *     
                     */
                    public String getCodiceElettrodomestico() {
                        return codiceElettrodomestico;
                    }

                    /**
                     * Sets the value of the codiceElettrodomestico property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link String }
                     *     
                     */
                    public void setCodiceElettrodomestico(String value) {
                        this.codiceElettrodomestico = value;
                    }

                    /**
                     * Gets the value of the annoAcquisto property.
                     * 
                     * @return
                     *     possible object is
                     *     {@link Integer }
                     *     
                     */
                    public Integer getAnnoAcquisto() {
                        // Null when not given; unboxing it into an int throws
                        // NullPointerException.
                        return annoAcquisto;
                    }

                    /**
                     * Sets the value of the annoAcquisto property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link Integer }
                     *     
                     */
                    public void setAnnoAcquisto(Integer value) {
                        this.annoAcquisto = value;
                    }

                    /**
                     * Gets the value of the numUtilizzo property.
                     * 
                     * @return
                     *     possible object is
                     *     {@link Integer }
                     *     
                     */
                    public Integer getNumUtilizzo() {
                        return numUtilizzo;
                    }

                    /**
                     * Sets the value of the numUtilizzo property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link Integer }
                     *     
                     */
                    public void setNumUtilizzo(Integer value) {
                        this.numUtilizzo = value;
                    }

                    /**
                     * Gets the value of the numSplit property.
                     * 
                     * @return
                     *     possible object is
                     *     {@link Integer }
                     *     
                     */
                    public Integer getNumSplit() {
                        return numSplit;
                    }

                    /**
                     * Sets the value of the numSplit property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link Integer }
                     *     
                     */
                    public void setNumSplit(Integer value) {
                        this.numSplit = value;
                    }

                    /**
                     * Gets the value of the ce property.
                     * 
                     * @return
                     *     possible object is
                     *     {@link String }
                     *     
                     */
                    public String getCe() {
                        return ce;
                    }

                    /**
                     * Sets the value of the ce property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link String }
                     *     
                     */
                    public void setCe(String value) {
                        this.ce = value;
                    }

                    /**
                     * Gets the value of the potenza property.
                     * 
                     * @return
                     *     possible object is
                     *     {@link Integer }
                     *     
                     */
                    public Integer getPotenza() {
                        return potenza;
                    }

                    /**
                     * Sets the value of the potenza property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link Integer }
                     *     
                     */
                    public void setPotenza(Integer value) {
                        this.potenza = value;
                    }

                    /**
                     * Gets the value of the dimensione property.
                     * 
                     * @return
                     *     possible object is
                     *     {@link Integer }
                     *     
                     */
                    public Integer getDimensione() {
                        return dimensione;
                    }

                    /**
                     * Sets the value of the dimensione property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link Integer }
                     *     
                     */
                    public void setDimensione(Integer value) {
                        this.dimensione = value;
                    }

                }

            }


            /**
             * <p>Java class for anonymous complex type.
             * 
             * <p>The following schema fragment specifies the expected content contained within this class.
             * 
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence>
             *         &lt;element ref="{}abitantiCasa" minOccurs="0"/>
             *         &lt;element ref="{}periodoUso" minOccurs="0"/>
             *         &lt;element ref="{}tipologiaIlluminazione" minOccurs="0"/>
             *       &lt;/sequence>
             *     &lt;/restriction>
             *   &lt;/complexContent>
             * &lt;/complexType>
             * </pre>
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "abitantiCasa",
                "periodoUso",
                "tipologiaIlluminazione"
            })
            public static class InformazioneAbitazione {

                // All three fields are optional, and the numeric ones are boxed. The gas
                // InformazioneAbitazione declares abitantiCasa as a primitive int, so there the
                // same element reads as 0 when absent.
                protected Integer abitantiCasa;
                // A boxed Integer, null when absent, with no range check here.
                protected Integer periodoUso;
                protected String tipologiaIlluminazione;

                /**
                 * Gets the value of the abitantiCasa property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link Integer }
                 *     
                 */
                public Integer getAbitantiCasa() {
                    return abitantiCasa;
                }

                /**
                 * Sets the value of the abitantiCasa property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link Integer }
                 *     
                 */
                public void setAbitantiCasa(Integer value) {
                    this.abitantiCasa = value;
                }

                /**
                 * Gets the value of the periodoUso property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link Integer }
                 *     
                 */
                public Integer getPeriodoUso() {
                    return periodoUso;
                }

                /**
                 * Sets the value of the periodoUso property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link Integer }
                 *     
                 */
                public void setPeriodoUso(Integer value) {
                    this.periodoUso = value;
                }

                /**
                 * Gets the value of the tipologiaIlluminazione property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getTipologiaIlluminazione() {
                    return tipologiaIlluminazione;
                }

                /**
                 * Sets the value of the tipologiaIlluminazione property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setTipologiaIlluminazione(String value) {
                    this.tipologiaIlluminazione = value;
                }

            }

        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}categoriaUso"/>
     *         &lt;element ref="{}comune"/>
     *         &lt;element ref="{}classePrelievo"/>
     *         &lt;element ref="{}consumoAnnuoTotale"/>
     *         &lt;element ref="{}consumi" minOccurs="0"/>
     *         &lt;element ref="{}consumiConguaglio" minOccurs="0"/>
     *         &lt;element ref="{}infoQuestionario"/>
     *         &lt;element ref="{}modStimaGas" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "categoriaUso",
        "comune",
        "classePrelievo",
        "consumoAnnuoTotale",
        "consumi",
        "consumiConguaglio",
        "infoQuestionario",
        "modStimaGas"
    })
    public static class DatiGas {

        // These three strings are required only in a generated schema. A document lacking them
        // still unmarshals, leaving the fields null.
        @XmlElement(required = true)
        protected String categoriaUso;
        @XmlElement(required = true)
        protected String comune;
        // Held as text; no set of allowed values is enforced here.
        @XmlElement(required = true)
        protected String classePrelievo;
        // Declared without the defaultValue that DatiEnergia.consumoAnnuoTotale carries, and null
        // when the element is absent.
        protected Float consumoAnnuoTotale;
        // This is DatiGas.Consumi, whose entries hold date strings and a float consumption, not
        // the energy band strings.
        protected Consumi consumi;
        protected ConsumiConguaglio consumiConguaglio;
        // This is DatiGas.InfoQuestionario. Its appliance part is a list of usage profiles, not
        // the energy appliance entries.
        protected InfoQuestionario infoQuestionario;
        // Nullable; a missing element leaves it null, with no fallback value.
        protected Float modStimaGas;

        /**
         * Gets the value of the categoriaUso property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getCategoriaUso() {
            // Returns null when the element was absent, since no validation runs unless a Schema
            // is set on the unmarshaller.
            return categoriaUso;
        }

        /**
         * Sets the value of the categoriaUso property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setCategoriaUso(String value) {
            this.categoriaUso = value;
        }

        /**
         * Gets the value of the comune property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getComune() {
            return comune;
        }

        /**
         * Sets the value of the comune property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setComune(String value) {
            this.comune = value;
        }

        /**
         * Gets the value of the classePrelievo property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getClassePrelievo() {
            return classePrelievo;
        }

        /**
         * Sets the value of the classePrelievo property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setClassePrelievo(String value) {
            this.classePrelievo = value;
        }

        /**
         * Gets the value of the consumoAnnuoTotale property.
         * 
         * @return
         *     possible object is
         *     {@link Float }
         *     
         */
        public Float getConsumoAnnuoTotale() {
            // Null when absent; unboxing it without a check throws NullPointerException.
            return consumoAnnuoTotale;
        }

        /**
         * Sets the value of the consumoAnnuoTotale property.
         * 
         * @param value
         *     allowed object is
         *     {@link Float }
         *     
         */
        public void setConsumoAnnuoTotale(Float value) {
            this.consumoAnnuoTotale = value;
        }

        /**
         * Gets the value of the consumi property.
         * 
         * @return
         *     possible object is
         *     {@link Consumi }
         *     
         */
        public Consumi getConsumi() {
            return consumi;
        }

        /**
         * Sets the value of the consumi property.
         * 
         * @param value
         *     allowed object is
         *     {@link Consumi }
         *     
         */
        public void setConsumi(Consumi value) {
            this.consumi = value;
        }

        /**
         * Gets the value of the consumiConguaglio property.
         * 
         * @return
         *     possible object is
         *     {@link ConsumiConguaglio }
         *     
         */
        public ConsumiConguaglio getConsumiConguaglio() {
            return consumiConguaglio;
        }

        /**
         * Sets the value of the consumiConguaglio property.
         * 
         * @param value
         *     allowed object is
         *     {@link ConsumiConguaglio }
         *     
         */
        public void setConsumiConguaglio(ConsumiConguaglio value) {
            this.consumiConguaglio = value;
        }

        /**
         * Gets the value of the infoQuestionario property.
         * 
         * @return
         *     possible object is
         *     {@link InfoQuestionario }
         *     
         */
        public InfoQuestionario getInfoQuestionario() {
            return infoQuestionario;
        }

        /**
         * Sets the value of the infoQuestionario property.
         * 
         * @param value
         *     allowed object is
         *     {@link InfoQuestionario }
         *     
         */
        public void setInfoQuestionario(InfoQuestionario value) {
            this.infoQuestionario = value;
        }

        /**
         * Gets the value of the modStimaGas property.
         * 
         * @return
         *     possible object is
         *     {@link Float }
         *     
         */
        public Float getModStimaGas() {
            return modStimaGas;
        }

        /**
         * Sets the value of the modStimaGas property.
         * 
         * @param value
         *     allowed object is
         *     {@link Float }
         *     
         */
        public void setModStimaGas(Float value) {
            this.modStimaGas = value;
        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}competenze" maxOccurs="unbounded"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "competenze"
        })
        public static class Consumi {

            // Required only in a generated schema. The getter below never returns null.
            @XmlElement(required = true)
            protected List<Competenze> competenze;

            /**
             * Gets the value of the competenze property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the competenze property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getCompetenze().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link Competenze }
             * 
             * 
             */
            public List<Competenze> getCompetenze() {
                // Never returns null. A fresh list is stored in the field and then returned, so
                // later additions are kept.
                if (competenze == null) {
                    competenze = new ArrayList<Competenze>();
                }
                return this.competenze;
            }


            /**
             * <p>Java class for anonymous complex type.
             * 
             * <p>The following schema fragment specifies the expected content contained within this class.
             * 
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence>
             *         &lt;element ref="{}dataDa"/>
             *         &lt;element ref="{}dataA"/>
             *         &lt;element ref="{}consumo"/>
             *       &lt;/sequence>
             *     &lt;/restriction>
             *   &lt;/complexContent>
             * &lt;/complexType>
             * </pre>
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "dataDa",
                "dataA",
                "consumo"
            })
            public static class Competenze {

                // dataDa and dataA are plain strings, not date types. String order matches date
                // order only for fixed-width, year-first text, so parse them before comparing.
                @XmlElement(required = true)
                protected String dataDa;
                @XmlElement(required = true)
                protected String dataA;
                // Primitive float: an absent element becomes 0.0 and the value is always
                // marshalled. A zero reading and a missing one look the same.
                protected float consumo;

                /**
                 * Gets the value of the dataDa property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getDataDa() {
                    return dataDa;
                }

                /**
                 * Sets the value of the dataDa property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setDataDa(String value) {
                    this.dataDa = value;
                }

                /**
                 * Gets the value of the dataA property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getDataA() {
                    return dataA;
                }

                /**
                 * Sets the value of the dataA property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setDataA(String value) {
                    this.dataA = value;
                }

                /**
                 * Gets the value of the consumo property.
                 * 
                 */
                public float getConsumo() {
                    // Never null; returns 0.0 when nothing was set or read.
                    return consumo;
                }

                /**
                 * Sets the value of the consumo property.
                 * 
                 */
                public void setConsumo(float value) {
                    this.consumo = value;
                }

            }

        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}competenze" maxOccurs="unbounded"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "competenze"
        })
        public static class ConsumiConguaglio {

            // The structure matches DatiGas.Consumi, but this is a separate class, and its
            // Competenze cannot be added to that list.
            @XmlElement(required = true)
            protected List<Competenze> competenze;

            /**
             * Gets the value of the competenze property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the competenze property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getCompetenze().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link Competenze }
             * 
             * 
             */
            public List<Competenze> getCompetenze() {
                // Never returns null; the list is created and stored on first call.
                if (competenze == null) {
                    competenze = new ArrayList<Competenze>();
                }
                return this.competenze;
            }


            /**
             * <p>Java class for anonymous complex type.
             * 
             * <p>The following schema fragment specifies the expected content contained within this class.
             * 
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence>
             *         &lt;element ref="{}dataDa"/>
             *         &lt;element ref="{}dataA"/>
             *         &lt;element ref="{}consumo"/>
             *       &lt;/sequence>
             *     &lt;/restriction>
             *   &lt;/complexContent>
             * &lt;/complexType>
             * </pre>
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "dataDa",
                "dataA",
                "consumo"
            })
            public static class Competenze {

                // The same fields as DatiGas.Consumi.Competenze, including a primitive consumo
                // that defaults to 0.0 when absent.
                @XmlElement(required = true)
                protected String dataDa;
                @XmlElement(required = true)
                protected String dataA;
                protected float consumo;

                /**
                 * Gets the value of the dataDa property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getDataDa() {
                    return dataDa;
                }

                /**
                 * Sets the value of the dataDa property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setDataDa(String value) {
                    this.dataDa = value;
                }

                /**
                 * Gets the value of the dataA property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getDataA() {
                    return dataA;
                }

                /**
                 * Sets the value of the dataA property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setDataA(String value) {
                    this.dataA = value;
                }

                /**
                 * Gets the value of the consumo property.
                 * 
                 */
                public float getConsumo() {
                    return consumo;
                }

                /**
                 * Sets the value of the consumo property.
                 * 
                 */
                public void setConsumo(float value) {
                    this.consumo = value;
                }

            }

        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}informazioneAbitazione"/>
         *         &lt;element ref="{}elettrodomestici"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "informazioneAbitazione",
            "elettrodomestici"
        })
        public static class InfoQuestionario {

            // Required only in a generated schema. Both children may be null after unmarshalling.
            @XmlElement(required = true)
            protected InformazioneAbitazione informazioneAbitazione;
            // Spelled elettrodomestici here and elettrodimestici in the energy section. Each
            // spelling is its element name, so the two are not interchangeable.
            @XmlElement(required = true)
            protected Elettrodomestici elettrodomestici;

            /**
             * Gets the value of the informazioneAbitazione property.
             * 
             * @return
             *     possible object is
             *     {@link InformazioneAbitazione }
             *     
             */
            public InformazioneAbitazione getInformazioneAbitazione() {
                return informazioneAbitazione;
            }

            /**
             * Sets the value of the informazioneAbitazione property.
             * 
             * @param value
             *     allowed object is
             *     {@link InformazioneAbitazione }
             *     
             */
            public void setInformazioneAbitazione(InformazioneAbitazione value) {
                this.informazioneAbitazione = value;
            }

            /**
             * Gets the value of the elettrodomestici property.
             * 
             * @return
             *     possible object is
             *     {@link Elettrodomestici }
             *     
             */
            public Elettrodomestici getElettrodomestici() {
                return elettrodomestici;
            }

            /**
             * Sets the value of the elettrodomestici property.
             * 
             * @param value
             *     allowed object is
             *     {@link Elettrodomestici }
             *     
             */
            public void setElettrodomestici(Elettrodomestici value) {
                this.elettrodomestici = value;
            }


            /**
             * <p>Java class for anonymous complex type.
             * 
             * <p>The following schema fragment specifies the expected content contained within this class.
             * 
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence>
             *         &lt;element ref="{}profiloUtilizzo" maxOccurs="unbounded"/>
             *       &lt;/sequence>
             *     &lt;/restriction>
             *   &lt;/complexContent>
             * &lt;/complexType>
             * </pre>
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "profiloUtilizzo"
            })
            public static class Elettrodomestici {

                // Gas appliances are recorded only as usage profiles. The getter below never
                // returns null.
                @XmlElement(required = true)
                protected List<ProfiloUtilizzo> profiloUtilizzo;

                /**
                 * Gets the value of the profiloUtilizzo property.
                 * 
                 * <p>
                 * This accessor method returns a reference to the live list,
                 * not a snapshot. Therefore any modification you make to the
                 * returned list will be present inside the JAXB object.
                 * This is why there is not a <CODE>set</CODE> method for the profiloUtilizzo property.
                 * 
                 * <p>
                 * For example, to add a new item, do as follows:
                 * <pre>
                 *    getProfiloUtilizzo().add(newItem);
                 * </pre>
                 * 
                 * 
                 * <p>
                 * Objects of the following type(s) are allowed in the list
                 * {@link ProfiloUtilizzo }
                 * 
                 * 
                 */
                public List<ProfiloUtilizzo> getProfiloUtilizzo() {
                    // Stored on first call, so items added to the returned list are marshalled.
                    if (profiloUtilizzo == null) {
                        profiloUtilizzo = new ArrayList<ProfiloUtilizzo>();
                    }
                    return this.profiloUtilizzo;
                }


                /**
                 * <p>Java class for anonymous complex type.
                 * 
                 * <p>The following schema fragment specifies the expected content contained within this class.
                 * 
                 * <pre>
                 * &lt;complexType>
                 *   &lt;complexContent>
                 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
                 *       &lt;sequence>
                 *         &lt;element ref="{}codiceProfiloUtilizzo"/>
                 *       &lt;/sequence>
                 *     &lt;/restriction>
                 *   &lt;/complexContent>
                 * &lt;/complexType>
                 * </pre>
                 * 
                 * 
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "codiceProfiloUtilizzo"
                })
                public static class ProfiloUtilizzo {

                    // Typed as Object, which JAXB maps to anyType. Unless the instance carries an
                    // xsi:type JAXB knows, unmarshalling yields a DOM Element rather than a
                    // String, and a String set here is marshalled with an xsi:type attribute.
                    @XmlElement(required = true)
                    protected Object codiceProfiloUtilizzo;

                    /**
                     * Gets the value of the codiceProfiloUtilizzo property.
                     * 
                     * @return
                     *     possible object is
                     *     {@link Object }
                     *     
                     */
                    public Object getCodiceProfiloUtilizzo() {
                        // Check the runtime type before casting, because a cast to String fails
                        // when the content came back as an element.
                        return codiceProfiloUtilizzo;
                    }

                    /**
                     * Sets the value of the codiceProfiloUtilizzo property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link Object }
                     *     
                     */
                    public void setCodiceProfiloUtilizzo(Object value) {
                        this.codiceProfiloUtilizzo = value;
                    }

                }

            }


            /**
             * <p>Java class for anonymous complex type.
             * 
             * <p>The following schema fragment specifies the expected content contained within this class.
             * 
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence>
             *         &lt;element ref="{}abitantiCasa"/>
             *         &lt;element ref="{}tipologiaAbitazione"/>
             *         &lt;element ref="{}superficieAbitazione"/>
             *         &lt;element ref="{}annoCostruzione"/>
             *       &lt;/sequence>
             *     &lt;/restriction>
             *   &lt;/complexContent>
             * &lt;/complexType>
             * </pre>
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "abitantiCasa",
                "tipologiaAbitazione",
                "superficieAbitazione",
                "annoCostruzione"
            })
            public static class InformazioneAbitazione {

                // Primitive int: an absent element reads as 0 and the value is always written,
                // unlike the boxed Integer of the energy variant.
                protected int abitantiCasa;
                // Kept as free text with no set of allowed values.
                @XmlElement(required = true)
                protected String tipologiaAbitazione;
                // Primitive int, 0 when absent; neither unit nor range is checked here.
                protected int superficieAbitazione;
                // Held as a String rather than a number, so parse it before any comparison or
                // arithmetic.
                @XmlElement(required = true)
                protected String annoCostruzione;

                /**
                 * Gets the value of the abitantiCasa property.
                 * 
                 */
                public int getAbitantiCasa() {
                    // Never null; returns 0 when unset.
                    return abitantiCasa;
                }

                /**
                 * Sets the value of the abitantiCasa property.
                 * 
                 */
                public void setAbitantiCasa(int value) {
                    this.abitantiCasa = value;
                }

                /**
                 * Gets the value of the tipologiaAbitazione property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getTipologiaAbitazione() {
                    return tipologiaAbitazione;
                }

                /**
                 * Sets the value of the tipologiaAbitazione property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setTipologiaAbitazione(String value) {
                    this.tipologiaAbitazione = value;
                }

                /**
                 * Gets the value of the superficieAbitazione property.
                 * 
                 */
                public int getSuperficieAbitazione() {
                    return superficieAbitazione;
                }

                /**
                 * Sets the value of the superficieAbitazione property.
                 * 
                 */
                public void setSuperficieAbitazione(int value) {
                    this.superficieAbitazione = value;
                }

                /**
                 * Gets the value of the annoCostruzione property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getAnnoCostruzione() {
                    return annoCostruzione;
                }

                /**
                 * Sets the value of the annoCostruzione property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setAnnoCostruzione(String value) {
                    this.annoCostruzione = value;
                }

            }

        }

    }

}
