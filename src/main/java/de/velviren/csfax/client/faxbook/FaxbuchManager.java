/*
 * Reads and writes fax-book entries in the faxbuch table over the shared DatenbankManager
 * connection, and each operation calls verbindungAufbauen first. New entries take their oid from
 * the counter row in faxbuchID through getNextOID. Updates use zeitstempel as a version number and
 * only change rows that still carry an older stamp. Writes go through the two execute methods,
 * which commit after the statement and close it. tabelleAnlegen builds both tables when
 * DatenbankManager creates the database, and importCSV and exportCSV move entries between CSV
 * files and the table in column order from name to option3.
 */
package de.velviren.csfax.client.faxbook;

import de.velviren.csfax.client.CSfax;
import de.velviren.csfax.client.database.DatenbankManager;
import de.velviren.csfax.client.model.Faxbucheintrag;
import de.velviren.util.Text;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class FaxbuchManager
{
    /**
     * Holds the single instance, which getInstanceOf creates on its first call.
     */
    static FaxbuchManager cvFaxbuchManager = null;
    
    //-------------------------------------------------------------------------
    private FaxbuchManager()
    {}
    
    //-------------------------------------------------------------------------
    public static FaxbuchManager getInstanceOf()
    {
        if(cvFaxbuchManager == null)
        {
            cvFaxbuchManager = new FaxbuchManager();
        }
        
        return cvFaxbuchManager;
    }
    
    //-------------------------------------------------------------------------
    public Faxbucheintrag get(String pOID)
        throws Exception
    {
		// When no row matches the oid, this empty entry is returned as it is.
		Faxbucheintrag faxbucheintrag = new Faxbucheintrag();
		PreparedStatement ps = null;

		try {
            //send statement
	        DatenbankManager.getInstanceOf().verbindungAufbauen();
			String lvSQLStatement = 
				"SELECT * FROM faxbuch WHERE oid = ?";
	        ps = DatenbankManager.getInstanceOf().getConnection().prepareStatement(lvSQLStatement);
	        // pOID is trimmed and parsed first, so text that is not a number throws
	        // NumberFormatException before any query runs.
	        ps.setInt(1, Integer.parseInt(pOID.trim()));
	        ResultSet rs = ps.executeQuery();
		
			if(rs.next())
			{
				faxbucheintrag.setOID(rs.getInt("oid"));
				faxbucheintrag.setZeitstempel(rs.getInt("zeitstempel"));
				// Unlike getFaxbucheintraege, these strings skip notNull, so a field stored as the
				// text "null" comes back as that text.
				faxbucheintrag.setName(rs.getString("name"));
				faxbucheintrag.setFaxnummer(rs.getString("faxnummer"));
				faxbucheintrag.setTelefonnummer(rs.getString("telefonnummer"));
				faxbucheintrag.setAnschrift(rs.getString("anschrift"));
				faxbucheintrag.setPLZ(rs.getString("plz"));
				faxbucheintrag.setOrt(rs.getString("ort"));
				faxbucheintrag.setInternet(rs.getString("internet"));
				faxbucheintrag.setEMail(rs.getString("email"));
				faxbucheintrag.setOption1(rs.getString("option1"));
				faxbucheintrag.setOption2(rs.getString("option2"));
				faxbucheintrag.setOption3(rs.getString("option3"));

				faxbucheintrag.setBeschreibung(rs.getString("beschreibung"));

			}
		}
		catch(SQLException e)
		{
			throw e;
		}	
		finally
		{
			// Closing the statement also closes its ResultSet.
			if (ps != null) ps.close();
		}
		
		return faxbucheintrag;
	}
    
    //-------------------------------------------------------------------------
    public void insert(Faxbucheintrag pFaxbuch)
        throws SQLException
    {
		// The oid is written into the passed entry, so the caller sees the assigned oid after
		// insert.
		pFaxbuch.setOID(getNextOID());
		String lvSQLStatement = "INSERT INTO faxbuch VALUES "+
			"(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		// The INSERT has no column list, so this order must match the CREATE TABLE in
		// tabelleAnlegen, where beschreibung comes after option3.
		Object[] lvWerte = new Object[] {
			Integer.valueOf(pFaxbuch.getOID()),
			Integer.valueOf(pFaxbuch.getZeitstempel()),
			sqlText(pFaxbuch.getName()),
			sqlText(pFaxbuch.getFaxnummer()),
			sqlText(pFaxbuch.getTelefonnummer()),
			sqlText(pFaxbuch.getAnschrift()),
			sqlText(pFaxbuch.getPLZ()),
			sqlText(pFaxbuch.getOrt()),
			sqlText(pFaxbuch.getInternet()),
			sqlText(pFaxbuch.getEMail()),
			sqlText(pFaxbuch.getOption1()),
			sqlText(pFaxbuch.getOption2()),
			sqlText(pFaxbuch.getOption3()),
			sqlText(pFaxbuch.getBeschreibung())};
		
		if(CSfax.getDebug()) System.out.println(lvSQLStatement);
        execute(lvSQLStatement, lvWerte);
    }
    
    //-------------------------------------------------------------------------
    public void update(Faxbucheintrag pFaxbuch)
        throws Exception
    {
		// Example: an entry read with zeitstempel 4 is written with 5, and the row only matches if
		// its stored stamp is below 5. If another update already raised the row to 5, no row
		// changes. The passed object keeps 4, so it has to be read again before a second update.
		int lvZeitstempel = pFaxbuch.getZeitstempel();
		lvZeitstempel++;
		String lvSQLStatement = 
			"UPDATE faxbuch SET name = ? "+
			", zeitstempel = ? "+
			", faxnummer = ? "+
			", telefonnummer = ? "+
			", anschrift = ? "+
			", plz = ? "+
			", ort = ? "+
			", internet = ? "+
			", email = ? "+
			", beschreibung = ? "+
			", option1 = ? "+
			", option2 = ? "+
			", option3 = ? "+
			" where oid = ? AND zeitstempel < ?";
		// Values follow the order of the placeholders, not the table order, so beschreibung sits
		// before the options here.
		Object[] lvWerte = new Object[] {
			sqlText(pFaxbuch.getName()),
			Integer.valueOf(lvZeitstempel),
			sqlText(pFaxbuch.getFaxnummer()),
			sqlText(pFaxbuch.getTelefonnummer()),
			sqlText(pFaxbuch.getAnschrift()),
			sqlText(pFaxbuch.getPLZ()),
			sqlText(pFaxbuch.getOrt()),
			sqlText(pFaxbuch.getInternet()),
			sqlText(pFaxbuch.getEMail()),
			sqlText(pFaxbuch.getBeschreibung()),
			sqlText(pFaxbuch.getOption1()),
			sqlText(pFaxbuch.getOption2()),
			sqlText(pFaxbuch.getOption3()),
			Integer.valueOf(pFaxbuch.getOID()),
			Integer.valueOf(lvZeitstempel)};
		int i = execute(lvSQLStatement, lvWerte);
		// Zero rows also come back when the oid does not exist, and that case gets the same
		// message.
		if(i == 0)
		{
			throw new Exception("Datensatz wurde zwischenzeitlich schon geändert!");
		}
    }
    
    //-------------------------------------------------------------------------
    // Wandelt den Wert in den Text um, der in der Datenbank abgelegt wird
    private String sqlText(String pText)
    {
		// String.valueOf turns a null field into the text "null", and notNull turns that text back
		// into an empty string when entries are read.
		return String.valueOf(pText);
    }
    
    //-------------------------------------------------------------------------
    public void delete(Faxbucheintrag pFaxbuch)
        throws Exception
    {
		// The oid is an int, so it is put straight into the SQL text.
		String lvSQLStatement = 
			"DELETE FROM faxbuch WHERE oid = "+pFaxbuch.getOID()+"";
		execute(lvSQLStatement);
    }
    
    //-------------------------------------------------------------------------
    public void deleteAll()
        throws Exception
    {
		// The faxbuchID counter is left unchanged, so oids handed out after this keep counting up.
		String lvSQLStatement = 
			"DELETE FROM faxbuch";
		execute(lvSQLStatement);
    }
    
    //-------------------------------------------------------------------------
    private int execute(String pSQL)
        throws SQLException
    {
        // muss nach aussen oder geschlossen werden !!!
        DatenbankManager.getInstanceOf().verbindungAufbauen();
        // Throws SQLException if the connect above did not succeed.
        Connection connection = DatenbankManager.getInstanceOf().getConnection();
        
        // Execute the query.
        int rowcount = 0;
        Statement st = null;

        try {
            st = connection.createStatement();
			if(CSfax.getDebug()) System.out.println(pSQL);
            rowcount =
                st.executeUpdate(pSQL);
            // We need to commit any updates
			connection.commit();
        }
        catch(SQLException e) {
            throw e;
        }
        finally {
            if (st != null) st.close();
        }
        return rowcount;
    }

    //-------------------------------------------------------------------------
    private int execute(String pSQL, Object[] pWerte)
        throws SQLException
    {
        DatenbankManager.getInstanceOf().verbindungAufbauen();
        Connection connection = DatenbankManager.getInstanceOf().getConnection();
        int rowcount = 0;
        PreparedStatement st = null;
        try {
            st = connection.prepareStatement(pSQL);
            // JDBC parameters start at 1, so array index i fills placeholder i+1, and pWerte must
            // hold exactly one value per placeholder.
            for(int i = 0; i < pWerte.length; i++) st.setObject(i + 1, pWerte[i]);
			if(CSfax.getDebug()) System.out.println(pSQL);
            rowcount = st.executeUpdate();
			connection.commit();
        }
        finally {
            if (st != null) st.close();
        }
        return rowcount;
    }
    //-------------------------------------------------------------------------
	// Gibt die nächste OID zurück und setzt diese hoch
    public int getNextOID()
        throws SQLException
    {
        // If any query fails, the SQLException is passed on, so no oid is handed out.
        int lvID = 0;
        Statement st = null;
        
        try {
			DatenbankManager.getInstanceOf().verbindungAufbauen();
	        Connection connection = DatenbankManager.getInstanceOf().getConnection();

	        st = connection.createStatement();
	        // Only the last row read is kept, and tabelleAnlegen puts just the one row with oid 1
	        // into this table. Example: the counter holds 1, the method returns 1 and stores 2. If
	        // the table is empty, lvID stays 0, the UPDATE matches nothing and every call returns
	        // 0.
	        ResultSet rs = st.executeQuery("SELECT * FROM faxbuchID");
			while(rs.next()) {
				lvID = rs.getInt("faxbuchOID");
			}
			st.executeUpdate("UPDATE faxbuchID SET faxbuchOID = "+(lvID+1) + " WHERE oid = 1" );

		} catch(SQLException e) {
			System.out.println("SQLMessage: " + e.getMessage());
			System.out.println("SQLCode: " + e.getErrorCode());
			throw e;
		} finally {
			if (st != null) st.close();
		}
        return lvID;
    }

    //-------------------------------------------------------------------------
    public Faxbucheintrag[] getFaxbucheintraege()
        throws SQLException
    {
		// If any query fails, the SQLException is passed on.
		Faxbucheintrag[] faxbucheintraege = null;
		Statement st = null;

		try {
			DatenbankManager.getInstanceOf().verbindungAufbauen();
	        Connection connection = DatenbankManager.getInstanceOf().getConnection();
	
	        //ANzahl
	        st = connection.createStatement();
	        ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM faxbuch");
			int cnt = 0;
			if(rs.next()) {
				cnt = rs.getInt(1);
			}
			// The array is sized from the count, and the loop below fills it index by index in
			// name order.
			faxbucheintraege = new Faxbucheintrag[cnt];
			
			//Einträge
	        rs = st.executeQuery("SELECT * FROM faxbuch ORDER BY name");
			int i = 0;
			while(rs.next()) {
				Faxbucheintrag faxbucheintrag = new Faxbucheintrag();
				faxbucheintrag.setOID(rs.getInt("oid"));
				faxbucheintrag.setZeitstempel(rs.getInt("zeitstempel"));
				faxbucheintrag.setName(notNull(rs.getString("name")));
				faxbucheintrag.setFaxnummer(notNull(rs.getString("faxnummer")));
				faxbucheintrag.setTelefonnummer(notNull(rs.getString("telefonnummer")));
				faxbucheintrag.setAnschrift(notNull(rs.getString("anschrift")));
				faxbucheintrag.setPLZ(notNull(rs.getString("plz")));
				faxbucheintrag.setOrt(notNull(rs.getString("ort")));
				faxbucheintrag.setBeschreibung(notNull(rs.getString("beschreibung")));
				faxbucheintrag.setInternet(notNull(rs.getString("internet")));
				faxbucheintrag.setEMail(notNull(rs.getString("email")));
				faxbucheintrag.setOption1(notNull(rs.getString("option1")));
				faxbucheintrag.setOption2(notNull(rs.getString("option2")));
				faxbucheintrag.setOption3(notNull(rs.getString("option3")));
								
				faxbucheintraege[i++] = faxbucheintrag;
			}
		} catch(SQLException e) {
			System.out.println("SQLMessage: " + e.getMessage());
			System.out.println("SQLCode: " + e.getErrorCode());
			throw e;
		} finally {
			if (st != null) st.close();
		}
            
        return faxbucheintraege;
    }
    private String notNull(String pStr)
    {
		// Matches the text "null" that sqlText stores for null fields and maps it back to an empty
		// string.
		if(pStr.equals("null"))
		{
			pStr = "";
		}
		return pStr;
	}
	
    //-------------------------------------------------------------------------
    public void tabelleAnlegen()
    {
		// Each table is created in its own try. An existing faxbuch table therefore does not stop
		// faxbuchID from being created. Errors are only printed. execute opens the connection and
		// closes its statement.
		try {
			// Fails when the table already exists, and that error is only printed.
			execute(
				"CREATE TABLE faxbuch"+
				" (oid INTEGER PRIMARY KEY"+
				",zeitstempel INTEGER"+
				",name VARCHAR(100)"+
				",faxnummer VARCHAR(100)"+
				",telefonnummer VARCHAR(100)"+
				",anschrift VARCHAR(100)"+
				",plz VARCHAR(10)"+
				",ort VARCHAR(100)"+
				",internet VARCHAR(100)"+
				",email VARCHAR(100)"+
				",option1 VARCHAR(100)"+
				",option2 VARCHAR(100)"+
				",option3 VARCHAR(100)"+
				",beschreibung VARCHAR(250))");

		} catch(SQLException e) {
			System.out.println("SQLMessage: " + e.getMessage());
			System.out.println("SQLCode: " + e.getErrorCode());

		}
		try {
			// The counter row starts at 1, so the first getNextOID call hands out oid 1.
			execute("CREATE TABLE faxbuchID (oid INTEGER PRIMARY KEY , faxbuchOID INTEGER)");
			execute("INSERT INTO faxbuchID VALUES (1,1)" );
		} catch(SQLException e) {
			System.out.println("SQLMessage: " + e.getMessage());
			System.out.println("SQLCode: " + e.getErrorCode());

		}
    }

    //-------------------------------------------------------------------------
    public void importCSV(String pFilename, String pTrennzeichen, boolean pErsteZeileUeberspringen)
    	throws Exception
    {
    	// The handler inserts each record as soon as the next one starts, and each insert is
    	// committed, so a failure partway through keeps the records stored before it.
    	new FaxbuchCSVHandler(pFilename, pTrennzeichen, pErsteZeileUeberspringen).getInhalt();
		
		
	}

    //-------------------------------------------------------------------------
    public void exportCSV(String pFilename, String pTrennzeichen)
    	throws IOException, SQLException
    {
    	// Read before the file is created, so a failed listing leaves an existing file untouched.
    	Faxbucheintrag[] faxbucheintraege = getFaxbucheintraege();
    	
    	PrintWriter pw = Text.create(pFilename);

    	String zeile ="";
    	
    	// One line per entry, fields joined by the separator pTrennzeichen, in the import's columns 1
    	// to 12. oid and zeitstempel are left out, so a re-import assigns new oids.
    	for(int i=0; i<faxbucheintraege.length; i++ )
    	{
    		// Fields are written as returned by getFaxbucheintraege, so text stored as "null"
    		// comes out as an empty field.
    		zeile = (zeile + faxbucheintraege[i].getName()); 
    		zeile = (zeile + pTrennzeichen + faxbucheintraege[i].getFaxnummer()); 
    		zeile = (zeile + pTrennzeichen + faxbucheintraege[i].getTelefonnummer()); 
    		zeile = (zeile + pTrennzeichen + faxbucheintraege[i].getAnschrift()); 
    		zeile = (zeile + pTrennzeichen + faxbucheintraege[i].getPLZ()); 
    		zeile = (zeile + pTrennzeichen + faxbucheintraege[i].getOrt()); 
    		zeile = (zeile + pTrennzeichen + faxbucheintraege[i].getInternet()); 
    		zeile = (zeile + pTrennzeichen + faxbucheintraege[i].getEMail()); 
    		zeile = (zeile + pTrennzeichen + faxbucheintraege[i].getBeschreibung()); 
    		zeile = (zeile + pTrennzeichen + faxbucheintraege[i].getOption1()); 
    		zeile = (zeile + pTrennzeichen + faxbucheintraege[i].getOption2()); 
    		zeile = (zeile + pTrennzeichen + faxbucheintraege[i].getOption3());
    		pw.println(zeile);
    		zeile = "";
    	}
    	
    	pw.close();
    	
    	
    }
}
