-- Tabelle di riferimento della stima consumi, per SQLite (DB_TYPE.SQLLITE).
-- Dati di esempio minimi: bastano a far girare ogni stima, non sono dati reali.

-- priorita' delle fonti: 1 fattura, 2 servizio consumi, 3 conguaglio, 4 questionario
CREATE TABLE Eng_PrioritaFonti (pfo_id INTEGER PRIMARY KEY, pfo_seq INTEGER NOT NULL);
INSERT INTO Eng_PrioritaFonti (pfo_id, pfo_seq) VALUES (1, 1), (2, 2), (3, 3), (4, 4);

-- curve mensili di energia in percentuale per fascia; ogni curva somma 100 sull'anno
CREATE TABLE Eng_CurveConsumo (ecc_desc TEXT NOT NULL, ecc_mese INTEGER NOT NULL, ecc_percF1 REAL, ecc_percF2 REAL, ecc_percF3 REAL);
WITH pesi(mese, w, estate, inverno) AS (VALUES
	(1, 10, 7, 12), (2, 9, 7, 11), (3, 8, 7, 9), (4, 8, 7, 7), (5, 7, 8, 6), (6, 8, 11, 6),
	(7, 9, 13, 6), (8, 7, 12, 5), (9, 7, 8, 6), (10, 8, 7, 8), (11, 9, 6, 11), (12, 10, 7, 13)),
curve(descr, f1, f2, f3) AS (VALUES
	('OP++', 0.34, 0.24, 0.42), ('OP+', 0.37, 0.26, 0.37), ('OP', 0.39, 0.27, 0.34),
	('M-', 0.40, 0.28, 0.32), ('M', 0.42, 0.30, 0.28), ('M+', 0.44, 0.32, 0.24),
	('P', 0.46, 0.32, 0.22), ('P+', 0.48, 0.33, 0.19), ('P++', 0.52, 0.34, 0.14),
	('E', 0.42, 0.30, 0.28), ('NE', 0.42, 0.30, 0.28))
INSERT INTO Eng_CurveConsumo (ecc_desc, ecc_mese, ecc_percF1, ecc_percF2, ecc_percF3)
SELECT descr, mese, ROUND(p * f1, 2), ROUND(p * f2, 2), ROUND(p * f3, 2)
FROM (SELECT c.descr, m.mese, c.f1, c.f2, c.f3,
		CASE c.descr WHEN 'E' THEN m.estate WHEN 'NE' THEN m.inverno ELSE m.w END AS p
	FROM curve c, pesi m);

-- consumi di base e coefficienti per elettrodomestico
CREATE TABLE Eng_Elettrodomestici (el_codice TEXT PRIMARY KEY, el_coeff REAL NOT NULL);
INSERT INTO Eng_Elettrodomestici (el_codice, el_coeff) VALUES
	('modem', 80), ('televisore', 150), ('illuminazione', 200), ('computer', 100), ('altro', 50), ('base', 30),
	('lavatrice', 1), ('lavastoviglie', 1), ('forno', 1), ('condizionatore_raffreddamento', 1),
	('condizionatore_riscaldamento', 1), ('scaldabagno', 1), ('frigorifero', 1), ('asciugatrice', 1),
	('altra_apparecchiatura', 0.001);

-- attributi obbligatori (1) per elettrodomestico; basta che una riga sia soddisfatta
CREATE TABLE Eng_ElettrodomesticiValidazione (elv_elettrodomesticoCodice TEXT NOT NULL, elv_annoAcquisto INTEGER NOT NULL,
	elv_numUtilizzo INTEGER NOT NULL, elv_numSplit INTEGER NOT NULL, elv_ce INTEGER NOT NULL, elv_potenza INTEGER NOT NULL);
INSERT INTO Eng_ElettrodomesticiValidazione VALUES
	('lavatrice', 1, 1, 0, 0, 0), ('lavatrice', 0, 1, 0, 1, 0),
	('lavastoviglie', 1, 1, 0, 0, 0), ('lavastoviglie', 0, 1, 0, 1, 0),
	('forno', 1, 1, 0, 0, 0), ('forno', 0, 1, 0, 1, 0),
	('frigorifero', 1, 0, 0, 0, 0), ('frigorifero', 0, 0, 0, 1, 0),
	('asciugatrice', 0, 1, 0, 1, 0),
	('condizionatore_raffreddamento', 1, 1, 1, 0, 0), ('condizionatore_riscaldamento', 1, 1, 1, 0, 0),
	('scaldabagno', 1, 0, 0, 0, 0), ('altra_apparecchiatura', 0, 1, 0, 0, 1);

-- classe energetica, dimensione e coefficiente di consumo per anno di acquisto
CREATE TABLE Eng_ElettrodomesticoAnnoRiferimento (ela_elettrodomesticoCodice TEXT NOT NULL, ela_annoRiferimentoValore INTEGER NOT NULL,
	ela_classeEnergia TEXT, ela_elettrodomesticoDimensione INTEGER NOT NULL, ela_coefficiente REAL NOT NULL);
