// Base of the stand-in camera and speaker players: a Player that keeps its state and has no
// controls of its own.
package javax.microedition.media;

abstract class Stand implements Player
{
	int state = UNREALIZED;

	public void realize()
	{
		state = REALIZED;
	}

	public void prefetch()
	{
		state = PREFETCHED;
	}

	public void start()
	{
		state = STARTED;
	}

	public void stop()
	{
		state = PREFETCHED;
	}

	public void deallocate()
	{
		state = REALIZED;
	}

	public void close()
	{
		state = CLOSED;
	}

	public long setMediaTime(long t)
	{
		return 0;
	}

	public long getMediaTime()
	{
		return 0;
	}

	public int getState()
	{
		return state;
	}

	public long getDuration()
	{
		return TIME_UNKNOWN;
	}

	public String getContentType()
	{
		return null;
	}

	public void setLoopCount(int n)
	{
	}

	public void addPlayerListener(PlayerListener l)
	{
	}

	public void removePlayerListener(PlayerListener l)
	{
	}

	public Control[] getControls()
	{
		return new Control[0];
	}

	public Control getControl(String name)
	{
		return null;
	}
}
