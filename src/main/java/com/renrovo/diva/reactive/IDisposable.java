package com.renrovo.diva.reactive;

public interface IDisposable {
	void dispose();
}
