/*
 * Checks the gas estimate: monthly consumption follows the curve of the municipality's climate
 * zone, annual figures from a total or from invoice periods are rounded to the nearest multiple of
 * 60, a questionnaire of usage profiles is used as computed, and a negative total gives an error.
 * Requests are built by gas and competenze and estimated through SupportoStima, except for two
 * direct calls to StimaGas.getStimaGas on one instance.
 */
package com.tormero.consumi;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tormero.consumi.domain.ResponseConsume;
import com.tormero.consumi.domain.ResponseConsume.ConsumeGasResponse.ResponseConsumi;
import com.tormero.consumi.dto.ConsumiPerFasciaGasDTO;
import com.tormero.consumi.dto.FasceGasDTO;
import com.tormero.consumi.service.impl.gas.StimaGas;
import com.tormero.pricing.db.QueryManager;

import java.text.SimpleDateFormat;
import java.util.List;

import org.junit.jupiter.api.Test;

class StimaGasTest extends SupportoStima {

	private static String gas(String comune, String contenuto) {
		// Use category C3 and withdrawal class 1 are fixed; the xsi and xs namespaces serve the
		// xsi:type attributes of the questionnaire test.
		return "<consume xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xs=\"http://www.w3.org/2001/XMLSchema\"><datiGas>"
				+ "<categoriaUso>C3</categoriaUso><comune>" + comune + "</comune><classePrelievo>1</classePrelievo>" + contenuto + "</datiGas></consume>";
	}

	private static String competenze(String elemento, int gennaio, int febbraio) {
		// January and February 2026 periods under the given element, consumi for invoices or
		// consumiConguaglio for adjustments.
		return "<" + elemento + "><competenze><dataDa>01/01/2026</dataDa><dataA>31/01/2026</dataA><consumo>" + gennaio + "</consumo></competenze>"
				+ "<competenze><dataDa>01/02/2026</dataDa><dataA>28/02/2026</dataA><consumo>" + febbraio + "</consumo></competenze></" + elemento + ">";
	}

	private List<ResponseConsumi> mesiGas(String xml) throws Exception {
		List<ResponseConsumi> mesi = stima(xml).getConsumeGasResponse().getResponseConsumi();
		assertEquals(12, mesi.size());
		return mesi;
	}

	private static float[] consumi(List<ResponseConsumi> mesi) {
		float[] consumi = new float[12];
		for (int i = 0; i < 12; i++) {
			// Rows must come in month order, so index i is month i+1.
			assertEquals(String.valueOf(i + 1), mesi.get(i).getMeseRiferimento());
			consumi[i] = Float.parseFloat(mesi.get(i).getConsumo());
		}
		return consumi;
	}

	private static String cumulatoFinale(List<ResponseConsumi> mesi) {
		return mesi.get(11).getConsumoCumulato();
	}

	@Test
	void totaleAnnuoSullaCurvaDelComune() throws Exception {
		// 1234 diventa 1260, multiplo di 60; L'Aquila e' in zona E
		List<ResponseConsumi> mesi = mesiGas(gas("L'Aquila", "<consumoAnnuoTotale>1234</consumoAnnuoTotale>"));
		// 1260 on zone E: January and December about 18% (227), July and August 13.
		assertArrayEquals(new float[] { 227, 189, 151, 88, 38, 25, 13, 13, 25, 88, 176, 227 }, consumi(mesi));
		assertEquals("1260.0", cumulatoFinale(mesi));
	}

	@Test
	void competenzeConModificatoreDiStima() throws Exception {
		// 300 su gennaio e febbraio (30 punti della curva B) = 1000 l'anno, +10% = 1100, arrotondato a 1080
		List<ResponseConsumi> mesi = mesiGas(gas("Palermo", competenze("consumi", 160, 140) + "<modStimaGas>0.1</modStimaGas>"));
		// January is 1080 x 16/100 = 172.8, shown as 173.
		assertEquals(173f, consumi(mesi)[0]);
		assertEquals("1080.0", cumulatoFinale(mesi));

		// le competenze di conguaglio prevalgono su quelle di fattura
		mesi = mesiGas(gas("Palermo", competenze("consumi", 160, 140) + competenze("consumiConguaglio", 320, 280)));
		// Adjustments 320+280 = 600 on 30 points give 2000, rounded to 1980; the invoice periods
		// do not count.
		assertEquals("1980.0", cumulatoFinale(mesi));

		// la stessa istanza chiamata due volte stima lo stesso anno: 1000 arrotondato a 1020
		StimaGas stimaGas = new StimaGas(conf);
		for (int chiamata = 1; chiamata <= 2; chiamata++) {
			ConsumiPerFasciaGasDTO richiesta = new ConsumiPerFasciaGasDTO();
			richiesta.setCategoriaUso("C3");
			richiesta.setComune("Palermo");
			richiesta.setClassePrelievo("1");
			FasceGasDTO bimestre = new FasceGasDTO();
			bimestre.setConsumoDa(new SimpleDateFormat("dd/MM/yyyy").parse("01/01/2026"));
			bimestre.setConsumoA(new SimpleDateFormat("dd/MM/yyyy").parse("28/02/2026"));
			bimestre.setConsumo(300f);
			richiesta.setFasceConsumo(List.of(bimestre));
			// 300 over January and February in Palermo gives 1000, rounded to 1020 on both calls,
			// so the second call does not build on the first.
			assertEquals(1020f, stimaGas.getStimaGas(richiesta, 300f, null, new QueryManager(), conn, null).get(11).getConsumoCumulato(), "chiamata " + chiamata);
		}
	}

	@Test
	void questionarioConProfiliDiUtilizzo() throws Exception {
		String profili = "";
		for (String profilo : new String[] { "cottura_cibo", "acqua_calda", "riscaldamento" }) {
			profili += "<profiloUtilizzo><codiceProfiloUtilizzo xsi:type=\"xs:string\">" + profilo + "</codiceProfiloUtilizzo></profiloUtilizzo>";
		}
		List<ResponseConsumi> mesi = mesiGas(gas("L'Aquila", "<infoQuestionario><informazioneAbitazione><abitantiCasa>3</abitantiCasa>"
				+ "<tipologiaAbitazione>appartamento</tipologiaAbitazione><superficieAbitazione>80</superficieAbitazione>"
				+ "<annoCostruzione>1976-1991</annoCostruzione></informazioneAbitazione><elettrodomestici>" + profili
				+ "</elettrodomestici></infoQuestionario>"));
		// cottura 2 x 40 + acqua 3 x 90 + riscaldamento 10 x 1.4 x 1.15 x 80 = 1638, non arrotondato a 60
		assertEquals(295f, consumi(mesi)[0]);
		// January 1638 x 18/100 is about 295 on zone E; the tolerance of 6 covers rounding in the
		// cumulated total.
		assertEquals(1638f, Float.parseFloat(cumulatoFinale(mesi)), 6f);
	}

	@Test
	void totaleNegativoDaErrore() throws Exception {
		ResponseConsume risposta = stima(gas("Palermo", "<consumoAnnuoTotale>-1200</consumoAnnuoTotale>"));
		// Error text and no rows, not an exception.
		assertEquals("Consumi inseriti non sufficienti", risposta.getConsumeGasResponse().getError());
		assertEquals(0, risposta.getConsumeGasResponse().getResponseConsumi().size());
	}
}
