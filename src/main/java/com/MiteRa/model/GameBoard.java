package com.MiteRa.model;

import com.MiteRa.constant.StateConstant;
import com.MiteRa.constant.TypeConstant;

/**
 * Grid with a one-cell ring of BORDER bubbles around the play area, so flood fills and shifts can
 * read i±1 and j±1 of any interior cell without bounds checks. BORDER type also marks emptied
 * interior cells.
 */
public class GameBoard{
	int explosionDelay;

	int height;
	int width;
	int cellHeight;
	int fallSpeed;
	boolean gameFinished;

	int lastScore;
	private ScorePanel sp;
	Bubble[][] tabBubble;
	int[][] initialTabBubble;
	int[][] lastTabBubble;


	public GameBoard(int height, int width, int cellHeight){
		explosionDelay = 3;
		// The +2 is the border ring: a 10x8 board gives 12x10 arrays, with interior rows 1..10 and
		// columns 1..8.
		this.height = height+2;
		this.width = width+2;
		this.cellHeight = cellHeight;
		// Integer division: cellHeight 48 gives 4 pixels per tick. Below 10 it gives 0, and
		// fallingBubble then never lands a bubble that has a row to drop.
		this.fallSpeed = cellHeight/10;
		this.gameFinished = false;
		this.lastScore = 0;
		this.sp = new ScorePanel();
		this.tabBubble = new Bubble[this.height][this.width];
		this.initialTabBubble = new int[this.height][this.width];
		this.lastTabBubble = new int[this.height][this.width];
	}

	public void init(){
		gameFinished = false;
		lastScore = 0;
		sp.setInstantScore(0);
		sp.setTotalScore(0);

		int i,j; //iterators

		//filling up the borders
		for(i=0;i<height;i++){
			tabBubble[i][0] = new Bubble(TypeConstant.BORDER);
			tabBubble[i][width-1] = new Bubble(TypeConstant.BORDER);
		}
		for(j=0;j<width;j++){
			tabBubble[0][j] = new Bubble(TypeConstant.BORDER);
			tabBubble[height-1][j] = new Bubble(TypeConstant.BORDER);
		}

		//initializing the internal bubble array
		for(i=1;i<height-1;i++){
			for(j=1;j<width-1;j++){
				tabBubble[i][j] = new Bubble();
				// Only types are recorded, for retry and cancel. States are rebuilt as ALIVE when
				// a board is restored.
				initialTabBubble[i][j] = tabBubble[i][j].getType(); //saves initial bubble array
				lastTabBubble[i][j] = tabBubble[i][j].getType(); //saves it for canceling
			}
		}
	}

	//sets the gameboard back to its initial bubble array and saves the last score
	public void retry(){
		gameFinished = false;
		// The finished game's total is kept as lastScore before the score is zeroed.
		lastScore = sp.getTotalScore();
		sp.setInstantScore(0);
		sp.setTotalScore(0);

		int i,j; //iterators

		for(i=0;i<height;i++){
			tabBubble[i][0] = new Bubble(TypeConstant.BORDER);
			tabBubble[i][width-1] = new Bubble(TypeConstant.BORDER);
		}
		for(j=0;j<width;j++){
			tabBubble[0][j] = new Bubble(TypeConstant.BORDER);
			tabBubble[height-1][j] = new Bubble(TypeConstant.BORDER);
		}
		for(i=1;i<height-1;i++){
			for(j=1;j<width-1;j++){
				// Reuses the existing interior Bubble objects, so init or newGame must have run
				// first.
				tabBubble[i][j].setType(initialTabBubble[i][j]); //retrieves the initial bubble array
				tabBubble[i][j].setState(StateConstant.ALIVE);
				tabBubble[i][j].setDiingCountDown(0);
			}
		}
	}

	//saves the current tabBubble to lastTabBubble (for cancel) and saves the current score
	public void save(){
		lastScore = sp.getTotalScore();
		for(int i=1;i<height-1;i++){
			for(int j=1;j<width-1;j++){
				lastTabBubble[i][j] = tabBubble[i][j].getType(); //save the last tabBubble array
			}
		}
	}

