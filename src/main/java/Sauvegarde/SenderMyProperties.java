package Sauvegarde;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Permet de lire les paramètres du fichier sender.properties
 *
 */
public class SenderMyProperties {

	/**
	 * Obtient la valeur d'un paramètre
	 * @param key nom du paramètre
	 * @return valeur du paramètre
	 * @throws IOException
	 */
	public static String getProperty(String key) throws IOException {
		Properties properties = new Properties();
		try (InputStream in = SenderMyProperties.class.getResourceAsStream("/sender.properties")) {
			properties.load(in);
		}
		return properties.getProperty(key);
	}
}
