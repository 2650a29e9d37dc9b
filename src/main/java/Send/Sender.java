/*
 * Sends the content prepared at construction as a JMS text message to the destination bound to
 * "sender" in the given JNDI context, with its reply-to set to "reply". After a successful send,
 * the message ID, the current time and the "receiver" and "reply" destinations are appended to the
 * saved history and written back to its file; history write errors are thrown to the caller.
 */
package Send;

import Encoder.Encoder;

import java.io.IOException;
import java.util.Date;

import javax.jms.Connection;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.TopicConnectionFactory;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.xml.bind.JAXBException;

public class Sender 
{
	private String content;
	
	/**
	 * Instanciation du sender
	 * @param object à envoyer dans la queue
	 */
	public Sender(Object object) throws JAXBException 
	{
		Encoder encode = new Encoder();
		// The object is marshalled once here, so every sendMessage call on this instance sends the
		// same text.
		this.content =  encode.marshal(object);
	}

	/**
	 * Envoi du message dans la queue
	 * @param context
	 */
	public void sendMessage(Context context) throws IOException 
	{
		TopicConnectionFactory activeMQConnectionFactory;
		Connection connection = null;
		Session session;
		MessageProducer producer;
		Destination sender;
		TextMessage message;
		MessageHistorique m;
		Historique h;

		try {            
			activeMQConnectionFactory = (TopicConnectionFactory) context.lookup("ConnectionFactory");	    	
			connection = activeMQConnectionFactory.createConnection();
			connection.start();	        	
			session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);	        
			sender = (Destination) context.lookup("sender");	    	      
			producer = session.createProducer(sender);	        

			message = session.createTextMessage();	          
			message.setText(this.content);
			message.setJMSReplyTo((Destination) context.lookup("reply"));
			message.setJMSDestination((Destination) context.lookup("sender"));

			producer.send(message);


			session.close();
			producer.close();
			connection.close();
			
			// The JMS message ID is read after send, when the provider has assigned it; the entry
			// stores the "receiver" destination, not the "sender" one used for sending.
			m = new MessageHistorique(message.getJMSMessageID(), new Date(), (Destination) context.lookup("receiver"), (Destination) context.lookup("reply"));
			// Loads the history from its saved file, so the new entry joins those recorded by
			// earlier sends.
			h = new Historique();
			h.addMessage(m);
		}catch (JMSException | NamingException e) {
			// On a JMS or naming error the exception is printed, the connection is closed, and
			// nothing is added to the history.
			e.printStackTrace();
			if(connection != null) {
				try {
					connection.close();
				} catch (JMSException e2) {
					e2.printStackTrace();
				}
			}
		}
	}

}
