/*
 * Tracks lifetime play statistics for a grid game where packs of coloured balls are destroyed,
 * keeps them in Android SharedPreferences, and turns them into unlocked successes shown in a
 * sliding notification panel and a paged list. The caller sets the panel with setSuccess_panel and
 * then calls init, which loads every counter and builds the tiered trackers; their thresholds
 * scale with the number of balls in the grid. Each move goes through update(type, count) and each
 * finished game through update(score, cleared); both compare the values before and after the
 * change against the trackers and raise putPanel when one reports something new. Two snapshot sets
 * let cancel undo the last move and retry roll back to the last save. updatePanel and drawPanel
 * run each frame to animate the notification, while draw and the transition methods render and
 * page the full list.
 */
package com.MiteRa.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.MiteRa.constant.SuccessConstant;

public class SuccessManager {	
	
	/**
	 * Preferences file holding every counter and exact-score flag under string keys. Keys such as
	 * "nbBall2" or "Score444" are built at run time, so changing how they are formed leaves
	 * earlier saved values unread.
	 */
	SharedPreferences success;
	/**
	 * A single editor is reused for all writes; values reach storage only when commit is called at
	 * the end of either update, cancel or retry.
	 */
	SharedPreferences.Editor editor;
	/**
	 * Frame of the success list. Its height sets the page size and its width sets the font size of
	 * the empty-list message.
	 */
	InterfaceElement cadre;
	/**
	 * Must be set through setSuccess_panel before init, which reads its Y position to place the
	 * two ecrou elements.
	 */
	InterfaceElement success_panel;
	/**
	 * Drawn at the inner edge of each half while the panel slides; drawPanel moves them with
	 * positionPanel every frame.
	 */
	InterfaceElement success_panel_left_ecrou;
	InterfaceElement success_panel_right_ecrou;
	ImgSuccess imgSuccess;
	
	// Nombres d'actions totales
	int nbParty;
	int nbPartyCleared;
	int nbPartySup500;
	/**
	 * The InARow counters reset to 0 after a game that misses its goal, while the InARowMax
	 * counters keep the best streak and are what the list shows.
	 */
	int nbPartyClearedInARow;
	int nbPartySup500InARow;
	int nbPartyClearedInARowMax;
	int nbPartySup500InARowMax;
	int nbPoints;
	/**
	 * Destroyed-ball totals indexed by ball type 0 to 4, matching successNbBall1 to
	 * successNbBall5.
	 */
	int[] nbBall = new int[5];
	int packBallMax;
	/**
	 * Best score, passed in by the caller of init and raised in memory by update(score, ...); this
	 * class does not write it to preferences.
	 */
	int highscore;
	/**
	 * Ball count of the grid. Every tier threshold built in init derives from it; with 0, every
	 * tier comes out as 0.
	 */
	int nbBallInGrid;
	
	// Succès en un seul point
	boolean[] scoreiii = new boolean[4];
	/**
	 * Flags for exact scores of 100 to 900. Only indexes 0 to 8 are read or written, one per
	 * hundred.
	 */
	boolean[] scorei00 = new boolean[10];
	
	// Sauvegarde des actions totales (modification de ces valeurs : avant chaque playerAction)
	int nbPoints_Save;
	/**
	 * Before-move snapshot, refreshed by update(type, count) and by save; cancel restores from it.
	 */
	int packBallMax_Save;
	int[] nbBall_Save = new int[5];
	
	// Sauvegarde des actions totales (modification de ces valeurs : avant chaque retry)
	int nbPoints_Retry;
	/**
	 * Snapshot taken at init and at each save. retry restores every move counter from it, so
	 * anything earned since the last save is dropped.
	 */
	int packBallMax_Retry;
	int[] nbBall_Retry = new int[5];
	
	// Type de la dernière bulle jouée
	int lastBallType;
	
	// Condition de succès
	SuccessOnTime successNbParty;
	SuccessOnTime successNbPartyCleared;
	SuccessOnTime successNbPartySup500;
	SuccessOnTime successNbPartyClearedInARow;
	SuccessOnTime successNbPartySup500InARow;
	SuccessOnTime successNbPoints;
	/**
	 * One tracker per ball type plus one for the total over all five types.
	 */
	SuccessOnTime successNbBall1, successNbBall2, successNbBall3, successNbBall4, successNbBall5, successNbBallTotal;
	SuccessOnTime successpackBallMax;
	SuccessOnTime successHighscore;
	/**
	 * One-shot trackers for the exact scores 222, 444, 666 and 888, stored at index i-1 for i from
	 * 1 to 4.
	 */
	SuccessOneShot[] successScoreiii = new SuccessOneShot[4];
	/**
	 * One-shot trackers for the exact scores 100 to 900, stored at index i-1 for i from 1 to 9.
	 */
	SuccessOneShot[] successScorei00 = new SuccessOneShot[9];
	
	boolean newSuccess;
	
	/**
	 * Number of list rows per page, computed in init from the heights of the frame and the cup
	 * image.
	 */
	int nbSuccessByPage;
	
	// Démonstration d'un succès
	int showSuccessCountDown;
	
	// Animation pour entrer et sortir le panel de succès
	boolean putPanel;
	boolean throwPanel;
	/**
	 * Half-width of the panel currently revealed: 0 when hidden and success_panel width / 2 when
	 * fully open.
	 */
	int positionPanel; 
	/**
	 * Frame counter of the slide. It rises from 0 to 36 while opening and falls below 0 while
	 * closing; the position follows a sine of it.
	 */
	double positionPanelCountDown;
	/**
	 * Tracker whose message the open panel shows; null when none has been picked.
	 */
	Success currentPanelSuccess;
	
	/**
	 * True while the panel is fully open. Both update methods raise putPanel only when this is
	 * false, so an open panel is not restarted.
	 */
	boolean showSuccess;
	
	// Animation Transition
	int transitionCountDown;
	/**
	 * transitionDown marks the current page leaving, with the counter climbing from -18.
	 * transitionUp marks the new page entering, with the counter falling to 0.
	 */
	boolean transitionUp;
	boolean transitionDown;
	/**
	 * nextCurrentPage holds the requested page until the exit animation finishes and
	 * increaseTransitionCountDown switches to it.
	 */
	int currentPage;
	int nextCurrentPage;
	/**
	 * Set by draw when there are more entries than fit on the pages up to currentPage.
	 */
	boolean nextPage;
	
	
	// Style Typo
	private final float shadowRadius = 1.0f;
	/**
	 * Shadow settings used four times with mirrored offsets around the empty-list message.
	 */
	private final int shadowOffset = 2;
	private final int shadowColor = Color.WHITE;
	
