/*
 * Builds debug text about a GameState and writes it through Logger: blinds, seats, board cards,
 * each seated player's hole cards and best hand, and per-seat and per-pot chip amounts. junk logs
 * the seat list, then calls loggamestate, then calls myhanddetails for every seat with status 1.
 * displaygamestate logs the string that displaysidepots builds. Every seat loop assumes ten seats
 * and ten pots.
 */
package ellaza;

import co.uk.alrara.tools.Logger;

public class GameStateFunctions {

	Hand MyBestHand;

	/** PRINT OUT THE GAME STATE */
	public void loggamestate(GameState gs) {

		String output = "";

		Logger.e("Over all Game state");
		Logger.d("Small Bind " + gs.getSmall());
		Logger.d("Big Bind " + gs.getBig());
		Logger.d("Seat Dealer " + gs.getDealer());
		Logger.d("Seat Small " + gs.getPlayersmall());
		Logger.d("Seat Big " + gs.getPlayerbig());
		Logger.d("Seat To Play " + gs.getSeattoplay());
		Logger.d("Seat with option " + gs.getPlayerwithoption());

		Logger.e("Flop");
		// Reads board positions 0 to 4, so the board must hold five cards that answer shortName.
		for (int i = 0; i < 5; i++) {
			output = output + " "
					+ gs.getFlopboard(i).shortName();
		}

		Logger.d(output);

		for (int i = 0; i < 10; i++) {

		}

	}

	public void displaygamestate(GameState gs) {

		Logger.e("Game Status ");
		String output = displaysidepots(gs);
		Logger.e("SIDEPOTS");
		Logger.d(output);

	}

	public void junk(GameState gs) {
		Logger.d("Seat With Players");

		String output = "";

		for (int i = 0; i < 10; i++) {
			output = output + " #1 " + gs.getEmptyseats()[i];
		}

		Logger.d(output);

		Logger.d("Number Players" + gs.getNumberplayers());

		// print ou the gamestate
		loggamestate(gs);

		for (int i = 0; i < 10; i++) {

			output = "";
			// Only seats with status 1 get a line with their name and hand details.
			if (gs.getPlayersstatus()[i] == 1)
				Logger.d("Seat #" + i
						+ " " + output + " " + gs.getPlayersnames()[i] + " "
						+ myhanddetails(gs, i));

		}

	}

	/**
	 * DESCRIBE HOLE CARDS AND BEST HAND OF PLAYER
	 */
	public String myhanddetails(GameState gs, int seat) {

		// Hole cards sit two per seat in one flat array, so seat 3 reads indexes 6 and 7.
		String details = gs.getPlayerscards(seat * 2).shortName() + " ";

		details = details + " " + gs.getPlayerscards(seat * 2 + 1).shortName() + " ";

		// The field is overwritten on each call, so after junk it holds the best hand of the last
		// seat described.
		MyBestHand = gs.getbesthand(seat);

		details = details + "\nBest Hand ";

		details = details + " " + MyBestHand.getCards()[0].shortName();
		details = details + " " + MyBestHand.getCards()[1].shortName();
		details = details + " " + MyBestHand.getCards()[2].shortName();
		details = details + " " + MyBestHand.getCards()[3].shortName();
		details = details + " " + MyBestHand.getCards()[4].shortName();

		details = details + "\nSeat # " + MyBestHand.display();

		return details;
	}

	/**
	 * display the pots and side pots that are active.
	 */
	public String displaysidepots(GameState gs) {

		String seatmsg = "Player to act: " + gs.getSeattoplay() + "\n";
		int pi = 0;
		int j;
		int pottotal = 0;

		for (j = 0; j < 10; j++) {
			// Seats with status 1, 6, 3 or -1 get a row; other status values are left out of the
			// per-seat listing.
			if (gs.getPlayersstatus()[j] == 1
					|| gs.getPlayersstatus()[j] == 6
					|| gs.getPlayersstatus()[j] == 3
					|| gs.getPlayersstatus()[j] == -1) {

				seatmsg = seatmsg + " " + gs.getPlayerspot()[j];

				// Pot values are indexed [pot][seat], so this row walks one seat's contribution to
				// each of the ten pots.
				for (pi = 0; pi < 10; pi++) {

					// 0-9 pots

					seatmsg = seatmsg + " " + gs.getPlayerpotvalues()[pi][j];
					pottotal = pottotal + gs.getPlayerpotvalues()[pi][j];

				}

				seatmsg = seatmsg + " cbet " + gs.getPlayerscurrentbet()[j]
						+ " " + gs.getPlayersnames()[j] + "\n";

			}

		}

		// pot totals
		for (pi = 0; pi < 10; pi++) {

			// Each pot total is summed over all ten seats whatever their status: 20 from seat 1
			// plus 20 from seat 4 in pot 0 prints " P0 40".
			pottotal = 0;
			for (j = 0; j < 10; j++) {
				pottotal = pottotal + gs.getPlayerpotvalues()[pi][j];
			}

			seatmsg = seatmsg + " P" + pi + " " + pottotal;

		}

		seatmsg = seatmsg + "\n Active Pot #" + gs.getActivepot();

		return seatmsg;

	}

}
