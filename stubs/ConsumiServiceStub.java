// Stand-in del servizio dati consumi (GetConsumiDett_V5) per prove e test locali: non e' il servizio
// reale. Legge le letture mensili da un file di dati e risponde come il servizio a StimaEnergia.
// Avvio (solo JDK): java stubs/ConsumiServiceStub.java <porta> <file dati>   (porta 0 = una libera)
// Stampa la porta su cui ascolta; StimaEnergia lo raggiunge con -Dconsumi.service.url=http://localhost:<porta>

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsumiServiceStub {

	static final String PERCORSO = "/ServiceApp.svc/GetQueryGroup/GetConsumiDett_V5/";

	// colonne del file dati, nell'ordine, e chiavi JSON delle letture (da utils/FieldDbEnel)
	static final String[] CHIAVI = { "pcc_Mese", "pcc_Anno", "pcc_F1Attiva", "pcc_F2Attiva", "pcc_F3Attiva",
			"pcc_F4Attiva", "pcc_TotAttiva", "pcc_tipoOrigine", "pcc_dtMaxRilevaz" };

	public static void main(String[] args) throws IOException {
		List<String> righe = Files.readAllLines(Paths.get(args[1]), StandardCharsets.UTF_8);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
		server.createContext(PERCORSO, scambio -> rispondi(scambio, righe));
		server.start();
		System.out.println("Servizio consumi (stand-in) in ascolto sulla porta " + server.getAddress().getPort());
		System.out.flush();
	}

	static void rispondi(HttpExchange scambio, List<String> righe) throws IOException {
		// parametri nel percorso: @p_sPod=...;@p_sPIVA=...;@p_sCF=...
		Map<String, String> parametri = new HashMap<>();
		String percorso = scambio.getRequestURI().getRawPath();
		for (String coppia : percorso.substring(percorso.indexOf(PERCORSO) + PERCORSO.length()).split(";")) {
			int uguale = coppia.indexOf('=');
			if (uguale > 0) {
				parametri.put(coppia.substring(0, uguale), URLDecoder.decode(coppia.substring(uguale + 1), StandardCharsets.ISO_8859_1));
			}
		}
		String pod = parametri.getOrDefault("@p_sPod", "");
		String cf = parametri.getOrDefault("@p_sCF", "");
		String piva = parametri.getOrDefault("@p_sPIVA", "");

		StringBuilder json = new StringBuilder("[");
		for (String riga : righe) {
			if (riga.isBlank() || riga.startsWith("#")) continue;
			String[] campi = riga.split(";", -1);
			boolean trovato = !pod.isEmpty() ? pod.equals(campi[0])
					: (!cf.isEmpty() && cf.equals(campi[1])) || (!piva.isEmpty() && piva.equals(campi[2]));
			if (!trovato) continue;
			json.append(json.length() > 1 ? "," : "").append("{\"pcc_Pod\":\"").append(campi[0]).append('"');
			for (int i = 0; i < CHIAVI.length; i++) {
				String valore = campi[i + 3].trim();
				boolean testo = i == CHIAVI.length - 1;
				json.append(",\"").append(CHIAVI[i]).append("\":")
						.append(valore.isEmpty() ? "null" : testo ? "\"" + valore + "\"" : valore);
			}
			json.append('}');
		}
		json.append(']');

		// il servizio restituisce l'array come una stringa JSON: virgolette esterne, interne con escape
		byte[] corpo = ("\"" + json.toString().replace("\"", "\\\"") + "\"").getBytes(StandardCharsets.UTF_8);
		scambio.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		scambio.sendResponseHeaders(200, corpo.length);
		try (OutputStream out = scambio.getResponseBody()) {
			out.write(corpo);
		}
	}
}
