/*
 * Turns an energy and gas consumption request into monthly estimates. For energy,
 * calculateConsumes first spreads the billing periods (competenze) over calendar months, then
 * groups them by month number into invoice (fonte 1) and adjustment (fonte 3) maps and passes them
 * to StimaEnergia.getConsumes. For gas, it builds the input from adjustment periods, invoice
 * periods or the annual total and passes it to StimaGas.getStimaGas. Spreading picks a curve code
 * from the share of F1+F2 in the total, reads per-month curve percentages through
 * StimaEnergia.getPercByTipoCurvaAndMese, weights them by the days each month covers and
 * distributes F1, F2 and F3. Periods inside one month, within one year or across years take
 * separate build, curve and distribution paths, and each result is merged with the months already
 * spread. Most working state lives in instance fields that resetGlobalVariables clears around each
 * period, so calls on one instance rely on running one after another.
 */
package com.tormero.consumi.service.impl;

import com.tormero.consumi.domain.Consume;
import com.tormero.consumi.domain.ResponseConsume;
import com.tormero.consumi.dto.ConsumGasOutputDTO;
import com.tormero.consumi.dto.ConsumiEnergiaOutputDTO;
import com.tormero.consumi.dto.ConsumiPerFasciaDTO;
import com.tormero.consumi.dto.ConsumiPerFasciaGasDTO;
import com.tormero.consumi.dto.FasceGasDTO;
import com.tormero.consumi.exception.StimaException;
import com.tormero.consumi.service.AbstractStimaService;
import com.tormero.consumi.service.StimaService;
import com.tormero.consumi.service.impl.energia.StimaEnergia;
import com.tormero.consumi.service.impl.gas.StimaGas;
import com.tormero.consumi.utils.TipoConsumo;
import com.tormero.pricing.db.QueryManager;

import java.sql.Connection;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * Modulo di stima dei consumi di energia e gas. Le competenze di energia
 * vengono prima spalmate su base mensile e poi passate ai moduli di stima.
 * Le fatture conguaglio dello stesso mese vengono confrontate e si tiene
 * quella con l'anno piu' recente.
 * 
 */

public class CosumiCentralizzato extends AbstractStimaService {


	/**
	 * Configuration map given to the constructor. Each StimaEnergia and StimaGas created in this
	 * class receives it, so they see the same settings as the superclass.
	 */
	Map<String, Object> configurazioneDb = new HashMap<>();
	
	/**
	 * Month numbers (1–12) at which a further adjustment competence was found for a month already
	 * seen. getMapEnergiaDistribution rebuilds it for each request and it is then passed to
	 * getConsumes. A month is added once per extra competence, so it can repeat.
	 */
	List<Integer> chiaviRecordDiScostamenti = new ArrayList<>();

	/**
	 * Adjustment entries pushed out by a more recent year for the same month, keyed by month
	 * number. It is rebuilt together with chiaviRecordDiScostamenti and passed alongside it to
	 * getConsumes.
	 */
	Map<Integer,ConsumiPerFasciaDTO> mapStimePerFasceConguaglioSostituiti = new HashMap<>();

	/**
	 * Running list of monthly competences for the current request. The spreading branches append
	 * to it or replace it, the merge methods rebuild it, and the ordering methods filter and
	 * reorder it. checkRangeConsumes finally copies it into the Consumi it returns.
	 */
	List<Consume.DatiEnergia.Consumi.Competenze> competenzeSpread = new LinkedList<Consume.DatiEnergia.Consumi.Competenze>();


	/**
	 * Reference value for the ratio (F1+F2)/(F1+F2+F3); the curve code comes from how far a
	 * competence's ratio lies from it. When a band is empty the ratio is taken as this value, so
	 * the difference is 0 and curve "M" is chosen.
	 */
	public static Float Pstar = new Float(0.72);

	/**
	 * Used by the same-year multi-month flow. Maps a month number to the days of that month
	 * covered by the competence; buildCompetences fills it and getInformationsCurve reads it.
	 */
	private Map<Integer, Integer> giorniMeseMap = new HashMap<>();

	/**
	 * Used by the cross-year and single-month flows. Maps a "yyyy-MM" key (for example "2021-02")
	 * to the days of that month covered by the competence.
	 */
	private Map<String, Integer> giorniMeseDifferentYearMap = new HashMap<>();

	/**
	 * Sums of the day-weighted curve percentages over every month of the competence being spread.
	 * They are the denominators that turn a band total into monthly shares, so they must start at
	 * 0 for each competence; resetGlobalVariables ensures this.
	 */
	private float totPercF1 = 0;
	private float totPercF2 = 0;
	private float totPercF3 = 0;

	/**
	 * Scratch array for the latest month's day-weighted triple. A new array is created for each
	 * month because perGiorniMeseMap keeps the reference.
	 */
	float[] percF1F2F3 = new float[3];

	float[] percCurvaF1F2F3 = new float[3];

	/**
	 * Day-weighted curve percentages per month. The key format depends on the flow: the same-year
	 * flow writes the unpadded month ("3-2021"), while the cross-year and single-month flows write
	 * the padded month ("03-2021"). Each flow reads back with its own format.
	 */
	private Map<String, float[]> perGiorniMeseMap = new HashMap<>();

	/**
	 * Raw curve percentages per month, under the same keys as perGiorniMeseMap. The second
	 * distribution step uses them to rescale the first step's values.
	 */
	private Map<String, float[]> perGiorniPerceCurvaMeseMap = new HashMap<>();

	/**
	 * Used by the same-year multi-month flow. Maps a month number to the empty competence built
	 * for it; the distribution fills these same objects in place and returns them.
	 */
	private Map<Integer, Consume.DatiEnergia.Consumi.Competenze> competencesOnMonth = new HashMap<>();

	/**
	 * Used by the cross-year and single-month flows. Maps a "yyyy-MM" key to the empty competence
	 * built for that month.
	 */
	private Map<String, Consume.DatiEnergia.Consumi.Competenze> competencesOnMonthAndYear = new LinkedHashMap<>();

	/**
	 * In the cross-year flow, the key is the position (0, 1, 2… in calendar order) and the value
	 * is the "yyyy-MM" key; this gives the emit order and lets the last 12 months be kept. In the
	 * single-month flow the key is the month number instead.
	 */
	private Map<Integer, String> mapCompetenceToBeOrder = new LinkedHashMap<>();


	/**
	 * Passes the configuration to AbstractStimaService and keeps the same map for the estimator
	 * instances built in this class.
	 */
	public CosumiCentralizzato(Map<String, Object> confEnergia) {
		super(confEnergia);      
		configurazioneDb = confEnergia;
	}

	Logger log = LoggerFactory.getLogger(CosumiCentralizzato.class);


	/**
	 * Spalma su base mensile i consumi di energia della richiesta.
	 * Ritorna null se non ci sono consumi o se la spalmatura fallisce.
	 */

	public Consume.DatiEnergia.Consumi calculateSplamatoreConsumes(Consume consume, QueryManager qMan,
			Connection conn) throws Exception {

		// Stays null, and makes the method return null, when spreading throws or when the
		// request's competence list is null.
		Consume.DatiEnergia.Consumi consumiSpread = null;

		// calculateConsumes calls this only after checking that getDatiEnergia() is non-null. A
		// request without a Consumi section skips spreading altogether.
		if (consume.getDatiEnergia().getConsumi() != null) {
			try {
				// ogni spalmatura parte da una lista vuota, anche dopo una fallita; la Consumi
				// restituita ha una lista sua, riempita con addAll
				competenzeSpread = new LinkedList<Consume.DatiEnergia.Consumi.Competenze>();
				consumiSpread = checkRangeConsumes(consume.getDatiEnergia(), qMan, conn);
			}catch (StimaException e) {

			}catch (Exception e) {
				e.printStackTrace();
			}

			// A StimaException (overlapping competences) is swallowed and any other exception is
			// printed; both leave consumiSpread null. calculateConsumes then does not call
			// setConsumi, so the request keeps its own Consumi.
			if(consumiSpread!=null) {
				return consumiSpread;
			}
			else {
				return null;
			}
		}
		else {
			return null;
		}
	}


	/**
	 * La funzione calculateConsumes richiama separatamente i moduli stimaEnergia/Gas 
	 * partendo dal DTO consume e restituisce il DTO responseConsume.
	 * 
	 */

	public ResponseConsume calculateConsumes(Consume consume, QueryManager qMan, Connection conn) throws Exception {

		// Replaced by the spreading result. A null result means the request's own Consumi is left
		// in place.
		Consume.DatiEnergia.Consumi consumiSplamati = new Consume.DatiEnergia.Consumi();
		ResponseConsume responseConsume = new ResponseConsume(); 

		if (consume.getDatiEnergia()!= null) {

			consumiSplamati = calculateSplamatoreConsumes(consume, qMan, conn);

			// On success the request itself is changed. The competences read just below therefore
			// carry first-of-month and last-of-month dates.
			if(consumiSplamati!=null) {
				consume.getDatiEnergia().setConsumi(consumiSplamati);
			}

			System.out.print("Inizio elaborazione Energia");

			// inizializzazione variabili
			Consume.DatiEnergia.EnelDTO enelObject = null;
			// Stays without rows when the estimator returns an empty list, and is put on the
			// response only when there is at least one row.
			ResponseConsume.ConsumeEnergiaResponse cer = new ResponseConsume.ConsumeEnergiaResponse();
			StimaService stimaEnergiaService = new StimaEnergia(configurazioneDb); // interfaccia su modulo stima
			List<ConsumiEnergiaOutputDTO> resultStimaConsumi = new LinkedList<ConsumiEnergiaOutputDTO>(); // lista consumi stimati in output
			// Empty defaults, so the distribution step can iterate even when the request has no
			// invoice or no adjustment section.
			List<Consume.DatiEnergia.Consumi.Competenze> competenze = new LinkedList<Consume.DatiEnergia.Consumi.Competenze>(); // lista competenze fatture consumi
			List<Consume.DatiEnergia.ConsumiConguaglio.Competenze> competenzeConguaglio = new LinkedList<Consume.DatiEnergia.ConsumiConguaglio.Competenze>(); // lista competenze fatture conguaglio
			Map<Integer, Map<Integer, ConsumiPerFasciaDTO>> mapStimePerFasceEconguagli = new HashMap<Integer, Map<Integer,ConsumiPerFasciaDTO>>();
			Map<Integer, ConsumiPerFasciaDTO> mapStimePerFasce = new HashMap<Integer, ConsumiPerFasciaDTO>();
			Map<Integer, ConsumiPerFasciaDTO> mapStimePerFasceConguaglio = new HashMap<Integer, ConsumiPerFasciaDTO>();

			// aggregate competenze
			if(consume.getDatiEnergia().getConsumi() != null) competenze = consume.getDatiEnergia().getConsumi().getCompetenze();
			Float consumoAnnuoTotale = consume.getDatiEnergia().getConsumoAnnuoTotale(); 
			if(consume.getDatiEnergia().getConsumiConguaglio() != null) competenzeConguaglio = consume.getDatiEnergia().getConsumiConguaglio().getCompetenze();

			// organizza consumi
			mapStimePerFasceEconguagli = getMapEnergiaDistribution(competenze,competenzeConguaglio);
			// Key 1 is always present. Key 3 exists only when there was at least one adjustment
			// competence; without one, this lookup gives null and getConsumes receives that null.
			mapStimePerFasce = mapStimePerFasceEconguagli.get(1); // fonte = 1
			mapStimePerFasceConguaglio = mapStimePerFasceEconguagli.get(3); // fonte = 3

			// copia dei dati Enel della richiesta
			if (consume.getDatiEnergia().getEnelDTO() != null){
				// Copies the nine customer fields into a fresh EnelDTO instead of passing the
				// request object. Without Enel data in the request, enelObject stays null.
				enelObject = new Consume.DatiEnergia.EnelDTO();
				enelObject.setPod(consume.getDatiEnergia().getEnelDTO().getPod());
				enelObject.setCodiceFiscale(consume.getDatiEnergia().getEnelDTO().getCodiceFiscale());
				enelObject.setCognome(consume.getDatiEnergia().getEnelDTO().getCognome());
				enelObject.setRagioneSociale(consume.getDatiEnergia().getEnelDTO().getRagioneSociale());
				enelObject.setNome(consume.getDatiEnergia().getEnelDTO().getNome());
				enelObject.setComune(consume.getDatiEnergia().getEnelDTO().getComune());
				enelObject.setIndirizzo(consume.getDatiEnergia().getEnelDTO().getIndirizzo());
				enelObject.setCap(consume.getDatiEnergia().getEnelDTO().getCap());
				enelObject.setPiva(consume.getDatiEnergia().getEnelDTO().getPiva());
			}


			// richiama getConsumes
			try {
				// The two fields passed here were rebuilt by getMapEnergiaDistribution for this
				// request, so that call must come first.
				resultStimaConsumi = stimaEnergiaService.getConsumes(consumoAnnuoTotale,
						mapStimePerFasce,
						mapStimePerFasceConguaglio,
						chiaviRecordDiScostamenti,
						mapStimePerFasceConguaglioSostituiti,
						enelObject,
						consume.getDatiEnergia().getInfoQuestionario(),
						qMan,
						conn);
			} catch (StimaException se) {
				// popola con oggetto errore
				cer = new ResponseConsume.ConsumeEnergiaResponse();
				// An energy estimation failure returns at once with only the error set. Any gas
				// data in the same request is then not processed.
				cer.setError(se.getMessage());
				responseConsume.setConsumeEnergiaResponse(cer);
				return responseConsume;
			}

			// riprocessa DTO in response

			if(resultStimaConsumi.size() > 0) {
				Iterator<ConsumiEnergiaOutputDTO> itr = resultStimaConsumi.iterator();

				while(itr.hasNext()){
					ConsumiEnergiaOutputDTO ceoDTO = itr.next();

					ResponseConsume.ConsumeEnergiaResponse.ResponseConsumi rc = new ResponseConsume.ConsumeEnergiaResponse.ResponseConsumi();
					// Each output row becomes a string-valued response row; month and year are
					// turned into text with String.valueOf.
					rc.setConsumo(ceoDTO.getConsumo().toString());
					rc.setConsumoF1(ceoDTO.getConsumoF1().toString());
					rc.setConsumoF2(ceoDTO.getConsumoF2().toString());
					rc.setConsumoF3(ceoDTO.getConsumoF3().toString());
					rc.setFonte(ceoDTO.getFonte());
					rc.setMeseRiferimento(String.valueOf(ceoDTO.getMeseRiferimento()));
					rc.setAnnoRiferimento(String.valueOf(ceoDTO.getAnno()));
					cer.getResponseConsumi().add(rc);
				}

				System.out.print(cer);
				responseConsume.setConsumeEnergiaResponse(cer);

			}

		}

		// Reached after energy processing that did not fail, or directly when the request has no
		// energy data.
		if(consume.getDatiGas()!= null) {
			System.out.print("inizio elaborazione Gas");
			ResponseConsume.ConsumeGasResponse cgr = new ResponseConsume.ConsumeGasResponse();
			StimaService stimaGasService = new StimaGas(configurazioneDb); // interfaccia su modulo stima
			ConsumiPerFasciaGasDTO cfgDTO = new ConsumiPerFasciaGasDTO();
			cfgDTO.setCategoriaUso(consume.getDatiGas().getCategoriaUso());
			cfgDTO.setClassePrelievo(consume.getDatiGas().getClassePrelievo());
			// gli apici vengono raddoppiati da StimaGas, che scrive il comune nelle query
			cfgDTO.setComune(consume.getDatiGas().getComune());
			// Fills the periods, the reference year and sommaConsumoTotale from the request's
			// adjustment data, invoice data or annual total, in that order of preference.
			cfgDTO = obtainConsumiPerFascia(cfgDTO, consume.getDatiGas());
			List<ConsumGasOutputDTO> cosumiPerFasciaGasDTO = new LinkedList<ConsumGasOutputDTO>();
			// sommaConsumoTotale is null only when the request has no adjustment periods, no
			// invoice periods and no annual total. In that case this branch passes the request's
			// annual total, which is then null as well.
			if(cfgDTO.getSommaConsumoTotale() == null)
			{
				try {
					cosumiPerFasciaGasDTO = stimaGasService.getStimaGas(cfgDTO,
							consume.getDatiGas().getConsumoAnnuoTotale(), 
							consume.getDatiGas().getInfoQuestionario(), 
							qMan, conn, 
							consume.getDatiGas().getModStimaGas()
							);	
				} catch (StimaException se) {
					// popola con oggetto errore

					cgr = new ResponseConsume.ConsumeGasResponse();
					// Same early return as for energy: the response keeps any energy result
					// already set and gains the gas error.
					cgr.setError(se.getLocalizedMessage());
					responseConsume.setConsumeGasResponse(cgr);
					return responseConsume;
				}
			}
			else
			{
				// Otherwise the total is the sum of the period consumptions, or the annual total
				// when the request has no periods.
				try {
					cosumiPerFasciaGasDTO = stimaGasService.getStimaGas(cfgDTO, 
							cfgDTO.getSommaConsumoTotale(), 
							consume.getDatiGas().getInfoQuestionario(), 
							qMan, conn, 
							consume.getDatiGas().getModStimaGas()
							);	
				} catch (StimaException se) {
					// popola con oggetto errore

					cgr = new ResponseConsume.ConsumeGasResponse();
					cgr.setError(se.getLocalizedMessage());
					responseConsume.setConsumeGasResponse(cgr);
					return responseConsume;
				}
			}

			Iterator<ConsumGasOutputDTO> itr = cosumiPerFasciaGasDTO.iterator();

			while(itr.hasNext()){
				ConsumGasOutputDTO cgoDTO = itr.next();
				ResponseConsume.ConsumeGasResponse.ResponseConsumi rc = new ResponseConsume.ConsumeGasResponse.ResponseConsumi();
				rc.setMeseRiferimento(String.valueOf(cgoDTO.getMeseRiferimento()));
				// Rounds to the nearest whole number but keeps float formatting: 123.6 becomes
				// "124.0".
				rc.setConsumo(String.valueOf((float) Math.round(cgoDTO.getConsumo().floatValue())));
				rc.setConsumoCumulato(cgoDTO.getConsumoCumulato().toString());
				cgr.getResponseConsumi().add(rc);
			}

			System.out.print(cgr);
			responseConsume.setConsumeGasResponse(cgr);
			// The energy part, when produced, was already set on responseConsume earlier.
			return responseConsume;


		}

		// Reached when the request has no gas data. The response then carries only what the energy
		// part set, if anything.
		return responseConsume;

	}




