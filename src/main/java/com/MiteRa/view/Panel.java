/*
 * Runs a tile-matching game on one SurfaceView: it loads the bitmaps and stored high scores when
 * built, and lays out every page once the surface first has a size. surfaceChanged must come
 * first, because screenInit creates the GameBoard, the fonts, the transition and every positioned
 * element, and only then does start set mGameIsRunning. While that flag is set, update advances
 * the animations each tick and onDraw paints the page named by currentPage. onTouch and onKeyDown
 * act on the same shared fields and mostly change pages through the Transition.
 */
package com.MiteRa.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;

import com.MiteRa.SAXBubbleBreakerClassic.R;
import com.MiteRa.constant.GameOverConstant;
import com.MiteRa.constant.InterfaceConstant;
import com.MiteRa.constant.MenuConstant;
import com.MiteRa.constant.PageConstant;
import com.MiteRa.constant.StateConstant;
import com.MiteRa.constant.SuccessConstant;
import com.MiteRa.constant.TypeConstant;
import com.MiteRa.model.Contour;
import com.MiteRa.model.GameBoard;
import com.MiteRa.model.ImageManager;
import com.MiteRa.model.ImgSuccess;
import com.MiteRa.model.InterfaceButton;
import com.MiteRa.model.InterfaceElement;
import com.MiteRa.model.ScorePoint;
import com.MiteRa.model.StageCleared;
import com.MiteRa.model.SuccessManager;
import com.MiteRa.model.Transition;

/**
 * Registers itself as both the touch listener and the SurfaceHolder callback in the constructor,
 * so surface lifecycle and input both arrive here.
 */
public class Panel extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {
	
	/**
	 * Created once in the constructor and started or resumed by start; firstRun decides which.
	 */
	private CanvasThread canvasthread;
	// Background 
	private Background background;
	/**
	 * True until the first surfaceChanged, so the layout is computed once from the first surface
	 * size and later size changes do not redo it.
	 */
	boolean firstDraw;
	// Page courante du jeu
	int currentPage;
	// Transition
	Transition transition;
	// Le jeu a été quitté sur le menu ?
	boolean resumeOn;
	// Gestionnaire de règles (succès)
	private SuccessManager success;
	// Gestionnaire d'images
	private ImageManager imanager;

	// Animation de disparition en cours
	boolean diing;

	// Panel de cellules
	private GameBoard gb;
	// Dimensions
	int screenWidth;
	/**
	 * Usable drawing height, set in screenInit as the view height minus the content view's top
	 * offset.
	 */
	int screenHeight;
	/**
	 * Playable cell counts, excluding the border ring that the drawing loops skip.
	 */
	int nbCellWidth;
	int nbCellHeight;
	/**
	 * Cells are square; cellHeight is copied from cellWidth in screenInit.
	 */
	int cellWidth;
	int cellHeight;
	/**
	 * Pixel offsets of the first playable cell, which is board index (1,1).
	 */
	int borderLeft;
	int borderTop;
	// Contour de la selection
	private Contour contour;
	// Score instantané
	ScorePoint scorePoint;
	// Images des succès
	ImgSuccess imgSuccess;
	// Les Images
	private Bitmap[] img_interface;
	private Bitmap[] img_gameover;
	private Bitmap[] img_menu;
	/**
	 * Indexed as [bubble state][bubble type]; each row ends with the empty-ball image, and the
	 * fourth row repeats the first. The selected and dying images are vertical strips of square
	 * frames, as the source rectangles in onDraw show.
	 */
	private Bitmap[][] img_blurp;
	Bitmap bmpCadre;
	Bitmap bmpBackground;
	// Éléments graphiques du jeu
	InterfaceElement cadre;
	InterfaceElement instantscore;
	InterfaceElement score;
	InterfaceElement highscore;

	// Éléments graphiques du Menu
	InterfaceElement menu_logo;
	InterfaceButton menu_newGame;
	InterfaceButton menu_resume;
	InterfaceButton menu_highscores;
	InterfaceButton menu_success;
	InterfaceButton menu_exit;
	InterfaceButton menu_highscores_btn_back;
	InterfaceElement menu_highscores_title;
	InterfaceElement menu_highscores_cadre;
	InterfaceButton menu_success_btn_back;
	InterfaceButton menu_success_btn_backpage;
	InterfaceButton menu_success_btn_nextpage;
	InterfaceElement menu_success_title;
	InterfaceElement menu_success_cadre;
	// Éléments graphiques du Game Over
	InterfaceElement gameover_ban_gameover;
	InterfaceElement gameover_ban_newhighscore;
	InterfaceElement gameover_score;
	InterfaceButton gameover_btn_newgame;
	InterfaceButton gameover_btn_menu;
	// Jeu bloqué pendant une animation
	boolean gameStopped;
	StageCleared stageCleared;
	InterfaceButton game_menu;
	InterfaceButton game_newGame;
	InterfaceButton game_retry;
	InterfaceButton game_cancel;
	// Cadre selected ?
	boolean selected;
	int selectedTick;
	// Score hauts relevés
	int[] scores;
	/**
	 * A Java Thread can be started only once, so start uses this to call start the first time and
	 * onResume afterwards.
	 */
	private boolean firstRun;
	// Fonts
	Typeface fontNumber;
	Typeface fontPoint;
	Typeface fontSuccess;

	// Context
	Context context;

	/**
	 * Set at the end of start and cleared in surfaceDestroyed; update, onDraw, onTouch and
	 * onKeyDown do nothing while it is false.
	 */
	private boolean mGameIsRunning;
	
