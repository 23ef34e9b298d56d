package com.renrovo.core.interfaces;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the player's state, Background until it is first set, and tells the listeners of each
 * change in the order they were added.
 */
public class LifeCycleManager implements ILifeCycleManager {

	private final List<ILifeCycleListener> listeners = new CopyOnWriteArrayList<>();
	private State state = State.Background;

	@Override
	public void addListener(ILifeCycleListener listener) {
		listeners.add(listener);
	}

	public void setState(State newState) {
		State oldState = state;
		if (oldState != newState) {
			state = newState;
			for (ILifeCycleListener listener : listeners) {
				listener.onStatusChanged(oldState, newState);
			}
		}
	}
}
