/*
 * Builds Faxbucheintrag records from CSV cells given with 1-based column numbers and stores each
 * one through FaxbuchManager.insert. A column-1 cell stores the entry in progress and starts the
 * next one, and documentEnd stores the last entry.
 */
package de.velviren.csfax.client.faxbook;

import de.velviren.csfax.client.model.Faxbucheintrag;
import de.velviren.util.csvreader.AbstractCSVReader;

public class FaxbuchCSVHandler extends AbstractCSVReader
{
	
	/**
	 * The entry being filled; it stays null until the first column-1 cell arrives.
	 */
	private Faxbucheintrag ivEintrag = null;

	public FaxbuchCSVHandler(String pFilename, String pTrennzeichen, boolean pErsteZeileUeberspringen)
	{
	  	super(pFilename,pTrennzeichen, pErsteZeileUeberspringen);
	}

	public void setData(String pText, int pRow, int pColume) throws java.lang.Exception
	{
		switch(pColume)
		{
			case 1: if(ivEintrag != null)
					{	//hänge bisherigen Eintrag an Datenbank an 
						FaxbuchManager.getInstanceOf().insert(ivEintrag);
					}
					//lege neue Instanz an
					ivEintrag = new Faxbucheintrag();
					//Übernimm neuen Eintrag als Aktuellen
					ivEintrag.setName(pText);
					break;
			// Columns 2 to 12 need an earlier column-1 cell to have created ivEintrag, and columns
			// above 12 are ignored.
			case 2: ivEintrag.setFaxnummer(pText); break;
			case 3: ivEintrag.setTelefonnummer(pText); break;
			case 4: ivEintrag.setAnschrift(pText); break;
			case 5: ivEintrag.setPLZ(pText); break;
			case 6: ivEintrag.setOrt(pText); break;
			case 7: ivEintrag.setInternet(pText); break;
			case 8: ivEintrag.setEMail(pText); break;
			case 9: ivEintrag.setBeschreibung(pText); break;
			case 10: ivEintrag.setOption1(pText); break;
			case 11: ivEintrag.setOption2(pText); break;
			case 12: ivEintrag.setOption3(pText); break;
		}
	}

	/**
	 * Without this step the last record of the file would never be inserted.
	 */
	public void documentEnd(int pRows) throws java.lang.Exception
	{	if(ivEintrag != null)
		{	//hänge letzen Eintrag an Datenbank an 
			FaxbuchManager.getInstanceOf().insert(ivEintrag);
		}
	}

}
