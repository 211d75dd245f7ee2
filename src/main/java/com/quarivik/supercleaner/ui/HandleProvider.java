package com.quarivik.supercleaner.ui;

public interface HandleProvider {
	Handle getHandle();
}
