/*
 * Stand-in for the fax server (CSfaxServer): plays the server's side of the line
 * exchange with a running CSfax client on port 6543, through the client's own
 * NetzwerkClient.
 *
 *   fax <Kennung> [host]                     asks the client for a fax number
 *   faxbuch | einstellungen | stop [host]    sends that command
 */
package csfaxserver;

import de.velviren.csfax.client.network.NetzwerkClient;
import de.velviren.csfax.client.network.NetzwerkException;

import java.net.InetAddress;

public class CSfaxServer {

	public static void main(String[] args) throws Exception {
		if (args.length == 0) {
			System.out.println("fax <Kennung> [host] | faxbuch [host] | einstellungen [host] | stop [host]");
			System.exit(2);
		}
		boolean lvFax = args[0].equals("fax");
		int lvHostIndex = lvFax ? 2 : 1;
		String lvHost = args.length > lvHostIndex ? args[lvHostIndex] : "localhost";

		NetzwerkClient lvClient = new NetzwerkClient();
		try {
			lvClient.connectTo(lvHost, 6543);
			if (!lvFax) {
				lvClient.sent(args[0]);
			} else {
				lvClient.sent(InetAddress.getLocalHost().getHostAddress());
				lvClient.sent(args[1]);
				System.out.println("Client-Version: " + lvClient.read());
				String lvNummer = lvClient.read();
				System.out.println("Faxnummer: " + lvNummer);
				// ein Fax geht nur an eine Nummer mit Ziffern, "Abbrechen" scheitert
				String lvErgebnis = lvNummer != null && lvNummer.matches(".*[0-9].*") ? "OK" : "FAILED";
				lvClient.sent(lvErgebnis);
				System.out.println("Ergebnis: " + lvErgebnis);
			}
		} catch (NetzwerkException e) {
			System.out.println(e.mGetMessage() + " (" + lvHost + ":6543)");
			System.exit(1);
		}
		lvClient.disconnect();
	}
}