	/**
	 * Converts invoice competences (fonte 1) and adjustment competences (fonte 3) into maps keyed
	 * by month number. Each entry sums the non-empty bands into consumo and is classified by how
	 * many bands it has. The outer map always has key 1, and has key 3 only when the adjustment
	 * list is non-empty. As a side effect it rebuilds chiaviRecordDiScostamenti and
	 * mapStimePerFasceConguaglioSostituiti. Both lists and every band string must be non-null; an
	 * empty string marks a missing band.
	 */
	private Map<Integer, Map<Integer, ConsumiPerFasciaDTO>> getMapEnergiaDistribution(List<Consume.DatiEnergia.Consumi.Competenze> competenze, List<Consume.DatiEnergia.ConsumiConguaglio.Competenze> competenzeConguaglio) throws ParseException {

		Map<Integer, ConsumiPerFasciaDTO> mapStimePerFasce= new HashMap<Integer, ConsumiPerFasciaDTO>();
		Map<Integer, ConsumiPerFasciaDTO> mapStimePerFasceConguaglio = new HashMap<Integer, ConsumiPerFasciaDTO>();
		Map<Integer, Map<Integer, ConsumiPerFasciaDTO>> mapStimePerFasceEConguaglio = new HashMap<Integer, Map<Integer,ConsumiPerFasciaDTO>>();
		// chiavi e conguagli sostituiti valgono per la sola richiesta corrente
		chiaviRecordDiScostamenti = new ArrayList<>();
		mapStimePerFasceConguaglioSostituiti = new HashMap<>();

		Iterator<Consume.DatiEnergia.Consumi.Competenze> competences = competenze.iterator();
		while(competences.hasNext()){

			Consume.DatiEnergia.Consumi.Competenze competence = competences.next();

			ConsumiPerFasciaDTO cpfDTO = new ConsumiPerFasciaDTO();

			// Sum of the bands present; a competence with all three bands empty gets 0.
			Float consumo = new Float(0);
			Date da = new SimpleDateFormat("dd/MM/yyyy").parse(competence.getMeseDa());
			Date a = new SimpleDateFormat("dd/MM/yyyy").parse(competence.getMeseA());

			DateFormat formatter = new SimpleDateFormat("ddMMyyyy");
			String compentenzaDa = formatter.format(da);
			// Reformatting the parsed start date as ddMMyyyy puts the fields at fixed positions.
			// For example "15/03/2021" becomes "15032021", so characters 2–3 give month key 3 and
			// the rest give year 2021.
			int key =  Integer.parseInt(compentenzaDa.substring(2, 4));
			int anno = Integer.parseInt(compentenzaDa.substring(4, compentenzaDa.length()));

			cpfDTO.setDa(da);
			cpfDTO.setA(a);
			cpfDTO.setAnno(anno);

			// An empty string leaves the band unset on the DTO, and the classification below
			// treats an unset band as missing.
			if (!competence.getConsumoF1().equals("")){

				cpfDTO.setConsumoF1(Float.parseFloat(competence.getConsumoF1()));
				consumo = consumo + cpfDTO.getConsumoF1();
			}

			if (!competence.getConsumoF2().equals("")){

				cpfDTO.setConsumoF2(Float.parseFloat(competence.getConsumoF2()));
				consumo = consumo + cpfDTO.getConsumoF2();
			}

			if (!competence.getConsumoF3().equals("")){

				cpfDTO.setConsumoF3(Float.parseFloat(competence.getConsumoF3()));
				consumo = consumo + cpfDTO.getConsumoF3();
			}

			cpfDTO.setConsumo(consumo);
			cpfDTO.setTipologiaDato(competence.getTipoDato());;


			// Three bands give TRIORARIA, any two give BIORARIA, and F1 alone gives MONOORARIA. F2
			// alone, F3 alone or no band at all leave the type unset.
			if(cpfDTO.getConsumoF1() !=null && cpfDTO.getConsumoF2() !=null && cpfDTO.getConsumoF3() !=null){

				cpfDTO.setTipoConsumo(TipoConsumo.TRIORARIA);

			}else 	if((cpfDTO.getConsumoF1() !=null && cpfDTO.getConsumoF2() !=null && cpfDTO.getConsumoF3() ==null) || (cpfDTO.getConsumoF1() !=null && cpfDTO.getConsumoF2() ==null && cpfDTO.getConsumoF3() !=null) || (cpfDTO.getConsumoF1() ==null && cpfDTO.getConsumoF2() !=null && cpfDTO.getConsumoF3() !=null)){

				cpfDTO.setTipoConsumo(TipoConsumo.BIORARIA);


			}else 	if(cpfDTO.getConsumoF1() !=null && cpfDTO.getConsumoF2() ==null && cpfDTO.getConsumoF3() ==null){

				cpfDTO.setTipoConsumo(TipoConsumo.MONOORARIA);

			}

			cpfDTO.setFonte(1);
			// The key is the month only, so a later competence for the same month in another year
			// replaces the earlier one. Starts of 01/03/2020 and then 01/03/2021 keep only the
			// 2021 entry, because it comes later in the list.
			mapStimePerFasce.put(key, cpfDTO);


		}
		mapStimePerFasceEConguaglio.put(1, mapStimePerFasce);
		if(competenzeConguaglio.size()>0) {
			Iterator<Consume.DatiEnergia.ConsumiConguaglio.Competenze> competencesConguaglio = competenzeConguaglio.iterator();
			while(competencesConguaglio.hasNext()){

				Consume.DatiEnergia.ConsumiConguaglio.Competenze competenceConguaglio = competencesConguaglio.next();

				ConsumiPerFasciaDTO cpfDTO = new ConsumiPerFasciaDTO();

				Float consumoConguaglio = new Float(0);
				Date da = new SimpleDateFormat("dd/MM/yyyy").parse(competenceConguaglio.getMeseDa());
				Date a = new SimpleDateFormat("dd/MM/yyyy").parse(competenceConguaglio.getMeseA());

				DateFormat formatter = new SimpleDateFormat("ddMMyyyy");
				String compentenzaDa = formatter.format(da);
				int key =  Integer.parseInt(compentenzaDa.substring(2, 4));
				int anno = Integer.parseInt(compentenzaDa.substring(4, compentenzaDa.length()));

				cpfDTO.setDa(da);
				cpfDTO.setA(a);
				cpfDTO.setAnno(anno);

				if (!competenceConguaglio.getConsumoF1().equals("")){

					cpfDTO.setConsumoF1(Float.parseFloat(competenceConguaglio.getConsumoF1()));
					consumoConguaglio = consumoConguaglio + cpfDTO.getConsumoF1();
				}

				if (!competenceConguaglio.getConsumoF2().equals("")){

					cpfDTO.setConsumoF2(Float.parseFloat(competenceConguaglio.getConsumoF2()));
					consumoConguaglio = consumoConguaglio + cpfDTO.getConsumoF2();
				}

				if (!competenceConguaglio.getConsumoF3().equals("")){

					cpfDTO.setConsumoF3(Float.parseFloat(competenceConguaglio.getConsumoF3()));
					consumoConguaglio = consumoConguaglio + cpfDTO.getConsumoF3();
				}

				cpfDTO.setConsumo(consumoConguaglio);
				cpfDTO.setTipologiaDato(competenceConguaglio.getTipoDato());;


				if(cpfDTO.getConsumoF1() !=null && cpfDTO.getConsumoF2() !=null && cpfDTO.getConsumoF3() !=null){

					cpfDTO.setTipoConsumo(TipoConsumo.TRIORARIA);

				}else 	if((cpfDTO.getConsumoF1() !=null && cpfDTO.getConsumoF2() !=null && cpfDTO.getConsumoF3() ==null) || (cpfDTO.getConsumoF1() !=null && cpfDTO.getConsumoF2() ==null && cpfDTO.getConsumoF3() !=null) || (cpfDTO.getConsumoF1() ==null && cpfDTO.getConsumoF2() !=null && cpfDTO.getConsumoF3() !=null)){

					cpfDTO.setTipoConsumo(TipoConsumo.BIORARIA);


				}else 	if(cpfDTO.getConsumoF1() !=null && cpfDTO.getConsumoF2() ==null && cpfDTO.getConsumoF3() ==null){

					cpfDTO.setTipoConsumo(TipoConsumo.MONOORARIA);

				}


				cpfDTO.setFonte(3);

				// For a duplicate month, the month is recorded every time, but the entry is
				// swapped only for a strictly later year. Example: 03/2020 then 03/2021 keeps 2021
				// and stores 2020 as replaced. In the reverse order 2021 stays, the 2020 entry is
				// dropped without being stored, and month 3 is still recorded. Equal years keep
				// the first.
				if (mapStimePerFasceConguaglio.get(key) != null){

					chiaviRecordDiScostamenti.add(key);
					if(cpfDTO.getAnno() >  mapStimePerFasceConguaglio.get(key).getAnno()){ 

						//ho una fattura conguaglio più recente
						mapStimePerFasceConguaglioSostituiti.put(key, mapStimePerFasceConguaglio.get(key));
						mapStimePerFasceConguaglio.put(key, cpfDTO);

					}

				}else{

					mapStimePerFasceConguaglio.put(key, cpfDTO);

				}

			}

			mapStimePerFasceEConguaglio.put(3, mapStimePerFasceConguaglio);
			return mapStimePerFasceEConguaglio;
		}else {

			return mapStimePerFasceEConguaglio;

		}

	}