	/**
	 * Loads the persisted high scores and every bitmap; nothing is positioned here because the
	 * view has no size yet, which leaves that work to screenInit.
	 */
	public Panel(Context context, AttributeSet ats) {
		super(context, ats);
		// Context
		this.context = context;
		// Init et var d'identification

		firstDraw = true;
		currentPage = PageConstant.MENU;
		diing = false;
		selected = false;
		gameStopped = false;
		firstRun = true;
		
		// High Scores
		SharedPreferences highscores = context.getSharedPreferences("SAXBubbleBreakerClassic_Highscores", Context.MODE_PRIVATE);
		scores = new int[10];
		for (int i = 0; i < 10; i++)
			scores[i] = highscores.getInt("score"+i, 0);
		
		// Ecouteur de touch
		setOnTouchListener(this);

		// Canvas Thread
		SurfaceHolder holder = getHolder();
		// The thread is only constructed here; it is not started until start runs from
		// surfaceChanged.
		canvasthread = new CanvasThread(holder, this);

		// Ecouteur de SurfaceView
		holder.addCallback(this);

		// Focus
		setFocusable(true);

		// Images
		imanager = new ImageManager(context);
		bmpCadre = imanager.getBitmap(R.drawable.cadre);
		bmpBackground = imanager.getBitmap(R.drawable.background);
		
		// Éléments Graphiques du Jeu
		img_interface = new Bitmap[] {
				imanager.getBitmap(R.drawable.maingame_cadre_score),
				imanager.getBitmap(R.drawable.instantscore),
				imanager.getBitmap(R.drawable.maingame_cadre_highscore),
				imanager.getBitmap(R.drawable.maingame_btn_newgame),
				imanager.getBitmap(R.drawable.maingame_btn_newgamep),
				imanager.getBitmap(R.drawable.maingame_btn_menu),
				imanager.getBitmap(R.drawable.maingame_btn_menup),
				imanager.getBitmap(R.drawable.maingame_btn_retry),
				imanager.getBitmap(R.drawable.maingame_btn_retryp),
				imanager.getBitmap(R.drawable.maingame_btn_cancel),
				imanager.getBitmap(R.drawable.maingame_btn_cancelp) };
		// Éléments Graphiques du Game Over
		img_gameover = new Bitmap[] {
				imanager.getBitmap(R.drawable.gameover_ban_gameover),
				imanager.getBitmap(R.drawable.gameover_ban_newhighscore),
				imanager.getBitmap(R.drawable.gameover_score),
				imanager.getBitmap(R.drawable.gameover_btn_newgame),
				imanager.getBitmap(R.drawable.gameover_btn_newgamep),
				imanager.getBitmap(R.drawable.gameover_btn_retry),
				imanager.getBitmap(R.drawable.gameover_btn_retryp),
				imanager.getBitmap(R.drawable.gameover_btn_menu),
				imanager.getBitmap(R.drawable.gameover_btn_menup) };
		// Éléments Graphiques du Menu
		img_menu = new Bitmap[] {
				imanager.getBitmap(R.drawable.menu_logo),
				imanager.getBitmap(R.drawable.menu_btn_newgame),
				imanager.getBitmap(R.drawable.menu_btn_newgamep),
				imanager.getBitmap(R.drawable.menu_btn_resume),
				imanager.getBitmap(R.drawable.menu_btn_resumep),
				imanager.getBitmap(R.drawable.menu_btn_highscores),
				imanager.getBitmap(R.drawable.menu_btn_highscoresp),
				imanager.getBitmap(R.drawable.menu_btn_exit),
				imanager.getBitmap(R.drawable.menu_btn_exitp),
				// Best Scores
				imanager.getBitmap(R.drawable.menu_highscores_titre),
				imanager.getBitmap(R.drawable.menu_highscores_cadre),
				imanager.getBitmap(R.drawable.menu_btn_back),
				imanager.getBitmap(R.drawable.menu_btn_backp),
				// Succès
				imanager.getBitmap(R.drawable.menu_btn_success),
				imanager.getBitmap(R.drawable.menu_btn_successp),
				imanager.getBitmap(R.drawable.menu_success_titre),
				imanager.getBitmap(R.drawable.menu_success_cadre),
				imanager.getBitmap(R.drawable.menu_btn_backpage),
				imanager.getBitmap(R.drawable.menu_btn_backpagep),
				imanager.getBitmap(R.drawable.menu_btn_nextpage),
				imanager.getBitmap(R.drawable.menu_btn_nextpagep) };
		// Éléments Graphiques des Blurps
		img_blurp = new Bitmap[][] {
				{
						imanager.getBitmap(R.drawable.b1),
						imanager.getBitmap(R.drawable.b2),
						imanager.getBitmap(R.drawable.b3),
						imanager.getBitmap(R.drawable.b4),
						imanager.getBitmap(R.drawable.b5),
						imanager.getBitmap(R.drawable.ball_empty) },
				{
						imanager.getBitmap(R.drawable.b1s),
						imanager.getBitmap(R.drawable.b2s),
						imanager.getBitmap(R.drawable.b3s),
						imanager.getBitmap(R.drawable.b4s),
						imanager.getBitmap(R.drawable.b5s),
						imanager.getBitmap(R.drawable.ball_empty) },
				{
						imanager.getBitmap(R.drawable.bd1),
						imanager.getBitmap(R.drawable.bd2),
						imanager.getBitmap(R.drawable.bd3),
						imanager.getBitmap(R.drawable.bd4),
						imanager.getBitmap(R.drawable.bd5),
						imanager.getBitmap(R.drawable.ball_empty) },
				{
						imanager.getBitmap(R.drawable.b1),
						imanager.getBitmap(R.drawable.b2),
						imanager.getBitmap(R.drawable.b3),
						imanager.getBitmap(R.drawable.b4),
						imanager.getBitmap(R.drawable.b5),
						imanager.getBitmap(R.drawable.ball_empty) } };

		// Gestionnaire de Succès
		imgSuccess = new ImgSuccess(imanager);
		success = new SuccessManager(context, imgSuccess);
		imgSuccess.init();

	}

	/**
	 * One game tick: it advances the removal animation, the score flash, the page transition, the
	 * stage-cleared banner, the selection pulse and the success panel slide.
	 */
	public void update() {

		// Skipped until start has run, because the fields used below are created in screenInit.
		if (mGameIsRunning) {
			// Mise à jour du panel de règles
			success.updatePanel();
			// Si une animation est en cours
			if (diing) {
				// update animation
				gb.increaseDiingCountDown();
				gb.fallingBubble();
				scorePoint.increaseCountDown();

				// Si elle est fini
				if (gb.areAllDead()) {
					diing = false;
					gb.deleteBubble2();

					resumeOn = false;
					gameStopped = false;

					// Est-ce que le jeu est terminé ?
					if (gb.getGameFinished()) {
						// Row height-2, column 1 is the bottom-left playable cell; if it holds the
						// BORDER type, which onDraw does not draw, the stage is treated as
						// cleared.
						if (gb.getBubble(gb.getHeight() - 2, 1).getType() == TypeConstant.BORDER)
							stageCleared.setOn();
						// stageCleared.setOn above must come before majHighScores, because
						// majHighScores adds the 300-point bonus only when the banner is flagged
						// to be drawn.
						currentPage = PageConstant.GAMEOVER;
						// High score ?
						gb.getScorePanel().setHighScore(majHighScores());
						// Ajout de la règle (behaviour) Fin de Partie
						if (stageCleared.isToDrawn())
							success.update(gb.getScorePanel().getTotalScore() + 300, stageCleared.isToDrawn());
						else
							success.update(gb.getScorePanel().getTotalScore(), stageCleared.isToDrawn());
					}
				}
			} else {
				// Si le score doit disparaître
				if (scorePoint.isToDrawn())
					scorePoint.decreasefadeTick();
			}
			
			// Update Transition
			if (transition.isToDraw())
				currentPage = transition.increaseCountDown();
			
			// Update Stage Cleared
			if (gb.getGameFinished() && stageCleared.isToDrawn()) {
				// On any tick where increaseCountDown returns false, 300 is added to the displayed
				// total; the high-score entry above already counted this bonus separately.
				if (!stageCleared.increaseCountDown())
					gb.getScorePanel().setTotalScore(gb.getScorePanel().getTotalScore() + 300);
			}
			
			// Update Cadre sélectionné
			if (selected) {
				// Values 0 through 35 give 36 frames; for example, tick 35 goes back to 0 on the
				// next update.
				if (selectedTick < 35)
					selectedTick++;
				else
					selectedTick = 0;
			}
			
			// Moves the success panel up or down one step while either of its slide transitions is
			// active.
			if (success.isTransitionUp())
				success.decreaseTransitionCountDown();
			else if (success.isTransitionDown())
				success.increaseTransitionCountDown();
				
		}
	}
	
