/*
 * Steps through a list of map frames using a Handler, advancing one frame per second while looping
 * or jumping to a chosen frame on seek. Each step notifies observers with a ProgressModel holding
 * the frame count, the frame's index, the frame and the next frame. initialize sets the frames and
 * resets the index, start schedules looping, stop and seekTo remove pending loop messages, and
 * clear drops the frames.
 */
package bh.gov.bahrainweather.views.satrad;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import bh.gov.bahrainweather.models.maps.MapFrameModel;
import bh.gov.bahrainweather.models.maps.ProgressModel;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Observable;

public class MapLooper extends Observable
{
	private static final String TAG = "SatAndRadarLooper";

	private static final int DELAY = 1000;
	private static final int LOOPING_WHAT = 101;
	private static final int SEEKING_WHAT = 102;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm:ss");
	private Handler handler;
	private int index;
	private List<MapFrameModel> frames;

	protected List<MapFrameModel> getFrames()
	{
		return this.frames;
	}

	private Handler.Callback looperCallback = new Handler.Callback()
	{
		@Override
		public boolean handleMessage(Message msg)
		{
			// skip if frames are not ready
			if(getFrames() == null)
				return false;

			// skip if frames are not ready
			if(getFrames().size() <= 0)
				return false;

			MapFrameModel frame = null;
			MapFrameModel nextFrame = null;
			int time = 0;

			if(msg.what == LOOPING_WHAT)
			{
				// The index advances before dispatch, so the first loop after initialize shows
				// frame 1; with 5 frames, index 4 wraps to 0 and the next frame is 1.
				index = (index + 1) % frames.size();
				frame = MapLooper.this.getFrames().get(index);
				nextFrame = MapLooper.this.getFrames().get((index + 1) % frames.size());
				time = DELAY;
			}

			if(msg.what == SEEKING_WHAT)
			{
				// get frame data
				frame = MapLooper.this.getFrames().get(index);
                // A seek leaves nextFrame null and does not reschedule, so looping stays stopped
                // until start is called again.
                time = 0;
			}

			if(frame != null)
			{
                Log.d(TAG, "Loop on frame: " + dateFormat.format(frame.timestamp));

                // dispatch event
                dispatchProgress(frame, nextFrame);

				// Only loop messages have a non-zero time, and each one reposts itself to keep the
				// cycle going.
				if(time > 0)
					handler.sendEmptyMessageDelayed(msg.what, DELAY);

				return true;
			}
			else
				return false;
		}
	};

	public MapLooper()
	{
		// The Handler binds to the Looper of the constructing thread, so the callbacks run on that
		// thread.
		this.handler = new Handler(this.looperCallback);
	}

	public void initialize(List<MapFrameModel> frames)
	{
		this.frames = frames;
		this.index = 0;
        Log.d(TAG, "<-- INITIALIZE --> ");
	}

	public void clear()
	{
		this.frames = null;
		this.handler.removeMessages(LOOPING_WHAT);
	}

	public void seekTo(float progress)
	{
		// skip
		if(this.frames == null)
			return;

		// stop any looping messages
		this.handler.removeMessages(LOOPING_WHAT);

		// Maps progress 0..1 to the nearest frame; for example, 10 frames at 0.5 gives round(4.5)
		// = 5.
		int index = Math.round((this.getFrames().size() - 1) * progress);
		// already on this index
		if(this.index == index)
			return;

        this.index = index;
		this.handler.removeMessages(SEEKING_WHAT);
		this.handler.sendEmptyMessage(SEEKING_WHAT);
	}

	public void start()
	{
		this.handler.removeMessages(LOOPING_WHAT);
		this.handler.sendEmptyMessageDelayed(LOOPING_WHAT, DELAY);
	}

	public void stop()
	{
		this.handler.removeMessages(LOOPING_WHAT);
	}

	/**
	 * Returns ready to play only when every frame has a descriptor
	 * @return isReady
	 */
	public boolean isReadyToPlay()
	{
		if(this.getFrames() == null)
			return false;

		for(MapFrameModel frame : this.getFrames())
			if(frame.descriptor == null)
				return false;

		return true;
	}

	private void dispatchProgress(MapFrameModel frame, MapFrameModel next)
	{
		this.setChanged();
		// Reports frame.index from the model rather than the looper's own index field.
		this.notifyObservers(new ProgressModel(this.getFrames().size(), frame.index, frame, next));
	}
}
