package com.solvalor.hotsvine;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
