/*
 * Holds the colors, weekday labels and geometry for a month calendar grid of seven columns and six
 * rows under a header strip, and builds the Paint and Path objects used to draw it. A caller sets
 * the public width, height and strokeScale fields and then calls initPaints, which derives header
 * and cell sizes from them and scales the text sizes to match. The results stay in public fields.
 * The CalendarView passed to the constructor is stored as the host reference.
 */
package com.zalletix.projects.ui.sign;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;

public class CalendarPainter {

	// BEGIN DRAWING FIELDS
	public int width;//基准宽度
	public int height;//基准高度
	/**
	 * Input for initPaints, which halves it to get strokeWidth and raises anything below 1 to 1.
	 */
	public float strokeScale;
	public int textColor = Color.BLACK;
	public int dividerColor = Color.parseColor("#f0f0f0");
	public int highlightColor = Color.RED;
	public int selectedColor = Color.parseColor("#CCFFFF");
	public int fillColor = Color.parseColor("#99CCFF");
	public int titleColor = Color.BLACK;
	public int weekendColor = Color.GRAY;
	public int accentColor = Color.BLUE;
	public int backgroundColor = Color.WHITE;
	/**
	 * Seven labels in Sunday-first order, one per column, matching the seven columns that
	 * cellWidth divides the width into.
	 */
	public String[] weekDayNames = {"日","一","二","三","四","五","六"};
	// END DRAWING FIELDS
	
	// BEGIN CALCULATING VALUES
	public float cellWidth;
	public float top;
	/**
	 * Height of one of the six day rows left after the header is taken off the height, set by
	 * initPaints.
	 */
	public float cellHeight;
	public float headerHeight;
	public float strokeWidth;
	// END CALCULATING VALUES
	
	// BEGIN PAINTS
	public Paint linePaint;
	public Paint headerPaint;
	public Paint dayPaint;
	public Paint fillPaint;
	public Path path;
	// END PAINTS
	
	// BEGIN RENDERING VALUES
	private static final String unusedText = null;
	/** 标题 */
	private String title;
	// END RENDERING VALUES

	// BEGIN REFERENCES
	private CalendarView calendarView;
	// END REFERENCES
	
	public CalendarPainter(CalendarView calendarViewHost) {
		calendarView = calendarViewHost;
	}
	
	/**
	 * Must run after width and height are assigned, because every size here is a fraction of them.
	 * Example with width 700 and height 700: the provisional row is 130, headerHeight is 65,
	 * cellHeight becomes (700 - 0 - 65) / 6 ≈ 105.8 and cellWidth is 100.
	 */
	@SuppressLint("WrongCall")
	public void initPaints(){
		// 计算宽高
		float circleHeight = height / 7f;
		// This first cellHeight is provisional: one seventh of the height plus 30 percent. Its
		// only use is to size the header on the next lines, and it is then overwritten.
		cellHeight = circleHeight + circleHeight * 0.3f;
		top = 0; // 距离视图的顶部偏移量
		headerHeight = (float) (cellHeight * 0.5);
		cellHeight = (height - top - headerHeight) / 6;
		cellWidth = width / 7f;
		
		// 线
		linePaint = new Paint();
		linePaint.setColor(dividerColor);
		linePaint.setStyle(Paint.Style.STROKE);
		strokeWidth = (float) (strokeScale * 0.5);
		// Example: strokeScale 1 gives 0.5, which is raised to 1, so strokeWidth is never below
		// one pixel.
		strokeWidth = strokeWidth < 1 ? 1 : strokeWidth;
		linePaint.setStrokeWidth(3);
		
		// 标题
		headerPaint = new Paint();
		headerPaint.setColor(textColor);
		headerPaint.setAntiAlias(true);
		// The header text is 40 percent of the header strip, for example 26 when headerHeight is
		// 65.
		float headerTextSize = headerHeight * 0.4f;
		headerPaint.setTextSize(headerTextSize);
		headerPaint.setTypeface(Typeface.DEFAULT_BOLD);
		
		//每天日期
		dayPaint = new Paint();
		dayPaint.setAntiAlias(true);
		// The day text is 30 percent of the final row height, for example about 31.7 when
		// cellHeight is 105.8.
		float dayTextSize = cellHeight * 0.3f;
		dayPaint.setTextSize(dayTextSize);
		dayPaint.setTypeface(Typeface.DEFAULT_BOLD);

		path = new Path();
		// Starts a horizontal line across the full width at the bottom edge of the header, where
		// the day rows begin.
		path.moveTo(0, top + headerHeight);
		path.rLineTo(width, 0);
		for (int i = 1; i < 7; i++) {
		}
		
		// 选择
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(fillColor);
	}
}
