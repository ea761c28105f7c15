package leo.findyourfate.com;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A wheel image that the user turns by dragging a finger around its centre. A full turn is split
 * into equal sectors; on release the wheel snaps to the nearest sector and tells the listener
 * that sector's index, counted in the direction of a clockwise turn.
 */
public class WheelMenu extends ImageView {

	public interface WheelChangeListener {
		void onSelectionChange(int selectedPosition);
	}

	private WheelChangeListener wheelChangeListener;
	private int divCount = 1;
	/** How far the wheel is turned, clockwise, in degrees. */
	private float wheelAngle;
	private float lastTouchAngle;

	public WheelMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setWheelImage(int drawableId) {
		setImageResource(drawableId);
	}

	public void setDivCount(int n) {
		divCount = n;
	}

	public void setWheelChangeListener(WheelChangeListener listener) {
		wheelChangeListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float touchAngle = (float) Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f,
				getHeight() / 2f - event.getY()));
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchAngle = touchAngle;
			return true;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			float turn = touchAngle - lastTouchAngle;
			wheelAngle += turn - 360f * Math.round(turn / 360f);
			lastTouchAngle = touchAngle;
			if (event.getActionMasked() == MotionEvent.ACTION_UP) {
				int position = Math.floorMod(Math.round(wheelAngle * divCount / 360f), divCount);
				wheelAngle = position * 360f / divCount;
				if (wheelChangeListener != null) {
					wheelChangeListener.onSelectionChange(position);
				}
			}
			invalidate();
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.rotate(wheelAngle, getWidth() / 2f, getHeight() / 2f);
		super.onDraw(canvas);
	}
}
