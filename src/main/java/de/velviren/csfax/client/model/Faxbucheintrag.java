package de.velviren.csfax.client.model;

/** 
  *	Kapselt einer Fax-Buch-Eintrag. Diese Objekte vereinigen alle Informationen,
  *	die in einem Faxbuch gespeichert werden. <br>
  *	Ein Fax-Buch-Eintrag enthält folgende Angaben:
  *	<ul>
  *	  <li> Name </li>
  *	  <li> Faxnummer </li>
  *	  <li> Telefonnummer </li>
  *	  <li> Anschrift </li>
  *	  <li> PLZ </li>
  *	  <li> Internet-Adresse (WWW und Mail ) </li>
  *	  <li> Option 1-3 </li> 
  *	  <li> Beschreibung </li> 
  *	</ul>
  *	@see		Faxbuch
  */
public class Faxbucheintrag {

	/**
	 * Identifier compared by isGleicheOID. It stays 0 until setOID is called.
	 */
	private int ivOID; 
	/**
	 * Starts at 1, not 0, and changes only through setZeitstempel.
	 */
	private int ivZeitstempel = 1;
	/**
	 * All text fields start as null and stay so until their setter is called.
	 */
	private String ivName = null;
	private String ivFaxnummer = null;
	private String ivTelefonnummer = null;
	private String ivAnschrift = null;
	private String ivPLZ = null;
	private String ivOrt = null;
	private String ivInternet = null;
	private String ivEMail = null;
	private String ivBeschreibung = null;
	private String ivOption1 = null;
	private String ivOption2 = null;
	private String ivOption3 = null;
	
	public Faxbucheintrag() {
		super();
	}

  public int getOID() { return(ivOID); }
  public String getOrt() { return(ivOrt); }
  public String getPLZ() { return(ivPLZ); }
  public String getTelefonnummer() { return(ivTelefonnummer); }
  public int getZeitstempel() { return(ivZeitstempel);
  }

  /**
   * Any int is accepted, including 0 and negative values, and nothing checks it for uniqueness.
   */
  public void setOID(int iOID) {
	  ivOID = iOID;
}

  public void setOrt(String sOrt) { ivOrt = sOrt; };
  public void setPLZ(String sPLZ) { ivPLZ = sPLZ; };
  public void setTelefonnummer(String sTelefonnummer) { ivTelefonnummer = sTelefonnummer; }
  public void setZeitstempel(int iZeitstempel) {
  	ivZeitstempel = iZeitstempel;
  }
  
  public String getAnschrift() { return(ivAnschrift); }
  public String getBeschreibung() { return(ivBeschreibung); }
  public String getFaxnummer() { return(ivFaxnummer); }
  public String getName() { return(ivName);  }
  
  public void setAnschrift(String sAnschrift)  { ivAnschrift = sAnschrift; }
  public void setBeschreibung(String sBeschreibung) { ivBeschreibung = sBeschreibung; }
  public void setFaxnummer(String sFaxnummer) { ivFaxnummer = sFaxnummer; }
  public void setName(String sName) { this.ivName = sName; }
  public String getEMail() { return(ivEMail); }
  public String getInternet() { return(ivInternet); }
  
  public void setEMail(String sEMail) { ivEMail = sEMail; }
  public void setInternet(String sInternet) { ivInternet = sInternet; }
  
  public String getOption1() { return(ivOption1); }
  public String getOption2() { return(ivOption2); }
  public String getOption3() { return(ivOption3); }
  
  public void setOption1(String sOption1) { this.ivOption1 = sOption1; }
  public void setOption2(String sOption2) { this.ivOption2 = sOption2; }
  public void setOption3(String sOption3) { this.ivOption3 = sOption3; }
  
  
  /**
	*	Um Faxbucheinträge auf der Oberfläche anzuzeigen, ist das
	*	StringBuffer-Objekt oft recht hilfreich. Es schreibt nicht jedesmal 
	*	neue Zeichenketten in den Speicher, sondern verwaltet diese intern.
	* @return Textdarstellung aller Angaben des Eintrags
	*/    
    public String toString() {
  		// The order of these appends fixes the text layout. Fields that are still null appear as
  		// the word "null".
  		StringBuffer lvStringBuffer = new StringBuffer();
  		lvStringBuffer.append("OID: ").append(this.getOID());
  		lvStringBuffer.append(" Zeitstempel: ").append(this.getZeitstempel());
  		lvStringBuffer.append(" Name: ").append(this.getName());
  		lvStringBuffer.append(" Faxnummer: ").append(this.getFaxnummer());
  		lvStringBuffer.append(" Telefonnummer: ").append(this.getTelefonnummer());
  		lvStringBuffer.append(" Anschrift: ").append(this.getAnschrift());
  		lvStringBuffer.append(" PLZ: ").append(this.getPLZ());
  		lvStringBuffer.append(" Ort: ").append(this.getOrt());
  		lvStringBuffer.append(" Internet: ").append(this.getInternet());
  		lvStringBuffer.append(" E-Mail: ").append(this.getEMail());
  		lvStringBuffer.append(" Beschreibung: ").append(this.getBeschreibung());
  		lvStringBuffer.append(" Option1: ").append(this.getOption1());
  		lvStringBuffer.append(" Option2: ").append(this.getOption2());
  		lvStringBuffer.append(" Option3: ").append(this.getOption3());
    	
    	return(lvStringBuffer.toString());
    }
  
  
  /**
    * Prüft, ob das mitgegebene Objekt den gleichen unique identifier besitzt. <BR>
    * (OID)
    *
    * @param pvFaxbucheintrag Der mitgebene Faxbucheintrag
    * @return true, wenn die OIDs gleich sind
    */
  public boolean isGleicheOID(Faxbucheintrag pvFaxbucheintrag) {
    // Only the OID is compared, no other field. Two entries that never had setOID called both hold
    // 0 and count as equal. A null argument throws NullPointerException.
    if (this.getOID() == pvFaxbucheintrag.getOID()) 
		return(true);
	
	return(false);
  }
}
