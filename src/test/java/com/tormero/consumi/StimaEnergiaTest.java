/*
 * Checks how the energy estimate turns an annual total, invoice periods, adjustment periods and a
 * household questionnaire into twelve monthly rows split into bands F1, F2 and F3, and that a
 * request with gas data also yields the gas year. Most tests build XML with SupportoStima.energia
 * and competenza and go through CosumiCentralizzato; stimaDiretta instead calls
 * StimaEnergia.getConsumes with per-month maps built by mese, to check that one instance gives the
 * same result however it was used before.
 */
package com.tormero.consumi;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.tormero.consumi.domain.Consume;
import com.tormero.consumi.domain.ResponseConsume;
import com.tormero.consumi.domain.ResponseConsume.ConsumeEnergiaResponse.ResponseConsumi;
import com.tormero.consumi.dto.ConsumiEnergiaOutputDTO;
import com.tormero.consumi.dto.ConsumiPerFasciaDTO;
import com.tormero.consumi.service.impl.energia.StimaEnergia;
import com.tormero.consumi.utils.TipoConsumo;
import com.tormero.pricing.db.QueryManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class StimaEnergiaTest extends SupportoStima {

	private static final String TOTALE_ZERO = "<consumoAnnuoTotale>0</consumoAnnuoTotale>";

	@Test
	void soloTotaleAnnuoSpalmatoSullaCurvaMedia() throws Exception {
		Map<Integer, ResponseConsumi> mesi = mesi(stima(energia("<consumoAnnuoTotale>10000</consumoAnnuoTotale>")));
		assertFonti(mesi, "STIMATO");
		// curva M: gennaio pesa 10 su 100, fasce 0.42 / 0.30 / 0.28
		assertArrayEquals(new float[] { 420, 300, 280, 1000 }, fasce(mesi.get(1)));
		// July weighs 9 on the same curve: 10000 x 9/100 = 900, split 378/270/252.
		assertArrayEquals(new float[] { 378, 270, 252, 900 }, fasce(mesi.get(7)));
		// The twelve weights add to 100, so the months add back to the annual total.
		assertEquals(10000f, totale(mesi));
	}

	@Test
	void competenzaSuPiuMesiSpalmataMesePerMese() throws Exception {
		Map<Integer, ResponseConsumi> mesi = mesi(stima(energia(TOTALE_ZERO
				+ "<consumi>" + competenza("01/01/2025", "31/03/2025", 300, 200, 250, "FATTURA") + "</consumi>")));
		assertFonti(mesi, "FATTURA", 1, 2, 3);
		// F1+F2 = 0.667 del totale: curva OP, pesi 10, 9, 8
		assertArrayEquals(new float[] { 111, 74, 93, 278 }, fasce(mesi.get(1)));
		// Each band is spread with the same weights: F1 300 x 10/27 = 111, x 9/27 = 100, x 8/27 =
		// 89; the 750 total gives 278, 250 and 222.
		assertArrayEquals(new float[] { 100, 67, 83, 250 }, fasce(mesi.get(2)));
		assertArrayEquals(new float[] { 89, 59, 74, 222 }, fasce(mesi.get(3)));
		for (int m = 1; m <= 3; m++) assertEquals("2025", mesi.get(m).getAnnoRiferimento());
		// i mesi stimati seguono la stessa curva: 750 su 27 punti percentuali, il resto sui 73 mancanti
		assertArrayEquals(new float[] { 87, 60, 76, 223 }, fasce(mesi.get(4)));

		// oltre 12 mesi, in anni diversi: in entrambi gli ordini ogni mese prende l'anno piu' recente
		String anno2024 = competenza("01/01/2024", "31/03/2024", 300, 200, 250, "FATTURA");
		// A full 2025 year plus a 2024 quarter: the three 2024 months give way to 2025 whichever
		// order the periods arrive in.
		String anno2025 = competenza("01/01/2025", "31/12/2025", 1200, 900, 1000, "FATTURA");
		for (String competenze : new String[] { anno2024 + anno2025, anno2025 + anno2024 }) {
			mesi = mesi(stima(energia(TOTALE_ZERO + "<consumi>" + competenze + "</consumi>")));
			for (int m = 1; m <= 12; m++) assertEquals("2025", mesi.get(m).getAnnoRiferimento(), "mese " + m);
		}
	}

	@Test
	void competenzaACavalloDiAnno() throws Exception {
		Map<Integer, ResponseConsumi> mesi = mesi(stima(energia(TOTALE_ZERO
				+ "<consumi>" + competenza("01/11/2024", "28/02/2025", 400, 300, 300, "FATTURA") + "</consumi>")));
		// November 2024 to February 2025 spans two calendar years; each month keeps the year of
		// its own dates.
		assertFonti(mesi, "FATTURA", 11, 12, 1, 2);
		assertEquals("2024", mesi.get(11).getAnnoRiferimento());
		assertEquals("2024", mesi.get(12).getAnnoRiferimento());
		assertEquals("2025", mesi.get(1).getAnnoRiferimento());
		assertEquals("2025", mesi.get(2).getAnnoRiferimento());
		float f1 = 0;
		for (int m : new int[] { 11, 12, 1, 2 }) f1 += fasce(mesi.get(m))[0];
		// The spread keeps the band total of the period: F1 over the four months adds back to 400.
		assertEquals(400f, f1);
		assertArrayEquals(new float[] { 105, 79, 79, 263 }, fasce(mesi.get(12)));

		// due competenze a cavallo d'anno, 16 mesi: restano i piu' recenti, da marzo 2024 a febbraio 2025
		mesi = mesi(stima(energia(TOTALE_ZERO + "<consumi>" + competenza("01/11/2023", "31/10/2024", 1200, 900, 900, "FATTURA")
				+ competenza("01/11/2024", "28/02/2025", 400, 300, 300, "FATTURA") + "</consumi>")));
		// With 16 months covered, only January and February come from 2025 and every other month
		// keeps 2024.
		for (int m = 1; m <= 12; m++) assertEquals(m <= 2 ? "2025" : "2024", mesi.get(m).getAnnoRiferimento(), "mese " + m);
	}

	@Test
	void competenzeDelloStessoMeseSiSommano() throws Exception {
		Map<Integer, ResponseConsumi> mesi = mesi(stima(energia(TOTALE_ZERO + "<consumi>"
				+ competenza("01/03/2025", "15/03/2025", 90, 60, 60, "FATTURA")
				+ competenza("16/03/2025", "31/03/2025", 64, 48, 48, "FATTURA") + "</consumi>")));
		assertFonti(mesi, "FATTURA", 3);
		// The two March halves add up band by band: 90+64=154, 60+48=108, 60+48=108, total 370.
		assertArrayEquals(new float[] { 154, 108, 108, 370 }, fasce(mesi.get(3)));

		// tre competenze: ogni fusione pesa i giorni di tutto l'intervallo gia' fuso
		mesi = mesi(stima(energia(TOTALE_ZERO + "<consumi>"
				+ competenza("01/03/2025", "10/03/2025", 50, 40, 30, "FATTURA")
				+ competenza("11/03/2025", "20/03/2025", 100, 60, 60, "FATTURA")
				+ competenza("21/03/2025", "31/03/2025", 110, 66, 66, "FATTURA") + "</consumi>")));
		// Three March periods also add up: 50+100+110=260, 40+60+66=166, 30+60+66=156.
		assertArrayEquals(new float[] { 260, 166, 156, 582 }, fasce(mesi.get(3)));

		// c ha due mesi in comune con a e b gia' fusi: il risultato e' quello dell'ordine a, c, b
		String a = competenza("01/01/2025", "10/02/2025", 300, 200, 250, "FATTURA");
		String b = competenza("20/03/2025", "30/04/2025", 300, 200, 250, "FATTURA");
		String c = competenza("11/02/2025", "19/03/2025", 300, 200, 250, "FATTURA");
		// Period c shares February with a and March with b; inserting it last or between them must
		// give the same twelve rows.
		Map<Integer, ResponseConsumi> abc = mesi(stima(energia(TOTALE_ZERO + "<consumi>" + a + b + c + "</consumi>")));
		mesi = mesi(stima(energia(TOTALE_ZERO + "<consumi>" + a + c + b + "</consumi>")));
		for (int m = 1; m <= 12; m++) assertArrayEquals(fasce(mesi.get(m)), fasce(abc.get(m)), "mese " + m);
	}

	@Test
	void fasciaVuotaImpostataDaCodice() throws Exception {
		// a cavallo d'anno, in un solo mese, su piu' mesi: F3 vuota impostata dal chiamante vale come quella letta dall'XML
		for (String[] periodo : new String[][] { { "01/11/2024", "28/02/2025" }, { "01/03/2025", "15/03/2025" }, { "01/01/2025", "31/03/2025" } }) {
			// The F3 element is written empty, so unmarshalling gives it an empty string.
			String xml = energia(TOTALE_ZERO + "<consumi><competenze><meseDa>" + periodo[0] + "</meseDa><meseA>" + periodo[1]
					+ "</meseA><consumoF1>400</consumoF1><consumoF2>300</consumoF2><consumoF3></consumoF3><tipoDato>FATTURA</tipoDato></competenze></consumi>");
			Consume richiesta = richiesta(xml);
			// The same empty value set in code is compared with the XML one across a
			// year-crossing, a single-month and a multi-month period.
			richiesta.getDatiEnergia().getConsumi().getCompetenze().get(0).setConsumoF3(new String());
			Map<Integer, ResponseConsumi> daCodice = mesi(stima(richiesta)), daXml = mesi(stima(xml));
			for (int m = 1; m <= 12; m++) assertArrayEquals(fasce(daXml.get(m)), fasce(daCodice.get(m)), periodo[0] + " mese " + m);
		}
	}

	@Test
	void conguaglioSostituisceIMesiDellaFattura() throws Exception {
		Map<Integer, ResponseConsumi> mesi = mesi(stima(energia(TOTALE_ZERO
				+ "<consumi>" + competenza("01/01/2025", "31/03/2025", 300, 200, 250, "FATTURA") + "</consumi>"
				+ "<consumiConguaglio>" + competenza("01/02/2025", "28/02/2025", 150, 100, 120, "CONGUAGLIO_OPTIMA")
				+ competenza("01/03/2025", "31/03/2025", 90, 60, 72, "CONGUAGLIO_OPTIMA") + "</consumiConguaglio>")));
		// The February and March adjustments replace those months of the January to March invoice
		// with their own bands: 150+100+120=370 and 90+60+72=222.
		assertEquals(12, mesi.size());
		assertEquals("CONGUAGLIO_OPTIMA", mesi.get(2).getFonte());
		assertArrayEquals(new float[] { 150, 100, 120, 370 }, fasce(mesi.get(2)));
		assertEquals("CONGUAGLIO_OPTIMA", mesi.get(3).getFonte());
		assertArrayEquals(new float[] { 90, 60, 72, 222 }, fasce(mesi.get(3)));
		// febbraio si scosta oltre il 9%: i dati di quel gestore cadono e gennaio torna stimato
		assertEquals("STIMATO", mesi.get(1).getFonte());
	}

	@Test
	void questionarioConElettrodomestici() throws Exception {
		String abitazione = TOTALE_ZERO + "<infoQuestionario><informazioneAbitazione><abitantiCasa>3</abitantiCasa><periodoUso>12</periodoUso>"
				+ "<tipologiaIlluminazione>led</tipologiaIlluminazione></informazioneAbitazione><elettrodimestici><potenzaContatore>3</potenzaContatore>"
				+ "<infoElettrodomestico><codiceElettrodomestico>lavatrice</codiceElettrodomestico><annoAcquisto>2015</annoAcquisto><numUtilizzo>3</numUtilizzo></infoElettrodomestico>"
				+ "<infoElettrodomestico><codiceElettrodomestico>frigorifero</codiceElettrodomestico><annoAcquisto>2015</annoAcquisto></infoElettrodomestico>"
				+ "<infoElettrodomestico><codiceElettrodomestico>altra_apparecchiatura</codiceElettrodomestico><numUtilizzo>500</numUtilizzo><potenza>1000</potenza></infoElettrodomestico>";
		Map<Integer, ResponseConsumi> mesi = mesi(stima(energia(abitazione + "</elettrodimestici></infoQuestionario>")));
		// Without readings or periods the whole year comes from the questionnaire and is marked
		// STIMATO.
		assertFonti(mesi, "STIMATO");
		// base 1590 + lavatrice 141 + frigorifero 250 + altra apparecchiatura 500 = 2481, sulla curva M
		assertArrayEquals(new float[] { 104, 74, 69, 247 }, fasce(mesi.get(1)));
		// January is 10% of 2481, i.e. 248.1, yet consumo is 247, the sum of the rounded bands
		// 104+74+69; the tolerance of 6 absorbs this rounding over the year.
		assertEquals(2481f, totale(mesi), 6f);

		// l'asciugatrice senza classe energetica non passa la validazione
		ResponseConsume risposta = stima(energia(abitazione
				+ "<infoElettrodomestico><codiceElettrodomestico>asciugatrice</codiceElettrodomestico><numUtilizzo>2</numUtilizzo></infoElettrodomestico>"
				+ "</elettrodimestici></infoQuestionario>"));
		// A validation failure comes back as an error text with no monthly rows, not as an
		// exception.
		assertEquals("L'attributo classe_energetica dell'elettrodomestico: asciugatrice è obbligatorio", risposta.getConsumeEnergiaResponse().getError());
		assertEquals(0, risposta.getConsumeEnergiaResponse().getResponseConsumi().size());
	}

	@Test
	void competenzeSovrappostePassanoComeDate() throws Exception {
		Map<Integer, ResponseConsumi> mesi = mesi(stima(energia(TOTALE_ZERO + "<consumi>"
				+ competenza("01/01/2025", "31/03/2025", 300, 200, 250, "FATTURA")
				+ competenza("01/03/2025", "30/04/2025", 200, 150, 150, "FATTURA") + "</consumi>")));
		// Overlapping periods are not spread: each is kept whole on its starting month, 750 in
		// January and 500 in March, the rest estimated.
		assertFonti(mesi, "FATTURA", 1, 3);
		assertArrayEquals(new float[] { 300, 200, 250, 750 }, fasce(mesi.get(1)));
		assertArrayEquals(new float[] { 200, 150, 150, 500 }, fasce(mesi.get(3)));

		// anche una competenza compresa in quella che la precede, o uguale, passa come data
		String ampia = competenza("01/01/2025", "31/03/2025", 300, 200, 250, "FATTURA");
		mesi = mesi(stima(energia(TOTALE_ZERO + "<consumi>" + ampia + competenza("01/02/2025", "28/02/2025", 100, 80, 90, "FATTURA") + "</consumi>")));
		// A period inside the first one lands whole on February.
		assertFonti(mesi, "FATTURA", 1, 2);
		assertArrayEquals(new float[] { 300, 200, 250, 750 }, fasce(mesi.get(1)));
		mesi = mesi(stima(energia(TOTALE_ZERO + "<consumi>" + ampia + competenza("01/01/2025", "31/03/2025", 100, 80, 90, "FATTURA") + "</consumi>")));
		// An identical second period replaces the first: January takes 100/80/90.
		assertFonti(mesi, "FATTURA", 1);
		assertArrayEquals(new float[] { 100, 80, 90, 270 }, fasce(mesi.get(1)));
	}

	// un mese triorario con le fasce e il tipo di dato indicati, come lo prepara CosumiCentralizzato
	private static Map<Integer, ConsumiPerFasciaDTO> mese(String da, String a, float f1, float f2, float f3, String tipoDato) throws Exception {
		// Keys the month by characters 4-5 of da (3 for 01/03/2025) and takes the year from its
		// last four; source code is 1 for FATTURA and 3 for any other type.
		ConsumiPerFasciaDTO dto = new ConsumiPerFasciaDTO();
		dto.setDa(new SimpleDateFormat("dd/MM/yyyy").parse(da));
		dto.setA(new SimpleDateFormat("dd/MM/yyyy").parse(a));
		dto.setAnno(Integer.parseInt(da.substring(6)));
		dto.setConsumoF1(f1);
		dto.setConsumoF2(f2);
		dto.setConsumoF3(f3);
		dto.setConsumo(f1 + f2 + f3);
		dto.setTipoConsumo(TipoConsumo.TRIORARIA);
		dto.setFonte(tipoDato.equals("FATTURA") ? 1 : 3);
		dto.setTipologiaDato(tipoDato);
		Map<Integer, ConsumiPerFasciaDTO> mappa = new HashMap<>();
		mappa.put(Integer.valueOf(da.substring(3, 5)), dto);
		return mappa;
	}

	private static Map<Integer, ConsumiPerFasciaDTO> fatturaGennaio() throws Exception {
		// January 2025 invoice of 300/200/250, the baseline for the instance-reuse checks.
		return mese("01/01/2025", "31/01/2025", 300, 200, 250, "FATTURA");
	}

	// getConsumes chiamato direttamente, senza totale annuo ne' servizio; righe come mese:F1/F2/F3
	private List<String> stimaDiretta(StimaEnergia stimaEnergia, Map<Integer, ConsumiPerFasciaDTO> fatture, Map<Integer, ConsumiPerFasciaDTO> conguaglio,
			Consume.DatiEnergia.InfoQuestionario questionario) throws Exception {
		List<String> righe = new ArrayList<>();
		// Zero annual total and no enel object, so only the given maps and questionnaire feed the
		// estimate.
		for (ConsumiEnergiaOutputDTO r : stimaEnergia.getConsumes(0f, fatture, conguaglio, new ArrayList<>(), new HashMap<>(), null, questionario, new QueryManager(), conn)) {
			righe.add(r.getMeseRiferimento() + ":" + r.getConsumoF1() + "/" + r.getConsumoF2() + "/" + r.getConsumoF3());
		}
		return righe;
	}

	@Test
	void stessaIstanzaPerPiuStime() throws Exception {
		// Reference rows from a fresh instance for the January invoice alone.
		List<String> attesa = stimaDiretta(new StimaEnergia(conf), fatturaGennaio(), null, null);
		StimaEnergia stimaEnergia = new StimaEnergia(conf);

		// dopo un questionario la stessa istanza stima la fattura come una nuova
		Consume.DatiEnergia.InfoQuestionario questionario = richiesta(energia("<infoQuestionario><informazioneAbitazione><abitantiCasa>3</abitantiCasa>"
				+ "<periodoUso>12</periodoUso><tipologiaIlluminazione>led</tipologiaIlluminazione></informazioneAbitazione>"
				+ "<elettrodimestici><potenzaContatore>3</potenzaContatore></elettrodimestici></infoQuestionario>")).getDatiEnergia().getInfoQuestionario();
		stimaDiretta(stimaEnergia, new HashMap<>(), null, questionario);
		// After a questionnaire run the reused instance must give the same rows as the fresh one.
		assertEquals(attesa, stimaDiretta(stimaEnergia, fatturaGennaio(), null, null));

		// e dopo una stima con conguaglio
		stimaDiretta(stimaEnergia, fatturaGennaio(), mese("01/02/2025", "28/02/2025", 300, 250, 250, "CONGUAGLIO_OPTIMA"), null);
		// Likewise after a run that had a February adjustment month.
		assertEquals(attesa, stimaDiretta(stimaEnergia, fatturaGennaio(), null, null));
	}

	@Test
	void richiestaConEnergiaEGas() throws Exception {
		ResponseConsume risposta = stima("<consume><datiEnergia><consumoAnnuoTotale>10000</consumoAnnuoTotale></datiEnergia>"
				+ "<datiGas><categoriaUso>C3</categoriaUso><comune>Palermo</comune><classePrelievo>1</classePrelievo>"
				+ "<consumoAnnuoTotale>1200</consumoAnnuoTotale></datiGas></consume>");
		// Energy and gas are estimated in the same call, each with twelve months.
		assertEquals(12, mesi(risposta).size());
		assertNotNull(risposta.getConsumeGasResponse());
		assertEquals(12, risposta.getConsumeGasResponse().getResponseConsumi().size());
		// Palermo e' in zona B: gennaio pesa 16 su 100
		assertEquals("192.0", risposta.getConsumeGasResponse().getResponseConsumi().get(0).getConsumo());
	}
}