	//sets the gameboard back to its lastTabBubble and sets the score back to the last one
	public void cancel(){
		// Only the total is restored. The instant score is left as it is.
		sp.setTotalScore(lastScore);

		for(int i=1;i<height-1;i++){
			for(int j=1;j<width-1;j++){
				// Every cell comes back ALIVE with countdown 0, so any dying or falling animation
				// is dropped.
				tabBubble[i][j].setType(lastTabBubble[i][j]);
				tabBubble[i][j].setState(StateConstant.ALIVE);
				tabBubble[i][j].setDiingCountDown(0);
			}
		}
	}

	//creates tabBubble with borders and new bubbles
	public void newGame(){
		// As init, records the new board and zeroes the score, so retry and cancel refer to this game.
		gameFinished = false;
		lastScore = 0;
		sp.setInstantScore(0);
		sp.setTotalScore(0);
		int i,j; //iterators

		for(i=0;i<height;i++){
			tabBubble[i][0] = new Bubble(TypeConstant.BORDER);
			tabBubble[i][width-1] = new Bubble(TypeConstant.BORDER);
		}
		for(j=0;j<width;j++){
			tabBubble[0][j] = new Bubble(TypeConstant.BORDER);
			tabBubble[height-1][j] = new Bubble(TypeConstant.BORDER);
		}
		for(i=1;i<height-1;i++){
			for(j=1;j<width-1;j++){
				tabBubble[i][j] = new Bubble();
				initialTabBubble[i][j] = tabBubble[i][j].getType();
				lastTabBubble[i][j] = tabBubble[i][j].getType();
			}
		}
	}

	//all selected bubbles are switched back alive
	public void unSelectBubble(){//all the selected bubbles go back to alive
		for(int i=1;i<height-1;i++){
			for(int j=1;j<width-1;j++){
				if(tabBubble[i][j].getState() == StateConstant.SELECTED){
					tabBubble[i][j].setState(StateConstant.ALIVE);
				}
			}
		}
		// Zeroes the instant score, so isGameFinished also clears it on every call it makes here.
		sp.setInstantScore(0);
	}

	/**
	 * Sets gameFinished when no group of two or more equal bubbles remains. A flood fill is tried
	 * from every non-empty cell until one such group is found.
	 */
	public void isGameFinished(){
		boolean finish = true;
		for(int i=1;i<height-1 && finish;i++){
			for(int j=1;j<width-1 && finish;j++){
				if(tabBubble[i][j].getType() != TypeConstant.BORDER){
					if(selectBubbleFinished(i,j)>1){
						finish = false;
					}
					// The group must go back to ALIVE before the next fill, or its SELECTED cells
					// would block and shorten later counts.
					unSelectBubble();
				}
			}
		}
		gameFinished = finish;
	}

	public int selectBubbleFinished(int i, int j){ //Recursive method to select every bubble linked to tabBubble[i,j] and returns their number
		// Marking SELECTED before recursing stops two neighbours from calling each other forever.
		// Needs an interior cell, and the recursion depth can reach the whole interior.
		tabBubble[i][j].setState(StateConstant.SELECTED);
		int nb=1;
		if(tabBubble[i][j].getType() == tabBubble[i+1][j].getType() && tabBubble[i+1][j].getState() == StateConstant.ALIVE){ //if bubble i+1 is same type and alive
			nb =nb + selectBubbleFinished(i+1,j);
		}
		if(tabBubble[i][j].getType() == tabBubble[i-1][j].getType() && tabBubble[i-1][j].getState() == StateConstant.ALIVE){ //if bubble i-1 is same type and alive
			nb = nb + selectBubbleFinished(i-1,j);
		}
		if(tabBubble[i][j].getType() == tabBubble[i][j+1].getType() && tabBubble[i][j+1].getState() == StateConstant.ALIVE){ //if bubble j+1 is same type and alive
			nb= nb + selectBubbleFinished(i,j+1);
		}
		if(tabBubble[i][j].getType() == tabBubble[i][j-1].getType() && tabBubble[i][j-1].getState() == StateConstant.ALIVE){ //if bubble j-1 is same type and alive
			nb = nb + selectBubbleFinished(i,j-1);
		}
		return nb;
	}