INSERT INTO Eng_ElettrodomesticoAnnoRiferimento VALUES
	('lavatrice', 2015, 'A+', 0, 0.9), ('lavatrice', 2005, 'A', 0, 1.1),
	('lavastoviglie', 2015, 'A+', 0, 1.0), ('lavastoviglie', 2005, 'A', 0, 1.3),
	('forno', 2015, 'A', 0, 1.1), ('forno', 2005, 'B', 0, 1.4),
	('frigorifero', 2015, 'A+', 300, 250), ('frigorifero', 2005, 'A', 300, 350),
	('asciugatrice', 2015, 'B', 0, 2.5),
	('condizionatore_raffreddamento', 2015, 'A', 0, 0.9), ('condizionatore_riscaldamento', 2015, 'A', 0, 0.8),
	('scaldabagno', 2012, 'B', 0, 1200), ('scaldabagno', 2015, 'A', 0, 1100);

-- gas: comuni, classi di prelievo e profili di utilizzo che legano ogni comune a una curva
CREATE TABLE Citta (cit_desc TEXT PRIMARY KEY, cit_fasciaClimatica TEXT NOT NULL);
INSERT INTO Citta VALUES ('Palermo', 'B'), ('L''Aquila', 'E');

CREATE TABLE Gas_ClassePrelievo (gcp_id INTEGER PRIMARY KEY, gcp_codice TEXT NOT NULL);
INSERT INTO Gas_ClassePrelievo VALUES (1, '1'), (2, '2');

CREATE TABLE Gas_ProfiliUtilizzo (gpu_curva TEXT NOT NULL, gpu_zonaClim TEXT NOT NULL, gpu_catUso TEXT NOT NULL, gpu_classePrel INTEGER NOT NULL);
INSERT INTO Gas_ProfiliUtilizzo VALUES
	('B-C3', 'B', 'C3', 1), ('E-C3', 'E', 'C3', 1), ('C2', 'B', 'C2', 1), ('C2', 'E', 'C2', 1);

-- curve giornaliere del gas: un giorno per riga dal 2020 a fine anno corrente,
-- ogni mese pesa sull'anno quanto indicato, ogni anno somma 100
CREATE TABLE Gas_CurveConsumo (gcc_curva TEXT NOT NULL, gcc_data TEXT NOT NULL, gcc_perc REAL NOT NULL);
WITH RECURSIVE giorni(d) AS (
	SELECT '2020-01-01'
	UNION ALL SELECT date(d, '+1 day') FROM giorni WHERE d < date('now', 'start of year', '+1 year', '-1 day')),
pesi(curva, mese, w) AS (VALUES
	('E-C3', 1, 18), ('E-C3', 2, 15), ('E-C3', 3, 12), ('E-C3', 4, 7), ('E-C3', 5, 3), ('E-C3', 6, 2),
	('E-C3', 7, 1), ('E-C3', 8, 1), ('E-C3', 9, 2), ('E-C3', 10, 7), ('E-C3', 11, 14), ('E-C3', 12, 18),
	('B-C3', 1, 16), ('B-C3', 2, 14), ('B-C3', 3, 11), ('B-C3', 4, 7), ('B-C3', 5, 4), ('B-C3', 6, 3),
	('B-C3', 7, 2), ('B-C3', 8, 2), ('B-C3', 9, 3), ('B-C3', 10, 7), ('B-C3', 11, 13), ('B-C3', 12, 18),
	('C2', 1, 9), ('C2', 2, 8), ('C2', 3, 9), ('C2', 4, 8), ('C2', 5, 8), ('C2', 6, 8),
	('C2', 7, 8), ('C2', 8, 8), ('C2', 9, 8), ('C2', 10, 9), ('C2', 11, 8), ('C2', 12, 9))
INSERT INTO Gas_CurveConsumo (gcc_curva, gcc_data, gcc_perc)
SELECT p.curva, g.d, p.w / (julianday(date(g.d, 'start of month', '+1 month')) - julianday(date(g.d, 'start of month')))
FROM giorni g JOIN pesi p ON p.mese = CAST(strftime('%m', g.d) AS INTEGER);

-- coefficienti del questionario gas: profilo per tipo di abitazione, anno di costruzione, comune
CREATE TABLE Gas_Profili (gasProfileCode TEXT NOT NULL, gasFlatType TEXT NOT NULL, gasProfileCoefficient REAL NOT NULL);
INSERT INTO Gas_Profili VALUES
	('cottura_cibo', 'appartamento', 40), ('acqua_calda', 'appartamento', 90), ('riscaldamento', 'appartamento', 10),
	('cottura_cibo', 'villetta', 45), ('acqua_calda', 'villetta', 100), ('riscaldamento', 'villetta', 12);

CREATE TABLE Gas_AnnoRiferimento (valueYearOfReference TEXT PRIMARY KEY, coefficient REAL NOT NULL);
INSERT INTO Gas_AnnoRiferimento VALUES ('ante 1976', 1.3), ('1976-1991', 1.15), ('1992-2005', 1), ('post 2005', 0.8);

CREATE TABLE Gas_CItta (townDesc TEXT PRIMARY KEY, coefficient REAL NOT NULL);
INSERT INTO Gas_CItta VALUES ('Palermo', 0.6), ('L''Aquila', 1.4);
