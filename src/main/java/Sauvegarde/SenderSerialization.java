package Sauvegarde;

import Send.Historique;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Classe qui permet de sérialiser et désérialiser la discussion pour avoir un chat persistent
 *
 */
public class SenderSerialization {
	public File myClientFile;

	/**
	 * Sérialise les messages envoyés par l'éditeur
	 */
	public void serializMessages(Historique h)  throws IOException {

		// The path comes from the "message" property on every call, and each save overwrites the
		// whole file with one serialized Historique.
		myClientFile = new File(SenderMyProperties.getProperty("message"));
		if(!myClientFile.exists()) {
			//if there isn't the file, create it
			myClientFile.createNewFile();
		}

		FileOutputStream fileOut = new FileOutputStream(myClientFile);
		try {
			ObjectOutputStream out = new ObjectOutputStream(fileOut);
			out.writeObject(h);
			out.close();
		}
		finally {
			fileOut.close();
		}
	}

	/**
	 * Déséralise les messages envoyés par l'éditeur
	 */
	public Historique unserializMessages()  throws IOException, ClassNotFoundException{

		myClientFile = new File(SenderMyProperties.getProperty("message"));
		Historique h = null;

		// A missing file is created and null is returned, which callers take as "no history yet".
		if(!myClientFile.exists()) {
			//if there isn't the file, create it
			myClientFile.createNewFile();
		}
		else {
			FileInputStream fileIn = new FileInputStream(myClientFile);
			try {
				ObjectInputStream in = new ObjectInputStream(fileIn);
				// The cast assumes the file holds exactly one Historique object.
				h = (Historique) in.readObject();
				in.close();
			}
			finally {
				fileIn.close();
			}
		}
		return h;
	}
}