	public void allAlived(){
		for(int i=1;i<height-1;i++){
			for(int j=1;j<width-1;j++){
				tabBubble[i][j].setState(StateConstant.ALIVE);
				tabBubble[i][j].setDiingCountDown(0);
			}
		}
	}

	/**
	 * Same fill as selectBubbleFinished. It also adds a contour edge toward each neighbour that is
	 * neither joined nor already SELECTED, so shared edges inside the group are skipped.
	 */
	public int selectBubble(int i, int j, Contour contour){ //Recursive method to select every bubble linked to tabBubble[i,j] and render the contour
		tabBubble[i][j].setState(StateConstant.SELECTED);
		int nb=1;
		if(tabBubble[i][j].getType() == tabBubble[i+1][j].getType() && tabBubble[i+1][j].getState() == StateConstant.ALIVE){ //if bubble i+1 is same type and alive
			nb =nb + selectBubble(i+1,j, contour);
		}else if (tabBubble[i+1][j].getState() != StateConstant.SELECTED){
			// Contour takes the column before the row.
			contour.addLine(j,i,j,i+1);
		}
		if(tabBubble[i][j].getType() == tabBubble[i-1][j].getType() && tabBubble[i-1][j].getState() == StateConstant.ALIVE){ //if bubble i-1 is same type and alive
			nb = nb + selectBubble(i-1,j, contour);
		}else if (tabBubble[i-1][j].getState() != StateConstant.SELECTED){
			contour.addLine(j,i,j,i-1);
		}
		if(tabBubble[i][j].getType() == tabBubble[i][j+1].getType() && tabBubble[i][j+1].getState() == StateConstant.ALIVE){ //if bubble j+1 is same type and alive
			nb= nb + selectBubble(i,j+1, contour);
		}else if (tabBubble[i][j+1].getState() != StateConstant.SELECTED){
			contour.addLine(j,i,j+1,i);
		}
		if(tabBubble[i][j].getType() == tabBubble[i][j-1].getType() && tabBubble[i][j-1].getState() == StateConstant.ALIVE){ //if bubble j-1 is same type and alive
			nb = nb + selectBubble(i,j-1, contour);
		}else if (tabBubble[i][j-1].getState() != StateConstant.SELECTED){
			contour.addLine(j,i,j-1,i);
		}
		return nb;
	}

	public String getTab(){
		String s = "";
		for(int i=0;i<height;i++){
			for(int j=0;j<width;j++){
				s=s+tabBubble[i][j].getType();
			}
			s=s+"\n";
		}
		return s;
	}

	public int deleteBubble(int i, int j){ //returns the nb of deleted bubbles and sets their state to "Diing"
		// save runs first so cancel can undo this move. Only cells left SELECTED by selectBubble
		// are taken.
		save(); //save the state before deleting
		return diingBubble(i,j);
	}

	public void deleteBubble2(){
		// Order matters: shiftBubble reads the DIING states that allAlived then clears, and the
		// end check runs on the settled board.
		sp.setTotalScore(sp.getTotalScore()+ sp.getInstantScore());
		sp.setInstantScore(0);
		shiftBubble();
		allAlived();
		isGameFinished();
	}