	/**
	 * Builds the gas input, giving adjustment periods priority over invoice periods. With periods,
	 * the reference year comes from the first period's start date and the total is the sum of
	 * their consumptions; for example 100 and 250 give 350. With neither list, the annual total
	 * becomes sommaConsumoTotale, and no periods or reference year are set.
	 */
	private ConsumiPerFasciaGasDTO obtainConsumiPerFascia(ConsumiPerFasciaGasDTO cfgDTO,
			Consume.DatiGas dg) throws ParseException {

		Float sommaConsumiPerFasce = new Float(0);
		Date da;
		Date a;

		List<Consume.DatiGas.Consumi.Competenze> consumiFattura = new LinkedList<Consume.DatiGas.Consumi.Competenze>();
		List<Consume.DatiGas.ConsumiConguaglio.Competenze> consumiConguaglio = new LinkedList<Consume.DatiGas.ConsumiConguaglio.Competenze>();

		List<FasceGasDTO> fasceGas = new LinkedList<FasceGasDTO>();

		if(dg.getConsumiConguaglio() != null) {

			consumiConguaglio = dg.getConsumiConguaglio().getCompetenze();

			Iterator<Consume.DatiGas.ConsumiConguaglio.Competenze> competeceItr = consumiConguaglio.iterator();

			int numOccorrenza = 0;
			while(competeceItr.hasNext()){

				Consume.DatiGas.ConsumiConguaglio.Competenze competence = competeceItr.next();
				da = new SimpleDateFormat("dd/MM/yyyy").parse(competence.getDataDa());
				a = new SimpleDateFormat("dd/MM/yyyy").parse(competence.getDataA());

				// Only the first period sets annoRiferimento; later periods leave it unchanged
				// even when they fall in another year.
				if(numOccorrenza == 0){

					DateFormat formatter = new SimpleDateFormat("ddMMyyyy");
					String compentenzaDa = formatter.format(da);
					int annoRiferimento =  Integer.parseInt(compentenzaDa.substring(4, compentenzaDa.length()));
					cfgDTO.setAnnoRiferimento(annoRiferimento);
				}

				FasceGasDTO componenteCurrent = new FasceGasDTO();
				componenteCurrent.setConsumoDa(da);
				componenteCurrent.setConsumoA(a);
				componenteCurrent.setConsumo(competence.getConsumo());
				// The period's consumption is unboxed into the running sum, so each period needs a
				// consumption value.
				sommaConsumiPerFasce = sommaConsumiPerFasce +	componenteCurrent.getConsumo();
				fasceGas.add(componenteCurrent);
				numOccorrenza = numOccorrenza + 1;


			}

			cfgDTO.setSommaConsumoTotale(sommaConsumiPerFasce);
			cfgDTO.setFasceConsumo(fasceGas);
			return cfgDTO;

		}else if(dg.getConsumi() != null) {

			consumiFattura = dg.getConsumi().getCompetenze();

			Iterator<Consume.DatiGas.Consumi.Competenze> competeceItr = consumiFattura.iterator();

			int numOccorrenza = 0;
			while(competeceItr.hasNext()){

				Consume.DatiGas.Consumi.Competenze competence = competeceItr.next();
				da = new SimpleDateFormat("dd/MM/yyyy").parse(competence.getDataDa());
				a = new SimpleDateFormat("dd/MM/yyyy").parse(competence.getDataA());

				if(numOccorrenza == 0){

					DateFormat formatter = new SimpleDateFormat("ddMMyyyy");
					String compentenzaDa = formatter.format(da);
					int annoRiferimento =  Integer.parseInt(compentenzaDa.substring(4, compentenzaDa.length()));
					cfgDTO.setAnnoRiferimento(annoRiferimento);
				}

				FasceGasDTO componenteCurrent = new FasceGasDTO();
				componenteCurrent.setConsumoDa(da);
				componenteCurrent.setConsumoA(a);
				componenteCurrent.setConsumo(competence.getConsumo());
				sommaConsumiPerFasce = sommaConsumiPerFasce +	componenteCurrent.getConsumo();
				fasceGas.add(componenteCurrent);
				numOccorrenza = numOccorrenza + 1;

			}

			cfgDTO.setSommaConsumoTotale(sommaConsumiPerFasce);
			cfgDTO.setFasceConsumo(fasceGas);
			return cfgDTO;

		}
		else {

			// No FasceGasDTO list is set in this case; the estimator gets only the total.
			cfgDTO.setSommaConsumoTotale(dg.getConsumoAnnuoTotale());
			return cfgDTO;
		}

	}


	/**
	 * Returns null. The estimates of this class come from the StimaEnergia and StimaGas instances
	 * built in calculateConsumes.
	 */
	@Override
	public Map<Integer, ConsumiPerFasciaDTO> getStima(Map<Integer, ConsumiPerFasciaDTO> mapStimePerFasce,
			QueryManager qMan,
			Connection conn) {

		return null;
	}

	/**
	 * Returns null. The selection of adjustment entries here happens in getMapEnergiaDistribution.
	 */
	@Override
	public Map<Integer, ConsumiPerFasciaDTO> executeConguaglio(Map<Integer, ConsumiPerFasciaDTO> mapResult,
			Map<Integer, ConsumiPerFasciaDTO> mapResultConguaglio) {

		return null;
	}

	// le implementazioni specifiche di getStimaGas sono nelle classi stima del gas e dell'energia
	public List<ConsumGasOutputDTO> getStimaGas(ConsumiPerFasciaGasDTO mapResult, Float consumoAnnuoTotale, Consume.DatiGas.InfoQuestionario infoQ, QueryManager qMan,Connection conn) {

		return null;
	}

	// le implementazioni specifiche di getConsumes sono nelle classi stima del gas e dell'energia
	@Override
	public List<ConsumiEnergiaOutputDTO> getConsumes(Float consumoAnnuoTotale,
			Map<Integer, ConsumiPerFasciaDTO> mapStimePerFasce, Map<Integer, ConsumiPerFasciaDTO> mapStimePerFasceConguaglio,
			List<Integer> chiaviRecordDiScostamenti, Map<Integer, ConsumiPerFasciaDTO> mapStimePerFasceConguaglioSostuititi,
			Consume.DatiEnergia.EnelDTO enel, Consume.DatiEnergia.InfoQuestionario infoQ, QueryManager qMan, Connection conn) {

		return null;
	}



	/**
	 * checkRangeConsumes spalma le competenze della richiesta su base mensile
	 * e le riporta al primo e all'ultimo giorno del mese.
	 * @throws Exception 
	 */

	private Consume.DatiEnergia.Consumi checkRangeConsumes(Consume.DatiEnergia datiEnergia, QueryManager qMan, Connection conn) throws Exception{

		String compentenzaDaRequest;
		String compentenzaARequest;
		// Becomes true at the first competence whose years differ, and stays true for the rest of
		// the loop. From then on, even same-year competences go through the cross-year path. At
		// the end it also picks which ordering method runs.
		boolean differentYearManagement = false;
		List<Consume.DatiEnergia.Consumi.Competenze> competenzeRequest;

		Consume.DatiEnergia.Consumi consumiRequest = datiEnergia.getConsumi();

		// With no competence list there is nothing to spread, and the caller gets null.
		if(consumiRequest.getCompetenze() !=null ) {

			competenzeRequest = consumiRequest.getCompetenze();

			//le competenze non devono sovrapporsi
			if(competenzeRequest.size()>0 && checkIfRangeIsCoerent(competenzeRequest) ){


				// Clears the month maps and percentage totals before the first competence; each
				// branch below resets again after spreading, so no totals carry into the next
				// competence. checkIfRangeIsCoerent throws on overlap instead of returning false,
				// so an overlapping request stops before any spreading. An empty list skips the
				// loop and yields a Consumi with no competences.
				resetGlobalVariables();

				for(Consume.DatiEnergia.Consumi.Competenze competenzaRequest : competenzeRequest){

					List<Consume.DatiEnergia.Consumi.Competenze> competenzeRequestLater  = new LinkedList<Consume.DatiEnergia.Consumi.Competenze>();

					compentenzaDaRequest = competenzaRequest.getMeseDa();
					compentenzaARequest = competenzaRequest.getMeseA();

					// Reads the fixed positions of dd/MM/yyyy: "15/03/2021" gives day "15", month
					// "03" and year "2021". Dates without a two-digit day and month would be cut
					// at the wrong places.
					String giornoDaRequest = compentenzaDaRequest.substring(0, 2);
					String giornoARequest = compentenzaARequest.substring(0, 2);
					String meseDaRequest = compentenzaDaRequest.substring(3, 5);
					String meseARequest = compentenzaARequest.substring(3, 5);
					String annoDaRequest = compentenzaDaRequest.substring(6);
					String annoARequest = compentenzaARequest.substring(6);

					//se mese e anno di inizio e fine sono uguali

					if( meseARequest.equals(meseDaRequest) && annoARequest.equals(annoDaRequest)){

						// Handles a competence that starts and ends in the same month of the same
						// year, such as 05/03/2021–20/03/2021. That month is estimated on its own.
						// It either starts the list or is merged, with a day-weighted average,
						// into a stored entry of the same month and year.
						competenzeRequestLater.add(spreadConsumesOnCompetenzeSameYearAndMonth(competenzaRequest,qMan,conn));
						// si fonde con le competenze gia' salvate dello stesso mese
						if(competenzeSpread.size() == 0) competenzeSpread.addAll(competenzeRequestLater);
						else integrateNewCompetenceWithSpreadCompentenceDifferentYear(competenzeRequestLater);
						resetGlobalVariables();

					}else{  //la competenza si estende su piu' mesi

						// Handles a multi-month competence within one year; for example
						// 15/01/2021–10/04/2021 is spread over months 1–4. While the flag is
						// false, a competence whose end month comes before its start month in the
						// same year matches neither this test nor the cross-year test, and adds
						// nothing.
						if(new Integer(meseDaRequest) < new Integer(meseARequest) &&
								new Integer(annoDaRequest).intValue() == new Integer(annoARequest).intValue() &&
								differentYearManagement==false){


							//nessuna competenza ancora salvata
							if(competenzeSpread.size() == 0){

								// The first spread replaces competenzeSpread outright. Its objects
								// are the ones held in competencesOnMonth, which the following
								// reset drops from that map.
								competenzeSpread = spreadConsumesOnDifferentCompetenzeMonthly( meseDaRequest, meseARequest, 
										annoDaRequest,
										compentenzaDaRequest,
										compentenzaARequest,
										competenzaRequest.getConsumoF1(), 
										competenzaRequest.getConsumoF2(),
										competenzaRequest.getConsumoF3(),
										competenzaRequest.getPotenza(),
										competenzaRequest.getTrasporto(),
										qMan,conn);

								resetGlobalVariables();

							}else{

								//integration between competences

								competenzeRequestLater = spreadConsumesOnDifferentCompetenzeMonthly( meseDaRequest, meseARequest, 
										annoDaRequest,
										compentenzaDaRequest,
										compentenzaARequest,
										competenzaRequest.getConsumoF1(), 
										competenzaRequest.getConsumoF2(),
										competenzaRequest.getConsumoF3(),
										competenzaRequest.getPotenza(),
										competenzaRequest.getTrasporto(),
										qMan,conn);

								// Months shared with the stored list are averaged into the stored
								// entries; all other months from both lists are kept.
								integrateNewCompetenceWithSpreadCompentenceDifferentYear(competenzeRequestLater);

								resetGlobalVariables();
							}
						}

						// Applies when the start year is before the end year, as in
						// 15/11/2020–10/02/2021, or to any competence once the flag is set.
						if(new Integer(annoDaRequest) < new Integer(annoARequest) || differentYearManagement){

							differentYearManagement = true;

							if(competenzeSpread.size() == 0){

								competenzeSpread = spreadConsumesOnDifferentCompetenzeYear(competenzaRequest,qMan,conn);
								resetGlobalVariables();

							}else{

								competenzeRequestLater = spreadConsumesOnDifferentCompetenzeYear(competenzaRequest,qMan,conn);
								integrateNewCompetenceWithSpreadCompentenceDifferentYear(competenzeRequestLater);
								resetGlobalVariables();

							}
						}

						//la competenza è compresa nello stesso anno e mese del range inserito precedentemente

						if(new Integer(meseDaRequest).intValue() == new Integer(meseARequest).intValue() && 
								new Integer(annoDaRequest).intValue() == new Integer(annoARequest).intValue() &&
								differentYearManagement==false){

							if(competenzeSpread.size()==0){
								competenzeSpread.add(competenzaRequest);
							}else{	
								//troviamo il range giusto in cui mettere questa nuova competenza
								integrateNewCompetenceWithSpreadCompentence(meseDaRequest,giornoDaRequest,giornoARequest,competenzaRequest);
							}
						}


					}

				}

			}

			//order on month competence list
			if(!differentYearManagement){
				// Picks the ordering by flow: the per-month ordering for same-year spreading, or
				// ordering by start date when any competence crossed years.
				orderListCompentences();
			}else{
				orderListCompetencesDifferentYear();
			}

			// The request's own list is emptied; the spread result goes into a new Consumi
			// instead.
			consumiRequest.getCompetenze().clear();
			Consume.DatiEnergia.Consumi consumiFattura = new Consume.DatiEnergia.Consumi();
			// Each kept competence is stretched to its whole calendar month, while its values keep
			// the partial-month estimate. For example, a start of "15/02/2020" becomes
			// "01/02/2020" with an end of "29/02/2020".
			for (Consume.DatiEnergia.Consumi.Competenze competenza : competenzeSpread) {

				String meseDa = competenza.getMeseDa();
				String meseDaRequest = meseDa.substring(3, 5);
				String annoDaRequest = meseDa.substring(6);

				//modificare date sulla competenza
				competenza.setMeseDa(null);
				competenza.setMeseDa("01/" + meseDaRequest + "/" + annoDaRequest);
				// The day count is at least 28, so the end day written below always has two
				// digits.
				float giorniDelMeseTot = getNumeroOfMonth(new Integer(annoDaRequest),new Integer(meseDaRequest));
				competenza.setMeseA(null);
				competenza.setMeseA((int)giorniDelMeseTot + "/" + meseDaRequest + "/" + annoDaRequest);

			}

			consumiFattura.getCompetenze().addAll(competenzeSpread);
			return consumiFattura;

		}else{
			return null;
		}

	}