	/**
	 * Only opens preferences and resets the animation state; counters and trackers stay unset
	 * until init runs.
	 */
	public SuccessManager(Context context, ImgSuccess imgSuccess) {
		
		// One editor is kept and committed after each batch of changes.
		this.success = context.getSharedPreferences("SAXBubbleBreakerClassic_Success", Context.MODE_PRIVATE);
		
		this.editor = success.edit();
		
		this.imgSuccess = imgSuccess;
		
		currentPage = 0;
		
		putPanel = false;
		showSuccess = false;
		throwPanel = false;
		
		positionPanel = 0;
		positionPanelCountDown = 0;
		
		transitionCountDown = 0;
		transitionUp = false;
		transitionDown = false;
		
	}
	
	/**
	 * Loads every saved counter into the live value and into both snapshots, so a cancel or retry
	 * right after init restores the loaded values. setSuccess_panel must have been called first,
	 * because success_panel is dereferenced here.
	 */
	public void init (InterfaceElement cadre, int highscore, int nbBallInGrid) {
		
		this.nbBallInGrid = nbBallInGrid;

		// Both ecrou elements start at x 0 on the panel's row; drawPanel sets their x before each
		// draw.
		this.success_panel_left_ecrou = new InterfaceElement(imgSuccess.getImg(SuccessConstant.PANEL_LEFT_ECROU), 0, this.success_panel.getY());
		this.success_panel_right_ecrou = new InterfaceElement(imgSuccess.getImg(SuccessConstant.PANEL_RIGHT_ECROU), 0, this.success_panel.getY());

		
		this.cadre = cadre;
		
		// Missing keys read as 0, so on a first launch every counter starts at zero.
		this.nbParty = success.getInt("nbParty", 0);
		this.nbPartyCleared = success.getInt("nbPartyCleared", 0);
		this.nbPartySup500 = success.getInt("nbPartySup500", 0);
		this.nbPartyClearedInARow = success.getInt("nbPartyClearedInARow", 0);
		this.nbPartySup500InARow = success.getInt("nbPartySup500InARow", 0);
		
		this.nbPartyClearedInARowMax = success.getInt("nbPartyClearedInARowMax", 0);
		this.nbPartySup500InARowMax = success.getInt("nbPartySup500InARowMax", 0);
		
		this.nbPoints = success.getInt("nbPoints", 0);
		// The live value and both snapshots start out equal.
		this.nbPoints_Save = success.getInt("nbPoints", 0);
		this.nbPoints_Retry = success.getInt("nbPoints", 0); //Sauvegarde de secours du nombre de points en cas de abort d'un retry
		
		this.packBallMax  = success.getInt("PackBallMax", 0);
		this.packBallMax_Save = success.getInt("PackBallMax", 0);
		this.packBallMax_Retry = success.getInt("PackBallMax", 0); //Sauvegarde de secours du plus gros pack en cas de abort d'un retry
		
		for (int i = 0; i < 5; i++) {
			this.nbBall[i] = success.getInt("nbBall" + i, 0);
			this.nbBall_Save[i] = success.getInt("nbBall" + i, 0);
			this.nbBall_Retry[i] = success.getInt("nbBall" + i, 0); //Sauvegarde de secours du nombre de bulles en cas de abort d'un retry
		}
		
		for (int i = 1; i < 5; i++) {
			// Java concatenates left to right, so i = 2 gives "Score" + 4 + 4 + 4 = "Score444",
			// matching the exact score 444 tested in update.
			this.scoreiii[i-1] = success.getBoolean("Score" + i * 2 + i * 2 + i * 2, false);
		}
		
		for (int i = 1; i < 10; i++) {
			// Keys run from "Score100" to "Score900".
			this.scorei00[i-1] = success.getBoolean("Score" + i + "00", false);
		}
		
		this.highscore = highscore;
		
		// Rows per page are the frame height minus half a cup, divided by the cup height. Example:
		// a 600 frame and a 100 cup give (600 - 50) / 100 = 5.
		nbSuccessByPage = (cadre.getHeight() - (imgSuccess.getImg(SuccessConstant.BRONZE_CUP).getHeight() / 2)) / imgSuccess.getImg(SuccessConstant.BRONZE_CUP).getHeight() ;
		
		// Each SuccessOnTime gets a prefix, a suffix, the shared images and frame, and twelve
		// rising values. Only the texts and values differ between trackers.
		this.successNbParty = new SuccessOnTime("", " Games Finished", imgSuccess, cadre, 3, 5, 10
																					   , 15, 30, 50
																					   , 75, 100, 200
																					   , 300, 500, 1000);
		this.successNbPartyCleared = new SuccessOnTime("", " Games Cleared", imgSuccess, cadre, 1, 2, 5
																							  , 10, 15, 20
													                  							  , 30, 40, 50
													                                              , 65, 80, 100);
		// The goal score in the label is (nbBallInGrid / 4) squared, rounded down to a multiple of
		// 50. update and checkSuccess use the same formula as the goal. With 100 balls it is 25 *
		// 25 = 625, shown as 600pts.
		this.successNbPartySup500 = new SuccessOnTime("", " Games Finished with " + (nbBallInGrid / 4 * (nbBallInGrid / 4)) / 50 * 50 + "pts", imgSuccess, cadre, 1, 3, 5
																																						   , 8, 15, 25
                                                                																		   , 37, 50, 100
                                                                																		   , 150, 250, 500);
		this.successNbPartyClearedInARow = new SuccessOnTime("", " Game Cleared in a Row", imgSuccess, cadre, 2, 3, 4
                                                                															   , 5, 6, 7
                                                                															   , 8, 9, 10
                                                                															   , 11, 12, 13);
		this.successNbPartySup500InARow = new SuccessOnTime("", " Game with " + (nbBallInGrid / 4 * (nbBallInGrid / 4)) / 50 * 50 + "pts in a Row", imgSuccess, cadre, 2, 5, 8
																																								, 10, 12, 14
		           																																						, 16, 18, 20
		           																																						, 22, 24, 26);
		// Point tiers scale with the squared grid size. They are floored to hundreds, and to
		// thousands from the eighth tier on. With 100 balls the first is 33 * 33 = 1089, floored
		// to 1000, and the last is 1000 * 1000 = 1000000.
		this.successNbPoints = new SuccessOnTime("", " Points earned", imgSuccess, cadre, ((nbBallInGrid / 3 * (nbBallInGrid / 3)) /100) * 100
																						  , (int) ((nbBallInGrid / 2.3 * (nbBallInGrid / 2.3)) /100) *100
																						  , (int) ((nbBallInGrid / 1.5 * (nbBallInGrid / 1.5)) /100) *100
																						  , ((nbBallInGrid * nbBallInGrid) /100) *100
																						  , (((int)(nbBallInGrid * 1.2 * (nbBallInGrid * 1.2)) /100)) *100
																						  , (((int)(nbBallInGrid * 1.5 * (nbBallInGrid * 1.5)) /100)) *100
																						  , (((int)(nbBallInGrid * 1.7 * (nbBallInGrid * 1.7)) /100)) *100
																						  , ((nbBallInGrid * 2 * (nbBallInGrid * 2)) /1000) *1000
																						  , ((nbBallInGrid * 3 * (nbBallInGrid * 3)) /1000) *1000
																						  , ((nbBallInGrid * 5 * (nbBallInGrid * 5)) /1000) *1000
																						  , ((nbBallInGrid * 7 * (nbBallInGrid * 7)) /1000) *1000
																						  , ((nbBallInGrid * 10 * (nbBallInGrid * 10)) /1000) *1000);
		// Ball tiers are multiples of the grid size. With 100 balls they run 50, 100, 200, 350, up
		// to 11000.
		this.successNbBall1 = new SuccessOnTime("", " Red Balls Destroyed", imgSuccess, cadre, nbBallInGrid / 2, nbBallInGrid , nbBallInGrid * 2
																				  , (int)(nbBallInGrid * 3.5), nbBallInGrid * 5, nbBallInGrid * 8
                                        																  , nbBallInGrid * 11, nbBallInGrid * 20, nbBallInGrid * 30
                                        																  , nbBallInGrid * 50, nbBallInGrid * 70, nbBallInGrid * 110);
		this.successNbBall2 = new SuccessOnTime("", " Green Balls Destroyed", imgSuccess, cadre, nbBallInGrid / 2, nbBallInGrid , nbBallInGrid * 2
																				    , (int)(nbBallInGrid * 3.5), nbBallInGrid * 5, nbBallInGrid * 8
                                          																	, nbBallInGrid * 11, nbBallInGrid * 20, nbBallInGrid * 30
                                          																	, nbBallInGrid * 50, nbBallInGrid * 70, nbBallInGrid * 110);
		this.successNbBall3 = new SuccessOnTime("", " White Balls Destroyed", imgSuccess, cadre, nbBallInGrid / 2, nbBallInGrid , nbBallInGrid * 2
																					, (int)(nbBallInGrid * 3.5), nbBallInGrid * 5, nbBallInGrid * 8
                                            																	, nbBallInGrid * 11, nbBallInGrid * 20, nbBallInGrid * 30
                                            																	, nbBallInGrid * 50, nbBallInGrid * 70, nbBallInGrid * 110);
		this.successNbBall4 = new SuccessOnTime("", " Black Balls Destroyed", imgSuccess, cadre, nbBallInGrid / 2, nbBallInGrid , nbBallInGrid * 2
																					, (int)(nbBallInGrid * 3.5), nbBallInGrid * 5, nbBallInGrid * 8
                                            																	, nbBallInGrid * 11, nbBallInGrid * 20, nbBallInGrid * 30
                                            																	, nbBallInGrid * 50, nbBallInGrid * 70, nbBallInGrid * 110);
		this.successNbBall5 = new SuccessOnTime("", " Purple Balls Destroyed", imgSuccess, cadre, nbBallInGrid / 2, nbBallInGrid , nbBallInGrid * 2
																					 , (int)(nbBallInGrid * 3.5), nbBallInGrid * 5, nbBallInGrid * 8
                                         																	 , nbBallInGrid * 11, nbBallInGrid * 20, nbBallInGrid * 30
                                         																	 , nbBallInGrid * 50, nbBallInGrid * 70, nbBallInGrid * 110);
		this.successNbBallTotal = new SuccessOnTime("", " Balls Destroyed", imgSuccess, cadre, nbBallInGrid * 2 , nbBallInGrid * 4, nbBallInGrid * 8
                                                                                     , nbBallInGrid * 14, nbBallInGrid * 20, nbBallInGrid * 32
                                                                                     , nbBallInGrid * 44, nbBallInGrid * 70, nbBallInGrid * 120
                                                                                     , nbBallInGrid * 180, nbBallInGrid * 320, nbBallInGrid * 500);
		// Pack tiers are fractions of the grid, truncated to int. With 100 balls they run 10, 11,
		// 12, 14, 16, 20, 25, 26, 27, 29, 31, 33.
		this.successpackBallMax = new SuccessOnTime("Pack of ", " Balls Destroyed", imgSuccess, cadre, nbBallInGrid / 10, nbBallInGrid / 9, nbBallInGrid / 8
                                                                                    		   , nbBallInGrid / 7, nbBallInGrid / 6, nbBallInGrid / 5
                                                                                    		   , nbBallInGrid / 4, (int)(nbBallInGrid / 3.8), (int)(nbBallInGrid / 3.6)
                                                                                    		   , (int)(nbBallInGrid / 3.4), (int)(nbBallInGrid / 3.2), nbBallInGrid / 3);
		// Highscore tiers square a growing share of the grid and floor to 50. The first equals the
		// game goal used in update, for example 600 for 100 balls; the last is 40 * 40 = 1600.
		this.successHighscore = new SuccessOnTime("Score of ", " Reached", imgSuccess, cadre, ((nbBallInGrid / 4) * (nbBallInGrid / 4) / 50) * 50
																			   			, (int)(nbBallInGrid / 3.8 * (nbBallInGrid / 3.8)) / 50 * 50
																			   			, (int)(nbBallInGrid / 3.6 * (nbBallInGrid / 3.6)) / 50 * 50
																			   			, (int)(nbBallInGrid / 3.4 * (nbBallInGrid / 3.4)) / 50 * 50
									           																	, (int)(nbBallInGrid / 3.2 * (nbBallInGrid / 3.2)) / 50 * 50
									           																	, (int)(nbBallInGrid / 3.1 * (nbBallInGrid / 3.1)) / 50 * 50
									           																	, ((nbBallInGrid / 3) * (nbBallInGrid / 3) / 50) * 50
									           																	, (int)(nbBallInGrid / 2.9 * (nbBallInGrid / 2.9)) / 50 * 50
									           																	, (int)(nbBallInGrid / 2.8 * (nbBallInGrid / 2.8)) / 50 * 50
									           																	, (int)(nbBallInGrid / 2.7 * (nbBallInGrid / 2.7)) / 50 * 50
									           																	, (int)(nbBallInGrid / 2.6 * (nbBallInGrid / 2.6)) / 50 * 50
									           																	, (int)(nbBallInGrid / 2.5 * (nbBallInGrid / 2.5)) / 50 * 50);
		
		for (int i = 1; i < 10; i++) {
			// Labels run from "Score of exactly : 100pts" to "900pts".
			this.successScorei00[i-1] = new SuccessOneShot("Score of exactly : " + i + "00pts", this.imgSuccess, this.cadre);
		}

		for (int i = 1; i < 5; i++) {
			this.successScoreiii[i-1] = new SuccessOneShot("Score of exactly : " + i * 2 + i * 2 + i * 2 + "pts", this.imgSuccess, this.cadre);
		}

	}
	
	
	/**
	 * Sets a checkpoint: both snapshots take the current values. The next retry returns here, and
	 * a cancel right after it changes nothing.
	 */
	public void save() {
		
		this.nbPoints_Retry = this.nbPoints;
		this.nbPoints_Save = this.nbPoints;
		
		for (int i = 0; i < 5; i++) {
			this.nbBall_Retry[i] = this.nbBall[i];
			this.nbBall_Save[i] = this.nbBall[i];
		}
		
		this.packBallMax_Retry = this.packBallMax;
		this.packBallMax_Save = this.packBallMax;
	}
	
	
	/**
	 * Records one move of nbSelected balls of type typeBall, which must be 0 to 4 or the array
	 * access throws. The before-values are copied first, so cancel can undo exactly this move and
	 * checkSuccess can compare before and after.
	 */
	public void update(int typeBall, int nbBallSelected) {
		
		this.lastBallType = typeBall;
		this.nbPoints_Save = this.nbPoints;
		
		for (int i = 0; i < 5; i++) {
			nbBall_Save[i] = nbBall[i];
		}
		this.packBallMax_Save = this.packBallMax;
		
		// A pack of n balls scores n * n - n. For example, 5 balls give 20 points and a single
		// ball gives 0.
		this.nbPoints = this.nbPoints + (nbBallSelected * nbBallSelected - nbBallSelected);
		editor.putInt("nbPoints", this.nbPoints);
		
		this.nbBall[typeBall] = this.nbBall[typeBall] + nbBallSelected;
		editor.putInt("nbBall" + typeBall, this.nbBall[typeBall]);
		
		// PackBallMax is written only when it is beaten, so a smaller pack leaves the stored
		// maximum untouched.
		if(nbBallSelected > this.packBallMax) {
			this.packBallMax = nbBallSelected;
			editor.putInt("PackBallMax", this.packBallMax);
		}
			
		// Commit runs before the check, so the new counts are stored whatever checkSuccess
		// returns.
		editor.commit();
		
		if(this.checkSuccess(typeBall, nbBallSelected)) {
			
			if (!showSuccess) {
				putPanel = true;
			}
		}
	}
	
	
	/**
	 * Hands each move-driven tracker its before-move snapshot and its current value. Every
	 * applicable check runs even after one returns true. Only the colour tracker of the played
	 * type is consulted.
	 */
	private boolean checkSuccess(int typeBall, int nbBallSelected) {
		boolean newSuccess = false;
	
		// The points tracker sees the total before and after this move's points.
		if (this.successNbPoints.check(this.nbPoints_Save, this.nbPoints))
			newSuccess = true;
		
		if (typeBall == 0) {
			
			if (this.successNbBall1.check(this.nbBall_Save[typeBall], this.nbBall[typeBall]))
					newSuccess = true;
		} else {
			
			if (typeBall == 1) {
				
				if (this.successNbBall2.check(this.nbBall_Save[typeBall], this.nbBall[typeBall]))
					newSuccess = true;
			} else {
				
				if (typeBall == 2) {
					
					if (this.successNbBall3.check(this.nbBall_Save[typeBall], this.nbBall[typeBall]))
						newSuccess = true;
				} else {
					
					if (typeBall == 3) {
						
						if (this.successNbBall4.check(this.nbBall_Save[typeBall], this.nbBall[typeBall]))
							newSuccess = true;
					} else {
						
						if (typeBall == 4) {
							
							if (this.successNbBall5.check(this.nbBall_Save[typeBall], this.nbBall[typeBall]))
								newSuccess = true;
						}
					}
				}
			}
		}
		
		
		// Both sides are summed over the five type counters, so the total moves by exactly
		// nbBallSelected.
		if (this.successNbBallTotal.check(this.nbBall_Save[0] + this.nbBall_Save[1] + this.nbBall_Save[2] + this.nbBall_Save[3] + this.nbBall_Save[4],
										  this.nbBall[0] + this.nbBall[1] + this.nbBall[2] + this.nbBall[3] + this.nbBall[4])) {
			newSuccess = true;
		}
			
		
		if (this.successpackBallMax.check(this.packBallMax_Save, this.packBallMax))
			newSuccess = true;
	
		return newSuccess;
	}
	
	
	/**
	 * Ends a game. checkSuccess runs first, while the counters still hold their pre-game values,
	 * because it passes each count and count + 1 itself. Running it after the increments would
	 * test one step too far.
	 */
	public void update(int score, boolean stageCleared) {
		 
		if (this.checkSuccess(score, stageCleared)) {
			if (!showSuccess)
				putPanel = true;
		}
		
		nbParty++;
		editor.putInt("nbParty", nbParty);
		
		// Raised only after checkSuccess, so that check can still compare the score with the old
		// best.
		if (score > this.highscore)
			this.highscore = score;
		
		if (stageCleared) {
			nbPartyCleared++;
			editor.putInt("nbPartyCleared", nbPartyCleared);
			
			nbPartyClearedInARow++;
			editor.putInt("nbPartyClearedInARow", nbPartyClearedInARow);
			
			// The maximum only grows. A broken streak resets InARow to 0 but keeps the maximum,
			// which is what draw shows.
			if (nbPartyClearedInARow > nbPartyClearedInARowMax) {
				nbPartyClearedInARowMax = nbPartyClearedInARow;
				editor.putInt("nbPartyClearedInARowMax", nbPartyClearedInARow);
			}
		} else {
			this.nbPartyClearedInARow = 0;
			editor.putInt("nbPartyClearedInARow", 0);
		}
		
		
		// Game goal, the same formula as in checkSuccess. With nbBallInGrid 100 it is (25 * 25 /
		// 50) * 50 = 600, so a score of 600 counts and 599 resets the streak.
		if (score >= ((nbBallInGrid / 4) * (nbBallInGrid / 4) / 50) * 50) {
			nbPartySup500++;
			editor.putInt("nbPartySup500", nbPartySup500);
			
			nbPartySup500InARow++;
			editor.putInt("nbPartySup500InARow", nbPartySup500InARow);
			
			if (nbPartySup500InARow > nbPartySup500InARowMax) {
				nbPartySup500InARowMax = nbPartySup500InARow;
				editor.putInt("nbPartySup500InARowMax", nbPartySup500InARow);
			}
		} else {
			this.nbPartySup500InARow = 0;
			editor.putInt("nbPartySup500InARow", 0);
		}
			
		for (int i = 1; i < 5; i++) {
			
			// i * 200 + i * 20 + i * 2 is the three-digit number whose digits are all 2i: 222,
			// 444, 666 and 888.
			if (score == i * 200 + i * 20 + i * 2) {
				this.scoreiii[i-1] = true;
				editor.putBoolean("Score" + i * 2 + i * 2 + i * 2, this.scoreiii[i-1]);
			}
		}
		
		for (int i = 1; i < 10; i++) {
			
			// A flag is never cleared here, so each exact score unlocks only once.
			if (score == i * 100) {
				this.scorei00[i-1] = true;
				editor.putBoolean("Score" + i + "00", this.scorei00[i-1]);
			}
		}
		editor.commit();
	}
	
	
	/**
	 * Reports whether any end-of-game tracker signals a new success for the game just finished. It
	 * reads the counters before they are bumped, so it must run before update(score, ...) changes
	 * them; that method already calls it first. It changes none of this class's counters.
	 */
	public boolean checkSuccess(int score, boolean stageCleared) {
		boolean newSuccess = false;
		
		if (this.successNbParty.check(this.nbParty, this.nbParty + 1))
			newSuccess = true;
		
		// The score > highscore guard means only a new best reaches the highscore tiers; the check
		// receives the old best and the new score.
		if ((score > this.highscore) && (this.successHighscore.check(this.highscore, score)))
			newSuccess = true;
		
		if (stageCleared) {
			
			if (this.successNbPartyCleared.check(this.nbPartyCleared, this.nbPartyCleared + 1))
				newSuccess = true;
			
			// Only a streak that beats the stored best is checked. Example: with a max of 5, a
			// rebuilt streak going from 3 to 4 is skipped.
			if ((this.nbPartyClearedInARow + 1) > nbPartyClearedInARowMax) {
				if (this.successNbPartyClearedInARow.check(this.nbPartyClearedInARow, this.nbPartyClearedInARow + 1))
					newSuccess = true;
			}
		}
		
		if (score >= ((nbBallInGrid / 4) * (nbBallInGrid / 4) / 50) * 50) {
			
			
			if (this.successNbPartySup500.check(this.nbPartySup500, this.nbPartySup500 + 1))
				newSuccess = true;
			
			if ((this.nbPartySup500InARow + 1) > nbPartySup500InARowMax) {
				if (this.successNbPartySup500InARow.check(this.nbPartySup500InARow, this.nbPartySup500InARow + 1))
					newSuccess = true;
			}
		}
			
		for (int i = 1; i < 5; i++) {
			
			if (score == i * 200 + i * 20 + i * 2) {
				// The stored flag is passed as the before-value, so a score already flagged is
				// compared as true to true.
				if (this.successScoreiii[i-1].check(this.scoreiii[i-1], true))
					newSuccess = true;
			}
		}
		
		for (int i = 1; i < 10; i++) {
			
			if (score == i * 100) {
				if (this.successScorei00[i-1].check(this.scorei00[i-1], true))
					newSuccess = true;
			}
		}
		
		return newSuccess;
	}
	
	
	/**
	 * Undoes the last move recorded by update(type, count): points, the counter of lastBallType
	 * and the pack maximum return to the before-move snapshot. Only one step can be undone, since
	 * a second cancel restores the same snapshot again.
	 */
	public void cancel() {
		
		
		this.nbPoints = this.nbPoints_Save;
		editor.putInt("nbPoints", this.nbPoints);
		
		
		// update changed only the played type's counter, so only that counter is restored.
		this.nbBall[lastBallType] = this.nbBall_Save[lastBallType];
		editor.putInt("nbBall" + lastBallType, this.nbBall[lastBallType]);
			
		
		this.packBallMax = this.packBallMax_Save;
			editor.putInt("PackBallMax", this.packBallMax);
			
			
		editor.commit();
	}
	
	
	/**
	 * Rolls every move counter back to the last save or init, discarding all moves since then.
	 * Game counters such as nbParty are left as they are.
	 */
	public void retry() {
		
		this.nbPoints = this.nbPoints_Retry;
		editor.putInt("nbPoints", this.nbPoints);
		
		for (int i = 0; i < 5; i++) {
			this.nbBall[i] = this.nbBall_Retry[i];
			editor.putInt("nbBall" + i, this.nbBall[i]);
		}
		
		this.packBallMax = this.packBallMax_Retry;
		editor.putInt("PackBallMax", this.packBallMax);
			
		editor.commit();
	}	
	
	
	/**
	 * Per-frame state machine for the notification panel, checked in this order: opening
	 * (putPanel), open (showSuccess), closing (throwPanel). A putPanel raised mid-close therefore
	 * reverses the slide from the current frame.
	 */
	public void updatePanel() {
		
		if(putPanel) {
			
				if(positionPanelCountDown < 36) {
					
					// Sine easing over 35 steps, so the panel opens fast and slows near the end;
					// at countdown 35 the position reaches width / 2.
					this.positionPanel = (int) (Math.sin(positionPanelCountDown / 35.0 * (Math.PI / 2)) * this.success_panel.getWidth() / 2.0);
					positionPanelCountDown++;
				} else {
					
					this.positionPanel = this.success_panel.getWidth() / 2;
					putPanel = false;
					throwPanel = false;
					
					showSuccess = true;
				}
			
			} else {
				if(showSuccess) {
					
					boolean success_show = false;
					
					// currentPanelSuccess is null right after opening, so the first pass goes
					// straight to the selection below.
					if (this.currentPanelSuccess != null) {
						success_show = this.currentPanelSuccess.isNewSuccess();
					}
					
					if(success_show) {
						
						// Each success stays on screen for 100 frames. The same counter is handed
						// to its drawPanel.
						if(this.showSuccessCountDown < 100) {
							showSuccessCountDown++;
						} else {
							// Clearing the flag ends this display; the next frame's selection pass
							// looks for another pending tracker.
							this.currentPanelSuccess.setNewSuccess(false);
						}
					
					} else {
						// Picks the next tracker with a pending new success. Later tests overwrite
						// earlier ones, so when several are pending the last match in this list
						// wins and the rest wait for later passes.
						this.showSuccessCountDown = 0;
						
						if(this.successHighscore.isNewSuccess()) {
							this.currentPanelSuccess = this.successHighscore;
						}
						
						if(this.successNbParty.isNewSuccess()) {
							this.currentPanelSuccess = this.successNbParty;
						}
						
						if(this.successNbPartyClearedInARow.isNewSuccess()) {
							this.currentPanelSuccess = this.successNbPartyClearedInARow;
						}
						
						if(this.successNbPartyCleared.isNewSuccess()) {
							this.currentPanelSuccess = this.successNbPartyCleared;
						}
						
						if(this.successNbPartySup500InARow.isNewSuccess()) {
							this.currentPanelSuccess = this.successNbPartySup500InARow;
						}
						
						if(this.successNbPartySup500.isNewSuccess()) {
							this.currentPanelSuccess = this.successNbPartySup500;
						}
				
						for (int i = 0; i < 4; i++) {

							if(this.successScoreiii[i].isNewSuccess()) {
								this.currentPanelSuccess = this.successScoreiii[i];
							}
						}
							
						for (int i = 0; i < 9; i++) {

							if(this.successScorei00[i].isNewSuccess()) {
								this.currentPanelSuccess = this.successScorei00[i];
							}
						}
						
						if(this.successNbPoints.isNewSuccess()) {
							this.currentPanelSuccess = this.successNbPoints;
						}
						
						if (this.successNbBall1.isNewSuccess()) {
							this.currentPanelSuccess = this.successNbBall1;
						}	
						
						if (this.successNbBall2.isNewSuccess()) {
							this.currentPanelSuccess = this.successNbBall2;
						}	
						
						if (this.successNbBall3.isNewSuccess()) {
							this.currentPanelSuccess = this.successNbBall3;
						}	
						
						if (this.successNbBall4.isNewSuccess()) {
							this.currentPanelSuccess = this.successNbBall4;
						}	
						
						if (this.successNbBall5.isNewSuccess()) {
							this.currentPanelSuccess = this.successNbBall5;
						}
						
						if(this.successNbBallTotal.isNewSuccess()) {
							this.currentPanelSuccess = this.successNbBallTotal;
						}
						
						if(this.successpackBallMax.isNewSuccess()) {
							this.currentPanelSuccess = this.successpackBallMax;
						}
						
						
						// Nothing is pending, so the panel starts closing and drops the tracker.
						if ((this.currentPanelSuccess == null)||(!this.currentPanelSuccess.isNewSuccess())) {
							showSuccess = false;
							throwPanel = true;
							
							this.currentPanelSuccess = null;
						}
					}
					
				} else {
					if(this.throwPanel) {	
						
						// Closing reuses the opening sine from where it stopped and counts down
						// until the counter drops below 0; then the panel is hidden.
						if(positionPanelCountDown >= 0) {
							
							this.positionPanel = (int) (Math.sin(positionPanelCountDown / 35.0 * (Math.PI / 2)) * this.success_panel.getWidth() / 2.0);
							positionPanelCountDown--;
						
						} else {
							
							this.positionPanel = 0;
							throwPanel = false;
						}
						
					}
				}
				
			}
		}
	
	
	/**
	 * During the slide, the strips of width positionPanel on each side of the image's centre line
	 * are copied to the left and right screen edges, so the panel closes in from both sides.
	 * Example: width 480 and position 120 copy source 120-240 to 0-120 and 240-360 to 360-480.
	 */
	public void drawPanel(Canvas canvas, Typeface fontPoint, Typeface fontText) {
		
		if (putPanel || throwPanel) {
			
			// Each ecrou sits at the inner edge of its half: the right one at width - position -
			// its own width, the left one at position.
			success_panel_right_ecrou.setX(this.success_panel.getWidth() - this.positionPanel - this.success_panel_right_ecrou.getImage().getWidth());
			success_panel_right_ecrou.drawButton(canvas);
			
			success_panel_left_ecrou.setX(this.positionPanel);
			success_panel_left_ecrou.drawButton(canvas);
			
			Rect current_translation = new Rect(this.success_panel.getWidth() / 2 - this.positionPanel, 0, this.success_panel.getWidth() / 2, this.success_panel.getHeight());
			Rect final_translation = new Rect(0, this.success_panel.getY(), this.positionPanel, this.success_panel.getY() + this.success_panel.getHeight());
			canvas.drawBitmap(this.success_panel.getImage(), current_translation, final_translation, null);

			current_translation = new Rect(this.success_panel.getWidth() / 2, 0, this.success_panel.getWidth() / 2 + this.positionPanel, this.success_panel.getHeight());
			final_translation = new Rect(this.success_panel.getWidth() - this.positionPanel, this.success_panel.getY(), this.success_panel.getWidth(), this.success_panel.getY() + this.success_panel.getHeight());
			canvas.drawBitmap(this.success_panel.getImage(), current_translation, final_translation, null);
		
		
		} else {
			
			// When fully open, the whole panel image is drawn, then the current tracker draws its
			// message on it.
			if (showSuccess) {
					
				this.success_panel.drawButton(canvas);
				
				if (this.currentPanelSuccess != null) {
					this.currentPanelSuccess.drawPanel(this.showSuccessCountDown, canvas, fontPoint, fontText, this.success_panel);	
				}
			}
		}
	}
	
	
	/**
	 * Draws every unlocked success as a list. The counter of shown successes serves as the slot
	 * index passed to each draw, so the order of these blocks sets the order on screen.
	 */
	public void draw(Canvas canvas, Typeface fontPoint, Typeface fontText) {
		
		int nbSuccessShown = 0;
		
		// Streak trackers are shown from InARowMax, not the current streak, so a broken streak
		// keeps its entry.
		if(this.successNbParty.isDrawn(nbParty)) {
			this.successNbParty.draw(this.transitionCountDown, nbParty, nbSuccessShown, nbSuccessByPage, currentPage, canvas, fontPoint, fontText);
			nbSuccessShown++;
		}
		
		if(this.successNbPartyCleared.isDrawn(nbPartyCleared)) {
			this.successNbPartyCleared.draw(this.transitionCountDown, nbPartyCleared, nbSuccessShown, nbSuccessByPage, currentPage, canvas, fontPoint, fontText);
			nbSuccessShown++;
		}
		
		if(this.successNbPartyClearedInARow.isDrawn(nbPartyClearedInARowMax)) {	
			this.successNbPartyClearedInARow.draw(this.transitionCountDown, nbPartyClearedInARowMax, nbSuccessShown, nbSuccessByPage, currentPage, canvas, fontPoint, fontText);
			nbSuccessShown++;
		}
		
		if(this.successNbPartySup500.isDrawn(nbPartySup500)) {
			this.successNbPartySup500.draw(this.transitionCountDown, nbPartySup500, nbSuccessShown, nbSuccessByPage, currentPage, canvas, fontPoint, fontText);
			nbSuccessShown++;
		}
		
		if(this.successNbPartySup500InARow.isDrawn(nbPartySup500InARowMax)) {
			this.successNbPartySup500InARow.draw(this.transitionCountDown, nbPartySup500InARowMax, nbSuccessShown, nbSuccessByPage, currentPage, canvas, fontPoint, fontText);
			nbSuccessShown++;
		}
		
		if(this.successNbPoints.isDrawn(nbPoints)) {
			this.successNbPoints.draw(this.transitionCountDown, nbPoints, nbSuccessShown, nbSuccessByPage, currentPage, canvas, fontPoint, fontText);
			nbSuccessShown++;
		}
		
		if (this.successNbBall1.isDrawn(nbBall[0])) {
			this.successNbBall1.draw(this.transitionCountDown, nbBall[0], nbSuccessShown, nbSuccessByPage, currentPage, canvas, fontPoint, fontText);
			nbSuccessShown++;
		}	
		
		if (this.successNbBall2.isDrawn(nbBall[1])) {
			this.successNbBall2.draw(this.transitionCountDown, nbBall[1], nbSuccessShown, nbSuccessByPage, currentPage, canvas, fontPoint, fontText);
			nbSuccessShown++;
		}	
		
		if (this.successNbBall3.isDrawn(nbBall[2])) {
			this.successNbBall3.draw(this.transitionCountDown, nbBall[2], nbSuccessShown, nbSuccessByPage, currentPage, canvas, fontPoint, fontText);
			nbSuccessShown++;
		}	
		
		if (this.successNbBall4.isDrawn(nbBall[3])) {
			this.successNbBall4.draw(this.transitionCountDown, nbBall[3], nbSuccessShown, nbSuccessByPage, currentPage, canvas, fontPoint, fontText);
			nbSuccessShown++;
		}	
		
		if (this.successNbBall5.isDrawn(nbBall[4])) {
			this.successNbBall5.draw(this.transitionCountDown, nbBall[4], nbSuccessShown, nbSuccessByPage, currentPage, canvas, fontPoint, fontText);
			nbSuccessShown++;
		}
		
		
		if(this.successNbBallTotal.isDrawn(nbBall[0]+nbBall[1]+nbBall[2]+nbBall[3]+nbBall[4])) {
			this.successNbBallTotal.draw(this.transitionCountDown, nbBall[0]+nbBall[1]+nbBall[2]+nbBall[3]+nbBall[4], nbSuccessShown, nbSuccessByPage, currentPage, canvas, fontPoint, fontText);
			nbSuccessShown++;
		}
		
		
		if(this.successHighscore.isDrawn(highscore)) {
			this.successHighscore.draw(this.transitionCountDown, highscore, nbSuccessShown, nbSuccessByPage, currentPage, canvas, fontPoint, fontText);
			nbSuccessShown++;
		}
		
		if(this.successpackBallMax.isDrawn(packBallMax)) {
			this.successpackBallMax.draw(this.transitionCountDown, packBallMax, nbSuccessShown, nbSuccessByPage, currentPage, canvas, fontPoint, fontText);
			nbSuccessShown++;
		}
		
		// Exact-score entries come last: the hundreds first, then 222 to 888.
		for (int i = 1; i < 10; i++) {
			
			if (scorei00[i-1]) {
				
				this.successScorei00[i-1].draw(this.transitionCountDown, nbSuccessShown, nbSuccessByPage, currentPage, canvas, fontPoint, fontText);
				nbSuccessShown++;
			}
		}
		
		for (int i = 1; i < 5; i++) {
			
			if (scoreiii[i-1]) {
				
				this.successScoreiii[i-1].draw(this.transitionCountDown, nbSuccessShown, nbSuccessByPage, currentPage, canvas, fontPoint, fontText);
				nbSuccessShown++;
			}
		}
		
		
		if (nbSuccessShown == 0) { // Si le joueur n'a débloqué aucun succès, afficher le message d'accroche
			
			// Both lines are centred on the width of the PANEL image, start a third of the way
			// down the frame, and are spaced 40 pixels apart.
			String firstText = "YOU HAVE TO PLAY";
			String secondText = "TO UNLOCK SUCCESS";
			
			Paint textPaint = new Paint();
			textPaint.setStyle(Paint.Style.FILL);
			textPaint.setAntiAlias(true);
			textPaint.setTypeface(fontText);
			textPaint.setColor(Color.rgb(255, 255, 255));
			textPaint.setTextSize(this.cadre.getWidth() / 16);
			
			int y = this.cadre.getY() + (this.cadre.getHeight() / 3);
			
			
			// The text is drawn four times, each time with the shadow offset to a different
			// diagonal, giving a white halo on every side.
			textPaint.setShadowLayer(shadowRadius, shadowOffset, shadowOffset,  shadowColor);
			
			int x = (int) ((this.imgSuccess.getImg(SuccessConstant.PANEL).getWidth() - textPaint.measureText(firstText)) / 2);
			canvas.drawText(firstText, x, y, textPaint);
			canvas.drawText(secondText, 
					(int) ((this.imgSuccess.getImg(SuccessConstant.PANEL).getWidth() - textPaint.measureText(secondText)) / 2), 
					y + 40, 
					textPaint);
			
			textPaint.setShadowLayer(shadowRadius, shadowOffset, -shadowOffset,  shadowColor); //bas gauche
			
			canvas.drawText(firstText, 
					(int) ((this.imgSuccess.getImg(SuccessConstant.PANEL).getWidth() - textPaint.measureText(firstText)) / 2), 
					y, 
					textPaint);
			canvas.drawText(secondText, 
					(int) ((this.imgSuccess.getImg(SuccessConstant.PANEL).getWidth() - textPaint.measureText(secondText)) / 2), 
					y + 40, 
					textPaint);
			
			textPaint.setShadowLayer(shadowRadius, -shadowOffset, shadowOffset,  shadowColor); // haut droite
			
			
			canvas.drawText(firstText, 
					(int) ((this.imgSuccess.getImg(SuccessConstant.PANEL).getWidth() - textPaint.measureText(firstText)) / 2), 
					y, 
					textPaint);
			canvas.drawText(secondText, 
					(int) ((this.imgSuccess.getImg(SuccessConstant.PANEL).getWidth() - textPaint.measureText(secondText)) / 2), 
					y + 40, 
					textPaint);
			
			textPaint.setShadowLayer(shadowRadius, -shadowOffset, -shadowOffset,  shadowColor); // bas droite
			
			
			canvas.drawText(firstText, 
					(int) ((this.imgSuccess.getImg(SuccessConstant.PANEL).getWidth() - textPaint.measureText(firstText)) / 2), 
					y, 
					textPaint);
			canvas.drawText(secondText, 
					(int) ((this.imgSuccess.getImg(SuccessConstant.PANEL).getWidth() - textPaint.measureText(secondText)) / 2), 
					y + 40, 
					textPaint);
		}
		
		// Tells whether another page follows: true when the pages through currentPage do not hold
		// every entry. Example: 5 per page, page 0 and 7 entries give 5 - 7 < 0, so true; on page
		// 1, 10 - 7 >= 0 gives false.
		if((this.currentPage + 1)*this.nbSuccessByPage - nbSuccessShown < 0) {
			nextPage = true;
		} else {
			nextPage = false;
		}
	}
	
	
	/**
	 * Starts an entry animation without changing page, one slot higher than after a page switch.
	 * Example: 5 per page gives (2.5 + 1.5) * 18 = 72.
	 */
	public void setOnTransitionUp() {
		
		this.transitionCountDown = (int) ((nbSuccessByPage / 2.0 + 1.5) * 18);
		transitionUp = true;
		transitionDown = false;
		
	}
	
