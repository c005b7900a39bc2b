package de.velviren.util.csvreader;

public class CSVReaderBeispiel extends AbstractCSVReader
{

	public CSVReaderBeispiel( String replace_Dateiname, String replace_Trennzeichen, boolean replace_ersteZeileUeberspringen )
	{
		super( replace_Dateiname, replace_Trennzeichen, replace_ersteZeileUeberspringen );
	}
	
	public void setData( String replace_data, int replace_Zeile, int replace_Spalte )
	{
		// Column 1 is the first field of each line.
		if( replace_Spalte == 1)
		{
			System.out.println( "Neue Zeile!" );
		}
		System.out.println( "Zeile: " + replace_Zeile + " Spalte: " + replace_Spalte + " Token: " + replace_data );		
	}
	
	public void documentEnd( int replace_Zeile )
	{
		System.out.println( "Das Dokument ist am Ende! Zeilen: " + replace_Zeile );
	}
	
	public static void main( String[ ] arg )
	{
		// Reads test.csv from the working directory with ";" as the separator, without skipping
		// the first line.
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
