package Send;

import Sauvegarde.SenderSerialization;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Permet de sauvegarder les messages envoyées par l'éditeur
 *
 */
public class Historique implements Serializable{

	private static final long serialVersionUID = -3845566483029312849L;
	public ArrayList<MessageHistorique> ListMessage;

	/**
	 * Loads the saved history from disk. If nothing is saved yet, it starts an empty list and
	 * writes it out at once. Load or save errors are printed, and the list then starts empty.
	 */
	public Historique() {
		Historique h = null;
		try {
			SenderSerialization s = new SenderSerialization();
			h = s.unserializMessages();

			if(h == null) {
				this.ListMessage = new ArrayList<MessageHistorique>();
				s.serializMessages(this);
			}
			else {
				// This reuses the list from the deserialized copy.
				this.ListMessage = h.getListMessage();
			}
		}
		catch (ClassNotFoundException | IOException e1) {
			e1.printStackTrace();
			this.ListMessage = new ArrayList<MessageHistorique>();
		}
	}

	/**
	 * Ajout d'un élément dans l'historique
	 * @param mes
	 * @throws IOException
	 */
	public void addMessage(MessageHistorique mes) throws IOException{

		// Every addition rewrites the entire history file.
		this.ListMessage.add(mes);

		SenderSerialization s = new SenderSerialization();
		s.serializMessages(this);
	}

	/**
	 * Enregistement de l'historique mis à jour
	 * @param mes
	 * @throws IOException
	 */
	public void setMessage(MessageHistorique mes) throws IOException{
		// Matching uses equals, which compares message IDs only. Every entry with the same ID is
		// replaced by mes.
		for (int i = 0; i < this.ListMessage.size(); i++) {
			if(this.ListMessage.get(i).equals(mes) ) {
				this.ListMessage.set(i, mes);
			}
		}
		SenderSerialization s = new SenderSerialization();
		s.serializMessages(this);
	}

	/**
	 * Permet d'avoir un message depuis l'historique grâce à son ID
	 * @param messID
	 * @return
	 */
	public MessageHistorique getMessage(String messID) {
		for (MessageHistorique mes : this.ListMessage) {
			if(mes.getMessageID().equals(messID)){
				return mes;
			}
		}
		return null;
	}

	/**
	 * Retourne la liste de message contenue dans la sauvegarde
	 * @return liste d'historique
	 */
	public ArrayList<MessageHistorique> getListMessage(){
		// When the list is empty, a new list is returned, so adding to it does not change the
		// history.
		if(this.ListMessage.size() > 0) return this.ListMessage;
		else return new ArrayList<MessageHistorique>();
	}
}