	/**
	 * Starts an exit animation from -18 without choosing a new page.
	 */
	public void setOnTransitionDown() {
		
		this.transitionCountDown = -18;
		transitionUp = false;
		transitionDown = true;
		
	}
	
	/**
	 * Advances the exit animation: the counter climbs from -18 to -1 in 17 calls. The next call
	 * switches to nextCurrentPage and starts the entry at (nbSuccessByPage / 2 + 0.5) * 18, for
	 * example 54 for 5 per page.
	 */
	public void increaseTransitionCountDown() {
		
		if (this.transitionCountDown < -1) {
			this.transitionCountDown++;
		} else {
			this.currentPage = nextCurrentPage;
			this.transitionCountDown = (int) ((nbSuccessByPage / 2.0 + 0.5) * 18);
			transitionUp = true;
			transitionDown = false;
		}
	}
	
	/**
	 * Runs the entry animation down to 0, one step per call, then clears transitionUp.
	 */
	public void decreaseTransitionCountDown() {
		
		if (this.transitionCountDown > 0) {
			this.transitionCountDown--;
		} else {
			transitionUp = false;
		}
	}
	
	public int getCurrentPage() {
		return currentPage;
	}
	
	/**
	 * Does not switch currentPage at once; it records the page and starts the exit animation, and
	 * increaseTransitionCountDown swaps pages when that animation completes.
	 */
	public void setCurrentPage(int currentPage) {
		
		this.transitionCountDown = -18;
		transitionDown = true;
		nextCurrentPage = currentPage;
		
	}
	
	/**
	 * Holds the value from the last draw call; false before draw has run.
	 */
	public boolean isNextPage() {
		return nextPage;
	}
	
	public InterfaceElement getSuccess_panel() {
		return success_panel;
	}

	/**
	 * Must be called before init, which reads this panel's position.
	 */
	public void setSuccess_panel(InterfaceElement success_panel) {
		this.success_panel =success_panel;
	}
	
	public boolean isTransitionUp() {
		return transitionUp;
	}

	public void setTransitionUp(boolean transitionUp) {
		this.transitionUp = transitionUp;
	}
	
	public boolean isTransitionDown() {
		return transitionDown;
	}

	public void setTransitionDown(boolean transitionDown) {
		this.transitionDown = transitionDown;
	}
}
