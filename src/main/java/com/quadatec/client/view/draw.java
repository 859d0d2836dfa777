/*
 * Custom view that paints an analogue clock face with hour, minute and second hands. The time
 * shown is the Calendar captured when the object is built; the view never refreshes that time
 * itself.
 */
package com.quadatec.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.Calendar;

/**
 * 表盘时钟：画出创建时的时、分、秒（FinishActivity 每秒换一个新的实例）
 */
public class draw extends View {
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Calendar time = Calendar.getInstance();

	public draw(Context context) {
		super(context);
		// 外层不限高度时也保留表盘的大小
		int size = (int) (120 * context.getResources().getDisplayMetrics().density);
		setMinimumWidth(size);
		setMinimumHeight(size);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		// The radius is 90% of half the smaller side. A view not yet laid out has size 0, so
		// nothing is drawn.
		float r = Math.min(cx, cy) * 0.9f;
		if (r <= 0) {
			return;
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.GRAY);
		paint.setStrokeWidth(r / 30);
		canvas.drawCircle(cx, cy, r, paint);
		for (int i = 0; i < 12; i++) {
			// Tick i sits at i/12 of a turn. Using sin for x and minus cos for y puts 0 at twelve
			// o'clock and turns clockwise, because screen y grows downward.
			double a = Math.PI * i / 6;
			canvas.drawLine(cx + (float) Math.sin(a) * r * 0.85f, cy - (float) Math.cos(a) * r * 0.85f,
					cx + (float) Math.sin(a) * r, cy - (float) Math.cos(a) * r, paint);
		}
		int second = time.get(Calendar.SECOND);
		float minute = time.get(Calendar.MINUTE) + second / 60f;
		// HOUR runs 0 to 11, so hour / 12 is a fraction of a turn. E.g. 3:30:00 gives minute 30,
		// hour 3.5 and the hour hand at 3.5 / 12 ≈ 0.29 of a turn.
		float hour = time.get(Calendar.HOUR) + minute / 60f;
		paint.setColor(Color.DKGRAY);
		paint.setStrokeWidth(r / 15);
		hand(canvas, cx, cy, hour / 12, r * 0.5f);
		paint.setStrokeWidth(r / 25);
		hand(canvas, cx, cy, minute / 60, r * 0.7f);
		paint.setColor(Color.RED);
		paint.setStrokeWidth(r / 60);
		hand(canvas, cx, cy, second / 60f, r * 0.8f);
	}

	// 从圆心画一根指针，turn 为转过的圈数（0~1）
	private void hand(Canvas canvas, float cx, float cy, float turn, float length) {
		double a = 2 * Math.PI * turn;
		canvas.drawLine(cx, cy, cx + (float) Math.sin(a) * length, cy - (float) Math.cos(a) * length, paint);
	}
}
