// Stand-in for RxJava's Scheduler under its shrunk name: wraps an RxJava 3 Scheduler.
package d.a.a.b;

import io.reactivex.rxjava3.core.Scheduler;

public class e_2 {

	public final Scheduler scheduler;

	public e_2(Scheduler scheduler) {
		this.scheduler = scheduler;
	}
}
