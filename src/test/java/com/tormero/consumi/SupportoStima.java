/*
 * Gives each estimate test a fresh SQLite in-memory database built by the EsempioStima script,
 * plus helpers that build request XML, run CosumiCentralizzato as the example does and read the
 * response rows. The database is opened before and closed after every test, so changes such as
 * updates to priority tables never reach the next test.
 */
package com.tormero.consumi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tormero.consumi.domain.Consume;
import com.tormero.consumi.domain.ResponseConsume;
import com.tormero.consumi.domain.ResponseConsume.ConsumeEnergiaResponse.ResponseConsumi;
import com.tormero.consumi.esempio.EsempioStima;
import com.tormero.consumi.service.impl.CosumiCentralizzato;
import com.tormero.pricing.db.QueryManager;

import java.io.StringReader;
import java.sql.Connection;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.bind.JAXBContext;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Base dei test: database nuovo dallo script distribuito e stima come nell'esempio. */
abstract class SupportoStima {

	/**
	 * Same keys and in-memory URL as the example; each new SQLite connection to it starts from an
	 * empty database.
	 */
	protected final Map<String, Object> conf = EsempioStima.getConfigurazione();
	protected Connection conn;

	@BeforeEach
	void apriDatabase() throws Exception {
		conn = EsempioStima.apriDatabase(conf);
	}

	@AfterEach
	void chiudiDatabase() throws Exception {
		conn.close();
	}

	protected ResponseConsume stima(String xml) throws Exception {
		return stima(richiesta(xml));
	}

	protected ResponseConsume stima(Consume richiesta) throws Exception {
		// A new service object per call, on the test's own connection.
		return new CosumiCentralizzato(conf).calculateConsumes(richiesta, new QueryManager(), conn);
	}

	protected static Consume richiesta(String xml) throws Exception {
		// A context for Consume alone is enough to read requests.
		return (Consume) JAXBContext.newInstance(Consume.class).createUnmarshaller().unmarshal(new StringReader(xml));
	}

	protected static String energia(String contenuto) {
		return "<consume><datiEnergia>" + contenuto + "</datiEnergia></consume>";
	}

	protected static String competenza(String da, String a, int f1, int f2, int f3, String tipoDato) {
		return "<competenze><meseDa>" + da + "</meseDa><meseA>" + a + "</meseA><consumoF1>" + f1 + "</consumoF1><consumoF2>" + f2
				+ "</consumoF2><consumoF3>" + f3 + "</consumoF3><tipoDato>" + tipoDato + "</tipoDato></competenze>";
	}

	// righe di energia per mese di riferimento
	protected static Map<Integer, ResponseConsumi> mesi(ResponseConsume risposta) {
		// TreeMap orders months 1 to 12; a repeated month would keep only its last row.
		Map<Integer, ResponseConsumi> mesi = new TreeMap<>();
		for (ResponseConsumi rc : risposta.getConsumeEnergiaResponse().getResponseConsumi()) {
			mesi.put(Integer.valueOf(rc.getMeseRiferimento()), rc);
		}
		return mesi;
	}

	// dodici mesi: quelli indicati con la fonte data, gli altri stimati
	protected static void assertFonti(Map<Integer, ResponseConsumi> mesi, String fonte, int... noti) {
		assertEquals(12, mesi.size());
		for (int m = 1; m <= 12; m++) {
			final int mese = m;
			// Months not listed in noti must be STIMATO; a missing month already fails the size
			// check.
			assertEquals(Arrays.stream(noti).anyMatch(n -> n == mese) ? fonte : "STIMATO", mesi.get(m).getFonte(), "mese " + m);
		}
	}

	// F1, F2, F3 e consumo della riga
	protected static float[] fasce(ResponseConsumi rc) {
		// Response values are strings, parsed in the order F1, F2, F3, consumo.
		return new float[] { Float.parseFloat(rc.getConsumoF1()), Float.parseFloat(rc.getConsumoF2()),
				Float.parseFloat(rc.getConsumoF3()), Float.parseFloat(rc.getConsumo()) };
	}

	protected static float totale(Map<Integer, ResponseConsumi> mesi) {
		float totale = 0;
		for (ResponseConsumi rc : mesi.values()) totale += Float.parseFloat(rc.getConsumo());
		return totale;
	}
}