	/**
	 * Paints the background, then one of three menu pages or the board; the board branch covers
	 * both MAINGAME and GAMEOVER, which overlays the board. The transition is painted last, over
	 * any page.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		if (mGameIsRunning) {
			// Background
			background.draw(canvas);

			// Menu
			if (currentPage == PageConstant.MENU) {
				menu_logo.drawButton(canvas);
				menu_newGame.drawButton(canvas);
				menu_success.drawButton(canvas);
				menu_highscores.drawButton(canvas);
				menu_exit.drawButton(canvas);
				// The resume button keeps its layout slot but is drawn only when a game can be
				// resumed.
				if (resumeOn)
					menu_resume.drawButton(canvas);
			}
			// Best Scores
			else if (currentPage == PageConstant.HIGHSCORES) {
				menu_highscores_title.drawButton(canvas);
				menu_highscores_cadre.drawButton(canvas);
				menu_highscores_btn_back.drawButton(canvas);

				// A fresh Paint is built on every frame for the score list.
				Paint paint = new Paint();
				paint.setStyle(Style.FILL);
				paint.setAntiAlias(true);
				paint.setTypeface(fontNumber);
				paint.setColor(Color.rgb(255, 255, 255));

				// The top score uses a larger font: the frame height divided by 10 instead of 15.
				for (int i = 0; i < 10; i++) {
					if (i == 0)
						paint.setTextSize(menu_highscores_cadre.getHeight()/10);
					else
						paint.setTextSize(menu_highscores_cadre.getHeight()/15);
					// Baselines are evenly spaced over the frame minus a 1/25 margin; for a 500 px
					// frame, (500-20)*(i+1)/10 gives 48, 96 and so on up to 480.
					int y = menu_highscores_cadre.getY() + ((menu_highscores_cadre.getHeight() - menu_highscores_cadre.getHeight() / 25) * (i + 1)) / 10;

					// Coordonnées
					if (scores[i] != 0) {
						canvas.drawText(
								(i + 1) + ".", 
								menu_highscores_cadre.getX() + menu_highscores_cadre.getHeight()/25, 
								y,
								paint);
						String s = "" + scores[i];
						// Right-aligns the number: with frame width 460, x 10 and height 500, the
						// text ends at 460-(10+10)=440 px.
						canvas.drawText(s, 
								menu_highscores_cadre.getWidth() - (menu_highscores_cadre.getX()+menu_highscores_cadre.getHeight()/50 + paint.measureText(s)), 
								y,
								paint);
					}
				}
			}
			// Succès
			else if (currentPage == PageConstant.SUCCESS) {
				menu_success_title.drawButton(canvas);
				menu_success_cadre.drawButton(canvas);
				menu_success_btn_back.drawButton(canvas);
				success.draw(canvas, fontPoint, fontSuccess);
				// The page arrows are drawn only when an earlier or a later success page exists;
				// onTouch applies the same conditions before acting.
				if (success.getCurrentPage() > 0)
					menu_success_btn_backpage.drawButton(canvas);
				if (success.isNextPage())
					menu_success_btn_nextpage.drawButton(canvas);
			} else {
				cadre.drawButton(canvas);

				// Jeu
			
				Paint paint = new Paint();
				paint.setStyle(Style.FILL);
				paint.setColor(Color.rgb(0, 0, 0));
				paint.setAntiAlias(true);
				paint.setTypeface(fontNumber);

				// Contour
					contour.draw(canvas);

				// Dessin des cellules (seulement les non pop)
				int i, j;
				// Indices 0 and the last row and column form a border ring; cell (i,j) maps to
				// screen column j-1 and row i-1 from borderLeft and borderTop, centred inside the
				// cell.
				for (i = 1; i < gb.getHeight() - 1; i++)
					for (j = 1; j < gb.getWidth() - 1; j++)
						if (gb
								.getBubble(i, j).getType() != TypeConstant.BORDER) {
							Bitmap image = img_blurp[gb
									.getBubble(i, j).getState()][gb
									.getBubble(i, j).getType()];
							int image_height = image.getHeight();
							int image_width = image.getWidth();

							// Si sélectionné
							if (gb
									.getBubble(i, j).getState() == StateConstant.SELECTED) {
								// Takes frame selectedTick from the vertical strip, each frame as
								// tall as the image is wide; with a 40 px image and tick 3 that is
								// rows 120 to 160. The vertical centring therefore uses the width,
								// since the bitmap height is the whole strip.
								Rect subImage = new Rect(
										0, selectedTick * image.getWidth(), 
										image.getWidth(), 
										(selectedTick + 1) * image.getWidth());
								Rect posImage = new Rect(borderLeft
										+ cellWidth * (j - 1)
										+ (cellWidth - image_width) / 2,
										borderTop + cellHeight * (i - 1)
												+ (cellHeight - image_width)
												/ 2 - 1,

										// La fin du rectangle
										borderLeft
												+ cellWidth * (j - 1)
												+ (cellWidth - image_width)
												/ 2
												+ image.getWidth(),
										borderTop + cellHeight * (i - 1)
												+ (cellHeight - image_width)
												/ 2 - 1 + image.getWidth());
								canvas.drawBitmap(image, subImage, posImage,
										null);
							} else //  Si mort
							if (gb.getBubble(i, j).getState() == StateConstant.DIING);
							// Si doit tomber
							else {
								Rect subImage = new Rect(
										0,
										0,
										image.getWidth(),
										image.getWidth());
								// A falling bubble is drawn from its starting row plus
								// fallCountDown*fallSpeed pixels; for example, start row 3,
								// countdown 5 and speed 4 put it 20 px below row 3.
								if (gb
										.getBubble(i, j).getState() == StateConstant.FALLEN) {
									Rect posImage = new Rect(
											borderLeft + cellWidth * (j - 1)
													+ (cellWidth - image_width) / 2,
											borderTop
													+ cellHeight
													* (gb
															.getBubble(i, j).getFallingStart() - 1)
													+ (cellHeight - image_height)
													/ 2 - 1

													// Nombre de pixels de chute
													+ gb
															.getBubble(i, j).getFallCountDown()
													* gb.getFallSpeed(),
											borderLeft + cellWidth * (j - 1)
													+ (cellWidth - image_width) / 2
													+ image_width,
											borderTop
													+ cellHeight
													* (gb
															.getBubble(i, j)
															.getFallingStart() - 1)
													+ (cellHeight - image_height)
													/ 2 - 1 + image_height

													+ gb
															.getBubble(i, j)
															.getFallCountDown()
													* gb.getFallSpeed());
									canvas.drawBitmap(image, subImage, posImage,
											null);
								} else {
									Rect posImage = new Rect(
											borderLeft + cellWidth * (j - 1)
													+ (cellWidth - image_width) / 2,
											borderTop + cellHeight * (i - 1)
													+ (cellHeight - image_height)
													/ 2 - 1,
											borderLeft + cellWidth * (j - 1)
													+ (cellWidth - image_width) / 2
													+ image_width,
											borderTop + cellHeight * (i - 1)
													+ (cellHeight - image_height)
													/ 2 - 1 + image_height);
									canvas.drawBitmap(image, subImage, posImage,
											null);
								}
							}
						}
				// Dessin du Score Flash
				if (scorePoint.isToDrawn())
					scorePoint.draw(canvas);
				// Dessin des cellules (deuxième passe seulement les dyings &
				// cellules normales)
				for (i = 1; i < gb.getHeight() - 1; i++)
					for (j = 1; j < gb.getWidth() - 1; j++) {
						// Second pass: a dying bubble with countdown 1..14 shows frame countdown-1
						// of its strip at row yDiing; below 1 it still shows the alive image
						// there; at 15 or more nothing is drawn.
						if (gb.getBubble(i, j).getState() == StateConstant.DIING) {
							// Si mort en animation
							if (gb.getBubble(i, j).getDiingCountDown() > 0
									&& gb.getBubble(i, j).getDiingCountDown() < 15) {
								Bitmap image = img_blurp[gb
										.getBubble(i, j).getState()][gb
										.getBubble(i, j).getType()];
								int image_width = image.getWidth();
								Rect subImage = new Rect(
										0,
										(gb
												.getBubble(i, j).getDiingCountDown() - 1)
												* image.getWidth(), image
												.getWidth(), gb
												.getBubble(i, j).getDiingCountDown()
												* image.getWidth());
								Rect posImage = new Rect(borderLeft
										+ cellWidth * (j - 1)
										+ (cellWidth - image_width) / 2,
										borderTop
												+ cellHeight
												* (gb
														.getBubble(i, j).getyDiing() - 1)
												+ (cellHeight - image_width)
												/ 2 - 1,
										borderLeft + cellWidth * (j - 1)
												+ (cellWidth - image_width) / 2
												+ image.getWidth(),
										borderTop
												+ cellHeight
												* (gb
														.getBubble(i, j).getyDiing() - 1)
												+ (cellHeight - image_width)
												/ 2 - 1 + image.getWidth());
								canvas.drawBitmap(image, subImage, posImage, null);
							} else // Si Mort
							if (gb.getBubble(i, j).getDiingCountDown() < 1) {
								Bitmap image = img_blurp[StateConstant.ALIVE][gb
										.getBubble(i, j).getType()];
								Rect subImage = new Rect(0, 0, image.getWidth(),
										image.getHeight());
								Rect posImage = new Rect(borderLeft
										+ cellWidth * (j - 1)
										+ (cellWidth - image.getWidth()) / 2,
										borderTop
												+ cellHeight
												* (gb
														.getBubble(i, j).getyDiing() - 1)
												+ (cellHeight - image.getHeight())
												/ 2 - 1,
										borderLeft + cellWidth * (j - 1)
												+ (cellWidth - image.getWidth()) / 2
												+ image.getWidth(),
										borderTop
												+ cellHeight
												* (gb
														.getBubble(i, j).getyDiing() - 1)
												+ (cellHeight - image.getHeight())
												/ 2 - 1 + image.getHeight());
								canvas.drawBitmap(image, subImage, posImage, null);
							}
						}
					}

				// Dessin Informations Jeu
				game_menu.drawButton(canvas);
				game_newGame.drawButton(canvas);
				game_retry.drawButton(canvas);
				game_cancel.drawButton(canvas);
				// Score global
				score.drawButton(canvas);
				// High Scores
				highscore.drawButton(canvas);
				// One text size serves both the score and the high-score box; the number starts 10
				// px right of the box centre, with its baseline about a third of the text size
				// below the middle.
				paint.setTextSize(score.getImage().getHeight() / 1.777f);
				paint.setColor(Color.rgb(255, 255, 255));
				String s = "" + gb.getScorePanel().getTotalScore();
				canvas
						.drawText(
								s,
								score.getX()
										+ (score.getImage().getWidth() / 2)
										+ 10,
								score.getY()
										+ (score.getImage().getHeight() / 2) + paint.getTextSize() / 3, paint);
				// The high-score box always shows the best stored score, scores[0].
				s = "" + scores[0];
				canvas.drawText(s,
						highscore.getX() + (highscore.getImage().getWidth() / 2) + 10,
						highscore.getY() + (highscore.getImage().getHeight() / 2)
								+ paint.getTextSize() / 3, paint);
				// Score Instantané
				if (gb.getScorePanel().getInstantScore() > 1) {
					paint.setTextSize(instantscore.getImage().getHeight() / 1.6f);
					if (gb.getScorePanel().getInstantScore() < 32)
						paint.setColor(Color.rgb(255, 200, (gb.getScorePanel()
								.getInstantScore() * 8)));
					else if (gb.getScorePanel().getInstantScore() < 64)
						paint.setColor(Color.rgb((255 - (gb.getScorePanel()
								.getInstantScore() % 32) * 8), 200, 255));
					else if (gb.getScorePanel().getInstantScore() < 128)
						paint.setColor(Color
								.rgb(200, (gb.getScorePanel()
										.getInstantScore() % 32 * 8), 255));
					else if (gb.getScorePanel().getInstantScore() < 192)
						paint.setColor(Color
								.rgb(200, 255, (255 - (gb.getScorePanel()
										.getInstantScore() % 32) * 8)));
					else
						paint.setColor(Color.rgb(0, 255, 0));
					instantscore.drawButton(canvas);
					s = "" + gb.getScorePanel().getInstantScore();

					canvas.drawText(s, instantscore.getX()
							+ (instantscore.getImage().getWidth() - paint.measureText(s))
							/ 2, instantscore.getY()
							+ (instantscore.getImage().getHeight() + paint
									.getTextSize() / 3)
							/ 2 + paint.getTextSize() / 10, paint);
				}

				// Game Over
				if (currentPage == PageConstant.GAMEOVER) {
					paint.setARGB(128, 0, 0, 0);
					RectF rectF = new RectF();
					rectF.set(0, 0, screenWidth, screenHeight);
					canvas.drawRoundRect(rectF, 0, 0, paint);

					if (gb.getScorePanel().isHighScore())
						gameover_ban_newhighscore.drawButton(canvas);
					else
						gameover_ban_gameover.drawButton(canvas);
					gameover_score.drawButton(canvas);
					paint.setStyle(Style.FILL);
					paint.setColor(Color.rgb(255, 255, 255));
					paint.setAntiAlias(true);
					// The final score is sized to a fifth of the score image width, centred across
					// the screen, with its baseline at 5/6 of the image height.
					paint.setTextSize(gameover_score.getWidth()/5);
					s = "" + gb.getScorePanel().getTotalScore();

					canvas.drawText(s, (screenWidth - paint.measureText(s))
							/ 2, gameover_score.getY()
							+ (gameover_score.getImage().getHeight() * 5 / 6),
							paint);

					gameover_btn_newgame.drawButton(canvas);
					gameover_btn_menu.drawButton(canvas);
					
					// The stage-cleared banner adds a second dim layer and draws above the
					// game-over buttons; onTouch ignores those buttons while it shows.
					if (stageCleared.isToDrawn()) {
						paint.setARGB(128, 0, 0, 0);
						canvas.drawRoundRect(rectF, 0, 0, paint);
						stageCleared.draw(canvas);
					}

				}

				// pop-up de succès
				success.drawPanel(canvas, fontPoint, fontSuccess);
			}
			if (transition.isToDraw())
				transition.draw(canvas);
		}
	}

	// Mise à jour des meilleurs scores
	public boolean majHighScores() {
		SharedPreferences highscores = context.getSharedPreferences("SAXBubbleBreakerClassic_Highscores", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = highscores.edit();
		
		int totalScore;
		if (stageCleared.isToDrawn())
			totalScore = gb.getScorePanel().getTotalScore() + 300;
		else
			totalScore = gb.getScorePanel().getTotalScore();
		
		int i = 0;
		// Stops at the first slot the total equals or beats; for [50,40,30,0,...] and 35, i is 2.
		// A tie is placed ahead of the equal score. If the total beats no slot, i reaches 10 and
		// the list is unchanged.
		while (i < 10 && totalScore < scores[i])
			i++;
		
		if (i < 10) {
			// The old value at i is held aside, slots from i+1 shift down one place, dropping the
			// tenth, and the held value goes to i+1. [50,40,30,0,...] with 35 becomes
			// [50,40,35,30,0,...].
			int temp = scores[i];
			scores[i] = totalScore;
			for (int j = 9; j > i + 1; j--)
				scores[j] = scores[j-1];
			if (i < 9)
				scores[i + 1] = temp;
		}
		for (int j = 0; j < 10; j++)
			editor.putInt("score"+j, scores[j]);
		
		// commit writes synchronously, so the scores are stored before the game-over page is
		// shown.
		editor.commit();
		
		return (i==0);
	}
	
	/**
	 * The first call runs screenInit and then gb.init, which needs the board that screenInit just
	 * created. Every call restarts the thread, including those after surfaceDestroyed.
	 */
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Invoqué pour la première fois au lancement du jeu
		if (firstDraw) {
			// Initialisation
			screenInit();
			gb.init();
			firstDraw = false;

		}
		start();
	}

	public void surfaceCreated(SurfaceHolder holder) {
	}

	/**
	 * Calling Thread.start a second time would throw, so later calls resume the existing thread
	 * instead. mGameIsRunning is set last, after the thread is running.
	 */
	public void start () {
		if ( firstRun) {
			canvasthread.setRunning(true);
			canvasthread.start();
			firstRun = false;
		} 
		else {
			canvasthread.setRunning (true);
			canvasthread.onResume();
		}
        mGameIsRunning = true;
	}
	
	/**
	 * The running flag is cleared before the thread is paused, so all four handlers stop acting
	 * once the surface is gone.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
        mGameIsRunning = false;
        canvasthread.setRunning (false);
		canvasthread.onPause();
	}

	/**
	 * Works as a press-and-release button model: ACTION_DOWN marks any button under the finger,
	 * and ACTION_UP acts only if the release is over a button that was pressed. Input is ignored
	 * while a transition is drawn.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		if (mGameIsRunning)
		if (!transition.isToDraw()) {
			int x = (int)event.getX();
			int y = (int)event.getY();
			
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Garantit la lisibilité du panel
				contour.clear();
				// Menu
				if (currentPage == PageConstant.MENU) {
					// Boutons
					menu_resume.setPressed(x, y);
					menu_newGame.setPressed(x, y);
					menu_success.setPressed(x, y);
					menu_highscores.setPressed(x, y);
					menu_exit.setPressed(x, y);
				}
				// Best Scores
				else if (currentPage == PageConstant.HIGHSCORES) {
					// Boutons
					menu_highscores_btn_back.setPressed(x, y);
				} else if (currentPage == PageConstant.SUCCESS) {
					// Boutons
					menu_success_btn_back.setPressed(x, y);
					menu_success_btn_nextpage.setPressed(x, y);
					menu_success_btn_backpage.setPressed(x, y);
				}
				// Jeu
				else if (currentPage == PageConstant.MAINGAME && !gameStopped) {
					// Boutons jeu
					game_newGame.setPressed(x, y);
					game_retry.setPressed(x, y);
					game_cancel.setPressed(x, y);
					game_menu.setPressed(x, y);
				} else if (currentPage == PageConstant.GAMEOVER && !stageCleared.isToDrawn()) {
					// Boutons Game Over
					gameover_btn_menu.setPressed(x, y);
					gameover_btn_newgame.setPressed(x, y);
				}
				break;
	
			case MotionEvent.ACTION_UP:
				// Menu
				if (currentPage == PageConstant.MENU) {
					// Each action needs both a release on the button and an earlier press on it,
					// so dragging onto a button does not trigger it.
					if (menu_resume.isUnPressed(x, y) && menu_resume.isPressed() && resumeOn)
						transition.setOn(PageConstant.MENU, PageConstant.MAINGAME);
					else if (menu_newGame.isUnPressed(x, y) && menu_newGame.isPressed()) {
						// Si Menu entre en cours de Jeu
						if (resumeOn) {
							// When a game is in progress, a new game asks first; OK resets the
							// board and saves success data, and Cancel does nothing.
							AlertDialog confirmDialog = new AlertDialog.Builder(context).create();
							confirmDialog.setTitle("New Game ?");	
							confirmDialog.setButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									transition.setOn(PageConstant.MENU, PageConstant.MAINGAME);			
									gb.init();
									success.save();
								}
							});
							confirmDialog.setButton2("Cancel", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) { return; }
							});
							confirmDialog.show(); 	
						} else {
							transition.setOn(PageConstant.MENU, PageConstant.MAINGAME);			
							gb.init();
							success.save();
						}
					} else if (menu_highscores.isUnPressed(x, y) && menu_highscores.isPressed())
						transition.setOn(PageConstant.MENU, PageConstant.HIGHSCORES);
					else if (menu_success.isUnPressed(x, y) && menu_success.isPressed()) {
						transition.setOn(PageConstant.MENU, PageConstant.SUCCESS);	
						// Starts the success panel's upward slide together with the page
						// transition.
						success.setOnTransitionUp();
					} else if (menu_exit.isUnPressed(x, y) && menu_exit.isPressed()) {
						// Closing requires the view's context to be an Activity; screenInit relies
						// on the same cast.
						AlertDialog confirmDialog = new AlertDialog.Builder(context).create();
						confirmDialog.setTitle("Do you really want to leave the game ?");	
						confirmDialog.setButton("OK", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								((Activity) context).finish();
							}
						});
						confirmDialog.setButton2("Cancel", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) { return; }
						});
						confirmDialog.show(); 		
					} else {
						menu_resume.unPress();
						menu_newGame.unPress();
						menu_success.unPress();
						menu_highscores.unPress();
						menu_exit.unPress();
					}
				}
				// Best Scores
				else if (currentPage == PageConstant.HIGHSCORES) {
					if (menu_highscores_btn_back.isUnPressed(x, y) && menu_highscores_btn_back.isPressed())
						transition.setOn(PageConstant.HIGHSCORES, PageConstant.MENU);
				} else if (currentPage == PageConstant.SUCCESS) {
					if (menu_success_btn_back.isUnPressed(x, y) && menu_success_btn_back.isPressed())
						transition.setOn(PageConstant.SUCCESS, PageConstant.MENU);
					else if (menu_success_btn_nextpage.isUnPressed(x, y) && menu_success_btn_nextpage.isPressed() && success.isNextPage() && !success.isTransitionDown())
						success.setCurrentPage(success.getCurrentPage() + 1);
					else if (menu_success_btn_backpage.isUnPressed(x, y) && menu_success_btn_backpage.isPressed() && success.getCurrentPage() > 0 && !success.isTransitionDown())
						success.setCurrentPage(success.getCurrentPage() - 1);
					else {
						menu_success_btn_back.unPress();
						menu_success_btn_nextpage.unPress();
						menu_success_btn_backpage.unPress();
					}
				}
				// Jeu
				else if (currentPage == PageConstant.MAINGAME && !gameStopped) {
					// Par défaut le cadre n'est pas sélectionné
					selected = false;
					// Jouer une cellule
					if (x - borderLeft > 0
							&& (x - borderLeft) / cellWidth + 1 < gb.getWidth()
							&& y - borderTop > 0
							&& (y - borderTop) / cellHeight + 1 < gb
									.getHeight()) {
						if (gb.getBubble(
								(y - borderTop) / cellHeight + 1,
								(x - borderLeft) / cellWidth + 1).getType() != TypeConstant.BORDER) {
							// Tapping a resting bubble replaces any earlier selection with its
							// connected group; selectBubble returns the group size and fills the
							// outline.
							if (gb.getBubble(
									(y - borderTop) / cellHeight + 1,
									(x - borderLeft) / cellWidth + 1).getState() == StateConstant.ALIVE) {
								// Selection du cadre
								gb.unSelectBubble();
								int nbBubble = gb
										.selectBubble((y - borderTop) / cellHeight + 1,
												(x - borderLeft) / cellWidth + 1, contour);

								// Score flash
								gb.getScorePanel().setInstantScore(
										nbBubble * nbBubble - nbBubble);
								// A single bubble scores under 2, so its state is reset to ALIVE
								// and nothing stays selected.
								if (gb.getScorePanel().getInstantScore() < 2) {
									gb.getBubble(
											(y - borderTop) / cellHeight
													+ 1,
											(x - borderLeft)
													/ cellWidth + 1)
											.setState(
													StateConstant.ALIVE);
									contour.clear();
								} else {
									contour.setToDraw(true);
									selected = true;
								}

							} else //  Presser sur un cadre sélectionné
							// Jouer
							if (gb.getBubble(
									(y - borderTop) / cellHeight + 1,
									(x - borderLeft) / cellWidth + 1).getState() == StateConstant.SELECTED) {
								// Tapping a selected bubble plays the group: input is blocked and
								// the removal animation starts; update clears both flags when it
								// ends.
								gameStopped = true;
								diing = true;
								int nbBubbleDiing = gb.deleteBubble(
										(y - borderTop) / cellHeight + 1,
										(x - borderLeft) / cellWidth + 1);
								// Evenement de succes
								int typeBubble = gb.getBubble(
										(y - borderTop) / cellHeight + 1,
										(x - borderLeft) / cellWidth + 1).getType();
								success.update(typeBubble, nbBubbleDiing);
								gb.setFallenBubble();
								// Point Score Instantané
								scorePoint.setX(x);
								scorePoint.setY(y);
								scorePoint.setOn(gb.getScorePanel()
										.getInstantScore());
							}
						} else {
							gb.unSelectBubble();
						}
					} else {
						gb.unSelectBubble();

						// Std Boutons
						if (game_newGame.isUnPressed(x, y) && game_newGame.isPressed()) {
							AlertDialog confirmDialog = new AlertDialog.Builder(context).create();
							confirmDialog.setTitle("New Game ?");	
							confirmDialog.setButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									gb.init();
									success.save();
								}
							});
							confirmDialog.setButton2("Cancel", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) { return; }
							});
							confirmDialog.show(); 
						} else if (game_retry.isUnPressed(x, y) && game_retry.isPressed()) {
							AlertDialog confirmDialog = new AlertDialog.Builder(context).create();
							confirmDialog.setTitle("Retry the same Game ?");		
							confirmDialog.setButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									gb.retry();
									success.retry();
								}
							});
							confirmDialog.setButton2("Cancel", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) { return; }
							});
							confirmDialog.show(); 
						} else if (game_cancel.isUnPressed(x, y) && game_cancel.isPressed() && !gb.getGameFinished()) {
							gb.cancel();
							success.cancel();
						} else if (game_menu.isUnPressed(x, y) && game_menu.isPressed()) {
							transition.setOn(PageConstant.MAINGAME, PageConstant.MENU);			
							// Leaving by the menu button makes the game resumable from the menu.
							resumeOn = true;
						}	
					}
				} else if (currentPage == PageConstant.GAMEOVER && !stageCleared.isToDrawn()) {
					if (gameover_btn_menu.isUnPressed(x, y) && gameover_btn_menu.isPressed())  {	
						transition.setOn(PageConstant.GAMEOVER, PageConstant.MENU);			
						gameStopped = false;
						resumeOn = false;
					} else if (gameover_btn_newgame.isUnPressed(x, y) && gameover_btn_newgame.isPressed())  {	
						// Starting again from game over switches page at once, with no transition.
						currentPage = PageConstant.MAINGAME;
						gameStopped = false;
						gb.init();	
						success.save();
					} else {
						gameover_btn_menu.unPress();
						gameover_btn_newgame.unPress();
					}			

				}
				// Every button is released after any ACTION_UP, so a press never carries over to
				// the next touch.
				menu_resume.unPress();
				menu_newGame.unPress();
				menu_success.unPress();
				menu_highscores.unPress();
				menu_exit.unPress();
				menu_highscores_btn_back.unPress();
				menu_success_btn_back.unPress();
				menu_success_btn_nextpage.unPress();
				menu_success_btn_backpage.unPress();
				game_newGame.unPress();
				game_retry.unPress();
				game_cancel.unPress();
				game_menu.unPress();
				gameover_btn_menu.unPress();
				gameover_btn_newgame.unPress();
				break;
				
			default: break;
			}
		}
		// Returning true on ACTION_DOWN is what makes Android deliver the matching ACTION_UP to
		// this listener.
		return true;		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mGameIsRunning)
		if (!transition.isToDraw())
			if (keyCode == KeyEvent.KEYCODE_BACK){
				// Menu
				if (currentPage == PageConstant.MENU) {
					AlertDialog confirmDialog = new AlertDialog.Builder(context).create();
					confirmDialog.setTitle("Do you really want to leave the game ?");	
					confirmDialog.setButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							((Activity) context).finish();
						}
					});
					confirmDialog.setButton2("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) { return; }
					});
					confirmDialog.show(); 		

				} else
				// Best Scores
				if (currentPage == PageConstant.HIGHSCORES) {
					transition.setOn(PageConstant.HIGHSCORES, PageConstant.MENU);
				} else 
				// Success
				if (currentPage == PageConstant.SUCCESS) {
					transition.setOn(PageConstant.SUCCESS, PageConstant.MENU);
				} else
				// Main Game
				if (currentPage == PageConstant.MAINGAME) {
					transition.setOn(PageConstant.MAINGAME, PageConstant.MENU);			
					resumeOn = true;
				} else
				// Game Over
				if (currentPage == PageConstant.GAMEOVER) {
					transition.setOn(PageConstant.GAMEOVER, PageConstant.MENU);			
					gameStopped = false;
					resumeOn = false;
				}
			}
		return true;
		
	}
	
	// Initialisation de l'écran
	public void screenInit() {
		Window window = ((Activity)context).getWindow();
		int contentViewTop = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
		screenHeight = getHeight() - contentViewTop;
		screenWidth = getWidth();

		// Nombre de cellules
		// Cadre
		int cadreHeight = (screenHeight
				- img_menu[MenuConstant.BTN_NEWGAME].getHeight()
				- img_interface[InterfaceConstant.HIGHSCORE].getHeight());
				
		// Cadre sur tous la largeur
		int cadreWidth = screenWidth;
		nbCellWidth = cadreWidth
				/ img_blurp[0][0].getWidth()

				- Math.max(
						(cadreWidth / img_blurp[0][0].getWidth()),
						(cadreHeight / img_blurp[0][0].getHeight())) / 10;

		nbCellHeight = cadreHeight
				/ img_blurp[0][0].getHeight()

				- Math.max(
						(cadreWidth / img_blurp[0][0].getWidth()),
						(cadreHeight / img_blurp[0][0].getHeight())) / 5;

		// Dimensions des cellules
		cellWidth = screenWidth / (nbCellWidth + 1);
		// Cells are sized from the width alone, with one cell of total margin; in the example,
		// 480/12=40 px, so borderLeft=(480-440)/2=20.
		cellHeight = cellWidth;

		// Laisser la largeur, se caler sur la hauteur
		borderLeft = (screenWidth - cellWidth * nbCellWidth) / 2;
		// A quarter of the vertical space left after the grid, the score row and a button row; in
		// the example with a 50 px score image, (800-560-50-60)/4=32.
		borderTop = ((screenHeight) - (nbCellHeight * cellHeight)
				- img_interface[InterfaceConstant.SCORE].getHeight() - img_menu[MenuConstant.BTN_NEWGAME].getHeight())
				/ 4;

		// Fin du Dimensionnement le nombre de cellules
		gb = new GameBoard(nbCellHeight, nbCellWidth, cellHeight);
		
		// Fonts
		fontNumber = Typeface.createFromAsset(context.getAssets(),"fonts/DS-DIGIT.TTF");
		fontPoint = Typeface.createFromAsset(context.getAssets(),"fonts/BRLNSB.TTF");
		fontSuccess = Typeface.createFromAsset(context.getAssets(),"fonts/CASTELAR.TTF");
		
		// Création du Background
		background = new Background(getHeight(), getWidth(), bmpBackground);
			
		// Transition
		transition = new Transition (screenHeight, screenWidth);
		
		// Éléments Graphiques du Jeu
		// Contour
		contour = new Contour(borderLeft, borderTop, cellWidth);

		// Splits the space left by the two score boxes into three equal gaps; with 150 px boxes, x
		// is (480-300)/3=60. The row sits below the grid at 14*40+2*32=624.
		int x = (screenWidth - img_interface[InterfaceConstant.SCORE].getWidth()
				- img_interface[InterfaceConstant.HIGHSCORE].getWidth()) / 3;
		int y = nbCellHeight
				* cellHeight
				+ borderTop * 2;

		// Score gobales
		score = new InterfaceElement(
				img_interface[InterfaceConstant.SCORE], x, y);
		// Panel de succès
		InterfaceElement success_panel = new InterfaceElement(imgSuccess.getImg(SuccessConstant.PANEL), 0, y, imgSuccess.getImg(SuccessConstant.PANEL).getHeight(), screenWidth);
		success.setSuccess_panel(success_panel);
		
		// Adds the first box width and one more gap; in the example, 60+150+60=270.
		x += img_interface[InterfaceConstant.SCORE].getWidth() + x;
		highscore = new InterfaceElement(img_interface[InterfaceConstant.HIGHSCORE], x, y);

		// Cadre
		x = borderLeft / 2;
		y = borderTop / 2;
		int height = nbCellHeight * cellHeight + borderTop;
		int width = screenWidth - borderLeft;
		cadre = new InterfaceElement(bmpCadre, x, y, height, width);

		// Instant score
		x = (screenWidth - img_interface[InterfaceConstant.INSTANTSCORE]
				.getWidth()) / 2;
		// The flash badge is centred horizontally and straddles the frame's bottom edge, with half
		// of it above that edge, raised 2 px.
		y = (cadre.getY() + cadre.getHeight())
				- img_interface[InterfaceConstant.INSTANTSCORE]
						.getHeight()
				/ 2 - 2;
		instantscore = new InterfaceElement(
				img_interface[InterfaceConstant.INSTANTSCORE], x, y);

		// Nouveaux boutons en fonction de la taille de l'écran
		int widthButton = img_interface[InterfaceConstant.MENU]
				.getWidth();
		// Four buttons of the menu button's width share five equal gaps; a 100 px width gives gap
		// 16 and x positions 16, 132, 248 and 364.
		x = (screenWidth - (widthButton * 4)) / 5;
		int gap = (screenWidth - (widthButton * 4)) / 5;
		y = nbCellHeight * cellHeight
				+ img_interface[InterfaceConstant.SCORE].getHeight()
				+ borderTop * 3;

		game_menu = new InterfaceButton(
				img_interface[InterfaceConstant.MENU],
				img_interface[InterfaceConstant.MENU_PRESSED], x, y);
		x += gap + widthButton;
		game_newGame = new InterfaceButton(
				img_interface[InterfaceConstant.NEWGAME],
				img_interface[InterfaceConstant.NEWGAME_PRESSED], x, y);
		x += gap + widthButton;
		game_retry = new InterfaceButton(
				img_interface[InterfaceConstant.RETRY],
				img_interface[InterfaceConstant.RETRY_PRESSED], x, y);
		x += gap + widthButton;
		game_cancel = new InterfaceButton(
				img_interface[InterfaceConstant.CANCEL],
				img_interface[InterfaceConstant.CANCEL_PRESSED], x, y);

		// Éléments Graphiques du Game Over
		int paddingGameover = (screenHeight
				- img_gameover[GameOverConstant.SCORE]
						.getHeight()
				- img_gameover[GameOverConstant.BAN_GAMEOVER]
						.getHeight() 
				- img_gameover[GameOverConstant.BTN_NEWGAME]
						.getHeight() * 2) / 3;
		gap = paddingGameover / 3;
		paddingGameover /= 2;
		x = (screenWidth - img_gameover[GameOverConstant.BAN_GAMEOVER]
				.getWidth()) / 2;
		y = paddingGameover;
		gameover_ban_gameover = new InterfaceElement(
				img_gameover[GameOverConstant.BAN_GAMEOVER], x, y);
		x = (screenWidth - img_gameover[GameOverConstant.BAN_NEWHIGHSCORE]
				.getWidth()) / 2;
		gameover_ban_newhighscore = new InterfaceElement(
				img_gameover[GameOverConstant.BAN_NEWHIGHSCORE], x, y);
		x = (screenWidth - img_gameover[GameOverConstant.SCORE]
				.getWidth()) / 2;
		y += img_gameover[GameOverConstant.BAN_GAMEOVER].getHeight()
				+ gap;
		gameover_score = new InterfaceElement(
				img_gameover[GameOverConstant.SCORE], x, y);
		x = (screenWidth - img_gameover[GameOverConstant.BTN_NEWGAME]
				.getWidth()) / 2;
		y += img_gameover[GameOverConstant.SCORE].getHeight() + gap;
		gameover_btn_newgame = new InterfaceButton(
				img_gameover[GameOverConstant.BTN_NEWGAME],
				img_gameover[GameOverConstant.BTN_NEWGAME_PRESSED],
				x, y);
		y += img_gameover[GameOverConstant.BTN_NEWGAME].getHeight()
				+ gap;
		gameover_btn_menu = new InterfaceButton(
				img_gameover[GameOverConstant.BTN_MENU],
				img_gameover[GameOverConstant.BTN_MENU_PRESSED], x, y);

		// Score instantané
		scorePoint = new ScorePoint(fontPoint);

		// Stage Cleared
		stageCleared = new StageCleared(fontSuccess, fontPoint, screenHeight, screenWidth);

		// Éléments Graphiques du Menu
		int paddingMenu = (screenHeight
				- img_menu[MenuConstant.LOGO].getHeight() 
				- (img_menu[MenuConstant.BTN_NEWGAME].getHeight() * 5)) / 5;
		gap = paddingMenu / 3;
		paddingMenu /= 2;
		x = (screenWidth - img_menu[MenuConstant.LOGO]
				.getWidth()) / 2;
		y = paddingMenu;
		menu_logo = new InterfaceElement(img_menu[MenuConstant.LOGO],
				x, y);
		x = (screenWidth - img_menu[MenuConstant.BTN_NEWGAME]
				.getWidth()) / 2;
		y += img_menu[MenuConstant.LOGO].getHeight() + gap;
		menu_resume = new InterfaceButton(
				img_menu[MenuConstant.BTN_RESUME],
				img_menu[MenuConstant.BTN_RESUME_PRESSED], x, y);
		y += img_menu[MenuConstant.BTN_NEWGAME].getHeight()
				+ gap;
		menu_newGame = new InterfaceButton(
				img_menu[MenuConstant.BTN_NEWGAME],
				img_menu[MenuConstant.BTN_NEWGAME_PRESSED], x, y);
		y += img_menu[MenuConstant.BTN_NEWGAME].getHeight()
				+ gap;
		menu_success = new InterfaceButton(
				img_menu[MenuConstant.BTN_SUCCESS],
				img_menu[MenuConstant.BTN_SUCCESS_PRESSED], x, y);
		y += img_menu[MenuConstant.BTN_NEWGAME].getHeight()
				+ gap;
		menu_highscores = new InterfaceButton(
				img_menu[MenuConstant.BTN_HIGHSCORES],
				img_menu[MenuConstant.BTN_HIGHSCORES_PRESSED], x,
				y);
		y += img_menu[MenuConstant.BTN_NEWGAME].getHeight()
				+ gap;
		menu_exit = new InterfaceButton(
				img_menu[MenuConstant.BTN_EXIT],
				img_menu[MenuConstant.BTN_EXIT_PRESSED], x, y);

		// Menu High scores

		cadreHeight = screenHeight
				- img_menu[MenuConstant.HIGHSCORES_TITLE]
						.getHeight() - img_menu[MenuConstant.BTN_BACK].getHeight()*2;
				
		// Cadre sur tous la largeur
		cadreWidth = screenWidth;
		paddingMenu = (screenHeight - cadreHeight 
				- img_menu[MenuConstant.HIGHSCORES_TITLE]
				.getHeight() - img_menu[MenuConstant.BTN_BACK].getHeight()) / 4;
		x = (screenWidth - img_menu[MenuConstant.HIGHSCORES_TITLE]
				.getWidth()) / 2;
		y = paddingMenu;
		menu_highscores_title = new InterfaceElement(
				img_menu[MenuConstant.HIGHSCORES_TITLE], x, y);
		// Half the padding on the left with width minus the padding centres the frame
		// horizontally.
		x = paddingMenu / 2;
		y += img_menu[MenuConstant.HIGHSCORES_TITLE]
				.getHeight()
				+ paddingMenu;
		menu_highscores_cadre = new InterfaceElement(
				img_menu[MenuConstant.HIGHSCORES_CADRE], x, y,
				cadreHeight, cadreWidth - paddingMenu);
		x = (screenWidth - img_menu[MenuConstant.BTN_BACK]
				.getWidth()) / 2;
		y += menu_highscores_cadre.getHeight()
				+ paddingMenu;
		menu_highscores_btn_back = new InterfaceButton(
				img_menu[MenuConstant.BTN_BACK],
				img_menu[MenuConstant.BTN_BACK_PRESSED], x, y);

		// Menu Succès

		cadreHeight = screenHeight
				- img_menu[MenuConstant.SUCCESS_TITLE]
						.getHeight() - img_menu[MenuConstant.BTN_BACK].getHeight()*2;
				
		// Cadre sur tous la largeur
		cadreWidth = screenWidth;
		paddingMenu = (screenHeight - cadreHeight 
				- img_menu[MenuConstant.SUCCESS_TITLE]
				.getHeight() - img_menu[MenuConstant.BTN_BACK].getHeight()) / 4;
		x = (screenWidth - img_menu[MenuConstant.SUCCESS_TITLE]
				.getWidth()) / 2;
		y = paddingMenu;
		menu_success_title = new InterfaceElement(
				img_menu[MenuConstant.SUCCESS_TITLE], x, y);
		x = paddingMenu / 2;
		y += img_menu[MenuConstant.SUCCESS_TITLE]
				.getHeight()
				+ paddingMenu;
		menu_success_cadre = new InterfaceElement(
				img_menu[MenuConstant.SUCCESS_CADRE], x, y,
				cadreHeight, cadreWidth - paddingMenu);
		x = (screenWidth - img_menu[MenuConstant.BTN_BACK]
				.getWidth()) / 2;
		y += menu_success_cadre.getHeight()
				+ paddingMenu;
		menu_success_btn_back = new InterfaceButton(
				img_menu[MenuConstant.BTN_BACK],
				img_menu[MenuConstant.BTN_BACK_PRESSED], x, y);
		// Centres the previous-page arrow in the space left of the back button; the next arrow
		// mirrors it on the right, on the same row.
		x = (x - img_menu[MenuConstant.BTN_BACKPAGE]
				.getWidth()) / 2;
		menu_success_btn_backpage = new InterfaceButton(
				img_menu[MenuConstant.BTN_BACKPAGE],
				img_menu[MenuConstant.BTN_BACKPAGE_PRESSED], x, y);
		x = screenWidth
				- x
				- img_menu[MenuConstant.BTN_NEXTPAGE].getWidth();
		menu_success_btn_nextpage = new InterfaceButton(
				img_menu[MenuConstant.BTN_NEXTPAGE],
				img_menu[MenuConstant.BTN_NEXTPAGE_PRESSED], x, y);
		// Succès 
		success.init(menu_success_cadre, scores[0], nbCellWidth*nbCellHeight);
		
	}
	
	/**
	 * Hands the release of bitmaps to the ImageManager that loaded them in the constructor.
	 */
	public void recycleBitmap() {
		imanager.recycleBitmaps();
	}
}
