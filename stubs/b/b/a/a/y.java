// Stand-in for Play Billing's SKU details time-out under its shrunk name: tells the listener of the time-out.
package b.b.a.a;

public final class y implements Runnable {

	private final i listener;

	public y(i listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.a(s.k, null);
	}
}
