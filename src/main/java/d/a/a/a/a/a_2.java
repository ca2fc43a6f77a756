package d.a.a.a.a;

import android.os.Handler;
import android.os.Looper;

import d.a.a.b.e_2;

public final class a_2 {

    public static final class a_3 {
        /**
         * The holder builds the main-looper Handler only when a() first reads it.
         */
        public static final e_2 a = new b_2(new Handler(
                Looper.getMainLooper()), true);
    }

    /**
     * A scheduler which executes actions on the Android main thread.
     */
    public static final e_2 a;

    static {
        // Resolve the main-thread scheduler once, failing if it is missing
        e_2 scheduler;
        try {
            scheduler = a();
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable error) {
            // Any failure, including a null scheduler, is thrown from here, so loading a_2 fails.
            throw d.a.a.f.h.b_2.c(error);
        }
        a = scheduler;
    }

    public static e_2 a() {
        return a_3.a;
    }
}
