package com.renrovo.path;

public interface IPathComposer {
	String compose(String path);
}
