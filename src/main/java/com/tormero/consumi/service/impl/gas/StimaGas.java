/*
 * Estimates twelve monthly gas consumptions for one supply by scaling an annual total with monthly
 * percentages summed from Gas_CurveConsumo, filtered by town, use category and withdrawal class.
 * getStimaGas takes the annual total from one of three sources: questionnaire coefficients when
 * there are neither bands nor a declared total, the declared bands rescaled by the curve share
 * they cover, or the declared total. The last two sources also apply the optional modifier and
 * round to a multiple of 60. One of the two fill methods then builds the twelve months, calling
 * fillMounthPerc once per month, and formatResult numbers them and adds running totals.
 * fillMounthPerc adds into the shared field percConsumoMensileMedio, so that field's value depends
 * on which calls ran before it is read.
 */
package com.tormero.consumi.service.impl.gas;

import com.tormero.consumi.DB_TYPE;
import com.tormero.consumi.domain.Consume;
import com.tormero.consumi.dto.ConsumGasOutputDTO;
import com.tormero.consumi.dto.ConsumiEnergiaOutputDTO;
import com.tormero.consumi.dto.ConsumiPerFasciaDTO;
import com.tormero.consumi.dto.ConsumiPerFasciaGasDTO;
import com.tormero.consumi.dto.FasceGasDTO;
import com.tormero.consumi.exception.StimaException;
import com.tormero.consumi.service.AbstractStimaService;
import com.tormero.consumi.utils.TipoElettrodomestico;
import com.tormero.pricing.db.QueryManager;

import java.sql.Connection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Estimates monthly gas consumption from consumption curves. The two public fields persist
 * between calls on the same instance; each estimate sets them again before reading them.
 */
public class StimaGas extends AbstractStimaService{

	/**
	 * Running sum of curve percentages: fillMounthPerc adds each band's value here, and
	 * getStimaGas reads it after its band loop as the part of a year, out of 100, that the
	 * declared bands cover.
	 */
	public Float percConsumoMensileMedio = 0f;
	/**
	 * Annual total that both fill methods multiply by each month's percentage, so it must be set
	 * before either of them runs.
	 */
	public Float consumoAnnuoMedio = 0f;

    public StimaGas (Map<String, Object> conf){

    	super(conf);
    }

