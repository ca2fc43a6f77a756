// Stand-in for RxJava's ExceptionHelper under its shrunk name: RxJava 3's wrapOrThrow.
package d.a.a.f.h;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;

public final class b_2 {

	public static RuntimeException c(Throwable error) {
		return ExceptionHelper.wrapOrThrow(error);
	}
}
