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
 *         &lt;element ref="{}consumeEnergiaResponse"/>
 *         &lt;element ref="{}consumeGasResponse"/>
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
    "consumeEnergiaResponse",
    "consumeGasResponse"
})
@XmlRootElement(name = "responseConsume")
public class ResponseConsume {

    // Field access means JAXB reads and writes these fields directly and skips the accessors. With
    // no name given, each field name is also the element name and the name listed in propOrder, so
    // renaming a field without updating propOrder makes JAXBContext creation fail. required = true
    // is not enforced when unmarshalling unless a schema is set on the unmarshaller, so a document
    // without this element leaves the field null.
    @XmlElement(required = true)
    protected ResponseConsume.ConsumeEnergiaResponse consumeEnergiaResponse;
    // propOrder writes the gas block after the energy block, which matches the schema sequence.
    // Reordering the list changes the marshalled XML.
    @XmlElement(required = true)
    protected ResponseConsume.ConsumeGasResponse consumeGasResponse;

    /**
     * Gets the value of the consumeEnergiaResponse property.
     * 
     * @return
     *     possible object is
     *     {@link ResponseConsume.ConsumeEnergiaResponse }
     *     
     */
    public ResponseConsume.ConsumeEnergiaResponse getConsumeEnergiaResponse() {
        // Returns null when the element was absent or never set. Unlike the list getters in the
        // nested types, no empty object is created here.
        return consumeEnergiaResponse;
    }

    /**
     * Sets the value of the consumeEnergiaResponse property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResponseConsume.ConsumeEnergiaResponse }
     *     
     */
    public void setConsumeEnergiaResponse(ResponseConsume.ConsumeEnergiaResponse value) {
        // Plain assignment, so the caller's object is shared with this response. Later changes to
        // it show up when this response is marshalled.
        this.consumeEnergiaResponse = value;
    }

    /**
     * Gets the value of the consumeGasResponse property.
     * 
     * @return
     *     possible object is
     *     {@link ResponseConsume.ConsumeGasResponse }
     *     
     */
    public ResponseConsume.ConsumeGasResponse getConsumeGasResponse() {
        return consumeGasResponse;
    }