	/**
	 * Checks each pair i, j with j >= i both ways: it fails if competence i starts or ends strictly
	 * inside competence j, or if j starts inside i. It never returns false; an overlap throws with
	 * 1-based positions.
	 */
	private boolean checkIfRangeIsCoerent(List<Consume.DatiEnergia.Consumi.Competenze> competenzeRequest) throws StimaException, ParseException {

		// An array gives index access for the pair loops; the indexes are also reported, plus one,
		// in the error message.
		Consume.DatiEnergia.Consumi.Competenze[] competenzeArray = competenzeRequest.toArray(new Consume.DatiEnergia.Consumi.Competenze[0]);

		DateFormat format = new SimpleDateFormat("dd/MM/yyyy");

		for(int i=0; i<competenzeArray.length;i++){

			Consume.DatiEnergia.Consumi.Competenze competenzaBefore = competenzeArray[i];

			// With j equal to i, the strict tests in the first two checks cannot match a range
			// against itself, and the third check excludes that case explicitly.
			for(int j=i; j<competenzeArray.length; j++){

				Consume.DatiEnergia.Consumi.Competenze competenzaAfter = competenzeArray[j];

				// Dates are parsed again for each pair, and a text that cannot be parsed ends the
				// check with a ParseException.
				Date dataDaBefore = format.parse(competenzaBefore.getMeseDa());
				Date dataDaAfter = format.parse(competenzaAfter.getMeseDa());

				Date dataABefore = format.parse(competenzaBefore.getMeseA());
				Date dataAAfter = format.parse(competenzaAfter.getMeseA());


				// The tests are strict, so ranges that only share a boundary day pass. 01/01–31/03
				// followed by 31/03–30/04 is accepted. 01/01–31/03 followed by 15/03–30/04 throws
				// with "numero: 2 ... numero: 1".
				boolean dataDaBeforeBetweendataDaAfterAnddataAAfter = dataDaBefore.after(dataDaAfter) && dataDaBefore.before(dataAAfter);
				boolean dataABeforeBetweendataDaAfterAnddataAAfter = dataABefore.after(dataDaAfter) && dataABefore.before(dataAAfter);
				// la competenza successiva inizia dentro la precedente, anche se ne e' compresa o uguale
				boolean dataDaAfterBetweendataDaBeforeAnddataABefore = j != i && !dataDaAfter.before(dataDaBefore) && dataDaAfter.before(dataABefore);

				//dateDa o dateA sono compresi all'interno di un altro intervallo 
				if(dataDaBeforeBetweendataDaAfterAnddataAAfter ||  dataABeforeBetweendataDaAfterAnddataAAfter || dataDaAfterBetweendataDaBeforeAnddataABefore){

					int rigaBefore = i+1;
					int rigaAfter = j+1;
					throw new StimaException("Il range di competenze numero: " +rigaAfter+ " e' compreso nel range di competenze numero: " + rigaBefore);
				}

			}


		}

		return true;

	}

	/**
	 * 
	 *  Calcolo delle percentuali di consumo per ogni mese partendo dalla curva
	 *  scelta in base al rapporto tra le fasce.
	 *  Su ogni mese del range viene stimato un consumo e le competenze
	 *  mensili vengono restituite in una lista.
	 * 
	 */

	private List<Consume.DatiEnergia.Consumi.Competenze> spreadConsumesOnDifferentCompetenzeMonthly(String meseDaRequest,String meseARequest,String annoDaRequest, String compentenzaDaRequest, String compentenzaARequest,String F1,String F2,String F3,Float potenza,String traporto, QueryManager qMan, Connection conn){

		List<Consume.DatiEnergia.Consumi.Competenze> competencesFilled = null;

		float param = 0;
		float deltaParam = 0;
		String tipoCurva = "";

		// calcolo percentuale proporzione
		if(F1 != null && !F1.isEmpty() && F2 != null && !F2.isEmpty() && F3 != null && !F3.isEmpty()){
			// Example: F1=400, F2=300, F3=300 give 700/1000 = 0.7, a difference of −0.02 and curve
			// "M". F1=500, F2=350, F3=150 give 0.85, a difference of 0.13 and curve "P++".
			param = (new Float(F1)+new Float(F2)) /(new Float(F1)+new Float(F2)+new Float(F3));	
		}
		else
		{
			param = Pstar;
		}

		deltaParam = param - Pstar;


		// Steps of 0.025 around Pstar pick one of nine curve codes, which are passed unchanged to
		// the curve lookup.
		if(deltaParam > 0.10) tipoCurva = "P++"; 	
		if(deltaParam >= 0.075 && deltaParam < 0.10) tipoCurva = "P+";
		if(deltaParam >= 0.05 && deltaParam < 0.075) tipoCurva = "P";
		if(deltaParam >= 0.025 && deltaParam < 0.05) tipoCurva = "M+";
		if(deltaParam >= -0.025 && deltaParam < 0.025) tipoCurva = "M";
		if(deltaParam >= -0.050 && deltaParam < -0.025) tipoCurva = "M-";
		if(deltaParam >= -0.075 && deltaParam < -0.05) tipoCurva = "OP";
		if(deltaParam >= -0.10 && deltaParam < -0.075) tipoCurva = "OP+";
		if(deltaParam < -0.10) tipoCurva = "OP++";


		//costruisce competenze vuote
		buildCompetences(compentenzaDaRequest, compentenzaARequest,potenza,traporto);

		//ricava dal db le percentuali della curva e calcola quelle pesate sui giorni usati
		getInformationsCurve( meseDaRequest, meseARequest, annoDaRequest, tipoCurva,qMan,conn);

		//distribuisce i consumi sulle competenze
		competencesFilled = getDistributionWithCurveInformations(meseDaRequest, annoDaRequest, meseARequest, competencesOnMonth, F1, F2, F3);


		// The three steps run in this order because getInformationsCurve reads the day counts that
		// buildCompetences stores, and the distribution reads both. The caller resets the shared
		// state afterwards.
		return competencesFilled;

	}



	/**
	 * 
	 * buildCompetences costruisce una competenza senza consumi per ogni mese del range
	 * 
	 */

	private void buildCompetences(String compentenzaDaRequest, String compentenzaARequest,Float potenza,String traporto){

		// Same fixed dd/MM/yyyy positions as in checkRangeConsumes.
		String giornoDaRequest = compentenzaDaRequest.substring(0, 2);
		String giornoARequest = compentenzaARequest.substring(0, 2);
		String meseDaRequest = compentenzaDaRequest.substring(3, 5);
		String meseARequest = compentenzaARequest.substring(3, 5);
		String annoDaRequest = compentenzaDaRequest.substring(6);
		String annoARequest = compentenzaARequest.substring(6);

		List<Consume.DatiEnergia.Consumi.Competenze> compentencesWithoutConsumes = new LinkedList<Consume.DatiEnergia.Consumi.Competenze>();

		// Loops over month numbers within the start year; a start month of 1 and an end month of 4
		// build four competences.
		for(int i= new Integer(meseDaRequest); i <=  new Integer(meseARequest);i++){

			Consume.DatiEnergia.Consumi.Competenze competenzaWithoutConsumes = new Consume.DatiEnergia.Consumi.Competenze();

			//se mi trovo sullo stesso mese iniziale
			if(i == new Integer(meseDaRequest)){

				competenzaWithoutConsumes.setMeseDa(compentenzaDaRequest);
				// The month length is written unpadded, which is fine because it is always at
				// least 28.
				competenzaWithoutConsumes.setMeseA(getNumeroOfMonth(new Integer(annoDaRequest), new Integer(meseDaRequest)) + "/" + meseDaRequest + "/" + annoDaRequest);
				competenzaWithoutConsumes.setPotenza(potenza);
				competenzaWithoutConsumes.setTrasporto(traporto);

				int numeroGGMese = getNumeroOfMonth(new Integer(annoDaRequest), new Integer(meseDaRequest));

				//si sottraggono i giorni per ottenere la giusta percentuale

				float giorni= (numeroGGMese - new Integer(giornoDaRequest));

				//rendere inclusivi entrambi
				giorni = giorni + 1;

				// The first month counts from the start day to the month end, both included:
				// 15/01/2021 gives 31 − 15 + 1 = 17 days.
				giorniMeseMap.put(i, (int)giorni); //mese e giorniMese interi

				// Stored by month number so the distribution can fill the same object later.
				competencesOnMonth.put(i, competenzaWithoutConsumes);

			}else if(i == new Integer(meseARequest)){

				competenzaWithoutConsumes.setMeseDa("01" + "/" + meseARequest + "/" + annoARequest);
				competenzaWithoutConsumes.setMeseA(compentenzaARequest);
				competenzaWithoutConsumes.setPotenza(potenza);
				competenzaWithoutConsumes.setTrasporto(traporto);

				int numeroGGMese = getNumeroOfMonth(new Integer(annoARequest), new Integer(meseARequest));

				//se la data di fine è a fine mese allora i gioni sono quelli totali del mese 
				if(numeroGGMese - new Integer(giornoARequest) == 0){

					// For the last month the count equals the end day: 10/04/2021 gives 10, and
					// 30/04/2021 gives the full 30.
					giorniMeseMap.put(i, numeroGGMese);

				}else{

					giorniMeseMap.put(i, new Integer(giornoARequest));
				}

				competencesOnMonth.put(i, competenzaWithoutConsumes);

			}else{

				// Middle months span the whole month. Months 1–9 are zero-padded so that
				// substring(3, 5) still reads the month later.
				if(i<=9) competenzaWithoutConsumes.setMeseDa("01/0" + i + "/" + annoDaRequest);
				else{
					competenzaWithoutConsumes.setMeseDa("01/" + i + "/" + annoDaRequest);
				}

				if(i<=9) competenzaWithoutConsumes.setMeseA(getNumeroOfMonth(new Integer(annoDaRequest), new Integer(i)) +"/"+ "0" + i + "/"  + annoDaRequest);
				else{
					competenzaWithoutConsumes.setMeseA(getNumeroOfMonth(new Integer(annoDaRequest), new Integer(i)) +"/"+ i + "/"  + annoDaRequest);
				}

				competenzaWithoutConsumes.setPotenza(potenza);
				competenzaWithoutConsumes.setTrasporto(traporto);

				int numeroGGMese = getNumeroOfMonth(new Integer(annoDaRequest), new Integer(i));

				giorniMeseMap.put(i, numeroGGMese);

				competencesOnMonth.put(i, competenzaWithoutConsumes);

			}

			compentencesWithoutConsumes.add(competenzaWithoutConsumes);

		}



	}

	/**
	 * getInformationsCurve recupera dal db le percentuali di consumo della curva per ogni mese
	 * e le pesa sui giorni usati del mese rispetto ai giorni totali.
	 * 
	 */

	private void getInformationsCurve(String meseDaRequest, String meseARequest, String annoDaRequest,String tipoDescCurve, QueryManager qMan, Connection conn){

		// istanza del modulo di stima
		StimaService stimaEnergiaService = new StimaEnergia(configurazioneDb); // interfaccia su modulo stima


		// Runs one lookup per month number. Every month is taken in annoDaRequest, which matches a
		// range that stays within one year.
		for(int i= new Integer(meseDaRequest); i <=  new Integer(meseARequest);i++){

			Float F1=0f,F2=0f,F3=0f;

			//effettua la query e popola l'array list
			try {

				// An empty result, a missing column or a value that does not parse throws inside
				// the try and is printed. That month then gets no entry in either map and adds
				// nothing to the totals.
				List<Map<String, Object>> rows = stimaEnergiaService.getPercByTipoCurvaAndMese(tipoDescCurve, i, qMan, conn);

				// qui basta prendere SOLO la prima riga
				F1 = (Float.parseFloat(rows.get(0).get("ecc_percF1").toString()));
				F2 = (Float.parseFloat(rows.get(0).get("ecc_percF2").toString()));
				F3 = (Float.parseFloat(rows.get(0).get("ecc_percF3").toString()));

				// A new array is made for each month because the map stores the reference; reusing
				// one array would leave every month pointing to the last values.
				percCurvaF1F2F3 = new float[3];

				percCurvaF1F2F3[0] = F1;
				percCurvaF1F2F3[1] = F2;
				percCurvaF1F2F3[2] = F3;


				// la seguente mappa va integrata
				perGiorniPerceCurvaMeseMap.put(i+"-"+annoDaRequest, percCurvaF1F2F3); 

				// recupera i giorni utilizzati
				float giorniDelMeseUsati = giorniMeseMap.get(i);
				// recupera il numero totale giorni del mese
				float giorniDelMeseTot = getNumeroOfMonth(new Integer(annoDaRequest), i);

				//Percentuale mensile per il numero di giorni
				// calcolo giorni usati x percentuali attuali

                float perGiorniMeseCurvaF1 = F1*(giorniDelMeseUsati/giorniDelMeseTot);
                float perGiorniMeseCurvaF2 = F2*(giorniDelMeseUsati/giorniDelMeseTot);
                float perGiorniMeseCurvaF3 = F3*(giorniDelMeseUsati/giorniDelMeseTot);


                // Example: January covered for 17 of 31 days with a curve F1 of 8.0 adds 8.0 × 17
                // / 31 ≈ 4.39 to totPercF1.
                totPercF1 = totPercF1 + perGiorniMeseCurvaF1;
                totPercF2 = totPercF2 + perGiorniMeseCurvaF2;
                totPercF3 = totPercF3 + perGiorniMeseCurvaF3;


                percF1F2F3 = new float[3];

                percF1F2F3[0] = perGiorniMeseCurvaF1;
                percF1F2F3[1] = perGiorniMeseCurvaF2;
                percF1F2F3[2] = perGiorniMeseCurvaF3;

                // la seguente mappa va integrata
                perGiorniMeseMap.put(i+"-"+annoDaRequest, percF1F2F3); 

            } catch (Exception e) {
                e.printStackTrace();
            }
		}


	}



