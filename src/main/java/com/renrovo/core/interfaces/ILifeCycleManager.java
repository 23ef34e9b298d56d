package com.renrovo.core.interfaces;

public interface ILifeCycleManager {

	void addListener(ILifeCycleListener listener);

	interface ILifeCycleListener {
		void onStatusChanged(State oldState, State state);
	}

	enum State {
		Foreground,
		Background,
		Destroyed
	}
}
