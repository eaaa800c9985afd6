/*
 * Contract for the estimation operations, which work on maps of ConsumiPerFasciaDTO keyed by
 * Integer. Methods that read data receive a QueryManager and a Connection from the caller rather
 * than holding their own.
 */
package com.tormero.consumi.service;

import com.tormero.consumi.domain.Consume;
import com.tormero.consumi.dto.ConsumGasOutputDTO;
import com.tormero.consumi.dto.ConsumiEnergiaOutputDTO;
import com.tormero.consumi.dto.ConsumiPerFasciaDTO;
import com.tormero.consumi.dto.ConsumiPerFasciaGasDTO;
import com.tormero.consumi.exception.StimaException;
import com.tormero.pricing.db.QueryManager;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

public interface StimaService {

	/**
	 * Signature for the combined result: it takes the total, per-key maps, a key list and
	 * questionnaire data, and may fail with StimaException.
	 */
	public List<ConsumiEnergiaOutputDTO> getConsumes(Float consumoTotale, Map<Integer, ConsumiPerFasciaDTO> consumiExtraSoglia, Map<Integer, ConsumiPerFasciaDTO> acconti, List<Integer> monthListFinale, Map<Integer, ConsumiPerFasciaDTO> grezziUnioneEnelOptima, Consume.DatiEnergia.EnelDTO enel, Consume.DatiEnergia.InfoQuestionario info,  QueryManager queryManager, Connection connection) throws StimaException;

	/**
	 * Returns the same map type that executeConguaglio takes as its stima argument, so its output
	 * can be passed to it directly.
	 */
	public Map<Integer, ConsumiPerFasciaDTO> getStima(Map<Integer, ConsumiPerFasciaDTO> consumiExtraSoglia, QueryManager queryManager, Connection connection);

	/**
	 * Takes no QueryManager or Connection and declares no checked exception, so it works only on
	 * the two maps it receives.
	 */
	public Map<Integer, ConsumiPerFasciaDTO> executeConguaglio(Map<Integer, ConsumiPerFasciaDTO> stima, Map<Integer, ConsumiPerFasciaDTO> acconti);

	/**
	 * The gas variant takes a single ConsumiPerFasciaGasDTO rather than a keyed map, plus a
	 * separate Float baseCalcoloStima.
	 */
	public List<ConsumGasOutputDTO> getStimaGas(ConsumiPerFasciaGasDTO consumiGasExtraSoglia, Float consumoTotale, Consume.DatiGas.InfoQuestionario info, QueryManager queryManager, Connection connection, Float baseCalcoloStima) throws StimaException;
	
    /**
     * Each returned row is a map from column name to value; the broad throws clause lets any
     * checked exception reach the caller.
     */
    public List<Map<String, Object>> getPercByTipoCurvaAndMese(String tipoCurva, int mese, QueryManager queryManager, Connection connection) throws Exception;
	
}
