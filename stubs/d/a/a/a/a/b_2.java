// Stand-in for RxAndroid's HandlerScheduler under its shrunk name: RxJava 3's scheduler over an executor posting to the handler.
package d.a.a.a.a;

import android.os.Handler;
import android.os.Message;

import d.a.a.b.e_2;

import io.reactivex.rxjava3.schedulers.Schedulers;

public final class b_2 extends e_2 {

	public b_2(Handler handler, boolean async) {
		super(Schedulers.from(runnable -> {
			Message message = Message.obtain(handler, runnable);
			message.setAsynchronous(async);
			handler.sendMessage(message);
		}));
	}
}