	/**
	 * getDistributionWithCurveInformations distribuisce i consumi F1, F2, F3 sui mesi del range
	 * 
	 */

	private List<Consume.DatiEnergia.Consumi.Competenze> getDistributionWithCurveInformations(String meseDaRequest, String annoDaRequest, String meseARequest,Map<Integer, Consume.DatiEnergia.Consumi.Competenze>  compentenzeWithoutConsumes, String F1,String F2, String F3){

		List<Consume.DatiEnergia.Consumi.Competenze> competencesFilled = new LinkedList<Consume.DatiEnergia.Consumi.Competenze>();

		for(int i= new Integer(meseDaRequest); i <=  new Integer(meseARequest);i++){

			// The competence objects built by buildCompetences are filled in place, so the
			// returned list holds those same objects.
			Consume.DatiEnergia.Consumi.Competenze compentece = compentenzeWithoutConsumes.get(i);

			float [] percOnStrips = perGiorniMeseMap.get(i+"-"+annoDaRequest);// ritorna un array di 3 elementi di float (F1,F2,F3)

			 
			float F1Value =  0;
			if(F1 != null && !F1.isEmpty())
			{	
				// First step: the band total is shared out by the month's day-weighted percentage
				// over the sum for the whole range. With January at 4.39 and a full February at
				// 10.0, totPercF1 is 14.39, so F1 = 1000 gives about 305 and 695.
				F1Value = (Float.parseFloat(F1)) * (percOnStrips[0]/totPercF1);			
				compentece.setConsumoF1(String.valueOf(F1Value));
			}	
			else
			{
				// An empty band stays an empty string, which the later merge and classification
				// steps read as a missing band.
				compentece.setConsumoF1("");	
			}			
								
			float F2Value =  0; 
			if(F2 != null && !F2.isEmpty())		
			{	
				F2Value = (Float.parseFloat(F2))*(percOnStrips[1]/totPercF2);
				compentece.setConsumoF2(String.valueOf(F2Value));
			}
			else
			{
				compentece.setConsumoF2("");	
			}			
			
			float F3Value = 0;
			if(F3 != null && !F3.isEmpty())
			{
				F3Value = (Float.parseFloat(F3))*(percOnStrips[2]/totPercF3);;
				compentece.setConsumoF3(String.valueOf(F3Value));
			}
			else
			{
				compentece.setConsumoF3("");	
			}		

			// Every spread competence is marked with the same data type, whatever type the
			// original competence had.
			compentece.setTipoDato("CONGUAGLIO_PREC_GEST"); //dato stimato

			// applicazione della percentuale della curva 
			float [] prcCurvaMese = perGiorniPerceCurvaMeseMap.get(i+"-"+annoDaRequest);// ritorna un array di 3 elementi di float (F1,F2,F3)

			// proporzione tra i consumi
			if(F1 != null && !F1.isEmpty()){
				// The second step multiplies by the raw percentage over the day-weighted one, so
				// the final value is total × raw percentage / totPercF1. January becomes 1000 ×
				// 8.0 / 14.39 ≈ 556, while the full February stays about 695.
				F1Value = (F1Value*prcCurvaMese[0] )/(percOnStrips[0]);
				compentece.setConsumoF1(String.valueOf(F1Value));
			}
			if(F2 != null && !F2.isEmpty()){
				F2Value = (F2Value*prcCurvaMese[1] )/(percOnStrips[1]);
				compentece.setConsumoF2(String.valueOf(F2Value));
			}
			if(F3 != null && !F3.isEmpty()){
				F3Value = (F3Value*prcCurvaMese[2] )/(percOnStrips[2]);
				compentece.setConsumoF3(String.valueOf(F3Value));
			}

			competencesFilled.add(compentece);

		}

		return competencesFilled;

	}

	/**
	 * 
	 *  Calcolo delle percentuali di consumo per ogni mese partendo dalla curva
	 *  scelta in base al rapporto tra le fasce.
	 *  Spezzo il range su cui viene fatto il calcolo della stima su piu' mesi
	 *  (max 12 in uscita)
	 * @throws ParseException 
	 * 
	 */

	private List<Consume.DatiEnergia.Consumi.Competenze> spreadConsumesOnDifferentCompetenzeYear(Consume.DatiEnergia.Consumi.Competenze competenzaRequest, QueryManager qMan, Connection conn) throws ParseException{

		List<Consume.DatiEnergia.Consumi.Competenze> competencesFilled = null;

		// The band strings are compared with equals further down, so they must be non-null; an
		// empty string means the band is missing.
		String F1 = competenzaRequest.getConsumoF1();
		String F2 = competenzaRequest.getConsumoF2();
		String F3 = competenzaRequest.getConsumoF3();

		String competenzaDa = competenzaRequest.getMeseDa();
		String competenzaA = competenzaRequest.getMeseA();

		float param = 0;
		float deltaParam = 0;
		String tipoCurva = "";

		// calcolo percentuale proporzione
		if(!F1.equals("") && !F2.equals("") && !F3.equals(""))
		{
			// Same ratio and curve choice as in the within-year spreading.
			param = (new Float(F1)+new Float(F2)) /(new Float(F1)+new Float(F2)+new Float(F3));	
		} 
		else {
			param = Pstar;
		}

		deltaParam = param - Pstar;

		if(deltaParam > 0.10) tipoCurva = "P++"; 	
		if(deltaParam >= 0.075 && deltaParam < 0.10) tipoCurva = "P+";
		if(deltaParam >= 0.05 && deltaParam < 0.075) tipoCurva = "P";
		if(deltaParam >= 0.025 && deltaParam < 0.05) tipoCurva = "M+";
		if(deltaParam >= -0.025 && deltaParam < 0.025) tipoCurva = "M";
		if(deltaParam >= -0.050 && deltaParam < -0.025) tipoCurva = "M-";
		if(deltaParam >= -0.075 && deltaParam < -0.05) tipoCurva = "OP";
		if(deltaParam >= -0.10 && deltaParam < -0.075) tipoCurva = "OP+";
		if(deltaParam < -0.10) tipoCurva = "OP++";

		//costruisce competenze vuote
		buildCompetencesDifferentYear(competenzaDa, competenzaA, competenzaRequest.getPotenza(), competenzaRequest.getTrasporto());

		//ricava dal db le percentuali della curva e calcola quelle pesate sui giorni usati
		getInformationsCurveDifferentYear( tipoCurva, qMan, conn);

		//distribuisce i consumi sulle competenze
		competencesFilled = getDistributionWithCurveInformationsDifferentYear(F1, F2, F3);

		// Same three-step order as the within-year spreading, but working on the "yyyy-MM" maps.
		return competencesFilled;

	}


	/**
	 * 
	 * buildCompetencesDifferentYear costruisce una competenza senza consumi per ogni mese del range
	 * @throws ParseException 
	 * 
	 */

	private void buildCompetencesDifferentYear(String compentenzaDaRequest, String compentenzaARequest, Float potenza, String trasporto) throws ParseException{

		DateFormat format = new SimpleDateFormat("dd/MM/yyyy");

		// The dates are parsed so that Calendar can step through them month by month.
		Date dataDa = format.parse(compentenzaDaRequest);
		Date dataA = format.parse(compentenzaARequest);

		Calendar dataDaCalendar = Calendar.getInstance();
		Calendar dataACalendar = Calendar.getInstance();

		dataDaCalendar.setTime(dataDa);
		dataACalendar.setTime(dataA);

		// Position counter: 0 for the start month, then one more per month. It is used as the
		// ordering key in mapCompetenceToBeOrder.
		int primo = 0;

		// Walk example for 15/11/2020–10/02/2021: November (position 0, days 15–30, 16 days),
		// December (1, 31 days), January (2, 31 days). Then 15/02/2021 is no longer before the
		// end, and the final block adds February (3, days 01–10, 10 days).
		while(dataDaCalendar.before(dataACalendar)){

			String strdate = null;

			strdate = format.format(dataDaCalendar.getTime());

			String giornoDaCalendar = strdate.substring(0, 2);
			String meseDaCalendar = strdate.substring(3, 5);
			String annoDaCalendar = strdate.substring(6);

			//controllare che il calendar che stiamo andando a costruire non superi la data
			//finale

			String strdateA = null;

			strdateA= format.format(dataACalendar.getTime());
			String meseACalendarY = strdateA.substring(3, 5);
			String annoACalendarY = strdateA.substring(6);

			//appena arrivo al mese della data finale mi fermo

			if(meseDaCalendar.equals(meseACalendarY) && annoDaCalendar.equals(annoACalendarY))break;


			Consume.DatiEnergia.Consumi.Competenze competenzaOnDifferentYearRange = new Consume.DatiEnergia.Consumi.Competenze();

			if(primo== 0){

				competenzaOnDifferentYearRange.setMeseDa(strdate);
				int numGiorniMese = getNumeroOfMonth(new Integer (annoDaCalendar),new Integer(meseDaCalendar));
				competenzaOnDifferentYearRange.setMeseA(numGiorniMese+"/"+meseDaCalendar+"/"+annoDaCalendar);
				// Months built in the loop carry the estimated data type here; the final month
				// gets it later, from the distribution.
				competenzaOnDifferentYearRange.setTipoDato("CONGUAGLIO_PREC_GEST");
				competenzaOnDifferentYearRange.setPotenza(potenza);
				competenzaOnDifferentYearRange.setTrasporto(trasporto);
				
				//la competenza comincia dal primo del mese o in un giorno diverso?
				if(new Integer(giornoDaCalendar) > 1){

					// The first month is counted from the start day, inclusive. A start on the 1st
					// counts the whole month.
					int numeriGiorniEffettivi = new Integer(getNumeroOfMonth(new Integer (annoDaCalendar),new Integer(meseDaCalendar))) - new Integer(giornoDaCalendar);
					giorniMeseDifferentYearMap.put(annoDaCalendar+"-"+meseDaCalendar, numeriGiorniEffettivi + 1);//tengo conto anche dell'ultimo giorno che è da includere


				}else{

					giorniMeseDifferentYearMap.put(annoDaCalendar+"-"+meseDaCalendar, new Integer(getNumeroOfMonth(new Integer (annoDaCalendar),new Integer(meseDaCalendar))));


				}

				competencesOnMonthAndYear.put(annoDaCalendar+"-"+meseDaCalendar, competenzaOnDifferentYearRange);
				mapCompetenceToBeOrder.put(primo, annoDaCalendar+"-"+meseDaCalendar);

			}else{

				competenzaOnDifferentYearRange.setMeseDa("01/"+meseDaCalendar+"/"+annoDaCalendar);
				int numGiorniMese = getNumeroOfMonth(new Integer (annoDaCalendar),new Integer(meseDaCalendar));
				competenzaOnDifferentYearRange.setMeseA(numGiorniMese+"/"+meseDaCalendar+"/"+annoDaCalendar);
				competenzaOnDifferentYearRange.setTipoDato("CONGUAGLIO_PREC_GEST");
				competenzaOnDifferentYearRange.setPotenza(potenza);
				competenzaOnDifferentYearRange.setTrasporto(trasporto);

				giorniMeseDifferentYearMap.put(annoDaCalendar+"-"+meseDaCalendar, numGiorniMese);
				competencesOnMonthAndYear.put(annoDaCalendar+"-"+meseDaCalendar, competenzaOnDifferentYearRange);
				mapCompetenceToBeOrder.put(primo, annoDaCalendar+"-"+meseDaCalendar);
			}


			// Calendar moves one month and clamps the day to the month length; for example
			// 31/01/2020 becomes 29/02/2020, and the shorter day then carries on. The day matters
			// only for the first month and for the loop test.
			dataDaCalendar.add(Calendar.MONTH,1);
			primo++;

		}

		//fill last competence with the last information
		String strdate = null;
		strdate = format.format(dataDaCalendar.getTime());
		String meseDaCalendar = strdate.substring(3, 5);
		String annoDaCalendar = strdate.substring(6);

		String findate = null;
		findate = format.format(dataACalendar.getTime());

		String meseFine = findate.substring(3, 5);

		String annoFine = findate.substring(6);

		// The walk stops either on the break or when the running date passes the end date, and in
		// both cases it stands in the end month. This block therefore adds the last, possibly
		// partial, month at the next position.
		if(meseDaCalendar.equals(meseFine) && annoDaCalendar.equals(annoFine)){

			Consume.DatiEnergia.Consumi.Competenze competenzaOnDifferentYearRange = new Consume.DatiEnergia.Consumi.Competenze();

			String enddate = null;
			enddate= format.format(dataACalendar.getTime());
			String giornoACalendar = enddate.substring(0, 2);
			String meseACalendar = enddate.substring(3, 5);
			String annoACalendar = enddate.substring(6);

			int numGiorniMese = getNumeroOfMonth(new Integer (annoACalendar),new Integer(meseACalendar));
			// An end before the month's last day covers days 1 to the end day; an end on the last
			// day covers the whole month.
			if(new Integer(giornoACalendar) < numGiorniMese){

				competenzaOnDifferentYearRange.setMeseDa("01/"+meseACalendar+"/"+annoACalendar);
				competenzaOnDifferentYearRange.setMeseA(giornoACalendar+"/"+meseACalendar+"/"+annoACalendar);

				competenzaOnDifferentYearRange.setPotenza(potenza);
				competenzaOnDifferentYearRange.setTrasporto(trasporto);

				giorniMeseDifferentYearMap.put(annoACalendar+"-"+meseACalendar, new Integer(giornoACalendar));
				competencesOnMonthAndYear.put(annoACalendar+"-"+meseACalendar, competenzaOnDifferentYearRange);

				mapCompetenceToBeOrder.put(primo, annoACalendar+"-"+meseACalendar);


			}else if(new Integer(giornoACalendar) == numGiorniMese){

				competenzaOnDifferentYearRange.setMeseDa("01/"+meseACalendar+"/"+annoACalendar);
				competenzaOnDifferentYearRange.setMeseA(numGiorniMese+"/"+meseACalendar+"/"+annoACalendar);

				competenzaOnDifferentYearRange.setPotenza(potenza);
				competenzaOnDifferentYearRange.setTrasporto(trasporto);

				giorniMeseDifferentYearMap.put(annoACalendar+"-"+meseACalendar, numGiorniMese);
				competencesOnMonthAndYear.put(annoACalendar+"-"+meseACalendar, competenzaOnDifferentYearRange);

				mapCompetenceToBeOrder.put(primo, annoACalendar+"-"+meseACalendar);

			}
		}



	}

