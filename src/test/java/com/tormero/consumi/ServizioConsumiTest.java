/*
 * Runs energy estimates against a consumption service started once for the class as a separate JVM
 * from stubs/ConsumiServiceStub.java with its CSV data, which StimaEnergia reaches through the
 * consumi.service.url system property. Setup launches the process and publishes its address, each
 * test estimates through SupportoStima on a fresh in-memory database, and teardown kills the
 * process and clears the property, so every test here depends on that class-level order.
 */
package com.tormero.consumi;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tormero.consumi.domain.Consume;
import com.tormero.consumi.domain.ResponseConsume.ConsumeEnergiaResponse.ResponseConsumi;
import com.tormero.consumi.dto.ConsumiEnergiaOutputDTO;
import com.tormero.consumi.service.impl.energia.StimaEnergia;
import com.tormero.pricing.db.QueryManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Paths;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Stima dalle letture del servizio consumi, con lo stand-in di stubs/ su una porta locale libera. */
class ServizioConsumiTest extends SupportoStima {

	private static final String PROPRIETA = "consumi.service.url";
	private static Process servizio;
	private static String indirizzo;

	@BeforeAll
	static void avviaServizio() throws Exception {
		// Runs the single source file with the current JDK's java launcher; port 0 lets the system
		// pick a free port, and stderr is merged so the first line read is the port announcement.
		servizio = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"stubs/ConsumiServiceStub.java", "0", "stubs/consumi-service-data.csv").redirectErrorStream(true).start();
		String riga = new BufferedReader(new InputStreamReader(servizio.getInputStream())).readLine();
		indirizzo = "http://localhost:" + riga.substring(riga.lastIndexOf(' ') + 1);
		System.setProperty(PROPRIETA, indirizzo);
	}

	@AfterAll
	static void fermaServizio() {
		servizio.destroy();
		System.clearProperty(PROPRIETA);
	}

	private static final String POD_TRIORARIO = "<enelDTO><pod>IT001E00000001</pod></enelDTO>";

	@Test
	void letturePerPuntoDiPrelievo() throws Exception {
		Map<Integer, ResponseConsumi> mesi = mesi(stima(energia("<consumoAnnuoTotale>0</consumoAnnuoTotale>" + POD_TRIORARIO)));
		// Readings for the POD cover January to April and pass through unchanged, with consumo the
		// sum of the bands, 150+110+140=400.
		assertFonti(mesi, "ENEL", 1, 2, 3, 4);
		assertArrayEquals(new float[] { 150, 110, 140, 400 }, fasce(mesi.get(1)));
		assertArrayEquals(new float[] { 100, 80, 100, 280 }, fasce(mesi.get(4)));

		// chiamata diretta, con il questionario e senza mappa per fascia: valgono le letture
		Consume.DatiEnergia.EnelDTO enel = new Consume.DatiEnergia.EnelDTO();
		enel.setPod("IT001E00000001");
		List<ConsumiEnergiaOutputDTO> righe = new StimaEnergia(conf).getConsumes(0f, null, null, new ArrayList<>(), new HashMap<>(), enel,
				new Consume.DatiEnergia.InfoQuestionario(), new QueryManager(), conn);
		// Even without a per-band map and with an empty questionnaire the call returns a full
		// year, four of its months from the service.
		assertEquals(12, righe.size());
		assertEquals(4, righe.stream().filter(r -> "ENEL".equals(r.getFonte())).count());

		// solo totali mensili, cercati per partita IVA: ogni totale diviso con la curva M
		mesi = mesi(stima(energia("<consumoAnnuoTotale>0</consumoAnnuoTotale><enelDTO><piva>01234567890</piva><nome>Mario Rossi</nome></enelDTO>")));
		assertFonti(mesi, "ENEL", 1, 2, 3);
		// 126, 90 and 84 are 0.42, 0.30 and 0.28 of a 300 monthly total, the band split of curve
		// M.
		assertArrayEquals(new float[] { 126, 90, 84, 300 }, fasce(mesi.get(1)));
		assertEquals("2025", mesi.get(3).getAnnoRiferimento());
	}

	@Test
	void fattureELettureDegliStessiMesi() throws Exception {
		String richiesta = energia("<consumoAnnuoTotale>0</consumoAnnuoTotale><consumi>"
				+ competenza("01/01/2024", "31/01/2024", 200, 150, 150, "FATTURA")
				+ competenza("01/02/2025", "28/02/2025", 190, 140, 130, "FATTURA")
				+ competenza("01/03/2026", "31/03/2026", 170, 120, 110, "FATTURA") + "</consumi>" + POD_TRIORARIO);
		Map<Integer, ResponseConsumi> mesi = mesi(stima(richiesta));
		// vince l'anno piu' recente; a parita' d'anno la fonte con pfo_seq minore (fattura 1, servizio 2)
		assertEquals("ENEL", mesi.get(1).getFonte());
		assertEquals("2025", mesi.get(1).getAnnoRiferimento());
		// February ties on year 2025, so the invoice wins and keeps its own bands,
		// 190+140+130=460.
		assertEquals("FATTURA", mesi.get(2).getFonte());
		assertArrayEquals(new float[] { 190, 140, 130, 460 }, fasce(mesi.get(2)));
		assertEquals("FATTURA", mesi.get(3).getFonte());
		assertEquals("2026", mesi.get(3).getAnnoRiferimento());
		assertEquals("ENEL", mesi.get(4).getFonte());

		try (Statement st = conn.createStatement()) {
			// Giving the service source (pfo_id 2) sequence 0 puts it ahead of invoices; the
			// update lives only in this test's database, which SupportoStima opens fresh for each
			// test.
			st.executeUpdate("update Eng_PrioritaFonti set pfo_seq = 0 where pfo_id = 2");
		}
		mesi = mesi(stima(richiesta));
		assertEquals("ENEL", mesi.get(2).getFonte());
		assertArrayEquals(new float[] { 140, 100, 120, 360 }, fasce(mesi.get(2)));
		assertEquals("FATTURA", mesi.get(3).getFonte());
	}

	@Test
	void servizioIrraggiungibile() throws Exception {
		System.setProperty(PROPRIETA, "http://localhost:1");
		try {
			Map<Integer, ResponseConsumi> mesi = mesi(stima(energia("<consumoAnnuoTotale>10000</consumoAnnuoTotale>" + POD_TRIORARIO)));
			assertFonti(mesi, "STIMATO");
			// With the service address on port 1 every month falls back to the 10000 annual total
			// spread on curve M, 1000 in January.
			assertArrayEquals(new float[] { 420, 300, 280, 1000 }, fasce(mesi.get(1)));
		} finally {
			// Restored in finally so later tests in the class still reach the running service.
			System.setProperty(PROPRIETA, indirizzo);
		}
	}
}
