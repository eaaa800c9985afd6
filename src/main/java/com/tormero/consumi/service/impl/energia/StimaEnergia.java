/*
 * Estimates a year of monthly consumption split into bands F1, F2 and F3 from what the caller has:
 * monthly readings, an annual total, adjustment (conguaglio) records, readings from a remote HTTP
 * service, or an appliance questionnaire. getConsumes picks the case. Known months go through
 * getConsumoPerFasciaInfo, which fills day counts and seasonal sums held in instance fields. Then
 * getFirstCluster names a curve, and getInformationsCurve loads its monthly band percentages,
 * summing delta and listing unknown months. Unknown months share what the given or extrapolated
 * annual total leaves, and formatResult rounds the result. Each estimate must end with
 * resetAllGlobalVariabili before the next one uses the same instance.
 */
package com.tormero.consumi.service.impl.energia;

import com.tormero.consumi.domain.Consume;
import com.tormero.consumi.dto.ConsumGasOutputDTO;
import com.tormero.consumi.dto.ConsumiEnergiaOutputDTO;
import com.tormero.consumi.dto.ConsumiPerFasciaDTO;
import com.tormero.consumi.dto.ConsumiPerFasciaGasDTO;
import com.tormero.consumi.dto.ElettrodomesticoDTO;
import com.tormero.consumi.dto.QuestionarioDTO;
import com.tormero.consumi.exception.StimaException;
import com.tormero.consumi.service.AbstractStimaService;
import com.tormero.consumi.utils.FieldDbEnel;
import com.tormero.consumi.utils.TipoConsumo;
import com.tormero.consumi.utils.TipoDescCurva;
import com.tormero.consumi.utils.TipoElettrodomestico;
import com.tormero.consumi.utils.TipoMese;
import com.tormero.pricing.db.QueryManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Connection;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * The public fields below are working totals written during a single estimate. Only Pstar and
 * limiteScostamento are static thresholds shared by all instances.
 */
public class StimaEnergia extends AbstractStimaService {

	/**
	 * Sent as the content-type header on the GET request made in getDBEnelDatas.
	 */
	private final String CONTENT_TYPE = "text/plain; charset=utf-8";

	/**
	 * Counts processed months whose period starts in a summer month (TipoMese.getESTIVI) and, in
	 * the next field, all other months. getStima and getStimaWithAllInformations need at least two
	 * of each before they try the seasonal clusters.
	 */
	public int numMesiEstivi = 0;
	public int numMesiInvernali = 0;

	// Componenti Mesi Estivi
	public Float sommaConsumiMesiEstiviF1F2 = 0f;
	/**
	 * F1 and F2 are summed together and F3 on its own, and only for months that carry all three
	 * bands. getFirstCluster compares the two sums to get the peak share, and getStima adds all
	 * four sums to get the known total.
	 */
	public Float sommaConsumiMesiEstiviF3 = 0f;

	// Componenti Mesi Invernali
	public Float sommaCosumiMesiInvernaliF1F2 = 0f;
	/**
	 * Winter counterparts of the two sums above, filled by the same rule for months outside the
	 * summer set.
	 */
	public Float sommaCosumiMesiInvernaliF3 = 0f;

	// Variabili Globali
	public Float sommaConsumiTotaliNoti = 0f;
	/**
	 * Reference peak share that getFirstCluster subtracts from the measured (F1+F2)/total ratio.
	 * Because it is public and static, changing it affects every instance.
	 */
	public static Float Pstar = 0.72f;
	/**
	 * Observed days count only the days a reading covers: the whole month, or end day minus start
	 * day plus one. Effective days count the full length of each such month, so observed/effective
	 * is the covered fraction that getFirstCluster uses to scale monthly averages.
	 */
	public float numGiorniOsservatiEstivi = 0, numGiorniEffettiviEstivi = 0,
			numGiorniOsservatiInvernali = 0,
			numGiorniEffettiviInvernali = 0;
	/**
	 * Sum of curve percentages (F1+F2+F3) over months with data, accumulated in
	 * getInformationsCurve.
	 */
	public Float sommaPercentualeNoti = 0f;
	/**
	 * Same sum over months without data. setPzNonNoti divides each unknown month's band
	 * percentages by it, so those shares add up to one.
	 */
	public Float sommaPercentualeNonNoti = 0f;
	/**
	 * Share of the year, in curve percentage points, that the known readings cover. Each known
	 * month adds its curve percentage scaled by covered days over month length. The known total
	 * divided by delta, times 100, gives the extrapolated annual total.
	 */
	public Float delta = 0f;
	/**
	 * Extrapolated annual total minus the known total; setPzNonNoti spreads it over the unknown
	 * months.
	 */
	public Float consumoResiduo = 0f;
	/**
	 * Annual total used by the current estimate: either given by the caller or extrapolated in
	 * getStima or getConsumes.
	 */
	private Float consumoTotaleAnnuo = 0f;
	/**
	 * Months 1 to 12 for which getInformationsCurve found no map entry and created one holding
	 * only curve percentages. getStima fills these months from consumoResiduo.
	 */
	List<Integer> mesiNonNoti = new ArrayList<Integer>();
	
	/**
	 * Relative deviation threshold for executeConguaglio. A client month whose total differs from
	 * the adjustment total by more than 9% of the client value is treated as out of line.
	 */
	private static Float limiteScostamento = 0.09f;

	public StimaEnergia(Map<String, Object> conf) {
		super(conf);
	}

	/**
	 * Main entry. It chooses among questionnaire, adjustment, three-band, other-type and
	 * annual-total-only estimates, and returns one output DTO per month key of the chosen map.
	 * Invoice months arrive in mapStimePerFasce, and remote readings are fetched using
	 * enelObject's identifying fields. Every path resets the accumulators before returning, except
	 * the path for more than twelve adjustment records, which touches none of them.
	 */
	@Override
	public List<ConsumiEnergiaOutputDTO> getConsumes(Float consumoAnnuoTotale,
                                                     Map<Integer, ConsumiPerFasciaDTO> mapStimePerFasce,
                                                     Map<Integer, ConsumiPerFasciaDTO> mapStimePerFasceConguaglio,
                                                     List<Integer> chiaviRecordDiScostamenti,
                                                     Map<Integer, ConsumiPerFasciaDTO> mapStimePerFasceConguaglioSostuititi, Consume.DatiEnergia.EnelDTO enelObject,
                                                     Consume.DatiEnergia.InfoQuestionario infoQuestionario,
                                                     QueryManager qMan, Connection conn)
			throws StimaException {
		// senza mappa per fascia si procede come con una mappa vuota
		if (mapStimePerFasce == null) mapStimePerFasce = new HashMap<>();
		// CASO : CONSUMI ZERO E INFORMAZIONI DA QUESTIONARIO; INFORMAZIONI DA ENEL = 0
        if(( infoQuestionario!=null &&
                ((enelObject == null || getDBEnelDatas(enelObject) == null) && mapStimePerFasce.size() == 0))
                ||
           (infoQuestionario !=null
                && mapStimePerFasce.size() > 0
                       && getPriority(4, qMan, conn) < getPriority(1, qMan, conn))) {
			// Questionnaire path. It is taken when a questionnaire is present and either there are
			// no invoice months and no usable remote data, or there are invoice months but source
			// id 4 has a lower pfo_seq than source id 1. Evaluating the condition itself runs the
			// remote request when enelObject is set.
			Map<Integer, ConsumiPerFasciaDTO> result = new HashMap<>();
			// Builds the appliance-based annual total and spreads it over the MIDDLE curve;
			// invoice months play no part here.
			result = getStimaByQuestionario(infoQuestionario, qMan, conn);
			// getStimaWithoutKnownMounths left all twelve months in mesiNonNoti and their
			// percentages in sommaPercentualeNonNoti. Clearing them keeps the next estimate from
			// inheriting them.
			resetAllGlobalVariabili();
			return formatResult(result);
		}

		// CASO : CONGUAGLIO
		boolean isConguaglioPresent = false;

		// Up to twelve adjustment records are treated as one per month and merged with the
		// estimate at the end. More than twelve are handled on their own by
		// obtainDistributionConguaglio and returned at once.
		if (mapStimePerFasceConguaglio != null
				&& mapStimePerFasceConguaglio.size() > 0) {
			if (mapStimePerFasceConguaglio.size() <= 12) {
				isConguaglioPresent = true;
				// With fewer than twelve records, getStima extrapolates the missing months from
				// the known ones. For example, nine adjustment months yield three estimated
				// months, so executeConguaglio later finds an entry for each month.
				if (mapStimePerFasceConguaglio.size() < 12)
					mapStimePerFasceConguaglio = getStima(
							mapStimePerFasceConguaglio, qMan, conn);
				// The adjustment estimate must not leak its accumulators into the main estimate
				// that follows.
				resetAllGlobalVariabili();
			} else if (mapStimePerFasceConguaglio.size() > 12) {
				// Applies the deviation of up to four reference records to the remaining
				// adjustment records, and that map becomes the answer. Invoice, remote and total
				// inputs are ignored on this path.
				mapStimePerFasceConguaglio = obtainDistributionConguaglio(
						chiaviRecordDiScostamenti,
						mapStimePerFasceConguaglio,
						mapStimePerFasceConguaglioSostuititi);
				return formatResult(mapStimePerFasceConguaglio);
			}
		}

		Map<Integer, ConsumiPerFasciaDTO> result = new HashMap<>();

		// CASO: consumi per fascia presenti, consumo annuo totale nullo o informazioni enel presenti
		if (mapStimePerFasce.size() != 0
				|| consumoAnnuoTotale == 0 || enelObject != null) {
			// The four alternatives reduce to "invoice months present or enelObject set". If the
			// outer test passed only because consumoAnnuoTotale is zero, neither holds and result
			// stays the empty map.
			if (mapStimePerFasce.size() > 0
					|| (mapStimePerFasce.size() > 0 && enelObject != null)
					|| (consumoAnnuoTotale != 0 && enelObject != null)
					|| enelObject != null) {

				// Default type from the invoice months: TRIORARIA if any month has all three
				// bands, otherwise MONOORARIA, including when there are no months.
				String tipoConsumo = getTipoConsumo(mapStimePerFasce);
				Map<Integer, ConsumiPerFasciaDTO> dbEnel=null;
				if (enelObject != null) {
					// Issues the remote HTTP request. Null means the call failed or a row lacked a
					// month; an empty map means nothing usable came back.
					dbEnel = getDBEnelDatas(enelObject);
					if (dbEnel != null && !dbEnel.isEmpty()) {
						// The type is then taken from whichever remote entry the map yields first.
						tipoConsumo = obtainTipoConsumo(dbEnel);
					}
				}
				if (dbEnel != null && mapStimePerFasce.size()>0) {
					// When both sources exist, the first invoice entry decides the type again, and
					// remote months of another type are left out of the merge.
					tipoConsumo=obtainTipoConsumo(mapStimePerFasce);
					// Month by month, the newer year wins; on equal years, the source with the
					// lower pfo_seq wins. Months that no source fills are absent from the merged
					// map.
					mapStimePerFasce=matchesEnelDistribution(dbEnel,mapStimePerFasce,tipoConsumo,qMan,conn);
				}else if(dbEnel!=null&&mapStimePerFasce.size()==0){
					// Only remote data is present, so it becomes the set of known months.
					mapStimePerFasce=dbEnel;
				}

				// Three-band data can drive cluster selection; the other types fall back to the
				// MIDDLE curve.
				if (tipoConsumo.equals(TipoConsumo.TRIORARIA)) {
					// Trioraria
					if (consumoAnnuoTotale.equals(0f)) {
						// No annual total is given, so it is extrapolated from the known months
						// and the remaining months are filled.
						result = getStima(mapStimePerFasce, qMan, conn);
						resetAllGlobalVariabili();
					} else { // Tutte e tre le fasce
						// An annual total is given, so every month, known or not, is rewritten as
						// that total times its curve share.
						result = getStimaWithAllInformations(mapStimePerFasce,
								consumoAnnuoTotale, qMan, conn);
						resetAllGlobalVariabili();
					}
				} else if(consumoAnnuoTotale==0f||mapStimePerFasce.size() != 0){
					result = new HashMap<>();
					// Computes the day counts and period lengths that getInformationsCurve needs
					// for delta. The seasonal sums it also updates only count months with all
					// three bands.
					for (Integer key: mapStimePerFasce.keySet()) {
						ConsumiPerFasciaDTO consumiPerFascia =
							this.getConsumoPerFasciaInfo(mapStimePerFasce.get(key) );
						mapStimePerFasce.put(key, consumiPerFascia);
					}
					// Missing bands are set to zero in place, so each month's known consumption is
					// F1+F2+F3 of whatever bands it had.
					sommaConsumiTotaliNoti = this.getSommaConsumiTotaliNotiNonTriorari(mapStimePerFasce,tipoConsumo);
					// Months absent from the map are added with MIDDLE percentages and listed as
					// unknown; known months add to delta.
					result = this.getInformationsCurve(TipoDescCurva.MIDDLE,
						mapStimePerFasce,qMan,conn);
					boolean  isPresentConsumoAnnuoTotale = false;
					// A non-zero annual total wins; otherwise the total is extrapolated. Example:
					// 850 known over two full months with curve percentages 8 and 9 gives delta 17
					// and a total of round(850 / 17 * 100) = 5000.
					if (consumoAnnuoTotale != null && consumoAnnuoTotale != 0f) {
						consumoTotaleAnnuo = consumoAnnuoTotale;
						isPresentConsumoAnnuoTotale = true;
					} else {
						consumoTotaleAnnuo = (float) Math
							.round((sommaConsumiTotaliNoti / delta) * 100);
					}
					// Any type string other than TRIORARIA makes getStimaWithoutKnownMounths work
					// on result. The flag tells it whether to split each month's own total or the
					// annual one.
					result = this.getStimaWithoutKnownMounths(
						consumoTotaleAnnuo, "NO-TRIORARIO",result,isPresentConsumoAnnuoTotale, qMan, conn);
					resetAllGlobalVariabili();

				} else {
					// Reached with a non-zero total and an empty map of known months. The total is
					// spread over the MIDDLE curve, as for a three-band estimate.
					result = getStimaWithoutKnownMounths(consumoAnnuoTotale,
							TipoConsumo.TRIORARIA, null, true, qMan, conn);
					resetAllGlobalVariabili();
				}
			}
		} else {
			// solo consumo annuo totale: stima trioraria sulla curva media
			result = getStimaWithoutKnownMounths(consumoAnnuoTotale,
					TipoConsumo.TRIORARIA, null, true, qMan, conn);
			resetAllGlobalVariabili();
		}

		// restituiamo il risultato
		if (!isConguaglioPresent) {
			// Without adjustment records, the estimate is final.
			return formatResult(result);
		}

		// Applichiamo l'algoritmo di conguaglio
		if (isConguaglioPresent) {
			// Merges the estimate with the adjustment map month by month; months judged unreliable
			// come back missing.
			Map<Integer, ConsumiPerFasciaDTO> consumiConguagliati = executeConguaglio(
					result, mapStimePerFasceConguaglio);
			Map<Integer, ConsumiPerFasciaDTO> consumiFinali = new LinkedHashMap<>();
			// Re-estimating from the merged months fills the dropped ones from the curve. Known
			// months keep their band values and only gain day counts and curve percentages.
			consumiFinali = getStima(consumiConguagliati, qMan, conn);
			resetAllGlobalVariabili();
			return formatResult(consumiFinali);
		}
		System.out.print("ops something wrong!");
		return null;
	}