	/**
	 * getInformationsCurveDifferentYear recupera dal db le percentuali di consumo della curva per ogni
	 * mese e anno e le pesa sui giorni usati del mese rispetto ai giorni totali.
	 * 
	 */

	private void getInformationsCurveDifferentYear(String tipoDescCurve, QueryManager qMan, Connection conn){

		Float F1 = 0f, F2 = 0f, F3 = 0f;

		// Loops over every prepared month. Only sums and per-key entries are built here, so the
		// order of the keys does not matter.
		for(String annoMese : competencesOnMonthAndYear.keySet()){

			// istanza per il modulo di stima energia
			StimaService stimaEnergiaService = new StimaEnergia(configurazioneDb);

			String[] informationsAnnoMese = annoMese.split("-");

			//effettua la query e popola l'array list
			try {

				// The lookup is by month number only: "2021-02" queries month 2 and its results
				// are stored under "02-2021".
				List<Map<String, Object>> rows = stimaEnergiaService.getPercByTipoCurvaAndMese(tipoDescCurve, Integer.parseInt(informationsAnnoMese[1]), qMan, conn);

				// percentuali
				F1 = (Float.parseFloat(rows.get(0).get("ecc_percF1").toString()));
				F2 = (Float.parseFloat(rows.get(0).get("ecc_percF2").toString()));
				F3 = (Float.parseFloat(rows.get(0).get("ecc_percF3").toString()));

				percCurvaF1F2F3 = new float[3];

				// settaggio in un array
				percCurvaF1F2F3[0] = F1;
				percCurvaF1F2F3[1] = F2;
				percCurvaF1F2F3[2] = F3;

				// la seguente mappa va integrata
				perGiorniPerceCurvaMeseMap.put(informationsAnnoMese[1]+"-"+informationsAnnoMese[0], percCurvaF1F2F3); 


				// recupera i giorni utilizzati
				float giorniDelMeseUsati = giorniMeseDifferentYearMap.get(annoMese);
				// recupera il numero totale giorni del mese
				float giorniDelMeseTot = getNumeroOfMonth(new Integer (informationsAnnoMese[0]),new Integer(informationsAnnoMese[1]));

                // Weighted by covered over total days. In the single-month flow this same code
                // runs for exactly one month.
                float perGiorniMeseCurvaF1 = F1*(giorniDelMeseUsati/giorniDelMeseTot);
                float perGiorniMeseCurvaF2 = F2*(giorniDelMeseUsati/giorniDelMeseTot);
                float perGiorniMeseCurvaF3 = F3*(giorniDelMeseUsati/giorniDelMeseTot);


                totPercF1 = totPercF1 + perGiorniMeseCurvaF1;
                totPercF2 = totPercF2 + perGiorniMeseCurvaF2;
                totPercF3 = totPercF3 + perGiorniMeseCurvaF3;

                // array percentuali
                percF1F2F3 = new float[3];
                percF1F2F3[0] = perGiorniMeseCurvaF1;
                percF1F2F3[1] = perGiorniMeseCurvaF2;
                percF1F2F3[2] = perGiorniMeseCurvaF3;

                // la seguente mappa va integrata
                perGiorniMeseMap.put(informationsAnnoMese[1]+"-"+informationsAnnoMese[0], percF1F2F3); 

            } catch (Exception e) {
                e.printStackTrace();
            }
		}


	}

	/**
	 * getDistributionWithCurveInformationsDifferentYear distribuisce i consumi F1, F2, F3
	 * sugli ultimi 12 mesi del range
	 * 
	 */

	private List<Consume.DatiEnergia.Consumi.Competenze> getDistributionWithCurveInformationsDifferentYear(String F1, String F2, String F3){

		List<Consume.DatiEnergia.Consumi.Competenze> competencesFilled = new LinkedList<Consume.DatiEnergia.Consumi.Competenze>();

		int sizeOfCompetencePeriod = mapCompetenceToBeOrder.size();
		int startToPusOutIndex = 0;
		int ultimoIndex = 0;

		// Keeps the last 12 positions. With 15 months, positions 3–14 are emitted and positions
		// 0–2 are dropped, while the totals still include the dropped months.
		if(sizeOfCompetencePeriod > 12){

			startToPusOutIndex = sizeOfCompetencePeriod - 12;
			ultimoIndex = sizeOfCompetencePeriod;

		}else if (sizeOfCompetencePeriod <= 12){

			ultimoIndex = sizeOfCompetencePeriod;

		}

		for(int index=startToPusOutIndex; index < ultimoIndex; index++){

			// The order comes from the positions in mapCompetenceToBeOrder, not from the iteration
			// order of competencesOnMonthAndYear.
			String keyCompetencesOnMonthAndYear = mapCompetenceToBeOrder.get(index);
			String[] informationsAnnoMese = keyCompetencesOnMonthAndYear.split("-");

			Consume.DatiEnergia.Consumi.Competenze compentece = competencesOnMonthAndYear.get(keyCompetencesOnMonthAndYear);

			float [] percOnStrips = perGiorniMeseMap.get(informationsAnnoMese[1]+"-"+informationsAnnoMese[0]);// ritorna un array di 3 elementi di float (F1,F2,F3)

			// F1 is parsed without an emptiness check, so this path needs an F1 value; F2 and F3
			// may be empty.
			float F1Value =  (Float.parseFloat(F1)) * (percOnStrips[0]/totPercF1);
			float F2Value =  0;
			float F3Value =  0;
			compentece.setConsumoF1(String.valueOf(F1Value));
			if(!F2.equals("")){
				F2Value = (Float.parseFloat(F2))*(percOnStrips[1]/totPercF2);
				compentece.setConsumoF2(String.valueOf(F2Value));}
			else{ compentece.setConsumoF2("");}

			if(!F3.equals("")){
				F3Value = (Float.parseFloat(F3))*(percOnStrips[2]/totPercF3);
				compentece.setConsumoF3(String.valueOf(F3Value));
			}
			else{
				compentece.setConsumoF3("");
			}


			compentece.setTipoDato("CONGUAGLIO_PREC_GEST"); //dato stimato,

			// applicazione della percentuale della curva 
			float [] prcCurvaMese = perGiorniPerceCurvaMeseMap.get(informationsAnnoMese[1]+"-"+informationsAnnoMese[0]);// ritorna un array di 3 elementi di float (F1,F2,F3)

			// proporzione tra i consumi
			F1Value = (F1Value*prcCurvaMese[0] )/(percOnStrips[0]);
			compentece.setConsumoF1(String.valueOf(F1Value));
			if(!F2.equals("")){
				F2Value = (F2Value*prcCurvaMese[1] )/(percOnStrips[1]);
				compentece.setConsumoF2(String.valueOf(F2Value));
			}
			if(!F3.equals("")){
				F3Value = (F3Value*prcCurvaMese[2] )/(percOnStrips[2]);
				compentece.setConsumoF3(String.valueOf(F3Value));
			}

			competencesFilled.add(compentece);

		}

		return competencesFilled;

	}

	/**
	 * Distribuisce i consumi F1, F2, F3 sulla competenza di un singolo mese
	 * usando le percentuali della curva, e imposta potenza e trasporto.
	 * 
	 */

	private Consume.DatiEnergia.Consumi.Competenze getDistributionWithCurveInformationsSameYearAndMonth(String F1, String F2, String F3, String mese,Float potenza,String tariffaTrasporto){

		// The key is the month number taken from meseDa ("03" gives 3), which matches how
		// buildCompetencesSameYearAndMonth stored it.
		String keyCompetencesOnMonthAndYear= mapCompetenceToBeOrder.get(new Integer(mese));
		String[] informationsAnnoMese = keyCompetencesOnMonthAndYear.split("-");

		Consume.DatiEnergia.Consumi.Competenze compentece = competencesOnMonthAndYear.get(keyCompetencesOnMonthAndYear);

		float [] percOnStrips = perGiorniMeseMap.get(informationsAnnoMese[1]+"-"+informationsAnnoMese[0]);// ritorna un array di 3 elementi di float (F1,F2,F3)

		// With a single month, totPercF1 equals this month's weighted value, so the first step
		// gives back the whole band total.
		float F1Value =  (Float.parseFloat(F1)) * (percOnStrips[0]/totPercF1);
		float F2Value =  0;
		float F3Value =  0;

		compentece.setConsumoF1(String.valueOf(F1Value));

		if(!F2.equals("")){
			F2Value = (Float.parseFloat(F2))*(percOnStrips[1]/totPercF2);
			compentece.setConsumoF2(String.valueOf(F2Value));
		}
		else{ compentece.setConsumoF2("");}

		if(!F3.equals("")){

			F3Value = (Float.parseFloat(F3))*(percOnStrips[2]/totPercF3);
			compentece.setConsumoF3(String.valueOf(F3Value));

		}else{

			compentece.setConsumoF3("");
		}

		compentece.setTipoDato("CONGUAGLIO_PREC_GEST");

		// applicazione della percentuale della curva 
		float [] prcCurvaMese = perGiorniPerceCurvaMeseMap.get(informationsAnnoMese[1]+"-"+informationsAnnoMese[0]);// ritorna un array di 3 elementi di float (F1,F2,F3)

		// proporzione tra i consumi
		F1Value = (F1Value*prcCurvaMese[0] )/(percOnStrips[0]);
		// The second step then scales by full over covered days. 10/03–20/03 covers 11 of 31 days,
		// so F1 = 110 becomes 110 × 31 / 11 = 310, an estimate for the whole month.
		compentece.setConsumoF1(String.valueOf(F1Value));
		if(!F2.equals("")){
			F2Value = (F2Value*prcCurvaMese[1] )/(percOnStrips[1]);
			compentece.setConsumoF2(String.valueOf(F2Value));
		}
		if(!F3.equals("")){
			F3Value = (F3Value*prcCurvaMese[2] )/(percOnStrips[2]);
			compentece.setConsumoF3(String.valueOf(F3Value));
		}


		// Potenza and trasporto are copied here because the single-month build does not set them.
		compentece.setPotenza(potenza);
		compentece.setTrasporto(tariffaTrasporto);


		return compentece;

	}



	/**
	 * 
	 *  Stima dei consumi per una competenza che inizia e finisce nello stesso mese
	 *  dello stesso anno.
	 * @throws ParseException 
	 * 
	 */

	private Consume.DatiEnergia.Consumi.Competenze spreadConsumesOnCompetenzeSameYearAndMonth(Consume.DatiEnergia.Consumi.Competenze competenzaRequest, QueryManager qMan, Connection conn) throws ParseException{

		Consume.DatiEnergia.Consumi.Competenze competencesFilled = null;

		String F1 = competenzaRequest.getConsumoF1();
		String F2 = competenzaRequest.getConsumoF2();
		String F3 = competenzaRequest.getConsumoF3();

		String competenzaDa = competenzaRequest.getMeseDa();
		String competenzaA = competenzaRequest.getMeseA();


		// Gives the two-digit month, for example "03", later used to find the built competence.
		String meseDaRequest = competenzaDa.substring(3, 5);//si trova all'indice 3 ed inclusivo

		float param = 0;
		float deltaParam = 0;
		String tipoCurva = "";

		// calcolo percentuale proporzione
		if(!F1.equals("") && !F2.equals("") && !F3.equals("")){

			param = (new Float(F1)+new Float(F2)) /(new Float(F1)+new Float(F2)+new Float(F3));	

		}else {

			param = Pstar;

		}


		deltaParam = param - Pstar;


		if(deltaParam > 0.10) tipoCurva = "P++";
		if(deltaParam >= 0.075 && deltaParam < 0.10) tipoCurva = "P+";
		if(deltaParam >= 0.05 && deltaParam < 0.075) tipoCurva = "P";
		if(deltaParam >= 0.025 && deltaParam < 0.05) tipoCurva = "M+";
		if(deltaParam >= -0.025 && deltaParam < 0.025) tipoCurva = "M";
		if(deltaParam >= -0.050 && deltaParam < -0.025) tipoCurva = "M-";
		if(deltaParam >= -0.075 && deltaParam < -0.05) tipoCurva = "OP";
		if(deltaParam >= -0.10 && deltaParam < -0.075) tipoCurva = "OP+";
		if(deltaParam < -0.10) tipoCurva = "OP++";

		//costruisce competenze vuote
		buildCompetencesSameYearAndMonth(competenzaDa, competenzaA);
		//ricava dal db le percentuali della curva e calcola quelle pesate sui giorni usati
		getInformationsCurveDifferentYear( tipoCurva, qMan, conn);
		//distribuisce i consumi sulla competenza
		competencesFilled = getDistributionWithCurveInformationsSameYearAndMonth(F1, F2, F3, meseDaRequest, competenzaRequest.getPotenza(), competenzaRequest.getTrasporto());

		// Reuses the cross-year curve step, which reads the "yyyy-MM" maps. Because the caller
		// resets before each competence, those maps hold only this one month.
		return competencesFilled;

	}


	/**
	 * 
	 * buildCompetencesSameYearAndMonth costruisce la competenza senza consumi del singolo mese
	 * 
	 */


