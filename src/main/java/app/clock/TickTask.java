package app.clock;

import java.util.TimerTask;

/**
 * Scheduled by startTicking: first run after one second, then every second.
 */
public class TickTask extends TimerTask {
	
	public final UptimeClock clock;
	
	public TickTask(UptimeClock instance) {
		this.clock = instance;
	}
	
	
	// Advances the clock by one second on every tick.
	@Override
	public void run() {
		clock.currentMillis += 1000;
	}
}
