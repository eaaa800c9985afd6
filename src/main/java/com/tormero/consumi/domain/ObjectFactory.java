package com.tormero.consumi.domain;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.tormero.consumi.domain package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.tormero.consumi.domain
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Consume }
     * 
     */
    public Consume createConsume() {
        // A JAXBContext created from this package name looks up this @XmlRegistry class. Each
        // create method only calls the no-argument constructor. A fresh Consume has both sections
        // null and marshals to an empty consume element.
        return new Consume();
    }

    /**
     * Create an instance of {@link Consume.DatiGas }
     * 
     */
    public Consume.DatiGas createConsumeDatiGas() {
        // A new DatiGas starts with categoriaUso, comune and classePrelievo null. Set them before
        // marshalling if the output has to match the schema.
        return new Consume.DatiGas();
    }

    /**
     * Create an instance of {@link Consume.DatiGas.InfoQuestionario }
     * 
     */
    public Consume.DatiGas.InfoQuestionario createConsumeDatiGasInfoQuestionario() {
        return new Consume.DatiGas.InfoQuestionario();
    }

    /**
     * Create an instance of {@link Consume.DatiGas.InfoQuestionario.Elettrodomestici }
     * 
     */
    public Consume.DatiGas.InfoQuestionario.Elettrodomestici createConsumeDatiGasInfoQuestionarioElettrodomestici() {
        // The gas appliance type differs from the energy one in both name and content: it holds
        // usage profiles only.
        return new Consume.DatiGas.InfoQuestionario.Elettrodomestici();
    }

    /**
     * Create an instance of {@link Consume.DatiGas.ConsumiConguaglio }
     * 
     */
    public Consume.DatiGas.ConsumiConguaglio createConsumeDatiGasConsumiConguaglio() {
        return new Consume.DatiGas.ConsumiConguaglio();
    }

    /**
     * Create an instance of {@link Consume.DatiGas.Consumi }
     * 
     */
    public Consume.DatiGas.Consumi createConsumeDatiGasConsumi() {
        return new Consume.DatiGas.Consumi();
    }

    /**
     * Create an instance of {@link Consume.DatiEnergia }
     * 
     */
    public Consume.DatiEnergia createConsumeDatiEnergia() {
        return new Consume.DatiEnergia();
    }

    /**
     * Create an instance of {@link Consume.DatiEnergia.InfoQuestionario }
     * 
     */
    public Consume.DatiEnergia.InfoQuestionario createConsumeDatiEnergiaInfoQuestionario() {
        return new Consume.DatiEnergia.InfoQuestionario();
    }

    /**
     * Create an instance of {@link Consume.DatiEnergia.InfoQuestionario.Elettrodimestici }
     * 
     */
    public Consume.DatiEnergia.InfoQuestionario.Elettrodimestici createConsumeDatiEnergiaInfoQuestionarioElettrodimestici() {
        // The energy variant, spelled Elettrodimestici to match its element name. It starts with
        // potenzaContatore at 0.0 and no appliance list yet.
        return new Consume.DatiEnergia.InfoQuestionario.Elettrodimestici();
    }

    /**
     * Create an instance of {@link Consume.DatiEnergia.ConsumiConguaglio }
     * 
     */
    public Consume.DatiEnergia.ConsumiConguaglio createConsumeDatiEnergiaConsumiConguaglio() {
        return new Consume.DatiEnergia.ConsumiConguaglio();
    }

    /**
     * Create an instance of {@link Consume.DatiEnergia.Consumi }
     * 
     */
    public Consume.DatiEnergia.Consumi createConsumeDatiEnergiaConsumi() {
        return new Consume.DatiEnergia.Consumi();
    }

    /**
     * Create an instance of {@link Consume.DatiGas.InfoQuestionario.InformazioneAbitazione }
     * 
     */
    public Consume.DatiGas.InfoQuestionario.InformazioneAbitazione createConsumeDatiGasInfoQuestionarioInformazioneAbitazione() {
        return new Consume.DatiGas.InfoQuestionario.InformazioneAbitazione();
    }

    /**
     * Create an instance of {@link Consume.DatiGas.InfoQuestionario.Elettrodomestici.ProfiloUtilizzo }
     * 
     */
    public Consume.DatiGas.InfoQuestionario.Elettrodomestici.ProfiloUtilizzo createConsumeDatiGasInfoQuestionarioElettrodomesticiProfiloUtilizzo() {
        // codiceProfiloUtilizzo starts null and accepts any Object.
        return new Consume.DatiGas.InfoQuestionario.Elettrodomestici.ProfiloUtilizzo();
    }

    /**
     * Create an instance of {@link Consume.DatiGas.ConsumiConguaglio.Competenze }
     * 
     */
    public Consume.DatiGas.ConsumiConguaglio.Competenze createConsumeDatiGasConsumiConguaglioCompetenze() {
        return new Consume.DatiGas.ConsumiConguaglio.Competenze();
    }

    /**
     * Create an instance of {@link Consume.DatiGas.Consumi.Competenze }
     * 
     */
    public Consume.DatiGas.Consumi.Competenze createConsumeDatiGasConsumiCompetenze() {
        // Starts with consumo at 0.0, because the field is a primitive float, and with both date
        // strings null.
        return new Consume.DatiGas.Consumi.Competenze();
    }

    /**
     * Create an instance of {@link Consume.DatiEnergia.EnelDTO }
     * 
     */
    public Consume.DatiEnergia.EnelDTO createConsumeDatiEnergiaEnelDTO() {
        return new Consume.DatiEnergia.EnelDTO();
    }

    /**
     * Create an instance of {@link Consume.DatiEnergia.InfoQuestionario.InformazioneAbitazione }
     * 
     */
    public Consume.DatiEnergia.InfoQuestionario.InformazioneAbitazione createConsumeDatiEnergiaInfoQuestionarioInformazioneAbitazione() {
        return new Consume.DatiEnergia.InfoQuestionario.InformazioneAbitazione();
    }

    /**
     * Create an instance of {@link Consume.DatiEnergia.InfoQuestionario.Elettrodimestici.InfoElettrodomestico }
     * 
     */
    public Consume.DatiEnergia.InfoQuestionario.Elettrodimestici.InfoElettrodomestico createConsumeDatiEnergiaInfoQuestionarioElettrodimesticiInfoElettrodomestico() {
        // Every field starts null, codiceElettrodomestico included, until it is set.
        return new Consume.DatiEnergia.InfoQuestionario.Elettrodimestici.InfoElettrodomestico();
    }

    /**
     * Create an instance of {@link Consume.DatiEnergia.ConsumiConguaglio.Competenze }
     * 
     */
    public Consume.DatiEnergia.ConsumiConguaglio.Competenze createConsumeDatiEnergiaConsumiConguaglioCompetenze() {
        return new Consume.DatiEnergia.ConsumiConguaglio.Competenze();
    }

    /**
     * Create an instance of {@link Consume.DatiEnergia.Consumi.Competenze }
     * 
     */
    public Consume.DatiEnergia.Consumi.Competenze createConsumeDatiEnergiaConsumiCompetenze() {
        // Starts with all six required strings and both optional fields null.
        return new Consume.DatiEnergia.Consumi.Competenze();
    }

}
