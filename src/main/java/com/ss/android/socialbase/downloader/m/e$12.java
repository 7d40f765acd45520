/*
 * Wraps a listener b as a j.a_2 and relays each callback to it. If the flag is clear, the callback
 * runs at once on the calling thread. If it is set, the callback becomes a Runnable posted to the
 * main-thread Handler from e.a(). Posted callbacks are queued in posting order, so the caller
 * returns before the listener sees the event. The id that a() reports is the wrapped listener's
 * hashCode, and e reads it as the key when it copies listeners by type.
 */
package com.ss.android.socialbase.downloader.m;

import a.b.a.d.b.d.b;
import a.b.a.d.b.d.u;

import com.ss.android.socialbase.downloader.d.j;

public final class e$12 extends j.a_2 {

	public final b a;
	/**
	 * When true, every callback is posted instead of called directly.
	 */
	public final boolean b;

	public e$12(b listener, boolean postToMain) {
		this.a = listener;
		this.b = postToMain;
	}

	@Override
	public int a() {
		return a.hashCode();
	}

	@Override
	public void b(a.b.a.d.b.h.b engineTask) {
		if (b) {
			e.a().post(new e$12$h(this, engineTask));
		} else {
			a.b(engineTask);
		}
	}

	@Override
	public void c(a.b.a.d.b.h.b engineTask) {
		if (b) {
			e.a().post(new e$12$i(this, engineTask));
		} else {
			a.c(engineTask);
		}
	}

	@Override
	public void d(a.b.a.d.b.h.b engineTask) {
		if (b) {
			e.a().post(new e$12$j(this, engineTask));
		} else {
			a.d(engineTask);
		}
	}

	@Override
	public void e(a.b.a.d.b.h.b engineTask) {
		if (b) {
			e.a().post(new e$12$k(this, engineTask));
		} else {
			a.e(engineTask);
		}
	}

	@Override
	public void f(a.b.a.d.b.h.b engineTask) {
		if (b) {
			e.a().post(new e$12$a(this, engineTask));
		} else {
			a.f(engineTask);
		}
	}

	/**
	 * From g onward the letters shift: g calls the listener's h, and h calls its i.
	 */
	@Override
	public void g(a.b.a.d.b.h.b engineTask) {
		if (b) {
			e.a().post(new e$12$b(this, engineTask));
		} else {
			a.h(engineTask);
		}
	}

	@Override
	public void h(a.b.a.d.b.h.b engineTask) {
		if (b) {
			e.a().post(new e$12$c(this, engineTask));
		} else {
			a.i(engineTask);
		}
	}

	@Override
	public void i(a.b.a.d.b.h.b engineTask) {
		// Listeners that are not a u ignore this callback entirely, whether it is posted or not.
		if (a instanceof u) {
			if (b) {
				e.a().post(new e$12$g(this, engineTask));
			} else {
				((u) a).g(engineTask);
			}
		}
	}

	@Override
	public void a(a.b.a.d.b.h.b engineTask) {
		if (b) {
			e.a().post(new e$12$d(this, engineTask));
		} else {
			a.a(engineTask);
		}
	}

	@Override
	public void b(a.b.a.d.b.h.b engineTask, a.b.a.d.b.f.a_2 taskInfo) {
		if (b) {
			e.a().post(new e$12$e(this, engineTask, taskInfo));
		} else {
			a.b(engineTask, taskInfo);
		}
	}

	@Override
	public void c(a.b.a.d.b.h.b engineTask, a.b.a.d.b.f.a_2 taskInfo) {
		if (b) {
			e.a().post(new e$12$f(this, engineTask, taskInfo));
		} else {
			a.c(engineTask, taskInfo);
		}
	}

	@Override
	public void a(a.b.a.d.b.h.b engineTask, a.b.a.d.b.f.a_2 taskInfo) {
		if (b) {
			e.a().post(new e$12$l(this, engineTask, taskInfo));
		} else {
			a.a(engineTask, taskInfo);
		}
	}
}
