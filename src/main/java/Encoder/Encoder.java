package Encoder;

import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

/**
 * Permet de transformer un objet en XML avec JAXB
 *
 */
public class Encoder {

	/**
	 * Transforme l'objet en XML
	 * @param object à transformer, annoté @XmlRootElement
	 * @return le XML de l'objet
	 * @throws JAXBException si JAXB ne peut pas transformer l'objet
	 */
	public String marshal(Object object) throws JAXBException {
		StringWriter writer = new StringWriter();
		JAXBContext.newInstance(object.getClass()).createMarshaller().marshal(object, writer);
		return writer.toString();
	}
}
