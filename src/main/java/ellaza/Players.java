/*
 * Holds one player's name, IP, chip stack, seat, two ten-slot pot arrays and the pot number the
 * player belongs to. New players come from createplayer, which sets name, IP, stack and pot number
 * on a fresh object.
 */
package ellaza;

public class Players {

	private String Name = null;

	private String IP = null;

	private int chips;

	private int seat;

	private int potvalues[] = new int[10];
	
	private int splitpotvalues[] = new int[10];

	private int belongstopot = 0;

	public Players() {

	}

	/**
	 * Leaves the receiver untouched and returns a new object; its seat is never set here and stays
	 * 0.
	 */
	public Players createplayer(String name, String IP, int stack) {

		Players newplayers = new Players();

		newplayers.setName(name);
		newplayers.setIP(IP);
		newplayers.setChips(stack);
		newplayers.setBelongstopot(0);

		for (int i = 0; i < 10; i++) {

			newplayers.potvalues[i] = 0;

		}

		return newplayers;
	}

	public int getChips() {
		return chips;
	}

	public void setChips(int chips) {
		this.chips = chips;
	}

	public int getSeat() {
		return seat;
	}

	public void setSeat(int seat) {
		this.seat = seat;
	}

	public String getIP() {
		return IP;
	}

	public void setIP(String iP) {
		IP = iP;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}
	
	/**
	 * @return the splitpotvalues
	 */
	public int[] getSplitpotvalues() {
		// Returns the stored array itself, so changes made by the caller change this player's
		// values.
		return splitpotvalues;
	}

	/**
	 * @param splitpotvalues the splitpotvalues to set
	 */
	public void setSplitpotvalues(int[] splitpotvalues) {
		// Stores the passed array reference without copying it, so later changes to that array
		// show through here.
		this.splitpotvalues = splitpotvalues;
	}

	public int getBelongstopot() {
		return belongstopot;
	}

	public void setBelongstopot(int belongstopot) {
		this.belongstopot = belongstopot;
	}

}