	/**
	 * Both fields are written during the call, so two estimates running at once on the same
	 * instance would share them.
	 */
	@Override
	/**
	 * Stima i consumi mensili di gas relativi alla fornitura in input dati
	 * i consumi suddivisi per fascia, il consumo totale eventualmente dichiarato
	 * dall'utente oppure, in assenza di entrambi, il questionario
	 *
	 *  @param cfgDTO il dto contenente gli input di consumi
	 *  @param consumoAnnuoTotale il consumoAnnuo totale dichiarato dall'utente
	 */
	public List<ConsumGasOutputDTO> getStimaGas(
			ConsumiPerFasciaGasDTO cfgDTO,
			Float consumoAnnuoTotale,
			Consume.DatiGas.InfoQuestionario infoQuestionario,
			QueryManager qMan, Connection conn, Float modStimaGas) throws StimaException {

		String categoriaUso = cfgDTO.getCategoriaUso();
		String comune = cfgDTO.getComune();
		String classePrelievo = cfgDTO.getClassePrelievo();

		try {
			// Case 1 runs only when no total is declared and the band list is null or empty; a
			// declared total with an empty band list goes to case 3.
			if ((consumoAnnuoTotale == null) && (cfgDTO.getFasceConsumo() == null || cfgDTO.getFasceConsumo().size() == 0)) { //case 1

				consumoAnnuoTotale = 0f;
				consumoAnnuoMedio = getConsumoTotaleAnnuo(infoQuestionario, comune, qMan, conn);

				Date date = new Date();
				SimpleDateFormat simpleDateformat = new SimpleDateFormat("yyyy");
				// In case 1 the reference year is the current calendar year, so the curve is read
				// for January to December of that year.
				cfgDTO.setAnnoRiferimento(Integer.parseInt(simpleDateformat.format(date)));

				cfgDTO.setConsumoMedioAnnuale(consumoAnnuoMedio);

				// The questionnaire total is used as it is: no modifier and no rounding to a
				// multiple of 60 in this case.
				cfgDTO = fillAllMounthsPercentual(cfgDTO, qMan, conn);

			} else { //case 2 e 3


		      	if (cfgDTO.getFasceConsumo() != null && cfgDTO.getFasceConsumo().size() > 0) { //case 2
		      		cfgDTO.setSommaConsumoTotale(sumTotalConsumes(cfgDTO.getFasceConsumo()));
		      	} else { //case 3
		      		cfgDTO.setSommaConsumoTotale(consumoAnnuoTotale);
		      	}

		      	// Each band gets its curve percentage here. fillMounthPerc changes the band object
		      	// in place, so the list is updated. The sum starts from zero on every call.
		      	percConsumoMensileMedio = 0f;
		      	if (cfgDTO.getFasceConsumo() != null) {

		      		Iterator<FasceGasDTO> inputInformationConsumi = cfgDTO.getFasceConsumo().iterator();
		      		FasceGasDTO fasciaInput = null;

		      		while (inputInformationConsumi.hasNext()) {
		      			fasciaInput = inputInformationConsumi.next();
		      			fasciaInput = fillMounthPerc(fasciaInput, comune, categoriaUso, classePrelievo, qMan, conn);
		      		}
		      	}

				if (cfgDTO.getFasceConsumo() != null && cfgDTO.getFasceConsumo().size() > 0) { //case 2
		      		// Rescales the declared period to a full year, e.g. bands summing 300 whose
		      		// curve percentages sum to 25 give 300*100/25 = 1200.
		      		consumoAnnuoMedio = cfgDTO.getSommaConsumoTotale()*100/percConsumoMensileMedio;
				} else { //case 3
					// In case 3 this year is overwritten by fillAllMounthsPercentualLatest, which
					// reads the reference year from the latest curve record.
					consumoAnnuoMedio = cfgDTO.getSommaConsumoTotale();

					Date date = new Date();
					SimpleDateFormat simpleDateformat = new SimpleDateFormat("yyyy");
					cfgDTO.setAnnoRiferimento(Integer.parseInt(simpleDateformat.format(date)));
				}

				if(modStimaGas != null) {
					// modStimaGas is a fraction, e.g. 0.1 turns 1200 into 1320.
					consumoAnnuoMedio = consumoAnnuoMedio * (1 + modStimaGas);
				}

				// The total is cut into 60 parts (12 months of 5) and rounded, so the annual
				// result is always a multiple of 60, e.g. 1000/60 = 16.67, rounded to 17, gives
				// 1020.
				Double  sommaMensile = (double) (consumoAnnuoMedio/12/5);

				Integer sommaMensileInt = (int) arrotonda(sommaMensile, 0);
				// A total below 30 would round to 0; raising it to 1 makes 60 the smallest annual
				// result.
				if (sommaMensileInt.intValue()==0){
					sommaMensileInt=1;
				}
				// The condition holds only when the rounded value is negative or the product
				// overflows int, e.g. with a negative declared total.
				if ((sommaMensileInt.intValue())*5*12 < 0){
					throw new StimaException("Consumi inseriti non sufficienti");
				}

				consumoAnnuoMedio = new Float((sommaMensileInt)*5*12);
				cfgDTO.setConsumoMedioAnnuale(consumoAnnuoMedio);

				// Cases 2 and 3 take their months from the latest curve date, not from the current
				// year.
				cfgDTO = fillAllMounthsPercentualLatest(cfgDTO, qMan, conn);
			}


		} catch (ParseException e) {
			e.printStackTrace();
		}

		// formatResult iterates fasceConsumo, which each fill method replaces with twelve monthly
		// bands.
		return formatResult(cfgDTO);
	}

