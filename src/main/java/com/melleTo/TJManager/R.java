package com.melleTo.TJManager;

public final class R {
	private R() {
	}

	public static final class layout {

		public static final int permission_notification = 2131361908;

		private layout() {
		}
	}

	public static final class id {
		public static final int ph_btn_close = 2131165584;
		public static final int ph_btn_confirm = 2131165585;
		public static final int view = 2131165877;
		private id() {
		}
	}

	public static final class drawable {
		public static final int ph_wb_permission_close = 2131099973;
		public static final int ph_wb_permission_goopen = 2131099974;
		private drawable() {
		}
	}

}
