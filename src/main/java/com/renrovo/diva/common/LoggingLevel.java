package com.renrovo.diva.common;

public enum LoggingLevel {
	STANDARD,
	DEBUG
}
