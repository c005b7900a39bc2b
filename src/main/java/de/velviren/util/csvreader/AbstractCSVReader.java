/*
 * Reads a delimited text file line by line and passes each field to the subclass through setData
 * with 1-based row and column numbers. documentEnd then receives the number of rows read. Reading
 * stops at end of file or at the first empty line.
 */
package de.velviren.util.csvreader;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.StringTokenizer;

public abstract class AbstractCSVReader
{
	private String ivDateiname = "";
	private boolean ivErsteZeileUeberspringen = false;
	private String ivTrennzeichen = ";";
	
	public AbstractCSVReader( String pDateiname, String pTrennzeichen, boolean pErsteZeileUeberspringen )
	{
		ivDateiname = pDateiname;
		ivErsteZeileUeberspringen = pErsteZeileUeberspringen;
		// A null or empty separator keeps the default ";".
		if( !( pTrennzeichen == null ) && !( pTrennzeichen.equals( "" ) ) )
		{
			ivTrennzeichen = pTrennzeichen;
		}
	}
	
	public abstract void setData( String pData , int pZeile, int pSpalte ) throws Exception;
		
	public abstract void documentEnd( int pZeile ) throws Exception;
	
	public void getInhalt() throws Exception
	{
		int zeile = 0;
		int spalte = 0;
		boolean vorher_single = true;
		BufferedReader reader = null;
		StringTokenizer token = null;
		
		reader = new BufferedReader( new FileReader( ivDateiname ) );
		try
		{
		String s = "";
		s = reader.readLine();
		
		if( ivErsteZeileUeberspringen && !( s == null ) )
		{
			s = reader.readLine();
		}
		// An empty line ends reading even if more lines follow it.
		while( ! (s == null) && !s.equals( "" ))
		{
			zeile++;
			// Separators come back as tokens, e.g. "a;;b" yields a, ;, ;, b: the first ";" ends
			// "a", the second becomes "" in column 2, and "b" is column 3.
			token = new StringTokenizer( s , ivTrennzeichen , true );

			while( token.hasMoreTokens() )
			{
				String tokenstring = token.nextToken();
				
				// a separator right after a value only ends that value,
				// any other separator stands for an empty field
				if( tokenstring.equals( ivTrennzeichen ) && vorher_single == false )
				{
					vorher_single = true;
					continue;
				}
						
				if( !( tokenstring.equals( ivTrennzeichen ) ) )
				{
					vorher_single = false;
				}
				else
				{
					tokenstring = "";
				}
				spalte++;
				setData( tokenstring, zeile, spalte );				 
				}
			spalte = 0;
			vorher_single = true;
			s = reader.readLine();		 
		}
		}
		finally
		{
			reader.close();
		}
		// Reached only if reading did not throw; the header line is not counted.
		documentEnd( zeile );
	}
}
