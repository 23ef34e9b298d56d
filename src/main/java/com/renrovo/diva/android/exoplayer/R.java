package com.renrovo.diva.android.exoplayer;

public final class R {
	
	public static final class raw {
		public static final int empty = 2131099649;
	}

}