	private void shiftBubble(){
		//vertical start
		for(int j=1;j<width-1;j++){
			// Bottom-up, so cells below are already settled when an ALIVE bubble sinks past DIING
			// ones. The top border row is scanned last and turns the DIING cells that rose to the
			// top into empty BORDER cells.
			for(int i=height-2;i>=0;i--){
				if(tabBubble[i][j].getType() == TypeConstant.BORDER){
					int k = i +1;
					// This loop stops at the bottom border row only while that row is never DIING.
					while(tabBubble[k][j].getState()==StateConstant.DIING){
						tabBubble[k][j].setType(TypeConstant.BORDER);
						k++;
					}
				}else if(tabBubble[i][j].getState()==StateConstant.ALIVE){
					int k = i +1;
					Bubble temp;
					while(tabBubble[k][j].getState()==StateConstant.DIING){
						temp = tabBubble[k][j];
						tabBubble[k][j] = tabBubble[k-1][j];
						tabBubble[k-1][j] = temp;
						k++;
					}
				}
			}
		}
		//horizontal shift when a colomn falls
		//finds the most right part not empty [i,l]
		int l;
		// A column is empty when its bottom interior cell is BORDER. l ends on the rightmost
		// non-empty column, or on 0 when the board is empty.
		for(l = width-1;tabBubble[height-2][l].getType()==TypeConstant.BORDER && l>0;l--);
		if(l>0){ //not empty wall
			for(int j=l;j>0;j--){ //check every colomn from last to first
				if(tabBubble[height-2][j].getType() == TypeConstant.BORDER){
					Bubble temp;
					int k = j;
					// Swaps the empty column step by step to the right edge. The last swap trades
					// it with the right border column, which also holds BORDER cells.
					while(k<width-1){
						for(int i=1; i<height - 1;i++){
							temp = tabBubble[i][k];
							tabBubble[i][k] = tabBubble[i][k+1];
							tabBubble[i][k+1] = temp;
						}
						k++;
					}
					// Cancels the loop's decrement so the column that slid into j is checked
					// again.
					j++;
				}
			}
		}
	}

	public int diingBubble(int i, int j){ //set to diing the selected bubbles linked to [i,j]. Returns the number of deleted bubbles
		tabBubble[i][j].setDiing(i);
		int nb=1;
		if(tabBubble[i+1][j].getState()==StateConstant.SELECTED){ //if the bubble i+1 is to diing, then diing it
			// Each neighbour is set explosionDelay (3) below this cell's countdown before the
			// recursive call on it.
			tabBubble[i+1][j].setDiingCountDown(tabBubble[i][j].getDiingCountDown()-explosionDelay);
			nb =nb + diingBubble(i+1,j);
		}
		if(tabBubble[i-1][j].getState()==StateConstant.SELECTED){ //if bubble i-1 is selected, then diing it
			tabBubble[i-1][j].setDiingCountDown(tabBubble[i][j].getDiingCountDown()-explosionDelay);
			nb = nb + diingBubble(i-1,j);
		}
		if(tabBubble[i][j+1].getState()==StateConstant.SELECTED){ //if bubble j+1 is selected, then diing it
			tabBubble[i][j+1].setDiingCountDown(tabBubble[i][j].getDiingCountDown()-explosionDelay);
			nb = nb + diingBubble(i,j+1);
		}
		if(tabBubble[i][j-1].getState()==StateConstant.SELECTED){ //if bubble j-1 is selected, then diing it
			tabBubble[i][j-1].setDiingCountDown(tabBubble[i][j].getDiingCountDown()-explosionDelay);
			nb = nb + diingBubble(i,j-1);
		}
		return nb;
	}

	/**
	 * Covers the whole grid, including the border ring.
	 */
	public void increaseDiingCountDown(){ //increase dying bubbles' coundDown
		for(int i=0; i<height; i++){
			for(int j=0; j<width; j++){
				if(tabBubble[i][j].getState()==StateConstant.DIING){
					tabBubble[i][j].setDiingCountDown(tabBubble[i][j].getDiingCountDown()+1);
				}
			}
		}
	}

