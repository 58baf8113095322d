package com.gardalio.DefendTower;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