	/**
	 * Writes zero into each missing band of the stored DTOs, then adds F1+F2+F3 of every month to
	 * the field sommaConsumiTotaliNoti and returns that field. The field must be zero on entry,
	 * which resetAllGlobalVariabili ensures.
	 */
	private Float getSommaConsumiTotaliNotiNonTriorari(
		Map<Integer, ConsumiPerFasciaDTO> stimaMonoraria,String tipoConsumo) {
		Float F1=0f;
		Float F2=0f;
		Float F3=0f;

		for (Integer key: stimaMonoraria.keySet()){

			ConsumiPerFasciaDTO cpfDTO=stimaMonoraria.get(key);
			if(cpfDTO.getConsumoF1()==null){
				cpfDTO.setConsumoF1(F1);
			}
			if(cpfDTO.getConsumoF2()==null){
				cpfDTO.setConsumoF2(F2);
			}
			if(cpfDTO.getConsumoF3()==null){
				cpfDTO.setConsumoF3(F3);
			}
			this.sommaConsumiTotaliNoti=this.sommaConsumiTotaliNoti+cpfDTO.getConsumoF1()+cpfDTO.getConsumoF2()+cpfDTO.getConsumoF3();
		}
		return  this.sommaConsumiTotaliNoti;
	}

	/**
	 * Merges invoice (fattura) and remote (dbEnel) readings for months 1 to 12; keys outside that
	 * range are dropped. A remote month is admitted only when its type equals tipoConsumo, so a
	 * month can vanish when the only or winning candidate is remote and of another type.
	 */
	private Map<Integer, ConsumiPerFasciaDTO> matchesEnelDistribution(
		Map<Integer, ConsumiPerFasciaDTO> dbEnel,
		Map<Integer, ConsumiPerFasciaDTO> fattura, String tipoConsumo,
		QueryManager qMan, Connection conn) {

		Map<Integer,ConsumiPerFasciaDTO> mixedDistribution=new HashMap<>();

		for(int i=1;i<=12;i++){
			ConsumiPerFasciaDTO consumiFattura=fattura.get(i);
			ConsumiPerFasciaDTO consumiEnel=dbEnel.get(i);
			// Only invoice data for this month: it is kept regardless of type.
			if(consumiFattura!=null&&consumiEnel==null){
				mixedDistribution.put(i,consumiFattura);
			}
			// Only remote data for this month: it is kept if its type matches.
			if(consumiFattura==null&&consumiEnel!=null&&consumiEnel.getTipoConsumo().equals(tipoConsumo)){
				mixedDistribution.put(i,consumiEnel);
			}
			if(consumiFattura!=null&&consumiEnel!=null){
				 // Both are present, so the reading from the later year is used. An invoice from a
				 // later year is kept even when the types differ.
				 if(consumiFattura.getAnno()>consumiEnel.getAnno()){
					mixedDistribution.put(i,consumiFattura);
				}
				else if(consumiFattura.getAnno()<consumiEnel.getAnno()){
					// The remote reading is newer, but a type mismatch drops the month instead of
					// falling back to the older invoice.
					if(consumiEnel.getTipoConsumo().equals(tipoConsumo)){
						mixedDistribution.put(i,consumiEnel);
					}
				}else if(consumiFattura.getAnno()==consumiEnel.getAnno()){
					// Same year: a lower pfo_seq means higher precedence. If the invoice does not
					// win, the remote reading is used when its type matches; otherwise the month
					// is dropped.
					if(getPriority(consumiFattura.getFonte(),qMan,conn)<getPriority(consumiEnel.getFonte(),qMan,conn)){
						mixedDistribution.put(i,consumiFattura);
					}
					else if(consumiEnel.getTipoConsumo().equals(tipoConsumo)){
						mixedDistribution.put(i,consumiEnel);
				}
				}
			}
		}

		return mixedDistribution;
	}

	/**
	 * Returns the tipoConsumo of the first entry the map's iterator yields, or null for an empty
	 * map. The loop always stops after one entry.
	 */
	private String obtainTipoConsumo(Map<Integer,ConsumiPerFasciaDTO> map) {
		String tipoConsumo=null;
		for(Iterator<Integer> iterator = map.keySet().iterator(); iterator.hasNext();) {
			Integer key=iterator.next();
			ConsumiPerFasciaDTO cpfDTO=map.get(key);
			tipoConsumo=cpfDTO.getTipoConsumo();
			break;
		}
		return tipoConsumo;
	}

