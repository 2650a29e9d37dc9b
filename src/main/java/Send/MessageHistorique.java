package Send;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.jms.Destination;

/**
 * Permet de gérer le format de message utilisé pour la sauvegarde de la discussion de l'éditeur
 *
 */
public class MessageHistorique implements Serializable {
	/**
	 * Saved history files are read back with this UID. Changing it makes existing files
	 * unreadable.
	 */
	private static final long serialVersionUID = 2728972034573903010L;
	private String MessageID;
	private String type;
	private Date date;
	/**
	 * Both Destination fields are serialized with the message, so their implementations must be
	 * Serializable for the history to save.
	 */
	private Destination queue;
	private Destination replyTo;

	/**
	 * The type field is not set here and stays null until setType is called.
	 */
	public MessageHistorique(String messageID, Date date, Destination queue, Destination replyTo) {
		this.MessageID = messageID;
		this.date = date;
		this.queue = queue;
		this.replyTo = replyTo;
	}

	/**
	 * Obtient l'id du message
	 * @return messageID
	 */
	public String getMessageID() {
		return MessageID;
	}

	/**
	 * Fixe l'ID du message
	 * @param messageID
	 */
	public void setMessageID(String messageID) {
		MessageID = messageID;
	}

	/**
	 * Obtient la date d'envoi du message
	 * @return date
	 */
	public Date getDate() {
		return date;
	}

	/**
	 * Fixe la date d'envoi du message
	 * @param date
	 */
	public void setDate(Date date) {
		this.date = date;
	}

	/**
	 * Obtient la destination du message
	 * @return queue
	 */
	public Destination getQueue() {
		return queue;
	}

	/**
	 * Fixe la destination du message
	 * @param queue destination souhaitée pour le message
	 */
	public void setQueue(Destination queue) {
		this.queue = queue;
	}

	/**
	 * Obtient la destination du JMSReplyTo du message
	 * @return replyTo
	 */
	public Destination getReplyTo() {
		return replyTo;
	}

	/**
	 * Fixe la destination du JMSReplyTo du message
	 * @param replyTo destination souhaitée pour le JMSReplyTo du message
	 */
	public void setReplyTo(Destination replyTo) {
		this.replyTo = replyTo;
	}

	/**
	 * Obtient le type de message
	 * @return type
	 */
	public String getType() {
		return type;
	}

	/**
	 * Fixe le type de message
	 * @param type 
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Two messages are equal when their IDs match, including when both are null. The argument is
	 * cast without a check, so it must be a non-null MessageHistorique.
	 */
	@Override
	public boolean equals(Object m) {
		if(Objects.equals(this.MessageID, ((MessageHistorique) m).getMessageID())) return true;
		else return false;
	}
}
