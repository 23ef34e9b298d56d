package com.renrovo.core.interfaces;

public interface IModule {
	void init();

	void initUI();

	void dispose();
}
