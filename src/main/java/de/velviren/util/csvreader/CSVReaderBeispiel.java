/*
 * Prints every field with its row and column, plus the final row count, to standard output. main
 * runs it on test.csv with ";" as separator and no header skipped.
 */
package de.velviren.util.csvreader;

public class CSVReaderBeispiel extends AbstractCSVReader
{

	public CSVReaderBeispiel( String pDateiname, String pTrennzeichen, boolean pErsteZeileUeberspringen )
	{
		super( pDateiname, pTrennzeichen, pErsteZeileUeberspringen );
	}
	
	public void setData( String pData, int pZeile, int pSpalte )
	{
		// Column 1 marks the start of each new row.
		if( pSpalte == 1)
		{
			System.out.println( "Neue Zeile!" );
		}
		System.out.println( "Zeile: " + pZeile + " Spalte: " + pSpalte + " Token: " + pData );		
	}
	
	public void documentEnd( int pZeile )
	{
		System.out.println( "Das Dokument ist am Ende! Zeilen: " + pZeile );
	}
	
	public static void main( String[ ] arg )
	{
		CSVReaderBeispiel beispiel = new CSVReaderBeispiel( "test.csv" , ";" , false );
		
		try
		{
			beispiel.getInhalt( );
		}
		catch( Exception e )
		{
			e.printStackTrace( );
		}
	}
}