	/**
	 * Numbers months from 1 in list order and rounds each month to a whole number. Each running
	 * total adds the rounded values, e.g. 100.4 and 200.6 give 100 and 201, with running totals
	 * 100 and 301, so the last running total can differ from the annual total.
	 */
	private List<ConsumGasOutputDTO> formatResult(ConsumiPerFasciaGasDTO cpfgDTO) {

		List<ConsumGasOutputDTO> cgoDTOs = new ArrayList<ConsumGasOutputDTO>();
		ConsumGasOutputDTO cgoDTO = null;
		Iterator<FasceGasDTO> itrFasce = cpfgDTO.getFasceConsumo().iterator();
		FasceGasDTO fgDTO = null;
		Float consumoCumulato = Float.valueOf(0);
		int i = 1;
		while (itrFasce.hasNext()){
			cgoDTO = new ConsumGasOutputDTO();
			fgDTO = itrFasce.next();
			cgoDTO.setMeseRiferimento(i);
			cgoDTO.setConsumo(Float.valueOf((float)Math.round(fgDTO.getConsumoMensile())));
			consumoCumulato = consumoCumulato +  cgoDTO.getConsumo();
			cgoDTO.setConsumoCumulato(consumoCumulato );
			i++;
			cgoDTOs.add(cgoDTO);
		}
		return cgoDTOs;
	}


	/**
	 * Adds each band's declared consumption in list order; an empty list gives 0.
	 */
	private Float sumTotalConsumes(List<FasceGasDTO> fasceConsumo) {

		Iterator<FasceGasDTO> itr = fasceConsumo.iterator();
		Float sommaConsumi = 0f;
		FasceGasDTO fgDTO = null;
		while (itr.hasNext()){
			fgDTO = itr.next();
			sommaConsumi += fgDTO.getConsumo();
		}
		return sommaConsumi;
	}


