/*
 * Holds the running total score, the score of the current selection and a high-score flag, all
 * plain fields read and written through accessors.
 */
package com.MiteRa.model;

public class ScorePanel {
	int totalScore;
	int instantScore;
	boolean highScore;

	public ScorePanel(){
		this.totalScore=0;
		this.instantScore=0;
		this.highScore=false;
	}
	public boolean isHighScore() {
		return highScore;
	}
	public void setHighScore(boolean highScore) {
		this.highScore = highScore;
	}
	public int getTotalScore() {
		return totalScore;
	}
	public void setTotalScore(int totalScore) {
		this.totalScore = totalScore;
	}
	public int getInstantScore() {
		return instantScore;
	}
	public void setInstantScore(int instantScore) {
		this.instantScore = instantScore;
	}
	/**
	 * Besides zeroing both scores, this also clears the high-score flag, which setting the scores
	 * alone leaves as it was.
	 */
	public void resetScore(){
		this.totalScore=0;
		this.instantScore=0;
		this.highScore=false;
	}
}
