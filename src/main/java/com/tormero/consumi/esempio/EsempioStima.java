package com.tormero.consumi.esempio;

import com.tormero.consumi.DB_TYPE;
import com.tormero.consumi.domain.Consume;
import com.tormero.consumi.domain.ResponseConsume;
import com.tormero.consumi.service.impl.CosumiCentralizzato;
import com.tormero.consumi.stimaconsumi.db.DbManager;
import com.tormero.pricing.db.QueryManager;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

/**
 * Esempio d'uso: crea un database SQLite in memoria con lo script delle tabelle di riferimento,
 * legge una richiesta XML (elemento radice consume) e stampa la risposta XML.
 * Uso: EsempioStima richiesta.xml
 */
public class EsempioStima {

	public static final String SCRIPT_DB = "/stimaconsumi-sqlite.sql";

	public static void main(String[] args) throws Exception {
		Map<String, Object> conf = getConfigurazione();
		try (Connection conn = apriDatabase(conf)) {
			JAXBContext ctx = JAXBContext.newInstance(Consume.class, ResponseConsume.class);
			Consume richiesta = (Consume) ctx.createUnmarshaller().unmarshal(new File(args[0]));
			ResponseConsume risposta = new CosumiCentralizzato(conf).calculateConsumes(richiesta, new QueryManager(), conn);
			Marshaller marshaller = ctx.createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
			System.out.println();
			marshaller.marshal(risposta, System.out);
		}
	}

	// configurazione con le chiavi di DbManager: database SQLite in memoria
	public static Map<String, Object> getConfigurazione() {
		Map<String, Object> conf = new HashMap<>();
		conf.put(DbManager.DBTYPE, DB_TYPE.SQLLITE);
		conf.put(DbManager.DRIVER, "org.sqlite.JDBC");
		conf.put(DbManager.URL, "jdbc:sqlite::memory:");
		return conf;
	}

	// apre la connessione descritta da conf e vi esegue lo script delle tabelle di riferimento
	public static Connection apriDatabase(Map<String, Object> conf) throws Exception {
		Class.forName((String) conf.get(DbManager.DRIVER));
		Connection conn = DriverManager.getConnection((String) conf.get(DbManager.URL));
		try (InputStream in = EsempioStima.class.getResourceAsStream(SCRIPT_DB); Statement st = conn.createStatement()) {
			st.executeUpdate(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		return conn;
	}
}
