package com.renrovo.diva.common;

public interface IParser<T> {
	T parse(String content);
}
