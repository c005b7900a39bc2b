/*
 * Keeps one shared JDBC connection to a local Mckoi database described by CSfaxDB.conf, handed out
 * through a single lazily created instance. verbindungAufbauen registers the driver and connects.
 * If that connect throws, anlegen connects again with create=true and then has FaxbuchManager
 * build the tables. ivVerbindungAufgebaut turns repeated connect calls into a printed message
 * until verbindungAbbauen closes the connection and clears the flag. getConnection returns
 * whatever connection is stored, so callers run verbindungAufbauen before it.
 */
package de.velviren.csfax.client.database;

import de.velviren.csfax.client.CSfax;
import de.velviren.csfax.client.faxbook.FaxbuchManager;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class DatenbankManager
{
    /**
     * Stays null until the first getInstanceOf call; every later call returns that same object.
     */
    private static DatenbankManager cvDatenbankManager = null;
    private Connection ivConnection = null;
    /**
     * Set to true together with ivConnection after a successful connect and cleared together with
     * it in verbindungAbbauen.
     */
    private boolean ivVerbindungAufgebaut = false;
	
    //-------------------------------------------------------------------------
    private DatenbankManager()
    {}
    
    //-------------------------------------------------------------------------
    public static DatenbankManager getInstanceOf()
    {
        if(cvDatenbankManager == null)
        {
            cvDatenbankManager = new DatenbankManager();
        }
        
        return cvDatenbankManager;
    }

	//-------------------------------------------------------------------------
    public void verbindungAufbauen()
    {
		if(!ivVerbindungAufgebaut)
		{
	        //Regestriere den Treiber
	        if (CSfax.getDebug()) System.out.println ("Regestriere JDBC Treiber...");
	    	
	        // Registriere der DriverClass Name der Mckoi JDBC Treiber
	        try {
	    
	             // Loading the driver class registers it with DriverManager, which the
	             // getConnection call below needs.
	             Class.forName("com.mckoi.JDBCDriver").newInstance();
	    
	        }
	        catch (Exception e) {
				if (CSfax.getDebug()) System.out.println(
					"Unable to register the JDBC Driver.\n" +
					"Make sure the classpath is correct.\n" +
					"For example on Win32;  java -cp ../../mckoidb.jar;. SimpleApplicationDemo\n"+
					"On Unix;  java -cp ../../mckoidb.jar:. SimpleApplicationDemo");
	            // Returning here leaves the flag false and ivConnection null, so the next call
	            // tries again and getConnection throws meanwhile.
	            return;
	        }
	        if (CSfax.getDebug()) System.out.println ("JDBC Treiber regestriert!");

	        //Baue Connection auf
	       	String url = "jdbc:mckoi:local://./CSfaxDB.conf";
			String user = "admin";
			String password = "CSfax";

	       	//Baue Connection auf
	       	if (CSfax.getDebug()) System.out.println ("Connection aufbauen...");
	        
	        // This URL has no create option, so any failure here is treated as a missing database
	        // and handed to anlegen.
	        try {
				//Aufbau der Connection
				ivConnection = DriverManager.getConnection(url, user, password);
				ivVerbindungAufgebaut = true;

			}

		    catch (SQLException e) {
				if (CSfax.getDebug()) System.out.println(
					"Unable to make a connection to the database.\n" +
					"The reason: " + e.getMessage());
				// Any failure inside anlegen is only printed, so after this return the caller can
				// still be left without a connection.
				anlegen();
	        	return;
			}
			if (CSfax.getDebug()) System.out.println ("Connection aufgebaut!"); 
		}
		else
		{
			System.out.println ("Connection ist bereits aufgebaut!");
		}			
    }

	//-------------------------------------------------------------------------
    private void anlegen()
    {
		//Regestriere den Treiber
		if (CSfax.getDebug()) System.out.println ("Regestriere JDBC Treiber...");
		
		// Registriere der DriverClass Name der Mckoi JDBC Treiber
		try {

		     Class.forName("com.mckoi.JDBCDriver").newInstance();

		}
		catch (Exception e) {
			System.out.println(
			    "Unable to register the JDBC Driver.\n" +
			    "Make sure the classpath is correct.\n" +
			    "For example on Win32;  java -cp ../../mckoidb.jar;. SimpleApplicationDemo\n"+
				"On Unix;  java -cp ../../mckoidb.jar:. SimpleApplicationDemo");
		    return;
		}
		if (CSfax.getDebug()) System.out.println ("JDBC Treiber regestriert!");

		//Baue Connection auf
		String url = "jdbc:mckoi:local://./CSfaxDB.conf?create=true";
		String user = "admin";
		String password = "CSfax";

		//Baue Connection auf
		if (CSfax.getDebug()) System.out.println ("Connection aufbauen und Datenbank anlegen...");
		
		// Adding create=true to the URL asks the driver to create the database; the table
		// structure is then built by FaxbuchManager.
		try {
			//Aufbau der Connection
			ivConnection = DriverManager.getConnection(url, user, password);
			// The flag must be set before tabelleAnlegen runs, because its execute calls
			// verbindungAufbauen again, and that call has to see an open connection.
			ivVerbindungAufgebaut = true;

		}
	
	    catch (SQLException e) {
			System.out.println(
				"Unable to make a connection to the database.\n" +
				"The reason: " + e.getMessage());
			return;
		} 
		
		// Erzeuge DB Struktur.
		FaxbuchManager.getInstanceOf().tabelleAnlegen();

		if (CSfax.getDebug()) System.out.println ("Connection aufgebaut und Datenbank angelegt!"); 			
    }
    
	//-------------------------------------------------------------------------
    public void verbindungAbbauen()
    {
		// Does nothing when no connection is open.
		if(ivVerbindungAufgebaut)
		{
			try {
				// If close throws, the field and the flag stay set, so the connection still counts
				// as open.
				ivConnection.close();
				if (CSfax.getDebug()) System.out.println ("Connection beendet!");
				ivConnection = null;
				ivVerbindungAufgebaut = false;
			}
			catch(SQLException e) {
				e.printStackTrace(System.err);
				if (CSfax.getDebug()) System.out.println ("Connection beenden fehlgeschlagen!"); 			
			}			
		}

    }

    //-------------------------------------------------------------------------
    public Connection getConnection()
      throws SQLException
    {
		// Checks only the field, not ivVerbindungAufgebaut.
		if(ivConnection != null)
		{
            return ivConnection;
		}
		else
		{
			throw new SQLException("Connection besteht nicht!");    
		}
		    	         
    }
}
