package com.tormero.pricing.db;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Esegue le query dei moduli di stima sulla connessione data.
 */
public class QueryManager {

	/**
	 * Una mappa per riga, con chiave l'etichetta di colonna della query (alias compresi).
	 * Una query fallita lancia SQLException.
	 */
	public List<Map<String, Object>> executeQuery(String sql, Connection conn) throws SQLException {
		List<Map<String, Object>> rows = new ArrayList<>();
		try (Statement st = conn.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			ResultSetMetaData md = rs.getMetaData();
			while (rs.next()) {
				Map<String, Object> row = new LinkedHashMap<>();
				for (int i = 1; i <= md.getColumnCount(); i++) {
					row.put(md.getColumnLabel(i), rs.getObject(i));
				}
				rows.add(row);
			}
		}
		return rows;
	}
}
