/*
 * Collects white border segments in pixel coordinates and draws them on a canvas. Callers add
 * lines in cell coordinates and turn drawing on with setToDraw. After clear() turns it off, the
 * next draw call empties the list instead of painting.
 */
package com.MiteRa.model;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;

public class Contour{
	
	ArrayList<LineContour> lineContour = new ArrayList<LineContour>();
	int borderLeft;
	int borderTop;
	int cellSize;
	boolean toDraw;
	
	public Contour(int borderLeft, int borderTop, int cellSize){
		this.borderLeft = borderLeft;
		this.borderTop = borderTop;
		this.cellSize = cellSize;
	}
	
	public synchronized void addLine(int x1, int y1, int x2, int y2){
		if(lineContour != null){
			// Equal x values give a horizontal segment at the smaller y. For example, with
			// borderLeft 10, cellSize 20 and x1 = x2 = 3, the segment runs from pixel 50 to 70.
			// Otherwise a vertical segment is built at the smaller x.
			if(x1==x2)
				lineContour.add(new LineContour(borderLeft+(x1-1)*cellSize, borderTop+(Math.min(y1,y2))*cellSize, borderLeft+cellSize*x2, borderTop+(Math.min(y1,y2))*cellSize));
			else
				lineContour.add(new LineContour(borderLeft+(Math.min(x1,x2))*cellSize, borderTop+(y1-1)*cellSize, borderLeft+(Math.min(x1,x2))*cellSize, borderTop+cellSize*y2));
		}
	}
	
	public synchronized void draw(Canvas canvas){
		Paint paint = new Paint();
		
		paint.setColor(Color.rgb(255, 255, 255));

		// With toDraw false, the first pass empties the list, so size drops to 0 and the loop
		// stops.
		for(int i = 0; i<lineContour.size() && lineContour != null; i++){
			if(toDraw)
				canvas.drawLine(lineContour.get(i).getX1(), lineContour.get(i).getY1(), lineContour.get(i).getX2(), lineContour.get(i).getY2(), paint);
			else{
				lineContour.clear();
				lineContour = new ArrayList<LineContour>();
			}
		}
	}
	
	public synchronized void clear(){
		toDraw = false;
	}

	public void setToDraw(boolean toDraw) {
		this.toDraw = toDraw;
	}

	public boolean isToDraw() {
		return toDraw;
	}
	
	
}