	private void buildCompetencesSameYearAndMonth(String compentenzaDaRequest, String compentenzaARequest) throws ParseException{


		DateFormat format = new SimpleDateFormat("dd/MM/yyyy");

		// Parsing and then formatting gives two-digit day and month fields for the substrings
		// below.
		Date dataDa = format.parse(compentenzaDaRequest);
		Date dataA = format.parse(compentenzaARequest);

		Calendar dataDaCalendar = Calendar.getInstance();
		Calendar dataACalendar = Calendar.getInstance();

		dataDaCalendar.setTime(dataDa);
		dataACalendar.setTime(dataA);

		String strdate = null;

		strdate = format.format(dataDaCalendar.getTime());

		String giornoDaCalendar = strdate.substring(0, 2);
		String meseDaCalendar = strdate.substring(3, 5);
		String annoDaCalendar = strdate.substring(6);


		String findate = null;
		findate = format.format(dataACalendar.getTime());

		String meseFine = findate.substring(3, 5);
		String annoFine = findate.substring(6);

		if(meseDaCalendar.equals(meseFine) && annoDaCalendar.equals(annoFine)){

			Consume.DatiEnergia.Consumi.Competenze competenzaOnDifferentYearRange = new Consume.DatiEnergia.Consumi.Competenze();

			String enddate = null;
			enddate= format.format(dataACalendar.getTime());
			String giornoACalendar = enddate.substring(0, 2);
			String meseACalendar = enddate.substring(3, 5);
			String annoACalendar = enddate.substring(6);

			int numGiorniMese = getNumeroOfMonth(new Integer (annoACalendar),new Integer(meseACalendar));

			//se c'è un offset all'inizio e la competenza finisce a fine mese
			//allora si calcolano i giorni dall'inizio a fine mese

			if(new Integer(giornoDaCalendar) > 1 && new Integer(giornoACalendar) == numGiorniMese){

				// A start after the 1st with an end on the last day gives 10/03–31/03 as 31 − 10 +
				// 1 = 22 days.
				competenzaOnDifferentYearRange.setMeseDa(giornoDaCalendar+"/"+meseACalendar+"/"+annoACalendar);
				competenzaOnDifferentYearRange.setMeseA(giornoACalendar+"/"+meseACalendar+"/"+annoACalendar);

				giorniMeseDifferentYearMap.put(annoACalendar+"-"+meseACalendar, (new Integer(numGiorniMese) - new Integer(giornoDaCalendar)) + 1);
				competencesOnMonthAndYear.put(annoACalendar+"-"+meseACalendar, competenzaOnDifferentYearRange);

				// In the single-month flow the key is the month number, not a position.
				// getDistributionWithCurveInformationsSameYearAndMonth reads it back with the
				// month parsed from meseDa.
				mapCompetenceToBeOrder.put(new Integer(meseACalendar), annoACalendar+"-"+meseACalendar);


			}

			//sia la data iniziale che quella finale sono decentrate rispetto 
			//al limite del mese -> in questo caso vengono calcolati solo i giorni della competenza in quel mese
			if(new Integer(giornoDaCalendar) > 1 && new Integer(giornoACalendar) < numGiorniMese){

				competenzaOnDifferentYearRange.setMeseDa(giornoDaCalendar+"/"+meseACalendar+"/"+annoACalendar);
				competenzaOnDifferentYearRange.setMeseA(giornoACalendar+"/"+meseACalendar+"/"+annoACalendar);

				// Example: 10/03 to 20/03 gives 11 days.
				giorniMeseDifferentYearMap.put(annoACalendar+"-"+meseACalendar, (new Integer(giornoACalendar) - new Integer(giornoDaCalendar)) + 1);
				competencesOnMonthAndYear.put(annoACalendar+"-"+meseACalendar, competenzaOnDifferentYearRange);

				mapCompetenceToBeOrder.put(new Integer(meseACalendar), annoACalendar+"-"+meseACalendar);


			}else if(new Integer(giornoDaCalendar) == 1 && new Integer(giornoACalendar) < numGiorniMese){

				// A start on the 1st makes the end day the count; 01/03–20/03 gives 20.
				competenzaOnDifferentYearRange.setMeseDa("01/"+meseACalendar+"/"+annoACalendar);
				competenzaOnDifferentYearRange.setMeseA(giornoACalendar+"/"+meseACalendar+"/"+annoACalendar);

				giorniMeseDifferentYearMap.put(annoACalendar+"-"+meseACalendar, new Integer(giornoACalendar));

				competencesOnMonthAndYear.put(annoACalendar+"-"+meseACalendar, competenzaOnDifferentYearRange);
				mapCompetenceToBeOrder.put(new Integer(meseACalendar), annoACalendar+"-"+meseACalendar);

			}else if(new Integer(giornoDaCalendar) == 1 && new Integer(giornoACalendar) == numGiorniMese){ 

				// A start on the 1st with an end on the last day counts the whole month, for
				// example 31 for March.
				competenzaOnDifferentYearRange.setMeseDa("01/"+meseACalendar+"/"+annoACalendar);
				competenzaOnDifferentYearRange.setMeseA(numGiorniMese+"/"+meseACalendar+"/"+annoACalendar);

				giorniMeseDifferentYearMap.put(annoACalendar+"-"+meseACalendar, numGiorniMese);


				competencesOnMonthAndYear.put(annoACalendar+"-"+meseACalendar, competenzaOnDifferentYearRange);
				mapCompetenceToBeOrder.put(new Integer(meseACalendar), annoACalendar+"-"+meseACalendar);


			}
		}
	}


	/**
	 * Ordina la lista competenze per mese se ha al massimo 12 elementi; se ne ha di piu'
	 * per ogni mese si tiene la competenza dell'anno piu' recente. 
	 * 
	 */

	private void orderListCompentences(){

		//si trovano qui le competenze splittate
		List<Consume.DatiEnergia.Consumi.Competenze> competenze = competenzeSpread;

		//in questo caso inserisco tutte le competenze in  una mappa
		if(competenze.size() <= 12){

			// Map keyed by month number. Two competences of the same month keep the one that comes
			// later in the list.
			Map<Integer,Consume.DatiEnergia.Consumi.Competenze> mapHelpToOrder = new HashMap<Integer,Consume.DatiEnergia.Consumi.Competenze>();

			//riempimento mappa con competenze semiFinale
			for(Consume.DatiEnergia.Consumi.Competenze competenzaSemiFinal : competenzeSpread){

				String da = competenzaSemiFinal.getMeseDa();
				String meseDaRequest = da.substring(3, 5);
				mapHelpToOrder.put(new Integer(meseDaRequest), competenzaSemiFinal);
			}
			competenzeSpread = new LinkedList<Consume.DatiEnergia.Consumi.Competenze>();

			// The output follows month numbers 1–12, not chronology: November 2020, December 2020
			// and January 2021 come out as January, November, December.
			for(int i=1;i<=12;i++){
				if(mapHelpToOrder.get(i) != null)competenzeSpread.add(mapHelpToOrder.get(new Integer(i)));
			}

		}else if(competenze.size() > 12){

			//gestisce il caso in cui lo stesso mese compare in anni diversi

			List<Consume.DatiEnergia.Consumi.Competenze> competenzeIntegrate = new LinkedList<Consume.DatiEnergia.Consumi.Competenze>();

			Map<String,String> mapHelpToOrderStringMonthYear = new HashMap<String,String>();

			Consume.DatiEnergia.Consumi.Competenze[] competenzeArray = competenzeSpread.toArray(new Consume.DatiEnergia.Consumi.Competenze[0]);

			boolean found = false;

			// With more than 12 entries, each pair with the same month records the later year for
			// that month, and a month seen only once records its own year.
			for(int i=0; i<competenzeArray.length;i++){

				found = false;

				Consume.DatiEnergia.Consumi.Competenze competenza = competenzeArray[i];
				String da = competenza.getMeseDa();
				String meseDa = da.substring(3, 5);
				String annoDa = da.substring(6);

				for(int j=i+1; j<competenzeArray.length;j++) {

					found = false;

					Consume.DatiEnergia.Consumi.Competenze competenzaSucc = competenzeArray[j];
					String daSucc = competenzaSucc.getMeseDa();
					String meseDaSucc = daSucc.substring(3, 5);
					String annoDaSucc= daSucc.substring(6);

					//mese presente in mappa o è minore l'anno precedentemente inserito

					String year = mapHelpToOrderStringMonthYear.get(meseDaSucc);

					if(year != null && (new Integer(year) < new Integer(annoDa))){
						mapHelpToOrderStringMonthYear.put(meseDa, annoDa);
					}


					//se il mese è uguale si prende l'anno piu' recente
					if(meseDa.equals(meseDaSucc) &&  new Integer(annoDa) > new Integer(annoDaSucc) ){

						found = true;				
						mapHelpToOrderStringMonthYear.put(meseDaSucc, annoDa);

					}

					if(meseDa.equals(meseDaSucc) &&  new Integer(annoDa) < new Integer(annoDaSucc) ){

						found = true;				
						mapHelpToOrderStringMonthYear.put(meseDaSucc, annoDaSucc);

					}

				} //fine secondo for

				// un mese gia' scelto dal confronto tra le coppie non torna a un anno piu' vecchio
				if(found == false && mapHelpToOrderStringMonthYear.get(meseDa) == null){

					mapHelpToOrderStringMonthYear.put(meseDa, annoDa);
				}

			}


			/*
			 * una volta ottenuta la mappa si tengono solo le competenze con l'anno scelto per il loro mese
			 */

			for(int i=0; i<competenzeArray.length;i++){

				// Only competences whose year matches the year chosen for their month are kept, in
				// their current order. Two competences with the same month and year are both kept.
				Consume.DatiEnergia.Consumi.Competenze competenza = competenzeArray[i];
				String da = competenza.getMeseDa();
				String meseDa = da.substring(3, 5);
				String annoDa = da.substring(6);

				String anno = mapHelpToOrderStringMonthYear.get(meseDa);

				if(anno.equals(annoDa)) {
					competenzeIntegrate.add(competenza);
				}

			}


			competenzeSpread = new LinkedList<Consume.DatiEnergia.Consumi.Competenze>();

			//riempimento lista con competenze finali
			for(Consume.DatiEnergia.Consumi.Competenze competenzaFinale : competenzeIntegrate){
				competenzeSpread.add(competenzaFinale);
			}	

		}

	}




	/**
	 * Ordina la lista delle competenze degli anni differenti per data di inizio,
	 * dalla piu' vecchia alla piu' recente, e ne tiene al massimo 13.
	 * 
	 */

	private void orderListCompetencesDifferentYear() {

		// Competences are indexed by their parsed start Date, so sorting the dates gives their
		// order.
		Map<Date, Consume.DatiEnergia.Consumi.Competenze> mapHelpToOrder = new HashMap<Date, Consume.DatiEnergia.Consumi.Competenze>();

		List<Date> dateCompeteneces = new ArrayList<Date>();

		//riempimento mappa con competenze semiFinale
		for(Consume.DatiEnergia.Consumi.Competenze competenzaSemiFinal : competenzeSpread){

			String da = competenzaSemiFinal.getMeseDa();
			DateFormat format = new SimpleDateFormat("dd/MM/yyyy");

			try {

				Date dataDa = format.parse(da);
				mapHelpToOrder.put(dataDa, competenzaSemiFinal);
				dateCompeteneces.add(dataDa);

			} catch (ParseException e) {

				e.printStackTrace();

			}

		}

		competenzeSpread = new LinkedList<Consume.DatiEnergia.Consumi.Competenze>();

		// Example: 15 competences sorted by start date keep positions 2 to 14.
		Collections.sort(dateCompeteneces);
		// oltre 13 competenze si tengono le piu' recenti
		if(dateCompeteneces.size() > 13) dateCompeteneces = dateCompeteneces.subList(dateCompeteneces.size() - 13, dateCompeteneces.size());

		//in questa lista rimane ordinata la lista delle competenze in date Date
		Iterator<Date> itrDate = dateCompeteneces.iterator();

		// Dates are sorted oldest first, and beyond 13 items the oldest ones were dropped above.
		// Unparseable start dates were already left out.
		while(itrDate.hasNext()){

			Date dataOldestToNewest = itrDate.next();
			Consume.DatiEnergia.Consumi.Competenze oldestCompetences = mapHelpToOrder.get(dataOldestToNewest);
			competenzeSpread.add(oldestCompetences);

		}	

	}




	/**
	 * 
	 * integrateNewCompetenceWithSpreadCompentence somma i consumi della competenza alla
	 * competenza gia' salvata dello stesso mese, o la aggiunge se non c'e'
	 * 
	 */

	private void integrateNewCompetenceWithSpreadCompentence(String meseDaRequest,String giornoDaRequest,String giornoARequest,Consume.DatiEnergia.Consumi.Competenze competenzaRequest){

		boolean found = false;

		for(Consume.DatiEnergia.Consumi.Competenze compentenzaSpread : competenzeSpread){

			String dataDa = compentenzaSpread.getMeseDa();
			String dataA = compentenzaSpread.getMeseA();
			String giornoDaSpread = dataDa.substring(0, 2);
			String giornoASpread = dataA.substring(0, 2);
			String meseDaSpread = dataDa.substring(3, 5);

			// The match is on the month only. The first stored competence of that month receives
			// the sum, and the search stops there.
			if(meseDaRequest.equals(meseDaSpread)){

				found = true;

				// F1 is always summed, so both sides need an F1 value: 120 and 80 give 200.
				float sommaF1 = (Float.parseFloat(competenzaRequest.getConsumoF1()) + (Float.parseFloat(compentenzaSpread.getConsumoF1()) ));

				compentenzaSpread.setConsumoF1(String.valueOf(sommaF1));

				//se ha F2
				if(compentenzaSpread.getConsumoF2()!=""){

					float sommaF2 = (Float.parseFloat(competenzaRequest.getConsumoF2()) + (Float.parseFloat(compentenzaSpread.getConsumoF2()) ));
					compentenzaSpread.setConsumoF2(String.valueOf(sommaF2));
				}

				if(compentenzaSpread.getConsumoF3()!=""){

					float sommaF3 = (Float.parseFloat(competenzaRequest.getConsumoF3()) + (Float.parseFloat(compentenzaSpread.getConsumoF3()) ));
					compentenzaSpread.setConsumoF3(String.valueOf(sommaF3));

				}

				// The stored range widens to the earlier start day and the later end day; 10–20
				// merged with 05–15 becomes 05–20.
				if(new Integer(giornoDaRequest) < new Integer(giornoDaSpread)){

					compentenzaSpread.setMeseDa(competenzaRequest.getMeseDa());

				}else{

					compentenzaSpread.setMeseDa(compentenzaSpread.getMeseDa());

				}

				if(new Integer(giornoARequest) < new Integer(giornoASpread)){

					compentenzaSpread.setMeseA(compentenzaSpread.getMeseA());

				}else{

					compentenzaSpread.setMeseA(competenzaRequest.getMeseA());

				}

				break;
			}

		}

		if(found == false){


			// If no stored competence has that month, the new one is appended unchanged.
			competenzeSpread.add(competenzaRequest);

		}

	}