    /**
     * Sets the value of the consumeGasResponse property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResponseConsume.ConsumeGasResponse }
     *     
     */
    public void setConsumeGasResponse(ResponseConsume.ConsumeGasResponse value) {
        // Setting null here means the gas element is left out on marshalling, even though the
        // schema requires it.
        this.consumeGasResponse = value;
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
     *         &lt;element ref="{}responseConsumi" maxOccurs="unbounded"/>
     *         &lt;element ref="{}error"/>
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
        "responseConsumi",
        "error"
    })
    public static class ConsumeEnergiaResponse {

        // The energy payload is any number of monthly rows followed by one error element.
        // minOccurs defaults to 1 in the schema, but this class accepts an empty list without any
        // check.
        @XmlElement(required = true)
        protected List<ResponseConsume.ConsumeEnergiaResponse.ResponseConsumi> responseConsumi;
        // error is a String here but an Object in the gas block, so code handling both blocks
        // cannot treat the two fields the same way.
        @XmlElement(required = true)
        protected String error;

        /**
         * Gets the value of the responseConsumi property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the responseConsumi property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getResponseConsumi().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ResponseConsume.ConsumeEnergiaResponse.ResponseConsumi }
         * 
         * 
         */
        public List<ResponseConsume.ConsumeEnergiaResponse.ResponseConsumi> getResponseConsumi() {
            // Creating the list on first access means this getter never returns null. An absent
            // element or a new instance yields an empty, modifiable list.
            if (responseConsumi == null) {
                // An ArrayList keeps the rows in document order, so index i is the i-th
                // responseConsumi element read.
                responseConsumi = new ArrayList<ResponseConsume.ConsumeEnergiaResponse.ResponseConsumi>();
            }
            return this.responseConsumi;
        }

        /**
         * Gets the value of the error property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getError() {
            // Null when no error element was read. An empty error element gives an empty string
            // instead, so both cases need checking.
            return error;
        }

        /**
         * Sets the value of the error property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setError(String value) {
            this.error = value;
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
         *         &lt;element ref="{}annoRiferimento"/>
         *         &lt;element ref="{}meseRiferimento"/>
         *         &lt;element ref="{}consumoF1"/>
         *         &lt;element ref="{}consumoF2"/>
         *         &lt;element ref="{}consumoF3"/>
         *         &lt;element ref="{}consumo"/>
         *         &lt;element ref="{}fonte"/>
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
            "annoRiferimento",
            "meseRiferimento",
            "consumoF1",
            "consumoF2",
            "consumoF3",
            "consumo",
            "fonte"
        })
        public static class ResponseConsumi {

            // Energy row. All seven values, the numeric ones included, are kept as the raw text of
            // the XML. Parsing is left to the caller, so a malformed number or decimal separator
            // only fails where it is converted.
            @XmlElement(required = true)
            protected String annoRiferimento;
            @XmlElement(required = true)
            protected String meseRiferimento;
            // F1, F2 and F3 are read independently of consumo. Nothing here requires them to add
            // up to it.
            @XmlElement(required = true)
            protected String consumoF1;
            @XmlElement(required = true)
            protected String consumoF2;
            @XmlElement(required = true)
            protected String consumoF3;
            @XmlElement(required = true)
            protected String consumo;
            // fonte is text here but an int in ConsumiPerFasciaDTO, so moving it between the two
            // needs a conversion.
            @XmlElement(required = true)
            protected String fonte;

            /**
             * Gets the value of the annoRiferimento property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getAnnoRiferimento() {
                return annoRiferimento;
            }

            /**
             * Sets the value of the annoRiferimento property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setAnnoRiferimento(String value) {
                this.annoRiferimento = value;
            }

            /**
             * Gets the value of the meseRiferimento property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getMeseRiferimento() {
                return meseRiferimento;
            }

            /**
             * Sets the value of the meseRiferimento property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setMeseRiferimento(String value) {
                this.meseRiferimento = value;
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
             * Gets the value of the consumo property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getConsumo() {
                return consumo;
            }

            /**
             * Sets the value of the consumo property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setConsumo(String value) {
                this.consumo = value;
            }

            /**
             * Gets the value of the fonte property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getFonte() {
                return fonte;
            }

            /**
             * Sets the value of the fonte property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setFonte(String value) {
                this.fonte = value;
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
     *         &lt;element ref="{}responseConsumi" maxOccurs="unbounded"/>
     *         &lt;element ref="{}error"/>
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
        "responseConsumi",
        "error"
    })
    public static class ConsumeGasResponse {

        // The gas payload has the same outer shape as the energy one. Its rows carry no year and
        // no F1 to F3 split, only the month, consumo and consumoCumulato.
        @XmlElement(required = true)
        protected List<ResponseConsume.ConsumeGasResponse.ResponseConsumi> responseConsumi;
        // Because the field is typed as Object, JAXB maps it to xs:anyType. Without an xsi:type in
        // the document the value comes back as a DOM Element rather than a String, so a cast to
        // String can fail.
        @XmlElement(required = true)
        protected Object error;

        /**
         * Gets the value of the responseConsumi property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the responseConsumi property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getResponseConsumi().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ResponseConsume.ConsumeGasResponse.ResponseConsumi }
         * 
         * 
         */
        public List<ResponseConsume.ConsumeGasResponse.ResponseConsumi> getResponseConsumi() {
            // Same lazy creation as the energy list: never null, and empty when no rows were read.
            if (responseConsumi == null) {
                responseConsumi = new ArrayList<ResponseConsume.ConsumeGasResponse.ResponseConsumi>();
            }
            return this.responseConsumi;
        }

        /**
         * Gets the value of the error property.
         * 
         * @return
         *     possible object is
         *     {@link Object }
         *     
         */
        public Object getError() {
            // Returns whatever JAXB produced or a caller set, possibly null. Check its runtime
            // type before use.
            return error;
        }

        /**
         * Sets the value of the error property.
         * 
         * @param value
         *     allowed object is
         *     {@link Object }
         *     
         */
        public void setError(Object value) {
            this.error = value;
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
         *         &lt;element ref="{}meseRiferimento"/>
         *         &lt;element ref="{}consumo"/>
         *         &lt;element ref="{}consumoCumulato"/>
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
            "meseRiferimento",
            "consumo",
            "consumoCumulato"
        })
        public static class ResponseConsumi {

            // This class shares its simple name with the energy row type, so always refer to it
            // through its enclosing class. Its values are raw text as well, and consumoCumulato is
            // stored as received, not computed from earlier rows.
            @XmlElement(required = true)
            protected String meseRiferimento;
            @XmlElement(required = true)
            protected String consumo;
            @XmlElement(required = true)
            protected String consumoCumulato;

            /**
             * Gets the value of the meseRiferimento property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getMeseRiferimento() {
                return meseRiferimento;
            }

            /**
             * Sets the value of the meseRiferimento property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setMeseRiferimento(String value) {
                this.meseRiferimento = value;
            }

            /**
             * Gets the value of the consumo property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getConsumo() {
                return consumo;
            }

            /**
             * Sets the value of the consumo property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setConsumo(String value) {
                this.consumo = value;
            }

            /**
             * Gets the value of the consumoCumulato property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getConsumoCumulato() {
                return consumoCumulato;
            }

            /**
             * Sets the value of the consumoCumulato property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setConsumoCumulato(String value) {
                this.consumoCumulato = value;
            }

        }

    }
}
