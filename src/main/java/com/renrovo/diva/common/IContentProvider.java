package com.renrovo.diva.common;

public interface IContentProvider<T> {
	Exceptional<T> getContent(String url);
}