	// fonde le competenze appena splittate con quelle gia' salvate, facendo la media pesata sui giorni dei mesi in comune
	private void integrateNewCompetenceWithSpreadCompentenceDifferentYear(List<Consume.DatiEnergia.Consumi.Competenze> competenzeSplit){

		// Insertion order decides the order of the rebuilt list.
		Map<String,Consume.DatiEnergia.Consumi.Competenze> fusionCompetences = new LinkedHashMap<String,Consume.DatiEnergia.Consumi.Competenze>();

		// Months present in both lists are flagged true. The map is empty when no month is shared.
		Map<String,Boolean> mapMesiDaIntegrare = checkWichMonthsIsToBeIntegrate(competenzeSplit,competenzeSpread);

		for(Consume.DatiEnergia.Consumi.Competenze compentenzaSplit : competenzeSplit){

			String nuovaCompetenzaDaRequest = compentenzaSplit.getMeseDa();
			String nuovaCompetenzaARequest = compentenzaSplit.getMeseA();

			String nuovoGiornoDaRequest = nuovaCompetenzaDaRequest.substring(0, 2);
			String nuovoGiornoARequest = nuovaCompetenzaARequest.substring(0, 2);
			String nuovoMeseDaRequest = nuovaCompetenzaDaRequest.substring(3,5);
			String nuovoAnnoDaRequest = nuovaCompetenzaDaRequest.substring(6);

			for(Consume.DatiEnergia.Consumi.Competenze compentenzaSpread : competenzeSpread){

				//ottengo i mesi e gli anni della competenzaSpread
				String dataDa = compentenzaSpread.getMeseDa();
				String dataA = compentenzaSpread.getMeseA();
				String giornoDaSpread = dataDa.substring(0, 2);
				String giornoASpread = dataA.substring(0, 2);
				String meseDaSpread = dataDa.substring(3,5);
				String annoDaSpread = dataDa.substring(6);

				//controllo dell'anno e del mese
				if(new Integer(nuovoAnnoDaRequest).intValue() == new Integer(annoDaSpread).intValue() && new Integer(nuovoMeseDaRequest).intValue() == new Integer(meseDaSpread).intValue() && mapMesiDaIntegrare.get(meseDaSpread+"-"+annoDaSpread).booleanValue() == true){

					// When both lists have the same month and year, consumption becomes an average
					// weighted by the days each side covers. Example: stored 01/03–15/03 with F1 =
					// 150 (15 days) and new 16/03–31/03 with F1 = 320 (16 days) give (320 × 16 +
					// 150 × 15) / 31 ≈ 237.7.
					String compentenzaSplitDa = compentenzaSplit.getMeseDa();
					String compentenzaSplitA = compentenzaSplit.getMeseA();

					String competenzaSpreadDa = compentenzaSpread.getMeseDa();
					String competenzaSpreadA = compentenzaSpread.getMeseA();

					String giorniSplitDa = compentenzaSplitDa.substring(0, 2);
					String giorniSpreadDa = competenzaSpreadDa.substring(0, 2);
					String giorniSplitA = compentenzaSplitA.substring(0, 2);
					String giorniSpreadA = competenzaSpreadA.substring(0, 2);

					// Days are counted inclusively from the day fields only, so both dates of each
					// side must lie in the same month.
					int diffGiorniSpread = (new Integer(giorniSpreadA) - new Integer(giorniSpreadDa)) + 1;
					int diffGiorniSplit = (new Integer(giorniSplitA) - new Integer(giorniSplitDa)) + 1;

					float sommaF1 = ( (Float.parseFloat(compentenzaSplit.getConsumoF1()) * diffGiorniSplit ) + (Float.parseFloat(compentenzaSpread.getConsumoF1()) * diffGiorniSpread ))/(diffGiorniSplit + diffGiorniSpread);

					compentenzaSpread.setConsumoF1(String.valueOf(sommaF1));

					float sommaF2 = 0;
					float sommaF3 = 0;

					//se ha F2
					if(compentenzaSplit.getConsumoF2() != "" && compentenzaSpread.getConsumoF2()!=""){

						sommaF2 = ( (Float.parseFloat(compentenzaSplit.getConsumoF2()) * diffGiorniSplit ) + (Float.parseFloat(compentenzaSpread.getConsumoF2()) * diffGiorniSpread ))/(diffGiorniSplit + diffGiorniSpread);
						compentenzaSpread.setConsumoF2(String.valueOf(sommaF2));

					}else{
						// If either side lacks the band, the merged band is left empty.
						compentenzaSpread.setConsumoF2("");
					}

					if(compentenzaSplit.getConsumoF3() != "" && compentenzaSpread.getConsumoF3()!=""){

						sommaF3 = ( (Float.parseFloat(compentenzaSplit.getConsumoF3()) * diffGiorniSplit ) + (Float.parseFloat(compentenzaSpread.getConsumoF3()) * diffGiorniSpread ))/(diffGiorniSplit+diffGiorniSpread); 
						compentenzaSpread.setConsumoF3(String.valueOf(sommaF3));

					}else{ 

						compentenzaSpread.setConsumoF3("");

					}

					// As in the same-month merge, the stored range widens to the earlier start day
					// and the later end day.
					if(new Integer(nuovoGiornoDaRequest) < new Integer(giornoDaSpread)){

						compentenzaSpread.setMeseDa(compentenzaSplit.getMeseDa());

					}else{

						compentenzaSpread.setMeseDa(compentenzaSpread.getMeseDa());

					}

					if(new Integer(nuovoGiornoARequest) < new Integer(giornoASpread)){

						compentenzaSpread.setMeseA(compentenzaSpread.getMeseA());

					}else{

						compentenzaSpread.setMeseA(compentenzaSplit.getMeseA());

					}


					// Keyed "MM-yyyy", so a later put for the same month replaces the earlier
					// value.
					fusionCompetences.put(meseDaSpread+"-"+annoDaSpread, compentenzaSpread);
				}

				if(mapMesiDaIntegrare != null){ 

					// An empty map means no month is shared, and the size test then short-circuits
					// before get, which would find no key. Otherwise every month that is not
					// shared is copied over unchanged, from the stored list and the new list
					// alike.
					if(mapMesiDaIntegrare.size() == 0 ||  mapMesiDaIntegrare.get(meseDaSpread+"-"+annoDaSpread).booleanValue() == false){

						fusionCompetences.put(meseDaSpread+"-"+annoDaSpread, compentenzaSpread);

					}
					if(mapMesiDaIntegrare.size() == 0 ||  mapMesiDaIntegrare.get(nuovoMeseDaRequest+"-"+nuovoAnnoDaRequest).booleanValue() == false){

						fusionCompetences.put(nuovoMeseDaRequest+"-"+nuovoAnnoDaRequest, compentenzaSplit);

					}
				}

			}

		}

		// The list is rebuilt in the order the months were first put into the map.
		competenzeSpread = new LinkedList<Consume.DatiEnergia.Consumi.Competenze>();

		for(String chiavi: fusionCompetences.keySet()){

			competenzeSpread.add(fusionCompetences.get(chiavi));

		}

	}

	/**
	 * Marks, with "MM-yyyy" keys, which months need merging. It first collects the months present
	 * in both lists. Then, for each such month, every month of either list gets an entry: true if
	 * shared and false otherwise. Example: stored 01-2021 and 02-2021 with new 02-2021 and 03-2021
	 * give {02-2021: true, 01-2021: false, 03-2021: false}. With no shared month the result is
	 * empty.
	 */
	private Map<String,Boolean> checkWichMonthsIsToBeIntegrate(List<Consume.DatiEnergia.Consumi.Competenze> competenzeSplit, List<Consume.DatiEnergia.Consumi.Competenze> competenzeSpread){

		Map<String,Boolean> result = new HashMap<String,Boolean>(); 

		List<String> meseDaIntegrare = new LinkedList<String>();

		Iterator<Consume.DatiEnergia.Consumi.Competenze> iteratorCompetenzeSpread;
		String meseDaSplit;
		String annoDaSplit;
		String meseDaSpread;
		String annoDaSpread;

		for(Consume.DatiEnergia.Consumi.Competenze competenzaSplit : competenzeSplit){

			String compentenzaSplitDa= competenzaSplit.getMeseDa();

			meseDaSplit = compentenzaSplitDa.substring(3, 5);
			annoDaSplit = compentenzaSplitDa.substring(6);

			iteratorCompetenzeSpread = competenzeSpread.iterator();

			while(iteratorCompetenzeSpread.hasNext()){

				Consume.DatiEnergia.Consumi.Competenze competenzaSpread = iteratorCompetenzeSpread.next();

				String compentenzaSpreadDa= competenzaSpread.getMeseDa();

				meseDaSpread = compentenzaSpreadDa.substring(3, 5);
				annoDaSpread = compentenzaSpreadDa.substring(6);

				if(meseDaSplit.equals(meseDaSpread) && annoDaSplit.equals(annoDaSpread)){

					meseDaIntegrare.add(meseDaSplit+"-"+annoDaSplit);
					break;

				}

			}

		}

		Iterator<String> listItr = meseDaIntegrare.iterator();

		while(listItr.hasNext()){

			String mese = listItr.next();

			for(Consume.DatiEnergia.Consumi.Competenze competenzaSplit : competenzeSplit){

				String compentenzaSplitDa= competenzaSplit.getMeseDa();

				meseDaSplit = compentenzaSplitDa.substring(3, 5);
				annoDaSplit = compentenzaSplitDa.substring(6);

				String compare = "";

				compare =  meseDaSplit+"-"+annoDaSplit;

				if(compare.equals(mese)){

					result.put(compare, true);

				}else{ 

					// putIfAbsent keeps a month already marked true from being set back to false
					// on a later pass.
					result.putIfAbsent(compare, false);

				}


				for(Consume.DatiEnergia.Consumi.Competenze competenzaSpread : competenzeSpread){

					String compentenzaSpreadDa= competenzaSpread.getMeseDa();

					meseDaSpread = compentenzaSpreadDa.substring(3, 5);
					annoDaSpread = compentenzaSpreadDa.substring(6);

					compare = meseDaSpread+"-"+annoDaSpread;

					if(compare.equals(mese)){

						result.put(compare, true);

					}else{ 

						result.putIfAbsent(compare, false);

					}


				}

			}

		}

		return result;

	}



	/**
	 * 
	 *  Dati anno e mese in formato numerico
	 *  ritorna il numero totale dei giorni in quel mese
	 * 
	 */

	private int getNumeroOfMonth(Integer aaDa , Integer mmDa){

		// The month comes in 1-based and Calendar expects it 0-based, hence mmDa − 1; (2020, 2)
		// gives 29 and (2021, 2) gives 28. Setting day 1 keeps the date inside the requested
		// month.
		Calendar calendar = Calendar.getInstance();
		calendar.set(aaDa, mmDa-1, 1);

		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}


	/**
	 * resetGlobalVariables reimposta le variabili di stato usate
	 * durante la spalmatura di una competenza
	 * 
	 */

	private void resetGlobalVariables(){


		// Clears only the per-competence state. competenzeSpread, chiaviRecordDiScostamenti and
		// mapStimePerFasceConguaglioSostituiti keep their contents.
		giorniMeseDifferentYearMap = new HashMap<String,Integer>();  //coinvolge anche anno

		giorniMeseMap = new HashMap<Integer, Integer>();

		totPercF1 = 0;
		totPercF2 = 0;
		totPercF3 = 0;

		perGiorniMeseMap = new HashMap<String, float[]>();

		perGiorniPerceCurvaMeseMap = new HashMap<String, float[]>();

		percF1F2F3 = new float[3];

		percCurvaF1F2F3 = new float[3];

		competencesOnMonth = new HashMap<Integer, Consume.DatiEnergia.Consumi.Competenze>();

		// Replaced by a plain HashMap, so after a reset this map keeps no insertion order. The
		// curve step only sums over it, and the cross-year distribution takes its order from
		// mapCompetenceToBeOrder.
		competencesOnMonthAndYear = new HashMap<String, Consume.DatiEnergia.Consumi.Competenze>();

		mapCompetenceToBeOrder = new LinkedHashMap<Integer, String>();


	}
	/**
	 * Returns null. Curve percentages in this class are read through StimaEnergia instances
	 * instead.
	 */
	@Override
	public List<Map<String, Object>> getPercByTipoCurvaAndMese(String tipoDescCurve, int mese, QueryManager qMan,
			Connection conn) throws Exception {
		return null;
	}


	/**
	 * Returns null. calculateConsumes calls getStimaGas on a StimaGas instance, not on this class.
	 */
	@Override
	public List<ConsumGasOutputDTO> getStimaGas(ConsumiPerFasciaGasDTO mapResult, Float consumoAnnuoTotale,
			Consume.DatiGas.InfoQuestionario info, QueryManager qMan, Connection conn, Float modStimaGas) throws StimaException {
		return null;
	}

}