	/**
	 * Reads the most recent gcc_data with a one-row descending query, whose syntax depends on the
	 * database type. Only the leading yyyy-MM-dd part of the value is parsed, because
	 * SimpleDateFormat.parse ignores trailing text such as a time. Returns null when no row comes
	 * back or when any exception is caught and printed.
	 */
	private Date getLatestRecord(QueryManager qMan, Connection conn) {

		StringBuilder strBuilder = null;
		List<Map<String, Object>> rows = null;
		SimpleDateFormat formatter;
		String latestString = "";
		Date latest = null;

		try {

			//get latest date available from Gas_CurveConsumo
			strBuilder = new StringBuilder();
			if(type.equals(DB_TYPE.SQLLITE)) {
				strBuilder.append("SELECT  gcc_data FROM Gas_CurveConsumo order by gcc_data desc LIMIT 1");
			}else {
				strBuilder.append("SELECT  top(1)gcc_data FROM Gas_CurveConsumo order by gcc_data desc ");
			}
			rows = qMan.executeQuery(strBuilder.toString(), conn);
			for ( Map<String, Object> record : rows){
				latestString = record.get("gcc_data").toString();
				formatter = new SimpleDateFormat("yyyy-MM-dd");
				latest = formatter.parse(latestString);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return latest;
	}

	/**
	 * Sums gcc_perc over the band's date range for curves linked through the usage profile to the
	 * town's climate zone, the use category and the withdrawal class code. The sum is stored in
	 * the band, or 0 when SUM returns null, and added to percConsumoMensileMedio. On an exception
	 * the band comes back with its percentage unchanged.
	 */
	private FasceGasDTO fillMounthPerc(FasceGasDTO fasciaInput, String comune, String categoriaUso, String classePrelievo, QueryManager qMan, Connection conn){

		Date from = fasciaInput.getConsumoDa();
		Date to = fasciaInput.getConsumoA();


		// Dates use the pattern dbManager gives for the current database type, unlike the fixed
		// yyyy-MM-dd used elsewhere in this class.
		SimpleDateFormat dateformat = new SimpleDateFormat(dbManager.getFormat(type));
		String da = dateformat.format(from);
		String a = dateformat.format(to);

		List<Map<String, Object>> rows = null;
		StringBuilder strBuilder = null;

		try {

			strBuilder = new StringBuilder();
			strBuilder.append("SELECT SUM(gcc_perc) AS consumoPercAnnuo ");
			strBuilder.append("FROM Gas_CurveConsumo INNER JOIN Gas_ProfiliUtilizzo ON gcc_curva = gpu_curva INNER JOIN Citta ON gpu_zonaClim = cit_fasciaClimatica inner join Gas_ClassePrelievo on gpu_classePrel = gcp_id ");
			strBuilder.append("WHERE cit_desc ='");
			strBuilder.append(escapeSql(comune));
			strBuilder.append("' ");
			// The upper bound is the end date at 00:00:00, so on the last day only rows stamped
			// exactly at midnight fall inside the range.
			strBuilder.append("and (gcc_data BETWEEN '" + da + "' AND '" + a + " 00:00:00')");
			strBuilder.append(" and gpu_catUso ='");
			strBuilder.append(escapeSql(categoriaUso)+"'");
			strBuilder.append(" and gcp_codice='");
			strBuilder.append(escapeSql(classePrelievo)+"'");

			rows = qMan.executeQuery(strBuilder.toString(), conn);
			for ( Map<String, Object> record : rows){
				if(record.get("consumoPercAnnuo") != null) {
					fasciaInput.setPerConsumoMensile(Float.parseFloat(record.get("consumoPercAnnuo").toString()));
				} else if(record.get("consumoPercAnnuo") == null) {
					fasciaInput.setPerConsumoMensile(Float.valueOf(0f));
				}
				// Runs once per result row; the aggregate query returns one row, so each band adds
				// once.
				percConsumoMensileMedio += fasciaInput.getPerConsumoMensile();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return fasciaInput;
	}


	/**
	 * Builds twelve monthly bands for the twelve months ending with the latest curve month, each
	 * scaled by consumoAnnuoMedio.
	 */
	private ConsumiPerFasciaGasDTO fillAllMounthsPercentualLatest(ConsumiPerFasciaGasDTO cfgDTO, QueryManager qMan, Connection conn) throws ParseException {

		Map<Integer, Integer> mappaMesiGiorni = new HashMap<Integer, Integer>();

		mappaMesiGiorni.put(0, 0); //gennaio
		mappaMesiGiorni.put(1, 1); //febbraio
		mappaMesiGiorni.put(2, 2); //marzo
		mappaMesiGiorni.put(3, 3); //aprile
		mappaMesiGiorni.put(4, 4); //maggio
		mappaMesiGiorni.put(5, 5);
		mappaMesiGiorni.put(6, 6);
		mappaMesiGiorni.put(7, 7);
		mappaMesiGiorni.put(8, 8);
		mappaMesiGiorni.put(9, 9);
		mappaMesiGiorni.put(10, 10);
		mappaMesiGiorni.put(11, 11); //dicembre


		List<FasceGasDTO> newFasceDTO  = new LinkedList<FasceGasDTO>();
		FasceGasDTO fasceDTO = null;
		Float valoreCurvaMensile = 0f;
		Calendar cal = null;
        Date dataLatest = getLatestRecord(qMan,  conn);

        cal = Calendar.getInstance();
        cal.setTime(dataLatest);
        // Calendar.MONTH is zero-based, so adding 1 gives mese in 1..12 to compare with the loop
        // index.
        int mese = cal.get(Calendar.MONTH) + 1;

        int anno = cal.get(Calendar.YEAR);
        cfgDTO.setAnnoRiferimento(anno);

        String dateStringFrom = "";
        String dateStringTo = "";
        Calendar calendar = Calendar.getInstance();

        for (int i=1; i<= 12; i++){

        	// Months after the latest one come from the previous year, e.g. if the latest record
        	// is in May, January to May use anno and June to December use anno-1. The year stored
        	// on cfgDTO stays anno-1 at the end unless mese is 12.
        	if (i>mese) {
        		cfgDTO.setAnnoRiferimento(anno-1);
        	}

			fasceDTO = new FasceGasDTO();

			dateStringFrom = "";
			dateStringTo = "";

			if (i<10) {
				dateStringFrom = cfgDTO.getAnnoRiferimento() + "-"+ "0" + i + "-" + "01";
				// mappaMesiGiorni maps each key to itself, so this is the zero-based month.
				// getActualMaximum gives 28 or 29 for February depending on the year.
				Calendar mycal = new GregorianCalendar(cfgDTO.getAnnoRiferimento(), mappaMesiGiorni.get(i-1), 1);
				int daysInMonth = mycal.getActualMaximum(Calendar.DAY_OF_MONTH);
				dateStringTo = cfgDTO.getAnnoRiferimento() + "-" + "0" + i + "-" + daysInMonth;
			} else {
				// The doubled plus is unary, so this appends i; months 10 to 12 need no zero
				// padding.
				dateStringFrom = cfgDTO.getAnnoRiferimento() + "-"+ + i + "-"  + "01";
				Calendar mycal = new GregorianCalendar(cfgDTO.getAnnoRiferimento(), mappaMesiGiorni.get(i-1), 1);
				int daysInMonth = mycal.getActualMaximum(Calendar.DAY_OF_MONTH);
				dateStringTo = cfgDTO.getAnnoRiferimento() + "-" + i + "-" + daysInMonth;
			}
			fasceDTO.setConsumoDa(new SimpleDateFormat("yyyy-MM-dd").parse(dateStringFrom));
			fasceDTO.setConsumoA(new SimpleDateFormat("yyyy-MM-dd").parse(dateStringTo));

			// This call also adds to percConsumoMensileMedio, after getStimaGas has already read
			// it.
			fasceDTO = fillMounthPerc(fasceDTO, cfgDTO.getComune(),cfgDTO.getCategoriaUso(), cfgDTO.getClassePrelievo(), qMan, conn);
			valoreCurvaMensile = fasceDTO.getPerConsumoMensile();
			// Monthly consumption is the annual total times the month's percentage over 100, e.g.
			// 1200 × 8.5 / 100 = 102.
			fasceDTO.setConsumoMensile(consumoAnnuoMedio * valoreCurvaMensile / 100);
			newFasceDTO.add(fasceDTO);
        }

        cfgDTO.setFasceConsumo(newFasceDTO);

		return cfgDTO;
	}


	/**
	 * Same monthly build as fillAllMounthsPercentualLatest, but all twelve months use cfgDTO's
	 * reference year, which the caller sets before this runs.
	 */
	private ConsumiPerFasciaGasDTO fillAllMounthsPercentual(ConsumiPerFasciaGasDTO cfgDTO, QueryManager qMan, Connection conn) throws ParseException {

		Map<Integer, Integer> mappaMesiGiorni = new HashMap<Integer, Integer>();

		mappaMesiGiorni.put(0, 0); //gennaio
		mappaMesiGiorni.put(1, 1); //febbraio
		mappaMesiGiorni.put(2, 2); //marzo
		mappaMesiGiorni.put(3, 3); //aprile
		mappaMesiGiorni.put(4, 4); //maggio
		mappaMesiGiorni.put(5, 5);
		mappaMesiGiorni.put(6, 6);
		mappaMesiGiorni.put(7, 7);
		mappaMesiGiorni.put(8, 8);
		mappaMesiGiorni.put(9, 9);
		mappaMesiGiorni.put(10, 10);
		mappaMesiGiorni.put(11, 11); //dicembre


		List<FasceGasDTO> newFasceDTO  = new LinkedList<FasceGasDTO>();
		FasceGasDTO fasceDTO = null;
		Float valoreCurvaMensile = 0f;

        Calendar calendar = Calendar.getInstance();

        for (int i=1; i<= 12; i++){

			fasceDTO = new FasceGasDTO();
			calendar.set(cfgDTO.getAnnoRiferimento(), i-1, 1);

			String dateStringFrom = "";
			String dateStringTo = "";

			if (i<10) {
				dateStringFrom = cfgDTO.getAnnoRiferimento() + "-"+ "0" + i + "-" + "01";
				Calendar mycal = new GregorianCalendar(cfgDTO.getAnnoRiferimento(), mappaMesiGiorni.get(i-1), 1);
				int daysInMonth = mycal.getActualMaximum(Calendar.DAY_OF_MONTH);
				dateStringTo = cfgDTO.getAnnoRiferimento() + "-" + "0" + i + "-" + daysInMonth;
			} else {
				dateStringFrom = cfgDTO.getAnnoRiferimento() + "-"+ + i + "-"  + "01";
				Calendar mycal = new GregorianCalendar(cfgDTO.getAnnoRiferimento(), mappaMesiGiorni.get(i-1), 1);
				int daysInMonth = mycal.getActualMaximum(Calendar.DAY_OF_MONTH);
				dateStringTo = cfgDTO.getAnnoRiferimento() + "-" + i + "-" + daysInMonth;
			}
			fasceDTO.setConsumoDa(new SimpleDateFormat("yyyy-MM-dd").parse(dateStringFrom));
			fasceDTO.setConsumoA(new SimpleDateFormat("yyyy-MM-dd").parse(dateStringTo));

			fasceDTO = fillMounthPerc(fasceDTO, cfgDTO.getComune(), cfgDTO.getCategoriaUso(), cfgDTO.getClassePrelievo(), qMan, conn);
			valoreCurvaMensile = fasceDTO.getPerConsumoMensile();
			fasceDTO.setConsumoMensile(consumoAnnuoMedio * valoreCurvaMensile / 100);
			newFasceDTO.add(fasceDTO);
        }

        cfgDTO.setFasceConsumo(newFasceDTO);

		return cfgDTO;
	}

	/**
	 * Adds one term per questionnaire profile. CIBO gives ceil(inhabitants/2) × coefficient, e.g.
	 * 5 inhabitants give 3 × coefficient. ACQUA gives inhabitants × coefficient. RISCALDAMENTO
	 * gives the profile, town and build-year coefficients times the surface. Other codes add
	 * nothing, and a repeated profile adds its term again.
	 */
	private Float getConsumoTotaleAnnuo(Consume.DatiGas.InfoQuestionario infoQuestionario, String citta, QueryManager qMan, Connection conn) {

		Float consumoAnnuoTotale = 0f;

		Consume.DatiGas.InfoQuestionario.InformazioneAbitazione infoAbitazione = infoQuestionario.getInformazioneAbitazione();

		List<Consume.DatiGas.InfoQuestionario.Elettrodomestici.ProfiloUtilizzo> profiliUtilizzo = infoQuestionario.getElettrodomestici().getProfiloUtilizzo();
		Iterator<Consume.DatiGas.InfoQuestionario.Elettrodomestici.ProfiloUtilizzo> profiloUtilizzos = profiliUtilizzo.iterator();

		while (profiloUtilizzos.hasNext()) {

			Consume.DatiGas.InfoQuestionario.Elettrodomestici.ProfiloUtilizzo profilo = profiloUtilizzos.next();

			if (profilo.getCodiceProfiloUtilizzo().equals(TipoElettrodomestico.CIBO)) {

				Float coefficient = 0f;
				//coefficient calculation
				coefficient = getProfileCoefficient(TipoElettrodomestico.CIBO, infoAbitazione.getTipologiaAbitazione(), qMan, conn);
				consumoAnnuoTotale += (float) (Math.ceil(infoAbitazione.getAbitantiCasa()/2.0)*coefficient);

			} else if (profilo.getCodiceProfiloUtilizzo().equals(TipoElettrodomestico.ACQUA)) {
				Float coefficient = 0f;
				coefficient = getProfileCoefficient(TipoElettrodomestico.ACQUA, infoAbitazione.getTipologiaAbitazione(), qMan, conn);
				consumoAnnuoTotale += infoAbitazione.getAbitantiCasa()*coefficient;

			} else if (profilo.getCodiceProfiloUtilizzo().equals(TipoElettrodomestico.RISCALDAMENTO)) {

				Float coefficient = 0f;
				Float coefficientTown = 0f;
				Float coefficientYearReference= 0f;

				coefficient = getProfileCoefficient(TipoElettrodomestico.RISCALDAMENTO, infoAbitazione.getTipologiaAbitazione(), qMan, conn);
				coefficientTown = getTownCoefficient(citta, qMan, conn);
				coefficientYearReference = getYearCoefficient(infoAbitazione.getAnnoCostruzione(), qMan, conn);

				consumoAnnuoTotale += coefficient * coefficientTown * coefficientYearReference * infoAbitazione.getSuperficieAbitazione();
			}
		}

		return consumoAnnuoTotale;
	}


	/**
	 * Returns the coefficient from the first matching row, or 0 when there is no row or an
	 * exception is caught and printed.
	 */
	private Float getProfileCoefficient(String tipoProfilo, String tipologiaAppartamento, QueryManager qMan, Connection conn) {

		Float coeff = 0f;
		StringBuilder strBuilder = new StringBuilder();
        List<Map<String, Object>> rows = null;

		try {
			strBuilder = new StringBuilder();
			strBuilder.append("select gasProfileCoefficient from Gas_Profili where gasProfileCode = '");
			strBuilder.append(escapeSql(tipoProfilo));
			strBuilder.append("' and gasFlatType = '");
			strBuilder.append(escapeSql(tipologiaAppartamento));
			strBuilder.append("'");
			rows = qMan.executeQuery(strBuilder.toString(), conn);

			if (rows.size() > 0) {
				coeff = Float.parseFloat(rows.get(0).get("gasProfileCoefficient").toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

    	return coeff;
	}

	/**
	 * Looks up the build-year coefficient by exact text match on the year; it is 0 when no row
	 * matches or on an exception, which makes the whole heating term 0.
	 */
	private Float getYearCoefficient(String anno, QueryManager qMan, Connection conn) {

		Float coeff = 0f;
		StringBuilder strBuilder = new StringBuilder();
        List<Map<String, Object>> rows = null;

		try {
			strBuilder = new StringBuilder();
			strBuilder.append("select coefficient from Gas_AnnoRiferimento where valueYearOfReference = '");
			strBuilder.append(escapeSql(anno));
			strBuilder.append("'");

			rows = qMan.executeQuery(strBuilder.toString(), conn);

			if (rows.size() > 0) {
				coeff = Float.parseFloat(rows.get(0).get("coefficient").toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

    	return coeff;
	}

	/**
	 * Town coefficient by exact name match, or 0 when there is no row or on an exception.
	 */
	private Float getTownCoefficient(String citta, QueryManager qMan, Connection conn) {

		Float coeff = 0f;
		StringBuilder strBuilder = new StringBuilder();
        List<Map<String, Object>> rows = null;

		try {
			strBuilder = new StringBuilder();
			strBuilder.append("select coefficient from Gas_CItta where townDesc = '");
			strBuilder.append(escapeSql(citta));
			strBuilder.append("'");

			rows = qMan.executeQuery(strBuilder.toString(), conn);

			if (rows.size() > 0) {
				coeff = Float.parseFloat(rows.get(0).get("coefficient").toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

    	return coeff;
	}

	//Raddoppia gli apici per poter inserire il valore in una stringa SQL
	private String escapeSql(String value) {
		// String.valueOf turns null into the text "null", so a null value is matched as that word.
		return String.valueOf(value).replace("'", "''");
	}


	@Override
	public Map<Integer, ConsumiPerFasciaDTO> getStima(
			Map<Integer, ConsumiPerFasciaDTO> mapStimePerFasce,
			QueryManager qMan, Connection conn) {
		// Returns null; gas estimates go through getStimaGas.
		return null;
	}

	@Override
	public Map<Integer, ConsumiPerFasciaDTO> executeConguaglio(
			Map<Integer, ConsumiPerFasciaDTO> mapResult,
			Map<Integer, ConsumiPerFasciaDTO> mapResultConguaglio) {
		// Returns null.
		return null;
	}

	@Override
	public List<ConsumiEnergiaOutputDTO> getConsumes(
			Float consumoAnnuoTotale,
			Map<Integer, ConsumiPerFasciaDTO> mapStimePerFasce,
			Map<Integer, ConsumiPerFasciaDTO> mapStimePerFasceConguaglio,
			List<Integer> chiaviRecordDiScostamenti,
			Map<Integer, ConsumiPerFasciaDTO> mapStimePerFasceConguaglioSostuititi,
			Consume.DatiEnergia.EnelDTO enel,
			Consume.DatiEnergia.InfoQuestionario infoQuestionario,
			QueryManager qMan,
			Connection conn) {
		// Returns null.
		return null;
	}

	public List<ConsumGasOutputDTO> getStimaGas(
			ConsumiPerFasciaGasDTO consumiPerFasciaGas,
			Float consumoAnnuoTotale, Consume.DatiEnergia.InfoQuestionario infoQuestionario) {
		// Overload taking the energy questionnaire type; it returns null and does not reach the
		// gas estimate.
		return null;
	}


	//Arrotonda d a p cifre decimali usando Math.rint()
	private double arrotonda(double d, int p) {
	      // Math.rint rounds halves to the even neighbour, e.g. 16.5 gives 16 and 17.5 gives 18,
	      // which changes the 60-multiple rounding in getStimaGas at exact halves.
	      return Math.rint(d*Math.pow(10.0,p))/Math.pow(10.0,p);
	}

	@Override
	public List<Map<String, Object>> getPercByTipoCurvaAndMese(
			String tipoDescCurve, int mese, QueryManager qMan, Connection conn) throws Exception {
		// Returns null.
		return null;
	}

}
