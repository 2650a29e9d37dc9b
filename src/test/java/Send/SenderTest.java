/*
 * Tests for Sender and Historique that run against an in-memory ActiveMQ broker reached through
 * JNDI. They check that sent objects arrive as XML, that objects without @XmlRootElement are
 * refused, that the history is saved to target/historique.ser and read back, and that a send with
 * no broker records nothing. Each test starts from a deleted history file, so counts begin at
 * zero.
 */
package Send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.Hashtable;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.activemq.command.ActiveMQQueue;
import org.junit.Before;
import org.junit.Test;

public class SenderTest {

	/**
	 * JAXB can marshal Note because of this annotation, while Plain lacks it and is used to make
	 * the Sender constructor throw JAXBException.
	 */
	@XmlRootElement
	public static class Note {
		public String text;
	}

	public static class Plain {
		public String text;
	}

	private static Note note(String text) {
		Note n = new Note();
		n.text = text;
		return n;
	}

	private static Context context(String url) throws Exception {
		Hashtable<String, String> env = new Hashtable<String, String>();
		env.put(Context.PROVIDER_URL, url);
		return new InitialContext(env);
	}

	/**
	 * Without this deletion, entries left by earlier tests or runs would change the history counts
	 * asserted below.
	 */
	@Before
	public void removeHistory() {
		new File("target/historique.ser").delete();
	}

	@Test
	public void sendsXmlWithReplyToAndRecordsHistory() throws Exception {
		// Turning off persistence and JMX makes the vm transport start a throwaway broker inside
		// this JVM.
		Context ctx = context("vm://localhost?broker.persistent=false&broker.useJmx=false");
		Connection connection = ((ConnectionFactory) ctx.lookup("ConnectionFactory")).createConnection();
		// The connection must be started, or consumer.receive would never deliver a message.
		connection.start();
		MessageConsumer consumer = connection.createSession(false, Session.AUTO_ACKNOWLEDGE)
				.createConsumer((Destination) ctx.lookup("receiver"));

		new Sender(note("un")).sendMessage(ctx);
		new Sender(note("deux")).sendMessage(ctx);

		Historique h = new Historique();
		assertEquals(2, h.getListMessage().size());
		for (String text : new String[] {"un", "deux"}) {
			// Waits up to 5000 ms, and messages are expected in send order, "un" then "deux".
			TextMessage m = (TextMessage) consumer.receive(5000);
			// endsWith is used because JAXB writes an XML declaration before the root element.
			assertTrue(m.getText(), m.getText().endsWith("<note><text>" + text + "</text></note>"));
			assertEquals(ctx.lookup("reply"), m.getJMSReplyTo());
			// The history entry is found by the JMS message ID the broker assigned.
			assertEquals(ctx.lookup("reply"), h.getMessage(m.getJMSMessageID()).getReplyTo());
		}
		connection.close();
	}

	@Test
	public void objectWithoutRootElementIsRefused() {
		assertThrows(JAXBException.class, () -> new Sender(new Plain()));
	}

	@Test
	public void historyIsReadBackAndUpdated() throws Exception {
		Destination queue = new ActiveMQQueue("sender");
		Destination reply = new ActiveMQQueue("reply");
		Historique h = new Historique();
		// Constructing Historique creates the file even while the list is empty.
		assertTrue(new File("target/historique.ser").exists());
		assertTrue(h.getListMessage().isEmpty());
		h.addMessage(new MessageHistorique("ID:1", new Date(1000), queue, reply));
		h.addMessage(new MessageHistorique("ID:2", new Date(2000), queue, reply));

		// A fresh instance shows the two entries were read back from the file, not kept in memory.
		h = new Historique();
		assertEquals(2, h.getListMessage().size());
		MessageHistorique m = h.getMessage("ID:2");
		assertEquals(new Date(2000), m.getDate());
		assertEquals(queue, m.getQueue());
		assertEquals(reply, m.getReplyTo());
		assertNull(h.getMessage("ID:3"));

		MessageHistorique changed = new MessageHistorique("ID:2", new Date(3000), queue, reply);
		changed.setType("lu");
		// setMessage replaces the entry with the same ID, so the type and the date 3000 both
		// persist.
		h.setMessage(changed);
		m = new Historique().getMessage("ID:2");
		assertEquals("lu", m.getType());
		assertEquals(new Date(3000), m.getDate());

		// After the file is corrupted, adding and reading back a message must still work.
		Files.write(new File("target/historique.ser").toPath(), "corrompu".getBytes());
		new Historique().addMessage(new MessageHistorique("ID:4", new Date(4000), queue, reply));
		assertEquals(new Date(4000), new Historique().getMessage("ID:4").getDate());
	}

	@Test
	public void sendWithoutBrokerAddsNothing() throws Exception {
		// With create=false no broker is started, so the send fails without throwing.
		new Sender(note("un")).sendMessage(context("vm://none?create=false"));
		assertTrue(new Historique().getListMessage().isEmpty());
	}
}