	public void setFallenBubble(){ //check if there are bubbles to be fallen and sets them falling
		for(int j=1;j<width-1;j++){ //for every column
			for(int i=height-2;i>=0;i--){ //start from the bottom of the column
				if(tabBubble[i][j].getState()==StateConstant.ALIVE && tabBubble[i][j].getType()!=TypeConstant.BORDER){ //find every alive bubble
					// 1 doubles as "none found", so a DIING cell whose countdown is exactly 1 does
					// not stop the search.
					int delayFall=1; //1 means no delay
					int m = i;
					while(m<height-1 && delayFall == 1){
						if(tabBubble[m][j].getState()==StateConstant.DIING){ //take the delay from the highest diing bubble below
							delayFall = tabBubble[m][j].getDiingCountDown();
						}
						m++;
					}
					int k = i + 1;
					int l = 0;
					while (tabBubble[k][j].getState()==StateConstant.DIING){
						Bubble temp = tabBubble[k][j];
						tabBubble[k][j] = tabBubble[k-1][j];
						tabBubble[k-1][j] = temp; //switch the Alive bubble with every Diing bubble under
						k++;
						l++;
					}
					if(l!=0){
						// k-1 is the landing row and k-1-l is the starting row i. A bubble at row
						// 3 with two DIING cells below lands on row 5 and gets setFallen(3,
						// delay).
						tabBubble[k-1][j].setFallen((k-1-l),delayFall); //sets the bubble falling with a delay if any
					}
				}
			}
		}
	}

	public void fallingBubble(){ //if there are falling bubbles, checks if their countDown is such that they have fallen enough to be alive again
		for(int i=0;i<height;i++){
			for(int j=0;j<width;j++){
				// A bubble lands once fallCountDown*fallSpeed reaches cellHeight times the rows
				// dropped: cellHeight 40, fallSpeed 4 and a 2-row drop need 20 ticks. A negative
				// delayFall is first counted up to 0 before the bubble moves.
				if(tabBubble[i][j].getState()==StateConstant.FALLEN){
					//if their falling countDown*fallSpeed is less than what they have to fall => they keep falling
					if(tabBubble[i][j].getFallCountDown()*fallSpeed< cellHeight*(i-tabBubble[i][j].getFallingStart())){
						//while delay is negative, increase it, else let it fall
						if(tabBubble[i][j].getDelayFall()<0){
							tabBubble[i][j].setDelayFall(tabBubble[i][j].getDelayFall()+1);
						}else{
							tabBubble[i][j].setFallCountDown(tabBubble[i][j].getFallCountDown()+1);
						}
					}else{
						//else they have fallen, they become alive
						tabBubble[i][j].setState(StateConstant.ALIVE);
						tabBubble[i][j].setDelayFall(0);
					}
				}
			}
		}
	}

	public boolean areAllDead(){
		boolean areAllDead = true;
		for(int i=0;i<height;i++){
			for(int j=0;j<width;j++){
				// Counts as done only when no bubble is FALLEN and every DIING one has reached 15.
				// A countdown of -6 needs 21 more calls to increaseDiingCountDown.
				if((tabBubble[i][j].getState()==StateConstant.DIING && tabBubble[i][j].getDiingCountDown()<15)|| (tabBubble[i][j].getState()==StateConstant.FALLEN)){
					areAllDead = false;
				}
			}
		}
		return areAllDead;
	}

//GETTERS AND SETTERS
	public void setScorePanel(ScorePanel sp){
		this.sp = sp;
	}
	public ScorePanel getScorePanel(){
		return this.sp;
	}
	public int getHeight(){
		return this.height;
	}
	public int getWidth(){
		return this.width;
	}
	/**
	 * No bounds check. Valid indices include the border ring: 0..height-1 and 0..width-1.
	 */
	public Bubble getBubble(int i, int j){
		return this.tabBubble[i][j];
	}

	public void setGameFinished(boolean gameFinished){
		this.gameFinished=gameFinished;
	}
	public boolean getGameFinished(){
		return this.gameFinished;
	}


	public int getFallSpeed() {
		return fallSpeed;
	}


	/**
	 * A value of 0 keeps every falling bubble from landing.
	 */
	public void setFallSpeed(int fallSpeed) {
		this.fallSpeed = fallSpeed;
	}

}