	/**
	 * Looks up pfo_seq for a source id in Eng_PrioritaFonti; callers treat a smaller value as
	 * stronger. A missing row, a null column or a failed query is printed and yields 0, which then
	 * outranks any stored value above 0.
	 */
	private int getPriority(int idFonte, QueryManager qMan, Connection conn) {

		StringBuilder strBuilder = new StringBuilder();
		int priority=0;

		try {
			strBuilder = new StringBuilder();
			strBuilder
					.append("select pfo_seq from Eng_PrioritaFonti where pfo_id=");
			strBuilder.append(idFonte);
			List<Map<String, Object>> rows = qMan.executeQuery(strBuilder
					.toString(), conn);
			priority = Integer.parseInt(rows.get(0).get("pfo_seq").toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return priority;
	}

	/**
	 * METODO PER CHIAMATA AL WEBSERVICE WEBAPP
	 *
	 * @param enel
	 * @return
	 */

	private Map<Integer, ConsumiPerFasciaDTO> getDBEnelDatas(
		Consume.DatiEnergia.EnelDTO enel) {

		// Calls the remote consumption service with the customer's identifying fields and turns
		// each returned row into a month reading with fonte 2 and a fixed tipologiaDato. The
		// result is keyed by month number, so rows for the same month in different years overwrite
		// each other in response order. Returns null on an I/O failure or when any row lacks the
		// month.
		Map<Integer, ConsumiPerFasciaDTO> distribuzioneEnel = new HashMap<>();

		// Null fields become empty strings, so every parameter appears in the URL even when it is
		// unknown.
		String pod = enel.getPod() != null ? enel.getPod() : "";
		String codiceFiscale = enel.getCodiceFiscale() != null ? enel
			.getCodiceFiscale() : "";
		String cap = enel.getCap() != null ? enel.getCap() : "";
		String nome = enel.getNome() != null ? enel.getNome() : "";
		String cognome = enel.getCognome() != null ? enel.getCognome()
			: "";
		String ragSociale = enel.getRagioneSociale() != null ? enel
			.getRagioneSociale() : "";
		String indirizzo = enel.getIndirizzo() != null ? enel.getIndirizzo()
			: "";
		String comune = enel.getComune() != null ? enel.getComune() : "";
		String piva = enel.getPiva() != null ? enel.getPiva() : "";
		try {
			// The values are placed in the URL path, so each one is percent-encoded by
			// encodeParameter.
			pod = encodeParameter(pod);
			codiceFiscale = encodeParameter(codiceFiscale);
			cap = encodeParameter(cap);
			nome = encodeParameter(nome);
			cognome = encodeParameter(cognome);
			ragSociale = encodeParameter(ragSociale);
			indirizzo = encodeParameter(indirizzo);
			comune = encodeParameter(comune);
			piva = encodeParameter(piva);
		} catch (UnsupportedEncodingException e1) {
			// ISO-8859-1 is a charset every Java platform must support, so this catch is not
			// expected to run.
			e1.printStackTrace();
		}

		// schema, host e porta del servizio si cambiano con la proprieta' di sistema consumi.service.url
		String url = System.getProperty("consumi.service.url", "http://consumi-service.example:8034") + "/ServiceApp.svc/GetQueryGroup/GetConsumiDett_V5/"

			+ "@p_sPod=" + pod + ";@p_sPIVA=" + piva + ";@p_sCF="
			+ codiceFiscale + ";@p_sCAP=" + cap + ";@p_sNome="
			+ nome + ";@p_sCognome=" + cognome + ";@p_sRagSociale=" + ragSociale +
			";@p_sComune=" + comune + ";@p_sIndirizzo=" + indirizzo;

		try {
			URL obj = new URL(url);
			HttpURLConnection con = (HttpURLConnection) obj.openConnection();
			con.setRequestMethod("GET");
			con.setRequestProperty("content-type",CONTENT_TYPE);

			// Reading the input stream sends the request; an HTTP error status makes
			// getInputStream throw IOException, which leads to the null return below. Lines are
			// joined without separators and decoded with the platform default charset.
			BufferedReader in = new BufferedReader(new InputStreamReader(
				con.getInputStream()));
			String inputLine;
			StringBuffer response = new StringBuffer();

			while ((inputLine = in.readLine()) != null) {
				response.append(inputLine);
			}
			in.close();
			// The body is expected to be a JSON string wrapping an escaped JSON array. Dropping
			// the first and last characters removes the outer quotes, and removing every backslash
			// unescapes the inner quotes, leaving an array for Jackson to parse.
			String resposeString = response.toString();
			// clean String
			resposeString = resposeString.substring(1,
				(resposeString.length() - 1));
			resposeString = resposeString.replace("\\", "");

			ObjectMapper om = new ObjectMapper();
			// Jackson reads JSON numbers that fit in an int as Integer, which the casts below rely
			// on; JSON objects become maps keyed by field name.
			List<Map<String, Object>> results = (List<Map<String, Object>>) om.readValue(resposeString, List.class);

			ConsumiPerFasciaDTO consumoDbEnel;
			boolean insert;


			for(Map<String, Object> row : results){
				consumoDbEnel = new ConsumiPerFasciaDTO();
				insert = true;

				// A single row without a month discards the whole response, not just that row.
				Integer mese = (Integer) row.get(FieldDbEnel.MESE);
				if(mese == null) {
					return null;
				}
				Integer anno = (Integer) row.get(FieldDbEnel.ANNO);
				Integer tipologiaOrigine = (Integer) row.get(FieldDbEnel.TIPO_ORIGINE);
				Integer consumoF1 = (Integer) row.get(FieldDbEnel.CONSUMO_F1);
				Integer consumoF2 = (Integer) row.get(FieldDbEnel.CONSUMO_F2);
				Integer consumoF3 = (Integer) row.get(FieldDbEnel.CONSUMO_F3);
				Integer consumoF4 = (Integer) row.get(FieldDbEnel.CONSUMO_F4);
				Integer consumoTotaleMese = (Integer) row.get(FieldDbEnel.CONSUMO_MENSILE);
				String dataMaxRilevanza = (String) row.get(FieldDbEnel.DATA_MAX_RIL);

                // The period runs from the first of the month to its last day, or to the
                // max-relevance date when one is given.
                consumoDbEnel = fillDateInformations(mese, anno,
                        dataMaxRilevanza, consumoDbEnel);

				if (consumoF1 != null) {
					consumoDbEnel.setConsumoF1(new Float(consumoF1));
				}
				if (consumoF2 != null) {
					consumoDbEnel.setConsumoF2(new Float(consumoF2));
				}
				if (consumoF3 != null) {
					consumoDbEnel.setConsumoF3(new Float(consumoF3));
				}
				// A value in F4 is stored as F1, replacing any F1 read above.
				if (consumoF4 != null) {
					consumoDbEnel.setConsumoF1(new Float(consumoF4));
				}
				// Origin 2 rows carry only a monthly total, which is stored as both F1 and
				// consumo. Origin 1 rows keep the total only in consumo.
				if (consumoTotaleMese != null && tipologiaOrigine == 2) {
					consumoDbEnel.setConsumoF1(new Float(consumoTotaleMese));
					consumoDbEnel.setConsumo(new Float(consumoTotaleMese));
				} else if (consumoTotaleMese != null && tipologiaOrigine == 1) {
					consumoDbEnel.setConsumo(new Float(consumoTotaleMese));
				}
				// Origin 1 rows are kept only when some, but not all four, band columns are
				// filled. For example, F1, F2 and F3 set with F4 empty passes; all four empty or
				// all four set is skipped.
				if (tipologiaOrigine == 1) {
					if (consumoF1 == null && consumoF2 == null
							&& consumoF3 == null && consumoF4 == null) {
						insert = false;
					}
					if (consumoF1 != null && consumoF2 != null
							&& consumoF3 != null && consumoF4 != null) {
						insert = false;
					}
				}
				// Origin 2 rows are kept only when no band column is filled and the total is
				// present. Rows of any other origin are always kept.
				if (tipologiaOrigine == 2) {
					if(consumoF1!=null||consumoF2!=null||consumoF3!=null||consumoF4!=null)
						insert=false;
					if(consumoTotaleMese==null){
						insert=false;
					}
				}


				consumoDbEnel.setFonte(2);
				// The type follows which bands ended up filled: all three gives TRIORARIA, exactly
				// two gives BIORARIA, and F1 alone with no F4 gives MONOORARIA. Any other pattern
				// leaves the type unset.
				if (consumoDbEnel.getConsumoF1() != null
						&& consumoDbEnel.getConsumoF2() != null
						&& consumoDbEnel.getConsumoF3() != null) {
					consumoDbEnel.setTipoConsumo(TipoConsumo.TRIORARIA);

				} else if ((consumoDbEnel.getConsumoF1() != null
						&& consumoDbEnel.getConsumoF2() != null
						&& consumoDbEnel.getConsumoF3() == null)
						|| (consumoDbEnel.getConsumoF1() == null
								&& consumoDbEnel.getConsumoF2() != null && consumoDbEnel
								.getConsumoF3() != null)
						|| (consumoDbEnel.getConsumoF1() != null
								&& consumoDbEnel.getConsumoF2() == null && consumoDbEnel
								.getConsumoF3() != null)) {
					consumoDbEnel.setTipoConsumo(TipoConsumo.BIORARIA);

				} else if ((consumoDbEnel.getConsumoF1() != null
						&& consumoDbEnel.getConsumoF2() == null
						&& consumoDbEnel.getConsumoF3() == null && consumoDbEnel
						.getConsumoF4() == null)) {
					consumoDbEnel.setTipoConsumo(TipoConsumo.MONOORARIA);
				}

				consumoDbEnel.setTipologiaDato("CONGUAGLIO_ENEL");
				// A later kept row for the same month overwrites an earlier one.
				if(insert)
					distribuzioneEnel.put(mese, consumoDbEnel);
			}


		} catch (IOException e) {
			// A network or HTTP failure is reported as null, the same as having no remote data.
			return null;
		}
		return distribuzioneEnel;
	}

    /**
     * Sets da, a and anno on cpfDTO and returns the same object. Calendar.set changes only year,
     * month and day, so the time of day is that of the moment each calendar was created;
     * getConsumoPerFasciaInfo later reads only the date part.
     */
    private ConsumiPerFasciaDTO fillDateInformations(Integer mese, Integer anno,
            String maxDataRil, ConsumiPerFasciaDTO cpfDTO) {
        Date da = null;
        Date a = null;
        if (maxDataRil == null) {
            Calendar cal = GregorianCalendar.getInstance();
            cal.set(anno, mese - 1, 1);
            da = cal.getTime();
            cal = GregorianCalendar.getInstance();
            // The end day is the month's length, for example 29 for February of a leap year.
            cal.set(anno, mese - 1, getGiornimese(mese, anno));
            a = cal.getTime();
			cpfDTO.setDa(da);
			cpfDTO.setA(a);
        } else {

            Calendar cal = GregorianCalendar.getInstance();
            cal.set(anno, mese - 1, 1);
            da = cal.getTime();
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            a = null;
            try {
                // maxDataRil must be day/month/year separated by slashes. On a parse failure the
                // error is printed and a stays null.
                a = format.parse(maxDataRil);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
			cpfDTO.setDa(da);
			cpfDTO.setA(a);
        }
		cpfDTO.setAnno(anno);
		return cpfDTO;
    }

	/**
	 * Number of days in month mm (1 to 12) of year aa, using the default calendar.
	 */
	private int getGiornimese(Integer mm, Integer aa) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(aa, mm - 1, 1);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Converts the month map to output DTOs in the map's iteration order, rounding each band to a
	 * whole number. The final consumo is the sum of the rounded bands and replaces the value taken
	 * from cpfDTO.getConsumo(); for example, bands 10.4, 20.6 and 5.5 become 10, 21 and 6, giving
	 * 37. Fonte 1 to 3 map to fixed labels and 0 maps to STIMATO; any other value leaves fonte
	 * unset.
	 */
	private List<ConsumiEnergiaOutputDTO> formatResult(
			Map<Integer, ConsumiPerFasciaDTO> mapStimePerFasce) {

		List<ConsumiEnergiaOutputDTO> ceoDTOs = new ArrayList<ConsumiEnergiaOutputDTO>();
		for (Integer meseRiferimento : mapStimePerFasce.keySet()) {
			ConsumiEnergiaOutputDTO ceoDTO = new ConsumiEnergiaOutputDTO();
			ConsumiPerFasciaDTO cpfDTO = mapStimePerFasce.get(meseRiferimento);
			ceoDTO.setAnno(cpfDTO.getAnno());
			ceoDTO.setMeseRiferimento(meseRiferimento);

			if(cpfDTO.getConsumo()!=null){
				ceoDTO.setConsumo((float)Math.round(cpfDTO.getConsumo()));
			} else {
				ceoDTO.setConsumo(cpfDTO.getConsumo());
			}

			ceoDTO.setConsumoF1((float) Math.round(cpfDTO.getConsumoF1()));
			ceoDTO.setConsumoF2((float) Math.round(cpfDTO.getConsumoF2()));
			ceoDTO.setConsumoF3((float) Math.round(cpfDTO.getConsumoF3()));
			if (cpfDTO.getFonte() == 1)
				ceoDTO.setFonte("FATTURA");
			else if (cpfDTO.getFonte() == 2)
				ceoDTO.setFonte("ENEL");
			else if (cpfDTO.getFonte() == 3)
				ceoDTO.setFonte("CONGUAGLIO_OPTIMA");
			else if(cpfDTO.getFonte()==0)
				ceoDTO.setFonte("STIMATO");
			ceoDTO.setConsumo((float)Math.round(ceoDTO.getConsumoF1() + ceoDTO.getConsumoF2() + ceoDTO.getConsumoF3()));
			ceoDTOs.add(ceoDTO);
		}
		return ceoDTOs;
	}

	/**
	 *
	 * @param mapStimePerFasce mappa di consumi per fascia oraria
	 * @param qMan oggetto per la customizzazione delle query
	 * @param conn connessione con il database
	 * @return Mappa di consumi per fascia
	 */
	public Map<Integer, ConsumiPerFasciaDTO> getStima(
			Map<Integer, ConsumiPerFasciaDTO> mapStimePerFasce,
			QueryManager qMan, Connection conn) {

		// Estimates all twelve months from the months present. The known total is the sum of the
		// seasonal band sums, so months without all three bands add nothing to it. The curve is
		// chosen from those sums, the annual total is extrapolated as round(known / delta * 100),
		// and the unknown months receive the remainder in proportion to their curve percentages.
		// The caller must reset the shared accumulators afterwards.
		boolean checked = false;
		Map<Integer, ConsumiPerFasciaDTO> componenti = new LinkedHashMap<Integer, ConsumiPerFasciaDTO>();
		for (Integer competenza : mapStimePerFasce.keySet()) {
			// Must run before getFirstCluster and getInformationsCurve, because it sets the
			// seasonal sums, the month counts and the per-month day counts they read.
			ConsumiPerFasciaDTO consumiPerFascia = this.getConsumoPerFasciaInfo(mapStimePerFasce.get(competenza));
			componenti.put(competenza, consumiPerFascia);
		}
		sommaConsumiTotaliNoti = sommaConsumiMesiEstiviF1F2
				+ sommaConsumiMesiEstiviF3
				+ (sommaCosumiMesiInvernaliF1F2 + sommaCosumiMesiInvernaliF3);

		// The seasonal clusters are tried only with at least two months on each side.
		if (numMesiEstivi >= 2 && numMesiInvernali >= 2)
			checked = true;
		String firstCluster = this.getFirstCluster(componenti, checked);
		componenti = this.getInformationsCurve(firstCluster,
				componenti, qMan, conn);
		// Example: a known total of 1200 with delta 30 gives round(1200 / 30 * 100) = 4000,
		// leaving a residual of 2800 for the unknown months.
		consumoTotaleAnnuo = (float) Math
				.round((sommaConsumiTotaliNoti / delta) * 100);
		consumoResiduo = consumoTotaleAnnuo - sommaConsumiTotaliNoti;
		// With all twelve months known, nothing is left to distribute.
		if (mesiNonNoti.size() > 0) {
			componenti = setPzNonNoti(mesiNonNoti, sommaPercentualeNonNoti,
					componenti, consumoResiduo);
		}
		return componenti;
	}

	/**
	 * Produces all twelve months for a given type. For TRIORARIA it starts from an empty map, so
	 * every month is a new MIDDLE-curve entry listed as unknown. Otherwise it works on
	 * mapNoTrioraria, which must already hold an entry with curve percentages for every month, as
	 * getInformationsCurve provides. It modifies and returns that map.
	 */
	public Map<Integer, ConsumiPerFasciaDTO> getStimaWithoutKnownMounths(
        Float consumoAnnualeTotale, String tipoConsumo,
        Map<Integer, ConsumiPerFasciaDTO> mapNoTrioraria, boolean isPresentConsumoAnnuoTotale, QueryManager qMan, Connection conn) {

		Map<Integer, ConsumiPerFasciaDTO> componenti = new LinkedHashMap<>();
		if(tipoConsumo.equals(TipoConsumo.TRIORARIA)){
			componenti = this.getInformationsCurve(TipoDescCurva.MIDDLE, componenti,
					qMan, conn);
		}if(!tipoConsumo.equals(TipoConsumo.TRIORARIA)){
			componenti=mapNoTrioraria;
		}
		for (int i = 1; i <= 12; i++) {
			ConsumiPerFasciaDTO componente = componenti.get(i);

				// A month with data and no annual total has its own consumo split by the curve's
				// band shares. Example: consumo 300 with percentages 3, 3 and 2 out of 8 gives
				// 112.5, 112.5 and 75.
				if(componente.getTipologiaDato()!=null&&!isPresentConsumoAnnuoTotale) {
					componente.setConsumoF1(componente.getConsumo()*((componente.getPercConsumoF1())/componente.getPercConsumo()));
					componente.setConsumoF2(componente.getConsumo()*((componente.getPercConsumoF2())/componente.getPercConsumo()));
					componente.setConsumoF3(componente.getConsumo()*((componente.getPercConsumoF3())/componente.getPercConsumo()));
					componente.setConsumo(componente.getConsumoF1()+componente.getConsumoF2()+componente.getConsumoF3());
					componenti.put(i,componente);
				}else{
					// Otherwise each band is the annual total times its curve percentage over 100;
					// for example, 3000 with percentage 3 gives 90. The month is then marked
					// STIMATO, even if it held data.
					componente.setConsumoF1((componente.getPercConsumoF1()
							* consumoAnnualeTotale) / 100);
					componente.setConsumoF2((componente.getPercConsumoF2()
							* consumoAnnualeTotale) / 100);
					componente.setConsumoF3((componente.getPercConsumoF3()
							* consumoAnnualeTotale) / 100);
					componente.setConsumo(componente.getConsumoF1()+componente.getConsumoF2()+componente.getConsumoF3());
					componente.setTipologiaDato("STIMATO");
					componenti.put(i, componente);
				}

		}
		return componenti;
	}

	/**
	 * Caso in cui in input si ha anche il consumo totale
	 *
	 * @param componenti
	 * @param consumoAnnualeTotale
	 * @return
	 */
	public Map<Integer, ConsumiPerFasciaDTO> getStimaWithAllInformations(
        Map<Integer, ConsumiPerFasciaDTO> componenti,
        Float consumoAnnualeTotale, QueryManager qMan, Connection conn) {
		// Used when three-band months and an annual total are both known. Day counts and seasonal
		// sums from the known months choose the curve. Every month from 1 to 12, known or not,
		// then gets each band as total times curve percentage over 100, so measured bands are
		// overwritten and consumo is left as it was. Known months keep their tipologiaDato, and
		// new ones become STIMATO.
		boolean checked = false;
		for (Integer competenza : componenti.keySet()) {
			ConsumiPerFasciaDTO consumiPerFascia = this
				.getConsumoPerFasciaInfo(componenti.get(competenza));
			componenti.put(competenza, consumiPerFascia);
		}
		if (numMesiEstivi >= 2 && numMesiInvernali >= 2)
			checked = true;
		String firstCluster = this.getFirstCluster(componenti, checked);
		componenti = this.getInformationsCurve(firstCluster,
				componenti,	qMan, conn);
		for (int i = 1; i <= 12; i++) {
			ConsumiPerFasciaDTO componente = componenti.get(i);
            componente.setConsumoF1((componente.getPercConsumoF1() *
                    consumoAnnualeTotale) / 100);
            componente.setConsumoF2((componente.getPercConsumoF2() *
                    consumoAnnualeTotale) / 100);
            componente.setConsumoF3((componente.getPercConsumoF3() *
                    consumoAnnualeTotale) / 100);
			if (componente.getTipologiaDato() == null) {
				componente.setTipologiaDato("STIMATO");
			}
			componenti.put(i, componente);
		}
		return componenti;
	}

	/**
	 * Derives the season and day coverage of one reading from its da and a dates and adds them to
	 * the shared accumulators. The season depends only on the month of da; a is used only for its
	 * day of the month. Returns the same DTO with tipologiaMese (0 for summer, 1 otherwise),
	 * numeriGiorniMese and periodoRifMese set.
	 */
	private ConsumiPerFasciaDTO getConsumoPerFasciaInfo(
			ConsumiPerFasciaDTO consumiPerFascia) {
		// Formatting as ddMMyyyy and cutting at fixed positions gives the day, month and year as
		// integers; the year takes the remaining characters.
		DateFormat formatter = new SimpleDateFormat("ddMMyyyy");
		String compentenzaDa = formatter.format(consumiPerFascia.getDa());
		String compentenzaA = formatter.format(consumiPerFascia.getA());
		Integer ggDa = Integer.parseInt(compentenzaDa.substring(0, 2));
		Integer mmDa = Integer.parseInt(compentenzaDa.substring(2, 4));
		Integer aaDa = Integer.parseInt(compentenzaDa.substring(4, compentenzaDa.length()));

		Integer ggA = Integer.parseInt(compentenzaA.substring(0, 2));
		if (TipoMese.getESTIVI().contains(mmDa)) {
			consumiPerFascia.setTipologiaMese(0);

			// Bands join the seasonal sums only when all three are present, while the month and
			// day counters below advance for every reading.
			if (consumiPerFascia.getConsumoF1() != null
					&& consumiPerFascia.getConsumoF2() != null
					&& consumiPerFascia.getConsumoF3() != null) {
				sommaConsumiMesiEstiviF1F2 = sommaConsumiMesiEstiviF1F2
						+ consumiPerFascia.getConsumoF1()
						+ consumiPerFascia.getConsumoF2();
				sommaConsumiMesiEstiviF3 = sommaConsumiMesiEstiviF3
						+ consumiPerFascia.getConsumoF3();
			}

			int numeroGiorniMeseAnno = this.getNumeroGiorniOsservati(aaDa, mmDa);
			// The full-month test compares against numeriGiorniMese as it is on entry, since that
			// field is only refreshed at the end of this method. Example: a reading from day 1 to
			// day 20 adds 20 observed days, while a 30-day month adds 30 effective days.
			if (ggDa.equals(1)
					&& ggA.equals(consumiPerFascia.getNumeriGiorniMese())) {
				numGiorniOsservatiEstivi = numGiorniOsservatiEstivi
						+ numeroGiorniMeseAnno;
			} else {
				numGiorniOsservatiEstivi = numGiorniOsservatiEstivi
						+ (ggA - ggDa) + 1;
			}
			numGiorniEffettiviEstivi = numGiorniEffettiviEstivi
					+ numeroGiorniMeseAnno;
			numMesiEstivi++;

		} else {
			// Every month outside the summer set counts as winter.
			consumiPerFascia.setTipologiaMese(1);

			if (consumiPerFascia.getConsumoF1() != null
					&& consumiPerFascia.getConsumoF2() != null
					&& consumiPerFascia.getConsumoF3() != null) {
				sommaCosumiMesiInvernaliF1F2 = sommaCosumiMesiInvernaliF1F2
						+ consumiPerFascia.getConsumoF1()
						+ consumiPerFascia.getConsumoF2();
				sommaCosumiMesiInvernaliF3 = sommaCosumiMesiInvernaliF3
						+ consumiPerFascia.getConsumoF3();
			}

			int numeroGiorniMeseAnno = this.getNumeroGiorniOsservati(aaDa, mmDa);
			if (ggDa.equals(1)
					&& ggA.equals(consumiPerFascia.getNumeriGiorniMese())) {
				numGiorniOsservatiInvernali = numGiorniOsservatiInvernali
						+ numeroGiorniMeseAnno;
			} else {
				numGiorniOsservatiInvernali = numGiorniOsservatiInvernali
						+ (ggA - ggDa) + 1;
			}
			numGiorniEffettiviInvernali = numGiorniEffettiviInvernali
					+ numeroGiorniMeseAnno;
			numMesiInvernali++;

		}

		// Length of the start month, which getInformationsCurve uses to turn the curve percentage
		// into a per-day share.
		consumiPerFascia.setNumeriGiorniMese(this.getNumeroGiorniOsservati(aaDa, mmDa));
		// periodoRifMese is the number of covered days: the whole month, or end day minus start
		// day plus one, so days 10 to 25 give 16.
		if (ggDa.equals(1)
				&& ggA.equals(consumiPerFascia.getNumeriGiorniMese())) {
			consumiPerFascia.setPeriodoRifMese(consumiPerFascia.getNumeriGiorniMese());
		} else {
			consumiPerFascia.setPeriodoRifMese((ggA - ggDa) + 1);
		}
		return consumiPerFascia;
	}

	/**
	 * Length in days of month mmDa of year aaDa; same computation as getGiornimese.
	 */
	private int getNumeroGiorniOsservati(Integer aaDa, Integer mmDa) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(aaDa, mmDa - 1, 1);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

	}

	/**
	 * Returns the curve name for the known data, or null. When checked, it first compares average
	 * monthly summer and winter consumption, each scaled up by observed/effective days: a ratio
	 * above 1.5 picks ESTATE and below 0.2 picks INVERNO. Otherwise it subtracts Pstar from the
	 * peak share (F1+F2)/(F1+F2+F3) and picks one of nine bands from PEAKPP to OFFPEAKPP. When all
	 * sums are zero, the ratios are NaN, no test passes and null is returned.
	 */
	private String getFirstCluster(Map<Integer, ConsumiPerFasciaDTO> mapStimePerFasce, boolean checked) {
		Float param = 0f;
		if (checked) {
			// Example: 600 over two fully observed summer months is 300 a month, and 1000 over two
			// winter months is 500, so the ratio of 0.6 leads on to the peak-share test.
			param = (sommaConsumiMesiEstiviF1F2 + sommaConsumiMesiEstiviF3)
					/ (numMesiEstivi * (numGiorniOsservatiEstivi / numGiorniEffettiviEstivi))
					/ ((sommaCosumiMesiInvernaliF1F2 + sommaCosumiMesiInvernaliF3)
							/ (numMesiInvernali * (numGiorniOsservatiInvernali / numGiorniEffettiviInvernali)));
			if (param > 1.5)
				return TipoDescCurva.ESTATE;
			if (param < 0.2)
				return TipoDescCurva.INVERNO;

		}
		if (!checked || param > 0) {
			param = (sommaConsumiMesiEstiviF1F2 + sommaCosumiMesiInvernaliF1F2)
					/ (sommaConsumiMesiEstiviF1F2 + sommaConsumiMesiEstiviF3
							+ sommaCosumiMesiInvernaliF1F2 + sommaCosumiMesiInvernaliF3);

			// Example: F1+F2 of 740 out of 1000 gives 0.74; minus 0.72 leaves about 0.02, which
			// falls in the MIDDLE band of plus or minus 0.025.
			float deltaParam=param-Pstar;
			if(deltaParam>0.1) {
				return TipoDescCurva.PEAKPP;
			}
			if(deltaParam>=0.075 && deltaParam <0.1) {
				return TipoDescCurva.PEAKP;
			}
			if(deltaParam>=0.05 && deltaParam<0.075) {
				return TipoDescCurva.PEAK;
			}
			if(deltaParam>=0.025 && deltaParam <0.05) {
				return TipoDescCurva.MIDDLEP;
			}
			if(deltaParam>=-0.025  && deltaParam < 0.025) {
				return TipoDescCurva.MIDDLE;
			}
			if(deltaParam>=-0.05  && deltaParam<-0.025) {
				return TipoDescCurva.MIDDLEM;
			}
			if(deltaParam>=-0.075  && deltaParam<-0.05) {
				return TipoDescCurva.OFFPEAK;
			}
			if(deltaParam>=-0.1 && deltaParam<-0.075) {
				return TipoDescCurva.OFFPEAKP;
			}
			if(deltaParam<-0.1) {
				return TipoDescCurva.OFFPEAKPP;
			}

		}
		return null;
	}

	/**
	 * For months 1 to 12, reads the F1, F2 and F3 percentages of the named curve from
	 * Eng_CurveConsumo. A month already in the map gets them and adds its percentage sum to
	 * sommaPercentualeNoti and, scaled by covered days, to delta. A missing month gets a new DTO
	 * with percentages only and is listed in mesiNonNoti. If a month's query fails or finds no
	 * row, the error is printed and that month is left untouched.
	 */
	private Map<Integer, ConsumiPerFasciaDTO> getInformationsCurve(
			String tipoDescCurve, Map<Integer, ConsumiPerFasciaDTO> componenti,
			QueryManager qMan, Connection conn) {
		for (int i = 1; i <= 12; i++) {
			StringBuilder strBuilder = new StringBuilder();
			Float F1 = 0f, F2 = 0f, F3 = 0f;
			try {
				strBuilder = new StringBuilder();
				strBuilder
						.append("select * from Eng_CurveConsumo where ecc_desc='");
				strBuilder.append(tipoDescCurve);
				strBuilder.append("' and ecc_mese= ");
				strBuilder.append(i);
				List<Map<String, Object>> rows = qMan.executeQuery(strBuilder.toString(), conn);
				// Only the first row is used; if there is no row, get(0) throws and the catch
				// below absorbs it.
				F1 = Float.parseFloat(rows.get(0).get("ecc_percF1").toString());
				F2 = Float.parseFloat(rows.get(0).get("ecc_percF2").toString());
				F3 = Float.parseFloat(rows.get(0).get("ecc_percF3").toString());

				if (componenti.get(i) != null) {
					ConsumiPerFasciaDTO consumoPerFasciaDTO = componenti.get(i);
					consumoPerFasciaDTO.setPercConsumoF1(F1);
					consumoPerFasciaDTO.setPercConsumoF2(F2);
					consumoPerFasciaDTO.setPercConsumoF3(F3);
					consumoPerFasciaDTO.setPercConsumo(F1 + F2 + F3);
					sommaPercentualeNoti = sommaPercentualeNoti
							+ consumoPerFasciaDTO.getPercConsumo();
					// Example: a curve percentage of 9 for a 30-day month read on 20 days adds 9 /
					// 30 * 20 = 6 to delta.
					delta = delta
							+ ((consumoPerFasciaDTO.getPercConsumo() / consumoPerFasciaDTO
									.getNumeriGiorniMese()) * consumoPerFasciaDTO
									.getPeriodoRifMese());

					componenti.put(i, consumoPerFasciaDTO);
				} else {
					ConsumiPerFasciaDTO consumoPerFasciaDTO = new ConsumiPerFasciaDTO();
					consumoPerFasciaDTO.setPercConsumoF1(F1);
					consumoPerFasciaDTO.setPercConsumoF2(F2);
					consumoPerFasciaDTO.setPercConsumoF3(F3);
					consumoPerFasciaDTO.setPercConsumo(F1 + F2 + F3);
					mesiNonNoti.add(i);
					sommaPercentualeNonNoti = sommaPercentualeNonNoti
							+ consumoPerFasciaDTO.getPercConsumo();
					componenti.put(i, consumoPerFasciaDTO);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return componenti;
	}

	/**
	 * Spreads the residual over the unknown months. Each band percentage is divided by the sum of
	 * all unknown months' percentages, so the shares over all unknown months add up to one, and
	 * each band becomes round(share * residual). Example: residual 2000, percentages 2, 2 and 1,
	 * unknown sum 50 gives 80, 80 and 40. consumo itself is not set; formatResult later sums the
	 * bands.
	 */
	private Map<Integer, ConsumiPerFasciaDTO> setPzNonNoti(List<Integer> listaNonNoti,
                                                           Float sommaPercentualiCurve,
                                                           Map<Integer, ConsumiPerFasciaDTO> consumi,
                                                           Float consumiResidui) {

		for (Integer key : listaNonNoti) {
			ConsumiPerFasciaDTO consumiPerFasciaNonNotiDTO = consumi.get(key);
			Float percF1 = consumiPerFasciaNonNotiDTO.getPercConsumoF1();
			Float percF2 = consumiPerFasciaNonNotiDTO.getPercConsumoF2();
			Float percF3 = consumiPerFasciaNonNotiDTO.getPercConsumoF3();
			consumiPerFasciaNonNotiDTO.setPercConsumoF1(percF1
					/ sommaPercentualiCurve);
			consumiPerFasciaNonNotiDTO.setPercConsumoF2(percF2
					/ sommaPercentualiCurve);
			consumiPerFasciaNonNotiDTO.setPercConsumoF3(percF3
					/ sommaPercentualiCurve);
			consumiPerFasciaNonNotiDTO.setConsumoF1(
					(float) Math.round(consumiPerFasciaNonNotiDTO
							.getPercConsumoF1()
							* consumiResidui));
			consumiPerFasciaNonNotiDTO.setConsumoF2(
					(float) Math.round(consumiPerFasciaNonNotiDTO
							.getPercConsumoF2()
							* consumiResidui));
			consumiPerFasciaNonNotiDTO.setConsumoF3(
					(float) Math.round(consumiPerFasciaNonNotiDTO
							.getPercConsumoF3()
							* consumiResidui));
			if (consumiPerFasciaNonNotiDTO.getTipologiaDato() == null)
				consumiPerFasciaNonNotiDTO
						.setTipologiaDato("STIMATO");
			consumi.put(key, consumiPerFasciaNonNotiDTO);
		}
		return consumi;
	}

	/**
	 *
	 * @param clientConsumoInput
	 *            Consumii inseriti dal client
	 * @param conguaglioOptima
	 *            Consumi di conguaglio ottenuti dalla query
	 */
	public Map<Integer, ConsumiPerFasciaDTO> executeConguaglio(
			Map<Integer, ConsumiPerFasciaDTO> clientConsumoInput,
			Map<Integer, ConsumiPerFasciaDTO> conguaglioOptima) {
		// Merges the estimate (clientConsumoInput) with adjustment records month by month.
		// conguaglioOptima must hold an entry for every client month, and both sides need
		// tipologiaDato set. Client months marked STIMATO are always replaced by a
		// CONGUAGLIO_OPTIMA record or dropped, while real client months are compared with the
		// adjustment total. Returns only the surviving months, in order 1 to 12.
		List<String> gestoriDaEliminare = new ArrayList<>();
		for (Integer competenza : clientConsumoInput.keySet()) {
			ConsumiPerFasciaDTO consumoPerFasciaOptima = conguaglioOptima.get(competenza);
			ConsumiPerFasciaDTO consumoPerFasciaCliente = clientConsumoInput.get(competenza);
			float consumoCongualioOptima = consumoPerFasciaOptima.getConsumoF1()
					+ consumoPerFasciaOptima.getConsumoF2() + consumoPerFasciaOptima.getConsumoF3();
			float consumoClienteInput = consumoPerFasciaCliente.getConsumoF1()
					+ consumoPerFasciaCliente.getConsumoF2() + consumoPerFasciaCliente.getConsumoF3();
			float scostamento=0;
			// consumi del cliente presenti(non stimati)
			if (!consumoPerFasciaCliente.getTipologiaDato().equals("STIMATO")) {
				// Deviation relative to the client total: for example, client 1000 and adjustment
				// 850 give 0.15, which is above the 0.09 limit.
				scostamento = (consumoClienteInput - consumoCongualioOptima) / consumoClienteInput;
				// Caso di Scostamento oltre il limite
				if (Math.abs(scostamento) > limiteScostamento ) {
					// An out-of-line client month is kept when the adjustment record is itself an
					// estimate.
					if (consumoPerFasciaOptima.getTipologiaDato().equals("STIMATO")) {
						// non facciamo niente
					} else if(!consumoPerFasciaOptima.getTipologiaDato().equals("STIMATO")){
						// The client month's tipologiaDato is recorded once; from then on, every
						// month carrying that value is treated as unreliable in the second pass.
						// The month itself is replaced the same way whether or not its value was
						// already recorded.
						if ( !gestoriDaEliminare.contains(consumoPerFasciaCliente.getTipologiaDato())) {
							gestoriDaEliminare.add(consumoPerFasciaCliente.getTipologiaDato());
							// caso consumi di conguaglio ok: sostituiti con i consumi del cliente
							if(consumoPerFasciaOptima.getTipologiaDato().equals("CONGUAGLIO_OPTIMA")){
								clientConsumoInput.put(competenza, consumoPerFasciaOptima);
							} else {
								clientConsumoInput.put(competenza, null);
							}
							//eliminare consumi da tale gestore
						} else if (gestoriDaEliminare.contains(consumoPerFasciaCliente.getTipologiaDato())) {
							if(consumoPerFasciaOptima.getTipologiaDato().equals("CONGUAGLIO_OPTIMA")){
								clientConsumoInput.put(competenza, consumoPerFasciaOptima);
							} else {
								clientConsumoInput.put(competenza, null);
							}
						}
					}
				} else if(Math.abs(scostamento) <= limiteScostamento
						&& consumoPerFasciaOptima.getTipologiaDato().equals("CONGUAGLIO_OPTIMA")) {
					// Within the limit, a CONGUAGLIO_OPTIMA record still takes precedence; other
					// adjustment types leave the client month as it was.
					clientConsumoInput.put(competenza, consumoPerFasciaOptima);
				}
				//consumi del cliente stimati
			} else if (consumoPerFasciaCliente.getTipologiaDato().equals("STIMATO")) {
				// Estimated client months never survive: each is replaced by a CONGUAGLIO_OPTIMA
				// record or removed.
				if (consumoPerFasciaOptima.getTipologiaDato().equals("CONGUAGLIO_OPTIMA")) {
					clientConsumoInput.put(competenza,consumoPerFasciaOptima);
				} else {
					clientConsumoInput.put(competenza,null);
				}
			}
		}
		// Second pass over months 1 to 12. Any surviving month whose tipologiaDato was recorded
		// above, including months that passed the check, gets the same treatment, so one
		// out-of-line month discards all months with that tipologiaDato.
		for(int i=1;i<=12;i++) {
			ConsumiPerFasciaDTO consumi=clientConsumoInput.get(i);
			if(consumi!=null &&gestoriDaEliminare.contains(consumi.getTipologiaDato())){
				if(conguaglioOptima.get(i).getTipologiaDato().equals("CONGUAGLIO_OPTIMA")){
					clientConsumoInput.put(i, conguaglioOptima.get(i));
				}else {
					clientConsumoInput.put(i, null);
				}

			}
		}
		// Null entries mark dropped months; leaving them out lets getStima re-estimate them.
		Map<Integer,ConsumiPerFasciaDTO> outputMap=new LinkedHashMap<>();
		for(int i=1;i<=12;i++) {
			if(clientConsumoInput.get(i)!=null) {
				outputMap.put(i,clientConsumoInput.get(i));
			}
		}
		return outputMap;
	}

	public ConsumiPerFasciaGasDTO getStimaGas(ConsumiPerFasciaGasDTO cfgDTO) {
		return null;
	}

	/**
	 * Relative deviation of the adjustment totals from the replaced totals over the given keys:
	 * (sum adjustment - sum replaced) / sum replaced, so 1100 against 1000 gives 0.1. Both maps
	 * need an entry with consumo for every key.
	 */
	public Float calculateScostamento(
			List<Integer> chiaviRecordDiScostamenti,
			Map<Integer, ConsumiPerFasciaDTO> mapStimePerFasceConguaglio,
			Map<Integer, ConsumiPerFasciaDTO> mapStimePerFasceSostituite) {

		Float sommaConguaglio = 0f;
		Float sommaSostuiti = 0f;
		Iterator<Integer> itr = chiaviRecordDiScostamenti.iterator();

		while (itr.hasNext()) {
			Integer chiave = itr.next();
			ConsumiPerFasciaDTO conguaglio = mapStimePerFasceConguaglio
					.get(chiave);
			ConsumiPerFasciaDTO sostuiti = mapStimePerFasceSostituite
					.get(chiave);
			sommaConguaglio = sommaConguaglio + conguaglio.getConsumo();
			sommaSostuiti = sommaSostuiti + sostuiti.getConsumo();

		}
		return (sommaConguaglio - sommaSostuiti) / sommaSostuiti;
	}

	/**
	 * Average consumo of the replaced records at the given keys. With an empty key list, the float
	 * division 0/0 gives NaN.
	 */
	public Float calculateAvarageConsumes(
			List<Integer> chiaviRecordDiScostamenti,
			Map<Integer, ConsumiPerFasciaDTO> mapStimePerFasceSostituite) {

		Iterator<Integer> itr = chiaviRecordDiScostamenti.iterator();
		Float mediaSostuiti = 0f;
		while (itr.hasNext()) {
			Integer chiave = itr.next();
			ConsumiPerFasciaDTO sostuiti = mapStimePerFasceSostituite
					.get(chiave);
			mediaSostuiti = mediaSostuiti + sostuiti.getConsumo();

		}
		return mediaSostuiti / chiaviRecordDiScostamenti.size();
	}


	/**
	 * @param chiaviRecordDiScostamenti
	 * @param mapStimePerFasceConguaglio
	 * @param mapStimePerFasceConguaglioSostuititi
	 * @return
	 */

	private Map<Integer, ConsumiPerFasciaDTO> obtainDistributionConguaglio(
			List<Integer> chiaviRecordDiScostamenti,
			Map<Integer, ConsumiPerFasciaDTO> mapStimePerFasceConguaglio,
			Map<Integer, ConsumiPerFasciaDTO> mapStimePerFasceConguaglioSostuititi) {
		// Used when there are more than twelve adjustment records. It scales the records not used
		// as references by the average deviation of up to four reference records and returns the
		// same map. The reference records are the keys in chiaviRecordDiScostamenti; from a longer
		// list, only the last four are taken, in reverse order.
		Float scostamentoMedio = 0f;
		if (chiaviRecordDiScostamenti.size() > 4) {
			Object[] chiaviScostamenti = chiaviRecordDiScostamenti
					.toArray();
			chiaviRecordDiScostamenti = new ArrayList<>();
			// Example: keys 3, 5, 7, 8, 10, 11 become 11, 10, 8, 7; the reversed order does not
			// change the sums or the average. The caller's list is not modified, because a new
			// list replaces the local reference.
			for (int i = chiaviScostamenti.length - 1; i >= chiaviScostamenti.length - 4; i--) {
				chiaviRecordDiScostamenti.add((Integer) chiaviScostamenti[i]);
			}

		}

		scostamentoMedio = calculateScostamento(
				chiaviRecordDiScostamenti, mapStimePerFasceConguaglio,
				mapStimePerFasceConguaglioSostuititi);

		Float consumoMedioSostituiti = calculateAvarageConsumes(
				chiaviRecordDiScostamenti,
				mapStimePerFasceConguaglioSostuititi);

		for (Integer competenza : mapStimePerFasceConguaglio.keySet()) {
			// The reference records themselves are left unchanged.
			if (!chiaviRecordDiScostamenti.contains(competenza)) {
				ConsumiPerFasciaDTO consumiConguagli = mapStimePerFasceConguaglio
						.get(competenza);
				// Distance of this record from the average replaced consumption, relative to that
				// average.
				Double scostamento = (double) Math
						.abs((consumoMedioSostituiti - consumiConguagli
								.getConsumo())
								/ consumoMedioSostituiti);
				// The deviation is cut to one decimal, so 0.19 reads as 0.1 and passes the 0.1 test
				// below. In practice, values below 0.2 are accepted.
				scostamento = Math.floor(scostamento * 10) / 10;
				// Records close to the average are scaled by 1 + the average deviation and
				// rounded; for example, a deviation of 0.1 turns F1 200 into 220. Records further
				// away keep their values.
				if (scostamento <= 0.1) {
					Float consumo = consumiConguagli.getConsumo();
					Float consumoF1 = consumiConguagli.getConsumoF1();
					Float consumoF2 = consumiConguagli.getConsumoF2();
					Float consumoF3 = consumiConguagli.getConsumoF3();

					consumiConguagli
							.setConsumoF1((float) Math
									.round(consumoF1
											+ (consumoF1 * scostamentoMedio)));
					consumiConguagli
							.setConsumoF2((float) Math
									.round(consumoF2
											+ (consumoF2 * scostamentoMedio)));
					consumiConguagli
							.setConsumoF3((float) Math
									.round(consumoF3
											+ (consumoF3 * scostamentoMedio)));
					consumiConguagli.setConsumo((float) Math
							.round(consumo + (consumo * scostamentoMedio)));

				}
				// Puts back the same object, so the map changes only through the setters above.
				mapStimePerFasceConguaglio.put(competenza, consumiConguagli);
			}
		}
		return mapStimePerFasceConguaglio;
	}

	/**
	 * Questionnaire estimate. It copies household data and appliance entries into DTOs and checks
	 * required attributes against Eng_ElettrodomesticiValidazione. It then turns them into an
	 * annual total and spreads that over all twelve months of the MIDDLE curve. Returns null when
	 * validation fails for any reason other than a missing attribute; a missing attribute raises
	 * StimaException.
	 */
	private Map<Integer, ConsumiPerFasciaDTO> getStimaByQuestionario(
        Consume.DatiEnergia.InfoQuestionario infoQuestionario,
        QueryManager qMan,
	    Connection conn) throws StimaException {
		List<ElettrodomesticoDTO> elettrodomesticiDTO = new ArrayList<ElettrodomesticoDTO>();
		QuestionarioDTO questionarioDTO = new QuestionarioDTO();
		questionarioDTO.setAbitantiCasa(
				infoQuestionario.getInformazioneAbitazione().getAbitantiCasa());
		questionarioDTO.setPeriodoUso(
				infoQuestionario.getInformazioneAbitazione().getPeriodoUso());
		questionarioDTO.setTipologiaIlluminazione(
            infoQuestionario.getInformazioneAbitazione().getTipologiaIlluminazione());
		// This fresh object only carries the meter power across to questionarioDTO.
		Consume.DatiEnergia.InfoQuestionario.Elettrodimestici elettrodomestici =
			new Consume.DatiEnergia.InfoQuestionario.Elettrodimestici();
		elettrodomestici.setPotenzaContatore(
            infoQuestionario.getElettrodimestici().getPotenzaContatore());
		Iterator<Consume.DatiEnergia.InfoQuestionario.Elettrodimestici.InfoElettrodomestico> infoElettrodomestici =
			infoQuestionario.getElettrodimestici().getInfoElettrodomestico().iterator();
		questionarioDTO.setPotenza(elettrodomestici.getPotenzaContatore());

		while (infoElettrodomestici.hasNext()) {
			ElettrodomesticoDTO elettrodomesticoDTO = new ElettrodomesticoDTO();
			Consume.DatiEnergia.InfoQuestionario.Elettrodimestici.InfoElettrodomestico infoQuest =
				infoElettrodomestici.next();
			elettrodomesticoDTO.setCodiceElettrodomestico(
				infoQuest.getCodiceElettrodomestico());
			// Optional fields are copied only when present, so otherwise the DTO's own defaults
			// stand; validateMandatoryFields treats a zero as missing.
			if (infoQuest.getAnnoAcquisto() != null) {
				elettrodomesticoDTO.setAnnoAcquisto(
                    infoQuest.getAnnoAcquisto());
			}
			if (infoQuest.getNumSplit() != null) {
				elettrodomesticoDTO.setNumSplit(
                    infoQuest.getNumSplit());
			}
			if (infoQuest.getNumUtilizzo() != null) {
				elettrodomesticoDTO.setNumUtilizzo(infoQuest.getNumUtilizzo());
			}
			if (infoQuest.getCe() != null) {
				elettrodomesticoDTO.setCe(infoQuest.getCe());
			}
			if (infoQuest.getPotenza() != null) {
				elettrodomesticoDTO.setPotenza(infoQuest.getPotenza());
			}
			if (infoQuest.getDimensione() != null) {
				elettrodomesticoDTO.setDimensione(
                    infoQuest.getDimensione());
			}
			elettrodomesticiDTO.add(elettrodomesticoDTO);
		}

		boolean validate = this.validateMandatoryFields(elettrodomesticiDTO, qMan, conn);

		// A false result means a query or parse error occurred; a missing attribute would already
		// have thrown.
		if (validate == false) {
			return null;
		}

		questionarioDTO.setElettrodomestici(elettrodomesticiDTO);
		Float consumoTotaleAnnuo = this.getConsumoTotaleAnnuo(questionarioDTO,
				qMan, conn);
		return getStimaWithoutKnownMounths(consumoTotaleAnnuo,
				TipoConsumo.TRIORARIA, null, true, qMan, conn);
	}

	/**
	 * Checks each appliance against its validation rows, and a blank code throws StimaException.
	 * Each row flags required attributes with 1, and a row is met when each required attribute is
	 * non-zero or non-blank. The first met row ends the check for that appliance; if no row is
	 * met, the last row's failure is reported. No rows means nothing is required, and other errors
	 * are printed and return false.
	 */
	private boolean validateMandatoryFields(
            List<ElettrodomesticoDTO> elettrodomesticiDTO, QueryManager qMan,
            Connection conn) throws StimaException {

		StringBuilder strBuilder = new StringBuilder();

		// get each element
		for (Iterator<ElettrodomesticoDTO> elettrodomesticiItr =
				 elettrodomesticiDTO.iterator(); elettrodomesticiItr.hasNext();) {
			ElettrodomesticoDTO elettrodomestico =
					elettrodomesticiItr.next();
			try {
				// check attributes
				if (elettrodomestico.getCodiceElettrodomestico() == null
					|| elettrodomestico.getCodiceElettrodomestico().equals("")) {
					throw new StimaException("Codice elettrodomestico non settato!");
				}
				strBuilder = new StringBuilder();
				strBuilder
						.append("select elv_annoAcquisto,elv_numUtilizzo,elv_numSplit,elv_ce,elv_potenza from Eng_ElettrodomesticiValidazione where elv_elettrodomesticoCodice ='");
				strBuilder.append(
                    escapeSql(elettrodomestico.getCodiceElettrodomestico()));
				strBuilder.append("'");
				List<Map<String, Object>> rows =
						qMan.executeQuery(strBuilder.toString(), conn);
				if (rows.size() > 0) {
					// get attributes
					for (Iterator<Map<String, Object>> itrResult =
							 rows.iterator(); itrResult.hasNext();) {
						// Per-row map from each required attribute to whether it is filled; a row
						// that requires nothing is met at once.
						Map<String, Boolean> checkValidate = new HashMap<String, Boolean>();
						Map<String, Object> row = itrResult.next();
						// eseguo controlli
						if (Integer.parseInt(row.get("elv_annoAcquisto")
								.toString()) == 1) {
							if (elettrodomestico.getAnnoAcquisto() == 0) {
								checkValidate.put("anno_acquisto",
                                        false);
							} else {
								checkValidate.put("anno_acquisto",
                                        true);
							}
						}
						if (Integer.parseInt(row.get("elv_numUtilizzo")
								.toString()) == 1) {
							if (elettrodomestico.getNumUtilizzo() == 0) {
								checkValidate.put("utilizzo", false);
							} else {
								checkValidate.put("utilizzo", true);
							}
						}
						if (Integer.parseInt(row.get("elv_numSplit")
								.toString()) == 1) {
							if (elettrodomestico.getNumSplit() == 0) {
								checkValidate.put("numero_split", false);
							} else {
								checkValidate.put("numero_split", true);
							}
						}
						if (Integer.parseInt(row.get("elv_ce")
								.toString()) == 1) {
							if (elettrodomestico.getCe() == null
									|| elettrodomestico.getCe().equals("")) {
								checkValidate.put("classe_energetica",
                                        false);
							} else {
								checkValidate.put("classe_energetica",
                                        true);
							}
						}
						if (Integer.parseInt(row.get("elv_potenza")
								.toString()) == 1) {
							if (elettrodomestico.getPotenza() == 0) {
								checkValidate.put("potenza",
                                        false);
							} else {
								checkValidate.put("potenza",
                                        true);
							}
						}
						// If several required attributes are missing, the one named is the last in
						// HashMap iteration order.
						boolean checkValidateValue = true;
						String attributo = "";
						for (String key: checkValidate.keySet()) {
							Boolean x = checkValidate.get(key);
							if (x == false) {
								checkValidateValue = false;
								attributo = key;
							}
						}
						// A met row stops the scan of the remaining rows for this appliance.
						if (checkValidateValue == true) {
							break;
						}
						// Example: row one requires potenza and row two requires ce; an appliance
						// with ce set and potenza 0 fails row one and passes row two.
						if (checkValidateValue == false
								&& itrResult.hasNext() == false) {
							throw new StimaException("L'attributo " +
								attributo + " dell'elettrodomestico: " +
								elettrodomestico.getCodiceElettrodomestico() +
								" è obbligatorio");
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A StimaException is rethrown with the same message, so a missing attribute
				// reaches the caller. Anything else, such as a non-numeric flag, ends validation
				// with false.
				if (e.getClass().equals(StimaException.class)) {
					throw new StimaException(e.getMessage());
				}
				return false;
			}
		}
		return true;
	}

	/**
	 * Energy class of an appliance for a reference year, read from
	 * Eng_ElettrodomesticoAnnoRiferimento; null when no row matches or the query fails.
	 */
	private String getClasseEnergiaByAnnoAcquisto(String elettrodomestico,
										  int annoRif, QueryManager qMan,
										  Connection conn) {
		StringBuilder strBuilder = new StringBuilder();
		String ce=null;

		try {
			strBuilder = new StringBuilder();
			strBuilder
					.append("select ela_classeEnergia from Eng_ElettrodomesticoAnnoRiferimento where ela_annoRiferimentoValore =");
			strBuilder.append(annoRif);
			strBuilder.append(" and ela_elettrodomesticoCodice = '");
			strBuilder.append(escapeSql(elettrodomestico));
			strBuilder.append("'");
			List<Map<String, Object>> rows = qMan.executeQuery(strBuilder
					.toString(), conn);
			if (rows.size() > 0)
				ce = rows.get(0).get("ela_classeEnergia").toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return ce;
	}


	/**
	 * Size of an appliance for a given energy class, read from the same table; 0 when nothing
	 * matches or the query fails, which getConsumptionValue treats as no size filter.
	 */
	private int getDimensioneByCe(String elettrodomestico,
										 String classeEnergetica, QueryManager qMan,
										 Connection conn) {
		StringBuilder strBuilder = new StringBuilder();
		int dim = 0;

		try {
			strBuilder = new StringBuilder();
			strBuilder
					.append("select ela_elettrodomesticoDimensione from Eng_ElettrodomesticoAnnoRiferimento where ela_classeEnergia ='");
			strBuilder.append(escapeSql(classeEnergetica));
			strBuilder.append("' and ela_elettrodomesticoCodice = '");
			strBuilder.append(escapeSql(elettrodomestico));
			strBuilder.append("'");

			List<Map<String, Object>> rows = qMan.executeQuery(strBuilder
					.toString(), conn);
			if (rows.size() > 0)
				dim = Integer.parseInt(rows.get(0).get("ela_elettrodomesticoDimensione").toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
		return dim;
	}

	/**
	 * Adds each appliance's yearly consumption to the household baseline. Appliances are matched
	 * by code against the TipoElettrodomestico constants, and unknown codes add nothing. For
	 * LAVATRICE, LAVASTOVIGLIE, FORNO and FRIGORIFERO, a blank class is first filled from the
	 * purchase year, and the fridge's size from its class. These writes change the appliance DTOs
	 * held by the questionnaire.
	 */
	private Float getConsumoTotaleAnnuo(QuestionarioDTO questionarioDTO,
			QueryManager qMan, Connection conn) {
		Float consumoTotaleAnnuo = 0f;

		List<ElettrodomesticoDTO> listElettrodomestici =
			questionarioDTO.getElettrodomestici();
		
		Iterator<ElettrodomesticoDTO> elettrodomesticoItr =
			listElettrodomestici.iterator();
		consumoTotaleAnnuo = getDefaultConsumption(questionarioDTO, qMan, conn);
		
		while (elettrodomesticoItr.hasNext()) {
			// 52.142857 is 365 / 7, the number of weeks in a year. FORNO uses 1, and the types
			// with their own formulas in getConsumptionValue use 0, where the value is not read.
			Float week_in_year = 52.142857f;
			Float coeff = 0f;
			ElettrodomesticoDTO elettrodomestico = elettrodomesticoItr.next();
			if (elettrodomestico.getCodiceElettrodomestico().equals(
                    TipoElettrodomestico.LAVATRICE)) {
				if (elettrodomestico.getCe() == null
						|| elettrodomestico.getCe().equals("")) {
					elettrodomestico.setCe(getClasseEnergiaByAnnoAcquisto(
							elettrodomestico
									.getCodiceElettrodomestico(),
							elettrodomestico.getAnnoAcquisto(), qMan,
							conn));
				}
				week_in_year = 52.142857f;
				// With zero inhabitants and zero period, getConsumptionDefaultValue returns the
				// raw el_coeff of the appliance.
				coeff = this.getConsumptionDefaultValue(
                        TipoElettrodomestico.LAVATRICE, 0, 0, qMan, conn);
				consumoTotaleAnnuo = consumoTotaleAnnuo
						+ this.getConsumptionValue(
								TipoElettrodomestico.LAVATRICE,
								elettrodomestico.getCe(),
								0,
								elettrodomestico.getNumSplit(),
								elettrodomestico.getNumUtilizzo(),
								week_in_year, 
								coeff, 
								questionarioDTO.getPeriodoUso(),
								0, 0, 
								elettrodomestico.getPotenza(), 
								qMan, conn);
			}
			
			if (elettrodomestico.getCodiceElettrodomestico().equals(
					TipoElettrodomestico.LAVASTOVIGLIE)) {
				if (elettrodomestico.getCe() == null
						|| elettrodomestico.getCe().equals("")) {
					elettrodomestico.setCe(getClasseEnergiaByAnnoAcquisto(
							elettrodomestico
									.getCodiceElettrodomestico(),
							elettrodomestico.getAnnoAcquisto(), qMan,
							conn));
				}
				week_in_year =  52.142857f;
				coeff = this.getConsumptionDefaultValue(
                        TipoElettrodomestico.LAVASTOVIGLIE, 0, 0, qMan, conn);
				consumoTotaleAnnuo = consumoTotaleAnnuo
						+ this.getConsumptionValue(
								TipoElettrodomestico.LAVASTOVIGLIE,
								elettrodomestico.getCe(),
								0,
								elettrodomestico.getNumSplit(),
								elettrodomestico.getNumUtilizzo(),
								week_in_year, coeff, 
								questionarioDTO.getPeriodoUso(),
								0, 0, 
								elettrodomestico.getPotenza(), 
								qMan, conn);
			}
			if (elettrodomestico.getCodiceElettrodomestico().equals(
					TipoElettrodomestico.FORNO)) {
				if (elettrodomestico.getCe() == null
						|| elettrodomestico.getCe().equals("")) {
					elettrodomestico.setCe(getClasseEnergiaByAnnoAcquisto(
							elettrodomestico
									.getCodiceElettrodomestico(),
							elettrodomestico.getAnnoAcquisto(), qMan,
							conn));
				}
				week_in_year = 1.0f;
				coeff = this.getConsumptionDefaultValue(
                        TipoElettrodomestico.FORNO, 0, 0, qMan, conn);
				consumoTotaleAnnuo = consumoTotaleAnnuo
						+ this.getConsumptionValue(TipoElettrodomestico.FORNO,
								elettrodomestico.getCe(),
								0,
								elettrodomestico.getNumSplit(),
								elettrodomestico.getNumUtilizzo(),
								week_in_year, coeff, 
								questionarioDTO.getPeriodoUso(),
								0, 0, 
								elettrodomestico.getPotenza(), 
								qMan, conn);
			}
			if (elettrodomestico.getCodiceElettrodomestico().equals(
                    TipoElettrodomestico.CONDIZIONATORE_RAFFREDDAMENTO)) {
				// Condizionatore
				week_in_year = 0f;
				// Air conditioners and the water heater pass an empty class, so the coefficient
				// query filters by purchase year instead; the number of inhabitants is passed as
				// well.
				coeff = this.getConsumptionDefaultValue(
                        TipoElettrodomestico.CONDIZIONATORE_RAFFREDDAMENTO,
						0, 0, qMan, conn);
				consumoTotaleAnnuo = consumoTotaleAnnuo
						+ this.getConsumptionValue(
								TipoElettrodomestico.CONDIZIONATORE_RAFFREDDAMENTO,
								"",
								0,
								elettrodomestico.getNumSplit(),
								elettrodomestico.getNumUtilizzo(),
								week_in_year, coeff, 
								questionarioDTO.getPeriodoUso(),
								elettrodomestico.getAnnoAcquisto(), 
								questionarioDTO.getAbitantiCasa(),								
								elettrodomestico.getPotenza(),
								qMan, conn);
			}
			if (elettrodomestico.getCodiceElettrodomestico().equals(
					TipoElettrodomestico.CONDIZIONATORE_RISCALDAMENTO)) {
				// Condizionatore
				week_in_year = 0f;
				coeff = this.getConsumptionDefaultValue(
                        TipoElettrodomestico.CONDIZIONATORE_RISCALDAMENTO,
						0, 0, qMan, conn);
				consumoTotaleAnnuo = consumoTotaleAnnuo
						+ this.getConsumptionValue(
								TipoElettrodomestico.CONDIZIONATORE_RISCALDAMENTO,
								"",
								0,
								elettrodomestico.getNumSplit(),
								elettrodomestico.getNumUtilizzo(),
								week_in_year, 
								coeff,								
								questionarioDTO.getPeriodoUso(),
								elettrodomestico.getAnnoAcquisto(), 
								questionarioDTO.getAbitantiCasa(),
								elettrodomestico.getPotenza(), qMan, conn);
			}
			if (elettrodomestico.getCodiceElettrodomestico().equals(
                    TipoElettrodomestico.SCALDABAGNO)) {
				// Scaldabagno
				week_in_year = 0f;
				coeff = this.getConsumptionDefaultValue(
                        TipoElettrodomestico.SCALDABAGNO, 0, 0, qMan, conn);
				consumoTotaleAnnuo = consumoTotaleAnnuo
						+ this.getConsumptionValue(
								TipoElettrodomestico.SCALDABAGNO,
								"", 0,
								elettrodomestico.getNumSplit(),
								elettrodomestico.getNumUtilizzo(),
								week_in_year, coeff,								
								questionarioDTO.getPeriodoUso(),
								elettrodomestico.getAnnoAcquisto(), 
								questionarioDTO.getAbitantiCasa(),
								elettrodomestico.getPotenza(), qMan, conn);
			}
			if (elettrodomestico.getCodiceElettrodomestico().equals(
                    TipoElettrodomestico.FRIGORIFERO)) {
				// Frigorifero
				if (elettrodomestico.getCe() == null
						|| elettrodomestico.getCe().equals("")) {
					elettrodomestico.setCe(getClasseEnergiaByAnnoAcquisto(
							elettrodomestico
									.getCodiceElettrodomestico(),
							elettrodomestico.getAnnoAcquisto(), qMan,
							conn));
				}
				// A size of 0 is looked up from the energy class; if that also finds nothing, the
				// size filter is skipped.
				if (elettrodomestico.getDimensione() == 0) {
					elettrodomestico
							.setDimensione(getDimensioneByCe(elettrodomestico
									.getCodiceElettrodomestico(),
									elettrodomestico.getCe(), qMan, conn));
				}
				
				week_in_year = 0f;
				coeff = this.getConsumptionDefaultValue(
                        TipoElettrodomestico.FRIGORIFERO, 0, 0, qMan, conn);
				consumoTotaleAnnuo = consumoTotaleAnnuo
						+ this.getConsumptionValue(
								TipoElettrodomestico.FRIGORIFERO,
								elettrodomestico.getCe(),
								elettrodomestico.getDimensione(),
								elettrodomestico.getNumSplit(),
								elettrodomestico.getNumUtilizzo(),
								week_in_year, coeff,								
								questionarioDTO.getPeriodoUso(),
								0, 0, 
								elettrodomestico.getPotenza(), 
								qMan, conn);
			}
			if (elettrodomestico.getCodiceElettrodomestico().equals(
                    TipoElettrodomestico.ASCIUGATRICE)) {
				// Asciugatrice
				week_in_year = 52.142857f;
				coeff = this.getConsumptionDefaultValue(
                        TipoElettrodomestico.ASCIUGATRICE, 0, 0, qMan, conn);
				consumoTotaleAnnuo = consumoTotaleAnnuo
						+ this.getConsumptionValue(
								TipoElettrodomestico.ASCIUGATRICE,
								elettrodomestico.getCe(),
								0,
								elettrodomestico.getNumSplit(),
								elettrodomestico.getNumUtilizzo(),
								week_in_year, coeff, 
								questionarioDTO.getPeriodoUso(),
								0, 0, 
								elettrodomestico.getPotenza(), 
								qMan, conn);
			}
			if (elettrodomestico.getCodiceElettrodomestico().equals(
                    TipoElettrodomestico.ALTRA_APPARECCHIATURA)) {
				week_in_year = 0f;
				coeff = this.getConsumptionDefaultValue(
                        TipoElettrodomestico.ALTRA_APPARECCHIATURA, 0, 0, qMan, conn);
				consumoTotaleAnnuo = consumoTotaleAnnuo
						+ this.getConsumptionValue(
								TipoElettrodomestico.ALTRA_APPARECCHIATURA,
								elettrodomestico.getCe(), 0,
								elettrodomestico.getNumSplit(),
								elettrodomestico.getNumUtilizzo(),
								week_in_year, coeff, 
								questionarioDTO.getPeriodoUso(),
								0, 0, 
								elettrodomestico.getPotenza(), 
								qMan, conn);
			}
		}
		return consumoTotaleAnnuo;
	}

	/**
	 * Baseline household consumption. Modem and base use their raw coefficients, with base
	 * multiplied by periodoUso, while television, lighting, computer and other loads are scaled by
	 * inhabitants and period in getConsumptionDefaultValue. If both inhabitants and period are
	 * zero, those four also return raw coefficients.
	 */
	private Float getDefaultConsumption(
            QuestionarioDTO questionarioDTO, QueryManager qMan,
            Connection conn) {

		Float modem = this.getConsumptionDefaultValue(
                "modem", 0,	0, qMan, conn);
		Float televisore = this.getConsumptionDefaultValue(
                TipoElettrodomestico.TELEVISORE,
                questionarioDTO.getAbitantiCasa(),
                questionarioDTO.getPeriodoUso(), qMan, conn);
		Float illuminazione = this.getConsumptionDefaultValue(
                TipoElettrodomestico.ILLUMINAZIONE,
                questionarioDTO.getAbitantiCasa(),
				questionarioDTO.getPeriodoUso(), qMan, conn);
		Float computer = this.getConsumptionDefaultValue(
                "computer",
                questionarioDTO.getAbitantiCasa(),
                questionarioDTO.getPeriodoUso(), qMan, conn);
		Float vario = this.getConsumptionDefaultValue(
                "altro",
				questionarioDTO.getAbitantiCasa(),
				questionarioDTO.getPeriodoUso(), qMan, conn);
		Float base = this.getConsumptionDefaultValue(
                "base", 0, 0, qMan, conn) 
				* questionarioDTO.getPeriodoUso();
		
		return modem + televisore + illuminazione + computer  + vario + base;
	}

	/**
	 * Looks up el_coeff for an appliance code, or 0 if it is missing or the query fails. If both
	 * numAbitanti and periodoUso are zero, it returns the raw coefficient. Otherwise it returns
	 * round(people * coeff * periodoUso / 12), where television and lighting count people as
	 * ceil(numAbitanti / 2). Example: 3 inhabitants, television, coeff 60 and periodoUso 12 give 2
	 * * 60 * 1 = 120.
	 */
	private Float getConsumptionDefaultValue(String elettrodomestico,
			int numAbitanti, int periodoUso, QueryManager qMan,
			Connection conn) {
		StringBuilder strBuilder = new StringBuilder();
		Float periodoDislocato = 0f;
		Double abitantiValore = 0.0;
		Float coeff = 0f;
		Float consumo = 0f;
		try {
			strBuilder = new StringBuilder();
			strBuilder
					.append("select el_coeff from Eng_Elettrodomestici where el_codice ='");
			strBuilder.append(elettrodomestico);
			strBuilder.append("'");
			List<Map<String, Object>> rows = qMan.executeQuery(strBuilder
					.toString(), conn);
			if (rows.size() > 0)
				coeff = Float.parseFloat(rows.get(0).get("el_coeff").toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only when both are zero; with just one of them zero, the product below is zero.
		if (numAbitanti == 0 && periodoUso == 0) {
			return coeff;
		}
		// consumo per mese
		periodoDislocato = periodoUso / 12.0f;
		if (elettrodomestico
				.equals(TipoElettrodomestico.TELEVISORE)	
				|| elettrodomestico
				.equals(TipoElettrodomestico.ILLUMINAZIONE)) {
			abitantiValore = Math.ceil(numAbitanti / 2.0);
		} else {
			abitantiValore = (double) numAbitanti;
		}
		consumo = abitantiValore.floatValue() * coeff
				* periodoDislocato;

		consumo = (float) Math.round(consumo);
		return consumo;
	}

	/**
	 * Yearly consumption of one appliance from its el_coeff (coeff) and a coefficient from
	 * Eng_ElettrodomesticoAnnoRiferimento. That coefficient is chosen by code and, when given, by
	 * class, size and reference year. Only the first matching row is used, no row gives 0, and
	 * every formula scales by periodoUso / 12.
	 */
	private Float getConsumptionValue(String elettrodomestico,
			String classeEnergia, int dimensione, int numSplit,
			int numUtilizzo, Float week_in_year, Float coeff, 
			int periodoUso, int annoAcquisto, 
			int numAbitanti, int potenza, 
			QueryManager qMan, Connection conn) {
		StringBuilder strBuilder = new StringBuilder();
		Float consumption = 0f;
		Float coeffConsumption = 0f;
		
		// consumo per mese
		Float periodoDislocato = periodoUso / 12.0f;
		// ALTRA_APPARECCHIATURA needs no table lookup: coeff times power times uses times the
		// period fraction.
		if (elettrodomestico.equals(TipoElettrodomestico.ALTRA_APPARECCHIATURA)) {
			return (float) Math.round(coeff * potenza * numUtilizzo * periodoDislocato);
		}
		
		try {
			strBuilder = new StringBuilder();
			strBuilder
					.append("select ela_coefficiente from Eng_ElettrodomesticoAnnoRiferimento where ela_elettrodomesticoCodice = '");
			strBuilder.append(elettrodomestico);
			strBuilder.append("'");
			// An empty class, a size of 0 or a year of 0 each drop that filter, so more rows can
			// match and get(0) takes whichever comes first.
			if (!classeEnergia.equals(""))
				strBuilder.append(" and ela_classeEnergia = '")
						.append(escapeSql(classeEnergia)).append("'");
			if (dimensione != 0)
				strBuilder.append(" and ela_elettrodomesticoDimensione = ")
						.append(dimensione);

			if (annoAcquisto != 0) {
				strBuilder.append(" and ela_annoRiferimentoValore = ").append(annoAcquisto);
			}

			List<Map<String, Object>> rows = qMan.executeQuery(strBuilder
					.toString(), conn);
			if (rows.size() > 0) {
				coeffConsumption = Float.parseFloat(rows.get(0).get(
						"ela_coefficiente").toString());
				if (elettrodomestico
						.equals(TipoElettrodomestico.FRIGORIFERO)) {
					consumption = (float) Math.round(coeff * coeffConsumption);
				} else if (elettrodomestico
						.equals(TipoElettrodomestico.SCALDABAGNO)) {
					// Water heater: the table coefficient, plus a fixed amount for each inhabitant
					// beyond the first, plus a year-specific term for two purchase years, all
					// scaled by the period.
					consumption = (float) Math.round(
                        (coeffConsumption + (numAbitanti - 1.0) * 593.3
                        + (annoAcquisto == 2012 ? 691.6 : 
							annoAcquisto == 2013 ? 657 : 0)
						) * periodoDislocato);
				} else if (elettrodomestico
						.equals(TipoElettrodomestico.CONDIZIONATORE_RISCALDAMENTO)) {
					// Air conditioners multiply both coefficients by splits, uses, the period and
					// a constant that differs between heating and cooling.
					consumption = (float) Math.round(coeff * periodoDislocato *  (coeffConsumption != null ? coeffConsumption : 0) * numSplit *
							75.0f * numUtilizzo);
				} else if (elettrodomestico
						.equals(TipoElettrodomestico.CONDIZIONATORE_RAFFREDDAMENTO)) {
					consumption = (float) Math.round(coeff * periodoDislocato * (coeffConsumption != null ? coeffConsumption : 0) * numSplit *
							60.0f * numUtilizzo);
				} else {
					// Other appliances: period fraction times weeks times uses times both
					// coefficients. For example, period 12, 52.142857 weeks, 3 uses, coeff 1 and
					// table value 0.8 give round(125.14) = 125.
					consumption = (float) Math.round(periodoDislocato
							* week_in_year * numUtilizzo * coeff
							* coeffConsumption);
				}
			}
		} catch (Exception e) {
			// A failed query or parse is printed, and the consumption stays 0.
			e.printStackTrace();
		}
		return consumption;
	}

	/**
	 * Returns the working accumulators to their initial values so the next estimate starts from
	 * zero; the static thresholds are not touched.
	 */
	private void resetAllGlobalVariabili() {
		numMesiEstivi = 0;
		numMesiInvernali = 0;
		sommaConsumiMesiEstiviF1F2 = 0f;
		sommaConsumiMesiEstiviF3 = 0f;
		sommaCosumiMesiInvernaliF1F2 = 0f;
		sommaCosumiMesiInvernaliF3 = 0f;
		sommaConsumiTotaliNoti = 0f;
		numGiorniOsservatiEstivi = 0;
		numGiorniEffettiviEstivi = 0;
		numGiorniOsservatiInvernali = 0;
		numGiorniEffettiviInvernali = 0;
		sommaPercentualeNoti = 0f;
		sommaPercentualeNonNoti = 0f;
		delta = 0f;
		consumoResiduo = 0f;
		consumoTotaleAnnuo = 0f;
		mesiNonNoti = new ArrayList<>();
	}

	/**
	 * Form-encodes a value in ISO-8859-1, then turns the + that URLEncoder uses for spaces into
	 * %20 for the request path, so "a b" becomes "a%20b". A null value is returned as null.
	 */
	private String encodeParameter(String parametro)
		throws UnsupportedEncodingException {

		if (parametro != null) {
			parametro = URLEncoder.encode(parametro, "ISO-8859-1");
			parametro = parametro.replace("+", "%20");
		}
		return parametro;
	}

	// raddoppia gli apici per l'uso sicuro del valore in una stringa SQL
	private String escapeSql(String valore) {
		// A null value passes through as null, and StringBuilder.append then writes the text null.
		return valore != null ? valore.replace("'", "''") : null;
	}

	@Override
	public List<ConsumGasOutputDTO> getStimaGas(
            ConsumiPerFasciaGasDTO consumiPerFasciaGas, Float consumoAnnuoTotale,
			Consume.DatiGas.InfoQuestionario infoQuestionario, QueryManager qMan, Connection conn, Float modStimaGas) {
		return null;
	}

	/**
	 * Returns TRIORARIA as soon as one month has all three bands; otherwise, including for an
	 * empty map, returns MONOORARIA.
	 */
	private String getTipoConsumo(
			Map<Integer, ConsumiPerFasciaDTO> mapStimePerFasce) {

		Iterator<ConsumiPerFasciaDTO> iterator = mapStimePerFasce
				.values()
				.iterator();
		ConsumiPerFasciaDTO consumoFascia;
		do {
			if (! iterator.hasNext())
				return TipoConsumo.MONOORARIA;

			consumoFascia =
			iterator.next();
		} while(consumoFascia.getConsumoF1() == null|| consumoFascia.getConsumoF2() == null||
				consumoFascia.getConsumoF3()==null);
		return  TipoConsumo.TRIORARIA;
	}

	/**
	 * Same curve query as getInformationsCurve but with the name escaped; returns all rows
	 * unprocessed and lets query errors reach the caller.
	 */
	public List<Map<String, Object>> getPercByTipoCurvaAndMese(
        String tipoDescCurve, int mese, QueryManager qMan, Connection conn)
        throws Exception {
		StringBuilder strBuilder = new StringBuilder();
		strBuilder
				.append("select * from Eng_CurveConsumo where ecc_desc='");
		strBuilder.append(escapeSql(tipoDescCurve));
		strBuilder.append("' and ecc_mese= ");
		strBuilder.append(mese);
		return qMan.executeQuery(strBuilder.toString(), conn);
	}
}
