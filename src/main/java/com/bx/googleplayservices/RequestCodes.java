package com.bx.googleplayservices;

/**
 * Codigo iniciales para la solicitud de respuestas.
 *
 */

public class RequestCodes {
	// Request code for the WaitingRoom Activity
	public static int RC_WAITING_ROOM = 10002;
	// Request code for the invitation inbox
	public static int RC_INVITATION_INBOX = 10001;
	//request code for the Select Players UI.
	public static int  RC_SELECT_PLAYERS = 10000;
	
	//Request codes for the Achievements and Leaderboards
	public static int REQUEST_ACHIEVEMENTS = 11111;
	public static int REQUEST_LEADERBOARDS = 22222;
	public static int REQUEST_ALL_LEADERBOARDS = 33333;
	
	/**
	 * Only this code is final, so only it can serve as a switch case label.
	 */
	public static final int REQUEST_ServicesNotAvaiableDialog = 1919;
	
	
}
